/*
 * Leaf node for a feedback list built on BaseNode: one question point with its text, typed input
 * and whether it is chosen; a new point starts as type 0, not chosen.
 */
package com.zenreren.klgcourseware.ui.newKlg.feedback.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 反馈的一个问题点:pointType 0 为可选项,1 为输入框
 */
public class KlgQuesPointBean extends BaseNode {
    private int pointType;
    private String pointContent;
    private String inputContent;
    private boolean isChoice;

    public int getPointType() {
        return pointType;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public String getPointContent() {
        return pointContent;
    }

    public void setPointContent(String pointContent) {
        this.pointContent = pointContent;
    }

    /**
     * Null until setInputContent is called.
     */
    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    /**
     * Null means no children, so the point is a leaf in the node tree.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
