/*
 * Data holder for one coupon row; the amount is kept as text, so any arithmetic on it needs
 * parsing by the caller.
 */
package com.tellalin.titaniumdioxide.entity.mine;

/**
 * One coupon: name and amount.
 */
public class DiscountBean {
    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
