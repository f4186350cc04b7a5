/*
 * Holds one reservation as a plain value: two constructors fill the fields and getters hand them
 * back unchanged. The constructor taking a row id delegates to the one without it and only then
 * stores the id, so both paths share a single list of assignments. Apart from the row id, every
 * value, including coordinates, prices, distances and dates, is kept as a String, and nothing here
 * parses or checks them, so callers convert and validate. There are no setters, so a changed
 * reservation needs a new object.
 */
package com.jaltarel.boutique;

/**
 * A confirmed reservation of this device: one row of ZORDERS. Each field is the column of the same name.
 */
public class Order {
    /** _id */
    private int rowId;
    /** ZPLANNINGID */
    private String planningId;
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
    private String vehiculeId;
    /** ZVEHICULENAME */
    private String vehiculeName;
    /** ZVEHICULEDRIVER */
    private String vehiculeDriver;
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
    private String nbPers;
    /** ZUNITKMPRICE */
    private String unitKmPrice;
    /** ZPRIXCOURSE */
    private String prixCourse;
    /** ZMODIFIED */
    private String modified;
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
    /** ZEXTRAFIELD1 */
    private String extraField1;
    /** ZEXTRAFIELD2 */
    private String extraField2;
    /** ZEXTRAFIELD3 */
    private String extraField3;
    /** ZEXTRAFIELD4 */
    private String extraField4;
    /** ZEXTRAFIELD5 */
    private String extraField5;
    /** ZDRIVERPHONE */
    private String driverPhone;
    /** ZDRIVERMAIL */
    private String driverMail;

    /**
     * Used when the row already has its database id. Its parameters are those of the constructor
     * below with the id put first. Because all the others are Strings, two swapped arguments still
     * compile and silently land in the wrong fields, so keep the order aligned with the column
     * list.
     */
    public Order(int rowId,
            String planningId,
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
            String vehiculeId,
            String vehiculeName,
            String vehiculeDriver,
            String dateDepart,
            String dateArrivee,
            String origineLat,
            String origineLong,
            String destLat,
            String destLong,
            String distance,
            String nbPers,
            String unitKmPrice,
            String prixCourse,
            String modified,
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
            String extraField1,
            String extraField2,
            String extraField3,
            String extraField4,
            String extraField5,
            String driverPhone,
            String driverMail) {
        // Delegating first keeps one assignment list. A new column must then be added to each
        // parameter list and to this call, at the same position.
        this(planningId, dateResa, status, lastName, firstName, address, zipCode, city, country, email, telephone,
                numClient, vehiculeId, vehiculeName, vehiculeDriver, dateDepart, dateArrivee, origineLat, origineLong,
                destLat, destLong, distance, nbPers, unitKmPrice, prixCourse, modified, couponCode, couponType,
                couponMontant, origineText, destText, priseEnCharge, duree, payOnBoard, acptePercent, acpteMt,
                extraField1, extraField2, extraField3, extraField4, extraField5, driverPhone, driverMail);
        // Comes after the this(...) call, which Java requires to be the first statement; the
        // delegated constructor never touches rowId.
        this.rowId = rowId;
    }

