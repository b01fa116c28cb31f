/*
 * Mutable holder for one major question category's summary: a short description, the category
 * name, an order label and the number of child questions, plus three float scores for the
 * per-child average, the category total and the student's total. Each field is read and written
 * only through its plain getter and setter, and no value is computed or checked here.
 */
package com.zenreren.answer.model.entity.taskBean;

/**
 * 文件名: IntrodutinoBean
 *
 * 描述: 大类别介绍 数据实体类
 */
public class IntrodutinoBean {
    //分数框旁边的简单描述
    private String introductionStr;
    //大题类型名字
    private String kindTypeName;
    //序号
    private String kindOrderIndex;
    //小题个数
    private int kindChildCount;
    //大题的子题平均分
    private float kindChildAvgScore;
    //大题总分
    private float kindTotalScore;
    //大题学生得分
    private float kindTotalStuScore;

    public String getIntroductionStr() {
        return introductionStr;
    }

    public void setIntroductionStr(String introductionStr) {
        this.introductionStr = introductionStr;
    }

    public String getKindTypeName() {
        return kindTypeName;
    }

    public void setKindTypeName(String kindTypeName) {
        this.kindTypeName = kindTypeName;
    }

    /**
     * The order index is stored as a String, so callers pass it already formatted; no numeric
     * parsing happens here.
     */
    public String getKindOrderIndex() {
        return kindOrderIndex;
    }

    public void setKindOrderIndex(String kindOrderIndex) {
        this.kindOrderIndex = kindOrderIndex;
    }

    public int getKindChildCount() {
        return kindChildCount;
    }

    public void setKindChildCount(int kindChildCount) {
        this.kindChildCount = kindChildCount;
    }

    /**
     * Nothing here links the average to the total or the count; a caller storing count 4 and total
     * 20 must set the average to 5.0 itself.
     */
    public float getKindChildAvgScore() {
        return kindChildAvgScore;
    }

    public void setKindChildAvgScore(float kindChildAvgScore) {
        this.kindChildAvgScore = kindChildAvgScore;
    }

    public float getKindTotalScore() {
        return kindTotalScore;
    }

    public void setKindTotalScore(float kindTotalScore) {
        this.kindTotalScore = kindTotalScore;
    }

    public float getKindTotalStuScore() {
        return kindTotalStuScore;
    }

    public void setKindTotalStuScore(float kindTotalStuScore) {
        this.kindTotalStuScore = kindTotalStuScore;
    }
}
