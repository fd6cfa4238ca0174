/*
 * Handles the reply to the login request for a Login screen. Either outcome first clears the
 * in-progress state and restores the button label. A 200 code stores the returned user fields
 * through the session and then chains a request handled by PartnerListener, while any other code
 * or an error reply shows the server's msg in the error area.
 */
package app.listeners;

import android.view.View;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.Login;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener implements ApiSession.ApiCallback
{
    public final Login login;

    public LoginResponseListener(Login login)
    {
        this.login = login;
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        try
        {
            // The reset runs before parsing, so the button is usable again even if a field below
            // is missing and the catch swallows the exception.
            login.isLoggingIn = false;
            login.loginProgress.setVisibility(View.GONE);
            login.loginButton.setText(login.getString(R.string.login));

            if (response.getInt("code") == 200)
            {
                JSONObject data = response.getJSONObject("data");
                String idUser = data.getString("id_user");
                String username = data.getString("username");
                String name = data.getString("nama");
                String level = data.getString("level");
                data.getString("tgl_berakhir");
                String urlProfile = data.getString("url_foto");
                String token = data.getString("token");
                // The map keys match the response keys, token included, so saveUser receives the
                // user record in the server's own naming.
                HashMap<String, String> map = new HashMap<>();
                map.put("nama", name);
                map.put("token", token);
                map.put("id_user", idUser);
                map.put("username", username);
                map.put("level", level);
                map.put("url_foto", urlProfile);
                login.session.saveUser(map);
                login.session.get("https://books.example/api/wl/mitra", new PartnerListener(login), null);
            } else
            {
                login.errorLayout.setVisibility(View.VISIBLE);
                login.errorText.setText(response.getString("msg"));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(JSONObject response)
    {
        try
        {
            // The same reset as on success runs first; a reply without msg leaves the error layout
            // visible but its text unchanged.
            login.isLoggingIn = false;
            login.loginProgress.setVisibility(View.GONE);
            login.loginButton.setText(login.getString(R.string.login));
            login.errorLayout.setVisibility(View.VISIBLE);
            login.errorText.setText(response.getString("msg"));
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
