/*
 * Seeds the shadow package manager, contacts and bookmarks, then walks from the main screen's plus
 * menu into the add screen's tab pages and the edit screen. A shortcut is saved by checking a row
 * and drawing the down-bulging arc on the page. It is proven by drawing the same arc on a fresh
 * main screen and reading the intent that screen starts.
 */
package calranix.gesture.lockscreen.gesturelock;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.net.*;
import android.provider.Browser;
import android.provider.Browser.BookmarkColumns;
import android.provider.ContactsContract.Contacts;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.draberex.builder.slidingtablayout.Maintab;
import com.gestureshortcuts.activities.MainEdit;
import com.gestureshortcuts.store.GestureName;
import com.gestureshortcuts.store.GestureStore;

import java.io.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import static calranix.gesture.lockscreen.gesturelock.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The add and edit screens. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutScreensTest {
	RecognitionThresholdPreference main;

	/** Two apps, two contacts, two bookmarks (one with a favicon) and a visited site that isn't one. */
	@Before
	public void setUp() {
		Start.registerProviders();
		main = prepare();
		for (String app : new String[] { "alpha", "beta" }) {
			// Each app is registered for the launcher intent AddAppShortcut queries;
			// nonLocalizedLabel is what its label loads as, so the rows read alpha and beta.
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = "com." + app;
			info.activityInfo.name = "com." + app + ".Main";
			info.nonLocalizedLabel = app;
			shadowOf(main.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
		}
		ContentResolver resolver = main.getContentResolver();
		// Inserted in order, so Bob is the second contact, which gives the /2 in his lookup URI.
		for (String name : new String[] { "Ann", "Bob" }) {
			ContentValues contact = new ContentValues();
			contact.put(Contacts.DISPLAY_NAME, name);
			contact.put(Contacts.LOOKUP_KEY, "key-" + name);
			resolver.insert(Contacts.CONTENT_URI, contact);
		}
		ByteArrayOutputStream favicon = new ByteArrayOutputStream();
		// A 4 by 4 PNG serves as the only favicon.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, favicon);
		for (String title : new String[] { "Docs", "News", "Visited" }) {
			ContentValues site = new ContentValues();
			site.put(BookmarkColumns.TITLE, title);
			site.put(BookmarkColumns.URL, "http://" + title + ".test/");
			// Visited has BOOKMARK 0, so AddSiteShortcut's filter leaves it out and two sites are
			// listed; only Docs gets a favicon.
			site.put(BookmarkColumns.BOOKMARK, title.equals("Visited") ? 0 : 1);
			site.put(BookmarkColumns.FAVICON, title.equals("Docs") ? favicon.toByteArray() : null);
			resolver.insert(Browser.BOOKMARKS_URI, site);
		}
	}

	Maintab openAddScreen() {
		// The first plus tap shows the new and edit buttons; iv_plus22 then opens the add screen.
		main.findViewById(R.id.iv_plus).performClick();
		main.findViewById(R.id.iv_plus22).performClick();
		return next(main, Maintab.class);
	}

	View page(int position) {
		Maintab maintab = openAddScreen();
		((ViewGroup) maintab.findViewById(R.id.sliding_tabs)).getChildAt(position).performClick();
		ShadowLooper.idleMainLooper();
		// FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>;
		// idling first lets the pager create the page.
		return maintab.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	View row(ListView list, String text) {
		// Only rows already laid out as children are searched, matched on text1.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString().equals(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(text + " not listed");
	}

	/** Picks the row and draws the arc on the page, then draws the same arc on the main screen. */
	Intent saveAndLaunch(View page, String text) {
		ListView list = page.findViewById(android.R.id.list);
		View row = row(list, text);
		// Checking the row is what AddShortcut reads through getCheckedItemPosition.
		list.performItemClick(row, list.getPositionForView(row), 0);
		draw(page.findViewById(R.id.gesture_overlay), 1);
		assertEquals("Shortcut saved", ShadowToast.getTextOfLatestToast());
		return launchedByDrawing(1);
	}

	@Test
	public void tabsShowAndFollowThePages() {
		Maintab maintab = openAddScreen();
		ViewGroup strip = maintab.findViewById(R.id.sliding_tabs);
		assertEquals("Contact", ((TextView) strip.getChildAt(1)).getText());
		// Tab 0 is selected without any page change, from setViewPager's first run of the
		// selector.
		assertTrue(strip.getChildAt(0).isSelected());
		strip.getChildAt(2).performClick();
		assertEquals(2, ((ViewPager) maintab.findViewById(R.id.pager)).getCurrentItem());
		assertTrue(strip.getChildAt(2).isSelected());
		assertFalse(strip.getChildAt(0).isSelected());
	}

	@Test
	public void appShortcutIsSavedAndOpens() {
		View page = page(0);
		// Drawing before a pick saves nothing.
		draw(page.findViewById(R.id.gesture_overlay), 1);
		assertEquals("Pick a shortcut first", ShadowToast.getTextOfLatestToast());
		assertTrue(GestureStore.getInstance().getGestureNames(ShortcutType.APPS).isEmpty());
		assertEquals("com.beta.Main", saveAndLaunch(page, "beta").getComponent().getClassName());
	}

	@Test
	public void contactShortcutIsSavedAndOpens() {
		Intent launched = saveAndLaunch(page(1), "Bob");
		assertEquals(Intent.ACTION_VIEW, launched.getAction());
		assertEquals("content://com.android.contacts/contacts/lookup/key-Bob/2", launched.getDataString());
	}

	@Test
	public void siteShortcutIsListedWithItsFaviconSavedAndOpens() {
		View page = page(2);
		ListView list = page.findViewById(android.R.id.list);
		// Two rows, since Visited isn't a bookmark. Docs must show its favicon, and binding News
		// into Docs's recycled row must clear it.
		assertEquals(2, list.getCount());
		assertNotNull(((ImageView) row(list, "Docs").findViewById(R.id.favicon)).getDrawable());
		assertEquals("http://News.test/", saveAndLaunch(page, "News").getDataString());
		// News bound into the row that showed Docs
		assertNull(((ImageView) list.getAdapter().getView(1, row(list, "Docs"), list).findViewById(R.id.favicon)).getDrawable());
	}

	@Test
	public void editTabsListTheirShortcutsAndATapDeletesOne() {
		for (ShortcutType type : ShortcutType.values()) {
			GestureStore.getInstance().addGesture(new GestureName(type, "my " + type,
					new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + type.ordinal()))), gesture(1));
		}
		main.findViewById(R.id.iv_plus).performClick();
		main.findViewById(R.id.iv_plus11).performClick();
		MainEdit edit = next(main, MainEdit.class);
		ActionBar bar = edit.getActionBar();
		assertEquals("Contacts", bar.getTabAt(1).getText());
		// Visiting tab 2 and returning to tab 0 shows the apps list after a switch; idling runs
		// the fragment transactions.
		bar.selectTab(bar.getTabAt(2));
		bar.selectTab(bar.getTabAt(0));
		ShadowLooper.idleMainLooper();
		ListView apps = edit.findViewById(android.R.id.list);
		assertEquals(1, apps.getCount());
		// GestureName.toString gives the label, "my " plus the type's name.
		assertEquals("my APPS", apps.getItemAtPosition(0).toString());
		// A tap deletes the shortcut; the rebuilt list is empty and shows the apps type's empty
		// text.
		apps.performItemClick(apps.getChildAt(0), 0, 0);
		assertEquals(0, apps.getCount());
		assertEquals("No app shortcuts", ((TextView) apps.getEmptyView()).getText().toString());
	}
}
