package com.lanvaria.iplustv953422.activity.base;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.utility.Utility;

/**
 * Base of the app's screens: the shared toolbar (layout toolbar.xml, included by each screen) and
 * the animated screen changes.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shows the title in the toolbar; a tap on its back arrow calls the given listener.
     */
    public void callToolbar(String title, View.OnClickListener backListener) {
        TextView tvTitle = findViewById(R.id.tv_title_toolbar);
        tvTitle.setText(title);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(backListener);
    }

    /**
     * Colours the toolbar with the current theme's colour.
     */
    public void setToolbarBackgroundColor() {
        Utility.changeUi(this, findViewById(R.id.toolbar));
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public void finishActivityWithAnim() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
    }
}
