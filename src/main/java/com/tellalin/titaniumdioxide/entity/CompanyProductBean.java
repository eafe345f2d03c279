/*
 * Mutable holder for two text values, a picture reference and its introduction text, with plain
 * getters and setters and no checks.
 */
package com.tellalin.titaniumdioxide.entity;

public class CompanyProductBean {

    String pic;
    String productPicIntroduce;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProductPicIntroduce() {
        return productPicIntroduce;
    }

    public void setProductPicIntroduce(String productPicIntroduce) {
        this.productPicIntroduce = productPicIntroduce;
    }

}
