/*
 * Launch screen that prepares the local database file, shows a blocking progress spinner, and
 * starts a background JSON fetch built from the last sync date and the push channel id. onCreate
 * does all of this in one pass. It opens and closes the database once, has DataSyncHelper supply
 * the last sync date, then hands the assembled request URL to ReadJsonFeedTask together with this
 * activity. onStart and onStop bracket the visible lifetime with push analytics calls, closing the
 * database helper on stop and creating one on start only if the field is still null.
 */
package com.jaltarel.boutique;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;

import com.urbanairship.UAirship;
import com.urbanairship.analytics.Analytics;

public class MainActivity extends AppCompatActivity {

    private VtcDatabaseHelper database;
    DataSyncHelper refreshHelper;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Wraps the app name in an HTML font tag so the title renders white; formatting 0xFF three
        // times yields "#ffffff".
        setTitle(Html.fromHtml("<font color='" + String.format("#%02x%02x%02x", 0xFF, 0xFF, 0xFF) + "'>" + getResources().getString(R.string.app_name) + "</font>"));

        database = new VtcDatabaseHelper(this);

        // Resolves the full file path of the "Vtc" database in the app's database directory; the
        // helper is opened at that path and closed right away, so no connection stays open once
        // onCreate moves on.
        String myPath = getApplicationContext().getDatabasePath("Vtc").getPath();
        database.openDatabase(myPath);

        database.close();

        // Built with both the application context and this activity; it supplies the last sync
        // date used as refreshdate below.
        refreshHelper = new DataSyncHelper(getApplicationContext(), this);

        // Initialisation de la progress bar
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the back key cannot dismiss the spinner; onCreate itself never
        // dismisses it after show().
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.EnCours));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        // Anchors the dialog at the bottom of the window instead of the centre.
        progressDialog.getWindow().setGravity(Gravity.BOTTOM);
        progressDialog.show();

        String lastSyncDate = refreshHelper.getLastSyncDate();

        // getChannelId can return null, as the check below allows; it is replaced by an empty
        // string so the URL carries "token=" instead of "token=null", which String.format would
        // print for a null argument.
        String channel_id = UAirship.shared().getPushManager().getChannelId();

        if (channel_id == null) {
            channel_id = "";
        }

        // Logs the same URL that is passed to the task below, so both copies need the same edits;
        // %1$s takes the last sync date and %2$s the channel id.
        Log.d("URL", "=" + String.format(AppConfig.baseUrl + "/api/extraction/extraction_get_category_index?refreshdate=%1$s&token=%2$s&device=android&thumbnail_size=thumbnail&custom_fields=datedeb,heuredeb,minutedeb,datefin,heurefin,minutefin,jours,ordreslugcat1,ordrecat1,ordreslugcat2,ordrecat2,ordreslugcat3,ordrecat3,relachedeb,relachefin,inscription,visuel,heureservicemidi,minuteservicemidi,dureemidi,joursmidi,heureservicesoir,minuteservicesoir,dureesoir,jourssoir,datedebfermeture,datefinfermeture,adrappli2,typecuisine,jourhorairetext,presentation,adresse,acces,paiement,lati,longi,telreserv,telcontact,mailreserv,mailcontact,villes,villeszone2,villeszone3,panierpossible,nouveau,fidelite,prix,platjourdate,platjourmidisoir,formule,supp1,supp2,supp3,issupp1,issupp2,issupp3,prixdansformule,titredetailplus,detailplus,forfait,mad,desctarif," +
                "acptepercent,intervalleresa,delailivraison,applipayerparcarte,applipayerabord,heureservicemidi2,minuteservicemidi2,dureemidi2,joursmidi2,heureservicesoir2,minuteservicesoir2,dureesoir2,heureservicemidi3,minuteservicemidi3,dureemidi3,joursmidi3,heureservicesoir3,minuteservicesoir3,dureesoir3,heureservicemidi4,minuteservicemidi4,dureemidi4,joursmidi4,heureservicesoir4,minuteservicesoir4,dureesoir4,heureservicemidi5,minuteservicemidi5,dureemidi5,joursmidi5,heureservicesoir5,minuteservicesoir5,dureesoir5,heureservicemidi6,minuteservicemidi6,dureemidi6,joursmidi6,heureservicesoir6,minuteservicesoir6,dureesoir6,heureservicemidi7,minuteservicemidi7,dureemidi7,joursmidi7,heureservicesoir7,minuteservicesoir7,dureesoir7", lastSyncDate, channel_id));
        // The task is given this activity and a one-element array holding the URL.
        new ReadJsonFeedTask(this).execute(new String[] {String.format(AppConfig.baseUrl + "/api/extraction/extraction_get_category_index?refreshdate=%1$s&token=%2$s&device=android&thumbnail_size=thumbnail&custom_fields=datedeb,heuredeb,minutedeb,datefin,heurefin,minutefin,jours,ordreslugcat1,ordrecat1,ordreslugcat2,ordrecat2,ordreslugcat3,ordrecat3,relachedeb,relachefin,inscription,visuel,heureservicemidi,minuteservicemidi,dureemidi,joursmidi,heureservicesoir,minuteservicesoir,dureesoir,jourssoir,datedebfermeture,datefinfermeture,adrappli2,typecuisine,jourhorairetext,presentation,adresse,acces,paiement,lati,longi,telreserv,telcontact,mailreserv,mailcontact,villes,villeszone2,villeszone3,panierpossible,nouveau,fidelite,prix,platjourdate,platjourmidisoir,formule,supp1,supp2,supp3,issupp1,issupp2,issupp3,prixdansformule,titredetailplus,detailplus,forfait,mad,desctarif," +
                "acptepercent,intervalleresa,delailivraison,applipayerparcarte,applipayerabord,heureservicemidi2,minuteservicemidi2,dureemidi2,joursmidi2,heureservicesoir2,minuteservicesoir2,dureesoir2,heureservicemidi3,minuteservicemidi3,dureemidi3,joursmidi3,heureservicesoir3,minuteservicesoir3,dureesoir3,heureservicemidi4,minuteservicemidi4,dureemidi4,joursmidi4,heureservicesoir4,minuteservicesoir4,dureesoir4,heureservicemidi5,minuteservicemidi5,dureemidi5,joursmidi5,heureservicesoir5,minuteservicesoir5,dureesoir5,heureservicemidi6,minuteservicemidi6,dureemidi6,joursmidi6,heureservicesoir6,minuteservicesoir6,dureesoir6,heureservicemidi7,minuteservicemidi7,dureemidi7,joursmidi7,heureservicesoir7,minuteservicesoir7,dureesoir7", lastSyncDate, channel_id)});

    }

    @Override
    protected void onStart() {
        super.onStart();
        UAirship.shared().getAnalytics();
        // activityStarted here and activityStopped in onStop are called as a pair around the
        // visible lifetime.
        Analytics.activityStarted(this);
        // onStop closes the helper but keeps the reference, so this branch runs only if the field
        // was never set; otherwise the existing helper is reused.
        if (database == null) {
            database = new VtcDatabaseHelper(this.getApplicationContext());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the database whenever the screen leaves view; the helper object stays assigned
        // for the next onStart.
        database.close();
        UAirship.shared().getAnalytics();
        Analytics.activityStopped(this);
    }

}
