/*
 * Groups one sentence pattern's practice items, a WordPracticeModel list plus an int type, and
 * makes the group Parcelable so it can travel through Android Parcels. writeToParcel writes the
 * list and then the type, and the Parcel constructor reads them back in that same order. Changing
 * one side without the other would misalign the read.
 */
package com.zenreren.klgcourseware.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 句型用法专项训练
 */

public class ExpressPracticeModel implements Parcelable {
    private List<WordPracticeModel> OneSentenceList;
    /**
     * Starts at 0 for objects built with the no-argument constructor.
     */
    private int expressType = 0;

    public ExpressPracticeModel() {
    }

    protected ExpressPracticeModel(Parcel in) {
        // OneSentenceList has no initializer, so it is always null here and a fresh ArrayList is
        // created for readTypedList to fill.
        if (OneSentenceList == null) {
            OneSentenceList = new ArrayList<>();
        }
        in.readTypedList(OneSentenceList, WordPracticeModel.CREATOR);

        expressType = in.readInt();
    }

    public List<WordPracticeModel> getOneSentenceList() {
        return OneSentenceList;
    }

    public void setOneSentenceList(List<WordPracticeModel> oneSentenceList) {
        OneSentenceList = oneSentenceList;
    }

    public int getExpressType() {
        return expressType;
    }

    public void setExpressType(int expressType) {
        this.expressType = expressType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(OneSentenceList);
        dest.writeInt(expressType);
    }

    /**
     * CREATOR hands parcels to the Parcel constructor; newArray only allocates the typed array.
     */
    public static final Creator<ExpressPracticeModel> CREATOR = new Creator<ExpressPracticeModel>() {
        @Override
        public ExpressPracticeModel createFromParcel(Parcel in) {
            return new ExpressPracticeModel(in);
        }

        @Override
        public ExpressPracticeModel[] newArray(int size) {
            return new ExpressPracticeModel[size];
        }
    };
}
