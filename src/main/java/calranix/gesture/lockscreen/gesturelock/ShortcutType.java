/*
 * Ties each shortcut kind to three values: its label string, the fragment class used to add a
 * shortcut of that kind, and the message shown when its list is empty. The getters return these
 * values unchanged.
 */
package calranix.gesture.lockscreen.gesturelock;

import android.support.v4.app.Fragment;

import com.gestureshortcuts.fragments.AddAppShortcut;
import com.gestureshortcuts.fragments.AddContactShortcut;
import com.gestureshortcuts.fragments.AddSiteShortcut;

public enum ShortcutType {
	APPS(R.string.shortcut_type_apps, AddAppShortcut.class, R.string.view_app_shortcuts_none),
	CONTACTS(R.string.shortcut_type_contacts, AddContactShortcut.class, R.string.view_contact_shortcuts_none),
	SITES(R.string.shortcut_type_sites, AddSiteShortcut.class, R.string.view_site_shortcuts_none);

	private int labelResId;
	private Class<? extends Fragment> addFragmentClass;
	private int emptyListResId;

	/**
	 * Each constant passes its three values in this order: label, add fragment, empty-list text.
	 */
	private ShortcutType(int labelResId, Class<? extends Fragment> addFragmentClass, int emptyListResId) {
		this.labelResId = labelResId;
		this.addFragmentClass = addFragmentClass;
		this.emptyListResId = emptyListResId;
	}

	public int getLabelResId() {
		return labelResId;
	}

	public Class<? extends Fragment> getAddFragmentClass() {
		return addFragmentClass;
	}

	public int getEmptyListResId() {
		return emptyListResId;
	}
}
