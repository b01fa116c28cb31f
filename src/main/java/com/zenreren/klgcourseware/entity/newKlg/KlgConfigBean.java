/*
 * Serializable configuration for a klg session: base-plate URL, user identity and photo, stage as
 * an int and as a string, klg name and code, a joined code string, a task ID, and a flag that
 * closes basic training. Because the class is Serializable, the whole object can be written out
 * and restored, so every field type added here must be serializable too.
 */
package com.zenreren.klgcourseware.entity.newKlg;

import java.io.Serializable;
import java.util.List;

public class KlgConfigBean implements Serializable {
    //基础版接口域名
    private String basePlateUrl;
    //用户id
    private String userID;
    //用户名称
    private String userName;
    //用户头像
    private String userPhoto;
    //认知阶段
    private int stage;
    /**
     * The int stage and stageString are set separately, and nothing here derives one from the
     * other.
     */
    private String stageString;
    //知识点名称
    private String klgName;
    //知识点编码
    private String klgCode;
    //知识点编码拼接string
    private String klgCodeStrings = "";
    //知识点集合
    private List<String> klgList;
    //任务ID
    private String taskID;

    //是否关闭基础训练
    private boolean isCloseBasicTrain;

    /**
     * Defaults to false, so basic training stays open unless setCloseBasicTrain(true) is called.
     */
    public boolean isCloseBasicTrain() {
        return isCloseBasicTrain;
    }

    public void setCloseBasicTrain(boolean closeBasicTrain) {
        isCloseBasicTrain = closeBasicTrain;
    }

    public String getBasePlateUrl() {
        return basePlateUrl;
    }

    public void setBasePlateUrl(String basePlateUrl) {
        this.basePlateUrl = basePlateUrl;
    }

    public String getKlgCode() {
        return klgCode;
    }

    public void setKlgCode(String klgCode) {
        this.klgCode = klgCode;
    }

    public String getKlgName() {
        return klgName;
    }

    public void setKlgName(String klgName) {
        this.klgName = klgName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getStageString() {
        return stageString;
    }

    public void setStageString(String stageString) {
        this.stageString = stageString;
    }

    /**
     * Returns an empty string, not null, until setKlgCodeStrings is called, because the field
     * starts empty.
     */
    public String getKlgCodeStrings() {
        return klgCodeStrings;
    }

    public void setKlgCodeStrings(String klgCodeStrings) {
        this.klgCodeStrings = klgCodeStrings;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
