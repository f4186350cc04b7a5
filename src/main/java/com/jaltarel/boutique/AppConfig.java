package com.jaltarel.boutique;

/**
 * The app's settings. {@link #baseUrl} is the backend's address (scheme and host): every backend
 * URL is built on it, so a run may point the app at another backend.
 */
public class AppConfig {

    /** The backend's scheme and host. */
    public static String baseUrl = "https://www.shopdata.example";

    public static final String appName = "Boutique VTC";
    /** MapQuest geocoding key; none is set here. */
    public static final String apiKey = "";

    /** Separator inside "HH:mm" slot labels. */
    public static final String timeSeparator = ":";
    /** Default start hour and minute of a period or service. */
    public static final String openingHour = "00";
    public static final String openingMinute = "00";
    /** Default start hour of the lunch service, and of the evening service. */
    public static final String lunchStartHour = "12";
    public static final String eveningStartHour = "19";
    /** Default length in hours of the lunch service, and of the evening service. */
    public static final float lunchLengthHours = 2f;
    public static final float eveningLengthHours = 3f;
    /** Length in hours of one bookable slot. */
    public static final float slotLengthHours = 1f;
    /** Default length in hours of a service given by its start time alone. */
    public static final float defaultServiceLengthHours = 1f;
    /** Default number of bookable days. */
    public static final int bookableDays = 30;
    /** Minutes after the last sync before the screens sync again. */
    public static final int resyncDelayMinutes = 60;
    /** Rewrites the path of ".mov" visuals; the same path on both sides leaves them as sent. */
    public static final String movPathFrom = "/uploads/";
    public static final String movPathTo = "/uploads/";

    /** Backend paths, each on baseUrl. */
    public static final String braintreeClientTokenUrl = "/api/braintree/client_token/";
    public static final String braintreeTransactionUrl = "/api/braintree/transaction/";
    /** %1$s is the nonce, %2$s the provisional reservation's id. */
    public static final String deleteReservationUrlFormat = "/api/vtc_reservation_provisoire/delete_vtc_reservation/?nonce=%1$s&idreservationprovisoire=%2$s";
    public static final String vtcReservationNonceUrl = "/api/get_nonce/?controller=vtc_reservation_provisoire&method=app_vtc_reservation";
    public static final String calcPlanningNonceUrl = "/api/get_nonce/?controller=calcul_planning&method=calc_planning";
    public static final String vtcDefinitiveNonceUrl = "/api/get_nonce/?controller=vtc_reservation_definitive&method=vendor_vtc_reservation_def";
    public static final String vtcDeleteNonceUrl = "/api/get_nonce/?controller=vtc_reservation_provisoire&method=delete_vtc_reservation";
}
