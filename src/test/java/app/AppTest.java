/*
 * Base for Robolectric tests that run against a local ApiServer. Each test starts one, points
 * ApiSession at it through the api.url property read on every request, and stops it afterwards.
 * Helpers sign in by storing a token, launch an activity with extras, and poll until a condition
 * holds.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import api.ApiServer;

import id.kubuku.kbk3795af5.utilities.ApiSession;

import java.io.Serializable;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ApiServer api;

	@Before
	public void startApi() throws Exception {
		api = new ApiServer();
		System.setProperty("api.url", "http://127.0.0.1:" + api.port());
	}

	@After
	public void stopApi() { api.stop(); }

	protected void signIn() { new ApiSession(RuntimeEnvironment.getApplication()).setToken(api.token("reader")); }

	protected static <T extends Activity> T launch(Class<T> type, Serializable... extraNamesAndValues) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// Extras come as name and value pairs, for example "id_konten", "1", "borrowed", true.
		for (int i = 0; i < extraNamesAndValues.length; i += 2) intent.putExtra((String) extraNamesAndValues[i], extraNamesAndValues[i + 1]);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static String awaitStarted(Activity activity) throws InterruptedException {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0].getComponent().getClassName();
	}

	protected static void await(BooleanSupplier condition) throws InterruptedException {
		boolean done = false;
		// The condition gets up to 300 rounds. Each round advances the main looper by 100 ms of
		// fake time and sleeps 20 ms of real time so network threads can answer. That is about 30
		// simulated seconds before the assertion fails.
		for (int i = 0; i < 300 && !(done = condition.getAsBoolean()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(done);
	}
}
