package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.Login;
import id.kubuku.kbk3795af5.main.Main;
import id.kubuku.kbk3795af5.main.Splash;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInTest extends AppTest {
    private static void awaitStarted(Activity activity, Class<?> next) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(next.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void splashOpensLoginWithoutTokenAndMainWithOne() throws Exception {
        awaitStarted(Robolectric.buildActivity(Splash.class).setup().get(), Login.class);
        String token = signIn().getToken();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        awaitStarted(splash, Main.class);
        assertNotEquals(token, splash.session.getToken());
    }

    private Login logIn(String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("reader");
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.loginButton.performClick();
        return login;
    }

    @Test
    public void loginSavesUserAndPartnerThenOpensMain() throws Exception {
        Login login = logIn("secret");
        awaitStarted(login, Main.class);
        assertEquals("Dewi", login.session.preferences.getString("nama", null));
        assertEquals("City Library", login.session.preferences.getString("nama_mitra", null));
    }

    @Test
    public void refusedLoginShowsTheMessage() throws Exception {
        Login login = logIn("wrong");
        await(() -> login.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals("Wrong username or password", login.errorText.getText().toString());
        assertTrue(login.loginButton.isEnabled() && !login.isLoggingIn);
    }

    @Test
    public void passwordFocusStylesTheRow() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.password).requestFocus();
        assertEquals(login.getColor(R.color.primary_dark_color), login.passwordLabel.getCurrentTextColor());
        login.findViewById(R.id.username).requestFocus();
        assertEquals(login.getColor(R.color.black), login.passwordLabel.getCurrentTextColor());
    }

    @Test
    public void navigationShowsOneTabAndLogoutOpensLogin() throws Exception {
        signIn();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menuBookshelf);
        await(() -> main.bookshelfFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("BROADCAST_LOGOUT"));
        awaitStarted(main, Login.class);
        assertNull(new ApiSession(main).getToken());
    }
}
