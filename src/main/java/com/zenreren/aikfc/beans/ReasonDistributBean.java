/*
 * Holds one reason entry: a code, a name, a question count and a rate, all kept as strings, plus
 * the list of TypeBean entries grouped under it.
 */
package com.zenreren.aikfc.beans;

import java.util.List;

public class ReasonDistributBean {
    private String Reason;
    private String ReasonName;
    /**
     * The count and rate are strings, so callers must parse them before doing any arithmetic.
     */
    private String ReasonQueCount;
    private String ReasonRate;
    /**
     * TypeBean is Parcelable, so entries taken from this list can be passed on by themselves.
     */
    private List<TypeBean> TypeList;

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getReasonName() {
        return ReasonName;
    }

    public void setReasonName(String reasonName) {
        ReasonName = reasonName;
    }

    public String getReasonQueCount() {
        return ReasonQueCount;
    }

    public void setReasonQueCount(String reasonQueCount) {
        ReasonQueCount = reasonQueCount;
    }

    public String getReasonRate() {
        return ReasonRate;
    }

    public void setReasonRate(String reasonRate) {
        ReasonRate = reasonRate;
    }

    public List<TypeBean> getTypeList() {
        return TypeList;
    }

    public void setTypeList(List<TypeBean> typeList) {
        TypeList = typeList;
    }
}
