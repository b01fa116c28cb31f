/*
 * Carries one sentence-training item: a Chinese text, the list of KlgTrainSentenceUnitBean units
 * that make up the sentence, an answer time, a voice path and duration, a float score, a pass flag
 * and pass type, and four alert texts split by pass or fail and first or second. Every member is a
 * plain field with a getter and setter. Nothing in the class ties the score to the pass flag or
 * picks one alert text over another.
 */
package com.zenreren.klgcourseware.entity.newKlg.trainData;

import java.util.List;

public class KlgTrainSentenceUnitInfo {
    /**
     * Starts at 0; no unit is fixed here, and nothing checks it against voiceDuration.
     */
    private int answerTotalTime;
    private String chineseContent;
    /**
     * Null until set; the getter returns the stored reference, so changes made to the returned
     * list change this object.
     */
    private List<KlgTrainSentenceUnitBean> sentenceUnitBeanList;
    /**
     * The score is stored as given; isPass is a separate flag and is not computed from it.
     */
    private float trainScore;
    private boolean isPass;
    private String evaluationContent;
    /**
     * With passAlertContent, unPassSecondAlertContent and passSecondAlertContent, one of four
     * separate alert texts, all null until set.
     */
    private String passAlertContent;
    private String unPassAlertContent;
    private String passSecondAlertContent;
    private String unPassSecondAlertContent;
    /**
     * Starts false, so isEnableTrain() returns false until setEnableTrain(true) is called.
     */
    private boolean enableTrain;
    /**
     * No constants or range check here; any int is stored as given.
     */
    private int passType;
    private String voicePath;
    /**
     * Held as an int here, while KlgTrainWordToSentenceUnitInfo keeps its voiceDuration as a
     * String.
     */
    private int voiceDuration;

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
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

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public float getTrainScore() {
        return trainScore;
    }

    public void setTrainScore(float trainScore) {
        this.trainScore = trainScore;
    }


    public List<KlgTrainSentenceUnitBean> getSentenceUnitBeanList() {
        return sentenceUnitBeanList;
    }

    public void setSentenceUnitBeanList(List<KlgTrainSentenceUnitBean> sentenceUnitBeanList) {
        this.sentenceUnitBeanList = sentenceUnitBeanList;
    }

    public String getChineseContent() {
        return chineseContent;
    }

    public void setChineseContent(String chineseContent) {
        this.chineseContent = chineseContent;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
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

    public boolean isEnableTrain() {
        return enableTrain;
    }

    public void setEnableTrain(boolean enableTrain) {
        this.enableTrain = enableTrain;
    }

    public int getAnswerTotalTime() {
        return answerTotalTime;
    }

    public void setAnswerTotalTime(int answerTotalTime) {
        this.answerTotalTime = answerTotalTime;
    }

    public int getPassType() {
        return passType;
    }

    public void setPassType(int passType) {
        this.passType = passType;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }
}
