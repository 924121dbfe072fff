/*
 * A plain podcast episode, not stored in Realm, with get/set pairs for title, show, date, duration
 * and url. No value is checked or defaulted beyond Java's null and zero.
 */
package com.quarotor.branded.model;

import java.util.Date;

/**
 * A podcast episode.
 */
public class GenericPodcast {

    private String title;
    private String show;
    private Date date;
    private int duration;
    private String url;

    public GenericPodcast() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public Date getDate() {
        return date;
    }

    /**
     * The Date is kept by reference, so changing that object afterwards also changes this
     * episode's date.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
