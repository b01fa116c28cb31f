/*
 * Holds the display data for one group of an answer sheet: header text, score strings, a pass
 * flag, a list of Child items and a list of AnswerSheetChildBean entries. It only stores what
 * callers set. No value is computed or checked here, and every field starts as null, 0 or false
 * until a setter runs.
 */
package com.zenreren.answer.model.entity;

import com.zenreren.answer.model.bean.Child;

import java.util.List;

public class AnswerSheetBean {

    private int typeIndex;
    private String PartMsg;
    private String SectionMsg;
    /**
     * Both scores are kept as strings, so any arithmetic or comparison on them happens in the
     * caller after parsing. Nothing here ties either score to isPassed.
     */
    private String totalScore;
    private String answerScore;
    private String kindIndexStr;
    private String kindTypeName;

    public String getKindIndexStr() {
        return kindIndexStr;
    }

    public void setKindIndexStr(String kindIndexStr) {
        this.kindIndexStr = kindIndexStr;
    }

    public String getKindTypeName() {
        return kindTypeName;
    }

    public void setKindTypeName(String kindTypeName) {
        this.kindTypeName = kindTypeName;
    }

    public List<Child> getChildren() {
        return children;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getChildren(); the getter returns null until this is called.
     */
    public void setChildren(List<Child> children) {
        this.children = children;
    }

    private List<Child>  children;

    private boolean isPassed;
    public List<AnswerSheetChildBean> getAnswerSheetChildBeanList() {
        return answerSheetChildBeanList;
    }

    /**
     * Same as setChildren(): the list is kept by reference, not copied, and the getter returns
     * null until it is set.
     */
    public void setAnswerSheetChildBeanList(List<AnswerSheetChildBean> answerSheetChildBeanList) {
        this.answerSheetChildBeanList = answerSheetChildBeanList;
    }

    private List<AnswerSheetChildBean> answerSheetChildBeanList;

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public String getPartMsg() {
        return PartMsg;
    }

    public void setPartMsg(String partMsg) {
        PartMsg = partMsg;
    }

    public String getSectionMsg() {
        return SectionMsg;
    }

    public void setSectionMsg(String sectionMsg) {
        SectionMsg = sectionMsg;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getAnswerScore() {
        return answerScore;
    }

    public void setAnswerScore(String answerScore) {
        this.answerScore = answerScore;
    }

    public boolean isPassed() {
        return isPassed;
    }

    public void setPassed(boolean passed) {
        isPassed = passed;
    }
}
