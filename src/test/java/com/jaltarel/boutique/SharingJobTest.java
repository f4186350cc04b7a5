/*
 * Checks the four share actions in a news article's options menu. Facebook opens a share fragment
 * whose arguments carry the title text, link and image, and Twitter opens a tweet screen that
 * counts the characters left. E-mail hands a send intent with the image attached to a chooser, and
 * SMS opens a composer with the body and link. Each test first rewrites the catalogue so the first
 * news post's thumbnails point at a local file, then opens that post.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR", shadows = AppTestBase.HostGeocoder.class)
public class SharingJobTest extends AppTestBase {

    /**
     * The link that every share message is expected to carry for the first news post; it is 46
     * characters long.
     */
    static final String LINK = "https://www.boutique-vtc.example/van-8-places/";

    /** The first news page, whose post has an image the device can load. */
    ArticleViewFragment newsWithImage(String image) throws Exception {
        // put declares the checked JSONException, so it is rethrown unchecked inside the catalogue
        // callback.
        changeCatalogue(catalogue -> {
            try {
                // Both thumbnail sizes get the same image, so whichever one a share screen picks
                // is the expected URI.
                posts(catalogue, "5-actualites").getJSONObject(0).put("thumbnail", image).put("thumbnail_large", image);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        return ArticleJobTest.openNews(launch(), 0);
    }

    static String image() {
        // The path is resolved against the working directory, so the tests must run from the
        // module root for the file to exist.
        return "file://" + new File("src/main/res/drawable/ic_stub.png").getAbsolutePath();
    }

    @Test
    public void facebookShowsThePostAndReportsItNotSent() throws Exception {
        ArticleViewFragment page = newsWithImage(image());
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_facebook));
        Accueil accueil = (Accueil) page.getActivity();
        FeedShareFragment share = shown(accueil, FeedShareFragment.class);
        Bundle args = share.getArguments();
        assertEquals(accueil.getString(R.string.ArticleFBText1), args.getString("fbdialog_name"));
        assertEquals(LINK, args.getString("fbdialog_link"));
        assertEquals(image(), args.getString("fbdialog_picture"));
        share.getView().findViewById(R.id.publishButton).performClick();
        // Dismissing the publish dialog without posting is expected to end in the not-sent error
        // toast once the main looper runs its queued work.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(accueil.getString(R.string.FBDialogErreur1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twitterCountsWhatIsLeftAndReportsNotSent() throws Exception {
        ArticleViewFragment page = newsWithImage(image());
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_twitter));
        // The tweet screen is built from the intent the article page started, so its extras come
        // from the page.
        TwAppView tweet = Robolectric.buildActivity(TwAppView.class, nextScreen()).setup().get();
        String text = page.getString(R.string.TWText1);
        assertEquals(text, tweet.tweetText.getText().toString());
        // The link's length is taken from the count before any typing: with a 30-character text
        // the screen shows 141 - 30 - 46 = 65.
        assertEquals(String.valueOf(141 - text.length() - LINK.length()), tweet.charCountText.getText().toString());
        // Builds 96 x characters, one more than the 141 - 46 = 95 the link leaves, so sending must
        // be turned off.
        tweet.tweetText.setText(new String(new char[141 - LINK.length() + 1]).replace('\0', 'x'));
        assertFalse(tweet.sendButton.isEnabled());
        tweet.tweetText.setText(text);
        tweet.sendButton.performClick();
        // Sending does not succeed in this environment, so the test waits for the toast and checks
        // it reports the tweet as not sent.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Tweet non envoyé"));
    }

    @Test
    public void emailAttachesTheImageAndSmsCarriesTheLink() throws Exception {
        ArticleViewFragment page = newsWithImage(image());
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_email));
        SendEmail mail = Robolectric.buildActivity(SendEmail.class, nextScreen()).setup().get();
        // The e-mail screen finishes itself after starting the chooser, so finishing marks the
        // moment the chooser intent exists.
        idleUntil(() -> mail.isFinishing());
        Intent chooser = shadowOf(mail).getNextStartedActivity();
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(page.getString(R.string.ArticleMailSubject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(page.getString(R.string.ArticleMailBody) + "\n" + LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        // A stream extra shows the thumbnail image was attached.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_sms));
        SendSMS sms = Robolectric.buildActivity(SendSMS.class, nextScreen()).setup().get();
        Intent composer = shadowOf(sms).getNextStartedActivity();
        // The composer has no recipient, only the smsto scheme.
        assertEquals("smsto:", composer.getDataString());
        assertEquals(page.getString(R.string.ArticleMailBody) + "\n" + LINK, composer.getStringExtra("sms_body"));
    }
}
