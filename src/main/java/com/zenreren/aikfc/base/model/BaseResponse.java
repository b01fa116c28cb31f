/*
 * Generic response envelope with an integer Code, a message and a payload of type T, plus two
 * transient fields for a DataStatus and a ResultException that Java serialization and Gson's
 * default settings leave out. The getMsg and setMsg accessors read and write the field named
 * Message, so the accessor name and the stored field name differ.
 */
package com.zenreren.aikfc.base.model;

public class BaseResponse<T> {

    private int Code;
    private String Message;
    private T Data;
    private transient DataStatus dataStatus;
    private transient ResultException exception;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Message;
    }

    public void setMsg(String Msg) {
        this.Message = Msg;
    }

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }

    public DataStatus getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(DataStatus dataStatus) {
        this.dataStatus = dataStatus;
    }

    public ResultException getException() {
        return exception;
    }

    public void setException(ResultException exception) {
        this.exception = exception;
    }
}
