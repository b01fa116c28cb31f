/*
 * Holds a summary made of day counts, finish and total counts, and average, highest and lowest
 * scores, plus a list of per-paper records in the nested PaperListBean. Both classes only hold
 * fields. Each getter returns the stored field and each setter overwrites it, with no checks,
 * defaults or derived values. Nothing here ties one field to another, so a count pair or a score
 * range stays exactly as it was set.
 */
package com.zenreren.znbkxx.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested PaperListBean implements Serializable. This outer holder does not, so it cannot
 * itself go through Java object serialization, while its paper records can.
 */
public class FirstPageBean {

    /**
     * The primitive counters and scores start at 0 and 0.0 until set, so an unset value reads the
     * same as a real zero.
     */
    private int LeftDays;
    private int TotalDays;
    private int FinishCount;
    private int TotalCount;
    private double AverageScore;
    private double HighestScore;
    private double LowestScore;
    /**
     * Null until setPaperList is called, because no empty list is supplied by default, so callers
     * that iterate it need a null check.
     */
    private List<PaperListBean> PaperList;

    public int getLeftDays() {
        return LeftDays;
    }

    public void setLeftDays(int leftDays) {
        LeftDays = leftDays;
    }

    public int getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(int totalDays) {
        TotalDays = totalDays;
    }

    public int getFinishCount() {
        return FinishCount;
    }

    public void setFinishCount(int finishCount) {
        FinishCount = finishCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public double getAverageScore() {
        return AverageScore;
    }

    public void setAverageScore(double averageScore) {
        AverageScore = averageScore;
    }

    public double getHighestScore() {
        return HighestScore;
    }

    public void setHighestScore(double highestScore) {
        HighestScore = highestScore;
    }

    public double getLowestScore() {
        return LowestScore;
    }

    public void setLowestScore(double lowestScore) {
        LowestScore = lowestScore;
    }

    public List<PaperListBean> getPaperList() {
        return PaperList;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getPaperList and the other way round.
     */
    public void setPaperList(List<PaperListBean> PaperList) {
        this.PaperList = PaperList;
    }

    /**
     * One per-paper record. Its TotalCount, HighestScore and AverageScore are separate from the
     * outer summary fields of the same names, and nothing keeps them in step.
     */
    public static class PaperListBean implements Serializable {

        private String PaperID;
        private String SetID;
        private String SetName;
        private String TempletID;
        private String TID;
        private String PaperName;
        private int SubmitStuCount;
        private int TotalStuCount;
        private int AnswerCount;
        private int TotalCount;
        private double HighestScore;
        private double AverageScore;
        private double Score;
        /**
         * Kept as raw text, and nothing in this class parses or checks its format.
         */
        private String StartTime;
        private int DistanceStartTime;
        private int Rank;
        private int CountDownTime;
        private int State;
        private int Layer;
        private int AutomaticPaper;
        private int IsNotReview;
        private int IsNotReviewForHighestScore;
        private double SubjectiveScore;
        private double ObjectiveScore;
        private int ReviewState;
        /**
         * The only boxed field in the class, so unlike the int and double fields it starts as null
         * rather than false.
         */
        private Boolean isDownLoad;

        /**
         * Can return null when setDownLoad was never called, and assigning that straight to a
         * boolean unboxes it and throws NullPointerException.
         */
        public Boolean getDownLoad() {
            return isDownLoad;
        }

        public void setDownLoad(Boolean down) {
            isDownLoad = down;
        }

        public String getPaperID() {
            return PaperID;
        }

        public void setPaperID(String PaperID) {
            this.PaperID = PaperID;
        }

        public String getSetID() {
            return SetID;
        }

        public void setSetID(String SetID) {
            this.SetID = SetID;
        }

        public String getSetName() {
            return SetName;
        }

        public void setSetName(String SetName) {
            this.SetName = SetName;
        }

        public String getTempletID() {
            return TempletID;
        }

        public void setTempletID(String TempletID) {
            this.TempletID = TempletID;
        }

        public String getTID() {
            return TID;
        }

        public void setTID(String TID) {
            this.TID = TID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public int getSubmitStuCount() {
            return SubmitStuCount;
        }

        public void setSubmitStuCount(int SubmitStuCount) {
            this.SubmitStuCount = SubmitStuCount;
        }

        public int getTotalStuCount() {
            return TotalStuCount;
        }

        public void setTotalStuCount(int TotalStuCount) {
            this.TotalStuCount = TotalStuCount;
        }

        public int getAnswerCount() {
            return AnswerCount;
        }

        public void setAnswerCount(int AnswerCount) {
            this.AnswerCount = AnswerCount;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public double getHighestScore() {
            return HighestScore;
        }

        public void setHighestScore(double HighestScore) {
            this.HighestScore = HighestScore;
        }

        public double getAverageScore() {
            return AverageScore;
        }

        public void setAverageScore(double AverageScore) {
            this.AverageScore = AverageScore;
        }

        public double getScore() {
            return Score;
        }

        public void setScore(double Score) {
            this.Score = Score;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public int getDistanceStartTime() {
            return DistanceStartTime;
        }

        public void setDistanceStartTime(int DistanceStartTime) {
            this.DistanceStartTime = DistanceStartTime;
        }

        public int getRank() {
            return Rank;
        }

        public void setRank(int Rank) {
            this.Rank = Rank;
        }

        public int getCountDownTime() {
            return CountDownTime;
        }

        public void setCountDownTime(int CountDownTime) {
            this.CountDownTime = CountDownTime;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getLayer() {
            return Layer;
        }

        public void setLayer(int Layer) {
            this.Layer = Layer;
        }

        public int getAutomaticPaper() {
            return AutomaticPaper;
        }

        public void setAutomaticPaper(int AutomaticPaper) {
            this.AutomaticPaper = AutomaticPaper;
        }

        public int getIsNotReview() {
            return IsNotReview;
        }

        public void setIsNotReview(int IsNotReview) {
            this.IsNotReview = IsNotReview;
        }

        public int getIsNotReviewForHighestScore() {
            return IsNotReviewForHighestScore;
        }

        public void setIsNotReviewForHighestScore(int IsNotReviewForHighestScore) {
            this.IsNotReviewForHighestScore = IsNotReviewForHighestScore;
        }

        public double getSubjectiveScore() {
            return SubjectiveScore;
        }

        public void setSubjectiveScore(double SubjectiveScore) {
            this.SubjectiveScore = SubjectiveScore;
        }

        public double getObjectiveScore() {
            return ObjectiveScore;
        }

        public void setObjectiveScore(double ObjectiveScore) {
            this.ObjectiveScore = ObjectiveScore;
        }

        public int getReviewState() {
            return ReviewState;
        }

        public void setReviewState(int ReviewState) {
            this.ReviewState = ReviewState;
        }
    }
}
