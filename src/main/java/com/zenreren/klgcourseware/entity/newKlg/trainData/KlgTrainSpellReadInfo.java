/*
 * Holds data for one spell-and-read exercise: a list of SpellCharacterBean items, an evaluation
 * text, phonetic and meaning strings, and three int timing values. Each value is set and read
 * through a plain accessor, with no checks between them.
 */
package com.zenreren.klgcourseware.entity.newKlg.trainData;

import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;

import java.util.List;

public class KlgTrainSpellReadInfo {
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<SpellCharacterBean> spellTrainData;
    private String spellEvaluationContent;
    /**
     * trainTotalTime, currentTrainTime and unitTime all start at 0, and no code here keeps
     * currentTrainTime within trainTotalTime or relates either one to unitTime.
     */
    private int trainTotalTime;
    private int currentTrainTime;
    private String phonetic;
    private String meaning;
    private int unitTime;

    public List<SpellCharacterBean> getSpellTrainData() {
        return spellTrainData;
    }

    public void setSpellTrainData(List<SpellCharacterBean> spellTrainData) {
        this.spellTrainData = spellTrainData;
    }

    public String getSpellEvaluationContent() {
        return spellEvaluationContent;
    }

    public void setSpellEvaluationContent(String spellEvaluationContent) {
        this.spellEvaluationContent = spellEvaluationContent;
    }

    public int getTrainTotalTime() {
        return trainTotalTime;
    }

    public void setTrainTotalTime(int trainTotalTime) {
        this.trainTotalTime = trainTotalTime;
    }

    public int getCurrentTrainTime() {
        return currentTrainTime;
    }

    public void setCurrentTrainTime(int currentTrainTime) {
        this.currentTrainTime = currentTrainTime;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public int getUnitTime() {
        return unitTime;
    }

    public void setUnitTime(int unitTime) {
        this.unitTime = unitTime;
    }
}
