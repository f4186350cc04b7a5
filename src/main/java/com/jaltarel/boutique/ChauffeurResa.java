/*
 * Carries one reservation from the driver's planning as plain data. Two constructors fill it, and
 * the class has no setters, so every value stays as the constructor stored it. The second
 * constructor hands its 44 shared arguments to the first and then sets rowId. Only rowId,
 * planningId, vehiculeId and nbPers are ints; dates, coordinates, distance, prices and statuses
 * are kept as strings, so any parsing or arithmetic falls to the code that reads them.
 */
package com.jaltarel.boutique;

/**
 * A reservation in the driver's planning: one row of ZCHAUFFEURRESA. Each field is the column of the same name (slugCat is ZSLUCAT).
 */
public class ChauffeurResa {
    /** _id */
    private int rowId;
    /** ZDEVICETOKEN */
    private String deviceToken;
    /** ZPLANNINGID */
    private int planningId;
    /** ZDATERESA */
    private String dateResa;
    /** ZSTATUS */
    private String status;
    /** ZLASTNAME */
    private String lastName;
    /** ZFIRSTNAME */
    private String firstName;
    /** ZADDRESS */
    private String address;
    /** ZZIPCODE */
    private String zipCode;
    /** ZCITY */
    private String city;
    /** ZCOUNTRY */
    private String country;
    /** ZEMAIL */
    private String email;
    /** ZTELEPHONE */
    private String telephone;
    /** ZNUMCLIENT */
    private String numClient;
    /** ZVEHICULEID */
    private int vehiculeId;
    /** ZVEHICULENAME */
    private String vehiculeName;
    /** ZVEHICULEDRIVER */
    private String vehiculeDriver;
    /** ZDATEFINVALIDITE */
    private String dateFinValidite;
    /** ZDATEDEPART */
    private String dateDepart;
    /** ZDATEARRIVEE */
    private String dateArrivee;
    /** ZORIGINELAT */
    private String origineLat;
    /** ZORIGINELONG */
    private String origineLong;
    /** ZDESTLAT */
    private String destLat;
    /** ZDESTLONG */
    private String destLong;
    /** ZDISTANCE */
    private String distance;
    /** ZNBPERS */
    private int nbPers;
    /** ZUNITKMPRICE */
    private String unitKmPrice;
    /** ZPRIXCOURSE */
    private String prixCourse;
    /** ZCOUPONCODE */
    private String couponCode;
    /** ZCOUPONTYPE */
    private String couponType;
    /** ZCOUPONMONTANT */
    private String couponMontant;
    /** ZORIGINETEXT */
    private String origineText;
    /** ZDESTTEXT */
    private String destText;
    /** ZPRISEENCHARGE */
    private String priseEnCharge;
    /** ZDUREE */
    private String duree;
    /** ZPAYONBOARD */
    private String payOnBoard;
    /** ZACPTEPERCENT */
    private String acptePercent;
    /** ZACPTEMT */
    private String acpteMt;
    /** ZSLUCAT */
    private String slugCat;
    /** ZLIBCAT */
    private String libCat;
    /** ZSTATUSVALIDATION */
    private String statusValidation;
    /** ZPURCHASELOGID */
    private String purchaseLogId;
    /** ZSTATUSPAIEMENT */
    private String statusPaiement;
    /** ZCOMMENTAIRE */
    private String commentaire;
    /** ZANDROID */
    private String android;

