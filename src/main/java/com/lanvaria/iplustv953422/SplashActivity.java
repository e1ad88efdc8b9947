/*
 * Runs the launch screen: it starts the registration service, fires two background POST requests
 * whose answers are stored through SharedPref, seeds a default playlist when none is stored, plays
 * a bundled intro video and then moves on to the dashboard. The network calls are fire-and-forget,
 * so the dashboard opens after 3.5 seconds whether or not they have answered, and their results
 * are written whenever they arrive. On a failed request the listeners only log, so this code
 * writes nothing.
 */
package com.lanvaria.iplustv953422;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.activity.DashboardActivity;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.fcm.RegistrationIntentService;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.SharedPref;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class SplashActivity extends BaseActivity {

    /**
     * POST endpoint whose JSON answer carries the short-clip and full-video ids read in
     * getChannelIds.
     */
    private String channelIdsUrl = "http://backend.example/iplus-admin/index.php/Service/channelIds";
    private Context mContext;
    /**
     * Per-attempt socket timeout of 60000 ms, which is 60 s, applied only to the live-stream
     * request.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 60000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Lets the layout draw behind the status bar; together with the transparent status bar on
        // API 21 and up, the intro video can fill the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Must be set before getChannelIds and getLiveStreamUrl run, since both build their Volley
        // queue from it.
        mContext = this;
        // Looked up here, before setVideo schedules the runnable that hides it.
        viewOverlay = findViewById(R.id.view_overlay);
        Intent registrationIntent = new Intent(this, RegistrationIntentService.class);
        startService(registrationIntent);

        getChannelIds();
        StartAnimations();
        // Seeding happens only when the stored playlist value is "0", ignoring case; any other
        // stored value is left as it is.
        String data = new SharedPref().getPlayListData();
        if (data.equalsIgnoreCase("0")) seedPlayListData();
        getLiveStreamUrl();

        setVideo();
        // Hands off after 3500 ms regardless of the network calls; finish() removes the splash so
        // Back from the dashboard does not return here.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // This method will be executed once the timer is over
                Intent launchIntent = new Intent(SplashActivity.this, DashboardActivity.class);
                startActivityWithAnim(launchIntent);
                finish();
            }
        }, 3500);
    }

    /**
     * Cover view above the video, hidden 400 ms after playback starts.
     */
    View viewOverlay;

    /**
     * Plays the packaged raw intro clip through an android.resource URI built from the package
     * name and resource id, then hides the overlay after 400 ms, so the overlay covers the video
     * view for its first 400 ms of playback.
     */
    private void setVideo() {
        VideoView videoview = findViewById(R.id.videoview);
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_intro);
        videoview.setVideoURI(uri);
        videoview.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewOverlay.setVisibility(View.GONE);
            }
        }, 400);

    }

    /**
     * Posts to channelIdsUrl and, when the JSON has a true status, stores response.sort_video_id
     * and response.full_video_id; optString gives an empty string for a missing key. A body that
     * is not JSON, or a missing response object, throws inside the try and is only printed.
     */
    private void getChannelIds() {
        StringRequest channelIdsRequest = new StringRequest(Request.Method.POST,
                channelIdsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                try {
                    JSONObject json = new JSONObject(response);
                    // A status that is missing or false skips both stores.
                    if (json.optBoolean("status")) {
                        JSONObject jsonObject = json.optJSONObject("response");
                        Log.e("response", jsonObject.optString("sort_video_id"));
                        new SharedPref().setShortClipId(jsonObject.optString("sort_video_id"));
                        new SharedPref().setFullVideosId(jsonObject.optString("full_video_id"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("Something went wrong!");
                error.printStackTrace();

            }
        });

        // Each call creates a new request queue from mContext; Volley delivers the listener
        // callbacks on the main thread.
        Volley.newRequestQueue(mContext).add(channelIdsRequest);
    }


    /**
     * Writes a fixed JSON document shaped like the program-list response (status, message and a
     * response array of four programs, each with id, name, sort order, image URL and playlist id),
     * so a playlist value exists on first launch.
     */
    private void seedPlayListData() {

        new SharedPref().setPlayListData("{\n" +
                "    \"status\": true,\n" +
                "    \"message\": \"Program Name list\",\n" +
                "    \"response\": [\n" +
                "        {\n" +
                "            \"program_name_id\": \"8\",\n" +
                "            \"program_name\": \"Haq Ki Pukar - All Episodes\",\n" +
                "            \"sort_order\": \"2\",\n" +
                "            \"image_url\": \"http://backend.example//iplus-admin/assets/program_image/HAQ KI PUKAAR 001.jpg\",\n" +
                "            \"id\": \"PLsF39TzFrYcVs8AIlgeq_ROT2UUQY8gO-\",\n" +
                "            \"created_at\": \"2017-09-27 17:23:49\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"program_name_id\": \"9\",\n" +
                "            \"program_name\": \"Aadam Ki Betiyaan - All Episode By Yusuf Karim\",\n" +
                "            \"sort_order\": \"9\",\n" +
                "            \"image_url\": \"http://backend.example//iplus-admin/assets/program_image/ADAM KI BETIYAN TITAL.jpg\",\n" +
                "            \"id\": \"PLsF39TzFrYcUc_D2p6ij3PbchrzU6vDz1\",\n" +
                "            \"created_at\": \"2017-09-27 17:25:19\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"program_name_id\": \"10\",\n" +
                "            \"program_name\": \"ilm o Amal - All Episode By Bilal Hasan\",\n" +
                "            \"sort_order\": \"10\",\n" +
                "            \"image_url\": \"http://backend.example//iplus-admin/assets/program_image/ILM O AMAL.jpg\",\n" +
                "            \"id\": \"PLsF39TzFrYcVrjVsFydZIjeZTQ44XIaEa\",\n" +
                "            \"created_at\": \"2017-09-27 17:26:32\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"program_name_id\": \"12\",\n" +
                "            \"program_name\": \"Paigham e Quran - All Episode By Tariq Mahmood\",\n" +
                "            \"sort_order\": \"11\",\n" +
                "            \"image_url\": \"http://backend.example//iplus-admin/assets/program_image/PAIGHAM E QURAN.jpg\",\n" +
                "            \"id\": \"PLsF39TzFrYcV0x6TOhnnlH0fBylGMfLAL\",\n" +
                "            \"created_at\": \"2017-09-27 17:36:53\"\n" +
                "        }\n" +
                "    ]\n" +
                "}");

    }


    /**
     * Posts to the live-stream endpoint and stores response.url with surrounding whitespace
     * trimmed. The inner catch handles a body that is not JSON; the outer catch takes anything
     * else, such as a null responseObject when the response key is missing.
     */
    private void getLiveStreamUrl() {
        StringRequest liveStreamUrlRequest = new StringRequest(Request.Method.POST,
                "http://backend.example/iplus-admin/index.php/Service/liveStreamUrl", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("response", response);
                try {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject responseObject = jsonObject.optJSONObject("response");
                        new SharedPref().setLiveStreamUrl(responseObject.optString("url").trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("Something went wrong!");
                error.printStackTrace();

            }
        });
        Volley.newRequestQueue(mContext).add(liveStreamUrlRequest);
        // Replaces the default retry policy: each attempt waits up to 60 s, with Volley's default
        // retry count and backoff multiplier.
        liveStreamUrlRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        MY_SOCKET_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void StartAnimations() {


    }

    /**
     * Builds the Retrofit service from ApiClient and enqueues getPosts("mumbai") asynchronously;
     * only the body of a successful response is logged, and failures are dropped.
     */
    private void demo() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<Object> call = apiInterface.getPosts("mumbai");

        call.enqueue(new Callback<Object>() {


            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {

                if (response.isSuccessful()) {

                    Log.e("response", response.body().toString());

                }


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });


    }
}
