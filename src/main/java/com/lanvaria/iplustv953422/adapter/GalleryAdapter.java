/*
 * Supplies the pages of a ViewPager, one per Gallery entry. Each page shows the image from that
 * entry's URL, loaded by Picasso into a zoomable view. Its buttons hand the URL to the
 * ShareImageListener, to ShareUtils for two social services, or to a plain-text send intent for a
 * messaging app. The save button downloads the image once storage write permission is granted.
 * instantiateItem inflates a page and adds it to the container, and destroyItem removes it again.
 * The context is used to show dialogs and toasts and to start activities, and it is cast to
 * Activity when asking for permission.
 */
package com.lanvaria.iplustv953422.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.androidquery.AQuery;
import com.artjimlop.altex.AltexImageDownloader;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.liteners.ShareImageListener;
import com.lanvaria.iplustv953422.model.Gallery;
import com.lanvaria.iplustv953422.utility.ShareUtils;
import com.lanvaria.iplustv953422.utility.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class GalleryAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<Gallery> list;

    ShareImageListener shareImageListener;

    AQuery aq;
    private ProgressDialog mProgressDialog;

    /**
     * Pass an Activity as the context, since requestPermission casts it to Activity.
     */
    public GalleryAdapter(Context context, ArrayList<Gallery> list, ShareImageListener shareImageListener) {
        this.list = list;
        this.context = context;
        aq = new AQuery(context);
        this.shareImageListener = shareImageListener;
        initDialog();

    }

    private void initDialog() {
        mProgressDialog = new ProgressDialog(context);
    }

    @Override
    public int getCount() {
        // list must not be null; the ViewPager asks for the count before any page is built.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so the key is compared directly
        // with the view. The root of item_gallery must be a FrameLayout for this cast and the one
        // in destroyItem.
        return view == ((FrameLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_gallery, container, false);
        final ImageView save = (ImageView) itemView.findViewById(R.id.iv_save);
        final TouchImageView fullImage = (TouchImageView) itemView.findViewById(R.id.tiv_full_screen);
        final ImageView whatsapp = (ImageView) itemView.findViewById(R.id.iv_whatsapp);
        final ImageView facebook = (ImageView) itemView.findViewById(R.id.iv_facebook);
        final ImageView twitter = (ImageView) itemView.findViewById(R.id.iv_twitter);
        ImageView share=(ImageView) itemView.findViewById(R.id.iv_share);

        // Picasso loads the image in the background and fills the view when it arrives.
        Picasso.get().load(list.get(position).getUrl()).into(fullImage);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener decides how the image is shared; only the URL is passed.
                shareImageListener.shareImage( list.get(position).getUrl());
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ShareUtils receives the context, a label string and the image URL.
                ShareUtils.shareTwitter(context, "twitter",list.get(position).getUrl());
            }
        });



        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same URL goes to the second share helper, with a different label.
                ShareUtils.shareFacebook(context, "iplus",list.get(position).getUrl());

            }
        });


        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareOnWhatsapp(list.get(position).getUrl());

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If permission is missing, the system request is started and nothing is
                // downloaded. The user has to tap save again after granting it, because the result
                // is not handled here.
                if (requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downloadImage(list.get(position).getUrl());
                }            }
        });
        // PagerAdapter requires the page to be added to the container before instantiateItem
        // returns.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it clears that page.
        container.removeView((FrameLayout) object);
    }

    /**
     * Writes the bitmap to a file in the external storage root, named by the current time in
     * milliseconds, compressed as JPEG at quality 90. The progress dialog is dismissed and a toast
     * is shown only after the stream closes; on an exception the stack trace is printed instead.
     */
    private void saveImage(Bitmap finalBitmap) {

        File file = new File(Environment.getExternalStorageDirectory()
                + File.separator + System.currentTimeMillis() + ".png");
        try {
            Log.i("saveImage", "" + file);
            file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, ostream);
            ostream.flush();
            ostream.close();
            mProgressDialog.dismiss();
            Toast.makeText(context, "Download image successfully", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a spinner the user cannot cancel; saveImage dismisses it when a save succeeds.
     */
    protected void showLoading(String message) {
        mProgressDialog.setMessage(message);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }


    private void shareOnWhatsapp(String url) {
        PackageManager pm = context.getPackageManager();


        try {
            // The image URL is shared as plain text, not as an attached image.
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");

            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT, url);
            // A chooser is shown even though the intent is limited to one package.
            context.startActivity(Intent.createChooser(waIntent, "Share with"));

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, "Please install whatsapp app", Toast.LENGTH_LONG)
                    .show();

        }
    }

    /**
     * Returns the grant state as it is now. When permission is missing, the request is started
     * with code 52 and false is returned at once, without waiting for the user. The answer goes to
     * the Activity's permission callback.
     */
    public boolean requestPermission(String permission) {
        boolean isGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            ActivityCompat.requestPermissions(
                    (Activity) context,
                    new String[]{permission},
                    52);
        }
        return isGranted;
    }

    private void downloadImage(String url) {

        // The URL and the name "iplustv" are handed to AltexImageDownloader, which does the
        // download and the write.
        AltexImageDownloader.writeToDisk(context, url, "iplustv");

    }
}
