/*
 * Shows a full-screen, three-page pager of add-shortcut fragments for apps, contacts and sites,
 * with a sliding tab strip whose titles come from Titles. onCreate builds the adapter, shares it
 * and the pager through static fields on Universal, and binds the tab strip to the pager. onResume
 * shows a banner through a fresh AdRequestHandler.
 */
package com.draberex.builder.slidingtablayout;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import com.gestureshortcuts.fragments.AddAppShortcut;
import com.gestureshortcuts.fragments.AddContactShortcut;
import com.gestureshortcuts.fragments.AddSiteShortcut;

import calranix.gesture.lockscreen.gesturelock.AdRequestHandler;
import calranix.gesture.lockscreen.gesturelock.R;

public class Maintab extends FragmentActivity {

    int rowId;
    Cursor cursor;
    // Declaring Your View and Variables

    ViewPager viewPager ;
    AdRequestHandler adhandler ;
    SlidingTabLayout tabs;
    TextView titleView;
    /**
     * Titles are indexed by page position, so their order must match the cases in getItem and
     * their count must match PAGE_COUNT.
     */
    CharSequence Titles[]={"App","Contact","Site"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab);

        // Assiging the Sliding Tab Layout View
        tabs = findViewById(R.id.sliding_tabs);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Action Bar Title Changed
        titleView = findViewById(R.id.t1);
        Typeface tfTop = Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");
        titleView.setTypeface(tfTop);
        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width

        // Every tab gets the same indicator colour and the same divider colour, since neither
        // method uses its position.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.line_color);
            }

            @Override
            public int getDividerColor(int position) {
                return getResources().getColor(android.support.v7.appcompat.R.color.abc_background_cache_hint_selector_material_light);
            }
        });
        viewPager = findViewById(R.id.pager);
        // These static fields on Universal hold the adapter and the pager of the most recently
        // created Maintab.
        Universal.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(Universal.pagerAdapter);
        Universal.viewPager=viewPager;
        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new handler is made on each resume and shows the banner.
        adhandler = new AdRequestHandler(this);
        adhandler.show_banner();
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        final int PAGE_COUNT = 3;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Titles[position];
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every current page as removed whenever
            // notifyDataSetChanged is called, so all pages are detached and attached again instead
            // of being kept in place.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 each get a new fragment; any other position matches no case and
            // returns null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment =new AddAppShortcut();
                    break;
                case 1:
                    fragment =new AddContactShortcut();
                    break;
                case 2:
                    fragment =new AddSiteShortcut();
                    break;

            }

            return fragment ;
        }

    }
}
