/*
 * Process-wide startup that configures the image loader singleton and then starts the push service
 * with every notification option switched on. onCreate runs before any activity, so both are ready
 * when screens such as PhotoLarge fetch images or MainActivity reads the push channel id.
 */
package com.jaltarel.boutique;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.urbanairship.UAirship;

public class MainApplication extends Application {

    public static final String[] tabNames = {"Home", "Inbox"};

    public static void initImageLoader(Context context) {

        // For example, a 256 MB heap limit gives a cache budget of 32 MB.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);

        MemoryCache memoryCache;

        // Use 1/8th of the available memory for this memory cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            memoryCache = new LruMemoryCache(memoryCacheSize);
        } else {
            memoryCache = new LRULimitedMemoryCache(memoryCacheSize);
        }

        // LIFO processing loads the most recently requested images first, denying multiple sizes
        // keeps one decoded copy per image URI in memory, and disk cache files are named by the
        // MD5 hash of the URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .memoryCache(memoryCache)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());

        // takeOff has to run before the UAirship.shared() calls below; the enabler receives this
        // application.
        UAirship.takeOff(this, new AirshipPushEnabler(this));

        // Turns on push, user-visible notifications, sound and vibration on every launch,
        // overriding whatever was set before.
        UAirship.shared().getPushManager().setPushEnabled(true);
        UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
        UAirship.shared().getPushManager().setSoundEnabled(true);
        UAirship.shared().getPushManager().setVibrateEnabled(true);
    }
}
