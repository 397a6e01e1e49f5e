/*
 * Binds a site row's favicon column from a cursor. A stored image blob is decoded and scaled into
 * the ImageView, and every other column is left to the adapter's own binding.
 */
package calranix.gesture.lockscreen.gesturelock;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

public class SiteViewBinder implements SimpleCursorAdapter.ViewBinder {
	private Resources resources;

	public SiteViewBinder(Resources resources) {
		this.resources = resources;
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		boolean isDataChanged = false;
		// Returning false for other columns or for non-image views lets SimpleCursorAdapter bind
		// them itself.
		if (cursor.getColumnName(columnIndex).equals("favicon") && view instanceof ImageView) {
			byte[] blob = cursor.getBlob(columnIndex);
			if (blob != null) {
				Bitmap decodedBitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
				// The decoded image is scaled with filtering to a square of favicon_size pixels on
				// each side.
				int faviconSize = resources.getDimensionPixelSize(R.dimen.favicon_size);
				((ImageView) view).setImageBitmap(Bitmap.createScaledBitmap(decodedBitmap, faviconSize, faviconSize, true));
			} else {
				// With no favicon, a recycled view's image is cleared and a minimum width from
				// empty_favicon is set.
				((ImageView) view).setImageDrawable(null);
				view.setMinimumWidth(resources.getDimensionPixelSize(R.dimen.empty_favicon));
			}
			isDataChanged = true;
		}
		return isDataChanged;
	}
}
