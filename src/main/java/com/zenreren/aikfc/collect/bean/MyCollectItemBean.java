/*
 * Holds one saved question as seven string fields, each with a getter and a setter, and each null
 * until it is set. The list adapter reads the genre and type names for a row's title and the brief
 * for its text.
 */
package com.zenreren.aikfc.collect.bean;

/**
 * One favourite question as the list shows it.
 */
public class MyCollectItemBean {
    private String QuesID;
    private String TypeNo;
    private String TypeName;
    private String GenreID;
    private String GenreName;
    private String QuesBrief;
    private String CreateTime;

    public String getQuesID() {
        return QuesID;
    }

    public void setQuesID(String quesID) {
        QuesID = quesID;
    }

    public String getTypeNo() {
        return TypeNo;
    }

    public void setTypeNo(String typeNo) {
        TypeNo = typeNo;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getGenreID() {
        return GenreID;
    }

    public void setGenreID(String genreID) {
        GenreID = genreID;
    }

    /**
     * May be null or empty; the adapter then shows the type name instead.
     */
    public String getGenreName() {
        return GenreName;
    }

    public void setGenreName(String genreName) {
        GenreName = genreName;
    }

    public String getQuesBrief() {
        return QuesBrief;
    }

    public void setQuesBrief(String quesBrief) {
        QuesBrief = quesBrief;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
