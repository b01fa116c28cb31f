/*
 * Carries the outcome of one image upload: a success flag, a message, a file name and a relative
 * path, each read and written directly through its accessor.
 */
package com.zenreren.aikfc.note.bean;

public class ImagePostBean {

    private boolean IsSuccess;
    private String Message;
    private String FileName;
    private String RelativePath;

    /**
     * The getter name repeats the field's "Is" prefix. IsSuccess reads false until it is set.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getRelativePath() {
        return RelativePath;
    }

    public void setRelativePath(String relativePath) {
        RelativePath = relativePath;
    }
}
