/*
 * Answer wrapper for one company card: a code, a message and a nested DataBean with seven text
 * fields. Both classes implement Serializable, and the nested one is static, so writing the
 * wrapper into an Intent also writes the card without dragging in any outer instance.
 */
package com.tellalin.titaniumdioxide.entity.businesscard;

import java.io.Serializable;

/**
 * A company card's details; travels in an Intent, so it is Serializable.
 */
public class CardDetailBean implements Serializable {
    /**
     * The answer code and message stay text, as in the other wrappers.
     */
    private String code;
    private String message;
    /**
     * Its type must be Serializable too, otherwise serializing the wrapper would fail on this
     * field.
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
     * The card's fields.
     */
    public static class DataBean implements Serializable {
        private String avatarUrl;
        private String name;
        /**
         * userType is text; none of its values are decided here.
         */
        private String userType;
        private String companyName;
        /**
         * A String keeps a phone number's leading zeros or plus sign, which a numeric type would
         * lose.
         */
        private String phone;
        private String mainBusiness;
        /**
         * district is stored as a single text value.
         */
        private String district;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
