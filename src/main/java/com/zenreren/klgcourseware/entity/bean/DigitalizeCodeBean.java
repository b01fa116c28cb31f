/*
 * Pairs a knowledge code with a level code. Both are given to the only constructor and can be
 * replaced later through the setters, and neither value is checked.
 */
package com.zenreren.klgcourseware.entity.bean;

public class DigitalizeCodeBean {
    private String knowledgeCode;
    private String levelCode;
    private int IsUniqueType;

    public DigitalizeCodeBean(String knowledgeCode, String levelCode) {
        this.knowledgeCode = knowledgeCode;
        this.levelCode = levelCode;
    }

    public String getKnowledgeCode() {
        return knowledgeCode;
    }

    public void setKnowledgeCode(String knowledgeCode) {
        this.knowledgeCode = knowledgeCode;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

}
