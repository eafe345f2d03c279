/*
 * Answer wrapper whose data is the list itself, with no page object in between.
 */
package com.tellalin.titaniumdioxide.entity.businesscard;

import java.util.List;

/**
 * List of recommended company cards.
 */
public class HomeCompanyBean {
    private String code;
    /**
     * Null until setData; the rows are the same BusinessCardBean type the company list shows.
     */
    private List<BusinessCardBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BusinessCardBean> getData() {
        return data;
    }

    public void setData(List<BusinessCardBean> data) {
        this.data = data;
    }
}
