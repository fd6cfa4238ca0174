package app;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationBarView;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.*;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import org.junit.Test;

public class SignInTest extends AppTest {
    @Test
    public void splashOpensLoginWithoutTokenAndMainWithOne() throws Exception {
        assertEquals(Login.class.getName(), awaitStarted(launch(Splash.class)));
        String token = signIn().getToken();
        Splash splash = launch(Splash.class);
        assertEquals(Main.class.getName(), awaitStarted(splash));
        assertNotEquals(token, splash.session.getToken());
    }

    private Login logIn(String password) {
        Login login = launch(Login.class);
        ((EditText) login.findViewById(R.id.username)).setText("reader");
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.loginButton.performClick();
        return login;
    }

    @Test
    public void loginKeepsUserAndPartnerOrShowsWhyNot() throws Exception {
        Login refused = logIn("wrong");
        await(() -> refused.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals("Wrong username or password", refused.errorText.getText().toString());
        Login login = logIn("secret");
        assertEquals(Main.class.getName(), awaitStarted(login));
        assertEquals("Dewi", login.session.preferences.getString("nama", null));
        assertEquals("City Library", login.session.preferences.getString("nama_mitra", null));
    }

    @Test
    public void passwordFocusStylesTheRow() {
        Login login = launch(Login.class);
        login.findViewById(R.id.password).requestFocus();
        assertEquals(login.getColor(R.color.primary_dark_color), login.passwordLabel.getCurrentTextColor());
        login.findViewById(R.id.username).requestFocus();
        assertEquals(login.getColor(R.color.black), login.passwordLabel.getCurrentTextColor());
    }

    @Test
    public void navigationShowsOneTabAndLogoutOpensLogin() throws Exception {
        signIn();
        Main main = launch(Main.class);
        ((NavigationBarView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menuBookshelf);
        await(() -> main.bookshelfFragment.isVisible() && main.homeFragment.isHidden());
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("BROADCAST_LOGOUT"));
        assertEquals(Login.class.getName(), awaitStarted(main));
        assertNull(new ApiSession(main).getToken());
    }
}
