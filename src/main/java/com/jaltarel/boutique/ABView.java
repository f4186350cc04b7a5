/*
 * Shows an "about" screen by building an HTML page from string resources and the app name and
 * loading it into a WebView. A linkified resource string is turned into anchor markup and appended
 * after the body text. The toolbar and white title are set in onStart, and onStop turns the up
 * arrow back off. Pressing up finishes the activity.
 */
package com.jaltarel.boutique;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.webkit.WebView;

public class ABView extends AppCompatActivity {

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab_view);

        webView = (WebView) findViewById(R.id.ab_webView);
        // The CSS below draws the text in white, so this background colour must contrast with
        // white.
        webView.setBackgroundColor(getResources().getColor(R.color.background));


        // Resource strings are joined without escaping, so any markup they contain is rendered as
        // HTML.
        String text = "<p>" + getResources().getString(R.string.ABText1)
                + "<b> " + AppConfig.appName + "</b> " + getResources().getString(R.string.ABText2)
                + "<br/>" + getResources().getString(R.string.ABText21) +
                "<ul>" +
                "<li>" + getResources().getString(R.string.ABText211) + "</li>" +
                "<li>" + getResources().getString(R.string.ABText212) + "</li>" +
                "<li>" + getResources().getString(R.string.ABText213) + "</li>" +
                "<li>" + getResources().getString(R.string.ABText214) + "</li>" +
                "</ul>" +
                "<br/>" + getResources().getString(R.string.ABText22) +
                "<br><br/>" + getResources().getString(R.string.ABText3) +
                "<br><br/>" + getResources().getString(R.string.ABText4) +
                "<br><br/>";


        SpannableString toLinkify = new SpannableString(getResources().getString(R.string.ABText5));
        // Linkify.ALL wraps detected web addresses, emails, phone numbers and map addresses in URL
        // spans, which Html.toHtml then emits as anchor tags styled by the "a" rule.
        Linkify.addLinks(toLinkify, Linkify.ALL);

        String htmlContent = "<!DOCTYPE HTML>\n" +
                "<html>\n" +
                "<head>\n" +
                "<style>\n" +
                "body, html { font-family: 'sans-serif'; font-size:16px; color:#FFFFFF;}\n" +
                "a {color:#005739;}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>" + text + Html.toHtml(toLinkify) +
                "<br/><br/>" +
                "</body>\n" +
                "</html>";


        // A null base URL means relative links in the page have no origin to resolve against.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
        }
        // Any item other than home returns false, so the framework's default handling still runs.
        return handled;

    }

    @Override
    public void onStart() {
        super.onStart();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarabtop);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The format gives "#ffffff", so the title is shown in white.
        this.setTitle(Html.fromHtml("<font color='" + String.format("#%02x%02x%02x", 0xff, 0xff, 0xff)
                + "'>" + getResources().getString(R.string.AbTitre1) + "</font>"));

    }

    @Override
    public void onStop() {
        super.onStop();
        // Reverses the getSupportActionBar().setDisplayHomeAsUpEnabled(true) call made in onStart.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
}
