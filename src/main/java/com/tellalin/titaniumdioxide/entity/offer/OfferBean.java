/*
 * Data holder for one offer row, filled by the JSON parser through its setters. The price and the
 * unit are both kept as text.
 */
package com.tellalin.titaniumdioxide.entity.offer;

/**
 * One price offer with its share texts.
 */
public class OfferBean {
    /**
     * Identifier kept as text, not as a number.
     */
    private String id;
    private String title;
    private String price;
    private String unit;
    /**
     * Creation time as a long; it defaults to 0 when the answer omits it.
     */
    private long createTime;
    /**
     * shareContent, shareTitle and shareUrl are independent strings, and any of them may be null
     * if the answer omits it.
     */
    private String shareContent;
    private String shareTitle;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
