/*
 * Holds one topic ID that is set by the only constructor and can be replaced through setTopicID.
 */
package com.zenreren.answer.model.eventBean;

public class GreateAnsEvent {
    private String topicID;
    public GreateAnsEvent(String topicID){
        this.topicID = topicID;
    }
    public void setTopicID(String topicID){
        this.topicID = topicID;
    }
    public String getTopicID(){
        return this.topicID;
    }
}
