/*
 * Holds one recommendation behaviour record that is filled in through setters: two integer codes,
 * five string fields and a list of further records of the same type, so records can nest. Only
 * setters are declared, so the class offers no way to read values back.
 */
package com.zenreren.klgcourseware.entity.recommend;

import java.util.List;

public class RecommendCollectBean {
    private int behavior;
    private int inlet;
    private String knowledgeCode;
    private String modelType;
    private String stage;
    private String type;
    private String userId;
    private List<RecommendCollectBean> behaviorInfos;

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public void setInlet(int inlet) {
        this.inlet = inlet;
    }

    public void setKnowledgeCode(String knowledgeCode) {
        this.knowledgeCode = knowledgeCode;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBehaviorInfos(List<RecommendCollectBean> behaviorInfos) {
        this.behaviorInfos = behaviorInfos;
    }
}
