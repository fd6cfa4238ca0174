/*
 * Drives the Login, Splash and Main activities under Robolectric against the api server held by
 * AppTest, using its launch, await and awaitStarted helpers, where awaitStarted's result is
 * compared with the class name of the activity expected next. One test routes ApiSession outcomes
 * through a PartnerListener. One checks the launcher's hand-over to Login and saves a picture of
 * that screen. One covers credentials, token renewal by Splash, bottom navigation and logout. The
 * last checks the password label colour on focus.
 */
package app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.listeners.*;

import com.google.android.material.navigation.NavigationBarView;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.*;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import java.io.*;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class SignInTest extends AppTest {
	@Test
	public void sessionSendsTheTokenAndRoutesEachOutcome() throws Exception {
		Login login = launch(Login.class);
		PartnerListener partner = new PartnerListener(login);
		// Sent before any setToken call, this request is expected to be refused, with the server's
		// message shown in errorText.
		login.session.get("https://books.example/api/wl/mitra", partner, null);
		await(() -> login.errorText.getText().toString().equals("Unknown token"));
		// api.token registers a fresh token for the user, so the same request now succeeds and the
		// listener opens Main.
		login.session.setToken(api.token("reader"));
		login.session.get("https://books.example/api/wl/mitra", partner, null);
		assertEquals(Main.class.getName(), awaitStarted(login));
		// The image path answers with PNG bytes rather than JSON, so the listener is expected to
		// report a JSONException in errorText.
		login.session.get("https://books.example/img/cover.png", partner, null);
		await(() -> login.errorText.getText().toString().contains("JSONException"));
		// Once the server is stopped the login cannot connect; the test only requires that the
		// failure path hides the progress indicator again.
		api.stop();
		Login offline = logIn("secret");
		await(() -> offline.loginProgress.getVisibility() == View.GONE);
	}

	/**
	 * Fills in user reader with the given password on a newly launched Login and clicks without
	 * waiting, so each caller awaits its own outcome.
	 */
	private Login logIn(String password) {
		Login login = launch(Login.class);
		((TextView) login.findViewById(R.id.username)).setText("reader");
		((TextView) login.findViewById(R.id.password)).setText(password);
		login.loginButton.performClick();
		return login;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolves the manifest's launcher activity by name, so the test does not depend on which
		// class that is.
		String launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
		String next = awaitStarted(launch(Class.forName(launcher).asSubclass(Activity.class)));
		assertEquals(Login.class.getName(), next);
		// NATIVE graphics mode makes this draw produce real pixels, which are saved as a lossless
		// PNG the size of the decor view.
		View screen = launch(Login.class).getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(next + " screen written to " + file.getAbsolutePath());
	}

	@Test
	public void loginSplashNavigationAndLogout() throws Exception {
		Login refused = logIn("wrong");
		await(() -> refused.errorLayout.getVisibility() == View.VISIBLE);
		assertEquals("Wrong username or password", refused.errorText.getText().toString());
		Login login = logIn("secret");
		assertEquals(Main.class.getName(), awaitStarted(login));
		// nama_mitra is only expected after Main starts, so a successful login must also fetch and
		// store the partner.
		assertEquals("Dewi", login.session.preferences.getString("nama", null));
		assertEquals("City Library", login.session.preferences.getString("nama_mitra", null));
		String token = login.session.getToken();
		// With a token stored, Splash is expected to exchange it for a new one and move on to
		// Main.
		Splash splash = launch(Splash.class);
		assertEquals(Main.class.getName(), awaitStarted(splash));
		assertNotEquals(token, splash.session.getToken());
		Main main = launch(Main.class);
		((NavigationBarView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menuBookshelf);
		await(() -> main.bookshelfFragment.isVisible() && main.homeFragment.isHidden());
		// The logout broadcast must clear the stored token and return to Login; the Splash session
		// sees this, so the token is shared storage.
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("BROADCAST_LOGOUT"));
		assertEquals(Login.class.getName(), awaitStarted(main));
		assertNull(splash.session.getToken());
		Splash malformed = launch(Splash.class);
		// Cancelling the timer leaves only this hand-made reply to drive navigation: code 200
		// without data must still lead to Login.
		malformed.splashTimer.cancel();
		new SplashProfileListener(malformed).onSuccess(new JSONObject("{code:200}"));
		assertEquals(Login.class.getName(), awaitStarted(malformed));
		// An unknown token in storage makes Splash fall back to Login.
		splash.session.setToken("expired");
		assertEquals(Login.class.getName(), awaitStarted(launch(Splash.class)));
	}

	@Test
	public void passwordFocusStylesTheRow() {
		Login login = launch(Login.class);
		// The label's colour follows focus on the password field: primary_dark_color while it has
		// focus, black after focus moves to the username.
		login.findViewById(R.id.password).requestFocus();
		assertEquals(login.getColor(R.color.primary_dark_color), login.passwordLabel.getCurrentTextColor());
		login.findViewById(R.id.username).requestFocus();
		assertEquals(login.getColor(R.color.black), login.passwordLabel.getCurrentTextColor());
	}
}
