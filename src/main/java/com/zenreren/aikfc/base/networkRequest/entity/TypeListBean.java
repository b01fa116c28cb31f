/*
 * Holds a tree of plain mutable data objects for one question type. A TypeListBean carries
 * type-level score fields and a list of QuesListBean entries. Each entry can point to one
 * TKModelBean, which holds three Code/Name lists, audio entries and question groups, down to child
 * items with answers, options, analyses and sort indexes. No class computes anything: every method
 * only stores or returns one field, so no rule links fields to each other. Values go in through
 * setters and out through getters, in any order.
 */
package com.zenreren.aikfc.base.networkRequest.entity;

import java.util.List;

/**
 * Top of the tree. It has an implicit public no-arg constructor and no equals or hashCode, so two
 * instances with equal fields still compare unequal under equals. Fields keep their capitalized
 * spelling, and any mapper that binds by field name depends on that exact spelling.
 */
public class TypeListBean {

    /**
     * The same key appears again as QuesListBean.TypeNo and TypeInfoBean.TypeNo; nothing here
     * keeps the copies equal, so a caller that changes one must update the others itself.
     */
    private String TypeNo;
    private String TypeName;
    /**
     * GenreID and GenreName are repeated on QuesListBean and GenreInfoBean with no syncing between
     * levels.
     */
    private String GenreID;
    private String GenreName;
    /**
     * Primitive score fields start at 0.0 in a new instance, so an unset score cannot be told
     * apart from a real zero.
     */
    private double EachScore;
    private double TotalScore;
    private double EvalScore;
    /**
     * Stored, not derived: after setEvalScore(8.0) and setTotalScore(10.0), getScoreRate still
     * returns whatever was last passed to setScoreRate, which is 0.0 if it was never set, not 0.8.
     */
    private double ScoreRate;
    /**
     * Any int is accepted with no range check; a new instance reports 0.
     */
    private int EvalState;
    /**
     * Not tied to the position of this bean in any list; the value is whatever was set.
     */
    private int TypeIndex;
    /**
     * Null until set. The setter keeps the caller's list reference without copying, so adding to
     * that list later also changes what getQuesList returns.
     */
    private List<QuesListBean> QuesList;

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

    public double getEachScore() {
        return EachScore;
    }

    public void setEachScore(double EachScore) {
        this.EachScore = EachScore;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }

    public double getEvalScore() {
        return EvalScore;
    }

    public void setEvalScore(double EvalScore) {
        this.EvalScore = EvalScore;
    }

    public double getScoreRate() {
        return ScoreRate;
    }

    public void setScoreRate(double ScoreRate) {
        this.ScoreRate = ScoreRate;
    }

    public int getEvalState() {
        return EvalState;
    }

    public void setEvalState(int EvalState) {
        this.EvalState = EvalState;
    }

    public int getTypeIndex() {
        return TypeIndex;
    }

    public void setTypeIndex(int TypeIndex) {
        this.TypeIndex = TypeIndex;
    }

    /**
     * Returns the stored reference itself, possibly null; callers must null-check before
     * iterating, and any edit they make to the list edits this bean's data.
     */
    public List<QuesListBean> getQuesList() {
        return QuesList;
    }

    public void setQuesList(List<QuesListBean> QuesList) {
        this.QuesList = QuesList;
    }


    /**
     * Static nested class, so it is created as new TypeListBean.QuesListBean() with no enclosing
     * TypeListBean instance; it holds no reference back to its parent.
     */
    public static class QuesListBean {

