/*
 * Envelope of a login answer: a text code, a message and a DataBean with the token and the user
 * id, both reached through getData().
 */
package com.tellalin.titaniumdioxide.entity.user;

/**
 * Answer of the login: the token and the user's id.
 */
public class LoginBean {
    private String code;
    private String message;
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
     * The token and user id.
     */
    public static class DataBean {
        /**
         * Both token and userId are strings, not numbers, and are null when the answer omits them.
         * Keeping them after login is left to the caller.
         */
        private String token;
        private String userId;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
