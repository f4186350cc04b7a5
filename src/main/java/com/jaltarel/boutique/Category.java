/*
 * Holds one catalogue category as data read back through getters. Five constructors take different
 * subsets of the columns and chain down to the eight-argument one, each setting its own extra
 * fields after the call it delegates to. A field no constructor in the chain sets keeps Java's
 * default, 0 for ints and null for strings, so the constructor used decides which getters return
 * real values.
 */
package com.jaltarel.boutique;

/**
 * A category of the catalogue: one row of ZCATEGORY. The id is the server's (ZID).
 */
public class Category {
    /** _id */
    private int rowId;
    /** ZID */
    private int id;
    /** ZPARENT */
    private int parentId;
    /** ZPOST_COUNT */
    private int postCount;
    /** ZREFCATEGORYPARENT */
    private int refCategoryParent;
    /** ZCOULEURSECTION */
    private String couleurSection;
    /** ZDESCAT */
    private String description;
    /** ZIMAGEURL */
    private String imageUrl;
    /** ZSLUG */
    private String slug;
    /** ZTITLE */
    private String title;
    /** kept as given; no column */
    private String extra;
    /** ZNB_PAGES */
    private int nbPages;
    /** ZNO_PAGE_COURANTE */
    private int noPageCourante;
    /** ZLANGUAGE */
    private String language;

    /**
     * This constructor takes every column. The chain runs through the eleven-, ten- and
     * eight-argument constructors, and then this one sets refCategoryParent, couleurSection and
     * extra, which no other constructor sets.
     */
    public Category(int rowId,
            int id,
            int parentId,
            int postCount,
            int refCategoryParent,
            String couleurSection,
            String description,
            String imageUrl,
            String slug,
            String title,
            String extra,
            int nbPages,
            int noPageCourante,
            String language) {
        this(rowId, id, parentId, postCount, description, imageUrl, slug, title, nbPages, noPageCourante, language);
        this.refCategoryParent = refCategoryParent;
        this.couleurSection = couleurSection;
        this.extra = extra;
    }

    public Category(int rowId,
            int id,
            int parentId,
            int postCount,
            String description,
            String imageUrl,
            String slug,
            String title,
            int nbPages,
            int noPageCourante,
            String language) {
        // The ten-argument constructor has no rowId parameter, so rowId is assigned here after it
        // returns.
        this(id, parentId, postCount, description, imageUrl, slug, title, nbPages, noPageCourante, language);
        this.rowId = rowId;
    }

    /**
     * An object built this way keeps rowId and refCategoryParent at 0, and couleurSection and
     * extra at null.
     */
    public Category(int id,
            int parentId,
            int postCount,
            String description,
            String imageUrl,
            String slug,
            String title,
            int nbPages,
            int noPageCourante,
            String language) {
        this(id, parentId, postCount, description, imageUrl, slug, title, language);
        this.nbPages = nbPages;
        this.noPageCourante = noPageCourante;
    }

    /**
     * This sets rowId but not the paging fields, so nbPages and noPageCourante stay 0.
     */
    public Category(int rowId,
            int id,
            int parentId,
            int postCount,
            String description,
            String imageUrl,
            String slug,
            String title,
            String language) {
        this(id, parentId, postCount, description, imageUrl, slug, title, language);
        this.rowId = rowId;
    }

    /**
     * Every other constructor ends here. No value is checked, so null strings are stored as given.
     */
    public Category(int id,
            int parentId,
            int postCount,
            String description,
            String imageUrl,
            String slug,
            String title,
            String language) {
        this.id = id;
        this.parentId = parentId;
        this.postCount = postCount;
        this.description = description;
        this.imageUrl = imageUrl;
        this.slug = slug;
        this.title = title;
        this.language = language;
    }

    public int getRowId() {
        return rowId;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPostCount() {
        return postCount;
    }

    /**
     * Returns null unless the fourteen-argument constructor built the object.
     */
    public String getCouleurSection() {
        return couleurSection;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns 0 when the nine- or eight-argument constructor built the object, since neither takes
     * paging.
     */
    public int getNbPages() {
        return nbPages;
    }

    public int getNoPageCourante() {
        return noPageCourante;
    }

    public String getLanguage() {
        return language;
    }
}
