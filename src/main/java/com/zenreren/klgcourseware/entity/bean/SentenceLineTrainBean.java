/*
 * Groups a Chinese sentence with a list of SentenceTrainBean items and a start index. It is a
 * plain holder with getters and setters and no logic.
 */
package com.zenreren.klgcourseware.entity.bean;

import java.util.List;

public class SentenceLineTrainBean {
    /**
     * Defaults to 0, and nothing here checks it against the size of sentenceTrainBeanList.
     */
    private int startIndex;
    private String chineseSen;
    private List<SentenceTrainBean> sentenceTrainBeanList;



    public String getChineseSen() {
        return chineseSen;
    }

    public void setChineseSen(String chineseSen) {
        this.chineseSen = chineseSen;
    }

    public List<SentenceTrainBean> getSentenceTrainBeanList() {
        return sentenceTrainBeanList;
    }

    public void setSentenceTrainBeanList(List<SentenceTrainBean> sentenceTrainBeanList) {
        this.sentenceTrainBeanList = sentenceTrainBeanList;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
