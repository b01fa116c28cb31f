/*
 * Models a list of past VIP purchase orders: an int error code and an ArrayList of Data records.
 * Each record holds an order number, type name and value, buy time, status and buy type as
 * strings, with an int OutTime and a boolean open-state flag. Values are only stored and returned.
 */
package com.zenreren.base.thirdpayment.bean;

import java.util.ArrayList;

public class VIPPayOrderHistoryBean {

    int error;
    ArrayList<Data> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so constructing a Data needs an enclosing
     * VIPPayOrderHistoryBean, for example outer.new Data().
     */
    public class Data {

        String OrderNumber;
        String TypeName;
        String TypeValue;
        String BuyTime;
        String OrderStatus;
        String BuyType;
        /**
         * OutTime is a primitive int, so a record that never sets it reads 0 rather than null.
         */
        int OutTime;

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public String getTypeValue() {
            return TypeValue;
        }

        public void setTypeValue(String typeValue) {
            TypeValue = typeValue;
        }

        public String getBuyTime() {
            return BuyTime;
        }

        public void setBuyTime(String buyTime) {
            BuyTime = buyTime;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getBuyType() {
            return BuyType;
        }

        public void setBuyType(String buyType) {
            BuyType = buyType;
        }

        /**
         * Declared among the accessors rather than with the other fields. It defaults to false and
         * shares its name with its getter isOpenState(), which Java allows.
         */
        boolean isOpenState;

        public boolean isOpenState() {
            return isOpenState;
        }

        public void setOpenState(boolean openState) {
            isOpenState = openState;
        }

        public int getOutTime() {
            return OutTime;
        }

        public void setOutTime(int outTime) {
            OutTime = outTime;
        }
    }
}
