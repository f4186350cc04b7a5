package com.jaltarel.boutique;

/**
 * A visual of a post as the video list reads it: one row of ZVISUELPOST.
 */
public class VisuelItem {
    /** _id */
    private int id;
    /** ZORDREVISUEL */
    private int ordre;
    /** ZVISUEL_DESC */
    private String description;
    /** ZVISUEL_TITRE */
    private String title;
    /** ZVISUEL_URL */
    private String url;
    /** ZVISUEL_VIDEO */
    private String type;

    public VisuelItem(int id,
            int ordre,
            String description,
            String title,
            String url,
            String type) {
        this.id = id;
        this.ordre = ordre;
        this.description = description;
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
