/*
 * One training sentence: English and Chinese text, voice path, voice length and the answers for
 * its blanks, all set through plain setters with no checks.
 */
package com.zenreren.klgcourseware.entity.newKlg.trainData;

import java.util.List;

/**
 * 训练用的一个句子:英文、中文、音频、音频时长和挖空的答案
 */
public class KlgTrainSentenceModel {
    private String sentenceEnglish;
    private String sentenceChinese;
    private String sentenceVoicePath;
    /**
     * 音频时长(毫秒),没有给出时为 2500,同 WordPracticeModel.getIntVoiceTime
     */
    private int duration = 2500;
    /**
     * Stored by reference: setAnswerList keeps the caller's list, not a copy, and null is allowed.
     */
    private List<String> answerList;

    public String getSentenceEnglish() {
        return sentenceEnglish;
    }

    public void setSentenceEnglish(String sentenceEnglish) {
        this.sentenceEnglish = sentenceEnglish;
    }

    public String getSentenceChinese() {
        return sentenceChinese;
    }

    public void setSentenceChinese(String sentenceChinese) {
        this.sentenceChinese = sentenceChinese;
    }

    public String getSentenceVoicePath() {
        return sentenceVoicePath;
    }

    public void setSentenceVoicePath(String sentenceVoicePath) {
        this.sentenceVoicePath = sentenceVoicePath;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Replaces the 2500 default unchecked; zero or a negative value is kept as given.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<String> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<String> answerList) {
        this.answerList = answerList;
    }
}
