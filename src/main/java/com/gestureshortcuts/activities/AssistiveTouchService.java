/*
 * Adds a button as an overlay window when the service is started and takes it away on destroy or
 * remove(); a tap on the button opens the RecognitionThresholdPreference screen. The button is
 * kept in a static field, so remove() works without a service instance and repeated starts never
 * add a second button.
 */
package com.gestureshortcuts.activities;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import calranix.gesture.lockscreen.gesturelock.RecognitionThresholdPreference;

/**
 * Shows a floating button over other apps; tapping it opens the gesture screen.
 */
public class AssistiveTouchService extends Service {
	private static View floatingButton;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	// Each start shows the button again if remove() took it away.
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (floatingButton == null) {
			Button button = new Button(this);
			button.setText("Gesture");
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A service has no task of its own, so starting an activity from it needs
					// FLAG_ACTIVITY_NEW_TASK.
					startActivity(new Intent(AssistiveTouchService.this, RecognitionThresholdPreference.class)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			});
			// A phone-type overlay that takes no focus, so key input keeps going to the app
			// underneath.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
			params.gravity = Gravity.TOP | Gravity.LEFT;
			((WindowManager) getSystemService(WINDOW_SERVICE)).addView(button, params);
			floatingButton = button;
		}
		// Sticky: if the system kills the service, it recreates it later.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		remove();
		super.onDestroy();
	}

	public static void remove() {
		if (floatingButton != null) {
			((WindowManager) floatingButton.getContext().getSystemService(WINDOW_SERVICE)).removeView(floatingButton);
			floatingButton = null;
		}
	}
}
