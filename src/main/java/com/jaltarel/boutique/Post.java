package com.jaltarel.boutique;

/**
 * Mutable holder with one field per attribute of a post. No value is checked or derived from
 * another, so each field holds exactly what the last constructor or setter stored.
 */
public class Post {
    /**
     * These int fields default to 0 when not supplied. Nothing here checks that categoryId or
     * parentId refers to an existing record.
     */
    private int id, categoryId, parentId, position, status, type;
    private String title, subtitle;
    /**
     * Coordinates and prices are float, which keeps about seven significant digits. A latitude
     * like 48.856613 is reliable to about five decimals, and a price of 19.99 is stored as the
     * nearest float, not exactly.
     */
    private float latitude, longitude, price;
    /**
     * distance has a setter, so it can change after construction. latitude and longitude cannot.
     */
    private float distance;
    private String address, description, city, zipCode, country;
    private String imageUrl, thumbnailUrl;
    private String phone, email, website, openingHours, contactName;

    /**
     * Dates and timestamps are plain strings. Nothing here parses or checks their format, so
     * ordering them depends on the format callers use.
     */
    private String startDate, endDate;
    /**
     * capacity and maxCapacity are independent. Nothing keeps capacity at or below maxCapacity,
     * and either may be negative.
     */
    private int capacity, maxCapacity;
    private float discountRate, taxRate, shippingCost, weight;
    private float rating, score;
    private String createdAt, updatedAt, publishedAt, expiresAt;
    private String timeZone, language, currency, locale;
    private String sku;
    /**
     * Nothing keeps minPrice at or below maxPrice, or keeps price between them.
     */
    private float minPrice, maxPrice;
    private int stock;
    private float width, height;
    private String color, size, material, brand, model, barcode;
    private int sortOrder, quantity, pageCount;
    private String author, source;
    /**
     * version is stored as given. The setters never increment it.
     */
    private int version;

    /**
     * The link fields are plain strings with no URL check. Null and empty values are both
     * accepted.
     */
    private String coverImage, galleryImage, contactUrl, facebookUrl, twitterUrl, instagramUrl, youtubeUrl;
    private String reservationUrl, ticketUrl, menuUrl, mapUrl, bookingNote, tagline, summary, footer, legalNotice, extraInfo, customField;

    /**
     * Leaves every number at 0 and every string null. latitude, longitude, imageUrl, thumbnailUrl,
     * phone, email, website and language have no setter, so on this path they keep those defaults.
     */
    public Post() {
    }

