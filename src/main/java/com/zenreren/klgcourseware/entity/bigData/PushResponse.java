/*
 * Write-only record of one answer result: user, school, exam type, klg code and name, ability
 * type, system and subject IDs, student and question scores, and answer time. The class exposes
 * only setters, and no method here reads the fields back, so anything that consumes them must use
 * field access.
 */
package com.zenreren.klgcourseware.entity.bigData;

public class PushResponse {

    private String UserID;
    private String SchoolID;
    private String MExamTypeCode;
    private String knowledgeCode;
    private String knowledge;
    private String AbilityType;
    private String SysID;
    private String SubjectID;
    /**
     * Both scores are float, so fractional marks such as 2.5 are kept rather than truncated.
     */
    private float StuScore;
    private float QuesScore;
    private int AnswerTime;

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setKnowledgeCode(String knowledgeCode) {
        this.knowledgeCode = knowledgeCode;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public void setSysID(String sysID) {
        SysID = sysID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public void setMExamTypeCode(String MExamTypeCode) {
        this.MExamTypeCode = MExamTypeCode;
    }

    public void setStuScore(float stuScore) {
        StuScore = stuScore;
    }

    public void setQuesScore(float quesScore) {
        QuesScore = quesScore;
    }

    public void setAnswerTime(int answerTime) {
        AnswerTime = answerTime;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }

    public void setAbilityType(String abilityType) {
        AbilityType = abilityType;
    }
}
