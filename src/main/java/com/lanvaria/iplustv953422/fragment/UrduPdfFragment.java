/*
 * Loads a fixed web page into a WebView, keeps link navigation inside that WebView, and turns any
 * download the page starts into a Yes/No dialog that passes the file to the system
 * DownloadManager. onCreateView inflates the layout, starts loading the page, registers a
 * download-complete receiver on the host activity, and installs the WebView client and the
 * download listener. The listener saves the file name in a field, and the dialog's Yes handler
 * reads that field later, so the two steps share state.
 */
package com.lanvaria.iplustv953422.fragment;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.lanvaria.iplustv953422.R;

/**
 * Shows the Urdu books page in a WebView and offers to download files it links to.
 * Use the {@link UrduPdfFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UrduPdfFragment extends Fragment implements View.OnClickListener {
    private WebView mWebview;
    /**
     * Static, so every instance of this fragment shares it, and each newInstance call replaces it.
     */
    private static Context mContext;
    /**
     * Set in onDownloadStart and read when the user taps Yes. A second download that starts before
     * the first dialog is answered overwrites it, and both requests then use the newer name.
     */
    String fileName;
    private String website = "http://www.islamsmessage.com/category/urdu-books/";


    public UrduPdfFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided context.
     *
     * @return A new instance of fragment UrduPdfFragment.
     */
    public static UrduPdfFragment newInstance(Context context) {
        // No arguments Bundle is attached. The only thing passed in is the context, and it goes
        // into the static field.
        UrduPdfFragment fragment = new UrduPdfFragment();
        mContext = context;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated layout must contain a view with id web_view, because the next line looks it
        // up without a null check.
        View view = inflater.inflate(R.layout.english_fragment, container, false);
        mWebview = view.findViewById(R.id.web_view);
        mWebview.loadUrl(website);
        // The receiver is registered on the activity rather than the fragment, so it stays tied to
        // the activity's context.
        getActivity().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        setUpWebView();


        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent,
                                        String contentDisposition, final String mimetype,
                                        long contentLength) {
                // Takes everything after the last '/' as the file name. For ".../books/a.pdf" it
                // gives "a.pdf". A URL ending in '/' gives an empty name. With no '/' at all,
                // lastIndexOf returns -1, so the whole URL becomes the name.
                fileName = url.substring(url.lastIndexOf('/') + 1);
                Log.e("download", fileName + "---");


                // Runs the dialog on the UI thread, because dialogs must be built and shown there.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        new AlertDialog.Builder(getActivity()).setMessage("Unable to view " + mimetype + ". Download the file instead?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                final DownloadManager.Request request = new DownloadManager.Request(
                                        Uri.parse(url));

                                // Lets the media scanner index the finished file. The notification
                                // stays visible after the download completes.
                                request.allowScanningByMediaScanner();
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                // Saves to the public Downloads directory under the name taken
                                // from the URL.
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                                DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                dm.enqueue(request);


                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            // Choosing No only closes the dialog, and nothing is queued.
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        }).show();

                    }
                });

            }
        });


        return view;
    }

    /* Receives the download-complete broadcast */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /*Interface for fragment interaction with other fragments*/
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private void initViews() {


    }


    /**
     * Makes every link load inside this same WebView and turns on JavaScript for the page.
     */
    private void setUpWebView() {

        mWebview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps navigation in the app instead of
                // handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            public void onLoadResource(WebView view, String url) {

            }
        });
        mWebview.getSettings().setJavaScriptEnabled(true);
    }

}
