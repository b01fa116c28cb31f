/*
 * Mutable carrier for one word-training item: a word's code, name, Chinese name and voice path,
 * two lists of Chinese and English content strings, an integer train type and a pass flag, each
 * exposed through a plain getter and setter pair with no checks.
 */
package com.zenreren.klgcourseware.entity.newKlg.assemble;

import java.util.List;

public class KlgAssembleWordTrainBean {

    private String KlgCode;
    private String KlgName;
    private String KlgChineseName;
    private String KlgVoicePath;
    private List<String> ChineseContentList;
    private List<String> EnglishContentList;
    /**
     * Stored as given; the meaning of each integer value is decided by the code that reads it, not
     * here.
     */
    private int TrainType;
    /**
     * False until setPass is called; the accessors are isPass and setPass, spelled differently
     * from the field.
     */
    private boolean IsPass;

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

    public String getKlgChineseName() {
        return KlgChineseName;
    }

    public void setKlgChineseName(String klgChineseName) {
        KlgChineseName = klgChineseName;
    }

    public String getKlgVoicePath() {
        return KlgVoicePath;
    }

    public void setKlgVoicePath(String klgVoicePath) {
        KlgVoicePath = klgVoicePath;
    }

    public List<String> getChineseContentList() {
        return ChineseContentList;
    }

    public void setChineseContentList(List<String> chineseContentList) {
        ChineseContentList = chineseContentList;
    }

    public List<String> getEnglishContentList() {
        return EnglishContentList;
    }

    public void setEnglishContentList(List<String> englishContentList) {
        EnglishContentList = englishContentList;
    }

    public int getTrainType() {
        return TrainType;
    }

    public void setTrainType(int trainType) {
        TrainType = trainType;
    }

    public boolean isPass() {
        return IsPass;
    }

    public void setPass(boolean pass) {
        IsPass = pass;
    }
}
