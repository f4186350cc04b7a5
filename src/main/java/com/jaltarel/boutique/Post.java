/*
 * Holds one catalogue post as plain fields, one per ZPOST column. The 78-argument constructor
 * passes its 55 shared values to the 55-argument one, then sets the 23 fields that the shorter one
 * lacks; the no-arg constructor leaves everything at 0 or null for later setters. Each getter and
 * setter reads or writes one field. Nine fields have a getter but no setter, so only a constructor
 * can give them a value.
 */
package com.jaltarel.boutique;

/**
 * A post of the catalogue: one field per column of ZPOST. No value is checked or derived from
 * another, so each field holds exactly what the last constructor or setter stored. Dates are unix
 * seconds kept as strings; flags are 0 or 1.
 */
public class Post {
    /** _id */
    private int id;
    /** ZCOMMENT_COUNT */
    private int commentCount;
    /** ZID */
    private int postId;
    /** ZINSCRIPTION */
    private int inscription;
    /** ZNOUVEAU */
    private int nouveau;
    /** ZPANIERPOSSIBLE */
    private int panierPossible;
    /** ZDATE */
    private String date;
    /** ZDEBUT */
    private String startDate;
    /** ZDUREE_SERVICE_MIDI */
    private float serviceDureeMidi;
    /** ZDUREE_SERVICE_SOIR */
    private float serviceDureeSoir;
    /** ZFIN */
    private String endDate;
    /** ZINFO_LATI */
    private float latitude;
    /** ZINFO_LONGI */
    private float longitude;
    /** ZMODIFIED */
    private String modified;
    /** ZRELACHE1 */
    private String exclusionDate1;
    /** ZRELACHE2 */
    private String exclusionDate2;
    /** ZRELACHE3 */
    private String exclusionDate3;
    /** ZRELACHE4 */
    private String exclusionDate4;
    /** ZRELACHE5 */
    private String exclusionDate5;
    /** ZRELACHEDEBUT */
    private String relacheDebut;
    /** ZRELACHEFIN */
    private String relacheFin;
    /** ZAUTHOR */
    private String author;
    /** ZCOMMENT_STATUS */
    private String commentStatus;
    /** ZCONTENT */
    private String content;
    /** ZEXCERPT */
    private String excerpt;
    /** ZINFO_ACCES */
    private String acces;
    /** ZINFO_ADRAPPLI */
    private String adrAppli2;
    /** ZINFO_ADRESSE */
    private String adresse;
    /** ZINFO_JOURHORAIRETEXT */
    private String jourHoraireText;
    /** ZINFO_MAILCONTACT */
    private String mailContact;
    /** ZINFO_MAILRESERV */
    private String mailReserv;
    /** ZINFO_PAIEMENT */
    private String paiement;
    /** ZINFO_PRESENTATION */
    private String description;
    /** ZINFO_TELCONTACT */
    private String telContact;
    /** ZINFO_TELRESERV */
    private String telReserv;
    /** ZSLUG */
    private String slug;
    /** ZSTATUS */
    private String status;
    /** ZTHUMB_LARGE_URL */
    private String imageUrl;
    /** ZTHUMBURL */
    private String thumbnail;
    /** ZTITLE */
    private String title;
    /** ZTITLE_PLAIN */
    private String titlePlain;
    /** ZTYPE */
    private String type;
    /** ZURL */
    private String url;
    /** ZINFO_DESCTARIF */
    private String descTarif;
    /** ZGEO_ONLY_FAVORI */
    private int geoOnlyFavori;
    /** ZGEO_WPSC_IS_DONATION */
    private int donation;
    /** ZGEO_CRFP_AVERAGE_RATING */
    private float averageRating;
    /** ZGEO_CRFP_TOTAL_RATINGS */
    private float totalRatings;
    /** ZGEO_WEIGHT */
    private float weight;
    /** ZGEO_WPSC_PRICE */
    private float geoWpscPrice;
    /** ZGEO_WPSC_SPECIAL_PRICE */
    private float specialPrice;
    /** ZGEO_WPSC_STOCK */
    private float stock;
    /** ZGEO_ADDI_EMAIL */
    private String contactEmail;
    /** ZGEO_ADDI_FAX */
    private String addiFax;
    /** ZGEO_ADDI_MOBILE */
    private String addiMobile;
    /** ZGEO_ADDI_PHONE */
    private String contactPhone;
    /** ZGEO_DISPLAY_WEIGHT_AS */
    private String displayWeightAs;
    /** ZGEO_JOURHORAIRETEXT */
    private String geoJourHoraireText;
    /** ZGEO_WEIGHT_UNIT */
    private String weightUnit;
    /** ZGEO_WPSC_SKU */
    private String sku;
    /** ZVEHICULEDRIVER */
    private String vehiculeDriver;
    /** ZPRISEENCHARGE */
    private float priseEnCharge;
    /** ZPARENT */
    private int parent;
    /** ZPRIXCOURSE */
    private float price;
    /** ZDISTANCE */
    private float distance;
    /** ZDUREE */
    private float duree;
    /** ZDATEDEP */
    private String dateDep;
    /** ZDATEARR */
    private String dateArr;
    /** ZINFO_ACPTE_PERCENT */
    private String depositRate;
    /** ZINFO_INTERVALLERESA */
    private String intervalleResa;
    /** ZINFO_DELAILIVRAISON */
    private String delaiLivraison;
    /** ZINFO_NBJOURRESA */
    private String nbJourResa;
    /** ZINFO_APPLIPAYERPARCARTE */
    private int payerParCarte;
    /** ZINFO_APPLIPAYERABORD */
    private int payerABord;
    /** ZINFO_RICHPUSH */
    private int richPush;
    /** ZLANGUAGE */
    private String language;
    /** ZDESCRIPTIONENGLISH */
    private String descriptionEnglish;
    /** ZINFO_MULTILANGUES */
    private int multiLangues;
    /** Whether the post is picked in a list; it has no column. */
    private int selected;

