package com.tellalin.titaniumdioxide.entity;

/**
 * Answer to the unviewed backend-opened order question; data true means there is one.
 */
public class OrderNoViewBean {
    private String code;
    private String message;
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
