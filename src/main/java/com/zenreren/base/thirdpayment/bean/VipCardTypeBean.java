package com.zenreren.base.thirdpayment.bean;

import java.util.ArrayList;

/**
 * Answer of lglsbase.trade.getpaytype: the payment channels offered (Name: 支付宝, 微信, 银联; URL-encoded).
 */
public class VipCardTypeBean {

    int error;
    ArrayList<Data> data;

    public int getError() {
        return error;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        String Name;

        public String getName() {
            return Name;
        }
    }
}
