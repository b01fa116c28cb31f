/*
 * Holds one word-to-sentence exercise: an ordered list of KlgTrainWordUnitBean slots, a list of
 * selectable word strings, a voice path and duration, answer and audio times, a pass flag and
 * type, and four alert texts. The class only stores values through plain accessors. It does not
 * check the selectable words against the slots' answers, and it does not derive the pass flag from
 * the slots.
 */
package com.zenreren.klgcourseware.entity.newKlg.trainData;

import java.util.List;

public class KlgTrainWordToSentenceUnitInfo {
    private List<KlgTrainWordUnitBean> wordUnitBeanList;
    private String voicePath;
    /**
     * Kept as a String, unlike the int voiceDuration in KlgTrainSentenceUnitInfo, so a caller that
     * needs a number has to parse it and deal with null.
     */
    private String voiceDuration;
    /**
     * The only field with a non-zero default: it holds 30000 until setAnswerTotalTime overwrites
     * it, so a caller that never sets it still reads that value.
     */
    private int answerTotalTime = 30000;
    private boolean isPass;
    /**
     * Separate from answerTotalTime and starts at 0.
     */
    private int audioTotalTime;
    /**
     * Any int is stored as given; no range is checked.
     */
    private int passType;
    private String passAlertContent;
    private String unPassAlertContent;
    private String passSecondAlertContent;
    private String unPassSecondAlertContent;

    /**
     * Null until set; both list getters return the stored references, so changes made through them
     * alter this object.
     */
    private List<String> selectWordList;


    public List<String> getSelectWordList() {
        return selectWordList;
    }

    public void setSelectWordList(List<String> selectWordList) {
        this.selectWordList = selectWordList;
    }

    public List<KlgTrainWordUnitBean> getWordUnitBeanList() {
        return wordUnitBeanList;
    }

    public void setWordUnitBeanList(List<KlgTrainWordUnitBean> wordUnitBeanList) {
        this.wordUnitBeanList = wordUnitBeanList;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(String voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public int getAnswerTotalTime() {
        return answerTotalTime;
    }

    public void setAnswerTotalTime(int answerTotalTime) {
        this.answerTotalTime = answerTotalTime;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public int getAudioTotalTime() {
        return audioTotalTime;
    }

    public void setAudioTotalTime(int audioTotalTime) {
        this.audioTotalTime = audioTotalTime;
    }

    public int getPassType() {
        return passType;
    }

    public void setPassType(int passType) {
        this.passType = passType;
    }

    public String getPassAlertContent() {
        return passAlertContent;
    }

    public void setPassAlertContent(String passAlertContent) {
        this.passAlertContent = passAlertContent;
    }

    public String getUnPassAlertContent() {
        return unPassAlertContent;
    }

    public void setUnPassAlertContent(String unPassAlertContent) {
        this.unPassAlertContent = unPassAlertContent;
    }

    public String getPassSecondAlertContent() {
        return passSecondAlertContent;
    }

    public void setPassSecondAlertContent(String passSecondAlertContent) {
        this.passSecondAlertContent = passSecondAlertContent;
    }

    public String getUnPassSecondAlertContent() {
        return unPassSecondAlertContent;
    }

    public void setUnPassSecondAlertContent(String unPassSecondAlertContent) {
        this.unPassSecondAlertContent = unPassSecondAlertContent;
    }
}
