/*
 * Request parameters for recommended training: entry number, stage, type and user ID. Only stage
 * can be read back here; the other fields have setters only.
 */
package com.zenreren.klgcourseware.entity.recommend;

/**
 * 推荐训练的请求参数
 */
public class RecommendRequestBean {
    /**
     * Stays 0 until setInlet is called.
     */
    private int inlet;
    private String stage;
    private String type;
    private String userId;

    public void setInlet(int inlet) {
        this.inlet = inlet;
    }

    public String getStage() {
        return stage;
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
}
