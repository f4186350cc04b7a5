/*
 * Chooses a light or dark text palette for an Activity from the brightness of its window
 * background and resolves the actual color values. The static a reads the background color,
 * computes a weighted grayscale value, picks LIGHT or DARK, then writes four resolved colors onto
 * that constant, which the four getters return. The colors live on the shared enum constant, so
 * each call to a overwrites them for every holder, and a constant's getters return 0 until a has
 * picked it.
 */
package com.braintreepayments.cardform.a;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.braintreepayments.cardform.R;

public enum c {
    /**
     * Arguments are the primary, inverse and hint color resources; the inverse one is used only
     * when the theme does not resolve textColorPrimaryInverse.
     */
    LIGHT(R.color.bt_black_87, R.color.bt_white_87, R.color.bt_black_38), DARK(R.color.bt_white_87, R.color.bt_black_87, R.color.bt_white_38);

    private final int primaryTextResId;
    private final int inverseTextResId;
    private final int hintResId;

    private int primaryTextColor;
    private int inverseTextColor;
    private int hintColor;
    private int accentColor;

    c(int primaryTextResId, int inverseTextResId, int hintResId) {
        this.primaryTextResId = primaryTextResId;
        this.inverseTextResId = inverseTextResId;
        this.hintResId = hintResId;
    }

    public static c a(Activity activity) {
        // White is assumed when the background is not a ColorDrawable or cannot be read; any
        // exception here is swallowed.
        int defaultColor = activity.getResources().getColor(R.color.bt_white);
        try {
            Drawable drawable = activity.getWindow().getDecorView().getRootView().getBackground();
            if (drawable instanceof ColorDrawable) {
                defaultColor = ((ColorDrawable) drawable).getColor();
            }
        } catch (Exception ignored) {}

        int red = Color.red(defaultColor);
        int green = Color.green(defaultColor);
        int blue = Color.blue(defaultColor);

        // The weights sum to 1, so gray 128 on every channel gives exactly 128 and counts as
        // bright, while white gives 255.
        double grayscale = 0.2126 * red + 0.7152 * green + 0.0722 * blue;

        c theme;
        // Bright backgrounds (128 and up) get LIGHT, whose text is dark; dark backgrounds get
        // DARK, the light text colors.
        if (grayscale >= 128) {
            theme = LIGHT;
        } else {
            theme = DARK;
        }

        theme.primaryTextColor = activity.getResources().getColor(theme.primaryTextResId);
        // Inverse and accent colors prefer the Activity theme's attributes, falling back to the
        // enum's resource or bt_blue.
        theme.inverseTextColor = getThemeColor(activity, "textColorPrimaryInverse", theme.inverseTextResId);
        theme.hintColor = activity.getResources().getColor(theme.hintResId);
        theme.accentColor = getThemeColor(activity, "colorAccent", R.color.bt_blue);

        return theme;
    }

    /**
     * Looks the attribute up by name in the app's package and returns its resolved data when the
     * theme has it; an unresolved attribute or any exception yields the fallback resource color.
     */
    private static int getThemeColor(Activity activity, String attributeName, int fallback) {
        TypedValue value = new TypedValue();

        try {
            int attr = activity.getResources().getIdentifier(attributeName, "attr", activity.getPackageName());
            if (activity.getTheme().resolveAttribute(attr, value, true)) {
                return value.data;
            }
        } catch (Exception e) {
            return activity.getResources().getColor(fallback);
        }

        return activity.getResources().getColor(fallback);
    }

    public int a() {
        return primaryTextColor;
    }

    public int b() {
        return inverseTextColor;
    }

    public int c() {
        return hintColor;
    }

    public int d() {
        return accentColor;
    }
}
