/*
 * Envelope of a listing details answer: a text status code, a message and the DataBean with every
 * field of one listing. Both classes implement Serializable, so a whole answer or just its
 * DataBean can go into an Intent or Bundle as a serializable extra. Every field type here is a
 * String, a long or a boolean, all of which serialize without extra work. Reading the listing
 * always goes through getData(), which is null when the answer has no data field.
 */
package com.tellalin.titaniumdioxide.entity.supply;

import java.io.Serializable;

/**
 * One listing with all its fields; DataBean travels in an Intent, so it is Serializable.
 */
public class SupplyDemandDetailsBean implements Serializable {
    private String code;
    private String message;
    /**
     * Null when the answer has no data field, so a caller reading getData() must handle that
     * before using any listing field.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The listing's fields.
     */
    public static class DataBean implements Serializable {
        /**
         * Compared with SupplyDemandBean, this adds category beside categoryDesc, the model, the
         * contact name and phone, a remark and a videoPic. It has no updateTime, top or status.
         */
        private String id;
        private String title;
        /**
         * Creation time as a long, 0 when the answer omits it.
         */
        private long createTime;
        /**
         * Held as text, so it is compared as a string, not as a number.
         */
        private String supplyType;
        private String category;
        private String categoryDesc;
        private String type;
        private String district;
        /**
         * The quantity is text paired with unit and is not parsed here.
         */
        private String count;
        private String unit;
        private String brand;
        private String model;
        /**
         * userName and userPhone are plain strings with no format check applied in this class.
         */
        private String userName;
        private String userPhone;
        private String remark;
        /**
         * pic, videoUrl and videoPic are each single strings and are null when absent.
         */
        private String pic;
        private String videoUrl;
        private String videoPic;
        /** Whether the caller has collected this listing. */
        private boolean collect;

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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getSupplyType() {
            return supplyType;
        }

        public void setSupplyType(String supplyType) {
            this.supplyType = supplyType;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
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

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }

        public boolean isCollect() {
            return collect;
        }

        /**
         * This changes only this object; a copy passed through an Intent is deserialized as a
         * separate object, so the other side does not see the change.
         */
        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
