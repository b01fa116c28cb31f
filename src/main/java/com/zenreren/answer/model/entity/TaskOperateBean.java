/*
 * Holds the position and content a task operation works on: kind and type indices, question and
 * child indices, an introduction index and bean, the question bean and the total question count.
 * Introduction and default-load indices start at -1, while the current question, type and child
 * indices start at 0. Only the former can therefore show that no value was set. Beans are stored
 * by reference and are null until set.
 */
package com.zenreren.answer.model.entity;

import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.entity.taskBean.IntrodutinoBean;

public class TaskOperateBean {
    private int kindType;
    private int quesIndex;
    /**
     * Starts at -1, a value no list position takes, so an unset introduction index can be told
     * apart from index 0.
     */
    private int introductionIndex=-1;
    private int typeIndex;
    private int defaultLoadIndex=-1;
    //总题数
    private int totalQueseCount;
    private IntrodutinoBean introdutinoBean;
    private Ques quesBean;
    /**
     * Starts at 0, unlike defaultLoadChildIndex just below, so an unset child index reads as the
     * first child.
     */
    private int childIndex;

    private int defaultLoadChildIndex=-1;
    private int defaultLoadItemIndex=-1;

    public int getKindType() {
        return kindType;
    }

    public void setKindType(int kindType) {
        this.kindType = kindType;
    }

    public int getQuesIndex() {
        return quesIndex;
    }

    public void setQuesIndex(int quesIndex) {
        this.quesIndex = quesIndex;
    }

    public IntrodutinoBean getIntrodutinoBean() {
        return introdutinoBean;
    }

    public void setIntrodutinoBean(IntrodutinoBean introdutinoBean) {
        this.introdutinoBean = introdutinoBean;
    }

    public int getIntroductionIndex() {
        return introductionIndex;
    }

    public void setIntroductionIndex(int introductionIndex) {
        this.introductionIndex = introductionIndex;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public Ques getQuesBean() {
        return quesBean;
    }

    public void setQuesBean(Ques quesBean) {
        this.quesBean = quesBean;
    }

    public int getDefaultLoadIndex() {
        return defaultLoadIndex;
    }

    public void setDefaultLoadIndex(int defaultLoadIndex) {
        this.defaultLoadIndex = defaultLoadIndex;
    }

    public int getTotalQueseCount() {
        return totalQueseCount;
    }

    public void setTotalQueseCount(int totalQueseCount) {
        this.totalQueseCount = totalQueseCount;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public int getDefaultLoadChildIndex() {
        return defaultLoadChildIndex;
    }

    public void setDefaultLoadChildIndex(int defaultLoadChildIndex) {
        this.defaultLoadChildIndex = defaultLoadChildIndex;
    }

    /**
     * Returns -1 until setDefaultLoadItemIndex() is called, matching TaskControlBean's
     * loadItemIndex default.
     */
    public int getDefaultLoadItemIndex() {
        return defaultLoadItemIndex;
    }

    public void setDefaultLoadItemIndex(int defaultLoadItemIndex) {
        this.defaultLoadItemIndex = defaultLoadItemIndex;
    }
}
