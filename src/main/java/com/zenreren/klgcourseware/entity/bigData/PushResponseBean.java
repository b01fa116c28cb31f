/*
 * Holds a status reply: a nullable Boolean result, an int status code, its description, a content
 * type and a data-attributes string.
 */
package com.zenreren.klgcourseware.entity.bigData;

public class PushResponseBean {

    /**
     * This is a boxed Boolean, so it can be null as well as true or false. Unboxing it in a
     * condition throws NullPointerException when it is null.
     */
    private Boolean Data;
    private int Status;
    private String StatusDescription;
    private String ContentType;
    private String DataAttributes;

    public Boolean getData() {
        return Data;
    }

    public void setData(Boolean data) {
        Data = data;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getDataAttributes() {
        return DataAttributes;
    }

}
