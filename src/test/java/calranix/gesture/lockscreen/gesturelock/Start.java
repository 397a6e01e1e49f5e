/*
 * Registers the in-memory DeviceContentProvider for the contacts and browser authorities, then
 * resolves the launcher from the package manager's launch intent, runs it through its lifecycle
 * and draws its decor view onto a bitmap that is saved as a PNG.
 */
package calranix.gesture.lockscreen.gesturelock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.ContactsContract;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app's launcher activity on Robolectric and writes its screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	static void registerProviders() {
		// This has to run before the activity is built, so that any lookups it makes on these
		// authorities reach the in-memory provider.
		Robolectric.setupContentProvider(DeviceContentProvider.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(DeviceContentProvider.class, "browser");
	}

	@Test
	public void start() throws Exception {
		registerProviders();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, so the decor view
		// has been laid out and has a size for the bitmap.
		View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The relative path resolves against the working directory, and the target directory must
		// already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
