package com.zenreren.base.thirdpayment.bean;

import java.util.ArrayList;

/**
 * Answer of lglsbase.trade.openvip: whether the order opened the membership (Result "1" opened, "-1" in progress, other values failed).
 */
public class QueryVipPayIfSucessBean {

    int error;
    ArrayList<Data> data;

    public int getError() {
        return error;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        String Result;

        public String getResult() {
            return Result;
        }
    }
}
