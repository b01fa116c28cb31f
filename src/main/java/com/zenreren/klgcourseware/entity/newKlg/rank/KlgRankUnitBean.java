/*
 * Holds one user's row in a ranking: identity, total score, a rank string, study time, component
 * scores for time, class training, accumulation and knowledge, and a count of completed training
 * items. Most fields have a getter and a setter, but KlgScore and CompleteTrainingKlgNum have
 * getters only, so they keep their default of 0 unless set by something outside this class's
 * methods.
 */
package com.zenreren.klgcourseware.entity.newKlg.rank;

public class KlgRankUnitBean {
    private String UserId;
    private String UserName;
    private float TotalScore;
    private String Rank;
    private int StudyTime;
    private float TimeScore;
    private float ClassTrainingScore;
    private float AccumulativeScore;
    private float KlgScore;
    private int CompleteTrainingKlgNum;

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public float getTotalScore() {
        return TotalScore;
    }

    public String getRank() {
        return Rank;
    }

    public int getStudyTime() {
        return StudyTime;
    }

    public float getTimeScore() {
        return TimeScore;
    }

    public float getClassTrainingScore() {
        return ClassTrainingScore;
    }

    public float getAccumulativeScore() {
        return AccumulativeScore;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setTotalScore(float totalScore) {
        TotalScore = totalScore;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public void setStudyTime(int studyTime) {
        StudyTime = studyTime;
    }

    /**
     * Takes an int and widens it into the float field, so a fractional time score cannot pass
     * through this setter; an argument of 7 stores 7.0f.
     */
    public void setTimeScore(int timeScore) {
        TimeScore = timeScore;
    }

    public void setClassTrainingScore(float classTrainingScore) {
        ClassTrainingScore = classTrainingScore;
    }

    public void setAccumulativeScore(float accumulativeScore) {
        AccumulativeScore = accumulativeScore;
    }

    public float getKlgScore() {
        return KlgScore;
    }

    public int getCompleteTrainingKlgNum() {
        return CompleteTrainingKlgNum;
    }
}
