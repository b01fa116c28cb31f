package com.zenreren.base.thirdpayment.bean;

import java.util.ArrayList;

/**
 * Answer of alipay.trade.getreqdata: the signed order string for the Alipay client (TirdPay), RespCode and OrderNumber.
 */
public class VIPZFBPayDataBean {

    int error;
    ArrayList<Data> data;

    public int getError() {
        return error;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        String TirdPay;
        String RespCode;
        String OrderNumber;

        public String getTirdPay() {
            return TirdPay;
        }

        public String getRespCode() {
            return RespCode;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }
    }
}
