package com.jaltarel.boutique;

/**
 * A row of an article list, joined by VtcDatabaseHelper from a post and its category.
 */
public class Article {
    /** post _id */
    private int id;
    /** post ZTITLE */
    private String title;
    /** post ZTHUMBURL */
    private String imageUrl;
    /** post ZDEBUT */
    private String debut;
    /** post ZFIN */
    private String fin;
    /** price label */
    private String price;
    /** post ZPANIERPOSSIBLE */
    private int panierPossible;
    /** post ZCONTENT */
    private String content;
    /** category ZTITLE */
    private String sectionTitle;
    /** category ZSLUG */
    private String categorySlug;
    /** second line: period, text or driver */
    private String subtitle;
    /** drawable of the basket */
    private int basketIcon;
    /** category _id */
    private int categoryRowId;
    /** category ZID */
    private int categoryId;
    /** category ZPARENT */
    private int categoryParentId;
    /** post ZNOUVEAU */
    private int nouveau;
    /** distance label */
    private String distance;
    /** duration label */
    private String duration;
    /** post ZID */
    private int postId;

    public Article(int id,
            String title,
            String imageUrl,
            String debut,
            String fin,
            String price,
            int panierPossible,
            String content,
            String sectionTitle,
            String categorySlug,
            String subtitle,
            int basketIcon,
            int categoryRowId,
            int categoryId,
            int categoryParentId,
            int nouveau,
            String distance,
            String duration,
            int postId) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.debut = debut;
        this.fin = fin;
        this.price = price;
        this.panierPossible = panierPossible;
        this.content = content;
        this.sectionTitle = sectionTitle;
        this.categorySlug = categorySlug;
        this.subtitle = subtitle;
        this.basketIcon = basketIcon;
        this.categoryRowId = categoryRowId;
        this.categoryId = categoryId;
        this.categoryParentId = categoryParentId;
        this.nouveau = nouveau;
        this.distance = distance;
        this.duration = duration;
        this.postId = postId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getCategorySlug() {
        return categorySlug;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public int getPostId() {
        return postId;
    }

    public int getPanierPossible() {
        return panierPossible;
    }
}
