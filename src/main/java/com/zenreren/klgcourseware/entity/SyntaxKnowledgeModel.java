/*
 * Describes a rhetoric knowledge point: a theme, a usage list of ExpressionAndUsageModel entries,
 * and a classic sentence with its translation and voice path. Only the voice getter does any work.
 * It cleans the path the same way ESPCardSource and WordArticulation clean their audio paths and
 * stores the cleaned value back.
 */
package com.zenreren.klgcourseware.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * 修辞知识点
 */

public class SyntaxKnowledgeModel {
    private String ThemeName;   //主题
    private List<ExpressionAndUsageModel> UsageList;    //常用及用法
    private String ClassicSen;  //经典句子
    private String ClassicTran; //经典句子翻译
    private String ClassicVoice;    //经典句子语音

    public String getThemeName() {
        return ThemeName;
    }

    public void setThemeName(String themeName) {
        ThemeName = themeName;
    }

    public List<ExpressionAndUsageModel> getUsageList() {
        return UsageList;
    }

    public void setUsageList(List<ExpressionAndUsageModel> usageList) {
        UsageList = usageList;
    }

    public String getClassicSen() {
        return ClassicSen;
    }

    public void setClassicSen(String classicSen) {
        ClassicSen = classicSen;
    }

    public String getClassicTran() {
        return ClassicTran;
    }

    public void setClassicTran(String classicTran) {
        ClassicTran = classicTran;
    }

    /**
     * Collapses runs of slashes and then drops one leading slash, e.g. "/voice//s1.mp3" becomes
     * "voice/s1.mp3"; null or empty is returned unchanged.
     */
    public String getClassicVoice() {
        if (!TextUtils.isEmpty(ClassicVoice)) {
            //处理多了几个/的情况
            ClassicVoice = ClassicVoice.replace("//////", "/");
            ClassicVoice = ClassicVoice.replace("/////", "/");
            ClassicVoice = ClassicVoice.replace("////", "/");
            ClassicVoice = ClassicVoice.replace("///", "/");
            ClassicVoice = ClassicVoice.replace("//", "/");
            if (TextUtils.equals("/", ClassicVoice.substring(0, 1))) {   //判断是不是以 / 开头，是就处理
                ClassicVoice = ClassicVoice.substring(1);
            }
        }
        return ClassicVoice;
    }

    public void setClassicVoice(String classicVoice) {
        ClassicVoice = classicVoice;
    }
}
