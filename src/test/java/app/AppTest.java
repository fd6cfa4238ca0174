package app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import api.ApiServer;

import id.kubuku.kbk3795af5.utilities.ApiSession;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each test against a fresh API stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer api;

    @Before
    public void startApi() throws IOException {
        api = new ApiServer();
        System.setProperty("api.url", "http://127.0.0.1:" + api.port());
    }

    @After
    public void stopApi() { api.stop(); }

    protected ApiSession signIn() {
        ApiSession session = new ApiSession(RuntimeEnvironment.getApplication());
        session.setToken(api.token("reader"));
        return session;
    }

    /** Runs the main looper in steps of 100 ms until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        boolean done = false;
        for (int i = 0; i < 300 && !(done = condition.getAsBoolean()); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done);
    }
}
