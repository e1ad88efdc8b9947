/*
 * Shows a fixed web page in a WebView, keeps link navigation inside it, and shows a progress
 * dialog while each page loads. When the page starts a download, a file name is derived from the
 * URL, Content-Disposition and MIME type. The user is asked to confirm, and on yes the URL is
 * queued with the system DownloadManager into the public Downloads directory. A receiver for
 * download completion is registered with the activity when the view is created; its handler does
 * nothing.
 */
package com.lanvaria.iplustv953422.fragment;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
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
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.lanvaria.iplustv953422.R;

public class EnglishPdfFragment extends Fragment implements View.OnClickListener {

    /**
     * Static, so each newInstance call overwrites it for every instance.
     */
    private static Context mContext;

    private WebView mWebview ;

    public static final String website = "http://www.library.example/category/eng-books/";
    public EnglishPdfFragment() {
        // Required empty public constructor
    }

    public static EnglishPdfFragment newInstance(Context context) {
        EnglishPdfFragment fragment = new EnglishPdfFragment();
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

        View rootView = inflater.inflate(R.layout.english_fragment, container, false);


        mWebview  = rootView.findViewById(R.id.web_view);
        mWebview.loadUrl(website);

        // Registered on the activity with ACTION_DOWNLOAD_COMPLETE, so onComplete is called when a
        // DownloadManager download finishes.
        getActivity().registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        setUpWebView();

        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
                // The guessed name is cut to the text after the last slash, so "a/b/report.pdf"
                // becomes "report.pdf". An empty name, "." or ".." becomes "downloadfile", so the
                // name never refers to the Downloads directory itself or its parent.
                fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
                if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                    fileName = "downloadfile";
                }
                Log.e("download",fileName+"---");
                // The dialog is built inside runOnUiThread, so it is created on the main thread
                // whichever thread delivers the download callback.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        new android.app.AlertDialog.Builder(getActivity())
                                .setMessage("Unable to view " + mimetype + ". Download the file instead?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                        // Lets the media scanner index the saved file.
                                        request.allowScanningByMediaScanner();
                                        // Keeps the system notification visible while downloading
                                        // and after completion.
                                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                                fileName);
                                        DownloadManager dManager = (DownloadManager) getActivity()
                                                .getSystemService(Context.DOWNLOAD_SERVICE);

                                        // The id returned by enqueue is not kept; progress is
                                        // reported only through the system notification.
                                        dManager.enqueue(request);

                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    }
                });
            }
        });

        return rootView;
    }
    /**
     * Written by the download listener and read when Yes is pressed, so the dialog saves under the
     * last guessed name.
     */
    String fileName;
    BroadcastReceiver onComplete=new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
        }
    };

    @Override
    public void onClick(View view) {

        view.getId();

    }


    private void setUpWebView() {

        mWebview.setWebViewClient(new WebViewClient() {
            // Null means no loading dialog is showing for the current page.
            ProgressDialog progressDialog;

            //If you will not use this method url links are opeen in new brower not in webview
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                // Returning true tells the WebView that the host handled the URL, after it was
                // loaded into this same view.
                return true;

            }

            //Show loader on url load
            public void onLoadResource(WebView view, String url) {

                // onLoadResource fires for every resource on a page; the null check keeps it to
                // one dialog per page load.
                if (progressDialog == null) {

                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            }
            public void onPageFinished(WebView view, String url) {
                try {
                    // If no resource load created a dialog, progressDialog is null here; the
                    // exception is caught and printed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // Reset so that the first resource of the next page opens a fresh dialog.
                        progressDialog = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        });
        mWebview.getSettings().setJavaScriptEnabled(true);

    }




    private void initViews(){



    }




    /**
     * Interface for listening a fragment interaction.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Callback contract for hosts that want a Uri from this fragment.
         */
        void onFragmentInteraction(Uri uri);
    }
}
