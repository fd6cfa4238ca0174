package id.kubuku.kbk3795af5.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends the API requests with the stored token and keeps the signed-in user. The system property
 * api.url, when set, replaces https://books.example in each URL.
 */
public class ApiSession {
    public interface ApiCallback {
        void onSuccess(JSONObject response);

        void onError(JSONObject response);
    }

    private static final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public ApiSession(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void saveUser(HashMap<String, String> user) {
        for (String key : user.keySet()) editor.putString(key, user.get(key));
        editor.apply();
    }

    public void setToken(String token) { editor.putString("token", token).apply(); }

    public String getToken() { return preferences.getString("token", null); }

    public void logout() { editor.clear().apply(); }

    public void get(String url, ApiCallback callback, Object tag) { send(new Request.Builder().url(resolve(url)), callback, tag); }

    public void post(String url, RequestBody body, ApiCallback callback, Object tag) {
        send(new Request.Builder().url(resolve(url)).post(body), callback, tag);
    }

    private static String resolve(String url) {
        return url.replace("https://books.example", System.getProperty("api.url", "https://books.example"));
    }

    private void send(Request.Builder request, ApiCallback callback, Object tag) {
        String token = getToken();
        if (token != null) request.header("Authorization", "Bearer " + token);
        client.newCall(request.tag(tag).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) { fail(callback, e); }

            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    JSONObject body = new JSONObject(response.body().string());
                    boolean ok = response.isSuccessful();
                    mainHandler.post(() -> {
                        if (ok) callback.onSuccess(body);
                        else callback.onError(body);
                    });
                } catch (Exception e) {
                    fail(callback, e);
                }
            }
        });
    }

    private void fail(ApiCallback callback, Exception e) {
        mainHandler.post(() -> callback.onError(new JSONObject(Map.of("msg", String.valueOf(e.getMessage())))));
    }
}
