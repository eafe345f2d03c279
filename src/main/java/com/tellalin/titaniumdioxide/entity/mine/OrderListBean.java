package com.tellalin.titaniumdioxide.entity.mine;

/**
 * An order row of one kind; only used as a type by MultipleTypeData.
 */
public class OrderListBean {
}
