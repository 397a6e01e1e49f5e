/*
 * Queries the browser's bookmark rows sorted by title and lists title and favicon; the picked
 * row's URL becomes a view intent.
 */
package com.gestureshortcuts.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Browser;
import android.provider.Browser.BookmarkColumns;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;

import com.gestureshortcuts.store.GestureName;

import calranix.gesture.lockscreen.gesturelock.R;
import calranix.gesture.lockscreen.gesturelock.ShortcutType;
import calranix.gesture.lockscreen.gesturelock.SiteViewBinder;

/**
 * Lists the browser's bookmarks with their favicons; the shortcut opens the picked site.
 */
public class AddSiteShortcut extends AddShortcut {
	private Cursor cursor;

	@Override
	protected ListAdapter createAdapter() {
		// Only rows with BOOKMARK 1 are listed, which leaves out visited pages that aren't
		// bookmarks. getGestureName reads column 1 as the title and column 2 as the URL.
		cursor = getActivity().getContentResolver().query(Browser.BOOKMARKS_URI,
				new String[] { BookmarkColumns._ID, BookmarkColumns.TITLE, BookmarkColumns.URL, BookmarkColumns.FAVICON },
				BookmarkColumns.BOOKMARK + " = ?", new String[] { "1" }, BookmarkColumns.TITLE);
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(getActivity(), R.layout.site_item, cursor,
				new String[] { BookmarkColumns.FAVICON, BookmarkColumns.TITLE }, new int[] { R.id.favicon, android.R.id.text1 }, 0);
		// SimpleCursorAdapter asks the view binder first for each mapped column, so both the
		// favicon blob and the title go through SiteViewBinder before any default binding.
		adapter.setViewBinder(new SiteViewBinder(getResources()));
		return adapter;
	}

	@Override
	protected GestureName getGestureName(int position) {
		cursor.moveToPosition(position);
		return new GestureName(ShortcutType.SITES, cursor.getString(1), new Intent(Intent.ACTION_VIEW, Uri.parse(cursor.getString(2))));
	}
}
