/*
 * Shows PDF notes in two swipeable tabs, English and Urdu, and asks for external-storage write
 * permission on start. onCreate sets up the toolbar, then init links the ViewPager to
 * SampleFragmentPagerAdapter and the tab strip, and then the permission check runs. The static
 * checkPermission and requestPermission helpers take the permission name, context and activity as
 * arguments, so they hold no state from this screen.
 */
package com.lanvaria.iplustv953422.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.fragment.EnglishPdfFragment;
import com.lanvaria.iplustv953422.fragment.UrduPdfFragment;

import java.util.ArrayList;

public class PdfActivity extends BaseActivity {
    /**
     * Request code passed to ActivityCompat.requestPermissions; the system's answer comes back to
     * this activity tagged with 101.
     */
    private static final int PERMISSION_REQUEST_CODE_STORAGE = 101;
    ViewPager mViewPager;
    PagerSlidingTabStrip pstTab;
    private Context mContext;
    private FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        mContext=this;

        callToolbar("PDF NOTES", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();

        checkStoragePermission();

    }

    private void init()
    {
        mViewPager=findViewById(R.id.vp_pdf);
        pstTab=findViewById(R.id.pst_pdf);

        fragmentManager=getSupportFragmentManager();
        mViewPager.setAdapter(new SampleFragmentPagerAdapter(fragmentManager));
        // With only two pages, a limit of 1 keeps both fragments alive while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(1);
        // The strip reads its labels from the adapter's getPageTitle, so the adapter must already
        // be set on the pager.
        pstTab.setViewPager(mViewPager);
    }

    private void checkStoragePermission()
    {
        if(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,mContext,PdfActivity.this)) {
            Log.d("Location:","checkPermission true");
        } else {
            Log.d("Location:","checkPermission false");
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,PERMISSION_REQUEST_CODE_STORAGE,getApplicationContext(),PdfActivity.this);
        }

    }

    /**
     * Returns true only when the permission is already granted; it never prompts the user.
     */
    public static boolean checkPermission(final String permission, final Context context,final Activity act) {
        if(ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED){
            Log.d("Location:","checkPermission true");
            return true;
        }
        else {
            Log.d("Location:","checkPermission false");
            return false;
        }
    }

    public static void requestPermission(final String permission,final int code, Context context,final Activity act){
        // When the system reports that a rationale should be shown, only a toast appears and no
        // request is made. Otherwise the system permission dialog opens with the given code.
        if (ActivityCompat.shouldShowRequestPermissionRationale(act,permission)){
            Log.d("requestPermission:","requestPermission true");
            Toast.makeText(context, "GPS permission allows us to access location data. Please allow in App Settings for additional functionality.",
                    Toast.LENGTH_LONG).show();
        } else {
            Log.d("requestPermission:","requestPermission false");
            ActivityCompat.requestPermissions(act,new String[]{permission},code);
        }

    }

    /**
     * Maps pager positions to fragments: position 0 builds the English fragment and 1 the Urdu
     * one. The tab count and titles both come from tabTitles, so index 0 is titled "ENGLISH".
     */
    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter
    {

        private String tabTitles[] = new String[] { "ENGLISH","URDU" };
        private ArrayList<String> list;

        public SampleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            Log.v("count",""+tabTitles.length);
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position other than 0 or 1. getCount returns 2, so the pager only
            // asks for those two.
            Fragment fragment = null;
            Log.e("fragmentCalled",""+position+"--");

            switch (position)
            {
                case 0:
                    fragment=EnglishPdfFragment.newInstance(mContext);
                    break;
                case 1:

                    fragment=UrduPdfFragment.newInstance(mContext);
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
