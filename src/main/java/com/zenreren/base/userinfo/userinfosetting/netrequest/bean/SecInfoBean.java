/*
 * Holds a parsed reply made of an error string and a DataBean, which carries PwdState, SecEmail, a
 * list of SecQueBean entries (ID and Que) and a list of OpenBinderBean entries (OpenType, OpenID,
 * NickName, PhotoPath). Every value is a plain String or list, stored and returned as given with
 * no checks. The nested classes are inner, not static. So each DataBean belongs to a SecInfoBean
 * instance, and each SecQueBean or OpenBinderBean belongs to a DataBean instance. The toString
 * methods chain down through that nesting to print the whole tree.
 */
package com.zenreren.base.userinfo.userinfosetting.netrequest.bean;

import java.util.List;

public class SecInfoBean {

    private String error;
    /**
     * Null until setData is called; toString below needs it set.
     */
    private DataBean data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Requires data to be non-null: it calls data.toString() directly, which throws
        // NullPointerException when data was never set.
        return "SecInfoBean{" +
                "error='" + error + '\'' +
                ", data=" + data.toString() +
                '}';
    }

    /**
     * Inner (non-static) class, so code outside SecInfoBean must create it as outerInstance.new
     * DataBean().
     */
    public class DataBean {

        private String PwdState;
        private String SecEmail;
        private List<SecQueBean> SecQue;
        /**
         * Both lists are stored and returned by reference, so changes made through a getter's
         * result show up in this bean.
         */
        private List<OpenBinderBean> OpenBinder;

        public String getPwdState() {
            return PwdState;
        }

        public void setPwdState(String PwdState) {
            this.PwdState = PwdState;
        }

        public String getSecEmail() {
            return SecEmail;
        }

        public void setSecEmail(String SecEmail) {
            this.SecEmail = SecEmail;
        }

        public List<SecQueBean> getSecQue() {
            return SecQue;
        }

        public void setSecQue(List<SecQueBean> SecQue) {
            this.SecQue = SecQue;
        }

        public List<OpenBinderBean> getOpenBinder() {
            return OpenBinder;
        }

        public void setOpenBinder(List<OpenBinderBean> OpenBinder) {
            this.OpenBinder = OpenBinder;
        }

        @Override
        public String toString() {
            // Calls toString on SecQue and OpenBinder, so both lists must be non-null. They may be
            // empty, which prints as [].
            return "DataBean{" +
                    "PwdState='" + PwdState + '\'' +
                    ", SecEmail='" + SecEmail + '\'' +
                    ", SecQue=" + SecQue.toString() +
                    ", OpenBinder=" + OpenBinder.toString() +
                    '}';
        }

        /**
         * Inner class of DataBean, so each instance needs an enclosing DataBean and is created as
         * dataBean.new SecQueBean().
         */
        public class SecQueBean {

            private String ID;
            private String Que;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getQue() {
                return Que;
            }

            public void setQue(String Que) {
                this.Que = Que;
            }

            @Override
            public String toString() {
                return "SecQueBean{" +
                        "ID='" + ID + '\'' +
                        ", Que='" + Que + '\'' +
                        '}';
            }
        }

        /**
         * Also inner to DataBean. Its four fields are independent strings, and toString quotes
         * each one, so an unset field prints as 'null'.
         */
        public class OpenBinderBean {

            private String OpenType;
            private String OpenID;
            private String NickName;
            private String PhotoPath;

            public String getOpenType() {
                return OpenType;
            }

            public void setOpenType(String OpenType) {
                this.OpenType = OpenType;
            }

            public String getOpenID() {
                return OpenID;
            }

            public void setOpenID(String OpenID) {
                this.OpenID = OpenID;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getPhotoPath() {
                return PhotoPath;
            }

            public void setPhotoPath(String PhotoPath) {
                this.PhotoPath = PhotoPath;
            }

            @Override
            public String toString() {
                return "OpenBinderBean{" +
                        "OpenType='" + OpenType + '\'' +
                        ", OpenID='" + OpenID + '\'' +
                        ", NickName='" + NickName + '\'' +
                        ", PhotoPath='" + PhotoPath + '\'' +
                        '}';
            }
        }
    }
}
