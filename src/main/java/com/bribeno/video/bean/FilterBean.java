package com.bribeno.video.bean;

/**
 * One option of a filter row: its label, the list address it opens, and whether it is the option
 * in force on the page it was read from.
 */
public class FilterBean {
    /**
     * There are no setters, so an option never changes after it is built. isActive reflects the
     * page it was read from, not later choices.
     */
    String name;
    String url;
    boolean isActive;

    public FilterBean(String name, String url, boolean isActive) {
        this.name = name;
        this.url = url;
        this.isActive = isActive;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isActive() {
        return isActive;
    }
}
