/*
 * Holds one score result (model type, float score, integer stage and type), each exposed only
 * through a getter.
 */
package com.zenreren.klgcourseware.entity.recommend;

public class RecommendScoreInfo {
    private String modelType;
    private float score;
    private int stage;
    private String type;

    public String getType() {
        return type;
    }

    public int getStage() {
        return stage;
    }

    public String getModelType() {
        return modelType;
    }

    public float getScore() {
        return score;
    }

}
