package calranix.gesture.lockscreen.gesturelock;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * ActionBar tab listener that creates its fragment on first selection only. Later switches detach
 * and re-attach the same instance, so its state survives tab changes.
 */
public class AddShortcutTypeTabListener implements ActionBar.TabListener {
	private Activity activity;
	private Class<? extends Fragment> fragmentClass;
	private Fragment tabFragment;

	public AddShortcutTypeTabListener(Activity activity, Class<? extends Fragment> fragmentClass) {
		this.activity = activity;
		this.fragmentClass = fragmentClass;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		if (tabFragment != null) {
			// Attach the existing instance of the fragment if it exists
			ft.attach(tabFragment);
		} else {
			// Create a new corresponding fragment. This instantiates the class
			// and adds it to the switcher.
			tabFragment = Fragment.instantiate(activity, fragmentClass.getName());
			// The fragment goes into the activity's root content view, android.R.id.content.
			ft.add(android.R.id.content, tabFragment);
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		if (tabFragment != null) {
			// Keep the existing instance of the fragment if it exists but detach it
			ft.detach(tabFragment);
		}
	}

	/**
	 * Reselecting the current tab does nothing.
	 */
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
