/*
 * Holds the status code, message and data string returned for a head-image upload, with plain
 * getters and setters.
 */
package com.zenreren.base.userinfo.userinfosetting.bean;

public class UpLoadHeadResultBean {

    /**
     * Data 上传后的头像相对路径
     */

    private int Status;
    private String Message;
    /**
     * Data is the relative path named in the comment above; Status and Message have no rules here
     * beyond their accessors.
     */
    private String Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
