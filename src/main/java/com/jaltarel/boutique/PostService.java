package com.jaltarel.boutique;

/**
 * Pairs a name, url and label with a post through postId. There is no setId, so id is fixed by the
 * constructor, or 0 with the no-arg one.
 */
public class PostService {

    int id, postId;
    String name, url, label;

    public PostService() {
    }

    public PostService(int id, int postId, String name, String url, String label) {
        this.id=id;
        this.postId=postId;
        this.name=name;
        this.url=url;
        this.label=label;
    }

    //id
    public int getId() {
        return id;
    }
    public void setPostId(int postId) {
        this.postId=postId;
    }

    //postId
    public int getPostId() {
        return postId;
    }
    public void setUrl(String url) {
        this.url= url;
    }

    //name
    public String getName() {
        return name;
    }
    public void setLabel(String label) {
        this.label=label;
    }

    //url
    public String getUrl() {
        return url;
    }
    public void setName(String name) {
        this.name= name;
    }

    //label
    public String getLabel() {
        return label;
    }

}
