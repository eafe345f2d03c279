/*
 * Plain holder of three text fields that the economic data rows display.
 */
package com.tellalin.titaniumdioxide.entity.economic;

/**
 * One row of economic data: name, price and its rise.
 */
public class EconomicDataBean {
    private String name;
    /**
     * Price and rise are Strings, so any sign, unit or percent mark arrives already written in.
     */
    private String price;
    private String rise;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRise() {
        return rise;
    }

    public void setRise(String rise) {
        this.rise = rise;
    }
}
