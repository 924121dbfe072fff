package com.quarotor.branded;

import android.app.Application;

import com.quarotor.branded.helper.FontManager;

public class BrandedApplication extends Application {

    private static BrandedApplication instance;

    public static BrandedApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FontManager.init(this);
    }
}
