/*
 * Restyles the password field group on a Login screen as focus enters or leaves it: the
 * background, icon, visibility toggle and label change together.
 */
package app.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.Login;

public final class LoginFocusListener implements View.OnFocusChangeListener
{
    public final Login login;

    public LoginFocusListener(Login login)
    {
        this.login = login;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        // The focused state uses the primary dark color for the icon, toggle and label, plus the
        // primary cornered background.
        if (hasFocus)
        {
            login.passwordLayout.setBackground(ContextCompat.getDrawable(login.context, R.drawable.cornered_background_primary));
            login.passwordIcon.setColorFilter(login.context.getColor(R.color.primary_dark_color));
            login.passwordToggle.setColorFilter(login.context.getColor(R.color.primary_dark_color));
            login.passwordLabel.setTextColor(login.context.getColor(R.color.primary_dark_color));
        } else
        {
            login.passwordLayout.setBackground(ContextCompat.getDrawable(login.context, R.drawable.cornered_background));
            login.passwordIcon.setColorFilter(login.context.getColor(android.R.color.darker_gray));
            login.passwordToggle.setColorFilter(login.context.getColor(android.R.color.darker_gray));
            login.passwordLabel.setTextColor(login.context.getColor(R.color.black));
        }
    }
}
