/*
 * Pairs one Chinese sentence text with the list of KlgTrainSentenceUnitBean parts for a dialogue
 * line, both set and read directly; the list is stored by reference, so changes a caller makes to
 * it after setSentenceUnitBeanList show up here.
 */
package com.zenreren.klgcourseware.entity.newKlg.trainData;

import java.util.List;

public class KlgTrainDialogueUnitBean {

    private String chineseSentenceContent;
    private List<KlgTrainSentenceUnitBean> sentenceUnitBeanList;

    public String getChineseSentenceContent() {
        return chineseSentenceContent;
    }

    public void setChineseSentenceContent(String chineseSentenceContent) {
        this.chineseSentenceContent = chineseSentenceContent;
    }

    public List<KlgTrainSentenceUnitBean> getSentenceUnitBeanList() {
        return sentenceUnitBeanList;
    }

    public void setSentenceUnitBeanList(List<KlgTrainSentenceUnitBean> sentenceUnitBeanList) {
        this.sentenceUnitBeanList = sentenceUnitBeanList;
    }
}
