/*
 * Shows a static profile page from its layout under a titled toolbar; the toolbar's navigation
 * click finishes the activity and returns to the previous screen.
 */
package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;

public class AboutZaidPatelAcitivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_zaid_patel_acitivity);

        callToolbar("Alex Rahman", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
