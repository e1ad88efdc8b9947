package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;

/**
 * The live program screen that the contact screen's map opens: its title and one text.
 */
public class LiveProgramActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_program);
        callToolbar("LIVE PROGRAM", v -> finish());
    }
}
