/*
 * Plain data holder pairing an integer index with an answer string; getIndex unboxes the Integer,
 * so it throws NullPointerException if no index was set.
 */
package com.zenreren.aikfc.base.networkRequest.entity.aboutGct;

public class AnswerInfo {

    private Integer Index;
    private String Answer;
    public int getIndex() {
        return Index;
    }
    public void setIndex(Integer index) {
        Index = index;
    }
    public String getAnswer() {
        return Answer;
    }
    public void setAnswer(String answer) {
        Answer = answer;
    }

}
