/*
 * Plain data holder for a response made of a numeric code, a message and a list of schools. Each
 * school carries a code, a name and a main server address. It has only getters and setters, and
 * its fields keep their capitalised names as they stand.
 */
package com.zenreren.cpbase.authentication.bean;

import java.util.List;

public class SchoolInfoResult {

    private int Code;
    private String Msg;
    private List<SchoolListBean> SchoolList;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public List<SchoolListBean> getSchoolList() {
        return SchoolList;
    }

    public void setSchoolList(List<SchoolListBean> schoolList) {
        SchoolList = schoolList;
    }

    /**
     * One entry of the school list, held as three strings that the setters may leave null.
     */
    public static class SchoolListBean {

        private String SchoolCode;
        private String SchoolName;
        private String SchoolMainSvrAddr;

        public String getSchoolCode() {
            return SchoolCode;
        }

        public void setSchoolCode(String schoolCode) {
            SchoolCode = schoolCode;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public void setSchoolName(String schoolName) {
            SchoolName = schoolName;
        }

        public String getSchoolMainSvrAddr() {
            return SchoolMainSvrAddr;
        }

        public void setSchoolMainSvrAddr(String schoolMainSvrAddr) {
            SchoolMainSvrAddr = schoolMainSvrAddr;
        }
    }
}
