/*
 * Holds a student's answers to a question group as a tree: the group has a list of children, each
 * child a list of question answers, and each answer a list of sub-answers plus an optional
 * breakdown of four writing scores. Every class is a plain mutable holder whose getters and
 * setters store and return the values and references as given, with no validation, so lists may be
 * null and scores are whatever was set. Numeric fields read as 0 and references as null until set.
 * The fields start with capitals and carry no annotations, so any mapping from data keys must
 * match these exact names.
 */
package com.zenreren.aikfc.base.networkRequest.entity;

import java.util.List;

public class StuGroupAnswerBean {

    /**
     * Kept as a raw int; nothing here restricts its values, and an unset value reads as 0.
     */
    private int QuesGroupAnswerType;
    /**
     * Null until set; the setter keeps the given list itself, so later changes to that list show
     * through the getter.
     */
    private List<ChildListBeanX> ChildList;

    public int getQuesGroupAnswerType() {
        return QuesGroupAnswerType;
    }

    public void setQuesGroupAnswerType(int QuesGroupAnswerType) {
        this.QuesGroupAnswerType = QuesGroupAnswerType;
    }

    public List<ChildListBeanX> getChildList() {
        return ChildList;
    }

    public void setChildList(List<ChildListBeanX> ChildList) {
        this.ChildList = ChildList;
    }

    /**
     * Static nested class, so it can be created without a StuGroupAnswerBean; each element of
     * ChildList is one of these and holds only its answer list.
     */
    public static class ChildListBeanX {
        private List<QuesAnswerListBeanX> QuesAnswerList;

        public List<QuesAnswerListBeanX> getQuesAnswerList() {
            return QuesAnswerList;
        }

        public void setQuesAnswerList(List<QuesAnswerListBeanX> QuesAnswerList) {
            this.QuesAnswerList = QuesAnswerList;
        }

        /**
         * One answered question: correctness and change flags, the student's answer text, scores,
         * an optional writing-score breakdown and per-part child answers.
         */
        public static class QuesAnswerListBeanX {

            /**
             * IsRight and QuesAnswerChange are ints rather than booleans; this class gives their
             * values no meaning and an unset one reads as 0.
             */
            private int IsRight;
            private int QuesAnswerChange;
            private String QuesStuAnswer;
            /**
             * EvalScore, TotalScore and ScoreRate are stored independently, and nothing here
             * derives one from the others: setting EvalScore to 8 and TotalScore to 10 leaves
             * ScoreRate at its last set value, or 0 if it was never set.
             */
            private double EvalScore;
            /**
             * Null until set, so callers reading the four sub-scores must check it first.
             */
            private FScoreBean FScore;
            private double TotalScore;
            private double ScoreRate;
            /**
             * Plain int with no checked range; it reads as 0 when unset.
             */
            private int State;
            private List<QuesAnswerChildListBeanX> QuesAnswerChildList;

            public int getIsRight() {
                return IsRight;
            }

            public void setIsRight(int IsRight) {
                this.IsRight = IsRight;
            }

            public int getQuesAnswerChange() {
                return QuesAnswerChange;
            }

            public void setQuesAnswerChange(int QuesAnswerChange) {
                this.QuesAnswerChange = QuesAnswerChange;
            }

            public String getQuesStuAnswer() {
                return QuesStuAnswer;
            }

            public void setQuesStuAnswer(String QuesStuAnswer) {
                this.QuesStuAnswer = QuesStuAnswer;
            }

            public double getEvalScore() {
                return EvalScore;
            }

            public void setEvalScore(double EvalScore) {
                this.EvalScore = EvalScore;
            }

            public FScoreBean getFScore() {
                return FScore;
            }

            public void setFScore(FScoreBean FScore) {
                this.FScore = FScore;
            }

            public double getTotalScore() {
                return TotalScore;
            }

            public void setTotalScore(double TotalScore) {
                this.TotalScore = TotalScore;
            }

            public double getScoreRate() {
                return ScoreRate;
            }

            public void setScoreRate(double ScoreRate) {
                this.ScoreRate = ScoreRate;
            }

            public int getState() {
                return State;
            }

            public void setState(int State) {
                this.State = State;
            }

            /**
             * Returns the stored list itself, not a copy, so a caller that modifies it also
             * changes this bean.
             */
            public List<QuesAnswerChildListBeanX> getQuesAnswerChildList() {
                return QuesAnswerChildList;
            }

