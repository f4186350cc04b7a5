package com.jaltarel.boutique;

/**
 * Holds the rank, weight, title, subtitle, summary and URL of an item.
 */
public class ShareItem {
    private String title;
    private String subtitle;
    private String summary;
    private String url;
    /**
     * This class enforces no range on weight or rank.
     */
    private float weight;

    private int rank;

    /**
     * Leaves all text fields null and rank and weight at zero until the setters are called.
     */
    public ShareItem() {
    }

    /**
     * Creates a new ShareItem object with specified properties 
     * @param rank the item rank
     * @param weight the item weight
     * @param title the item title
     * @param subtitle the item subtitle
     * @param summary the item summary
     * @param url the item URL
     */
    public ShareItem(int rank, float weight, String title,  String subtitle, 
            String summary, String url) {
        super();
        // Values are stored as passed, with no checks; null strings are accepted.
        this.rank = rank;
        this.weight = weight;
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.url = url;
    }

    /**
     * @return the rank
     */
    public int getRank() {
        return rank;
    }

    /**
     * @param weight the weight to use for the item
     */
    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * @param rank the rank to use for the item
     */
    public void setRank(int rank) {
        this.rank = rank;
    }


    /**
     * @param title a title to use for the item
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the weight of the item
     */
    public float getWeight() {
        return weight;
    }

    /**
     * @param subtitle a subtitle to use for the item
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * @return the title of the item
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param summary a summary to use for the item
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @return the subtitle of the item
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @param url a URL to use for the item
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the summary of the item
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @return the URL of the item
     */
    public String getUrl() {
        return url;
    }
}
