/*
 * Read-only bean filled by field name, so names such as OpenBinder and OpenType keep the answer's
 * capitals; error is text, not a number.
 */
package com.zenreren.base.userinfo.securitysetting.bean;

import java.util.List;

/** GetSecInfo's answer as the binding screen reads it: the error code and the bound accounts. */
public class SlideSecInfoBean {
    private String error;
    private DataBean data;

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no OpenBinder key.
         */
        private List<OpenBinderBean> OpenBinder;

        public List<OpenBinderBean> getOpenBinder() {
            return OpenBinder;
        }

        public static class OpenBinderBean {
            /**
             * Platform code as text, unlike the int accountType of BindThirdInformation.
             */
            private String OpenType;
            private String OpenID;
            private String NickName;
            private String PhotoPath;

            public String getOpenType() {
                return OpenType;
            }

            public String getOpenID() {
                return OpenID;
            }

            public String getNickName() {
                return NickName;
            }

            public String getPhotoPath() {
                return PhotoPath;
            }
        }
    }
}
