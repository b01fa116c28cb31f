/*
 * Holds one combined part-of-speech and explanation string as a plain bean, with no parsing.
 */
package com.zenreren.klgcourseware.entity;

/**
 * 整体词性
 */

public class WordExplainModel {
    private String CxAndExplain;

    public String getCxAndExplain() {
        return CxAndExplain;
    }

    public void setCxAndExplain(String cxAndExplain) {
        CxAndExplain = cxAndExplain;
    }
}
