/*
 * Plain mutable holder whose fields start as null or 0 until their setters run.
 */
package com.zenreren.base.userinfo.securitysetting.bean;

/** A bound third-party account: its open type (1 QQ, 2 Weibo, 4 WeChat), open id, nickname and photo. */
public class BindThirdInformation {
    /**
     * Kept as an int here, while SlideSecInfoBean carries OpenType as text; nothing here checks
     * the value.
     */
    private int accountType;
    private String openID;
    private String nickname;
    private String headPhotoPath;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPhotoPath() {
        return headPhotoPath;
    }

    public void setHeadPhotoPath(String headPhotoPath) {
        this.headPhotoPath = headPhotoPath;
    }
}
