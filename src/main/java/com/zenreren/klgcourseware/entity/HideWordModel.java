/*
 * Carries one hidden word of a practice sentence across a Parcel. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order, and CREATOR is what the
 * platform uses to rebuild instances.
 */
package com.zenreren.klgcourseware.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 练习句子中挖空的单词
 */
public class HideWordModel implements Parcelable {
    private String Word;

    public String getWord() {
        return Word;
    }

    public HideWordModel(Parcel in) {
        Word = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Word);
    }

    /**
     * Must stay public, static and named CREATOR for Parcel to find it.
     */
    public static final Creator<HideWordModel> CREATOR = new Creator<HideWordModel>() {

        @Override
        public HideWordModel[] newArray(int size) {
            return new HideWordModel[size];
        }

        @Override
        public HideWordModel createFromParcel(Parcel in) {
            return new HideWordModel(in);
        }
    };
}
