/*
 * Plain data holder for one advertisement with picture, title and link fields, each set and read
 * as a String.
 */
package com.tellalin.titaniumdioxide.entity.advertisement;

/**
 * One advertisement: picture and the link it opens.
 */
public class AdvertisementBean {
    /**
     * pic and url are kept as text; nothing here checks their form.
     */
    private String pic;
    private String title;
    private String url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
