package com.zenreren.aikfc.base.bean;

/**
 * A question type of the note/favourite filter with its count. Java, because callers use both the
 * field isChecked and the methods isChecked()/setChecked().
 */
public class QuesType {

    private String TypeNo = "";
    private String TypeName = "";
    private String GenreID = "0";
    private String GenreName = "";
    private int Count;
    public transient boolean isChecked;

    public String getTypeNo() {
        return TypeNo;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getGenreID() {
        return GenreID;
    }

    public String getGenreName() {
        return GenreName;
    }

    public int getCount() {
        return Count;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
