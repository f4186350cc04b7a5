package com.jaltarel.boutique;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.a.a.b.g_2;
import com.urbanairship.UAirship;

public class MainApplication extends Application {

    public static final String[] tabNames = {"Home", "Inbox"};

    public static void initImageLoader(Context context) {

        // This is one eighth of the maximum heap, in bytes. For example, a 256 MB heap gives
        // 33554432.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);

        com.a.a.a.b.c memoryCache;

        // Use 1/8th of the available memory for this memory cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            memoryCache = new com.a.a.a.b.a.c(memoryCacheSize);
        } else {
            memoryCache = new com.a.a.a.b.a.b(memoryCacheSize);
        }

        com.a.a.b.h config = new com.a.a.b.j(context)
                .a(3)
                .a(memoryCache)
                .a()
                .a(new com.a.a.a.a.b.c())
                .a(com.a.a.b.a.h.LIFO)
                .b();
        // This runs from Application.onCreate, so the configuration exists before any activity
        // loads an image.
        g_2.a().a(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());

        UAirship.takeOff(this, new AirshipPushEnabler(this));

        UAirship.shared().getPushManager().setPushEnabled(true);
        UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
        UAirship.shared().getPushManager().setSoundEnabled(true);
        UAirship.shared().getPushManager().setVibrateEnabled(true);
    }
}
