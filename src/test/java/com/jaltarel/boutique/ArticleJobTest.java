package com.jaltarel.boutique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class ArticleJobTest extends AppTestBase {

    static String html(ArticleViewFragment page) {
        return shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    static ArticleViewFragment openNews(Accueil accueil, int position) {
        accueil.findViewById(R.id.button_nos_actus).performClick();
        ListView list = shown(accueil, ArticleListFragment.class).getListView();
        list.performItemClick(list.getChildAt(position), position, 0);
        return shown(accueil, ArticleViewFragment.class);
    }

    @Test
    public void anArticleShowsItsTextsAndHours() throws Exception {
        ArticleViewFragment page = openNews(launch(), 0);
        String html = html(page);
        System.out.println(html);
        assertTrue(html, html.contains("Le van Classe V rejoint la flotte."));
    }
}
