/*
 * Security question read from JSON, where SerializedName maps the keys ID and Que onto QueID and
 * QueCon. It is passed between components as a Parcelable.
 */
package com.zenreren.base.userinfo.securitysetting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A security question (GetSecInfo's SecQue and GetSysSecQue's data: {"ID", "Que"}). */
public class Que implements Parcelable {
    @SerializedName("ID")
    private String QueID;
    @SerializedName("Que")
    private String QueCon;

    /**
     * Empty constructor for making the object before its fields are set, as JSON reading and the
     * setters need.
     */
    public Que() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them, id then text; changing one order
     * without the other swaps the two fields.
     */
    protected Que(Parcel in) {
        QueID = in.readString();
        QueCon = in.readString();
    }

    public String getQueID() {
        return QueID;
    }

    public void setQueID(String queID) {
        QueID = queID;
    }

    public String getQueCon() {
        return QueCon;
    }

    public void setQueCon(String queCon) {
        QueCon = queCon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(QueID);
        dest.writeString(QueCon);
    }

    @Override
    public int describeContents() {
        // 0, since no file descriptors are written.
        return 0;
    }

    /**
     * Required by the Parcelable contract to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<Que> CREATOR = new Creator<Que>() {
        @Override
        public Que createFromParcel(Parcel in) {
            return new Que(in);
        }

        @Override
        public Que[] newArray(int size) {
            return new Que[size];
        }
    };

    @Override
    public String toString() {
        return "Que{QueID='" + QueID + "', QueCon='" + QueCon + "'}";
    }
}