            public void setQuesAnswerChildList(List<QuesAnswerChildListBeanX> QuesAnswerChildList) {
                this.QuesAnswerChildList = QuesAnswerChildList;
            }

            /**
             * Four independent double sub-scores; nothing here sums or bounds them, so their total
             * need not match EvalScore.
             */
            public static class FScoreBean {

                private double CompletionWriting;
                private double CoherenceAndCohesion;
                private double LexicalDiversity;
                private double GrammaticalDiversityAndAccuracy;

                public double getCompletionWriting() {
                    return CompletionWriting;
                }

                public void setCompletionWriting(double CompletionWriting) {
                    this.CompletionWriting = CompletionWriting;
                }

                public double getCoherenceAndCohesion() {
                    return CoherenceAndCohesion;
                }

                public void setCoherenceAndCohesion(double CoherenceAndCohesion) {
                    this.CoherenceAndCohesion = CoherenceAndCohesion;
                }

                public double getLexicalDiversity() {
                    return LexicalDiversity;
                }

                public void setLexicalDiversity(double LexicalDiversity) {
                    this.LexicalDiversity = LexicalDiversity;
                }

                public double getGrammaticalDiversityAndAccuracy() {
                    return GrammaticalDiversityAndAccuracy;
                }

                public void setGrammaticalDiversityAndAccuracy(double GrammaticalDiversityAndAccuracy) {
                    this.GrammaticalDiversityAndAccuracy = GrammaticalDiversityAndAccuracy;
                }
            }

            /**
             * One part of an answered question. It repeats the parent's correctness, change and
             * score fields under a Child prefix and adds answer strings, media paths and
             * WrittingAnswerType.
             */
            public static class QuesAnswerChildListBeanX {
                private int ChildIsRight;
                /**
                 * ChildAnswer and the StuAnswer below are separate strings that this class never
                 * links, so either can be set or null without the other.
                 */
                private String ChildAnswer;
                private int ChildAnswerChange;
                private String StuAnswer;
                /**
                 * ImagePath and AudioPath are plain strings with no format check; both stay null
                 * until set.
                 */
                private String ImagePath;
                private String AudioPath;
                /**
                 * The child score trio is independent like the parent's: a ChildScoreRate is never
                 * computed from ChildEvalScore and ChildTotalScore.
                 */
                private double ChildEvalScore;
                private double ChildTotalScore;
                private double ChildScoreRate;
                /**
                 * Kept as a raw int under this spelling, which getter and setter names follow; it
                 * reads as 0 when unset.
                 */
                private int WrittingAnswerType;

                public int getChildIsRight() {
                    return ChildIsRight;
                }

                public void setChildIsRight(int ChildIsRight) {
                    this.ChildIsRight = ChildIsRight;
                }

                public String getChildAnswer() {
                    return ChildAnswer;
                }

                public void setChildAnswer(String ChildAnswer) {
                    this.ChildAnswer = ChildAnswer;
                }

                public int getChildAnswerChange() {
                    return ChildAnswerChange;
                }

                public void setChildAnswerChange(int ChildAnswerChange) {
                    this.ChildAnswerChange = ChildAnswerChange;
                }

                public String getStuAnswer() {
                    return StuAnswer;
                }

                public void setStuAnswer(String StuAnswer) {
                    this.StuAnswer = StuAnswer;
                }

                public String getImagePath() {
                    return ImagePath;
                }

                public void setImagePath(String ImagePath) {
                    this.ImagePath = ImagePath;
                }

                public String getAudioPath() {
                    return AudioPath;
                }

                public void setAudioPath(String AudioPath) {
                    this.AudioPath = AudioPath;
                }

                public double getChildEvalScore() {
                    return ChildEvalScore;
                }

                public void setChildEvalScore(double ChildEvalScore) {
                    this.ChildEvalScore = ChildEvalScore;
                }

                public double getChildTotalScore() {
                    return ChildTotalScore;
                }

                public void setChildTotalScore(double ChildTotalScore) {
                    this.ChildTotalScore = ChildTotalScore;
                }

                public double getChildScoreRate() {
                    return ChildScoreRate;
                }

                public void setChildScoreRate(double ChildScoreRate) {
                    this.ChildScoreRate = ChildScoreRate;
                }

                public int getWrittingAnswerType() {
                    return WrittingAnswerType;
                }

                public void setWrittingAnswerType(int WrittingAnswerType) {
                    this.WrittingAnswerType = WrittingAnswerType;
                }
            }
        }
    }
}
