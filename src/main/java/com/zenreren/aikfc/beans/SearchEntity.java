/*
 * Serializable set of four search criteria (keywords, state, date field and score field), all held
 * as strings with defaults.
 */
package com.zenreren.aikfc.beans;

import java.io.Serializable;

public class SearchEntity implements Serializable {
    /**
     * The defaults apply only to the no-argument constructor; the four-argument constructor
     * replaces all of them, with null if null is passed.
     */
    private String keyWords = "";
    private String state = "-1";
    private String dateField = "0";
    private String ScoreField = "0";

    public SearchEntity() {
    }

    public SearchEntity(String keyWords, String state, String dateField, String scoreField) {
        this.keyWords = keyWords;
        this.state = state;
        this.dateField = dateField;
        ScoreField = scoreField;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDateField() {
        return dateField;
    }

    public void setDateField(String dateField) {
        this.dateField = dateField;
    }

    public String getScoreField() {
        return ScoreField;
    }

    public void setScoreField(String scoreField) {
        ScoreField = scoreField;
    }
}
