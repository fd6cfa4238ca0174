package app;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationBarView;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.*;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import org.json.JSONObject;
import org.junit.Test;

public class SignInTest extends AppTest {
	private String get(ApiSession session, String path) throws InterruptedException {
		String[] result = new String[1];
		session.get("https://books.example/" + path, new ApiSession.ApiCallback() {
			@Override
			public void onSuccess(JSONObject response) { result[0] = "success " + response.optInt("code"); }

			@Override
			public void onError(JSONObject response) { result[0] = "error " + response.optString("msg"); }
		}, null);
		await(() -> result[0] != null);
		return result[0];
	}

	@Test
	public void sessionSendsTheTokenAndRoutesEachOutcome() throws Exception {
		ApiSession session = new ApiSession(launch(Login.class));
		assertEquals("error Unknown token", get(session, "api/wl/mitra"));
		session.setToken(api.token("reader"));
		assertEquals("success 200", get(session, "api/wl/mitra"));
		assertTrue(get(session, "img/cover.png").startsWith("error "));
		api.stop();
		assertTrue(get(session, "api/wl/mitra").startsWith("error "));
	}

	private Login logIn(String password) {
		Login login = launch(Login.class);
		((TextView) login.findViewById(R.id.username)).setText("reader");
		((TextView) login.findViewById(R.id.password)).setText(password);
		login.loginButton.performClick();
		return login;
	}

	@Test
	public void splashLoginNavigationAndLogout() throws Exception {
		assertEquals(Login.class.getName(), awaitStarted(launch(Splash.class)));
		Login refused = logIn("wrong");
		await(() -> refused.errorLayout.getVisibility() == View.VISIBLE);
		assertEquals("Wrong username or password", refused.errorText.getText().toString());
		Login login = logIn("secret");
		assertEquals(Main.class.getName(), awaitStarted(login));
		assertEquals("Dewi", login.session.preferences.getString("nama", null));
		assertEquals("City Library", login.session.preferences.getString("nama_mitra", null));
		String token = login.session.getToken();
		Splash splash = launch(Splash.class);
		assertEquals(Main.class.getName(), awaitStarted(splash));
		assertNotEquals(token, splash.session.getToken());
		Main main = launch(Main.class);
		((NavigationBarView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menuBookshelf);
		await(() -> main.bookshelfFragment.isVisible() && main.homeFragment.isHidden());
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("BROADCAST_LOGOUT"));
		assertEquals(Login.class.getName(), awaitStarted(main));
		assertNull(splash.session.getToken());
	}

	@Test
	public void passwordFocusStylesTheRow() {
		Login login = launch(Login.class);
		login.findViewById(R.id.password).requestFocus();
		assertEquals(login.getColor(R.color.primary_dark_color), login.passwordLabel.getCurrentTextColor());
		login.findViewById(R.id.username).requestFocus();
		assertEquals(login.getColor(R.color.black), login.passwordLabel.getCurrentTextColor());
	}
}
