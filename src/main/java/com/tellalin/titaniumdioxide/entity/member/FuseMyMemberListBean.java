/*
 * Envelope of a membership answer: a status code kept as text and the list of FuseMyMemberBean
 * rows, each set by the parser and read by callers.
 */
package com.tellalin.titaniumdioxide.entity.member;

import java.util.List;

/**
 * The user's memberships.
 */
public class FuseMyMemberListBean {
    private String code;
    /**
     * Null when the answer carries no data field.
     */
    private List<FuseMyMemberBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<FuseMyMemberBean> getData() {
        return data;
    }

    public void setData(List<FuseMyMemberBean> data) {
        this.data = data;
    }
}