        /**
         * A plain int independent of the entry's index in QuesList; reordering the list does not
         * update it.
         */
        private int Index;
        private String QuesID;
        /**
         * Stored count only; it is not computed from TKModel or any list, so it may disagree with
         * TKModel's TotalItemCount.
         */
        private int ItemCount;
        /**
         * Plain int with no range check; negative values are kept as given.
         */
        private int Duration;
        private int State;
        private double FullScore;
        /**
         * Separate from TypeListBean.EvalScore; the type-level value is not the sum of these, and
         * setting one never changes the other.
         */
        private double EvalScore;
        /**
         * Copies of the type and genre keys also kept at the type level and inside TKModel's info
         * beans; each copy is set independently.
         */
        private String TypeNo;
        private String GenreID;
        private String GenreType;
        private String NoteID;
        /**
         * A new instance reports false; the getter below uses the is-prefix form while the setter
         * keeps the field's full name.
         */
        private boolean IsFavourite;
        /**
         * Stored double, not computed from options or answers held deeper in the tree.
         */
        private double CorrectRate;
        /**
         * May be null; every deeper list (groups, children, answers) is reachable only through it,
         * so callers must check it before calling getQuesGroupList.
         */
        private TKModelBean TKModel;
        /**
         * Null until set; the setter stores the given reference without copying.
         */
        private List<StuGroupAnswerBean> StuGroupAnswer;

        public List<StuGroupAnswerBean> getStuGroupAnswer() {
            return StuGroupAnswer;
        }

        public void setStuGroupAnswer(List<StuGroupAnswerBean> StuGroupAnswer) {
            this.StuGroupAnswer = StuGroupAnswer;
        }

        public int getIndex() {
            return Index;
        }

        public void setIndex(int Index) {
            this.Index = Index;
        }

        public String getQuesID() {
            return QuesID;
        }

        public void setQuesID(String QuesID) {
            this.QuesID = QuesID;
        }

        public int getItemCount() {
            return ItemCount;
        }

