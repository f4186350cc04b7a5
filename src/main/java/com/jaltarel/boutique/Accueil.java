/*
 * Hosts the app's screens as fragments in R.id.tabcontent. Most listener callbacks hide the
 * calling fragment, add the next one with its arguments and put the transaction on the back stack,
 * so Back shows the caller again. onCreate opens the message centre when the launching intent
 * carries a message id, and otherwise opens the main menu. onReservationValid stores the trip in
 * fields and then branches on its result: "O" confirms the reservation at once, while "B" computes
 * a deposit amount and starts ClientTokenTask. onActivityResult with request code 11 posts the
 * payment nonce, or cancels the reservation when the user backs out. Lifecycle methods keep the
 * inbox listener registered only while the activity is resumed, and keep the push tags in line
 * with the language resource.
 */
package com.jaltarel.boutique;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;

import com.braintreepayments.api.models.PaymentMethodNonce;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;


/**
 * Fragments reach this activity through the listener interfaces it implements; the callbacks below
 * build the next fragment, fill its arguments and commit the transaction.
 */
public class Accueil extends AppCompatActivity implements FacebookShareListener, SelectionMarker, FragmentDisplayListener, FeatureMarker, OnVTCPaiementSelectedListener, FragmentShowedListener, IndispoSelectionListener, ArticleSelectionListener, OnIndispoListener, FragmentMarker, NewsSelectedListener, DriverSelectedListener, MediaSelectedListener, MessagesSelectedListener, NousTrouverSelectedListener, OrderSelectedListener, SettingsSelectedListener, ReservationSelectedListener, ServicesSelectedListener, FragmentListener, GalleryShownListener, OnListPhotoSelectedListener, OnListVideoSelectedListener, OnMainMenuSelectedListener, OnFbSelectedListener, OnFragmentShowedListener, OnTwSelectedListener, OnListFragmentShowedListener, OnListArticleSelectedListener, PhotoThumbShownListener, OnDetailSelectedListener, OnAboutSelectedListener, OnContactSelectedListener, ResultListShownListener, OnArticleSelectedListener, OnPaymentSelectedListener, MarkerInterface, FragmentSwitcher, FbSelectedListener, TarifShownListener, TarifReservationSelectedListener, TwSelectedListener, VideoListShownListener, PageListener, FragmentCallback, ResultListListener, FragmentShownListener {

    /**
     * Created again by confirmReservation and sendCancelRequest each time one of them runs.
     */
    DataSyncHelper vtcRequest;
    /**
     * Replaced by confirmReservation and sendCancelRequest, and shown as non-cancelable before
     * their request tasks start.
     */
    ProgressDialog progressDialog;
    /** The payment client token, kept for the payment screen. */
    String clientToken;
    AppCompatActivity activity;
    private Toolbar toolbar;
    /**
     * Set by onReservationValid. confirmReservation and sendCancelRequest put it into their URLs,
     * so they must run after it has been set.
     */
    String reservationId;
    /**
     * These trip and customer fields hold the last values passed to onReservationValid. postId
     * must be a decimal integer string because the deposit branch parses it.
     */
    String postId;
    String departureDate;
    String departureLatitude;
    String departureLongitude;
    String arrivalLatitude;
    String arrivalLongitude;
    String lastName;
    String firstName;
    String email;
    String phone;
    String address;
    String zipcode;
    String city;
    String country;
    String customerNumber;
    String departureText;
    String arrivalText;
    String price;
    String distance;
    String driver;
    String detailO;
    VtcDatabaseHelper articleDb;

    public static String activeTabKey = "activeTab";

    /**
     * Sent time, in milliseconds, of the newest message already announced. It starts at 0, so the
     * first check on a nonempty inbox announces.
     */
    private long lastNotifiedTime;
    /**
     * Kept so that opening the message centre can dismiss it, and so a second snackbar is not
     * stacked over a visible one.
     */
    Snackbar newMessageSnackbar;

    com.urbanairship.richpush.RichPushUser richPushUser;

    SharedPreferences languagePrefs;

