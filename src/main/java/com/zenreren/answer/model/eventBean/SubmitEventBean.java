/*
 * Mutable record of a submit state code and two counts, total children and unanswered children.
 * Fields are declared between the accessors, which does not change behaviour.
 */
package com.zenreren.answer.model.eventBean;

public class SubmitEventBean {

    /**
     * 1：显示加载框 没有按提示跳转
     * 2：显示加载框 按提示跳转
     * 3:隐藏加载框 提交作业成功 不需要跳转
     */
    private int submitState;

    public int getTotalChildCount() {
        return totalChildCount;
    }

    public void setTotalChildCount(int totalChildCount) {
        this.totalChildCount = totalChildCount;
    }

    private int totalChildCount;

    public int getTotalChildUnAnswerCount() {
        return totalChildUnAnswerCount;
    }

    public void setTotalChildUnAnswerCount(int totalChildUnAnswerCount) {
        this.totalChildUnAnswerCount = totalChildUnAnswerCount;
    }

    /**
     * Nothing checks that the unanswered count stays within the total; a sender with 10 children
     * and 3 unanswered sets 10 and 3 through separate calls.
     */
    private int totalChildUnAnswerCount;

    public int getSubmitState() {
        return submitState;
    }

    public void setSubmitState(int submitState) {
        this.submitState = submitState;
    }
}
