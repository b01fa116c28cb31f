/*
 * Holds the address settings of a resource platform: an HTTP host and port, and an FTP host, port,
 * user and password. All six values are Strings, the ports included, so any number parsing falls
 * to the caller; the bean only stores and returns them.
 */
package com.zenreren.klgcourseware.entity;

public class ResourcePlatFormConfigure {

    private String HttpIP;
    /**
     * Kept as text; no range or format check is made.
     */
    private String HttpPort;
    private String FtpIP;
    private String FtpPort;
    private String FtpUsers;
    private String FtpPwd;

    public String getHttpIP() {
        return HttpIP;
    }

    public void setHttpIP(String HttpIP) {
        this.HttpIP = HttpIP;
    }

    public String getHttpPort() {
        return HttpPort;
    }

    public void setHttpPort(String HttpPort) {
        this.HttpPort = HttpPort;
    }

    public String getFtpIP() {
        return FtpIP;
    }

    public void setFtpIP(String FtpIP) {
        this.FtpIP = FtpIP;
    }

    public String getFtpPort() {
        return FtpPort;
    }

    public void setFtpPort(String FtpPort) {
        this.FtpPort = FtpPort;
    }

    public String getFtpUsers() {
        return FtpUsers;
    }

    public void setFtpUsers(String FtpUsers) {
        this.FtpUsers = FtpUsers;
    }

    public String getFtpPwd() {
        return FtpPwd;
    }

    public void setFtpPwd(String FtpPwd) {
        this.FtpPwd = FtpPwd;
    }
}
