/*
 * Holds an explanation and a usage text. Both getters put a space after each full-width Chinese
 * comma on read and leave the stored field unchanged.
 */
package com.zenreren.klgcourseware.entity;

import android.text.TextUtils;

/**
 * 常用及用法
 */

public class ExpressionAndUsageModel {
    private String Explain; //说明
    private String Usage;   //用法

    public String getExplain() {
        // Null or empty is returned as is; e.g. "甲，乙" comes back as "甲， 乙", and repeated reads add
        // no second space because the field keeps the original text.
        if (TextUtils.isEmpty(Explain)) {
            return Explain;
        } else {
            //中文逗号后加一个空格
            return Explain.replaceAll("，", "， ");
        }
    }

    public void setExplain(String explain) {
        Explain = explain;
    }

    public String getUsage() {
        if (TextUtils.isEmpty(Usage)) {
            return Usage;
        }
        //中文逗号后加一个空格
        return Usage.replaceAll("，", "， ");
    }

    public void setUsage(String usage) {
        Usage = usage;
    }
}
