/*
 * Plain holder for one membership, filled by the JSON parser through its setters and read through
 * its getters; the name stays null and the day count 0 until set.
 */
package com.tellalin.titaniumdioxide.entity.member;

/**
 * One membership of the user: its name and the days left.
 */
public class FuseMyMemberBean {
    private String memberFuseName;
    private int remainDays;

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public void setRemainDays(int remainDays) {
        this.remainDays = remainDays;
    }
}
