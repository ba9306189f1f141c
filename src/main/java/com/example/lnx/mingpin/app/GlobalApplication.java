package com.example.lnx.mingpin.app;

import android.app.Application;

/**
 * The application object, kept so that code without a Context (network check, preferences) can
 * reach it.
 */
public class GlobalApplication extends Application {

    private static GlobalApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static GlobalApplication getInstance() {
        return instance;
    }
}
