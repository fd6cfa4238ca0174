/*
 * Wraps one shared OkHttpClient and the private "session" preferences. Requests run
 * asynchronously, and the parsed JSON body goes to onSuccess for 2xx statuses and to onError for
 * everything else, always on the main thread. The token and the saved user fields share one
 * preferences file.
 */
package id.kubuku.kbk3795af5.utilities;

import android.content.*;
import android.os.*;

import java.io.IOException;
import java.util.*;

import okhttp3.*;

import org.json.JSONObject;

/** Sends API requests with the stored token and keeps the user; api.url, when set, replaces https://books.example. */
public class ApiSession {
	public interface ApiCallback {
		void onSuccess(JSONObject response);

		void onError(JSONObject response);
	}

	/**
	 * Static, so every instance shares one client and its connection pool.
	 */
	private static final OkHttpClient client = new OkHttpClient();
	public final SharedPreferences preferences;
	public final SharedPreferences.Editor editor;

	public ApiSession(Context context) {
		preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public void saveUser(HashMap<String, String> user) {
		// Each value overwrites any stored key with the same name.
		user.forEach(editor::putString);
		editor.apply();
	}

	public void setToken(String token) { editor.putString("token", token).apply(); }

	public String getToken() { return preferences.getString("token", null); }

	public void get(String url, ApiCallback callback, Object tag) { send(new Request.Builder(), url, callback, tag); }

	public void post(String url, RequestBody body, ApiCallback callback, Object tag) { send(new Request.Builder().post(body), url, callback, tag); }

	private void send(Request.Builder request, String url, ApiCallback callback, Object tag) {
		request.url(url.replace("https://books.example", System.getProperty("api.url", "https://books.example")));
		// The header is sent only when a token is stored.
		if (getToken() != null) request.header("Authorization", "Bearer " + getToken());
		client.newCall(request.tag(tag).build()).enqueue(new Callback() {
			// A network error becomes onError with the exception message under msg. A missing
			// message becomes the text "null".
			@Override
			public void onFailure(Call call, IOException e) { deliver(false, new JSONObject(Map.of("msg", String.valueOf(e.getMessage())))); }

			@Override
			public void onResponse(Call call, Response response) {
				// The try closes the response after its body is read.
				try (response) {
					deliver(response.isSuccessful(), new JSONObject(response.body().string()));
				} catch (Exception e) {
					// A missing body or one that is not a JSON object also ends in onError, by
					// going through onFailure.
					onFailure(call, new IOException(e));
				}
			}

			private void deliver(boolean success, JSONObject body) {
				// Posted to the main looper so callbacks can touch views.
				new Handler(Looper.getMainLooper()).post(() -> {
					if (success) callback.onSuccess(body);
					else callback.onError(body);
				});
			}
		});
	}
}