    /**
     * Parameter order is not field order. address sits between longitude and price, city, zipCode
     * and country follow openingHours, and stock comes between minPrice and maxPrice. Many
     * neighbouring parameters share a type, so swapped arguments still compile.
     */
    public Post(int id, int categoryId, int parentId, int position, int status, int type, String title, String subtitle, float latitude, float longitude, String address, float price,
                float distance, String description, String imageUrl, String thumbnailUrl,
                String phone, String email, String website, String openingHours, String city, String zipCode, String country,
                String startDate, String endDate, String contactName,
                String coverImage, String galleryImage, String contactUrl, String facebookUrl, String twitterUrl, String instagramUrl, String youtubeUrl,
                String reservationUrl, String ticketUrl, String menuUrl, String mapUrl,
                String bookingNote, String tagline, String summary, String footer, String legalNotice, String extraInfo, String customField,
                int capacity, int maxCapacity,
                float discountRate, float taxRate, float shippingCost, float weight,
                float rating, float score,
                String createdAt, String updatedAt, String publishedAt, String expiresAt,
                String timeZone, String language, String currency, String locale,
                String sku,
                float minPrice, int stock, float maxPrice,
                float width, float height, String color, String size, String material, String brand, String model, String barcode,
                int sortOrder, int quantity, int pageCount,
                String author, String source, int version) {
        this.id=id;
        this.categoryId=categoryId;
        this.parentId=parentId;
        this.position=position;
        this.status=status;
        this.type=type;
        this.title=title;
        this.subtitle=subtitle;
        this.latitude=latitude;
        this.longitude=longitude;
        this.address=address;
        this.price=price;
        this.distance=distance;

        this.description=description;
        this.imageUrl=imageUrl;
        this.thumbnailUrl=thumbnailUrl;
        this.phone=phone;
        this.email=email;
        this.website=website;
        this.openingHours=openingHours;

        this.city=city;
        this.zipCode=zipCode;
        this.country=country;

        this.startDate=startDate;
        this.endDate=endDate;
        this.contactName=contactName;

        this.coverImage=coverImage;
        this.galleryImage=galleryImage;
        this.contactUrl=contactUrl;
        this.facebookUrl=facebookUrl;
        this.twitterUrl=twitterUrl;
        this.instagramUrl=instagramUrl;
        this.youtubeUrl=youtubeUrl;

        this.reservationUrl=reservationUrl;
        this.ticketUrl=ticketUrl;
        this.menuUrl=menuUrl;
        this.mapUrl=mapUrl;

        this.bookingNote=bookingNote;
        this.tagline=tagline;
        this.summary=summary;
        this.footer=footer;
        this.legalNotice=legalNotice;
        this.extraInfo=extraInfo;
        this.customField=customField;

        this.capacity=capacity;
        this.maxCapacity=maxCapacity;

        this.discountRate=discountRate;
        this.taxRate=taxRate;
        this.shippingCost=shippingCost;
        this.weight=weight;

        this.rating=rating;
        this.score=score;

        this.createdAt=createdAt;
        this.updatedAt=updatedAt;
        this.publishedAt=publishedAt;
        this.expiresAt=expiresAt;

        this.timeZone=timeZone;
        this.language=language;
        this.currency=currency;
        // This constructor is the only place language is assigned.
        this.locale=locale;

        this.sku=sku;

        this.minPrice=minPrice;
        this.stock=stock;
        this.maxPrice=maxPrice;

        this.width=width;
        this.height=height;

        this.color=color;
        this.size=size;
        this.material=material;
        this.brand=brand;
        this.model=model;
        this.barcode=barcode;

        this.sortOrder=sortOrder;
        this.quantity=quantity;
        this.pageCount=pageCount;

        this.author=author;
        this.source=source;

        this.version=version;

    }

    /**
     * Shorter form. capacity, maxCapacity, the rates, shippingCost, weight, rating, score, all
     * four timestamps, timeZone, language, currency, locale, sku, minPrice, maxPrice, width,
     * height, color and size are not assigned and stay 0 or null.
     */
    public Post(int id, int categoryId, int parentId, int position, int status, int type, String title, String subtitle, float latitude, float longitude, String address, float price,
                float distance, String description, String imageUrl, String thumbnailUrl,
                String phone, String email, String website, String openingHours, String city, String zipCode, String country,
                String startDate, String endDate, String contactName,
                String coverImage, String galleryImage, String contactUrl, String facebookUrl, String twitterUrl, String instagramUrl, String youtubeUrl,
                String reservationUrl, String ticketUrl, String menuUrl, String mapUrl,
                String bookingNote, String tagline, String summary, String footer, String legalNotice, String extraInfo, String customField,
                int stock,
                String material, String brand, String model, String barcode,
                int sortOrder, int quantity, int pageCount,
                String author, String source, int version) {
        this.id=id;
        this.categoryId=categoryId;
        this.parentId=parentId;
        this.position=position;
        this.status=status;
        this.type=type;
        this.title=title;
        this.subtitle=subtitle;
        this.latitude=latitude;
        this.longitude=longitude;
        this.address=address;
        this.price=price;
        this.distance=distance;

        this.description=description;
        this.imageUrl=imageUrl;
        this.thumbnailUrl=thumbnailUrl;
        this.phone=phone;
        this.email=email;
        this.website=website;
        this.openingHours=openingHours;

        this.city=city;
        this.zipCode=zipCode;
        this.country=country;

        this.startDate=startDate;
        this.endDate=endDate;
        this.contactName=contactName;

        this.coverImage=coverImage;
        this.galleryImage=galleryImage;
        this.contactUrl=contactUrl;
        this.facebookUrl=facebookUrl;
        this.twitterUrl=twitterUrl;
        this.instagramUrl=instagramUrl;
        this.youtubeUrl=youtubeUrl;

        this.reservationUrl=reservationUrl;
        this.ticketUrl=ticketUrl;
        this.menuUrl=menuUrl;
        this.mapUrl=mapUrl;

        this.bookingNote=bookingNote;
        this.tagline=tagline;
        this.summary=summary;
        this.footer=footer;
        this.legalNotice=legalNotice;
        this.extraInfo=extraInfo;
        this.customField=customField;

        // Only stock is taken from the price and stock group here. minPrice and maxPrice remain
        // 0.0f unless set later.
        this.stock=stock;

        this.material=material;
        this.brand=brand;
        this.model=model;
        this.barcode=barcode;

        this.sortOrder=sortOrder;
        this.quantity=quantity;
        this.pageCount=pageCount;

        this.author=author;
        this.source=source;
        this.version=version;
    }