    /**
     * Leaves every int and float at 0 and every String null; the nine getter-only fields, such as
     * the five exclusion dates, then keep those defaults for good.
     */
    public Post() {
    }

    /** Every column, in the order of the queries that read a whole post. */
    public Post(int id,
                int commentCount,
                int postId,
                int inscription,
                int nouveau,
                int panierPossible,
                String date,
                String startDate,
                float serviceDureeMidi,
                float serviceDureeSoir,
                String endDate,
                float latitude,
                float longitude,
                String modified,
                String exclusionDate1,
                String exclusionDate2,
                String exclusionDate3,
                String exclusionDate4,
                String exclusionDate5,
                String relacheDebut,
                String relacheFin,
                String author,
                String commentStatus,
                String content,
                String excerpt,
                String acces,
                String adrAppli2,
                String adresse,
                String jourHoraireText,
                String mailContact,
                String mailReserv,
                String paiement,
                String description,
                String telContact,
                String telReserv,
                String slug,
                String status,
                String imageUrl,
                String thumbnail,
                String title,
                String titlePlain,
                String type,
                String url,
                String descTarif,
                int geoOnlyFavori,
                int donation,
                float averageRating,
                float totalRatings,
                float weight,
                float geoWpscPrice,
                float specialPrice,
                float stock,
                String contactEmail,
                String addiFax,
                String addiMobile,
                String contactPhone,
                String displayWeightAs,
                String geoJourHoraireText,
                String weightUnit,
                String sku,
                String vehiculeDriver,
                float priseEnCharge,
                int parent,
                float price,
                float distance,
                float duree,
                String dateDep,
                String dateArr,
                String depositRate,
                String intervalleResa,
                String delaiLivraison,
                String nbJourResa,
                int payerParCarte,
                int payerABord,
                int richPush,
                String language,
                String descriptionEnglish,
                int multiLangues) {
        // Passes on the 55 shared values. In this parameter list parent sits after priseEnCharge,
        // but it goes into the shorter constructor's slot right after descTarif, so positions
        // differ between the two lists.
        this(id, commentCount, postId, inscription, nouveau, panierPossible, date, startDate,
                serviceDureeMidi, serviceDureeSoir, endDate, latitude, longitude, modified, exclusionDate1,
                exclusionDate2, exclusionDate3, exclusionDate4, exclusionDate5, relacheDebut, relacheFin,
                author, commentStatus, content, excerpt, acces, adrAppli2, adresse, jourHoraireText,
                mailContact, mailReserv, paiement, description, telContact, telReserv, slug, status,
                imageUrl, thumbnail, title, titlePlain, type, url, descTarif, parent, depositRate,
                intervalleResa, delaiLivraison, nbJourResa, payerParCarte, payerABord, richPush, language,
                descriptionEnglish, multiLangues);
        // The shorter constructor never touches these 23 fields, so without the lines below they
        // would stay 0 or null; their order among themselves does not matter.
        this.geoOnlyFavori = geoOnlyFavori;
        this.donation = donation;
        this.averageRating = averageRating;
        this.totalRatings = totalRatings;
        this.weight = weight;
        // geoWpscPrice, specialPrice and the later price are three separate columns; nothing here
        // picks one over another or compares them.
        this.geoWpscPrice = geoWpscPrice;
        this.specialPrice = specialPrice;
        this.stock = stock;
        this.contactEmail = contactEmail;
        this.addiFax = addiFax;
        this.addiMobile = addiMobile;
        this.contactPhone = contactPhone;
        this.displayWeightAs = displayWeightAs;
        // geoJourHoraireText has no setter, so this line is the only place in the class that gives
        // it a non-null value.
        this.geoJourHoraireText = geoJourHoraireText;
        this.weightUnit = weightUnit;
        this.sku = sku;
        this.vehiculeDriver = vehiculeDriver;
        this.priseEnCharge = priseEnCharge;
        // price, distance and duree are stored as given; none is computed from the others, for
        // example a price from a distance.
        this.price = price;
        this.distance = distance;
        this.duree = duree;
        // dateDep and dateArr are kept as strings with no check that departure comes before
        // arrival.
        this.dateDep = dateDep;
        this.dateArr = dateArr;
    }

