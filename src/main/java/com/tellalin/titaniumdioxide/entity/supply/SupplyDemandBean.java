/*
 * Data holder for one listing row, used in the list and recommend answers (SupplyDemandListBean,
 * SupplyDemandRecommendBean) and filled by the JSON parser through its setters. Most fields are
 * text, count included. Only the two times, the top flag and status are primitives, and these
 * default to 0 or false when the answer omits them.
 */
package com.tellalin.titaniumdioxide.entity.supply;

/**
 * One supply (supplyType "2") or purchase ("4") listing in a list; times in ms.
 */
public class SupplyDemandBean {
    private String id;
    private String title;
    private String categoryDesc;
    private String district;
    private long createTime;
    private long updateTime;
    /**
     * The quantity is kept as text together with its unit, so it is not summed or compared as a
     * number here.
     */
    private String count;
    private String unit;
    private String brand;
    private String type;
    /**
     * Held as a String, so the codes from the class comment must be compared with equals against
     * "2" and "4", not as numbers.
     */
    private String supplyType;
    /**
     * The picture and the video address are each a single string, and each is null when the
     * listing has none.
     */
    private String pic;
    private String videoUrl;
    /**
     * Primitive flag: it reads false both when the answer says false and when the answer omits the
     * field.
     */
    private boolean top;
    /**
     * Status as an int, 0 when the answer omits it; this class gives no meaning to its values.
     */
    private int status;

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

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
