/*
 * Tests the media gallery. The album list is built from the catalogue, with a photo album opening
 * a thumbnail grid and a video album opening a video list. Each item click starts a screen whose
 * intent extras are checked. A refresh lists an album that was added to the backend catalogue
 * after launch.
 */
package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class GalleryJobTest extends AppTestBase {

    /**
     * Builds the row at that position from the adapter and returns its subtitle, which holds the
     * album's item count and kind.
     */
    static String subtitle(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.sous_titre_article_list)).getText().toString();
    }

    @Test
    public void theGalleryListsItsAlbumsAndOpensPhotosAndVideos() throws Exception {
        Accueil accueil = launch();
        accueil.findViewById(R.id.button_media).performClick();
        GalleryFragment gallery = shown(accueil, GalleryFragment.class);
        ListView albums = (ListView) gallery.getView().findViewById(android.R.id.list);
        // Four albums are listed. Positions 1 and 3 are the photo and video albums, each holding
        // one item.
        assertEquals(4, albums.getAdapter().getCount());
        assertEquals("1 photos", subtitle(albums, 1));
        assertEquals("1 vidéos", subtitle(albums, 3));

        // A null view and an id of 0 still fire the list's click listener for that position.
        albums.performItemClick(null, 1, 0);
        GridView photos = (GridView) shown(accueil, PhotoThumbFragment.class).getView().findViewById(R.id.gridview);
        assertEquals(1, photos.getAdapter().getCount());
        photos.performItemClick(null, 0, 0);
        // PhotoLarge receives the list of image URLs and the pager position to start on, here the
        // first.
        Intent large = nextScreen();
        assertEquals(PhotoLarge.class.getName(), large.getComponent().getClassName());
        assertEquals("https://www.boutique-vtc.example/img/berline.jpg", large.getStringArrayListExtra("images_url").get(0));
        assertEquals(0, large.getIntExtra("pager_position", -1));

        // The same album list is reused, and clicking position 3 replaces the photo grid with the
        // video list.
        albums.performItemClick(null, 3, 0);
        VideoListFragment videos = shown(accueil, VideoListFragment.class);
        videos.getListView().performItemClick(null, 0, 0);
        Intent player = nextScreen();
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("http://www.youtube.com/watch?v=abcdefghijk", player.getStringExtra("video_url"));
    }

    @Test
    public void refreshingTheGalleryListsNewAlbums() throws Exception {
        Accueil accueil = launch();
        accueil.findViewById(R.id.button_media).performClick();
        GalleryFragment gallery = shown(accueil, GalleryFragment.class);
        changeCatalogue(catalogue -> {
            try {
                // The first photo album is copied through its JSON text so the stored entry stays
                // unchanged. The copy gets a new id, slug, title and modified value and is
                // appended to the same category.
                org.json.JSONObject album = new org.json.JSONObject(posts(catalogue, "99-1-photo").getJSONObject(0).toString());
                posts(catalogue, "99-1-photo").put(album.put("id", 601).put("slug", "mariages").put("title", "Mariages")
                        .put("modified", "2030-01-01 00:00:00"));
            } catch (org.json.JSONException e) {
                // JSONException is checked and the lambda cannot throw it, so it is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        gallery.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        // The refresh completes asynchronously, so the test waits for the fifth album before
        // asserting.
        idleUntil(() -> gallery.getListAdapter().getCount() == 5);
        assertEquals(5, gallery.getListAdapter().getCount());
    }
}
