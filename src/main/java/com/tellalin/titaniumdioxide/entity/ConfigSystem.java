/*
 * Holds a response made of a status code, a message, a timestamp and one DataBean of settings,
 * with no behaviour beyond getters and setters. The DataBean gathers on/off flags, counters and
 * text values. Each field is read and written only through its own accessor pair, so nothing here
 * checks ranges, nulls or combinations of flags. Both the outer class and DataBean implement
 * Serializable, so a whole instance can go through Java object serialization. Apart from the ad
 * switch, every field keeps its Java default until a setter runs.
 */
package com.tellalin.titaniumdioxide.entity;

import java.io.Serializable;

/**
 * Serializable works here because every field is a primitive, a String or the nested DataBean,
 * which is itself Serializable; adding a field of a type that is not Serializable would make
 * serializing a populated instance throw NotSerializableException.
 */
public class ConfigSystem implements Serializable {

    /**
     * The status code is kept as text, not a number, so checks against it must compare strings,
     * for example with equals rather than ==.
     */
    private String code;
    /**
     * Null until setData runs, so callers reading settings through getData() must handle that
     * case.
     */
    private DataBean data;
    private String message;
    /**
     * A plain long with no unit or epoch enforced here; it is stored and returned unchanged.
     */
    private long timestamp;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer ConfigSystem
     * instance. It implements Serializable itself because otherwise the outer data field would
     * block serialization of the whole response.
     */
    public static class DataBean implements Serializable {

        /**
         * Number of days as an int, starting at 0; no bound is enforced, so a negative value set
         * here is returned as is.
         */
        private int adBlockDays;
        //广告开关
        private boolean adBlockSwitch=true;
        /**
         * Creation time is stored as text; nothing here parses or validates its format, so any
         * date handling belongs to the caller.
         */
        private String createTime;
        /**
         * Kept as an unparsed string; no syntax check happens on set or get.
         */
        private String cronExpression;
        private String customerServiceName;
        private String customerServicePhone;
        private String customerServicePic;
        private int id;
        /**
         * The flags from here on mostly come in Module and Deal pairs: price, supply, books,
         * circle, video, drawing, overview and patent. newsModule, futuresModule and cardModule
         * have no Deal partner, and every one of these flags starts false.
         */
        private boolean newsModule;
        private boolean priceDeal;
        private boolean priceModule;
        private String shareDesc;
        private String shareTitle;
        private boolean supplyDeal;
        private boolean supplyModule;
        private boolean booksDeal;
        private boolean booksModule;
        private boolean futuresModule;
        private boolean circleModule;
        private boolean circleDeal;
        private boolean videoModule;
        private boolean videoDeal;
        private boolean onShelves;
        private boolean drawingModule;
        private boolean drawingDeal;
        /**
         * The amount is a String while couponThreshold is an int, so comparing the two needs the
         * amount parsed first, and a null or non-numeric amount makes that parsing fail.
         */
        private String couponAmount;
        private int couponThreshold;

        private boolean overviewModule;
        private boolean overviewDeal;
        private boolean patentModule;
        private boolean patentDeal;
        private boolean cardModule;
        /**
         * These two enable flags sit apart from the Module/Deal pairs and, like them, default to
         * false.
         */
        private boolean  enableJiGuang;
        private boolean  enableHuanXin;
        /**
         * Two int durations with no unit fixed here; both start at 0, so a value never received
         * reads as zero rather than as missing.
         */
        private int startupAdvertisingDuration;
        private int startupAdvertisementSwitchingTime;
        /**
         * An int code that is 0 until set; because it is a primitive it cannot express absence, so
         * 0 and a missing value look the same.
         */
        private int privacyAgreementCode;
        /**
         * Upload address and project name are plain strings, null until set; this class neither
         * joins nor validates the two.
         */
        private String uploadAddress;

        private String uploadProjectName;

        public String getUploadAddress() {
            return uploadAddress;
        }

        public void setUploadAddress(String uploadAddress) {
            this.uploadAddress = uploadAddress;
        }

        public String getUploadProjectName() {
            return uploadProjectName;
        }

        public void setUploadProjectName(String uploadProjectName) {
            this.uploadProjectName = uploadProjectName;
        }

        /**
         * Named with get rather than is, unlike the other boolean accessors here. It returns the
         * field whose initializer sets it to true, so a fresh DataBean reports true here while
         * every other flag reports false.
         */
        public boolean getAdBlockSwitch() {
            return adBlockSwitch;
        }

        public void setAdBlockSwitch(boolean adBlockSwitch) {
            this.adBlockSwitch = adBlockSwitch;
        }

        public int getAdBlockDays() {
            return adBlockDays;
        }

        public void setAdBlockDays(int adBlockDays) {
            this.adBlockDays = adBlockDays;
        }

        public int getPrivacyAgreementCode() {
            return privacyAgreementCode;
        }

        public void setPrivacyAgreementCode(int privacyAgreementCode) {
            this.privacyAgreementCode = privacyAgreementCode;
        }

