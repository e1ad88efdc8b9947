package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.fragment.PlayListFragment;
import com.lanvaria.iplustv953422.utility.Utility;

/**
 * The dashboard's Programs screen: the toolbar over PlayListFragment, the program list. The
 * fragment loads when it is told it is visible, as a tab is; a program opens its playlist
 * (PlayListActivity).
 */
public class ProgramsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_programs);
        callToolbar("Programs", v -> finish());
        PlayListFragment fragment = PlayListFragment.newInstance(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_programs, fragment).commitNow();
        fragment.setUserVisibleHint(true);
    }
}
