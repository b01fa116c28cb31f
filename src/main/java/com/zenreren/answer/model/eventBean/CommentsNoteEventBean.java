/*
 * Mutable pair of an item index and the student's answer text; the index is 0 and the answer null
 * until they are set.
 */
package com.zenreren.answer.model.eventBean;

public class CommentsNoteEventBean {
    //此课程小题引索
    private int itemIndex;
    private String stuAnswer;

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }
}
