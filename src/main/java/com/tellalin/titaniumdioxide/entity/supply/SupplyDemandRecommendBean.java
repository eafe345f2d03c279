/*
 * Envelope of the newest listings: a text code and a flat list of SupplyDemandBean rows, with no
 * paging wrapper, unlike SupplyDemandListBean.
 */
package com.tellalin.titaniumdioxide.entity.supply;

import java.util.List;

/**
 * List of the newest listings.
 */
public class SupplyDemandRecommendBean {
    private String code;
    private List<SupplyDemandBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<SupplyDemandBean> getData() {
        return data;
    }

    public void setData(List<SupplyDemandBean> data) {
        this.data = data;
    }
}
