/*
 * Bean filled from the payment-request answer. Fields have no setters and are read by name, so
 * each must keep its key's exact spelling, capitals included. data stays null when the answer has
 * no such key.
 */
package com.zenreren.base.thirdpayment.bean;

import java.util.ArrayList;

/**
 * Answer of wxpay.trade.getreqdata: RespCode and the WeChat Pay request data of the order.
 */
public class VIPWXPayDataBean {

    int error;
    String RespCode;
    ArrayList<Data> data;

    public int getError() {
        return error;
    }

    public String getRespCode() {
        return RespCode;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * One order's request data: the same fields CommodityBean carries, plus OrderNumber; timestamp
     * stays text.
     */
    public static class Data {
        String appid;
        String partnerid;
        String prepayid;
        String noncestr;
        String timestamp;
        String sign;
        String OrderNumber;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }
    }
}
