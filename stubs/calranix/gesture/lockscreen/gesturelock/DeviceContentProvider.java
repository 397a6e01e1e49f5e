package calranix.gesture.lockscreen.gesturelock;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the device's contacts and bookmarks providers, which the host lacks: it keeps the
 * rows inserted, a table per first path segment, and serves them back.
 */
public class DeviceContentProvider extends ContentProvider {
	private SQLiteDatabase database;

	@Override
	public boolean onCreate() {
		database = SQLiteDatabase.create(null);
		return true;
	}

	// The first insert into a table creates it. NUMERIC lets a number match a string argument.
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		StringBuilder columns = new StringBuilder("_id INTEGER PRIMARY KEY");
		for (String column : values.keySet()) {
			columns.append(", ").append(column).append(" NUMERIC");
		}
		String table = uri.getPathSegments().get(0);
		database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
		return ContentUris.withAppendedId(uri, database.insert(table, null, values));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		try {
			return database.query(uri.getPathSegments().get(0), projection, selection, selectionArgs, null, null, sortOrder);
		} catch (SQLiteException e) {
			return new MatrixCursor(projection); // nothing inserted there yet
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
