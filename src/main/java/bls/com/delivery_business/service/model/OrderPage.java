/*
 * Gson maps the order_list key to orderList, and the list stays null when the reply lacks that
 * key.
 */
package bls.com.delivery_business.service.model;

import bls.com.delivery_business.model.Order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of orders, newest first.
 */
public class OrderPage extends Status {
    @SerializedName("order_list")
    private List<Order> orderList;

    public List<Order> getOrderList() {
        return orderList;
    }
}
