/*
 * Pairs a service number with a post number; both start at 0 and change only through their
 * setters, with no check.
 */
package com.jaltarel.boutique;

public class PostServiceLink {

    int serviceId, postId;

    public int getServiceId() {
        return serviceId;
    }
    public void setServiceId(int serviceId) {
        this.serviceId=serviceId;
    }

    public int getPostId() {
        return postId;
    }
    public void setPostId(int postId) {
        this.postId=postId;
    }

}