    /**
     * Every accessor below stores and returns the reference as given, with no copy, trim or null
     * check.
     */
    public String getCoverImage() {
        return coverImage;
    }
    public void setCoverImage(String coverImage) {
        this.coverImage=coverImage;
    }

    public String getGalleryImage() {
        return galleryImage;
    }
    public void setGalleryImage(String galleryImage) {
        this.galleryImage=galleryImage;
    }

    public String getContactUrl() {
        return contactUrl;
    }
    public void setContactUrl(String contactUrl) {
        this.contactUrl=contactUrl;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }
    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl=facebookUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }
    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl=twitterUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }
    public void setInstagramUrl(String instagramUrl) {
        this.instagramUrl=instagramUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }
    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl=youtubeUrl;
    }

    public String getReservationUrl() {
        return reservationUrl;
    }
    public void setReservationUrl(String reservationUrl) {
        this.reservationUrl=reservationUrl;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }
    public void setTicketUrl(String ticketUrl) {
        this.ticketUrl=ticketUrl;
    }

    public String getMenuUrl() {
        return menuUrl;
    }
    public void setMenuUrl(String menuUrl) {
        this.menuUrl=menuUrl;
    }

    public String getMapUrl() {
        return mapUrl;
    }
    public void setMapUrl(String mapUrl) {
        this.mapUrl=mapUrl;
    }

    public String getBookingNote() {
        return bookingNote;
    }
    public void setBookingNote(String bookingNote) {
        this.bookingNote=bookingNote;
    }

    public String getTagline() {
        return tagline;
    }
    public void setTagline(String tagline) {
        this.tagline=tagline;
    }

    public String getSummary() {
        return summary;
    }
    public void setSummary(String summary) {
        this.summary=summary;
    }

    public String getFooter() {
        return footer;
    }
    public void setFooter(String footer) {
        this.footer=footer;
    }

    public String getLegalNotice() {
        return legalNotice;
    }
    public void setLegalNotice(String legalNotice) {
        this.legalNotice=legalNotice;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
    public void setExtraInfo(String extraInfo) {
        this.extraInfo=extraInfo;
    }

    public String getCustomField() {
        return customField;
    }
    public void setCustomField(String customField) {
        this.customField=customField;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public int getCapacity() {
        return capacity;
    }
    public void setCapacity(int capacity) {
        this.capacity=capacity;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }
    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity=maxCapacity;
    }

    /**
     * Rates are stored as given. Nothing fixes whether 0.2 or 20 means twenty percent.
     */
    public float getDiscountRate() {
        return discountRate;
    }
    public void setDiscountRate(float discountRate) {
        this.discountRate=discountRate;
    }

    public float getTaxRate() {
        return taxRate;
    }
    public void setTaxRate(float taxRate) {
        this.taxRate=taxRate;
    }

    public float getShippingCost() {
        return shippingCost;
    }
    public void setShippingCost(float shippingCost) {
        this.shippingCost=shippingCost;
    }

    public float getWeight() {
        return weight;
    }
    public void setWeight(float weight) {
        this.weight=weight;
    }

    public float getRating() {
        return rating;
    }
    public void setRating(float rating) {
        this.rating=rating;
    }

    public float getScore() {
        return score;
    }
    public void setScore(float score) {
        this.score=score;
    }

    /**
     * id can be reassigned after construction, and 0 or negative values are accepted.
     */
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id=id;
    }

    //categoryId
    public int getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }


    //parentId
    public int getParentId() {
        return parentId;
    }
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }


    //position
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }


    //status
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }


    //type
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    //Title
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * latitude and longitude have getters only. A different position needs a new instance built
     * with the full or shorter constructor.
     */
    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address=address;
    }

    public float getPrice() {
        return price;
    }
    public void setPrice(float price) {
        this.price=price;
    }

    public float getDistance() {
        return distance;
    }
    public void setDistance(float distance) {
        this.distance=distance;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * imageUrl, thumbnailUrl, phone, email and website are likewise read-only after construction.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }


    public String getPhone() {
        return phone;
    }


    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getOpeningHours() {
        return openingHours;
    }
    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }


    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {
        this.country = country;
    }

    public String getStartDate() {
        return startDate;
    }
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getContactName() {
        return contactName;
    }
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }


    public String getCreatedAt() {
        return createdAt;
    }
    public void setCreatedAt(String createdAt) {
        this.createdAt=createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt=updatedAt;
    }

    public String getPublishedAt() {
        return publishedAt;
    }
    public void setPublishedAt(String publishedAt) {
        this.publishedAt=publishedAt;
    }

    public String getExpiresAt() {
        return expiresAt;
    }
    public void setExpiresAt(String expiresAt) {
        this.expiresAt=expiresAt;
    }

    public String getTimeZone() {
        return timeZone;
    }
    public void setTimeZone(String timeZone) {
        this.timeZone=timeZone;
    }

    /**
     * language has no setter, unlike timeZone, currency and locale. An instance from the no-arg or
     * shorter constructor therefore always returns null here.
     */
    public String getLanguage() {
        return language;
    }

    public String getCurrency() {
        return currency;
    }
    public void setCurrency(String currency) {
        this.currency=currency;
    }

    public String getLocale() {
        return locale;
    }
    public void setLocale(String locale) {
        this.locale=locale;
    }

    public String getSku() {
        return sku;
    }
    public void setSku(String sku) {
        this.sku=sku;
    }

    public float getMinPrice() {
        return minPrice;
    }
    public void setMinPrice(float minPrice) {
        this.minPrice=minPrice;
    }

    /**
     * stock is an int with no lower bound, so it may go negative.
     */
    public int getStock() {
        return stock;
    }
    public void setStock(int stock) {
        this.stock=stock;
    }

    public float getMaxPrice() {
        return maxPrice;
    }
    public void setMaxPrice(float maxPrice) {
        this.maxPrice=maxPrice;
    }

    public float getWidth() {
        return width;
    }
    public void setWidth(float width) {
        this.width=width;
    }

    public float getHeight() {
        return height;
    }
    public void setHeight(float height) {
        this.height=height;
    }

    public String getColor() {
        return color;
    }
    public void setColor(String color) {
        this.color=color;
    }

    public String getSize() {
        return size;
    }
    public void setSize(String size) {
        this.size=size;
    }

    public String getMaterial() {
        return material;
    }
    public void setMaterial(String material) {
        this.material=material;
    }

    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand=brand;
    }

    public String getModel() {
        return model;
    }
    public void setModel(String model) {
        this.model=model;
    }

    public String getBarcode() {
        return barcode;
    }
    public void setBarcode(String barcode) {
        this.barcode=barcode;
    }

    public int getSortOrder() {
        return sortOrder;
    }
    public void setSortOrder(int sortOrder) {
        this.sortOrder=sortOrder;
    }

    public int getQuantity() {
        return quantity;
    }
    public void setQuantity(int quantity) {
        this.quantity=quantity;
    }

    public int getPageCount() {
        return pageCount;
    }
    public void setPageCount(int pageCount) {
        this.pageCount=pageCount;
    }

    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author=author;
    }

    public String getSource() {
        return source;
    }
    public void setSource(String source) {
        this.source=source;
    }

    /**
     * Returns whatever was last stored. No setter in this class changes it implicitly.
     */
    public int getVersion() {
        return version;
    }
    public void setVersion(int version) {
        this.version=version;
    }



}
