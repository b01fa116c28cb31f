/*
 * Aggregates everything about one training model: its name, whether it has been trained, allowed
 * and passed, alert texts, a guide-map flag, a train type, a float train score and an int score, a
 * train result type, and the data for several exercise kinds (spell-read info, pronunciation info,
 * and lists of sentence, dialogue and word-to-sentence units), plus a list of ExpendStudyBean
 * items. Every member is a plain accessor; nothing here decides which exercise data is present for
 * a given trainType, so readers should expect any holder that was never set to be null.
 */
package com.zenreren.klgcourseware.entity.newKlg.trainData;

import com.zenreren.klgcourseware.entity.expendStudy.ExpendStudyBean;

import java.util.List;

public class KlgTrainModelData {
    private String trainModelName;
    private boolean hasTrained;
    /**
     * Explicit false matches the Java default; training stays disabled until setEnableTrain(true)
     * is called.
     */
    private boolean enableTrain=false;//是否可以训练
    private boolean isPass;//是否通过
    private String passAlertContent;
    private String unPassAlertContent;
    /**
     * A third alert text with a numeric suffix; its accessors are getUnPassAlertContent1 and
     * setUnPassAlertContent1.
     */
    private String unPassAlertContent1;
    /**
     * Explicitly false, so the guide map stays off until set.
     */
    private boolean enableShowGuideMap=false;//是否展示导航图
    private int trainType;
    /**
     * Two scores are kept, trainScore as a float and score as an int; neither is computed from the
     * other, so setting one leaves the other unchanged.
     */
    private float trainScore;
    private int score;

    /**
     * Integer kept apart from trainType; both are stored without validation.
     */
    private int trainResultType;
    /**
     * Holders for per-exercise data; each starts null and is only filled by its own setter.
     */
    private KlgTrainSpellReadInfo spellReadInfo;
    private KlgTrainPronunciationInfo pronunciationInfo;
    private List<KlgTrainSentenceUnitInfo> sentenceTrainInfoList;
    private List<KlgTrainDialogueUnitInfo> dialogueUnitInfoList;
    private List<KlgTrainWordToSentenceUnitInfo> wordToSentenceUnitInfoList;

    /**
     * Uses ExpendStudyBean from the expendStudy package; null until setExpendStudyBeanList is
     * called.
     */
    private List<ExpendStudyBean> expendStudyBeanList;

    public String getTrainModelName() {
        return trainModelName;
    }

    public void setTrainModelName(String trainModelName) {
        this.trainModelName = trainModelName;
    }

    public boolean isHasTrained() {
        return hasTrained;
    }

    public void setHasTrained(boolean hasTrained) {
        this.hasTrained = hasTrained;
    }

    public float getTrainScore() {
        return trainScore;
    }

    public void setTrainScore(float trainScore) {
        this.trainScore = trainScore;
    }

    public KlgTrainSpellReadInfo getSpellReadInfo() {
        return spellReadInfo;
    }

    public void setSpellReadInfo(KlgTrainSpellReadInfo spellReadInfo) {
        this.spellReadInfo = spellReadInfo;
    }

    public boolean isEnableTrain() {
        return enableTrain;
    }

    public void setEnableTrain(boolean enableTrain) {
        this.enableTrain = enableTrain;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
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

    public int getTrainType() {
        return trainType;
    }

    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }

    public String getUnPassAlertContent1() {
        return unPassAlertContent1;
    }

    public void setUnPassAlertContent1(String unPassAlertContent1) {
        this.unPassAlertContent1 = unPassAlertContent1;
    }

    public int getTrainResultType() {
        return trainResultType;
    }

    public void setTrainResultType(int trainResultType) {
        this.trainResultType = trainResultType;
    }

    public KlgTrainPronunciationInfo getPronunciationInfo() {
        return pronunciationInfo;
    }

    public void setPronunciationInfo(KlgTrainPronunciationInfo pronunciationInfo) {
        this.pronunciationInfo = pronunciationInfo;
    }

    public List<KlgTrainSentenceUnitInfo> getSentenceTrainInfoList() {
        return sentenceTrainInfoList;
    }

    public void setSentenceTrainInfoList(List<KlgTrainSentenceUnitInfo> sentenceTrainInfoList) {
        this.sentenceTrainInfoList = sentenceTrainInfoList;
    }

    public List<KlgTrainDialogueUnitInfo> getDialogueUnitInfoList() {
        return dialogueUnitInfoList;
    }

    public void setDialogueUnitInfoList(List<KlgTrainDialogueUnitInfo> dialogueUnitInfoList) {
        this.dialogueUnitInfoList = dialogueUnitInfoList;
    }

    public List<KlgTrainWordToSentenceUnitInfo> getWordToSentenceUnitInfoList() {
        return wordToSentenceUnitInfoList;
    }

    public void setWordToSentenceUnitInfoList(List<KlgTrainWordToSentenceUnitInfo> wordToSentenceUnitInfoList) {
        this.wordToSentenceUnitInfoList = wordToSentenceUnitInfoList;
    }

    public List<ExpendStudyBean> getExpendStudyBeanList() {
        return expendStudyBeanList;
    }

    public void setExpendStudyBeanList(List<ExpendStudyBean> expendStudyBeanList) {
        this.expendStudyBeanList = expendStudyBeanList;
    }

    public boolean isEnableShowGuideMap() {
        return enableShowGuideMap;
    }

    public void setEnableShowGuideMap(boolean enableShowGuideMap) {
        this.enableShowGuideMap = enableShowGuideMap;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