        public void setItemCount(int ItemCount) {
            this.ItemCount = ItemCount;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public double getFullScore() {
            return FullScore;
        }

        public void setFullScore(double FullScore) {
            this.FullScore = FullScore;
        }

        public double getEvalScore() {
            return EvalScore;
        }

        public void setEvalScore(double EvalScore) {
            this.EvalScore = EvalScore;
        }

        public String getTypeNo() {
            return TypeNo;
        }

        public void setTypeNo(String TypeNo) {
            this.TypeNo = TypeNo;
        }

        public String getGenreID() {
            return GenreID;
        }

        public void setGenreID(String GenreID) {
            this.GenreID = GenreID;
        }

        public String getGenreType() {
            return GenreType;
        }

        public void setGenreType(String GenreType) {
            this.GenreType = GenreType;
        }

        public String getNoteID() {
            return NoteID;
        }

        public void setNoteID(String NoteID) {
            this.NoteID = NoteID;
        }

        /**
         * Returns the primitive field, so it never returns null, only false when unset.
         */
        public boolean isFavourite() {
            return IsFavourite;
        }

        public void setIsFavourite(boolean IsFavourite) {
            this.IsFavourite = IsFavourite;
        }

        public double getCorrectRate() {
            return CorrectRate;
        }

        public void setCorrectRate(double CorrectRate) {
            this.CorrectRate = CorrectRate;
        }

        public TKModelBean getTKModel() {
            return TKModel;
        }

        public void setTKModel(TKModelBean TKModel) {
            this.TKModel = TKModel;
        }

        /**
         * Static nested holder for one question's content: scores, counts, text fields, three
         * Code/Name lists, audio entries and question groups. It has no behavior beyond its
         * accessors.
         */
        public static class TKModelBean {

            /**
             * Duplicates QuesListBean.QuesID; nothing here checks that the two match.
             */
            private String QuesID;
            private String SubjectID;
            private String StageNo;
            private String QuesBrief;

            /**
             * Grouped form of TypeNo and TypeName, which also appear flat on the outer beans;
             * either form may be null or set independently.
             */
            private TypeInfoBean TypeInfo;

            /**
             * Grouped GenreID, GenreName and GenreType; may be null even when the flat copies on
             * QuesListBean are set.
             */
            private GenreInfoBean GenreInfo;

            /**
             * HVal, DVal and EXVal are unchecked doubles that default to 0.0; any value, including
             * NaN or negatives, is stored as given.
             */
            private double HVal;

            private double DVal;

            private double EXVal;
            /**
             * A double, unlike ChildListBean.QuesScore, which is an int; the two are not summed or
             * compared anywhere here.
             */
            private double Score;

            /**
             * Counts are stored, not derived: with three entries in QuesGroupList and nothing set
             * here, getQuesChildNum returns 0, not 3.
             */
            private int TotalItemCount;
            private int QuesChildNum;
            /**
             * Not used to order any list in this class; lists keep the order they were given.
             */
            private int SortNum;
            /**
             * Text fields are held exactly as set, with no parsing or trimming; any markup inside
             * them is handled by callers.
             */
            private String QuesBody;
            private String QuesLeadArticle;
            /**
             * Independent of AudioList; setting one does not fill or clear the other.
             */
            private String QuesAudioPath;
            /**
             * A single String; splitting it into separate codes is left to callers.
             */
            private String SpecialFeatureCodes;
            private String SectionName;

            /**
             * ThemeZSD, ImprotantZSD and MainZSD share the same element shape but use three
             * distinct types, so one list cannot be assigned to another field without copying
             * elements.
             */
            private List<ThemeZSDBean> ThemeZSD;
            private List<ImprotantZSDBean> ImprotantZSD;
            private List<MainZSDBean> MainZSD;


            /**
             * Null until set; each element carries a path, a length and text.
             */
            private List<AudioListBean> AudioList;
            /**
             * Entry point to the group/child/answer part of the tree; null until set, and no
             * method here creates it.
             */
            private List<QuesGroupListBean> QuesGroupList;

            public String getQuesID() {
                return QuesID;
            }

            public void setQuesID(String QuesID) {
                this.QuesID = QuesID;
            }

            public String getSubjectID() {
                return SubjectID;
            }

            public void setSubjectID(String SubjectID) {
                this.SubjectID = SubjectID;
            }

            public String getStageNo() {
                return StageNo;
            }

            public void setStageNo(String StageNo) {
                this.StageNo = StageNo;
            }

            public String getQuesBrief() {
                return QuesBrief;
            }

            public void setQuesBrief(String QuesBrief) {
                this.QuesBrief = QuesBrief;
            }

            public TypeInfoBean getTypeInfo() {
                return TypeInfo;
            }

            public void setTypeInfo(TypeInfoBean TypeInfo) {
                this.TypeInfo = TypeInfo;
            }

            public GenreInfoBean getGenreInfo() {
                return GenreInfo;
            }

            public void setGenreInfo(GenreInfoBean GenreInfo) {
                this.GenreInfo = GenreInfo;
            }

            public double getHVal() {
                return HVal;
            }

            public void setHVal(double HVal) {
                this.HVal = HVal;
            }

            public double getDVal() {
                return DVal;
            }

            public void setDVal(double DVal) {
                this.DVal = DVal;
            }

            public double getEXVal() {
                return EXVal;
            }

            public void setEXVal(double EXVal) {
                this.EXVal = EXVal;
            }

            public double getScore() {
                return Score;
            }

            public void setScore(double Score) {
                this.Score = Score;
            }

            public int getTotalItemCount() {
                return TotalItemCount;
            }

            public void setTotalItemCount(int TotalItemCount) {
                this.TotalItemCount = TotalItemCount;
            }

            public int getQuesChildNum() {
                return QuesChildNum;
            }

            public void setQuesChildNum(int QuesChildNum) {
                this.QuesChildNum = QuesChildNum;
            }

            public int getSortNum() {
                return SortNum;
            }

            public void setSortNum(int SortNum) {
                this.SortNum = SortNum;
            }

            public String getQuesBody() {
                return QuesBody;
            }

            public void setQuesBody(String QuesBody) {
                this.QuesBody = QuesBody;
            }

            public String getQuesLeadArticle() {
                return QuesLeadArticle;
            }

            public void setQuesLeadArticle(String QuesLeadArticle) {
                this.QuesLeadArticle = QuesLeadArticle;
            }

            public String getQuesAudioPath() {
                return QuesAudioPath;
            }

            public void setQuesAudioPath(String QuesAudioPath) {
                this.QuesAudioPath = QuesAudioPath;
            }

            public String getSpecialFeatureCodes() {
                return SpecialFeatureCodes;
            }

            public void setSpecialFeatureCodes(String SpecialFeatureCodes) {
                this.SpecialFeatureCodes = SpecialFeatureCodes;
            }

            public String getSectionName() {
                return SectionName;
            }

            public void setSectionName(String SectionName) {
                this.SectionName = SectionName;
            }

            public List<ThemeZSDBean> getThemeZSD() {
                return ThemeZSD;
            }

            public void setThemeZSD(List<ThemeZSDBean> ThemeZSD) {
                this.ThemeZSD = ThemeZSD;
            }

            public List<ImprotantZSDBean> getImprotantZSD() {
                return ImprotantZSD;
            }

            public void setImprotantZSD(List<ImprotantZSDBean> ImprotantZSD) {
                this.ImprotantZSD = ImprotantZSD;
            }

            public List<MainZSDBean> getMainZSD() {
                return MainZSD;
            }

            public void setMainZSD(List<MainZSDBean> MainZSD) {
                this.MainZSD = MainZSD;
            }

            public List<AudioListBean> getAudioList() {
                return AudioList;
            }

            public void setAudioList(List<AudioListBean> AudioList) {
                this.AudioList = AudioList;
            }

            public List<QuesGroupListBean> getQuesGroupList() {
                return QuesGroupList;
            }

            public void setQuesGroupList(List<QuesGroupListBean> QuesGroupList) {
                this.QuesGroupList = QuesGroupList;
            }

            /**
             * Two-field holder for a type key and name; no validation on either.
             */
            public static class TypeInfoBean {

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
            }

            /**
             * Three-field holder for genre data; GenreType here is separate from
             * QuesListBean.GenreType.
             */
            public static class GenreInfoBean {

                private String GenreID;
                private String GenreName;
                private String GenreType;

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

                public String getGenreType() {
                    return GenreType;
                }

                public void setGenreType(String GenreType) {
                    this.GenreType = GenreType;
                }
            }


            /**
             * Code/Name pair with the same fields as ImprotantZSDBean and MainZSDBean; since the
             * three classes are unrelated, a ThemeZSDBean cannot be cast to either of the others.
             */
            public static class ThemeZSDBean {

                private String Code;
                private String Name;

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }
            }

            /**
             * Same shape as ThemeZSDBean, kept as its own type for the ImprotantZSD list; the
             * class name is spelled exactly as declared and must match wherever it is referenced.
             */
            public static class ImprotantZSDBean {

                private String Code;
                private String Name;

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }
            }

