/*
 * Parcelable pair of a question ID and its update time, so it can be passed between Android
 * components.
 */
package com.zenreren.aikfc.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class QuesIdBean implements Parcelable {
    private String QuestionID;
    private String UpdateTime;

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in a fixed order, and the Parcel constructor must read them back
        // in exactly that order; reordering either side swaps the two values.
        dest.writeString(this.QuestionID);
        dest.writeString(this.UpdateTime);
    }

    public QuesIdBean() {
    }

    protected QuesIdBean(Parcel in) {
        this.QuestionID = in.readString();
        this.UpdateTime = in.readString();
    }

    /**
     * Parcel uses CREATOR to rebuild instances and typed arrays, for example when a TypeBean reads
     * its question list back.
     */
    public static final Parcelable.Creator<QuesIdBean> CREATOR = new Parcelable.Creator<QuesIdBean>() {
        @Override
        public QuesIdBean createFromParcel(Parcel source) {
            return new QuesIdBean(source);
        }

        @Override
        public QuesIdBean[] newArray(int size) {
            return new QuesIdBean[size];
        }
    };
}
