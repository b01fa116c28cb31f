/*
 * Holds one Chinese meaning string as a plain bean, used as an element of ESPCardSource's meaning
 * list.
 */
package com.zenreren.klgcourseware.entity;

/**
 * 中文释义
 */
public class ChineseMeaning {
    private String ChineseMeaning;

    public String getChineseMeaning() {
        return ChineseMeaning;
    }

    public void setChineseMeaning(String chineseMeaning) {
        ChineseMeaning = chineseMeaning;
    }
}