            /**
             * Same shape again, used only as the element type of MainZSD.
             */
            public static class MainZSDBean {

                private String Code;
                private String Name;

                public String getCode() {
                    return Code;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }
            }

            /**
             * One audio item: a path string, a length and accompanying text, none of them checked.
             */
            public static class AudioListBean {
                private String Path;
                /**
                 * A double that defaults to 0.0; fractional lengths are kept as given.
                 */
                private double Length;
                private String Text;

                public String getPath() {
                    return Path;
                }

                public void setPath(String Path) {
                    this.Path = Path;
                }

                public double getLength() {
                    return Length;
                }

                public void setLength(double Length) {
                    this.Length = Length;
                }

                public String getText() {
                    return Text;
                }

                public void setText(String Text) {
                    this.Text = Text;
                }
            }

            /**
             * One group inside a question: lead and body text, an answer-type int, a lead number
             * string, a hide flag, an optional article holder and the child items.
             */
            public static class QuesGroupListBean {

                private String QuesLead;
                private String QuesGroupBody;
                /**
                 * Any int is accepted; the class defines no constants, so callers decide what each
                 * value means.
                 */
                private int QuesGroupAnswerType;
                /**
                 * Held as a String, not a number, so it is stored and compared as text.
                 */
                private String QuesGroupLeadNum;
                /**
                 * Defaults to false; the getter is isHideChildIndex while the setter is
                 * setIsHideChildIndex.
                 */
                private boolean IsHideChildIndex;
                /**
                 * May be null even when ChildList is set.
                 */
                private ModelQuesGroupArticleBean ModelQuesGroupArticle;
                private List<ChildListBean> ChildList;

