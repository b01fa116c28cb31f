/*
 * Holds a knowledge code, a version code and a subject code, with setters only. The first two
 * default to "" and the subject code defaults to "C".
 */
package com.zenreren.klgcourseware.entity.bean;

public class KnowledgeBean {

    private String knowledge = "";
    private String versionCode = "";
    private String subjectCode = "C";

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

}
