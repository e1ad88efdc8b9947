/*
 * Hosts a two-tab pager of course videos and notes under a toolbar whose navigation click finishes
 * the activity. init wires a ViewPager to an inner FragmentPagerAdapter and then hands the pager
 * to the tab strip, which reads the tab count and titles from that adapter. The adapter builds
 * CourseFragment for tab 0 and NotesFragment for tab 1, and passes mContext to both.
 */
package com.lanvaria.iplustv953422.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.fragment.CourseFragment;
import com.lanvaria.iplustv953422.fragment.NotesFragment;

import java.util.ArrayList;

public class CourserActivity extends BaseActivity {
    private Context mContext;
    private FragmentManager fragmentManager;
    ViewPager mViewPager;
    PagerSlidingTabStrip pstTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courser);
        // Set before init so that the adapter's getItem has a context to pass to the fragments.
        mContext = this;
        callToolbar("COURSES", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }

    private void init() {
        mViewPager = findViewById(R.id.vp_courses);
        pstTab = findViewById(R.id.pst_courses);
        fragmentManager = getSupportFragmentManager();
        mViewPager.setAdapter(new SampleFragmentPagerAdapter(fragmentManager));
        // Keeps one page on each side of the current one, so with two tabs both fragments stay
        // alive while swiping.
        mViewPager.setOffscreenPageLimit(1);
        // Must follow setAdapter, since the strip builds its tabs from the pager's adapter.
        pstTab.setViewPager(mViewPager);
    }

    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

        private String tabTitles[] = new String[]{"Videos", "NOtes"};
        private ArrayList<String> list;


        public SampleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            Log.v("count",""+tabTitles.length);
            return tabTitles.length;
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
         * fragment for the position. Positions run from 0 to getCount() - 1, which is 0 or 1 here,
         * so the null default is not reached.
         */
        @Override
        public Fragment getItem(int position) {
            Log.e("fragmentCalled", position + "--");
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = CourseFragment.newInstance(mContext);
                    break;
                case 1:
                    fragment = NotesFragment.newInstance(mContext);
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Log.v("tittle",""+tabTitles[position]);
            return tabTitles[position];
        }
    }
}
