/*
 * Configures a knowledge-card dialog: switches for collapsing the card and for showing the save,
 * custom and note buttons, the custom button's label, a system ID, a user type and the cards to
 * show. The class is Serializable, so the flags and strings survive serialization, but the card
 * list does not. The receiving side must set the list again through setKlgCommonBeanList or
 * setKlgCommon.
 */
package com.zenreren.klgcourseware.entity.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KlgCardDialogConfigBean implements Serializable {
    //是否可以收起卡片
    private boolean isRetractCard;
    //是否显示收藏按钮
    private boolean hasSave;
    //是否显示自定义按钮
    private boolean hasCustomBtn;
    //自定义按钮名字
    private String customBtnName;

    /**
     * Stays null until setKlgCommonBeanList or setKlgCommon assigns it. Not serialized, as
     * KlgCommonBean is only Parcelable.
     */
    private transient List<KlgCommonBean> klgCommonBeanList;

    //是否显示添加笔记按钮
    private boolean hasNote;

    private String systemID;
    private int userType;

    public KlgCardDialogConfigBean() {
    }

    /**
     * All flags start false, customBtnName and systemID start null, and only userType takes the
     * given value.
     */
    public KlgCardDialogConfigBean(int userType) {
        this.userType = userType;
    }

    public List<KlgCommonBean> getKlgCommonBeanList() {
        return klgCommonBeanList;
    }

    public void setKlgCommonBeanList(List<KlgCommonBean> klgCommonBeanList) {
        this.klgCommonBeanList = klgCommonBeanList;
    }

    /**
     * Replaces the list with a new one-element list. A null argument leaves the current list
     * untouched rather than clearing it.
     */
    public void setKlgCommon(KlgCommonBean klgCommonBean) {
        if (klgCommonBean != null) {
            List<KlgCommonBean> klgCommonBeans = new ArrayList<>();
            klgCommonBeans.add(klgCommonBean);
            this.klgCommonBeanList = klgCommonBeans;
        }
    }

    public boolean isHasSave() {
        return hasSave;
    }

    public void setHasSave(boolean hasSave) {
        this.hasSave = hasSave;
    }

    public boolean isRetractCard() {
        return isRetractCard;
    }

    public void setRetractCard(boolean retractCard) {
        isRetractCard = retractCard;
    }

    public boolean isHasCustomBtn() {
        return hasCustomBtn;
    }

    public void setHasCustomBtn(boolean hasCustomBtn) {
        this.hasCustomBtn = hasCustomBtn;
    }

    public boolean isHasNote() {
        return hasNote;
    }

    public void setHasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }

    public String getCustomBtnName() {
        return customBtnName;
    }

    public void setCustomBtnName(String customBtnName) {
        this.customBtnName = customBtnName;
    }

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
