/*
 * Holds a wrong-problem summary: a per-wrong count, a breakdown by reason and a list of answer
 * skill types. Each reason entry groups question types, and each type lists question IDs with
 * update times. The nested ReasonDistributBean, TypeListBean and QuestionIDsBean have the same
 * fields as the top-level ReasonDistributBean, TypeBean and QuesIdBean, but they are plain
 * classes, not Parcelable.
 */
package com.zenreren.aikfc.beans;

import java.util.List;

public class WrongProblemBean {
    /**
     * Plain int, which reads as 0 when never set.
     */
    private int PerWrongNum;

    public int getPerWrongNum() {
        return PerWrongNum;
    }

    public void setPerWrongNum(int perWrongNum) {
        PerWrongNum = perWrongNum;
    }

    /**
     * Inside this class the simple name ReasonDistributBean means the nested class below, which
     * shadows the top-level class of the same name in this package; the two types are not
     * interchangeable.
     */
    private List<ReasonDistributBean> ReasonDistribut;
    private List<AnswerSkillTypeListBean> AnswerSkillTypeList;

    public List<ReasonDistributBean> getReasonDistribut() {
        return ReasonDistribut;
    }

    public void setReasonDistribut(List<ReasonDistributBean> reasonDistribut) {
        ReasonDistribut = reasonDistribut;
    }

    public List<AnswerSkillTypeListBean> getAnswerSkillTypeList() {
        return AnswerSkillTypeList;
    }

    public void setAnswerSkillTypeList(List<AnswerSkillTypeListBean> answerSkillTypeList) {
        AnswerSkillTypeList = answerSkillTypeList;
    }

    /**
     * Static nested copy of the reason fields; its instances cannot be assigned to or from the
     * top-level ReasonDistributBean.
     */
    public static class ReasonDistributBean {
        /**
         * Reason : T
         * ReasonName : 知识不牢
         * ReasonQueCount : 2
         * ReasonRate : 100.0%
         */
        private String Reason;
        private String ReasonName;
        private String ReasonQueCount;
        /**
         * The rate is kept as formatted text, so it must be parsed, percent sign included, before
         * any arithmetic.
         */
        private String ReasonRate;
        /**
         * Uses the nested TypeListBean rather than TypeBean, so these type lists cannot be written
         * to a Parcel the way TypeBean lists are.
         */
        private List<TypeListBean> TypeList;

        public String getReason() {
            return Reason;
        }

        public void setReason(String reason) {
            Reason = reason;
        }

        public String getReasonName() {
            return ReasonName;
        }

        public void setReasonName(String reasonName) {
            ReasonName = reasonName;
        }

        public String getReasonQueCount() {
            return ReasonQueCount;
        }

        public void setReasonQueCount(String reasonQueCount) {
            ReasonQueCount = reasonQueCount;
        }

        public String getReasonRate() {
            return ReasonRate;
        }

        public void setReasonRate(String reasonRate) {
            ReasonRate = reasonRate;
        }

        public List<TypeListBean> getTypeList() {
            return TypeList;
        }

        public void setTypeList(List<TypeListBean> TypeList) {
            this.TypeList = TypeList;
        }

        /**
         * One question type under a reason, holding its codes, its names and the IDs of its
         * questions.
         */
        public static class TypeListBean {
            /**
             * QType : 1
             * TGenre : A10110501
             * TypeName : 选择题
             * GenreName : 单选题
             */
            private String QType;
            private String TGenre;
            private String TypeName;
            private String GenreName;
            /**
             * The list is returned and stored as given, without copying, and stays null until set.
             */
            private List<QuestionIDsBean> QuestionIDs;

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

            public List<QuestionIDsBean> getQuestionIDs() {
                return QuestionIDs;
            }

            public void setQuestionIDs(List<QuestionIDsBean> QuestionIDs) {
                this.QuestionIDs = QuestionIDs;
            }

            /**
             * One question reference, made of an ID and an update time, both strings.
             */
            public static class QuestionIDsBean {
                /**
                 * QuestionID : 3dac169a0495457ea61f29d4e99c35f0
                 */
                private String QuestionID;
                /**
                 * UpdateTime is kept alongside the ID even though the sample record above does not
                 * show it.
                 */
                private String UpdateTime;

                public String getQuestionID() {
                    return QuestionID;
                }

                public void setQuestionID(String QuestionID) {
                    this.QuestionID = QuestionID;
                }

                public String getUpdateTime() {
                    return UpdateTime;
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }
            }
        }
    }

    /**
     * One answer-skill type with its genre, a loss rate, a comment marker and a star value.
     */
    public static class AnswerSkillTypeListBean {
        /**
         * TypeNo : AT001
         * TypeName : 附文-力图图示
         * GenreID : 00000000-0000-0000-0000-000000000000
         * GenreName :
         * LossRate : 0.0
         * IsComment : 0
         * Star : 5.0
         */
        private String TypeNo;
        private String TypeName;

        public String getTypeNo() {
            return TypeNo;
        }

        public void setTypeNo(String TypeNo) {
            this.TypeNo = TypeNo;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        /**
         * These fields are declared after the first accessors; their position has no effect on
         * behaviour.
         */
        private String GenreID;
        private String GenreName;
        /**
         * LossRate and Star are doubles, so a fractional value such as 2.5 is kept exactly as
         * received; IsComment is an int marker rather than a boolean.
         */
        private double LossRate;
        private int IsComment;
        private double Star;

        public String getGenreID() {
            return GenreID;
        }

        public void setGenreID(String GenreID) {
            this.GenreID = GenreID;
        }

        public String getGenreName() {
            return GenreName;
        }

        public void setGenreName(String GenreName) {
            this.GenreName = GenreName;
        }

        public double getLossRate() {
            return LossRate;
        }

        public void setLossRate(double LossRate) {
            this.LossRate = LossRate;
        }

        public int getIsComment() {
            return IsComment;
        }

        public void setIsComment(int IsComment) {
            this.IsComment = IsComment;
        }

        public double getStar() {
            return Star;
        }

        public void setStar(double Star) {
            this.Star = Star;
        }
    }
}
