/*
 * Robolectric tests that set a solid window background on one activity, build c from that activity
 * through themeOn, and assert on the colours it reports and on how the adapter d draws its rows
 * and reacts to clicks. JUnit makes a new instance, and so a new activity, for each test method,
 * so a background set in one test does not carry into the other.
 */
package com.braintreepayments.cardform.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braintreepayments.cardform.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardFormViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The background is set first and only then is the value built from the activity; each call
     * builds anew, so each assertion below gets a result for its own colour.
     */
    private c themeOn(int background) {
        activity.getWindow().getDecorView().setBackground(new ColorDrawable(background));
        return c.a(activity);
    }

    @Test
    public void darkBackgroundGivesLightTextAndBack() {
        // Two dark backgrounds, pure black and rgb(20, 40, 90), must both give bt_white_87, and
        // white must give bt_black_87; expected values go through activity.getColor so they follow
        // the resource values.
        assertEquals(activity.getColor(R.color.bt_white_87), themeOn(Color.BLACK).a());
        assertEquals(activity.getColor(R.color.bt_black_87), themeOn(Color.WHITE).a());
        assertEquals(activity.getColor(R.color.bt_white_87), themeOn(Color.rgb(20, 40, 90)).a());
    }

    @Test
    public void dateListDrawsSelectedAndDisabledPositionsAndReportsClicks() {
        c theme = themeOn(Color.WHITE);
        d adapter = new d(activity, theme, Arrays.asList("01", "02", "03"));
        // Position 1 is passed as the single int and positions 1 and 2 as the list; the checks
        // below expect 1 still enabled with a ShapeDrawable background, and 2 disabled.
        adapter.a(1);
        adapter.a(Arrays.asList(1, 2));
        // A one-element array lets the anonymous listener write the clicked position back; -1
        // means no click has arrived yet.
        final int[] clicked = {-1};
        adapter.a(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                clicked[0] = position;
            }
        });
        FrameLayout parent = new FrameLayout(activity);

        // Each getView call passes a null convertView, so no row is handed a view already drawn
        // for another position.
        TextView selected = (TextView) adapter.getView(1, null, parent);
        assertTrue(selected.getBackground() instanceof ShapeDrawable);
        assertTrue(selected.isEnabled());
        assertEquals(theme.b(), selected.getCurrentTextColor());

        TextView disabled = (TextView) adapter.getView(2, null, parent);
        assertFalse(disabled.isEnabled());
        assertEquals(theme.c(), disabled.getCurrentTextColor());

        TextView plain = (TextView) adapter.getView(0, null, parent);
        assertTrue(plain.isEnabled());
        assertEquals(theme.a(), plain.getCurrentTextColor());
        // Clicking the row itself must reach the listener with position 0 and move
        // selectedPosition from 1 to 0.
        plain.performClick();
        assertEquals(0, clicked[0]);
        assertEquals(0, adapter.selectedPosition);
    }
}
