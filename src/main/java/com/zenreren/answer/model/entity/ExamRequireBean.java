/*
 * Carries an exam's name, question count and time length, together with a flag that starts true.
 * The requirement is therefore shown unless a caller turns it off.
 */
package com.zenreren.answer.model.entity;

public class ExamRequireBean {
    private String examName;
    private int totalQuesCount;
    /**
     * The unit of this length is not fixed here; like the question count, it starts at 0.
     */
    private int examTimeLength;
    private boolean enableShowExamRequirement = true;

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public int getTotalQuesCount() {
        return totalQuesCount;
    }

    public void setTotalQuesCount(int totalQuesCount) {
        this.totalQuesCount = totalQuesCount;
    }

    public int getExamTimeLength() {
        return examTimeLength;
    }

    public void setExamTimeLength(int examTimeLength) {
        this.examTimeLength = examTimeLength;
    }

    public boolean isEnableShowExamRequirement() {
        return enableShowExamRequirement;
    }

    public void setEnableShowExamRequirement(boolean enableShowExamRequirement) {
        this.enableShowExamRequirement = enableShowExamRequirement;
    }
}
