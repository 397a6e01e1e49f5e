/*
 * Drives the main gesture screen under Robolectric. It draws synthetic half-circle strokes on the
 * screen's overlay, seeds the gesture store directly, and checks what the screen starts, toasts
 * and remembers. Its static helpers are shared with ShortcutScreensTest.
 */
package calranix.gesture.lockscreen.gesturelock;

import android.app.*;
import android.content.*;
import android.gesture.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.gestureshortcuts.activities.AssistiveTouchService;
import com.gestureshortcuts.store.GestureName;
import com.gestureshortcuts.store.GestureStore;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen; and the test device's storage and finger. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	RecognitionThresholdPreference main;

	@Before
	public void setUp() {
		main = prepare();
	}

	static RecognitionThresholdPreference prepare() {
		// Must come before the activity starts, or GestureStore.loadLibrary returns
		// STORAGE_UNAVAILABLE.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return Robolectric.setupActivity(RecognitionThresholdPreference.class);
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the intent the given activity started last and runs that activity through its full
		// setup, so a click can be followed to the next screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Half a circle from left to right, bulging down (1) or up (-1). */
	static float[] point(int i, int bulge) {
		// i runs from 0 to 20, so the angle goes from 0 to π and x from 100 to 300; at i = 10, y
		// is 300 for bulge 1 or 100 for -1.
		double angle = Math.PI * i / 20;
		return new float[] { 200 - 100 * (float) Math.cos(angle), 200 + bulge * 100 * (float) Math.sin(angle) };
	}

	static Gesture gesture(int bulge) {
		ArrayList<GesturePoint> points = new ArrayList<>();
		// The same 21 points, 10 ms apart, that draw() sends as touches, so a stored gesture(b)
		// matches a drawn arc with the same bulge.
		for (int i = 0; i <= 20; i++) {
			points.add(new GesturePoint(point(i, bulge)[0], point(i, bulge)[1], i * 10));
		}
		Gesture gesture = new Gesture();
		gesture.addStroke(new GestureStroke(points));
		return gesture;
	}

	/** Draws the half circle, then waits until the overlay has handed it on. */
	static void draw(View overlay, int bulge) {
		for (int i = 0; i <= 20; i++) {
			// The first point is the down, the last the up, and the rest are moves; event times
			// match gesture()'s timestamps.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 20 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			overlay.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, point(i, bulge)[0], point(i, bulge)[1], 0));
		}
		// Two seconds of idle time runs the delayed work the overlay posts after the up event.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	/** Draws on a new main screen; returns what that started, if anything. */
	static Intent launchedByDrawing(int bulge) {
		// A fresh screen on each call; getNextStartedActivity gives null when the drawing started
		// nothing.
		Activity main = Robolectric.setupActivity(RecognitionThresholdPreference.class);
		draw(main.findViewById(R.id.gesture_canvas_overlay2), bulge);
		return shadowOf(main).getNextStartedActivity();
	}

	GestureOverlayView overlay(RecognitionThresholdPreference screen) {
		return screen.findViewById(R.id.gesture_canvas_overlay2);
	}

	@Test
	public void drawnGestureOpensItsShortcut() throws Exception {
		// With nothing stored, the arc matches nothing.
		assertNull(launchedByDrawing(1));
		assertEquals("Gesture not recognized", ShadowToast.getTextOfLatestToast());
		GestureStore.getInstance().addGesture(new GestureName(ShortcutType.SITES, "Example",
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com"))), gesture(1));
		// The stored arc and the drawn one have the same shape, so the shortcut's view intent
		// comes back with its URL.
		assertEquals("http://example.com", launchedByDrawing(1).getDataString());
		// The mirrored arc passes at the lowest sensitivity.
		assertNotNull(launchedByDrawing(-1));
		// A library that can't be loaded is told of.
		try (FileOutputStream truncated = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "gestures"))) {
			truncated.write(new byte[] { 0, 1, 0, 0, 0, 5 }); // version 1, five entries, then nothing
		}
		// The library file now exists but is cut short, so load() fails and loadLibrary gives
		// LOAD_FAILED instead of an empty library.
		assertNull(launchedByDrawing(1));
		assertEquals("Gestures could not be loaded", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(launchedByDrawing(1));
		assertEquals("Storage not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void releasedSensitivityIsKeptAndRaisesTheBar() {
		// Stores the down-bulging arc, so the up-bulging one below is the near miss.
		GestureStore.getInstance().addGesture(new GestureName(ShortcutType.SITES, "Example", new Intent()), gesture(1));
		View bar = main.findViewById(R.id.seekbar);
		// A press and release at the bar's right end; a new screen then reads back 60.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 5, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() - 1, 5, 0));
		RecognitionThresholdPreference again = Robolectric.setupActivity(RecognitionThresholdPreference.class);
		assertEquals(60, ((SeekBar) again.findViewById(R.id.seekbar)).getProgress());
		// At the raised setting, the mirrored arc, which passed at the lowest one, no longer opens
		// anything.
		assertNull(launchedByDrawing(-1));
		assertEquals("Gesture not recognized", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickedColourIsShownAndKept() {
		int before = overlay(main).getGestureColor();
		main.findViewById(R.id.icolor).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Tapping rl closes the dialog and leaves the colour as it was.
		dialog.findViewById(R.id.rl).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(before, overlay(main).getGestureColor());
		main.findViewById(R.id.icolor).performClick();
		GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
		assertEquals(main.colors.length, grid.getCount());
		// Picks the fourth colour; the overlay takes it at once, and a newly started screen begins
		// with it too.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertEquals(main.colors[3], overlay(main).getGestureColor());
		assertEquals(main.colors[3], overlay(Robolectric.setupActivity(RecognitionThresholdPreference.class)).getGestureColor());
	}

	@Test
	public void floatingButtonComesAndGoes() {
		ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
		main.findViewById(R.id.s).performClick();
		// The first tap on s stops the service. Robolectric only records starts and stops, so the
		// next start is run by hand below.
		assertEquals(AssistiveTouchService.class.getName(), device.getNextStoppedService().getComponent().getClassName());
		main.findViewById(R.id.s).performClick();
		Robolectric.buildService(AssistiveTouchService.class, device.peekNextStartedService()).create().startCommand(0, 1);
		// The button is the last view added to the window manager.
		ShadowWindowManagerImpl windows = Shadow.extract(main.getWindowManager());
		TextView button = (TextView) windows.getViews().get(windows.getViews().size() - 1);
		assertEquals("Gesture", button.getText().toString());
		button.performClick();
		assertEquals(RecognitionThresholdPreference.class.getName(), device.getNextStartedActivity().getComponent().getClassName());
		// Going back from the main screen takes the floating button away again.
		main.onBackPressed();
		assertFalse(windows.getViews().contains(button));
	}

	@Test
	public void gestureCanBeHidden() {
		int before = overlay(main).getGestureColor();
		main.findViewById(R.id.s2).performClick();
		assertFalse(overlay(main).isGestureVisible());
		assertEquals("Gesture is not visible", ((TextView) main.findViewById(R.id.textv)).getText().toString());
		main.findViewById(R.id.s2).performClick();
		assertEquals(before, overlay(main).getGestureColor());
	}

	@Test
	public void plusShowsAndHidesNewAndEdit() {
		main.findViewById(R.id.iv_plus).performClick();
		// The first tap shows the new and edit buttons and stores activated true in the promo
		// preferences; the second tap hides them and stores false.
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_plus22).getVisibility());
		assertTrue(main.getSharedPreferences("promo", Context.MODE_PRIVATE).getBoolean("activated", false));
		main.findViewById(R.id.iv_plus).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.iv_plus11).getVisibility());
		assertFalse(main.getSharedPreferences("promo", Context.MODE_PRIVATE).getBoolean("activated", true));
	}

	@Test
	public void privacyPolicyIsShown() {
		main.findViewById(R.id.privacyy).performClick();
		ViewGroup content = next(main, PrivacyPloicy.class).findViewById(android.R.id.content);
		// The policy screen's content holds only the TextView from its onCreate.
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith("Privacy policy"));
	}
}
