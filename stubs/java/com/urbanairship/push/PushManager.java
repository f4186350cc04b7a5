// Stand-in for the push service's SDK (Urban Airship): a plain stand-in
// that keeps its state on the device and takes pushes from broadcasts; it talks to no server. The push manager: its flags and tags are kept in preferences, and the channel id is made once
// and kept there too.
package com.urbanairship.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {

    public static final String ACTION_CHANNEL_UPDATED = "com.urbanairship.push.CHANNEL_UPDATED";
    public static final String EXTRA_CHANNEL_ID = "com.urbanairship.push.EXTRA_CHANNEL_ID";

    private final Context context;
    private final SharedPreferences preferences;

    public PushManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE);
    }

    public void setPushEnabled(boolean enabled) {
        preferences.edit().putBoolean("push_enabled", enabled).apply();
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean("user_notifications_enabled", enabled).apply();
    }

    public void setSoundEnabled(boolean enabled) {
        preferences.edit().putBoolean("sound_enabled", enabled).apply();
    }

    public void setVibrateEnabled(boolean enabled) {
        preferences.edit().putBoolean("vibrate_enabled", enabled).apply();
    }

    public void setTags(Set<String> tags) {
        preferences.edit().putStringSet("tags", new HashSet<String>(tags)).apply();
    }

    /** Makes the channel the first time and tells the app's receiver. */
    public void updateRegistration() {
        if (getChannelId() == null) {
            preferences.edit().putString("channel_id", UUID.randomUUID().toString()).apply();
        }
        context.sendBroadcast(new Intent(ACTION_CHANNEL_UPDATED).setPackage(context.getPackageName())
                .putExtra(EXTRA_CHANNEL_ID, getChannelId()));
    }

    public String getChannelId() {
        return preferences.getString("channel_id", null);
    }
}
