/*
 * Holds one sentence unit's state: its text, an int train state, an order index, fill, pass and
 * evaluation flags, and an ordered list of word units, each with its own word, text, fill and pass
 * values. Every member is read and written through a plain accessor, and nothing here derives one
 * field from another or keeps the sentence flags in step with the word flags.
 */
package com.zenreren.klgcourseware.entity.newKlg.trainData;

import java.util.List;

public class KlgTrainSentenceUnitBean {
    /**
     * Starts true, unlike the other flags, which start false, so a new instance reports that it
     * needs evaluation until setNeedEvaluation(false) is called.
     */
    private boolean isNeedEvaluation = true;
    private String content;
    private int trainState;
    /**
     * Null until set; the getter returns the stored list itself, so a caller that changes that
     * list changes this bean.
     */
    private List<WordUnitBean> wordUnitBeanList;
    private boolean isFill;
    private int orderIndex;
    /**
     * Kept apart from each WordUnitBean's own pass flag; setting one never updates the other.
     */
    private boolean isPass;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTrainState() {
        return trainState;
    }

    public void setTrainState(int trainState) {
        this.trainState = trainState;
    }

    public List<WordUnitBean> getWordUnitBeanList() {
        return wordUnitBeanList;
    }

    public void setWordUnitBeanList(List<WordUnitBean> wordUnitBeanList) {
        this.wordUnitBeanList = wordUnitBeanList;
    }

    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }


    /**
     * Static, so a word unit holds no link to the sentence bean whose list contains it.
     */
    public static class WordUnitBean {
        private String word;
        private boolean isPass;
        private String drawableContent;
        private boolean isFill;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public boolean isPass() {
            return isPass;
        }

        public void setPass(boolean pass) {
            isPass = pass;
        }

        public String getDrawableContent() {
            return drawableContent;
        }

        public void setDrawableContent(String drawableContent) {
            this.drawableContent = drawableContent;
        }

        public boolean isFill() {
            return isFill;
        }

        public void setFill(boolean fill) {
            isFill = fill;
        }
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public boolean isNeedEvaluation() {
        return isNeedEvaluation;
    }

    public void setNeedEvaluation(boolean needEvaluation) {
        isNeedEvaluation = needEvaluation;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }
}
