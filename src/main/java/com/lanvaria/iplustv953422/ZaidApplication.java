package com.lanvaria.iplustv953422;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps the application context so that SharedPref can reach its
 * preferences from anywhere.
 */
public class ZaidApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
