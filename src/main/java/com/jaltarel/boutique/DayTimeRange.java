package com.jaltarel.boutique;

/**
 * A day and time range of a post's schedule: one row of ZDAYTIMERANGE.
 */
public class DayTimeRange {
    private String dayLabel;
    private String type;
    private String endTime;
    private String startTime;
    /**
     * This class enforces no range on duration or id.
     */
    private float duration;

    private int id;

    /**
     * Leaves all text fields null and id and duration at zero until the setters are called.
     */
    public DayTimeRange() {
    }

    /**
     * Creates a new DayTimeRange object with specified properties 
     * @param id the item id
     * @param duration the item duration
     * @param dayLabel the item day label
     * @param type the item type
     * @param endTime the item end time
     * @param startTime the item start time
     */
    public DayTimeRange(int id, float duration, String dayLabel,  String type, 
            String endTime, String startTime) {
        super();
        // Values are stored as passed, with no checks; null strings are accepted.
        this.id = id;
        this.duration = duration;
        this.dayLabel = dayLabel;
        this.type = type;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param duration the duration to use for the item
     */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * @param id the id to use for the item
     */
    public void setId(int id) {
        this.id = id;
    }


    /**
     * @param dayLabel a day label to use for the item
     */
    public void setDayLabel(String dayLabel) {
        this.dayLabel = dayLabel;
    }

    /**
     * @return the duration of the item
     */
    public float getDuration() {
        return duration;
    }

    /**
     * @param type a type to use for the item
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the day label of the item
     */
    public String getDayLabel() {
        return dayLabel;
    }

    /**
     * @param endTime an end time to use for the item
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * @return the type of the item
     */
    public String getType() {
        return type;
    }

    /**
     * @param startTime a start time to use for the item
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * @return the end time of the item
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * @return the start time of the item
     */
    public String getStartTime() {
        return startTime;
    }
}
