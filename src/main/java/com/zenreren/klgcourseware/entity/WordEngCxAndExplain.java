/*
 * Holds one part of speech for a word, the meanings under it and the text chosen for display, and
 * makes them Parcelable. The writer sends cx, then showMeanings, then the meanings list, and the
 * Parcel constructor reads the same three in the same order.
 */
package com.zenreren.klgcourseware.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词 前 cx：词性
 * meanings: 同一词性下的释义集合
 * showMeanings: 用于显示的释义
 */
public class WordEngCxAndExplain implements Parcelable {
    private String cx;              // 词性
    private List<String> meanings;   // 多条或单条释义集合
    /**
     * Set on its own through setShowMeanings; nothing here builds it from the meanings list.
     */
    private String showMeanings;    // 具体显示的话

    public String getCx() {
        return cx;
    }

    public List<String> getMeanings() {
        return meanings;
    }

    public String getShowMeanings() {
        return showMeanings;
    }

    public void setShowMeanings(String showMeanings) {
        this.showMeanings = showMeanings;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }

    public void setMeanings(List<String> meanings) {
        this.meanings = meanings;
    }

    public WordEngCxAndExplain() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cx);
        dest.writeString(this.showMeanings);
        dest.writeStringList(this.meanings);
    }

    /**
     * meanings has no initializer, so it is always null at this point; a new ArrayList is made and
     * readStringList fills it, which gives the unparceled object a list object rather than null.
     */
    public WordEngCxAndExplain(Parcel in) {
        this.cx = in.readString();
        this.showMeanings = in.readString();
        if (meanings == null){
            meanings = new ArrayList<>();
        }
        in.readStringList(this.meanings);
    }

    public static final Creator<WordEngCxAndExplain> CREATOR = new Creator<WordEngCxAndExplain>() {
        @Override
        public WordEngCxAndExplain createFromParcel(Parcel source) {
            return new WordEngCxAndExplain(source);
        }

        @Override
        public WordEngCxAndExplain[] newArray(int size) {
            return new WordEngCxAndExplain[size];
        }
    };
}
