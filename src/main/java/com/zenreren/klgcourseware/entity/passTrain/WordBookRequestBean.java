/*
 * Request holder for a knowledge code, a train system, a sec code, a user id and an int IsUType,
 * filled in by the constructor or by setters.
 */
package com.zenreren.klgcourseware.entity.passTrain;

public class WordBookRequestBean {

    private String KnowledgeCode;
    private String TrainSystem;
    private String SecCode;
    private String UserID;
    private int IsUType;

    public WordBookRequestBean() {
    }

    /**
     * Sets only the four strings; IsUType stays 0 until setIsUType is called.
     */
    public WordBookRequestBean(String knowledgeCode, String trainSystem, String secCode, String userID ) {
        KnowledgeCode = knowledgeCode;
        TrainSystem = trainSystem;
        SecCode = secCode;
        UserID = userID;
    }

    /**
     * The class has setters but no getters, so its values cannot be read back through its own
     * methods.
     */
    public void setKnowledgeCode(String KnowledgeCode) {
        this.KnowledgeCode = KnowledgeCode;
    }

    public void setTrainSystem(String TrainSystem) {
        this.TrainSystem = TrainSystem;
    }

    public void setSecCode(String SecCode) {
        this.SecCode = SecCode;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setIsUType(int IsUType) {
        this.IsUType = IsUType;
    }
}
