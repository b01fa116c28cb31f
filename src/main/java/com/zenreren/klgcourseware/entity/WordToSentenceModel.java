/*
 * Holds one word-ordering exercise: the source sentence, a prompt, the correct and shuffled
 * answers, an audio path and a play time. getVoicePath never returns null, and it normalizes the
 * stored path in place.
 */
package com.zenreren.klgcourseware.entity;

import android.text.TextUtils;

/**
 * 功能:单词组句练习
 */
public class WordToSentenceModel {
    private String VoicePath;//音频地址
    private String OriginSentence;//句子
    private String Ask;
    private String Answer;//正确顺序


    private String DisorderedAnswer;
    private String VoiceTime;//语音播放时间 毫秒

    public String getOriginSentence() {
        return OriginSentence;
    }

    public void setOriginSentence(String originSentence) {
        OriginSentence = originSentence;
    }

    public String getAsk() {
        return Ask;
    }

    public void setAsk(String ask) {
        Ask = ask;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getDisorderedAnswer() {
        return DisorderedAnswer;
    }

    public void setDisorderedAnswer(String disorderedAnswer) {
        DisorderedAnswer = disorderedAnswer;
    }

    public String getVoicePath() {
        // A null path gives "" and the field stays null. Any other non-empty path has its slash
        // runs collapsed and one leading slash dropped, so "/a//b.mp3" gives "a/b.mp3".
        if (VoicePath == null) {
            return "";
        }
        if (!TextUtils.isEmpty(VoicePath)) {
            VoicePath = VoicePath.replace("//////", "/")
                    .replace("/////", "/")
                    .replace("////", "/")
                    .replace("///", "/")
                    .replace("//", "/");
            if (TextUtils.equals("/", VoicePath.substring(0, 1))) {
                VoicePath = VoicePath.substring(1);
            }
        }
        return VoicePath;
    }

    public void setVoicePath(String voicePath) {
        VoicePath = voicePath;
    }

    /**
     * No setter exists for VoiceTime, so this returns whatever value the field received when the
     * object was filled, or null.
     */
    public String getVoiceTime() {
        return VoiceTime;
    }
}
