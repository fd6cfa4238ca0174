package app.listeners;

import android.content.Intent;
import android.view.View;

import id.kubuku.kbk3795af5.main.Login;
import id.kubuku.kbk3795af5.main.Main;
import id.kubuku.kbk3795af5.utilities.ApiSession;
import id.kubuku.kbk3795af5.utilities.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the partner data after login, then opens Main.
 */
public final class PartnerListener implements ApiSession.ApiCallback
{
    public final Login login;

    public PartnerListener(Login login)
    {
        this.login = login;
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        try
        {
            if (response.getInt("code") == 200)
            {
                login.session.saveUser(Utils.toMap(response.getJSONObject("data")));
                login.startActivity(new Intent(login, Main.class));
                login.finish();
            } else
            {
                onError(response);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(JSONObject response)
    {
        login.errorLayout.setVisibility(View.VISIBLE);
        login.errorText.setText(response.optString("msg"));
    }
}