    /**
     * For a reservation that is not yet stored: rowId keeps its default 0, so getRowId() returns
     * 0. No argument is checked, so nulls are stored as given.
     */
    public Order(String planningId,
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
            String vehiculeId,
            String vehiculeName,
            String vehiculeDriver,
            String dateDepart,
            String dateArrivee,
            String origineLat,
            String origineLong,
            String destLat,
            String destLong,
            String distance,
            String nbPers,
            String unitKmPrice,
            String prixCourse,
            String modified,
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
            String extraField1,
            String extraField2,
            String extraField3,
            String extraField4,
            String extraField5,
            String driverPhone,
            String driverMail) {
        // Each assignment stores the argument of the same name. No field depends on another, so
        // the order of these lines has no effect.
        this.planningId = planningId;
        this.dateResa = dateResa;
        this.status = status;
        this.lastName = lastName;
        this.firstName = firstName;
        this.address = address;
        this.zipCode = zipCode;
        this.city = city;
        this.country = country;
        this.email = email;
        this.telephone = telephone;
        this.numClient = numClient;
        this.vehiculeId = vehiculeId;
        this.vehiculeName = vehiculeName;
        this.vehiculeDriver = vehiculeDriver;
        this.dateDepart = dateDepart;
        this.dateArrivee = dateArrivee;
        this.origineLat = origineLat;
        this.origineLong = origineLong;
        this.destLat = destLat;
        this.destLong = destLong;
        this.distance = distance;
        this.nbPers = nbPers;
        this.unitKmPrice = unitKmPrice;
        this.prixCourse = prixCourse;
        this.modified = modified;
        this.couponCode = couponCode;
        this.couponType = couponType;
        this.couponMontant = couponMontant;
        this.origineText = origineText;
        this.destText = destText;
        this.priseEnCharge = priseEnCharge;
        this.duree = duree;
        this.payOnBoard = payOnBoard;
        this.acptePercent = acptePercent;
        this.acpteMt = acpteMt;
        this.extraField1 = extraField1;
        this.extraField2 = extraField2;
        this.extraField3 = extraField3;
        this.extraField4 = extraField4;
        this.extraField5 = extraField5;
        this.driverPhone = driverPhone;
        this.driverMail = driverMail;
    }

    /**
     * Returns 0 for an Order built by the constructor without a row id, since that field is then
     * never assigned.
     */
    public int getRowId() {
        return rowId;
    }

    public String getPlanningId() {
        return planningId;
    }

    public String getDateResa() {
        return dateResa;
    }

    /**
     * Returned as stored. The class gives the status text no meaning of its own and compares it
     * with nothing.
     */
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
     * The vehicle id is text, not a number, so comparing it with a numeric id needs a conversion
     * such as String.valueOf on the number.
     */
    public String getVehiculeId() {
        return vehiculeId;
    }

    public String getVehiculeName() {
        return vehiculeName;
    }

    public String getVehiculeDriver() {
        return vehiculeDriver;
    }

    /**
     * Departure and arrival dates come back as the raw strings given to the constructor, in
     * whatever format the caller used. Any parsing happens outside this class.
     */
    public String getDateDepart() {
        return dateDepart;
    }

    public String getDateArrivee() {
        return dateArrivee;
    }

    /**
     * Latitude and longitude are strings. Using them for maths needs Double.parseDouble, which
     * throws NumberFormatException on empty or malformed text and NullPointerException on null.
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

    /**
     * Distance, person count, per-km price and ride price are likewise text. They are not
     * recomputed from one another here, so the price is not checked against distance times unit
     * price.
     */
    public String getDistance() {
        return distance;
    }

    public String getNbPers() {
        return nbPers;
    }

    public String getUnitKmPrice() {
        return unitKmPrice;
    }

    public String getPrixCourse() {
        return prixCourse;
    }

    public String getModified() {
        return modified;
    }

    /**
     * The coupon code, type and amount are three independent strings. Nothing in this class ties
     * the amount's meaning to the type.
     */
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

    public String getPayOnBoard() {
        return payOnBoard;
    }

    /**
     * The deposit percentage and the deposit amount are stored separately. Neither is derived here
     * from the other or from the ride price.
     */
    public String getAcptePercent() {
        return acptePercent;
    }

    public String getAcpteMt() {
        return acpteMt;
    }

    /**
     * The five extra fields are carried through untouched, and this class gives them no meaning.
     */
    public String getExtraField1() {
        return extraField1;
    }

    public String getExtraField2() {
        return extraField2;
    }

    public String getExtraField3() {
        return extraField3;
    }

    public String getExtraField4() {
        return extraField4;
    }

    public String getExtraField5() {
        return extraField5;
    }

    /**
     * Like any field, this may be null when the matching constructor argument was null.
     */
    public String getDriverPhone() {
        return driverPhone;
    }

    public String getDriverMail() {
        return driverMail;
    }
}
