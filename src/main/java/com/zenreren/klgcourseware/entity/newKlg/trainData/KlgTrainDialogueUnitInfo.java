/*
 * Holds the state of one dialogue training unit: whether training is allowed, an integer pass
 * type, the total answer time, pass and fail alert texts in first and second forms, evaluation
 * text, the pass flag and score, the dialogue lines as KlgTrainDialogueUnitBean items, a list of
 * evaluation words and a list of voice paths. All members are plain accessors with no checks
 * between fields, so any relation between isPass and trainScore, or between the voice paths and
 * the dialogue lines, is kept by callers.
 */
package com.zenreren.klgcourseware.entity.newKlg.trainData;

import java.util.List;

public class KlgTrainDialogueUnitInfo {
    /**
     * False by default, so training stays disabled until setEnableTrain(true) is called.
     */
    private boolean enableTrain;//是否可以训练
    private int passType;
    /**
     * Stored with no range check; 0 when never set.
     */
    private int answerTotalTime;//答题时间
    private String passAlertContent;
    /**
     * Second alert variants sit beside the first texts for both pass and fail; which one is shown
     * is decided by whoever reads these fields.
     */
    private String passSecondAlertContent;
    private String unPassAlertContent;
    private String unPassSecondAlertContent;
    private String evaluationContent;
    private boolean isPass;//是否通过
    private float trainScore;
    private List<KlgTrainDialogueUnitBean> dialogueUnitBeanList;
    /**
     * Reuses the nested WordUnitBean type of KlgTrainSentenceUnitBean rather than a type of its
     * own.
     */
    private List<KlgTrainSentenceUnitBean.WordUnitBean> evaluationWordList;
    /**
     * Null until setVoicePathList; the getter returns the stored list itself, not a copy.
     */
    private List<String> voicePathList;//音频路径列表

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public List<String> getVoicePathList() {
        return voicePathList;
    }

    public void setVoicePathList(List<String> voicePathList) {
        this.voicePathList = voicePathList;
    }

    public int getAnswerTotalTime() {
        return answerTotalTime;
    }

    public void setAnswerTotalTime(int answerTotalTime) {
        this.answerTotalTime = answerTotalTime;
    }

    public String getPassAlertContent() {
        return passAlertContent;
    }

    public void setPassAlertContent(String passAlertContent) {
        this.passAlertContent = passAlertContent;
    }

    public String getPassSecondAlertContent() {
        return passSecondAlertContent;
    }

    public void setPassSecondAlertContent(String passSecondAlertContent) {
        this.passSecondAlertContent = passSecondAlertContent;
    }

    public String getUnPassAlertContent() {
        return unPassAlertContent;
    }

    public void setUnPassAlertContent(String unPassAlertContent) {
        this.unPassAlertContent = unPassAlertContent;
    }

    public String getUnPassSecondAlertContent() {
        return unPassSecondAlertContent;
    }

    public void setUnPassSecondAlertContent(String unPassSecondAlertContent) {
        this.unPassSecondAlertContent = unPassSecondAlertContent;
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

    public boolean isEnableTrain() {
        return enableTrain;
    }

    public void setEnableTrain(boolean enableTrain) {
        this.enableTrain = enableTrain;
    }

    public int getPassType() {
        return passType;
    }

    public void setPassType(int passType) {
        this.passType = passType;
    }

    public List<KlgTrainDialogueUnitBean> getDialogueUnitBeanList() {
        return dialogueUnitBeanList;
    }

    public void setDialogueUnitBeanList(List<KlgTrainDialogueUnitBean> dialogueUnitBeanList) {
        this.dialogueUnitBeanList = dialogueUnitBeanList;
    }

    public List<KlgTrainSentenceUnitBean.WordUnitBean> getEvaluationWordList() {
        return evaluationWordList;
    }

    public void setEvaluationWordList(List<KlgTrainSentenceUnitBean.WordUnitBean> evaluationWordList) {
        this.evaluationWordList = evaluationWordList;
    }
}
