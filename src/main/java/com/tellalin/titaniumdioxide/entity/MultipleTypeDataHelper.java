/*
 * Builds a list of MultipleTypeData entries, each wrapping one order bean with a caller-chosen
 * type, appended in call order.
 */
package com.tellalin.titaniumdioxide.entity;

import com.tellalin.titaniumdioxide.entity.mine.OrderListBean;
import com.tellalin.titaniumdioxide.entity.mine.OrderListBean1;

import java.util.ArrayList;
import java.util.List;

public class MultipleTypeDataHelper {
    public List<MultipleTypeData> datas = new ArrayList<>();

    public void add(MultipleTypeData md) {
        datas.add(md);

    }
    /**
     * MultipleTypeData does not override equals, so this removes the first entry that is the same
     * object, not one with equal contents.
     */
    public void remove(MultipleTypeData md) {
        datas.remove(md);
    }

    /**
     * Removes by index because the argument is a primitive int; an index outside 0 to size-1
     * throws IndexOutOfBoundsException.
     */
    public void remove(int i) {
        datas.remove(i);
    }
    public void addOrderListBean(int type,OrderListBean orderListBean){
        MultipleTypeData data = new MultipleTypeData();
        data.setOrderListBean(orderListBean);
        data.setType(type);
        add(data);
    }
    public void addOrderListBean1(int type,OrderListBean1 orderListBean){
        MultipleTypeData data = new MultipleTypeData();
        data.setOrderListBean1(orderListBean);
        data.setType(type);
        add(data);
    }
    public List<MultipleTypeData> getDatas() {
        return datas;
    }

    /**
     * Replaces the list reference, so later add calls go into the given list; a null list makes
     * them throw NullPointerException.
     */
    public void setDatas(List<MultipleTypeData> datas) {
        this.datas = datas;
    }
}
