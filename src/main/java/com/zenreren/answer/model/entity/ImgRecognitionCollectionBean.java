/*
 * Holds two strings set by callers, a recognition content and a local path, so the two travel
 * together; both start null and are never checked or derived here.
 */
package com.zenreren.answer.model.entity;

public class ImgRecognitionCollectionBean {

    private String recognitionContent;
    private String localPath;

    public String getRecognitionContent() {
        return recognitionContent;
    }

    public void setRecognitionContent(String recognitionContent) {
        this.recognitionContent = recognitionContent;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
