/*
 * Wraps one response: an int error code and a single Data object that holds an open status, an end
 * time, an int charge type and a list of ModuleInfo entries. Values are stored as given, with no
 * validation or conversion.
 */
package com.zenreren.base.thirdpayment.bean;

import java.util.ArrayList;

public class VIPMemberInformactionBean {

    int error;
    Data data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so a Data can only be built with an enclosing
     * VIPMemberInformactionBean, for example outer.new Data().
     */
    public class Data {

        String OpenStatus;
        String EndTime;
        /**
         * Null until set. The getter returns this same list, so a caller that changes it changes
         * this object.
         */
        ArrayList<ModuleInfo> ModuleInfo;
        int ChargeType;

        public String getOpenStatus() {
            return OpenStatus;
        }

        public void setOpenStatus(String openStatus) {
            OpenStatus = openStatus;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public ArrayList<ModuleInfo> getModuleInfo() {
            return ModuleInfo;
        }

        public void setModuleInfo(ArrayList<ModuleInfo> moduleInfo) {
            ModuleInfo = moduleInfo;
        }

        public int getChargeType() {
            return ChargeType;
        }

        public void setChargeType(int chargeType) {
            ChargeType = chargeType;
        }
    }
}
