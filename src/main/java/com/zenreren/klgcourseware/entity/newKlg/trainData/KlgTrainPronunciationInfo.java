/*
 * Carries the data for one pronunciation exercise: word name and type, phonetic text, syllable,
 * voice path, meaning and picture URL, a slow-read flag and slow-repeat score, timing values for
 * slow repeat, fast repeat and reading, a split time, and three lists of SpellCharacterBean for
 * fast, slow and slow-training pronunciation. Values are stored and returned as given, except that
 * phonetic starts as an empty string instead of null and getPictureUrl maps a null URL to an empty
 * string.
 */
package com.zenreren.klgcourseware.entity.newKlg.trainData;

import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;

import java.util.List;

public class KlgTrainPronunciationInfo {
    /**
     * False until setHasSlowRead(true); the getter is named isHasSlowRead.
     */
    private boolean hasSlowRead;
    private String klgName;
    private String klgType;
    private String phonetic = "";
    private String syllable;
    private int slowRepeatScore;//慢速度模仿跟读单元的分数
    private String voicePath;
    private String meaning;
    private String pictureUrl;
    /**
     * Default timings are 4000 for slow repeat and 3000 for fast repeat; readTrainTotalTime and
     * splitTime have no initializer and start at 0.
     */
    private int slowRepeatTrainTotalTime=4000;
    private int fastRepeatTrainTotalTime=3000;
    private int readTrainTotalTime;
    private int splitTime;
    private List<SpellCharacterBean> fastPronunciationList;
    private List<SpellCharacterBean> slowPronunciationList;
    /**
     * A third list kept separately from slowPronunciationList; setting one does not touch the
     * other.
     */
    private List<SpellCharacterBean> slowTrainBeans;

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public List<SpellCharacterBean> getFastPronunciationList() {
        return fastPronunciationList;
    }

    public void setFastPronunciationList(List<SpellCharacterBean> fastPronunciationList) {
        this.fastPronunciationList = fastPronunciationList;
    }

    public List<SpellCharacterBean> getSlowPronunciationList() {
        return slowPronunciationList;
    }

    public void setSlowPronunciationList(List<SpellCharacterBean> slowPronunciationList) {
        this.slowPronunciationList = slowPronunciationList;
    }

    public List<SpellCharacterBean> getSlowTrainBeans() {
        return slowTrainBeans;
    }

    public void setSlowTrainBeans(List<SpellCharacterBean> slowTrainBeans) {
        this.slowTrainBeans = slowTrainBeans;
    }

    public int getReadTrainTotalTime() {
        return readTrainTotalTime;
    }

    public void setReadTrainTotalTime(int readTrainTotalTime) {
        this.readTrainTotalTime = readTrainTotalTime;
    }

    public int getSlowRepeatTrainTotalTime() {
        return slowRepeatTrainTotalTime;
    }

    public void setSlowRepeatTrainTotalTime(int slowRepeatTrainTotalTime) {
        this.slowRepeatTrainTotalTime = slowRepeatTrainTotalTime;
    }

    public int getFastRepeatTrainTotalTime() {
        return fastRepeatTrainTotalTime;
    }

    public void setFastRepeatTrainTotalTime(int fastRepeatTrainTotalTime) {
        this.fastRepeatTrainTotalTime = fastRepeatTrainTotalTime;
    }

    public String getKlgName() {
        return klgName;
    }

    public void setKlgName(String klgName) {
        this.klgName = klgName;
    }

    public boolean isHasSlowRead() {
        return hasSlowRead;
    }

    public void setHasSlowRead(boolean hasSlowRead) {
        this.hasSlowRead = hasSlowRead;
    }

    public String getSyllable() {
        return syllable;
    }

    public void setSyllable(String syllable) {
        this.syllable = syllable;
    }

    public int getSlowRepeatScore() {
        return slowRepeatScore;
    }

    public void setSlowRepeatScore(int slowRepeatScore) {
        this.slowRepeatScore = slowRepeatScore;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getPictureUrl() {
        // Only null is replaced; an empty or blank URL is returned unchanged, and the field itself
        // stays null.
        if (pictureUrl == null) {
            return "";
        }
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getSplitTime() {
        return splitTime;
    }

    public void setSplitTime(int splitTime) {
        this.splitTime = splitTime;
    }

    public String getKlgType() {
        return klgType;
    }

    public void setKlgType(String klgType) {
        this.klgType = klgType;
    }
}
