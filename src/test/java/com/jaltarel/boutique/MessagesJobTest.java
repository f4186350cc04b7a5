/*
 * Tests push messages handled through the Airship library. Pushes are simulated by broadcasting
 * intents to the app. The test checks the inbox indicator text in the main layout and then the
 * message centre that replaces the main menu. A second, opened push leads through MainActivity to
 * a new Accueil that shows the message centre.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class MessagesJobTest extends AppTestBase {

    /**
     * Broadcasts an intent with the rich push id and alert extras, then idles the main looper so
     * the receivers run before this returns.
     */
    static void push(String action, String id, String alert) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .putExtra(PushMessage.EXTRA_RICH_PUSH_ID, id).putExtra(PushMessage.EXTRA_ALERT, alert));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts shown under that view. */
    static String texts(View view) {
        // The tree is walked depth first. A TextView, including subclasses such as Button, yields
        // its text plus a newline and its children are not searched. A view that is neither text
        // nor a group yields "".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /**
     * Searches depth first and returns the first visible Button, or null. A hidden Button is
     * skipped without its children being searched.
     */
    static Button button(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            Button found = child instanceof Button ? (Button) child : button(child);
            if (found != null && found.getVisibility() == View.VISIBLE) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPushedMessageIsAnnouncedListedAndOpened() throws Exception {
        Accueil accueil = launch();
        // The inbox size is read before the push, so the indicator is expected to show before + 1
        // messages in the matching plural form.
        int before = com.urbanairship.UAirship.shared().getInbox().getMessages().size();
        push(AirshipReceiver.ACTION_RECEIVED, "msg-1", "Promotion de Noël");
        View bar = accueil.findViewById(R.id.coordinatorLayout);
        assertTrue(texts(bar), texts(bar).contains(accueil.getResources().getQuantityString(
                R.plurals.mc_indicator_text, before + 1, before + 1)));

        button(bar).performClick();
        MessageCenterFragment centre = shown(accueil, MessageCenterFragment.class);
        // The message centre replaces the main menu, which is no longer visible.
        assertFalse(accueil.getSupportFragmentManager().findFragmentByTag("mainmenu").isVisible());
        // The newest message's text comes first.
        assertTrue(texts(centre.getView()), texts(centre.getView()).startsWith("Promotion de Noël\n"));

        push(AirshipReceiver.ACTION_OPENED, "msg-1", "Promotion de Noël");
        Intent open = nextScreen();
        // Opening the push starts a screen that carries the message id under this extra key.
        assertEquals("msg-1", open.getStringExtra("com.jaltarel.vtc7.EXTRA_OPEN_MESSAGE_ID"));
        Robolectric.buildActivity(MainActivity.class, open).setup();
        // A one-element array lets the lambda store the started intent, since it can only capture
        // effectively final variables.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        Accueil opened = Robolectric.buildActivity(Accueil.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = texts(shown(opened, MessageCenterFragment.class).getView());
        // The message text appears twice in a row at the end of the opened centre's texts.
        assertTrue(shown, shown.endsWith("Promotion de Noël\nPromotion de Noël\n"));
    }
}
