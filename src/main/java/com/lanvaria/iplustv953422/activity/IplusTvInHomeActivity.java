/*
 * Fills the shared activity_info layout with the in-home viewing text under the toolbar titled
 * "iPlus TV In Home".
 */
package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.utility.Utility;

/**
 * Static screen on watching the channel at home. The toolbar's back action closes it.
 */
public class IplusTvInHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_info);
        // The back arrow and title live in the toolbar included by activity_info, so this call
        // must follow setContentView.
        callToolbar("iPlus TV In Home", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_info)).setText(R.string.info_in_home);
    }
}
