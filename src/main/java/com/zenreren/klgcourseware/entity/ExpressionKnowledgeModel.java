/*
 * Wraps the usage list of an expression knowledge point, a list of ExpressionAndUsageModel entries
 * held and returned by reference.
 */
package com.zenreren.klgcourseware.entity;

import java.util.List;

/**
 * 表达法知识点
 */

public class ExpressionKnowledgeModel {
    private List<ExpressionAndUsageModel> UsageList;    //常用及用法

    public List<ExpressionAndUsageModel> getUsageList() {
        return UsageList;
    }

    public void setUsageList(List<ExpressionAndUsageModel> usageList) {
        UsageList = usageList;
    }
}