    /**
     * Builds a reservation without a local row id, so rowId stays 0. The device token comes first
     * here. Most parameters are Strings, so two swapped arguments still compile and only show up
     * as wrong values.
     */
    public ChauffeurResa(String deviceToken,
            int planningId,
            String dateResa,
            String status,
            String lastName,
            String firstName,
            String address,
            String zipCode,
            String city,
            String country,
            String email,
            String telephone,
            String numClient,
            int vehiculeId,
            String vehiculeName,
            String vehiculeDriver,
            String dateFinValidite,
            String dateDepart,
            String dateArrivee,
            String origineLat,
            String origineLong,
            String destLat,
            String destLong,
            String distance,
            int nbPers,
            String unitKmPrice,
            String prixCourse,
            String couponCode,
            String couponType,
            String couponMontant,
            String origineText,
            String destText,
            String priseEnCharge,
            String duree,
            String payOnBoard,
            String acptePercent,
            String acpteMt,
            String slugCat,
            String libCat,
            String statusValidation,
            String purchaseLogId,
            String statusPaiement,
            String commentaire,
            String android) {
        // Each of the 44 assignments below copies its argument as given. Nothing trims, parses or
        // checks it, so a null or empty string passed in is what the getter later returns.
        this.deviceToken = deviceToken;
        // planningId, like vehiculeId and nbPers, is a primitive int, so a missing value can only
        // arrive as the number the caller passes, such as 0.
        this.planningId = planningId;
        this.dateResa = dateResa;
        this.status = status;
        // The customer's identity and contact fields follow, each stored as a raw string.
        this.lastName = lastName;
        this.firstName = firstName;
        this.address = address;
        this.zipCode = zipCode;
        this.city = city;
        this.country = country;
        this.email = email;
        this.telephone = telephone;
        this.numClient = numClient;
        // The vehicle's id is an int, but its name and driver are stored as text.
        this.vehiculeId = vehiculeId;
        this.vehiculeName = vehiculeName;
        this.vehiculeDriver = vehiculeDriver;
        // Dates are stored as text in whatever format the caller supplies, so comparing or sorting
        // them depends on that format.
        this.dateFinValidite = dateFinValidite;
        this.dateDepart = dateDepart;
        this.dateArrivee = dateArrivee;
        // Coordinates are strings, so a caller must parse them before any distance or map use. For
        // example, "48.85" stays text until then.
        this.origineLat = origineLat;
        this.origineLong = origineLong;
        this.destLat = destLat;
        this.destLong = destLong;
        // The distance is text as well. Only the passenger count next to it is numeric.
        this.distance = distance;
        this.nbPers = nbPers;
        // Price, coupon and amount fields are strings, so a value such as "12.50" needs parsing
        // before any sum. Nothing here relates the coupon to the course price.
        this.unitKmPrice = unitKmPrice;
        this.prixCourse = prixCourse;
        this.couponCode = couponCode;
        this.couponType = couponType;
        this.couponMontant = couponMontant;
        // The origin and destination labels are free text kept beside the raw coordinates. Nothing
        // keeps the two in agreement.
        this.origineText = origineText;
        this.destText = destText;
        this.priseEnCharge = priseEnCharge;
        this.duree = duree;
        // The payment and amount fields are stored exactly as passed.
        this.payOnBoard = payOnBoard;
        this.acptePercent = acptePercent;
        this.acpteMt = acpteMt;
        // slugCat is assigned to the same-named field even though the column it mirrors is
        // ZSLUCAT.
        this.slugCat = slugCat;
        this.libCat = libCat;
        // The three status fields are independent strings, and no value is checked against a fixed
        // set here.
        this.statusValidation = statusValidation;
        this.purchaseLogId = purchaseLogId;
        this.statusPaiement = statusPaiement;
        this.commentaire = commentaire;
        this.android = android;
    }

