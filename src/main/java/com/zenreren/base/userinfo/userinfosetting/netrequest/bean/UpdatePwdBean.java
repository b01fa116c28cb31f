package com.zenreren.base.userinfo.userinfosetting.netrequest.bean;

/** The typed answer of UpdatePwd (UserinfoLoader); the screens read that answer as text instead. */
public class UpdatePwdBean {
}
