/*
 * Shows the contact screen: a static map image fetched from a fixed URL, text from the layout, and
 * two tap targets handled by the activity's own onClick. Tapping the map opens
 * LiveProgramActivity, and tapping share sends the first text view's content plus a maps link as
 * plain text.
 */
package com.lanvaria.iplustv953422.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.utility.Utility;

public class ContactUsActivity extends BaseActivity {
    ImageView ivMap, ivShare;
    /**
     * Static map request for a 600x300 PNG roadmap at zoom 15 with one red marker, loaded into
     * ivMap by AQuery.
     */
    String url = "https://maps.googleapis.com/maps/api/staticmap?center=19.191867,72.818493&zoom=15&scale=1&size=600x300&maptype=roadmap&format=png&visual_refresh=true&markers=size:mid%7Ccolor:0xff0000%7Clabel:1%7C19.191867,72.818493";

    TextView tvFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_contact_us);
        callToolbar("CONTACT US", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivMap = findViewById(R.id.iv_map);
        AQuery aQuery = new AQuery(this);
        aQuery.id(ivMap).image(url);
        // The activity itself is the listener, which relies on BaseActivity implementing
        // View.OnClickListener; onClick dispatches on the view id.
        ivMap.setOnClickListener(this);
        tvFirst = findViewById(R.id.tv_first_text);
        ivShare = findViewById(R.id.iv_share);
        ivShare.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first, then the id switch; ids other than the two
        // below are not handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_map:
                startActivityWithAnim(new Intent(this,LiveProgramActivity.class));
                break;
                case R.id.iv_share:

                    // An implicit ACTION_SEND with type text/plain lets the user pick any app that
                    // accepts shared text.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, tvFirst.getText().toString() + "\n\nhttps://goo.gl/maps/YSsnH8kWbgG2");
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                    break;
        }
    }
}
