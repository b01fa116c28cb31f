/*
 * Plain data holder for one feedback submission: who sent it, which item code it is about, the
 * sentence, a common-question text, a personal-question text and whether an answer exists.
 */
package com.zenreren.klgcourseware.ui.newKlg.feedback.bean;

public class KlgFeedbackSubmitBean {

    private String userID;
    private String klgCode;
    /**
     * The three text fields start as empty strings rather than null, so a bean built without
     * calling their setters still carries non-null text; userID and klgCode start null and
     * hasAnswer starts false.
     */
    private String sentence = "";

    private String usualQues = "";

    private String personalQues = "";
    private boolean hasAnswer;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getKlgCode() {
        return klgCode;
    }

    public void setKlgCode(String klgCode) {
        this.klgCode = klgCode;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getUsualQues() {
        return usualQues;
    }

    public void setUsualQues(String usualQues) {
        this.usualQues = usualQues;
    }

    public String getPersonalQues() {
        return personalQues;
    }

    public void setPersonalQues(String personalQues) {
        this.personalQues = personalQues;
    }

    public boolean isHasAnswer() {
        return hasAnswer;
    }

    public void setHasAnswer(boolean hasAnswer) {
        this.hasAnswer = hasAnswer;
    }
}
