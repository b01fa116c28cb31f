/*
 * Holds one int show state code, 0 until set, with no values defined in this class.
 */
package com.zenreren.answer.model.eventBean;

// 是否显示 提交作业 的提示框
public class SubmitConfirmDialogShowEventBean {
    private int showState;

    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

}