    /** The columns of the shorter queries; the others keep 0 or null. */
    public Post(int id,
                int commentCount,
                int postId,
                int inscription,
                int nouveau,
                int panierPossible,
                String date,
                String startDate,
                float serviceDureeMidi,
                float serviceDureeSoir,
                String endDate,
                float latitude,
                float longitude,
                String modified,
                String exclusionDate1,
                String exclusionDate2,
                String exclusionDate3,
                String exclusionDate4,
                String exclusionDate5,
                String relacheDebut,
                String relacheFin,
                String author,
                String commentStatus,
                String content,
                String excerpt,
                String acces,
                String adrAppli2,
                String adresse,
                String jourHoraireText,
                String mailContact,
                String mailReserv,
                String paiement,
                String description,
                String telContact,
                String telReserv,
                String slug,
                String status,
                String imageUrl,
                String thumbnail,
                String title,
                String titlePlain,
                String type,
                String url,
                String descTarif,
                int parent,
                String depositRate,
                String intervalleResa,
                String delaiLivraison,
                String nbJourResa,
                int payerParCarte,
                int payerABord,
                int richPush,
                String language,
                String descriptionEnglish,
                int multiLangues) {
        // Each parameter goes to its namesake field. Many neighbours share a type, so swapping two
        // arguments, for example latitude and longitude, still compiles and silently mixes up the
        // columns.
        this.id = id;
        this.commentCount = commentCount;
        this.postId = postId;
        this.inscription = inscription;
        this.nouveau = nouveau;
        this.panierPossible = panierPossible;
        this.date = date;
        this.startDate = startDate;
        // serviceDureeMidi and serviceDureeSoir lack setters, so one of the two constructors with
        // arguments must supply them.
        this.serviceDureeMidi = serviceDureeMidi;
        this.serviceDureeSoir = serviceDureeSoir;
        this.endDate = endDate;
        this.latitude = latitude;
        this.longitude = longitude;
        this.modified = modified;
        // The five exclusion dates are getter-only, so this assignment is the only way to fill
        // them; nothing can change them later.
        this.exclusionDate1 = exclusionDate1;
        this.exclusionDate2 = exclusionDate2;
        this.exclusionDate3 = exclusionDate3;
        this.exclusionDate4 = exclusionDate4;
        this.exclusionDate5 = exclusionDate5;
        this.relacheDebut = relacheDebut;
        this.relacheFin = relacheFin;
        this.author = author;
        this.commentStatus = commentStatus;
        this.content = content;
        this.excerpt = excerpt;
        this.acces = acces;
        this.adrAppli2 = adrAppli2;
        this.adresse = adresse;
        this.jourHoraireText = jourHoraireText;
        this.mailContact = mailContact;
        this.mailReserv = mailReserv;
        this.paiement = paiement;
        this.description = description;
        this.telContact = telContact;
        this.telReserv = telReserv;
        this.slug = slug;
        this.status = status;
        this.imageUrl = imageUrl;
        this.thumbnail = thumbnail;
        this.title = title;
        this.titlePlain = titlePlain;
        this.type = type;
        this.url = url;
        this.descTarif = descTarif;
        this.parent = parent;
        this.depositRate = depositRate;
        this.intervalleResa = intervalleResa;
        this.delaiLivraison = delaiLivraison;
        this.nbJourResa = nbJourResa;
        this.payerParCarte = payerParCarte;
        this.payerABord = payerABord;
        this.richPush = richPush;
        this.language = language;
        this.descriptionEnglish = descriptionEnglish;
        // The 23 fields set only by the longer constructor, and selected, keep 0 or null after
        // this one.
        this.multiLangues = multiLangues;
    }

