/*
 * Queries the contacts sorted by display name and lists the names. The picked row's id and lookup
 * key build a lookup URI, which a view intent opens.
 */
package com.gestureshortcuts.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.Contacts;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;

import com.gestureshortcuts.store.GestureName;

import calranix.gesture.lockscreen.gesturelock.ShortcutType;

/**
 * Lists the contacts; the shortcut opens the picked contact.
 */
public class AddContactShortcut extends AddShortcut {
	private Cursor cursor;

	@Override
	protected ListAdapter createAdapter() {
		// Column order matters: getGestureName reads 0 as the id, 1 as the name and 2 as the
		// lookup key. _ID is also needed by the cursor adapter.
		cursor = getActivity().getContentResolver().query(Contacts.CONTENT_URI,
				new String[] { Contacts._ID, Contacts.DISPLAY_NAME, Contacts.LOOKUP_KEY }, null, null, Contacts.DISPLAY_NAME);
		return new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_single_choice, cursor,
				new String[] { Contacts.DISPLAY_NAME }, new int[] { android.R.id.text1 }, 0);
	}

	@Override
	protected GestureName getGestureName(int position) {
		cursor.moveToPosition(position);
		Intent intent = new Intent(Intent.ACTION_VIEW, Contacts.getLookupUri(cursor.getLong(0), cursor.getString(2)));
		return new GestureName(ShortcutType.CONTACTS, cursor.getString(1), intent);
	}
}
