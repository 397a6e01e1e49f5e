package com.draberex.builder.slidingtablayout;

import android.support.v4.view.ViewPager;

/**
 * The add screen's pager and its adapter, which Maintab publishes for its pages.
 */
public class Universal {
	public static Maintab.TabPagerAdapter pagerAdapter;
	public static ViewPager viewPager;
}