    /**
     * Added in onResume and removed in onPause, so it only hears inbox changes while the activity
     * is in the foreground.
     */
    private com.urbanairship.richpush.RichPushInbox.Listener richPushListener = new InboxUpdateListener(this);

    /**
     * Sends the definitive reservation request for reservationId. context only feeds
     * DataSyncHelper; the dialog is built on the activity itself because a dialog needs an
     * activity window.
     */
    void confirmReservation(Context context){

        vtcRequest = new DataSyncHelper(context);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.VTCAlertMessage3));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);


        // Gravity is set on the window before show, so the spinner appears at the bottom of the
        // screen.
        progressDialog.getWindow().setGravity(Gravity.BOTTOM);


        // Maps the language resource to the code sent to the server. Exactly "English" gives "en"
        // and any other value gives "fr", so the initial "en" is always overwritten.
        String langue = getResources().getString(R.string.langue);
        String langueOk = "en";

        if (langue.equals("English")) {
            langueOk = "en";
        } else {
            langueOk = "fr";
        }

        progressDialog.show();

        // Positional specifiers fill the nonce, reservation id and language parameters in that
        // order; a null reservationId becomes the text "null".
        String url =  String.format(AppConfig.baseUrl + "/api/vtc_reservation_definitive/vendor_vtc_reservation_def/?nonce=%1$s&idreservationprovisoire=%2$s&langue=%3$s", "**||nonce||**",
                reservationId, langueOk);

        Log.d("Base URL", "=" + url);
        // The request runs on ReservationRequestTask, which is given this activity.
        new ReservationRequestTask(this).execute(url);

    }

    /**
     * Opens the message centre on one message. Unlike the callbacks, it hides nothing, since at
     * start it is the first fragment in the container.
     */
    void showMessageFragment(String mid) {
        // "#%02x%02x%02x" with 255, 255, 255 yields "#ffffff", so the title text is drawn white.
        this.setTitle(Html.fromHtml("<font color='" + String.format("#%02x%02x%02x", 255, 255, 255) + "'>" + getResources().getString(R.string.Messages) + "</font>"));
        MessageCenterFragment retFr = new MessageCenterFragment();
        Bundle args = new Bundle();
        // Passed under ab_message_id for MessageCenterFragment to open.
        args.putString("ab_message_id", mid);

        retFr.setArguments(args);

        // A visible new-message snackbar is dismissed because the messages are now on screen.
        if (newMessageSnackbar != null) {
            if (newMessageSnackbar.isShown())
                newMessageSnackbar.dismiss();
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();

    }

    void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .show();
    }

    /**
     * Announces new inbox messages with a snackbar whose action is handled by
     * AccueilClickListener.
     */
    final void showNewMessageSnackbar() {

        List<com.urbanairship.richpush.RichPushMessage> richPushMessages = com.urbanairship.UAirship.shared().getInbox().getMessages();
        // Index 0 is taken as the newest message. If its sent time is not later than
        // lastNotifiedTime, nothing is shown; for example, lastNotifiedTime 1000 with the first
        // message sent at 1000 returns here.
        if (richPushMessages.isEmpty() || lastNotifiedTime >= richPushMessages.get(0).getSentDateMS()) {
            return;
        }

        // Recorded before the visibility check, so a message that arrives while a snackbar is
        // visible counts as announced and brings up no later snackbar.
        lastNotifiedTime = richPushMessages.get(0).getSentDateMS();

        if (newMessageSnackbar != null) {
            if (newMessageSnackbar.isShown())
                return;
        }

        // The message count both picks the plural form and fills the text; for example, 3 messages
        // use the plural form with "3" inserted.
        String text = getResources().getQuantityString(R.plurals.mc_indicator_text, richPushMessages.size(), richPushMessages.size());
        // Shown for 10000 ms and anchored to R.id.coordinatorLayout, which must be in the current
        // layout.
        newMessageSnackbar = Snackbar.make(findViewById(R.id.coordinatorLayout), text, 10000)
                .setActionTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setAction(R.string.view, new AccueilClickListener(this));

        newMessageSnackbar.show();

    }

    /**
     * Cancels the provisional reservation held in reservationId. onActivityResult calls it when
     * the payment screen is cancelled.
     */
    void sendCancelRequest(){

        vtcRequest = new DataSyncHelper(this.getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.EnCours));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);


        progressDialog.getWindow().setGravity(Gravity.BOTTOM);
        progressDialog.show();

        // deleteReservationUrlFormat must take two string placeholders, nonce first and
        // reservation id second.
        String url =  String.format(AppConfig.baseUrl + AppConfig.deleteReservationUrlFormat, "**||nonce||**",
                reservationId);

        Log.d("Base URL", "=" + url);
        new CancelReservationTask(this).execute(url);

    }


    @Override
    public void onPhotoListItemSelected(int post_id, ListFragment fr, String tag, int cat_id) {

        PhotoThumbFragment retFr = new PhotoThumbFragment();
        Bundle args = new Bundle();
        // Only post_id reaches PhotoThumbFragment.
        args.putInt("post_id", post_id);

        retFr.setArguments(args);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Hiding instead of removing keeps the list fragment and its view alive; popping the back
        // stack shows it again.
        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onReservationSelected(Fragment fr, DataHolder data) {

        ReservationFragment retFr = new ReservationFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        // DataHolder travels as a Serializable under ReservationFragment.SHOP_ARG_KEY, and the
        // reservation form reads it back with that key.
        arguments.putSerializable(ReservationFragment.SHOP_ARG_KEY, data);

        retFr.setArguments(arguments);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void shareRequested(Fragment fr, String name, String caption, String description, String link, String picture) {

        FeedShareFragment retFr = new FeedShareFragment();
        Bundle args = new Bundle();
        // The five share values go under fbdialog_* keys, which FeedShareFragment must read with
        // the same names.
        args.putString("fbdialog_name", name);
        args.putString("fbdialog_caption", caption);
        args.putString("fbdialog_description", description);
        args.putString("fbdialog_link", link);
        args.putString("fbdialog_picture", picture);
        retFr.setArguments(args);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Called with the reservation form's result. It stores every value and then branches on
     * result.
     */
    @Override
    public void onReservationValid(Fragment fr, String result, String reservationId, String postId, String departureDate, String departureLatitude, String departureLongitude, String arrivalLatitude, String arrivalLongitude, String lastName, String firstName, String email, String phone, String address, String zipcode, String city, String country, String customerNumber, String departureText, String arrivalText, String price, String distance, String driver) {

        // Hides the form without adding anything in its place; the back-stack entry lets Back show
        // the form again.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);
        ft.addToBackStack(null);
        ft.commit();

        // The values are kept in fields because confirmReservation, sendCancelRequest and the
        // payment result in onActivityResult run later and read reservationId from here.
        this.reservationId = reservationId;
        this.postId = postId;
        this.departureDate = departureDate;
        this.departureLatitude = departureLatitude;
        this.departureLongitude = departureLongitude;
        this.arrivalLatitude = arrivalLatitude;
        this.arrivalLongitude = arrivalLongitude;
        this.lastName = lastName;
        this.firstName = firstName;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.zipcode = zipcode;
        this.city = city;
        this.country = country;
        this.customerNumber = customerNumber;
        this.departureText = departureText;
        this.arrivalText = arrivalText;
        this.price = price;
        this.distance = distance;
        this.driver = driver;

        // "O" goes straight to the definitive reservation, "B" goes through payment first, and any
        // other result only hides the form. With the constant on the left, a null result falls
        // through.
        if ("O".equals(result)) {

            confirmReservation(this.getApplicationContext());

        } else if ("B".equals(result)) {



            // Deposit branch: the amount charged is the post's price times a rate read from the
            // first post of the kslugAProposExact category.
            articleDb = new VtcDatabaseHelper(getApplicationContext());
            // postId must parse as an int. The post is read before the helper is closed below.
            Post post = articleDb.findPostById(Integer.parseInt(this.postId));

            ArrayList<Post> acompteSlug = articleDb.getPostsByCategorySlug(getResources().getString(R.string.kslugAProposExact));
            // 1.0 means the full price is charged. It is used when the category is empty or its
            // first post has no rate.
            float floatAcompte = 1.0F;

            if (acompteSlug.size()>0) {
                Post acompte = acompteSlug.get(0);
                Log.d("POST ACPTE", "="+acompte.getDepositRate());

                if (acompte.getDepositRate() != null) {
                    // For example, a rate string "0.3" gives 0.3F.
                    floatAcompte = Float.parseFloat(acompte.getDepositRate());
                }

            }

            articleDb.close();
            float firstNumber = 0;
            float secondNumber = 0;

            firstNumber = post.getPrice();
            // For example, a price of 80 and a rate of 0.3 give 24.0, formatted below as "24.00".
            secondNumber = firstNumber * floatAcompte;
            // Locale.US forces a dot separator, so a device in a comma locale still sends "24.00",
            // not "24,00".
            String formatedSecond = String.format(Locale.US, "%.2f", secondNumber);
            String libelleAcompte = "";

            // Only a rate other than exactly 1.0 adds the ArticleAcpte prefix to the label; a
            // full-price payment uses the bare title.
            if (floatAcompte != 1.0F) {
                libelleAcompte = getResources().getString(R.string.ArticleAcpte);
            }


            String libelleBT = libelleAcompte + post.getTitle();


            DateUtils dateUtils = new DateUtils();
            Calendar parsedDate;
            String parsedDate2 = "";

            try {
                // departureDate arrives URL-encoded, so it is decoded before parsing. The JVM always
                // supports UTF-8, so the catch is not reached in practice. If it were, parsedDate2
                // would stay empty and descBT would end with a bare space.
                parsedDate = dateUtils.parseDate("yyyy-MM-dd HH:mm:ss", URLDecoder.decode(departureDate , "UTF-8"));
                // The yyyy-MM-dd HH:mm:ss departure is rewritten as two-digit day, month and year
                // followed by hours and minutes.
                parsedDate2 = dateUtils.formatCalendarWithPattern("dd-MM-yy HH:mm", parsedDate);

            } catch (UnsupportedEncodingException ue) {
                ue.printStackTrace();
            }


            // The description is the ArticleLibPP text, a space and the formatted departure.
            String descBT = getResources().getString(R.string.ArticleLibPP) + " " + parsedDate2;


            // The two-decimal figure followed by a space and the euro sign, for example "24.00 €".
            String amontBT = formatedSecond + " €";


            String clientTokenUrl = String
                    .format(AppConfig.baseUrl + AppConfig.braintreeClientTokenUrl);

            Log.d("TOKEN", "libelleBT="+libelleBT);
            Log.d("TOKEN", "descBT="+descBT);
            Log.d("TOKEN", "amontBT="+amontBT);

            // The customer token is the uuid stored in the uuidpref preferences, or an empty
            // string when none is stored.
            SharedPreferences sharedPref = getSharedPreferences("uuidpref", MODE_PRIVATE);
            String defaultValue = "";
            String uuidValue = sharedPref.getString("uuid", defaultValue);
            String customerToken = uuidValue;

            if (uuidValue.equals("")) {
                customerToken = "";
            }






            // ClientTokenTask receives five strings in this order: token URL, label, description,
            // amount and customer token.
            new ClientTokenTask(this).execute(clientTokenUrl, libelleBT, descBT, amontBT, customerToken);
        }

    }

    @Override
    public void onResultsReady(Fragment fr, String[] categoryList) {

        ResultListFragment retFr = new ResultListFragment();

        Bundle args = new Bundle();
        // categoryList reaches ResultListFragment under categorySlugArrayParam.
        args.putStringArray("categorySlugArrayParam", categoryList);
        retFr.setArguments(args);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);

        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onNousTrouverSelected(String titre, String catSlug, Fragment fr) {

        BoutiqueDetailFragment retFr = new BoutiqueDetailFragment();
        Bundle args = new Bundle();
        // The title and category slug are passed as boutique_titre and boutique_cat_slug.
        args.putString("boutique_titre", titre);
        args.putString("boutique_cat_slug", catSlug);
        retFr.setArguments(args);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onVideoListItemSelected(int post_id, ListFragment fr, String tag, int cat_id) {

        VideoListFragment retFr = new VideoListFragment();
        Bundle args = new Bundle();
        // Only post_id reaches VideoListFragment.
        args.putInt("post_id", post_id);

        retFr.setArguments(args);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onMainMenuSelected(Fragment fr) {

        MainMenuFragment retFr = new MainMenuFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.hide(fr);
        // onBackPressed looks up this "mainmenu" tag; the other screens in this class use
        // "tab1-1".
        ft.add(R.id.tabcontent, retFr, "mainmenu");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void showIndispo(Fragment fr, DataHolder data) {

        IndispoFragment retFr = new IndispoFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        // Uses the same key as the reservation form, so IndispoFragment reads the DataHolder with
        // ReservationFragment.SHOP_ARG_KEY.
        arguments.putSerializable(ReservationFragment.SHOP_ARG_KEY, data);

        retFr.setArguments(arguments);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onArticleSelected(int post_id, ListFragment fr, String categoryTitle, int catId) {

        ArticleViewFragment retFr = new ArticleViewFragment();
        Bundle args = new Bundle();
        // The article screen receives the post id, the category id and the category title.
        args.putInt("post_id", post_id);
        args.putInt("cat_id", catId);
        args.putString("category_title", categoryTitle);

        retFr.setArguments(args);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onServicesSelected(Fragment fr) {

        ServicesFragment retFr = new ServicesFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onNewsSelected(Fragment fr) {

        ArticleListFragment retFr = new ArticleListFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void showFragment(Fragment fr) {

        // Always opens TarifFragment, whichever fragment calls.
        TarifFragment retFr = new TarifFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onMessagesSelected(Fragment fr) {

        // Same white title and snackbar dismissal as showMessageFragment, but no message id is
        // passed and the caller is hidden.
        this.setTitle(Html.fromHtml("<font color='" + String.format("#%02x%02x%02x", 255, 255, 255) + "'>" + getResources().getString(R.string.Messages) + "</font>"));
        MessageCenterFragment retFr = new MessageCenterFragment();

        if (newMessageSnackbar != null) {
            if (newMessageSnackbar.isShown())
                newMessageSnackbar.dismiss();
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onMediaSelected(Fragment fr) {

        GalleryFragment retFr = new GalleryFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onOrderSelected(Fragment fr) {

        OrderListFragment retFr = new OrderListFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onSettingsSelected(Fragment fr) {

        PersonalInfoFragment retFr = new PersonalInfoFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onDriverSelected(Fragment fr) {

        CommandeListFragment retFr = new CommandeListFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fr);
        ft.add(R.id.tabcontent, retFr, "tab1-1");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Used at start when no message id is given. Nothing is hidden because the container is empty
     * then.
     */
    public void showMainMenuDirect() {

        MainMenuFragment retFr = new MainMenuFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.tabcontent, retFr, "mainmenu");
        // The transaction goes on the back stack, but onBackPressed ignores Back while this menu
        // is visible, so Back does not pop it into an empty container.
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Keeps the push tags equal to the language resource. The "langue" preferences hold the last
     * tag sent, and a change replaces the device's tags.
     */
    public void checkLanguageTag() {

        languagePrefs = getSharedPreferences("langue", MODE_PRIVATE);
        String defaultLang = null;
        String currentTag = languagePrefs.getString("tag", defaultLang);
        String updatingTag = "";
        boolean needToUpdate = false;


        // A missing stored tag, as on first run, or one that differs from R.string.langue triggers
        // an update. For example, a stored "English" with the resource now "Français" sets the tag
        // to "Français".
        if (currentTag != null) {
            if (!currentTag.equals(getResources().getString(R.string.langue))) {
                needToUpdate = true;
                updatingTag = getResources().getString(R.string.langue);
            }
        } else {
            needToUpdate = true;
            updatingTag = getResources().getString(R.string.langue);
        }


        if (needToUpdate) {

            Log.d("UA-MSG-LG", "JE PASSE tag="+updatingTag);

            SharedPreferences.Editor editor = languagePrefs.edit();
            editor.putString("tag", updatingTag);
            // commit writes synchronously, so the stored tag is in place before the push
            // registration calls.
            editor.commit();

            Set<String> oldtags = new HashSet<>();
            oldtags.clear();

            // Tags are first set to an empty set and registered, then set to a set holding only
            // the new language tag and registered again, so the device ends with that one tag.
            com.urbanairship.UAirship.shared().getPushManager().setTags(oldtags);
            com.urbanairship.UAirship.shared().getPushManager().updateRegistration();

            Set<String> newtags = new HashSet<>();
            newtags.add(updatingTag);

            com.urbanairship.UAirship.shared().getPushManager().setTags(newtags);
            com.urbanairship.UAirship.shared().getPushManager().updateRegistration();

        }

    }


    /**
     * Handles the payment screen's result under request code 11; other request codes only reach
     * super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        Log.d("JE PASSE ONACTRESULT", "");

        super.onActivityResult(requestCode, resultCode, intent);

        Log.d("ACTRESULTACTIVITY", "JE PASSE");

        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK, intent must be non-null and carry the drop-in nonce extra.
                PaymentMethodNonce nonce = intent.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE");

                String stringNonce = nonce.getNonce();

                // PostNonceTask posts the nonce string.
                new PostNonceTask(this).execute(stringNonce);

            } else if (resultCode == 3) {
                // Result code 3 is only logged, and the reservation is left as it is.
                Log.i("PAYMENT", "An Server Error for Braintree.");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("PAYMENT", "The user canceled.");
                Log.d("BRAINTREE", "BACKBACKBACKBACK");
                // Cancelling payment cancels the provisional reservation, using the reservationId
                // stored by onReservationValid.
                sendCancelRequest();
            }
        }

    }


    @Override
    public void onBackPressed() {

	    final Fragment fragment = getSupportFragmentManager().findFragmentByTag("mainmenu");

        // Back is swallowed while the main menu is visible, so the activity is not closed from the
        // root screen. Opened on a message, there is no main menu.
        if(fragment == null || !fragment.isVisible())
            super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getSupportActionBar();
        setContentView(R.layout.accueil);
        Log.d("ACCUEIL2", "JE PASSE DANS CREATE");

        // The toolbar is looked up after setContentView, because findViewById searches the content
        // view set just before. It then becomes the action bar with Up enabled.
        this.toolbar = (Toolbar) findViewById(R.id.toolbartop);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // The launching intent may carry a message id under this key. UAStringUtil.isEmpty treats
        // null and "" alike, and either one opens the main menu instead.
        String messageId = intent
                .getStringExtra("com.jaltarel.vtc7.EXTRA_OPEN_MESSAGE_ID");

        if (!com.urbanairship.util.UAStringUtil.isEmpty(messageId)) {
            Log.d("EXTRA ACCUEIL", messageId);
            showMessageFragment(messageId);

        } else {
            showMainMenuDirect();
        }



        // The inbox user is fetched once per creation.
        richPushUser = com.urbanairship.UAirship.shared().getInbox().getUser();

        activity = this;

    }

    @Override
    public void onPause() {

        super.onPause();

        Log.d("10-06 ACCUEIL", "ON PAUSE");

        com.urbanairship.UAirship.shared().getInbox().removeListener(richPushListener);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Paired with removeListener in onPause, so the listener is not left registered while the
        // activity is in the background.
        com.urbanairship.UAirship.shared().getInbox().addListener(richPushListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onStart() {

        super.onStart();

        // Play services errors are only handled when the Play Store is present.
        if (com.urbanairship.google.PlayServicesUtils.isGooglePlayStoreAvailable(getApplicationContext())) {
            com.urbanairship.google.PlayServicesUtils.handleAnyPlayServicesError(this);
        }

        // activityStarted here is paired with activityStopped in onStop.
        com.urbanairship.analytics.Analytics.activityStarted(this);

        // Runs on every start, so a change of language is picked up when the activity comes back.
        checkLanguageTag();

    }

    @Override
    protected void onStop() {
        super.onStop();

        com.urbanairship.UAirship.shared().getAnalytics();

        com.urbanairship.analytics.Analytics.activityStopped(this);
    }
}
