/*
 * Answer wrapper holding a single boolean.
 */
package com.tellalin.titaniumdioxide.entity;

/**
 * Answer to the unviewed backend-opened order question; data true means there is one.
 */
public class OrderNoViewBean {
    /**
     * A Java boolean field starts false, so an answer without data reads as false.
     */
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
