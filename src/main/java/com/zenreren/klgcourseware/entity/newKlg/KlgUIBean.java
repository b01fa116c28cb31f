/*
 * Collects what is shown for one klg: name, codes, type, us and un phonetics, syllables, audio
 * paths, theme, a classic sentence in Chinese and English with its audio, Chinese meanings, usage
 * text, a picture URL, and lists of extended-study resources, sentences, dialogues,
 * word-to-sentence models and English explanations. It also tracks training state: an amount,
 * whether data exists, whether more pages remain, the salt of the latest page, and whether
 * training is hidden. Beyond field defaults and two null-safe getters there is no logic; callers
 * fill it through setters and read it through getters.
 */
package com.zenreren.klgcourseware.entity.newKlg;

import com.zenreren.klgcourseware.entity.WordEngCxAndExplain;
import com.zenreren.klgcourseware.entity.WordToSentenceModel;
import com.zenreren.klgcourseware.entity.expendStudy.ExpendStudyBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceModel;

import java.util.List;

public class KlgUIBean {
    private String klgName;
    private String klgCode;
    /**
     * oldKlgCode is stored next to klgCode with no link between them, so setting one does not
     * change the other.
     */
    private String oldKlgCode;
    private String klgType;
    private String usPhonetic;
    private String unPhonetic;
    private String syllable;
    private String usMusicPath;
    private String unMusicPath;
    private String ThemeName;
    private String classicSentenceChinese;
    private String classicSentenceEnglish;
    private String classicSentenceMusicPath;
    private String meaningChinese;
    private String meaningChineseShort;
    private String usageContent;
    /**
     * Starts as an empty string, so getPictureUrl returns a non-null value until
     * setPictureUrl(null) is called.
     */
    private String pictureUrl = "";
    private List<ExpendStudyBean> expendStudyBeanList;
    private List<KlgTrainSentenceModel> sentenceOrgList;
    /**
     * This is a nested list in which each inner list is one group of KlgTrainSentenceModel
     * entries. An empty outer list and an outer list of empty inner lists are therefore different
     * states.
     */
    private List<List<KlgTrainSentenceModel>> dialogueOrgList;
    private List<WordToSentenceModel> wordToSentenceModelList;
    private List<WordEngCxAndExplain> englishExplainAllList;
    private int trainTime;//训练量
    private boolean hasTrainData; //是否有训练内容
    /**
     * Defaults to true, so a fresh bean reports more training available until
     * setHasMoreTrain(false) is called. hasTrainData, by contrast, starts false.
     */
    private boolean hasMoreTrain = true; //是否有更多训练内容
    /**
     * Starts null. It is independent of hasMoreTrain, and nothing here updates one when the other
     * changes.
     */
    private String lastSalt;//最新一页的salt
    //是否隐藏训练
    private boolean isHideTrain;

    /**
     * Defaults to false, so training is shown unless setHideTrain(true) is called.
     */
    public boolean isHideTrain() {
        return isHideTrain;
    }

    public void setHideTrain(boolean hideTrain) {
        isHideTrain = hideTrain;
    }

    public String getKlgName() {
        return klgName;
    }

    public void setKlgName(String klgName) {
        this.klgName = klgName;
    }

    public String getKlgCode() {
        return klgCode;
    }

    public void setKlgCode(String klgCode) {
        this.klgCode = klgCode;
    }

    public String getOldKlgCode() {
        return oldKlgCode;
    }

    public void setOldKlgCode(String oldKlgCode) {
        this.oldKlgCode = oldKlgCode;
    }

    public String getKlgType() {
        return klgType;
    }

    public void setKlgType(String klgType) {
        this.klgType = klgType;
    }

    public List<WordEngCxAndExplain> getEnglishExplainAllList() {
        return englishExplainAllList;
    }

    public void setEnglishExplainAllList(List<WordEngCxAndExplain> englishExplainAllList) {
        this.englishExplainAllList = englishExplainAllList;
    }

    public String getUsPhonetic() {
        return usPhonetic;
    }

    public void setUsPhonetic(String usPhonetic) {
        this.usPhonetic = usPhonetic;
    }

    public String getUnPhonetic() {
        return unPhonetic;
    }

