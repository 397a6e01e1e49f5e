/*
 * Builds one clickable tab per ViewPager page and keeps the tabs' selected state in step with the
 * pager through a page change listener. From that state, onDraw paints an indicator under the
 * selected tab and a divider before each later tab. Set the even spread and the colorizer before
 * setViewPager and before drawing: tab widths are fixed when tabs are created, and onDraw calls
 * the colorizer for every tab.
 */
package com.draberex.builder.slidingtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs over a ViewPager, one per page title. The current page's tab is selected and underlined in
 * the indicator colour, with dividers between the tabs. A tap on a tab shows its page.
 */
public class SlidingTabLayout extends LinearLayout {
	public interface TabColorizer {
		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}

	private Paint paint = new Paint();
	private boolean distributeEvenly;
	private TabColorizer tabColorizer;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinearLayout skips onDraw when it has no background; this turns drawing on so the
		// indicator and dividers appear.
		setWillNotDraw(false);
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		this.tabColorizer = tabColorizer;
	}

	public void setViewPager(final ViewPager viewPager) {
		// Clears earlier tabs, so a second call rebuilds the strip instead of appending to it.
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 24, 24, 24);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 gives every tab an equal share of the strip; otherwise each
			// tab is as wide as its title.
			addView(tab, distributeEvenly ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
					: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		ViewPager.SimpleOnPageChangeListener selector = new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < getChildCount(); i++) {
					getChildAt(i).setSelected(i == position);
				}
				invalidate();
			}
		};
		viewPager.addOnPageChangeListener(selector);
		// Runs the selection once for the current page, so a tab is selected before any page
		// change happens.
		selector.onPageSelected(viewPager.getCurrentItem());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		for (int i = 0; i < getChildCount(); i++) {
			View tab = getChildAt(i);
			if (tab.isSelected()) {
				paint.setColor(tabColorizer.getIndicatorColor(i));
				// An 8 pixel bar along the bottom; with height 48 it covers y 40 to 48 across the
				// tab's width.
				canvas.drawRect(tab.getLeft(), height - 8, tab.getRight(), height, paint);
			}
			if (i > 0) {
				paint.setColor(tabColorizer.getDividerColor(i));
				// A 2 pixel line at the tab's left edge over the middle half of the height; with
				// height 48 it spans y 12 to 36.
				canvas.drawRect(tab.getLeft(), height / 4, tab.getLeft() + 2, height * 3 / 4, paint);
			}
		}
	}
}