                public String getQuesLead() {
                    return QuesLead;
                }

                public void setQuesLead(String QuesLead) {
                    this.QuesLead = QuesLead;
                }

                public String getQuesGroupBody() {
                    return QuesGroupBody;
                }

                public void setQuesGroupBody(String QuesGroupBody) {
                    this.QuesGroupBody = QuesGroupBody;
                }

                public int getQuesGroupAnswerType() {
                    return QuesGroupAnswerType;
                }

                public void setQuesGroupAnswerType(int QuesGroupAnswerType) {
                    this.QuesGroupAnswerType = QuesGroupAnswerType;
                }

                public String getQuesGroupLeadNum() {
                    return QuesGroupLeadNum;
                }

                public void setQuesGroupLeadNum(String QuesGroupLeadNum) {
                    this.QuesGroupLeadNum = QuesGroupLeadNum;
                }

                public boolean isHideChildIndex() {
                    return IsHideChildIndex;
                }

                public void setIsHideChildIndex(boolean IsHideChildIndex) {
                    this.IsHideChildIndex = IsHideChildIndex;
                }

                public ModelQuesGroupArticleBean getModelQuesGroupArticle() {
                    return ModelQuesGroupArticle;
                }

                public void setModelQuesGroupArticle(ModelQuesGroupArticleBean ModelQuesGroupArticle) {
                    this.ModelQuesGroupArticle = ModelQuesGroupArticle;
                }

                public List<ChildListBean> getChildList() {
                    return ChildList;
                }

                public void setChildList(List<ChildListBean> ChildList) {
                    this.ChildList = ChildList;
                }

                /**
                 * Both fields are typed Object, so any value can be stored in them; readers must
                 * test with instanceof before casting, or a wrong cast throws ClassCastException.
                 */
                public static class ModelQuesGroupArticleBean {

                    private Object QuesGroupNum;
                    private Object QuesGroupArticle;

                    /**
                     * Returns the raw Object with no conversion; the same value comes back that
                     * was last set, or null.
                     */
                    public Object getQuesGroupNum() {
                        return QuesGroupNum;
                    }

                    public void setQuesGroupNum(Object QuesGroupNum) {
                        this.QuesGroupNum = QuesGroupNum;
                    }

                    public Object getQuesGroupArticle() {
                        return QuesGroupArticle;
                    }

                    public void setQuesGroupArticle(Object QuesGroupArticle) {
                        this.QuesGroupArticle = QuesGroupArticle;
                    }
                }

                /**
                 * One child item within a group, holding its index, score, option flag and six
                 * lists; all lists are null until set.
                 */
                public static class ChildListBean {

                    private int ChildIndex;
                    /**
                     * An int, so a fractional score such as 2.5 cannot be stored; it must be
                     * rounded or truncated by the caller before setQuesScore.
                     */
                    private int QuesScore;
                    /**
                     * An int flag rather than a boolean; any value is stored, and a new instance
                     * reports 0.
                     */
                    private int IsShowOption;
                    private List<QuesAnswerListBean> QuesAnswerList;
                    /**
                     * Elements are QuesOptionListBeanX, a different type from the List<?> field of
                     * the same name in QuesAnswerChildListBean.
                     */
                    private List<QuesOptionListBeanX> QuesOptionList;
                    private List<QuesAnalyzeListBean> QuesAnalyzeList;
                    private List<ChildSortIndexListBean> ChildSortIndexList;