    /**
     * Returns _id, the row key, not postId; setId changes only this field, and the two are never
     * compared or kept in step here.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Stored as given; it is not tied to commentStatus or kept in step with any list of comments.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returns ZID, which is kept apart from id; a post built with the no-arg constructor reports 0
     * for both until they are set.
     */
    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getInscription() {
        return inscription;
    }

    public void setInscription(int inscription) {
        this.inscription = inscription;
    }

    /**
     * Returned as the raw int; there is no boolean view, so callers test the value themselves.
     */
    public int getNouveau() {
        return nouveau;
    }

    public void setNouveau(int nouveau) {
        this.nouveau = nouveau;
    }

    /**
     * The raw int flag; nothing here links it to stock or to any of the prices.
     */
    public int getPanierPossible() {
        return panierPossible;
    }

    public void setPanierPossible(int panierPossible) {
        this.panierPossible = panierPossible;
    }

    /**
     * Returns the stored string unparsed; a post that was never given a date returns null.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * startDate and endDate are separate strings, with no order check between them.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Getter only: a post from the no-arg constructor always reports 0 here.
     */
    public float getServiceDureeMidi() {
        return serviceDureeMidi;
    }

    public float getServiceDureeSoir() {
        return serviceDureeSoir;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * A float keeps only about seven significant digits, so the finer digits of a coordinate are
     * lost when it is stored.
     */
    public float getLatitude() {
        return latitude;
    }

    /**
     * Sets latitude alone; longitude must be set separately, and no range such as -90 to 90 is
     * enforced.
     */
    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    /**
     * As with latitude, no range such as -180 to 180 is enforced.
     */
    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getModified() {
        return modified;
    }

    /**
     * Only replaces the string; no setter here updates modified when another field changes.
     */
    public void setModified(String modified) {
        this.modified = modified;
    }

    /**
     * The five exclusion dates have getters only, so on a no-arg post they all return null.
     */
    public String getExclusionDate1() {
        return exclusionDate1;
    }

    public String getExclusionDate2() {
        return exclusionDate2;
    }

    public String getExclusionDate3() {
        return exclusionDate3;
    }

    public String getExclusionDate4() {
        return exclusionDate4;
    }

    public String getExclusionDate5() {
        return exclusionDate5;
    }

    /**
     * relacheDebut and relacheFin are separate from the five exclusion dates and, unlike them,
     * have setters.
     */
    public String getRelacheDebut() {
        return relacheDebut;
    }

    public void setRelacheDebut(String relacheDebut) {
        this.relacheDebut = relacheDebut;
    }

    public String getRelacheFin() {
        return relacheFin;
    }

    public void setRelacheFin(String relacheFin) {
        this.relacheFin = relacheFin;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    /**
     * Returned as stored, with any markup left in place; nothing here strips or escapes it.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getAcces() {
        return acces;
    }

    public void setAcces(String acces) {
        this.acces = acces;
    }

    public String getAdrAppli2() {
        return adrAppli2;
    }

    public void setAdrAppli2(String adrAppli2) {
        this.adrAppli2 = adrAppli2;
    }

    /**
     * adresse and adrAppli2 are separate columns; neither is derived from latitude or longitude.
     */
    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public String getJourHoraireText() {
        return jourHoraireText;
    }

    public void setJourHoraireText(String jourHoraireText) {
        this.jourHoraireText = jourHoraireText;
    }

    public String getMailContact() {
        return mailContact;
    }

    public void setMailContact(String mailContact) {
        this.mailContact = mailContact;
    }

    /**
     * mailReserv, mailContact and contactEmail are three separate fields; nothing here picks one
     * over another.
     */
    public String getMailReserv() {
        return mailReserv;
    }

    public void setMailReserv(String mailReserv) {
        this.mailReserv = mailReserv;
    }

    public String getPaiement() {
        return paiement;
    }

    public void setPaiement(String paiement) {
        this.paiement = paiement;
    }

    /**
     * description comes from ZINFO_PRESENTATION and descriptionEnglish is a separate column;
     * nothing here chooses between them by language.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTelContact() {
        return telContact;
    }

    public void setTelContact(String telContact) {
        this.telContact = telContact;
    }

    /**
     * telReserv, telContact, contactPhone and addiMobile are likewise separate fields, with no
     * format check on any of them.
     */
    public String getTelReserv() {
        return telReserv;
    }

    public void setTelReserv(String telReserv) {
        this.telReserv = telReserv;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * A raw string that this class never compares; any value is accepted.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * thumbnail and imageUrl come from separate columns, and neither falls back to the other when
     * null.
     */
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * title and titlePlain are stored apart, so setting one leaves the other as it was.
     */
    public String getTitlePlain() {
        return titlePlain;
    }

    public void setTitlePlain(String titlePlain) {
        this.titlePlain = titlePlain;
    }

    /**
     * type is a free string; the constructors and setType accept any value, null included.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescTarif() {
        return descTarif;
    }

    public void setDescTarif(String descTarif) {
        this.descTarif = descTarif;
    }

    /**
     * Getter only, and set only by the 78-argument constructor, so any post built another way
     * reports 0.
     */
    public int getGeoOnlyFavori() {
        return geoOnlyFavori;
    }

    public int getDonation() {
        return donation;
    }

    public void setDonation(int donation) {
        this.donation = donation;
    }

    /**
     * Stored as given; it is not recomputed from totalRatings or from anything else.
     */
    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public float getTotalRatings() {
        return totalRatings;
    }

    public void setTotalRatings(float totalRatings) {
        this.totalRatings = totalRatings;
    }

    /**
     * Returns the raw number; weightUnit and displayWeightAs are separate strings, and no
     * conversion happens here.
     */
    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getGeoWpscPrice() {
        return geoWpscPrice;
    }

    public void setGeoWpscPrice(float geoWpscPrice) {
        this.geoWpscPrice = geoWpscPrice;
    }

    /**
     * 0 is also the default when this field is never set, so a 0 alone cannot tell an unset
     * special price from a real zero.
     */
    public float getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(float specialPrice) {
        this.specialPrice = specialPrice;
    }

    /**
     * A float, so a fractional stock value is kept as stored; nothing here decrements it.
     */
    public float getStock() {
        return stock;
    }

    public void setStock(float stock) {
        this.stock = stock;
    }

    /**
     * One of the 23 fields that only the 78-argument constructor fills, so a post from the shorter
     * query returns null until setContactEmail is called.
     */
    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getAddiFax() {
        return addiFax;
    }

    public void setAddiFax(String addiFax) {
        this.addiFax = addiFax;
    }

    public String getAddiMobile() {
        return addiMobile;
    }

    public void setAddiMobile(String addiMobile) {
        this.addiMobile = addiMobile;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getDisplayWeightAs() {
        return displayWeightAs;
    }

    public void setDisplayWeightAs(String displayWeightAs) {
        this.displayWeightAs = displayWeightAs;
    }

    /**
     * Getter only and filled only by the 78-argument constructor, so other posts return null;
     * jourHoraireText is a different field.
     */
    public String getGeoJourHoraireText() {
        return geoJourHoraireText;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * null unless the 78-argument constructor or setVehiculeDriver gave it a value.
     */
    public String getVehiculeDriver() {
        return vehiculeDriver;
    }

    public void setVehiculeDriver(String vehiculeDriver) {
        this.vehiculeDriver = vehiculeDriver;
    }

    /**
     * The 55-argument constructor leaves this at 0; only the longer constructor or this setter
     * fills it.
     */
    public float getPriseEnCharge() {
        return priseEnCharge;
    }

    public void setPriseEnCharge(float priseEnCharge) {
        this.priseEnCharge = priseEnCharge;
    }

    /**
     * Set by both constructors, so unlike price or distance it survives the shorter query.
     */
    public int getParent() {
        return parent;
    }

    /**
     * No check is made that the number matches any post's id or postId.
     */
    public void setParent(int parent) {
        this.parent = parent;
    }

    /**
     * 0 after the 55-argument constructor, which does not set it; only the longer constructor or
     * setPrice does.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Also 0 after the 55-argument constructor; no unit for it is recorded anywhere in this class.
     */
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuree() {
        return duree;
    }

    public void setDuree(float duree) {
        this.duree = duree;
    }

    /**
     * null unless the 78-argument constructor or setDateDep provided it.
     */
    public String getDateDep() {
        return dateDep;
    }

    public void setDateDep(String dateDep) {
        this.dateDep = dateDep;
    }

    public String getDateArr() {
        return dateArr;
    }

    public void setDateArr(String dateArr) {
        this.dateArr = dateArr;
    }

    /**
     * Kept as a string; nothing here checks that it holds a number.
     */
    public String getDepositRate() {
        return depositRate;
    }

    public void setDepositRate(String depositRate) {
        this.depositRate = depositRate;
    }

    /**
     * Also a string, like nbJourResa and delaiLivraison; none of them is converted to a number
     * here.
     */
    public String getIntervalleResa() {
        return intervalleResa;
    }

    public void setIntervalleResa(String intervalleResa) {
        this.intervalleResa = intervalleResa;
    }

    public String getDelaiLivraison() {
        return delaiLivraison;
    }

    public void setDelaiLivraison(String delaiLivraison) {
        this.delaiLivraison = delaiLivraison;
    }

    public String getNbJourResa() {
        return nbJourResa;
    }

    public void setNbJourResa(String nbJourResa) {
        this.nbJourResa = nbJourResa;
    }

    /**
     * payerParCarte and payerABord are independent ints; nothing here stops both, or neither, from
     * being set.
     */
    public int getPayerParCarte() {
        return payerParCarte;
    }

    public void setPayerParCarte(int payerParCarte) {
        this.payerParCarte = payerParCarte;
    }

    public int getPayerABord() {
        return payerABord;
    }

    public void setPayerABord(int payerABord) {
        this.payerABord = payerABord;
    }

    public int getRichPush() {
        return richPush;
    }

    public void setRichPush(int richPush) {
        this.richPush = richPush;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDescriptionEnglish() {
        return descriptionEnglish;
    }

    public void setDescriptionEnglish(String descriptionEnglish) {
        this.descriptionEnglish = descriptionEnglish;
    }

    /**
     * Stored independently of language and descriptionEnglish; setting it neither fills nor clears
     * them.
     */
    public int getMultiLangues() {
        return multiLangues;
    }

    public void setMultiLangues(int multiLangues) {
        this.multiLangues = multiLangues;
    }

    /**
     * selected has no getter and neither constructor sets it, so it starts at 0 and only this
     * method changes it.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }
}
