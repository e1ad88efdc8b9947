/*
 * Fills the shared activity_info layout: the toolbar gets its title and a back action that
 * finishes the screen, and tv_info gets the social media text resource.
 */
package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.utility.Utility;

/**
 * Static screen about the channel's social media. The toolbar's back action closes it.
 */
public class SocialMediaAcitvity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        // The same layout serves SupportUsActivity; only the toolbar title and the text in tv_info
        // differ.
        setContentView(R.layout.activity_info);
        callToolbar("Social Media", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_info)).setText(R.string.info_social_media);
    }
}
