/*
 * Mutable state of one blank word in a sentence training; the fields start as null, 0, 0 and false
 * until set.
 */
package com.zenreren.klgcourseware.entity.bean;

/**
 * 句子训练中一个填空单词:单词、状态、评测分数、是否合格
 */
public class WordTrainBean {
    private String word;
    private int wordState;
    private int score;
    private boolean isQuality;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordState(int wordState) {
        this.wordState = wordState;
    }

    public int getScore() {
        return score;
    }

    /**
     * Stores the score as given; no range is enforced here.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public boolean isQuality() {
        return isQuality;
    }

    public void setQuality(boolean quality) {
        isQuality = quality;
    }
}
