/*
 * Loads the gallery's image list with one Volley GET, decodes the response array with Gson into
 * Gallery objects and shows them in a three-column grid. A grid tap calls back onGalleryItemClick,
 * which builds a fresh pager adapter over the same list and shows the pager at that position. The
 * pager hands image URLs to shareImage. The hardware Back key and the toolbar both go through
 * onBackPressed, which hides the pager before it lets the screen close.
 */
package com.lanvaria.iplustv953422.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.adapter.GalleryAdapter;
import com.lanvaria.iplustv953422.adapter.GalleryListAdapter;
import com.lanvaria.iplustv953422.liteners.GalleryItemClickListener;
import com.lanvaria.iplustv953422.liteners.ShareImageListener;
import com.lanvaria.iplustv953422.model.Gallery;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.Utility;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The gallery's images in a grid. A tap opens the full-screen pager at that image, with its zoom,
 * share, save and WhatsApp buttons; Back closes the pager first, then the screen.
 */
public class GalleryActivity extends BaseActivity implements GalleryItemClickListener, ShareImageListener {

    private String url = "http://backend.example/iplus-admin/index.php/Service/galleryImages";
    RecyclerView rvGallery;
    ViewPager vpGallery;
    GalleryListAdapter galleryListAdapter;
    /**
     * Starts empty, so the grid shows nothing until the response arrives. A successful response
     * replaces the whole list rather than adding to it.
     */
    ArrayList<Gallery> galleryArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_gallery);
        callToolbar("Images", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rvGallery = findViewById(R.id.rv_gallery);
        vpGallery = findViewById(R.id.vp_gallery);
        // Three images per row.
        rvGallery.setLayoutManager(new GridLayoutManager(this, 3));
        galleryListAdapter = new GalleryListAdapter(galleryArrayList, this, this);
        rvGallery.setAdapter(galleryListAdapter);
        // Requested once from onCreate; nothing here reloads the list later.
        galleryImages();
    }

    private void galleryImages() {
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response.optString("status").equalsIgnoreCase("true")) {
                            // The field is reassigned, not filled. The grid gets the new list
                            // through setList, and pager adapters built later read this same
                            // field, so the grid and the pager use the same order. The position
                            // from a grid tap therefore picks the same image in the pager.
                            galleryArrayList = new Gson().fromJson(response.optJSONArray("response").toString(),
                                    new TypeToken<ArrayList<Gallery>>() {
                                    }.getType());
                            galleryListAdapter.setList(galleryArrayList);
                        } else {
                            // Shows the server's own message. If the response has no message,
                            // optString gives an empty string.
                            DialogUtils.showOkWithMessageDissmiss(GalleryActivity.this, response.optString("message"));
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored, and the grid stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    @Override
    public void onGalleryItemClick(Gallery feature, int pos) {
        // A new adapter is built on every tap, over whatever list the field holds at that moment.
        vpGallery.setAdapter(new GalleryAdapter(this, galleryArrayList, this));
        // false jumps straight to the tapped image without a scroll animation through the earlier
        // pages.
        vpGallery.setCurrentItem(pos, false);
        vpGallery.setVisibility(View.VISIBLE);
    }

    /**
     * The pager hands over the image's URL, which is shared as text.
     */
    @Override
    public void shareImage(String filePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, filePath);
        startActivity(Intent.createChooser(intent, "Share with"));
    }

    @Override
    public void onBackPressed() {
        // While the pager is showing, Back only hides it and leaves the grid in place. The next
        // Back then closes the screen.
        if (vpGallery.getVisibility() == View.VISIBLE) {
            vpGallery.setVisibility(View.GONE);
        } else {
            finishActivityWithAnim();
        }
    }
}
