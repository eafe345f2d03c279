/*
 * Plain holder of a card's five text fields, filled through setters and read by the company list
 * rows.
 */
package com.tellalin.titaniumdioxide.entity.businesscard;

/**
 * One company card in a list.
 */
public class BusinessCardBean {
    /**
     * userId is text, not a number, so it is compared and passed on as a String.
     */
    private String userId;
    private String name;
    private String companyName;
    /**
     * An address handed to the image loader when a row is drawn.
     */
    private String avatarUrl;
    private String mainBusiness;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }
}
