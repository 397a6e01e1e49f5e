package calranix.gesture.lockscreen.gesturelock;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad service, which is not rebuilt here: it takes the app's calls, requests
 * nothing and shows nothing.
 */
public class AdRequestHandler {
	public AdRequestHandler(String interstitialId, Context context, Activity activity) {
	}

	public AdRequestHandler(Activity activity) {
	}

	public void requestIntrestial_handler(Activity activity) {
	}

	public void showInterstitial() {
	}

	public void show_banner() {
	}
}