                    /**
                     * Wildcard-typed: elements read back as Object, and the compiler allows adding
                     * only null through this reference.
                     */
                    private List<?> ChildStemList;
                    private List<ChildAskListBean> ChildAskList;

                    public int getChildIndex() {
                        return ChildIndex;
                    }

                    public void setChildIndex(int ChildIndex) {
                        this.ChildIndex = ChildIndex;
                    }

                    public int getQuesScore() {
                        return QuesScore;
                    }

                    public void setQuesScore(int QuesScore) {
                        this.QuesScore = QuesScore;
                    }

                    public int getIsShowOption() {
                        return IsShowOption;
                    }

                    public void setIsShowOption(int IsShowOption) {
                        this.IsShowOption = IsShowOption;
                    }

                    public List<?> getChildStemList() {
                        return ChildStemList;
                    }

                    /**
                     * Accepts a list of any element type, since the parameter is List<?>.
                     */
                    public void setChildStemList(List<?> ChildStemList) {
                        this.ChildStemList = ChildStemList;
                    }

                    public List<ChildAskListBean> getChildAskList() {
                        return ChildAskList;
                    }

                    public void setChildAskList(List<ChildAskListBean> ChildAskList) {
                        this.ChildAskList = ChildAskList;
                    }

                    public List<QuesAnswerListBean> getQuesAnswerList() {
                        return QuesAnswerList;
                    }

                    public void setQuesAnswerList(List<QuesAnswerListBean> QuesAnswerList) {
                        this.QuesAnswerList = QuesAnswerList;
                    }

                    public List<QuesOptionListBeanX> getQuesOptionList() {
                        return QuesOptionList;
                    }

                    public void setQuesOptionList(List<QuesOptionListBeanX> QuesOptionList) {
                        this.QuesOptionList = QuesOptionList;
                    }

                    public List<QuesAnalyzeListBean> getQuesAnalyzeList() {
                        return QuesAnalyzeList;
                    }

                    public void setQuesAnalyzeList(List<QuesAnalyzeListBean> QuesAnalyzeList) {
                        this.QuesAnalyzeList = QuesAnalyzeList;
                    }

                    public List<ChildSortIndexListBean> getChildSortIndexList() {
                        return ChildSortIndexList;
                    }

                    public void setChildSortIndexList(List<ChildSortIndexListBean> ChildSortIndexList) {
                        this.ChildSortIndexList = ChildSortIndexList;
                    }

                    /**
                     * Holds one ask string per child, with no link to ChildIndex.
                     */
                    public static class ChildAskListBean {

                        private String ChildAsk;

                        public String getChildAsk() {
                            return ChildAsk;
                        }

                        public void setChildAsk(String ChildAsk) {
                            this.ChildAsk = ChildAsk;
                        }
                    }

                    /**
                     * Wraps per-child answer entries plus one QuesAnswerChange string for the
                     * whole answer.
                     */
                    public static class QuesAnswerListBean {

                        private List<QuesAnswerChildListBean> QuesAnswerChildList;
                        /**
                         * A String here, while ChildAnswerChange below is an int; the two are set
                         * separately.
                         */
                        private String QuesAnswerChange;

                        public List<QuesAnswerChildListBean> getQuesAnswerChildList() {
                            return QuesAnswerChildList;
                        }

                        public void setQuesAnswerChildList(List<QuesAnswerChildListBean> QuesAnswerChildList) {
                            this.QuesAnswerChildList = QuesAnswerChildList;
                        }

                        public String getQuesAnswerChange() {
                            return QuesAnswerChange;
                        }

                        public void setQuesAnswerChange(String QuesAnswerChange) {
                            this.QuesAnswerChange = QuesAnswerChange;
                        }

                        /**
                         * One answer entry: answer text, an int change marker and a wildcard
                         * option list.
                         */
                        public static class QuesAnswerChildListBean {

