/*
 * Plain data holder pairing an integer index with an answer-area string, read and written only
 * through its getters and setters.
 */
package com.zenreren.aikfc.base.networkRequest.entity.aboutGct;

public class AnswerArea {

    private Integer Index;
    private String AnswerArea;
    public Integer getIndex() {
        return Index;
    }
    public void setIndex(Integer index) {
        Index = index;
    }
    public String getAnswerArea() {
        return AnswerArea;
    }
    public void setAnswerArea(String answerArea) {
        AnswerArea = answerArea;
    }
}
