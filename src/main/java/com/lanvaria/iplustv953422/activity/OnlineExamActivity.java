/*
 * Shows the online exam layout under a toolbar titled "ONLINE EXAM", whose back action finishes
 * the activity; it has no other logic.
 */
package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;

/*this activity is used for the online exam */

public class OnlineExamActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam);

        callToolbar("ONLINE EXAM", v -> {
            finish();
        });
    }
}
