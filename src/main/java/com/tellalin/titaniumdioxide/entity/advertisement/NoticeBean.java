/*
 * Data holder for one notice, carrying only its title text.
 */
package com.tellalin.titaniumdioxide.entity.advertisement;

/**
 * One notice line.
 */
public class NoticeBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
