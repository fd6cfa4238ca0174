/*
 * Login screen. The button sends the username and password as a form post and shows progress, and
 * LoginResponseListener handles the reply. isLoggingIn blocks repeat submissions until something
 * clears it. The views are public so the listener classes can show errors, progress and the
 * focused password look.
 */
package id.kubuku.kbk3795af5.main;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.*;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import okhttp3.FormBody;

public class Login extends AppCompatActivity {
	public Context context = this;
	public ApiSession session;
	public boolean isLoggingIn;
	public View loginProgress, errorLayout, passwordLayout;
	public Button loginButton;
	public TextView errorText, passwordLabel;
	public ImageView passwordIcon, passwordToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		session = new ApiSession(this);
		loginProgress = findViewById(R.id.loginProgress);
		errorLayout = findViewById(R.id.errorLayout);
		passwordLayout = findViewById(R.id.passwordLayout);
		loginButton = findViewById(R.id.loginButton);
		errorText = findViewById(R.id.errorText);
		passwordLabel = findViewById(R.id.passwordLabel);
		passwordIcon = findViewById(R.id.passwordIcon);
		passwordToggle = findViewById(R.id.passwordToggle);
		EditText username = findViewById(R.id.username), password = findViewById(R.id.password);
		password.setOnFocusChangeListener(new LoginFocusListener(this));
		// A null transformation shows the text plainly, so each tap flips between plain and
		// masked.
		passwordToggle.setOnClickListener(v -> password.setTransformationMethod(
				password.getTransformationMethod() == null ? PasswordTransformationMethod.getInstance() : null));
		loginButton.setOnClickListener(v -> {
			// Taps are ignored while a login is in flight, so a double tap sends only one request.
			if (isLoggingIn) return;
			errorLayout.setVisibility(View.GONE);
			isLoggingIn = true;
			loginProgress.setVisibility(View.VISIBLE);
			FormBody body = new FormBody.Builder().add("username", username.getText().toString())
					.add("password", password.getText().toString()).build();
			session.post("https://books.example/api/wl/login", body, new LoginResponseListener(this), null);
		});
	}
}
