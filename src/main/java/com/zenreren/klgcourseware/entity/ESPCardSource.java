/*
 * Carries one ESP card: knowledge point code, name and topic, British and American phonetics with
 * their audio paths, a list of ChineseMeaning entries, an English meaning with its analysis,
 * voice, timing, source and link, and a picture path. Setters store values as given. The getters
 * for the two audio paths and the picture path clean up slashes on read and write the result back
 * into the field, so later reads return the cleaned value. All other getters return the field
 * unchanged.
 */
package com.zenreren.klgcourseware.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * ESP卡片类型数据--数据资源
 */

public class ESPCardSource {
    private String KlgCode;         // 卡片知识点code
    private String KlgName;         // 知识点名称
    private String KlgTopic;        // 主题名称
    private String UN_phonetic;     // 英式发音音标
    private String UN_voice;        // 英式发音MP3音频路径
    private String US_phonetic;     // 美式发音音标
    private String US_voice;        // 美式发音MP3音频路径
    /**
     * May be null if never set; the getter returns this same list reference, so changes through it
     * show up here.
     */
    private List<ChineseMeaning> MeaningList;   // 中文释义集合
    private String EnglishMeaning;  // 英文释义
    private String MeaningAnalysis; // 释义解读
    private String MeaningVoice;    // 释义语音
    private String MeaningTime;     // 释义时长时间
    private String MeaningSource;   // 资源来源
    private String MeaningLink;     // 来源链接
    private String PicturePath;     // 图片路径

    public String getKlgCode() {
        return KlgCode;
    }

    public void setKlgCode(String klgCode) {
        KlgCode = klgCode;
    }

    public String getKlgName() {
        return KlgName;
    }

    public void setKlgName(String klgName) {
        KlgName = klgName;
    }

    public String getKlgTopic() {
        return KlgTopic;
    }

    public void setKlgTopic(String klgTopic) {
        KlgTopic = klgTopic;
    }

    public String getUN_phonetic() {
        return UN_phonetic;
    }

    public void setUN_phonetic(String UN_phonetic) {
        this.UN_phonetic = UN_phonetic;
    }

    /**
     * Collapses slash runs from the longest pattern to the shortest, then drops one leading slash;
     * e.g. "//audio///uk.mp3" becomes "/audio/uk.mp3" after the replaces and "audio/uk.mp3" after
     * the strip.
     */
    public String getUN_voice() {
        // Null or empty values skip the cleaning and are returned as they are, which also keeps
        // substring(0, 1) from running on an empty string.
        if (!TextUtils.isEmpty(UN_voice)) {
            //处理多了几个/的情况
            UN_voice = UN_voice.replace("//////", "/");
            UN_voice = UN_voice.replace("/////", "/");
            UN_voice = UN_voice.replace("////", "/");
            UN_voice = UN_voice.replace("///", "/");
            UN_voice = UN_voice.replace("//", "/");
            // Only one leading slash is removed here; a value that is just "/" after the replaces
            // becomes an empty string.
            if (TextUtils.equals("/", UN_voice.substring(0, 1))) {   //判断是不是以 / 开头，是就处理
                UN_voice = UN_voice.substring(1);
            }
        }
        return UN_voice;
    }

    public void setUN_voice(String UN_voice) {
        this.UN_voice = UN_voice;
    }

    public String getUS_phonetic() {
        return US_phonetic;
    }

    public void setUS_phonetic(String US_phonetic) {
        this.US_phonetic = US_phonetic;
    }

    /**
     * Same cleaning as getUN_voice, applied to US_voice and stored back into it.
     */
    public String getUS_voice() {
        if (!TextUtils.isEmpty(US_voice)) {
            //处理多了几个/的情况
            US_voice = US_voice.replace("//////", "/");
            US_voice = US_voice.replace("/////", "/");
            US_voice = US_voice.replace("////", "/");
            US_voice = US_voice.replace("///", "/");
            US_voice = US_voice.replace("//", "/");
            if (TextUtils.equals("/", US_voice.substring(0, 1))) {   //判断是不是以 / 开头，是就处理
                US_voice = US_voice.substring(1);
            }
        }
        return US_voice;
    }

    public void setUS_voice(String US_voice) {
        this.US_voice = US_voice;
    }

    public List<ChineseMeaning> getMeaningList() {
        return MeaningList;
    }

    public void setMeaningList(List<ChineseMeaning> meaningList) {
        MeaningList = meaningList;
    }

    public String getEnglishMeaning() {
        return EnglishMeaning;
    }

    public void setEnglishMeaning(String englishMeaning) {
        EnglishMeaning = englishMeaning;
    }

    public String getMeaningAnalysis() {
        return MeaningAnalysis;
    }

    public void setMeaningAnalysis(String meaningAnalysis) {
        MeaningAnalysis = meaningAnalysis;
    }

    public String getMeaningVoice() {
        return MeaningVoice;
    }

    public void setMeaningVoice(String meaningVoice) {
        MeaningVoice = meaningVoice;
    }

    public String getMeaningTime() {
        return MeaningTime;
    }

    public void setMeaningTime(String meaningTime) {
        MeaningTime = meaningTime;
    }

    public String getMeaningSource() {
        return MeaningSource;
    }

    public void setMeaningSource(String meaningSource) {
        MeaningSource = meaningSource;
    }

    public String getMeaningLink() {
        return MeaningLink;
    }

    public void setMeaningLink(String meaningLink) {
        MeaningLink = meaningLink;
    }

    /**
     * Same cleaning as the audio getters; each non-empty read saves the normalised path back into
     * PicturePath.
     */
    public String getPicturePath() {
        if (!TextUtils.isEmpty(PicturePath)) {
            //处理多了几个/的情况
            PicturePath = PicturePath.replace("//////", "/");
            PicturePath = PicturePath.replace("/////", "/");
            PicturePath = PicturePath.replace("////", "/");
            PicturePath = PicturePath.replace("///", "/");
            PicturePath = PicturePath.replace("//", "/");
            if (TextUtils.equals("/", PicturePath.substring(0, 1))) {   //判断是不是以 / 开头，是就处理
                PicturePath = PicturePath.substring(1);
            }
        }
        return PicturePath;
    }

    public void setPicturePath(String picturePath) {
        PicturePath = picturePath;
    }
}
