/*
 * Shows one YourLeagueFragment inside a ViewPager under a "League" toolbar whose back action
 * closes the screen. The tab strip is linked to the pager but hidden, so no page titles are shown.
 */
package com.lanvaria.iplustv953422.admin;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.fragment.YourLeagueFragment;
import com.lanvaria.iplustv953422.utility.Utility;

public class NewLeagueActivity extends BaseActivity {

    ViewPager vp_pager;
    TabLayout tv_tab_league;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_new_league);
        init();
    }

    private void init() {
        callToolbar("League", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vp_pager = findViewById(R.id.vp_pager);
        tv_tab_league = findViewById(R.id.tv_tab_league);
        // Hidden even though it is linked to the pager below, so the titles from getPageTitle are
        // never displayed.
        tv_tab_league.setVisibility(View.GONE);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        vp_pager.setAdapter(adapter);
        tv_tab_league.setupWithViewPager(vp_pager);

        
    }
    /**
     * Because getCount returns 1, the pager asks for position 0 only. Raising the count past 1
     * would need getItem to return a fragment for the new positions instead of null.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new YourLeagueFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Title for position 1 exists, but with a count of 1 that page is never built.
            if (position == 0) {
                return "Your League";
            }
            if (position == 1) {
                return "All League";
            }
            return null;

        }


    }
}
