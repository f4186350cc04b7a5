package com.jaltarel.boutique;

/**
 * The link of a post to one of its day-time ranges: one row of ZDAYTIMEPOST.
 */
public class DayTimePost {
    /** _id */
    private int id;
    /** ZREFDAYTIME (the range's _id) */
    private int refDayTime;
    /** ZREFPOSTDAYTIME (the post's _id) */
    private int refPostDayTime;

    public DayTimePost() {
    }

    public DayTimePost(int id,
            int refDayTime,
            int refPostDayTime) {
        this.id = id;
        this.refDayTime = refDayTime;
        this.refPostDayTime = refPostDayTime;
    }

    public int getRefDayTime() {
        return refDayTime;
    }

    public int getRefPostDayTime() {
        return refPostDayTime;
    }

    public void setRefDayTime(int refDayTime) {
        this.refDayTime = refDayTime;
    }

    public void setRefPostDayTime(int refPostDayTime) {
        this.refPostDayTime = refPostDayTime;
    }
}
