/*
 * Handles the profile check made from the Splash screen. A 200 reply stores url_foto, the
 * profile_complete flag and the returned token in the session and sets loggedIn. Any other code
 * clears loggedIn, and in every case splashTimer is started so the splash moves on.
 */
package app.listeners;

import id.kubuku.kbk3795af5.main.Splash;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import org.json.JSONObject;

public final class SplashProfileListener implements ApiSession.ApiCallback
{
    public final Splash splash;

    public SplashProfileListener(Splash splash)
    {
        this.splash = splash;
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        try
        {
            if (response.getInt("code") == 200)
            {
                JSONObject content = response.getJSONObject("data");
                splash.session.editor.putString("URL_PROFILE", content.getString("url_foto"));
                splash.session.editor.apply();

                String newToken = content.getString("token");

                // Only the exact string "0" marks the profile incomplete; any other value counts
                // as complete.
                if (content.getString("profile_complete").equals("0"))
                {
                    splash.session.editor.putBoolean("IS_PROFILE_COMPLETE", false);
                    splash.session.editor.apply();
                } else
                {
                    splash.session.editor.putBoolean("IS_PROFILE_COMPLETE", true);
                    splash.session.editor.apply();
                }
                splash.session.setToken(newToken);
                splash.loggedIn = true;
            } else splash.loggedIn = false;
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // Starting the timer in finally keeps the splash from stalling when parsing throws,
            // and in that case loggedIn keeps its earlier value.
            splash.splashTimer.start();
        }
    }

    @Override
    public final void onError(JSONObject response) { splash.splashTimer.start(); }
}
