/*
 * Keeps the running Application in a static field so code without a Context can reach one, and
 * registers the logger's debug observer at startup. getContext returns null until onCreate has
 * run.
 */
package com.oplus.location;

import android.app.Application;
import android.content.Context;

import app.util.LocationLogger;

/**
 * Application for Ols.
 */
public class OlsApplication extends Application {
    private static final String TAG = OlsApplication.class.getSimpleName();

    private static Application application;

    /**
     * Get the context.
     */
    public static Context getContext() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocationLogger.verbose(TAG, "created");
        application = this;
        LocationLogger.registerGpsDebugObserver(this.getApplicationContext());
    }
}
