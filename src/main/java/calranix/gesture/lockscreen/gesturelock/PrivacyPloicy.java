/*
 * Shows the privacy policy string resource as the whole screen, in one TextView built in code with
 * no layout file.
 */
package calranix.gesture.lockscreen.gesturelock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the privacy policy.
 */
public class PrivacyPloicy extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.privacy_policy);
		setContentView(text);
	}
}
