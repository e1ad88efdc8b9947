package com.lanvaria.iplustv953422.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.utility.JSONUtil;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started by the splash on every launch. Until the backend has accepted this device's push token,
 * it sends the stored token with the device id to addToken; on success it keeps the user id the
 * backend gives the device and marks the token registered, so later starts send nothing.
 */
public class RegistrationIntentService extends IntentService {

    private String addTokenUrl = "https://backend.example/iplus-admin/index.php/Service/addToken";

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!new SharedPref().isTokenRegistered()) {
            registerToken();
        }
    }

    /**
     * Only a status of "true", compared ignoring case, marks the token registered and stores
     * user_id. Network errors are ignored; the next start tries again.
     */
    private void registerToken() {
        JSONObject jsonObject = JSONUtil.getJSONObject("device_token", new SharedPref().getFcmKey(),
                "device_id", Utility.getDeviceId(this));
        Log.e("request", jsonObject.toString());
        JsonObjectRequest addTokenRequest = new JsonObjectRequest(Request.Method.POST, addTokenUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("fcm token", response.toString());
                if (response.optString("status").equalsIgnoreCase("true")) {
                    new SharedPref().setTokenRegistered(true);
                    try {
                        JSONObject responseObject = response.getJSONObject("response");
                        new SharedPref().setUserId(responseObject.optString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Volley.newRequestQueue(getApplicationContext()).add(addTokenRequest);
    }
}
