package app;

import static org.junit.Assert.*;

import id.kubuku.kbk3795af5.utilities.ApiSession;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ApiSessionTest extends AppTest {
    private String get(ApiSession session, String name) throws InterruptedException {
        String[] result = new String[1];
        session.get("https://books.example/" + name, new ApiSession.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) { result[0] = "success " + response.optInt("code"); }

            @Override
            public void onError(JSONObject response) { result[0] = "error " + response.optString("msg"); }
        }, null);
        await(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void statusesReachTheirCallbacksWithTheTokenSent() throws Exception {
        ApiSession session = new ApiSession(RuntimeEnvironment.getApplication());
        assertEquals("error Unknown token", get(session, "api/wl/mitra"));
        session.setToken(api.token("reader"));
        assertEquals("success 200", get(session, "api/wl/mitra"));
        assertTrue(get(session, "img/cover.png").startsWith("error "));
        api.stop();
        assertTrue(get(session, "api/wl/mitra").startsWith("error "));
    }
}
