/*
 * Holds a list of paper sets for an exam: the exam time, the days left, a total count and the sets
 * themselves. Each PaperSetsBean groups papers under a set name and ID and keeps a download flag.
 * Each PaperListBean describes one paper with its student counts, scores, review and timing
 * fields, plus its own set name, header value and download flag. No method here derives one value
 * from another; every accessor reads or writes its field directly.
 */
package com.zenreren.aikfc.beans;

import java.util.List;

public class SetListBean {
    /**
     * The exam time is kept as the raw string, with no parsing or validation here.
     */
    private String ExamTime;
    /**
     * Ints left unset read as 0, so a missing day count cannot be told apart from zero days.
     */
    private int LeftDays;
    private List<PaperSetsBean> PaperSets;

    public int getLeftDays() {
        return LeftDays;
    }

    public void setLeftDays(int leftDays) {
        LeftDays = leftDays;
    }

    /**
     * TotalCount is declared further down; the order of fields inside a class does not affect
     * these accessors.
     */
    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    private int TotalCount;

    public String getExamTime() {
        return ExamTime;
    }

    public void setExamTime(String examTime) {
        ExamTime = examTime;
    }

    public List<PaperSetsBean> getPaperSets() {
        return PaperSets;
    }

    public void setPaperSets(List<PaperSetsBean> paperSets) {
        PaperSets = paperSets;
    }

    /**
     * Static nested class, so a set can be created on its own without a SetListBean instance.
     */
    public static class PaperSetsBean {
        private String TempletID;
        /**
         * TID exists at both set and paper level as separate fields, and nothing copies one into
         * the other.
         */
        private String TID;
        private String SetName;
        private String SetID;

        /**
         * Starts false and changes only through setDownLoad; nothing else in this class writes it.
         */
        private boolean isDownLoad = false;

        public String getTempletID() {
            return TempletID;
        }

        public void setTempletID(String templetID) {
            TempletID = templetID;
        }

        public String getTID() {
            return TID;
        }

        public void setTID(String TID) {
            this.TID = TID;
        }

        public String getSetName() {
            return SetName;
        }

        public void setSetName(String setName) {
            SetName = setName;
        }

        public String getSetID() {
            return SetID;
        }

        public void setSetID(String setID) {
            SetID = setID;
        }

        public boolean isDownLoad() {
            return isDownLoad;
        }

        public void setDownLoad(boolean downLoad) {
            isDownLoad = downLoad;
        }

        /**
         * Returns the stored list itself, or null if none was set, so edits made to it change this
         * set's papers.
         */
        public List<PaperListBean> getPaperList() {
            return PaperList;
        }

        /**
         * Stores the given list without copying, so later changes made by the caller show up here.
         */
        public void setPaperList(List<PaperListBean> paperList) {
            PaperList = paperList;
        }

        private List<PaperListBean> PaperList;


        /**
         * One paper within a set. TID, SetID and TempletID share their names with fields on
         * PaperSetsBean but are stored separately and kept in step by nothing here.
         */
        public static class PaperListBean {
            /**
             * TID : 00000000-0000-0000-0000-000000000000
             * PaperID : 6a94b504a57443f686b81743d1fc8889
             * PaperName : cc000a4add51418ab98ed165c2458233
             * TotalStuCount : 0
             * AnswerCount : 0
             * TotalCount : 2
             * HighestScore : 0.0
             * AverageScore : 0.0
             * Score : 0.0
             * SubjectiveScore : 0.0
             * ObjectiveScore : 0.0
             * ReviewState : 0
             * Rank : 0
             * DistanceStartTime : 0
             * CountDownTime : 0
             * State : 0
             * AutomaticPaper : 0
             */
            private String TID;
            private String PaperID;
            private String PaperName;
            private String SetID;
            /**
             * The counts are ints that default to 0; AnswerCount and TotalStuCount are
             * independent, and no ratio between them is computed here.
             */
            private int TotalStuCount;
            private int AnswerCount;
            private int TotalCount;
            /**
             * Scores are doubles, so a value such as 87.5 is kept without rounding; the subjective
             * and objective parts are stored apart and this class does not sum them into Score.
             */
            private double HighestScore;
            private double AverageScore;
            private double Score;
            private double SubjectiveScore;
            private double ObjectiveScore;
            /**
             * ReviewState, Rank and State are plain int codes with no checks on their range.
             */
            private int ReviewState;
            private int Rank;
            /**
             * Both timing fields are ints, and no unit conversion is done here.
             */
            private int DistanceStartTime;
            private int CountDownTime;
            private int State;

            /**
             * Reads the download flag declared below. It is separate from the flag on
             * PaperSetsBean, so marking a set downloaded leaves its papers' flags unchanged.
             */
            public boolean isDownLoad() {
                return isDownLoad;
            }

            public void setDownLoad(boolean downLoad) {
                isDownLoad = downLoad;
            }

            private int AutomaticPaper;
            /**
             * Creation, start and end times are raw strings, not parsed dates.
             */
            private String CreateTime;
            private String StartTime;
            private String EndTime;
            private int Layer;
            /**
             * Both review markers are stored as ints rather than booleans.
             */
            private int IsNotReview;
            private int IsNotReviewForHighestScore;
            private String TempletID;
            /**
             * SubmitStuCount sits apart from AnswerCount and TotalStuCount, and all three are set
             * independently.
             */
            private int SubmitStuCount;

            /**
             * setName and header are the only lower-case fields apart from isDownLoad. They let a
             * paper record carry its set's name and an int header value without a reference back
             * to its set.
             */
            private String setName;
            private int header;
            private boolean isDownLoad = false;

            public int getHeader() {
                return header;
            }

            public void setHeader(int header) {
                this.header = header;
            }

            public String getSetName() {
                return setName;
            }

            public void setSetName(String setName) {
                this.setName = setName;
            }

            public String getTempletID() {
                return TempletID;
            }

            public void setTempletID(String templetID) {
                TempletID = templetID;
            }

            public String getTID() {
                return TID;
            }

            public void setTID(String TID) {
                this.TID = TID;
            }

            public String getSetID() {
                return SetID;
            }

            public void setSetID(String setID) {
                SetID = setID;
            }

            public String getPaperID() {
                return PaperID;
            }

            public void setPaperID(String PaperID) {
                this.PaperID = PaperID;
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

            public void setSubmitStuCount(int submitStuCount) {
                SubmitStuCount = submitStuCount;
            }

            public int getIsNotReview() {
                return IsNotReview;
            }

            public void setIsNotReview(int isNotReview) {
                IsNotReview = isNotReview;
            }

            public int getIsNotReviewForHighestScore() {
                return IsNotReviewForHighestScore;
            }

            public void setIsNotReviewForHighestScore(int isNotReviewForHighestScore) {
                IsNotReviewForHighestScore = isNotReviewForHighestScore;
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

            public int getRank() {
                return Rank;
            }

            public void setRank(int Rank) {
                this.Rank = Rank;
            }

            public int getDistanceStartTime() {
                return DistanceStartTime;
            }

            public void setDistanceStartTime(int DistanceStartTime) {
                this.DistanceStartTime = DistanceStartTime;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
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

            public void setLayer(int layer) {
                Layer = layer;
            }

            public int getAutomaticPaper() {
                return AutomaticPaper;
            }

            public void setAutomaticPaper(int AutomaticPaper) {
                this.AutomaticPaper = AutomaticPaper;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }
        }
    }


}
