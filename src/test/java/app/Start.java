package app;

import android.app.Activity;
import android.content.Context;
import android.graphics.*;
import android.view.View;

import java.io.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// The start command (README).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
		String next = awaitStarted(launch(Class.forName(launcher).asSubclass(Activity.class)));
		View screen = launch(Class.forName(next).asSubclass(Activity.class)).getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(next + " screen written to " + file.getAbsolutePath());
	}
}
