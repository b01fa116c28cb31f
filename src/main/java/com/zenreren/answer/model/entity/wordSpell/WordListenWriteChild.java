/*
 * Mutable record for one word item: an audio URL, the word text and code, two lists of
 * WordKeyDetailBean for answer and input keys, two lists of key strings, a pass flag and an answer
 * string. Getters return the stored list references and setters keep the ones they are given, so a
 * caller that edits a returned list changes this object's state.
 */
package com.zenreren.answer.model.entity.wordSpell;

import java.util.List;

public class WordListenWriteChild {
    private String audioUrl;
    private String wordStr;
    /**
     * The answer and input key lists are separate references; nothing here keeps their sizes equal
     * or pairs their entries by position.
     */
    private List<WordKeyDetailBean> answerWordKeys;
    private List<WordKeyDetailBean> inputWordKeys;
    private List<String> defaultKeyList;
    private List<String> selectKeyList;

    private String wordCode;
    /**
     * isPass starts false and changes only through setPass; it is not worked out by comparing
     * answerStr with wordStr here.
     */
    private boolean isPass;
    private String answerStr;


    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getWordStr() {
        return wordStr;
    }

    public void setWordStr(String wordStr) {
        this.wordStr = wordStr;
    }

    public List<WordKeyDetailBean> getAnswerWordKeys() {
        return answerWordKeys;
    }

    public void setAnswerWordKeys(List<WordKeyDetailBean> answerWordKeys) {
        this.answerWordKeys = answerWordKeys;
    }

    public List<WordKeyDetailBean> getInputWordKeys() {
        return inputWordKeys;
    }

    public void setInputWordKeys(List<WordKeyDetailBean> inputWordKeys) {
        this.inputWordKeys = inputWordKeys;
    }

    public List<String> getDefaultKeyList() {
        return defaultKeyList;
    }

    public void setDefaultKeyList(List<String> defaultKeyList) {
        this.defaultKeyList = defaultKeyList;
    }

    public List<String> getSelectKeyList() {
        return selectKeyList;
    }

    public void setSelectKeyList(List<String> selectKeyList) {
        this.selectKeyList = selectKeyList;
    }

    public String getWordCode() {
        return wordCode;
    }

    public void setWordCode(String wordCode) {
        this.wordCode = wordCode;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public String getAnswerStr() {
        return answerStr;
    }

    public void setAnswerStr(String answerStr) {
        this.answerStr = answerStr;
    }
}
