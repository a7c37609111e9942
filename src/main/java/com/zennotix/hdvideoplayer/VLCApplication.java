package com.zennotix.hdvideoplayer;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * The application: gives the code that has no context of its own the app's context and
 * resources.
 */
public class VLCApplication extends Application {

    private static VLCApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static VLCApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }
}
