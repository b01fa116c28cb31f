/*
 * Read-only knowledge about one word: British and American phonetics and sound, part-of-speech
 * explanations, an English explanation kept as JSON text, and a classic sentence with its
 * translation and sound. With no setters, every field stays null until something fills the private
 * fields directly.
 */
package com.zenreren.klgcourseware.entity;

import java.util.List;

/**
 * 单词知识点
 */
public class WordKnowledgeModel {
    private String UN_phonetic;     //英式音标
    private String UN_voice;        //英式发音
    private String US_phonetic;     //美式音标
    private String US_voice;        //美式发音
    private List<WordExplainModel> ExplainList;     //词性及释义
    private String EngCxAndExplain; //英文释义(json)
    private String ClassicSen;      //经典句子
    private String ClassicTran;     //经典句子翻译
    private String ClassicVoice;    //经典句子语音

    public String getUN_phonetic() {
        return UN_phonetic;
    }

    public String getUN_voice() {
        return UN_voice;
    }

    public String getUS_phonetic() {
        return US_phonetic;
    }

    public String getUS_voice() {
        return US_voice;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this
     * model; it may be null.
     */
    public List<WordExplainModel> getExplainList() {
        return ExplainList;
    }

    public String getEngCxAndExplain() {
        return EngCxAndExplain;
    }

    public String getClassicSen() {
        return ClassicSen;
    }

    public String getClassicTran() {
        return ClassicTran;
    }

    public String getClassicVoice() {
        return ClassicVoice;
    }
}
