/*
 * Holds four text attributes of one module as a plain mutable bean; VIPMemberInformactionBean.Data
 * carries a list of these.
 */
package com.zenreren.base.thirdpayment.bean;

public class ModuleInfo {

    /**
     * Fields keep leading capitals and package-private access, and each starts null until its
     * setter runs.
     */
    String SysID;
    String SysName;
    String SysImage;
    String SysIntro;

    public String getSysID() {
        return SysID;
    }

    public void setSysID(String sysID) {
        SysID = sysID;
    }

    public String getSysName() {
        return SysName;
    }

    public void setSysName(String sysName) {
        SysName = sysName;
    }

    public String getSysImage() {
        return SysImage;
    }

    public void setSysImage(String sysImage) {
        SysImage = sysImage;
    }

    public String getSysIntro() {
        return SysIntro;
    }

    public void setSysIntro(String sysIntro) {
        SysIntro = sysIntro;
    }
}
