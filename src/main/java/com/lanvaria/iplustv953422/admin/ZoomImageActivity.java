/*
 * Shows one image from the intent's "image" extra in a zoomable view, with the "name" extra as the
 * toolbar title. Glide loads the URL with the user icon as both placeholder and error image. If
 * the extra is missing, only a short toast appears and the view stays empty.
 */
package com.lanvaria.iplustv953422.admin;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.utility.TouchImageView;

public class ZoomImageActivity extends BaseActivity {

    TouchImageView imageView;
    Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        imageView = findViewById(R.id.img);


        callToolbar(getIntent().getStringExtra("name"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String imageUrl = getIntent().getStringExtra("image");
        if (imageUrl != null) {
            uri = Uri.parse(imageUrl);
            // Glide shows the user icon while the image loads and keeps it if the load fails.
            Glide.with(this).load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_user).error(R.drawable.ic_user))
                    .into(imageView);
            // Zoom is capped at four times and is set only when an image URL was supplied.
            imageView.setMaxZoom(4f);
        } else
            Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();

    }
}
