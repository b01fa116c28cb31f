/*
 * Models a list of purchasable VIP classes: an int error code and an ArrayList of Data rows. Each
 * row carries an id, a name, an active time and two price strings, plus a boolean that lets the
 * holder mark rows as picked.
 */
package com.zenreren.base.thirdpayment.bean;

import java.util.ArrayList;

public class VIPMemberRechargeCardTypeBean {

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
     * Declared static, unlike the Data classes in the sibling beans, so a row can be built without
     * an outer instance.
     */
    public static class Data {

        String VIPClassID;
        String VIPClassName;
        String ActiveTime;
        /**
         * Both prices are kept as strings, so any arithmetic or comparison needs parsing first.
         */
        String Price;
        String LowPrice;
        /**
         * Defaults to false until setSelected runs. It is exposed as isSelected/setSelected rather
         * than under the field's own name.
         */
        boolean IsSelected;

        public String getVIPClassID() {
            return VIPClassID;
        }

        public void setVIPClassID(String VIPClassID) {
            this.VIPClassID = VIPClassID;
        }

        public String getVIPClassName() {
            return VIPClassName;
        }

        public void setVIPClassName(String VIPClassName) {
            this.VIPClassName = VIPClassName;
        }

        public String getActiveTime() {
            return ActiveTime;
        }

        public void setActiveTime(String ActiveTime) {
            this.ActiveTime = ActiveTime;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public boolean isSelected() {
            return IsSelected;
        }

        public void setSelected(boolean selected) {
            IsSelected = selected;
        }

        public String getLowPrice() {
            return LowPrice;
        }

        public void setLowPrice(String lowPrice) {
            LowPrice = lowPrice;
        }
    }
}
