/*
 * Stores one saved search as a value object built by either of two constructors and read only
 * through getters. The constructor with a timestamp delegates to the one without and then sets the
 * timestamp, so the nineteen string assignments live in one place. Coordinates, date, payment
 * means and person count are all kept as strings exactly as passed, with no parsing or checks.
 */
package com.jaltarel.boutique;

/**
 * The last ride search: the one row of ZREFRESHPARAM. Each field is Z<NAME>_PARAM.
 */
public class RefreshParam {
    /** ZDATETIME_LAST_REFRESH */
    private java.sql.Timestamp dateTimeLastRefresh;
    /** ZLATDEP_PARAM */
    private String latDep;
    /** ZLONGDEP_PARAM */
    private String longDep;
    /** ZLATARR_PARAM */
    private String latArr;
    /** ZLONGARR_PARAM */
    private String longArr;
    /** ZSLUGCATTYPEVEHICULE_PARAM */
    private String slugCatTypeVehicule;
    /** ZLASTNAME_PARAM */
    private String lastName;
    /** ZFIRSTNAME_PARAM */
    private String firstName;
    /** ZDATEDEP_PARAM */
    private String dateDep;
    /** ZEMAIL_PARAM */
    private String email;
    /** ZTEL_PARAM */
    private String tel;
    /** ZNUMCLI_PARAM */
    private String numCli;
    /** ZADDRESS_PARAM */
    private String address;
    /** ZZIPCODE_PARAM */
    private String zipCode;
    /** ZCITY_PARAM */
    private String city;
    /** ZCOUNTRY_PARAM */
    private String country;
    /** ZMOYENPAIEMENT_PARAM */
    private String moyenPaiement;
    /** ZTEXTDEP_PARAM */
    private String textDep;
    /** ZTEXTDEST_PARAM */
    private String textDest;
    /** ZNBPERSONNES_PARAM */
    private String nbPersonnes;

    /**
     * Used when the time of the last refresh is known. Its parameters are those of the constructor
     * below with the timestamp put first. Since all the rest are Strings, swapped arguments
     * compile and land in the wrong fields.
     */
    public RefreshParam(java.sql.Timestamp dateTimeLastRefresh,
            String latDep,
            String longDep,
            String latArr,
            String longArr,
            String slugCatTypeVehicule,
            String lastName,
            String firstName,
            String dateDep,
            String email,
            String tel,
            String numCli,
            String address,
            String zipCode,
            String city,
            String country,
            String moyenPaiement,
            String textDep,
            String textDest,
            String nbPersonnes) {
        // Must be the first statement. The delegated constructor leaves dateTimeLastRefresh null,
        // and the next line fills it.
        this(latDep, longDep, latArr, longArr, slugCatTypeVehicule, lastName, firstName, dateDep, email, tel, numCli,
                address, zipCode, city, country, moyenPaiement, textDep, textDest, nbPersonnes);
        this.dateTimeLastRefresh = dateTimeLastRefresh;
    }

    /**
     * Without a timestamp, getDateTimeLastRefresh() returns null, so a caller comparing refresh
     * times must handle null first.
     */
    public RefreshParam(String latDep,
            String longDep,
            String latArr,
            String longArr,
            String slugCatTypeVehicule,
            String lastName,
            String firstName,
            String dateDep,
            String email,
            String tel,
            String numCli,
            String address,
            String zipCode,
            String city,
            String country,
            String moyenPaiement,
            String textDep,
            String textDest,
            String nbPersonnes) {
        // Plain reference copies in parameter order. No field depends on another, so the order of
        // these lines has no effect.
        this.latDep = latDep;
        this.longDep = longDep;
        this.latArr = latArr;
        this.longArr = longArr;
        this.slugCatTypeVehicule = slugCatTypeVehicule;
        this.lastName = lastName;
        this.firstName = firstName;
        this.dateDep = dateDep;
        this.email = email;
        this.tel = tel;
        this.numCli = numCli;
        this.address = address;
        this.zipCode = zipCode;
        this.city = city;
        this.country = country;
        this.moyenPaiement = moyenPaiement;
        this.textDep = textDep;
        this.textDest = textDest;
        this.nbPersonnes = nbPersonnes;
    }

    /**
     * Unlike the other fields, this is a java.sql.Timestamp. It is null when the short constructor
     * was used.
     */
    public java.sql.Timestamp getDateTimeLastRefresh() {
        return dateTimeLastRefresh;
    }

    /**
     * Departure and arrival latitude and longitude are text, and Double.parseDouble on them throws
     * on null, empty or malformed values.
     */
    public String getLatDep() {
        return latDep;
    }

    public String getLongDep() {
        return longDep;
    }

    public String getLatArr() {
        return latArr;
    }

    public String getLongArr() {
        return longArr;
    }

    public String getSlugCatTypeVehicule() {
        return slugCatTypeVehicule;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * The departure date is returned in whatever format it was stored in, and nothing here parses
     * it.
     */
    public String getDateDep() {
        return dateDep;
    }

    public String getEmail() {
        return email;
    }

    public String getTel() {
        return tel;
    }

    public String getNumCli() {
        return numCli;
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

    public String getMoyenPaiement() {
        return moyenPaiement;
    }

    public String getTextDep() {
        return textDep;
    }

    public String getTextDest() {
        return textDest;
    }

    /**
     * The person count is a string too, so Integer.parseInt is needed before any arithmetic.
     */
    public String getNbPersonnes() {
        return nbPersonnes;
    }
}