                            private String ChildAnswer;
                            /**
                             * Defaults to 0 and accepts any int.
                             */
                            private int ChildAnswerChange;
                            /**
                             * Unlike ChildListBean.QuesOptionList, this list is List<?>, so its
                             * elements read back as Object and need casting.
                             */
                            private List<?> QuesOptionList;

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

                            public List<?> getQuesOptionList() {
                                return QuesOptionList;
                            }

                            public void setQuesOptionList(List<?> QuesOptionList) {
                                this.QuesOptionList = QuesOptionList;
                            }
                        }
                    }

                    /**
                     * One option row: label, content, an int correctness flag, a student count and
                     * a rate, the last two held as text.
                     */
                    public static class QuesOptionListBeanX {

                        private String Option;
                        private String Content;
                        /**
                         * An int, not a boolean; any value is stored and nothing here checks it
                         * against ChildAnswer.
                         */
                        private int IsRight;
                        /**
                         * StuCount and Rate are Strings, so numeric use needs parsing;
                         * Integer.parseInt on non-digit text throws NumberFormatException.
                         */
                        private String StuCount;
                        private String Rate;
                        /**
                         * Plain int with no range check.
                         */
                        private int NumType;

                        public String getOption() {
                            return Option;
                        }

                        public void setOption(String Option) {
                            this.Option = Option;
                        }

                        public String getContent() {
                            return Content;
                        }

                        public void setContent(String Content) {
                            this.Content = Content;
                        }

                        public int getIsRight() {
                            return IsRight;
                        }

                        public void setIsRight(int IsRight) {
                            this.IsRight = IsRight;
                        }

                        public String getStuCount() {
                            return StuCount;
                        }

                        public void setStuCount(String StuCount) {
                            this.StuCount = StuCount;
                        }

                        public String getRate() {
                            return Rate;
                        }

                        public void setRate(String Rate) {
                            this.Rate = Rate;
                        }

                        public int getNumType() {
                            return NumType;
                        }

                        public void setNumType(int NumType) {
                            this.NumType = NumType;
                        }
                    }

                    /**
                     * Holds one analysis string; a child may carry several in QuesAnalyzeList.
                     */
                    public static class QuesAnalyzeListBean {

                        private String QuesAnalyze;

                        public String getQuesAnalyze() {
                            return QuesAnalyze;
                        }

                        public void setQuesAnalyze(String QuesAnalyze) {
                            this.QuesAnalyze = QuesAnalyze;
                        }
                    }

                    /**
                     * Pairs a sort index string with item indexes. Because ChildSortIndex is text,
                     * ordering by String.compareTo puts "10" before "9".
                     */
                    public static class ChildSortIndexListBean {

                        private String ChildSortIndex;
                        /**
                         * Null until set; elements each hold one index string.
                         */
                        private List<ChildSortItemIndexListBean> ChildSortItemIndexList;

                        public String getChildSortIndex() {
                            return ChildSortIndex;
                        }

                        public void setChildSortIndex(String ChildSortIndex) {
                            this.ChildSortIndex = ChildSortIndex;
                        }

                        public List<ChildSortItemIndexListBean> getChildSortItemIndexList() {
                            return ChildSortItemIndexList;
                        }

                        public void setChildSortItemIndexList(List<ChildSortItemIndexListBean> ChildSortItemIndexList) {
                            this.ChildSortItemIndexList = ChildSortItemIndexList;
                        }

                        /**
                         * Innermost type in the tree, reached through
                         * TypeListBean.QuesListBean.TKModelBean.QuesGroupListBean.ChildListBean.ChildSortIndexListBean.
                         */
                        public static class ChildSortItemIndexListBean {

                            /**
                             * Also a String, so comparisons on it are textual, not numeric.
                             */
                            private String ChildSortItemIndex;

                            public String getChildSortItemIndex() {
                                return ChildSortItemIndex;
                            }

                            public void setChildSortItemIndex(String ChildSortItemIndex) {
                                this.ChildSortItemIndex = ChildSortItemIndex;
                            }
                        }
                    }
                }
            }
        }
    }
}
