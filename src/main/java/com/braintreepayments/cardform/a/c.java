package com.braintreepayments.cardform.a;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Text color scheme picked from the brightness of the window background.
 */
public enum c {
    LIGHT(com.braintreepayments.cardform.f.bt_black_87, com.braintreepayments.cardform.f.bt_white_87, com.braintreepayments.cardform.f.bt_black_38), DARK(com.braintreepayments.cardform.f.bt_white_87, com.braintreepayments.cardform.f.bt_black_87, com.braintreepayments.cardform.f.bt_white_38);

    private final int c;
    private final int d;
    private final int e;

    private int f;
    private int g;
    private int h;
    private int i;

    c(int primaryTextResId, int inverseTextResId, int hintResId) {
        this.c = primaryTextResId;
        this.d = inverseTextResId;
        this.e = hintResId;
    }

    public static c a(Activity activity) {
        // White is used when the background is not a plain color or can't be read.
        int white = activity.getResources().getColor(com.braintreepayments.cardform.f.bt_white);
        int defaultColor = white;
        try {
            Drawable drawable = activity.getWindow().getDecorView().getRootView().getBackground();
            if (drawable instanceof ColorDrawable) {
                defaultColor = ((ColorDrawable) drawable).getColor();
            }
        } catch (Exception ignored) {}

        int red = Color.red(defaultColor);
        int green = Color.green(defaultColor);
        int blue = Color.blue(defaultColor);

        // Weighted luminance from 0 to 255; white gives 255 and black gives 0.
        double grayscale = 0.2126 * red + 0.7152 * green + 0.0722 * blue;

        c theme;
        // Bright backgrounds (128 and up) get LIGHT, whose text is dark; dark backgrounds get
        // DARK, the light text colors.
        if (grayscale >= 128) {
            theme = LIGHT;
        } else {
            theme = DARK;
        }

        // Colors are stored on the shared enum constant, so each call overwrites them for every
        // holder of that constant.
        theme.f = activity.getResources().getColor(theme.c);
        theme.g = a(activity, "textColorPrimaryInverse", theme.d);
        theme.h = activity.getResources().getColor(theme.e);
        theme.i = a(activity, "colorAccent", com.braintreepayments.cardform.f.bt_blue);

        return theme;
    }

    /**
     * Resolves a theme attribute by name in the app package. Falls back to the given color
     * resource if the attribute is unresolved or the lookup throws.
     */
    private static int a(Activity activity, String attributeName, int fallback) {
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
        return f;
    }

    public int b() {
        return g;
    }

    public int c() {
        return h;
    }

    public int d() {
        return i;
    }
}
