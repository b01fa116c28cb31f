/*
 * Carries an updated flag and a list of recommendation strings, both exposed only through getters.
 */
package com.zenreren.klgcourseware.entity.recommend;

import java.util.List;

public class RecommendModelInfo {

    private boolean updated;
    private List<String> recommendList;

    public List<String> getRecommendList() {
        return recommendList;
    }

    public boolean isUpdated() {
        return updated;
    }
}
