/*
 * Serializable bean for a word's pronunciation: code, type, name, British and American phonetics
 * with their audio paths, and the syllable text. The two audio getters clean up slashes on each
 * non-empty read and write the result back into the field. The object therefore changes on read,
 * and a later read or serialization after a read carries the cleaned path.
 */
package com.zenreren.klgcourseware.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class WordArticulation implements Serializable {
    private String KlgCode; //卡片知识点code
    private String KlgType; //卡片类型
    private String KlgName; //卡片知识点名称
    private String UN_phonetic; //英式发音音标
    private String UN_voice;        //英式发音MP3音频路径
    private String US_phonetic; //美式发音音标
    private String US_voice;        //美式发音MP3音频路径
    private String Syllable; //音节

    public String getKlgCode() {
        return KlgCode;
    }

    public void setKlgCode(String klgCode) {
        KlgCode = klgCode;
    }

    public String getKlgType() {
        return KlgType;
    }

    public void setKlgType(String klgType) {
        KlgType = klgType;
    }

    public String getKlgName() {
        return KlgName;
    }

    public void setKlgName(String klgName) {
        KlgName = klgName;
    }

    public String getUN_phonetic() {
        return UN_phonetic;
    }

    public void setUN_phonetic(String UN_phonetic) {
        this.UN_phonetic = UN_phonetic;
    }

    /**
     * Replaces slash runs from the longest pattern to the shortest, then strips one leading slash;
     * e.g. "///a/////b.mp3" goes to "/a/b.mp3" and then "a/b.mp3".
     */
    public String getUN_voice() {
        if (!TextUtils.isEmpty(UN_voice)) {
            //处理多了几个/的情况
            UN_voice = UN_voice.replace("//////", "/");
            UN_voice = UN_voice.replace("/////", "/");
            UN_voice = UN_voice.replace("////", "/");
            UN_voice = UN_voice.replace("///", "/");
            UN_voice = UN_voice.replace("//", "/");
            // substring(0, 1) is reached only for non-empty text, so it cannot go out of range.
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
     * Same cleaning as getUN_voice, applied to US_voice and kept in it.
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

    public String getSyllable() {
        return Syllable;
    }

    public void setSyllable(String syllable) {
        Syllable = syllable;
    }
}
