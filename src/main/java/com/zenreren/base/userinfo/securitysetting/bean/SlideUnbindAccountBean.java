package com.zenreren.base.userinfo.securitysetting.bean;

/** The answer of OpenBind / UnBindOpen: its error code ("0" done, "3" token invalid). */
public class SlideUnbindAccountBean {
    private String error;

    public String getError() {
        return error;
    }
}
