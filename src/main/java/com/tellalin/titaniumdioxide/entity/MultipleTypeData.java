/*
 * Pairs an int type with two order bean slots; MultipleTypeDataHelper fills exactly one slot per
 * instance and leaves the other null.
 */
package com.tellalin.titaniumdioxide.entity;

import com.tellalin.titaniumdioxide.entity.mine.OrderListBean;
import com.tellalin.titaniumdioxide.entity.mine.OrderListBean1;

public class MultipleTypeData {
    /**
     * Starts at 0. Nothing here ties this value to which bean slot is filled, so the caller must
     * keep the two consistent.
     */
    private int type;
    private OrderListBean orderListBean;
    private OrderListBean1 orderListBean1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OrderListBean getOrderListBean() {
        return orderListBean;
    }

    public void setOrderListBean(OrderListBean orderListBean) {
        this.orderListBean = orderListBean;
    }

    public OrderListBean1 getOrderListBean1() {
        return orderListBean1;
    }

    public void setOrderListBean1(OrderListBean1 orderListBean1) {
        this.orderListBean1 = orderListBean1;
    }
}
