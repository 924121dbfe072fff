package com.quarotor.branded.model;

/**
 * A row of a menu: its title and where it goes.
 */
public class MenuItem {

    private String title;
    private String href;

    public MenuItem() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