    /**
     * Builds a reservation that already has a local row id. The id comes first here and the device
     * token moves to the last place, the reverse of the other constructor, so the argument order
     * must follow whichever overload is called. The first parameter's type, int or String, tells
     * the two apart.
     */
    public ChauffeurResa(int rowId,
            int planningId,
            String dateResa,
            String status,
            String lastName,
            String firstName,
            String address,
            String zipCode,
            String city,
            String country,
            String email,
            String telephone,
            String numClient,
            int vehiculeId,
            String vehiculeName,
            String vehiculeDriver,
            String dateFinValidite,
            String dateDepart,
            String dateArrivee,
            String origineLat,
            String origineLong,
            String destLat,
            String destLong,
            String distance,
            int nbPers,
            String unitKmPrice,
            String prixCourse,
            String couponCode,
            String couponType,
            String couponMontant,
            String origineText,
            String destText,
            String priseEnCharge,
            String duree,
            String payOnBoard,
            String acptePercent,
            String acpteMt,
            String slugCat,
            String libCat,
            String statusValidation,
            String purchaseLogId,
            String statusPaiement,
            String commentaire,
            String android,
            String deviceToken) {
        // This call reorders the arguments into the other constructor's order, with deviceToken
        // first, so all 44 shared fields come from one place.
        this(deviceToken, planningId, dateResa, status, lastName, firstName, address, zipCode, city, country, email,
                telephone, numClient, vehiculeId, vehiculeName, vehiculeDriver, dateFinValidite, dateDepart, dateArrivee,
                origineLat, origineLong, destLat, destLong, distance, nbPers, unitKmPrice, prixCourse, couponCode,
                couponType, couponMontant, origineText, destText, priseEnCharge, duree, payOnBoard, acptePercent,
                acpteMt, slugCat, libCat, statusValidation, purchaseLogId, statusPaiement, commentaire, android);
        // The other constructor never sets rowId, so it is assigned here after that constructor
        // returns.
        this.rowId = rowId;
    }

    /**
     * This returns null if the caller passed null. Both constructors store the token.
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Returns whatever int the caller passed. Nothing maps it to a planning entry.
     */
    public int getPlanningId() {
        return planningId;
    }

    public String getDateResa() {
        return dateResa;
    }

    public String getStatus() {
        return status;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getNumClient() {
        return numClient;
    }

    /**
     * Returns the int vehicle id, which is stored apart from the textual name and driver.
     */
    public int getVehiculeId() {
        return vehiculeId;
    }

    public String getVehiculeName() {
        return vehiculeName;
    }

    public String getVehiculeDriver() {
        return vehiculeDriver;
    }

    public String getDateFinValidite() {
        return dateFinValidite;
    }

    /**
     * Returns the departure date as the stored text, not as a parsed date.
     */
    public String getDateDepart() {
        return dateDepart;
    }

    public String getDateArrivee() {
        return dateArrivee;
    }

    /**
     * Returns the latitude as a string, so callers parse it, for example with Double.parseDouble.
     */
    public String getOrigineLat() {
        return origineLat;
    }

    public String getOrigineLong() {
        return origineLong;
    }

    public String getDestLat() {
        return destLat;
    }

    public String getDestLong() {
        return destLong;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Returns the passenger count exactly as it was passed in.
     */
    public int getNbPers() {
        return nbPers;
    }

    public String getUnitKmPrice() {
        return unitKmPrice;
    }

    /**
     * Returns the course price as text. Any coupon is not applied to it.
     */
    public String getPrixCourse() {
        return prixCourse;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponMontant() {
        return couponMontant;
    }

    public String getOrigineText() {
        return origineText;
    }

    public String getDestText() {
        return destText;
    }

    public String getPriseEnCharge() {
        return priseEnCharge;
    }

    public String getDuree() {
        return duree;
    }

    /**
     * Returns the stored string unchanged. Any flag value it holds comes from the caller.
     */
    public String getPayOnBoard() {
        return payOnBoard;
    }

    public String getAcptePercent() {
        return acptePercent;
    }

    public String getAcpteMt() {
        return acpteMt;
    }

    public String getSlugCat() {
        return slugCat;
    }

    public String getLibCat() {
        return libCat;
    }

    public String getStatusValidation() {
        return statusValidation;
    }

    public String getPurchaseLogId() {
        return purchaseLogId;
    }

    public String getStatusPaiement() {
        return statusPaiement;
    }

    public String getCommentaire() {
        return commentaire;
    }

    /**
     * Returns the android value as stored, without any interpretation.
     */
    public String getAndroid() {
        return android;
    }
}
