package com.mellevia.stu.dialoglib.bean;

/**
 * One source reference: its text and the link it came from.
 */
public class ReferenceBean {
    private String content;
    private String jumpLink;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }
}
