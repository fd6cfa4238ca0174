/*
 * Entry screen. With no stored token it waits one second and opens Login. Otherwise it requests
 * the profile and leaves the next step to the profile listener.
 */
package id.kubuku.kbk3795af5.main;

import android.content.Intent;
import android.os.*;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SplashProfileListener;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.utilities.ApiSession;

public class Splash extends AppCompatActivity {
	public ApiSession session;
	public boolean loggedIn;
	/**
	 * This fires once after 1000 ms. loggedIn, which is false unless set, picks Main or Login at
	 * that moment.
	 */
	public final CountDownTimer splashTimer = new CountDownTimer(1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) { }

		@Override
		public void onFinish() {
			startActivity(new Intent(Splash.this, loggedIn ? Main.class : Login.class));
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		session = new ApiSession(this);
		if (session.getToken() == null) splashTimer.start();
		else session.get("https://books.example/api/wl/profile", new SplashProfileListener(this), null);
	}
}
