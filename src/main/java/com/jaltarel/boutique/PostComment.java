/*
 * Carries one comment as a mutable bean: the no-argument constructor creates it empty, one setter
 * per column fills it, and each getter returns what was last set. Ids are ints. The date, content,
 * URL and author details are strings kept as given, with no parsing or checks. Nothing here links
 * a comment to its post beyond the stored post id.
 */
package com.jaltarel.boutique;

/**
 * A comment of a post: one row of ZCOMMENTSPOST.
 */
public class PostComment {
    /** ZID */
    private int id;
    /** ZPARENT */
    private int parent;
    /** ZNAME */
    private String name;
    /** ZDATE */
    private String date;
    /** ZCONTENT */
    private String content;
    /** ZURL */
    private String url;
    /** ZAUTHOR_ID */
    private int authorId;
    /** ZAUTHOR_SLUG */
    private String authorSlug;
    /** ZAUTHOR_NAME */
    private String authorName;
    /** ZAUTHOR_FIRST_NAME */
    private String authorFirstName;
    /** ZAUTHOR_LAST_NAME */
    private String authorLastName;
    /** ZAUTHOR_NICKNAME */
    private String authorNickname;
    /** ZAUTHOR_URL */
    private String authorUrl;
    /** ZAUTHOR_DESCRIPTION */
    private String authorDescription;
    /** ZCOMMENTEPOST (the post's _id) */
    private int postId;

    /**
     * Leaves every int at 0 and every String null, so a field whose setter never ran reads as 0 or
     * null rather than failing.
     */
    public PostComment() {
    }

    public int getId() {
        return id;
    }

    /**
     * Returns 0 when setParent was never called. The class does not check that the value names an
     * existing comment.
     */
    public int getParent() {
        return parent;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    /**
     * The content is returned exactly as set, and nothing here strips or escapes it.
     */
    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorSlug() {
        return authorSlug;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorFirstName() {
        return authorFirstName;
    }

    public String getAuthorLastName() {
        return authorLastName;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getAuthorDescription() {
        return authorDescription;
    }

    /**
     * Unlike id, which holds ZID, this value refers to a database row, so the two numbers are not
     * interchangeable.
     */
    public int getPostId() {
        return postId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthorSlug(String authorSlug) {
        this.authorSlug = authorSlug;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorFirstName(String authorFirstName) {
        this.authorFirstName = authorFirstName;
    }

    public void setAuthorLastName(String authorLastName) {
        this.authorLastName = authorLastName;
    }

    public void setAuthorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public void setAuthorDescription(String authorDescription) {
        this.authorDescription = authorDescription;
    }

    /**
     * Sets the link to the post. Without this call the comment stays at post 0.
     */
    public void setPostId(int postId) {
        this.postId = postId;
    }
}
