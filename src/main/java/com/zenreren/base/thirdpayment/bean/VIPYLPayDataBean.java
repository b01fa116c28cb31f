/*
 * Bean of the UnionPay request answer, read by field name. data holds the entries, each carrying
 * its own RespCode and order number.
 */
package com.zenreren.base.thirdpayment.bean;

import java.util.ArrayList;

/**
 * Answer of unionpay.trade.getreqdata: the UnionPay transaction number (Tn), RespCode and OrderNumber.
 */
public class VIPYLPayDataBean {

    int error;
    ArrayList<Data> data;

    public int getError() {
        return error;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        String Tn;
        String RespCode;
        String OrderNumber;

        public String getTn() {
            return Tn;
        }

        public String getRespCode() {
            return RespCode;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }
    }
}
