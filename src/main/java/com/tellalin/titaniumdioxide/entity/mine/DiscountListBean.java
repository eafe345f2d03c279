/*
 * Envelope of a coupon answer: the status code as text and a DataBean wrapping the page, so rows
 * are reached through getData().getContent(). Either level may be null when the field is absent.
 */
package com.tellalin.titaniumdioxide.entity.mine;

import java.util.List;

/**
 * A page of coupons the user has not viewed yet.
 */
public class DiscountListBean {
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
     * One page: its rows.
     */
    public static class DataBean {
        private List<DiscountBean> content;

        public List<DiscountBean> getContent() {
            return content;
        }

        public void setContent(List<DiscountBean> content) {
            this.content = content;
        }
    }
}