    public void setUnPhonetic(String unPhonetic) {
        this.unPhonetic = unPhonetic;
    }

    public String getUsMusicPath() {
        return usMusicPath;
    }

    public void setUsMusicPath(String usMusicPath) {
        this.usMusicPath = usMusicPath;
    }

    public String getUnMusicPath() {
        return unMusicPath;
    }

    public void setUnMusicPath(String unMusicPath) {
        this.unMusicPath = unMusicPath;
    }

    public String getClassicSentenceChinese() {
        return classicSentenceChinese;
    }

    public void setClassicSentenceChinese(String classicSentenceChinese) {
        this.classicSentenceChinese = classicSentenceChinese;
    }

    public String getClassicSentenceEnglish() {
        return classicSentenceEnglish;
    }

    public void setClassicSentenceEnglish(String classicSentenceEnglish) {
        this.classicSentenceEnglish = classicSentenceEnglish;
    }

    public String getClassicSentenceMusicPath() {
        return classicSentenceMusicPath;
    }

    public void setClassicSentenceMusicPath(String classicSentenceMusicPath) {
        this.classicSentenceMusicPath = classicSentenceMusicPath;
    }

    public String getMeaningChinese() {
        return meaningChinese;
    }

    public void setMeaningChinese(String meaningChinese) {
        this.meaningChinese = meaningChinese;
    }

    public List<ExpendStudyBean> getExpendStudyBeanList() {
        return expendStudyBeanList;
    }

    public void setExpendStudyBeanList(List<ExpendStudyBean> expendStudyBeanList) {
        this.expendStudyBeanList = expendStudyBeanList;
    }

    /**
     * The list setters do not change this flag, so it keeps its value until this setter is called,
     * whatever the sentence or dialogue lists hold.
     */
    public void setHasTrainData(boolean hasTrainData) {
        this.hasTrainData = hasTrainData;
    }

    public boolean isHasTrainData() {
        return hasTrainData;
    }

    public String getMeaningChineseShort() {
        // Null is turned into an empty string, so callers can concatenate or measure the short
        // meaning without a null check. getMeaningChinese has no such guard and can return null.
        return meaningChineseShort == null ? "" : meaningChineseShort;
    }

    public void setMeaningChineseShort(String meaningChineseShort) {
        this.meaningChineseShort = meaningChineseShort;
    }

    public String getUsageContent() {
        return usageContent;
    }

    public void setUsageContent(String usageContent) {
        this.usageContent = usageContent;
    }

    public String getThemeName() {
        return ThemeName;
    }

    public void setThemeName(String themeName) {
        ThemeName = themeName;
    }

    public String getSyllable() {
        return syllable;
    }

    public void setSyllable(String syllable) {
        this.syllable = syllable;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public List<KlgTrainSentenceModel> getSentenceOrgList() {
        return sentenceOrgList;
    }

    public void setSentenceOrgList(List<KlgTrainSentenceModel> sentenceOrgList) {
        this.sentenceOrgList = sentenceOrgList;
    }

    public List<List<KlgTrainSentenceModel>> getDialogueOrgList() {
        return dialogueOrgList;
    }

    public void setDialogueOrgList(List<List<KlgTrainSentenceModel>> dialogueOrgList) {
        this.dialogueOrgList = dialogueOrgList;
    }

    public List<WordToSentenceModel> getWordToSentenceModelList() {
        return wordToSentenceModelList;
    }

    public void setWordToSentenceModelList(List<WordToSentenceModel> wordToSentenceModelList) {
        this.wordToSentenceModelList = wordToSentenceModelList;
    }


    /**
     * trainTime is a plain int that defaults to 0. It is not derived from the sizes of the
     * sentence or dialogue lists.
     */
    public int getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(int trainTime) {
        this.trainTime = trainTime;
    }

    public boolean isHasMoreTrain() {
        return hasMoreTrain;
    }

    public void setHasMoreTrain(boolean hasMoreTrain) {
        this.hasMoreTrain = hasMoreTrain;
    }

    public String getLastSalt() {
        return lastSalt;
    }

    public void setLastSalt(String lastSalt) {
        this.lastSalt = lastSalt;
    }
}
