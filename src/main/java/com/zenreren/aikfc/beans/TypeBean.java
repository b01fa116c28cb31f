/*
 * Parcelable question-type entry: a type code, a genre code, their display names and the list of
 * question IDs under that type, so entries can cross Android component boundaries.
 */
package com.zenreren.aikfc.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TypeBean implements Parcelable {
    private String QType;
    private List<QuesIdBean> QuestionIDs;
    private String TGenre;
    private String TypeName;
    private String GenreName;

    public List<QuesIdBean> getQuestionIDs() {
        return QuestionIDs;
    }

    public void setQuestionIDs(List<QuesIdBean> questionIDs) {
        QuestionIDs = questionIDs;
    }

    public String getQType() {
        return QType;
    }

    public void setQType(String QType) {
        this.QType = QType;
    }

    public String getTGenre() {
        return TGenre;
    }

    public void setTGenre(String TGenre) {
        this.TGenre = TGenre;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getGenreName() {
        return GenreName;
    }

    public void setGenreName(String GenreName) {
        this.GenreName = GenreName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.QType);
        // The list is written between the strings, so the Parcel constructor must read QType, then
        // the list, then the three names, in this same order.
        dest.writeList(this.QuestionIDs);
        dest.writeString(this.TGenre);
        dest.writeString(this.TypeName);
        dest.writeString(this.GenreName);
    }

    public TypeBean() {
    }

    protected TypeBean(Parcel in) {
        this.QType = in.readString();
        // A fresh list is created before readList fills it. A null list that was written comes
        // back as an empty list rather than null, because Parcel marks null with a negative count
        // and readList then adds nothing.
        this.QuestionIDs = new ArrayList<QuesIdBean>();
        // QuesIdBean's class loader lets Parcel find that class's CREATOR when it rebuilds each
        // element.
        in.readList(this.QuestionIDs, QuesIdBean.class.getClassLoader());
        this.TGenre = in.readString();
        this.TypeName = in.readString();
        this.GenreName = in.readString();
    }

    public static final Parcelable.Creator<TypeBean> CREATOR = new Parcelable.Creator<TypeBean>() {
        @Override
        public TypeBean createFromParcel(Parcel source) {
            return new TypeBean(source);
        }

        @Override
        public TypeBean[] newArray(int size) {
            return new TypeBean[size];
        }
    };
}
