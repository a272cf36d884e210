/*
 * Holds a payment-start response: a success flag, a message, an orderInfo string and a weixinInfo
 * map of string pairs.
 */
package com.talrivel.newdemo.entity;

import java.util.LinkedHashMap;

public class GoToPayEntity {

    private boolean success;
    private String message;
    private String orderInfo;
    /**
     * A LinkedHashMap keeps its entries in insertion order, so iterating weixinInfo returns keys
     * in the order they were put, not in sorted or hashed order.
     */
    private LinkedHashMap<String, String> weixinInfo;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public LinkedHashMap<String, String> getWeixinInfo() {
        return weixinInfo;
    }

    public void setWeixinInfo(LinkedHashMap<String, String> weixinInfo) {
        this.weixinInfo = weixinInfo;
    }
}
