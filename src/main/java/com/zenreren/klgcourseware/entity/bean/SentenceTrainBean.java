/*
 * Mutable holder for one word slot in a sentence-training item: the word text, whether and where
 * it is a fill slot, its score and state, and a list of WordTrainBean entries for the fill. It has
 * no logic of its own, and each getter returns the field as last set; unset fields keep Java
 * defaults (null, false, 0).
 */
package com.zenreren.klgcourseware.entity.bean;

import java.util.List;

public class SentenceTrainBean {
    private String wordContent;
    /**
     * Boolean fields named with an is prefix get the accessors isFill/setFill, so bean
     * introspection sees the property as fill, not isFill. The same holds for isQuality and
     * isIgnoreEmpty.
     */
    private boolean isFill;
    private int fillIndex;
    private int wordScore;
    private List<WordTrainBean> fillWordContent;
    private int wordState;
    private boolean isQuality;
    private boolean isIgnoreEmpty;

    public String getWordContent() {
        return wordContent;
    }

    public void setWordContent(String wordContent) {
        this.wordContent = wordContent;
    }

    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public int getFillIndex() {
        return fillIndex;
    }

    public void setFillIndex(int fillIndex) {
        this.fillIndex = fillIndex;
    }

    public int getWordScore() {
        return wordScore;
    }

    public void setWordScore(int wordScore) {
        this.wordScore = wordScore;
    }

    public List<WordTrainBean> getFillWordContent() {
        return fillWordContent;
    }

    public void setFillWordContent(List<WordTrainBean> fillWordContent) {
        this.fillWordContent = fillWordContent;
    }

    public int getWordState() {
        return wordState;
    }

    public void setWordState(int wordState) {
        this.wordState = wordState;
    }

    public boolean isQuality() {
        return isQuality;
    }

    public void setQuality(boolean quality) {
        isQuality = quality;
    }

    public boolean isIgnoreEmpty() {
        return isIgnoreEmpty;
    }

    public void setIgnoreEmpty(boolean ignoreEmpty) {
        isIgnoreEmpty = ignoreEmpty;
    }
}
