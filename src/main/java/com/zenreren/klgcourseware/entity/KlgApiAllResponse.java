/*
 * Response bean with a state code, a message and two card lists, ESP cards and normal English
 * cards, so one reply can carry both kinds.
 */
package com.zenreren.klgcourseware.entity;

import java.util.List;

public class KlgApiAllResponse {
    private int State;      //状态码
    private String Msg;     //接口返回信息说明
    private List<ESPCardSource> ESPDataList;    //ESP数据
    private List<EnglishCardSource> NormalDataList;     //非ESP--普通的

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    /**
     * The two lists have getters only; this class offers no method to assign them.
     */
    public List<ESPCardSource> getESPDataList() {
        return ESPDataList;
    }

    public List<EnglishCardSource> getNormalDataList() {
        return NormalDataList;
    }
}
