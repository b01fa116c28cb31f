// Stand-in for the QQ Connect SDK token (com.tencent.connect.auth.QQToken).
package com.tencent.connect.auth;

public class QQToken {
    private String accessToken;
    private String openId;

    public void setAccessToken(String accessToken, String expiresIn) {
        // expiresIn is dropped; the SDK keeps it as expiry time.
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