        public boolean isCardModule() {
            return cardModule;
        }

        public void setCardModule(boolean cardModule) {
            this.cardModule = cardModule;
        }

        public boolean isCircleDeal() {
            return circleDeal;
        }

        public void setCircleDeal(boolean circleDeal) {
            this.circleDeal = circleDeal;
        }

        public boolean isCircleModule() {
            return circleModule;
        }

        public void setCircleModule(boolean circleModule) {
            this.circleModule = circleModule;
        }

        public int getStartupAdvertisingDuration() {
            return startupAdvertisingDuration;
        }

        public void setStartupAdvertisingDuration(int startupAdvertisingDuration) {
            this.startupAdvertisingDuration = startupAdvertisingDuration;
        }

        public int getStartupAdvertisementSwitchingTime() {
            return startupAdvertisementSwitchingTime;
        }

        public void setStartupAdvertisementSwitchingTime(int startupAdvertisementSwitchingTime) {
            this.startupAdvertisementSwitchingTime = startupAdvertisementSwitchingTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isNewsModule() {
            return newsModule;
        }

        public void setNewsModule(boolean newsModule) {
            this.newsModule = newsModule;
        }

        public boolean isPriceDeal() {
            return priceDeal;
        }

        public void setPriceDeal(boolean priceDeal) {
            this.priceDeal = priceDeal;
        }

        public boolean isPriceModule() {
            return priceModule;
        }

        public void setPriceModule(boolean priceModule) {
            this.priceModule = priceModule;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public boolean isSupplyDeal() {
            return supplyDeal;
        }

        public void setSupplyDeal(boolean supplyDeal) {
            this.supplyDeal = supplyDeal;
        }

        public boolean isSupplyModule() {
            return supplyModule;
        }

        public void setSupplyModule(boolean supplyModule) {
            this.supplyModule = supplyModule;
        }

        public boolean isBooksDeal() {
            return booksDeal;
        }

        public void setBooksDeal(boolean booksDeal) {
            this.booksDeal = booksDeal;
        }

        public boolean isBooksModule() {
            return booksModule;
        }

        public void setBooksModule(boolean booksModule) {
            this.booksModule = booksModule;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public int getCouponThreshold() {
            return couponThreshold;
        }

        public void setCouponThreshold(int couponThreshold) {
            this.couponThreshold = couponThreshold;
        }

        public String getCronExpression() {
            return cronExpression;
        }

        public void setCronExpression(String cronExpression) {
            this.cronExpression = cronExpression;
        }

        public String getCustomerServiceName() {
            return customerServiceName;
        }

        public void setCustomerServiceName(String customerServiceName) {
            this.customerServiceName = customerServiceName;
        }

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }

        public String getCustomerServicePic() {
            return customerServicePic;
        }

        public void setCustomerServicePic(String customerServicePic) {
            this.customerServicePic = customerServicePic;
        }

        public boolean isDrawingDeal() {
            return drawingDeal;
        }

        public void setDrawingDeal(boolean drawingDeal) {
            this.drawingDeal = drawingDeal;
        }

        public boolean isDrawingModule() {
            return drawingModule;
        }

        public void setDrawingModule(boolean drawingModule) {
            this.drawingModule = drawingModule;
        }

        public boolean isEnableHuanXin() {
            return enableHuanXin;
        }

        public void setEnableHuanXin(boolean enableHuanXin) {
            this.enableHuanXin = enableHuanXin;
        }

        public boolean isEnableJiGuang() {
            return enableJiGuang;
        }

        public void setEnableJiGuang(boolean enableJiGuang) {
            this.enableJiGuang = enableJiGuang;
        }

        public boolean isFuturesModule() {
            return futuresModule;
        }

        public void setFuturesModule(boolean futuresModule) {
            this.futuresModule = futuresModule;
        }

        public boolean isOnShelves() {
            return onShelves;
        }

        public void setOnShelves(boolean onShelves) {
            this.onShelves = onShelves;
        }

        public boolean isOverviewDeal() {
            return overviewDeal;
        }

        public void setOverviewDeal(boolean overviewDeal) {
            this.overviewDeal = overviewDeal;
        }

        public boolean isOverviewModule() {
            return overviewModule;
        }

        public void setOverviewModule(boolean overviewModule) {
            this.overviewModule = overviewModule;
        }

        public boolean isPatentDeal() {
            return patentDeal;
        }

        public void setPatentDeal(boolean patentDeal) {
            this.patentDeal = patentDeal;
        }

        public boolean isPatentModule() {
            return patentModule;
        }

        public void setPatentModule(boolean patentModule) {
            this.patentModule = patentModule;
        }

        public boolean isVideoDeal() {
            return videoDeal;
        }

        public void setVideoDeal(boolean videoDeal) {
            this.videoDeal = videoDeal;
        }

        public boolean isVideoModule() {
            return videoModule;
        }

        public void setVideoModule(boolean videoModule) {
            this.videoModule = videoModule;
        }
    }
}
