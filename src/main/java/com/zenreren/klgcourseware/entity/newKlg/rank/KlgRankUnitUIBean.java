/*
 * Display-ready form of a ranking row: the values a view shows are held as Strings or ints, such
 * as the total score and study time as text, a rank string, a user photo string, and int fields
 * for level and medal drawables. All members are plain getter and setter pairs with no checks or
 * conversions.
 */
package com.zenreren.klgcourseware.entity.newKlg.rank;

public class KlgRankUnitUIBean {

    /**
     * Plain int with no fixed set of values defined in this class; 0 when never set.
     */
    private int uiType;

    private String userID;

    private String userName;

    private String level;

    private int levelDrawable;

    /**
     * Kept as a String, unlike the float total score in KlgRankUnitBean, so any number formatting
     * has to happen before setTotalScore is called.
     */
    private String totalScore;

    private String rankString;

    private String studyTime;

    private int medalDrawable;

    private String userPhoto;

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getLevelDrawable() {
        return levelDrawable;
    }

    public void setLevelDrawable(int levelDrawable) {
        this.levelDrawable = levelDrawable;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getRankString() {
        return rankString;
    }

    public void setRankString(String rankString) {
        this.rankString = rankString;
    }

    public int getMedalDrawable() {
        return medalDrawable;
    }

    public void setMedalDrawable(int medalDrawable) {
        this.medalDrawable = medalDrawable;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }
}
