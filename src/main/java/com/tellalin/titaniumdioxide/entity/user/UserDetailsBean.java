/*
 * Envelope of a user details answer: a text code and a DataBean with the name, phone and district.
 * Unlike LoginBean it has no message field, so any message text in the answer is not mapped into
 * this object.
 */
package com.tellalin.titaniumdioxide.entity.user;

/**
 * The logged-in user's details.
 */
public class UserDetailsBean {
    private String code;
    private DataBean data;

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

    /**
     * The user's fields.
     */
    public static class DataBean {
        private String name;
        /**
         * The phone and the district are plain strings, with no format applied here.
         */
        private String phone;
        private String district;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
