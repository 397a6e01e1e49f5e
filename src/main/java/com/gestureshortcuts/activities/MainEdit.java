/*
 * Adds one action bar tab per ShortcutType, each given the list fragment class that LISTS holds at
 * the type's ordinal. Each fragment finds its own type from its class's place in LISTS and lists
 * that type's stored shortcuts. It deletes a tapped one from the gesture store, then reloads.
 */
package com.gestureshortcuts.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gestureshortcuts.store.GestureName;
import com.gestureshortcuts.store.GestureStore;

import java.util.Arrays;
import java.util.List;

import calranix.gesture.lockscreen.gesturelock.AddShortcutTypeTabListener;
import calranix.gesture.lockscreen.gesturelock.ShortcutType;

/**
 * Edit screen: one action bar tab per shortcut type, each listing that type's saved shortcuts. A
 * tap on a shortcut deletes it.
 */
public class MainEdit extends Activity {
	// In ShortcutType order.
	private static final List<Class<? extends Fragment>> LISTS = Arrays.<Class<? extends Fragment>>asList(
			AppShortcuts.class, ContactShortcuts.class, SiteShortcuts.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		for (ShortcutType type : ShortcutType.values()) {
			actionBar.addTab(actionBar.newTab().setText(type.getLabelResId())
					.setTabListener(new AddShortcutTypeTabListener(this, LISTS.get(type.ordinal()))));
		}
	}

	/**
	 * Every concrete subclass must appear in LISTS; for any other class indexOf gives -1, and that
	 * index fails in values().
	 */
	public abstract static class ShortcutList extends ListFragment {
		// The type at this class's place in LISTS.
		private ShortcutType type = ShortcutType.values()[LISTS.indexOf(getClass())];

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Set here, once the list view exists; it is shown when the type has no shortcuts.
			setEmptyText(getString(type.getEmptyListResId()));
			refresh();
		}

		private void refresh() {
			// getGestureNames reloads the library on each refresh, and removeGesture then works on
			// that loaded library.
			setListAdapter(new ArrayAdapter<GestureName>(getActivity(), android.R.layout.simple_list_item_1,
					GestureStore.getInstance().getGestureNames(type)));
		}

		@Override
		public void onListItemClick(ListView list, View view, int position, long id) {
			GestureStore.getInstance().removeGesture((GestureName) list.getItemAtPosition(position));
			// A new adapter is built from the store, so the deleted row disappears.
			refresh();
		}
	}

	public static class AppShortcuts extends ShortcutList {
	}

	public static class ContactShortcuts extends ShortcutList {
	}

	public static class SiteShortcuts extends ShortcutList {
	}
}
