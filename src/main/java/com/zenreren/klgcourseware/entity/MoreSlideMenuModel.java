/*
 * Describes one entry of a slide-out menu of training modules: name, tag, pass flag, score, time,
 * selected and recommended flags, ability type and an ignore-training flag. The flags are ints
 * rather than booleans. It is Parcelable so entries can cross Android component boundaries. Three
 * constructors build an empty entry, a name plus tag, and a name, tag and recommended flag.
 */
package com.zenreren.klgcourseware.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 高端操作-更多侧滑菜单-数据模型
 */

public class MoreSlideMenuModel implements Parcelable {
    private String moduleName;  // 模块名称
    private String moduleTag;   // 模块标签(标识)
    private int isPass;         // 是否已通过
    private float trainScore;    // 训练得分
    private long trainTime;    // 训练时间
    private int selected;       // 是否选中
    private int isRecomModule; // 是否是推荐模块
    private String AbilityType; //能力类型
    /**
     * Starts at 1, not 0, so a new entry has this flag set until setIgnoreTrain changes it; the
     * getter is named isIgnoreTrain but returns this int.
     */
    private int isIgnoreTrain = 1; //词形忽略训练

    public MoreSlideMenuModel() {
    }

    public MoreSlideMenuModel(String moduleName, String moduleTag) {
        this.moduleName = moduleName;
        this.moduleTag = moduleTag;
    }

    /**
     * isRecomModule comes from the third argument; the two-argument constructor leaves it at 0.
     */
    public MoreSlideMenuModel(String moduleName, String moduleTag, int isRecomModule) {
        this.moduleName = moduleName;
        this.moduleTag = moduleTag;
        this.isRecomModule = isRecomModule;
    }

    /**
     * Reads in the exact order writeToParcel writes: moduleName, moduleTag, isPass, selected,
     * isRecomModule, isIgnoreTrain; the parcel carries only these six fields.
     */
    protected MoreSlideMenuModel(Parcel in) {
        moduleName = in.readString();
        moduleTag = in.readString();
        isPass = in.readInt();
        selected = in.readInt();
        isRecomModule = in.readInt();
        isIgnoreTrain = in.readInt();
    }

    public static final Creator<MoreSlideMenuModel> CREATOR = new Creator<MoreSlideMenuModel>() {
        @Override
        public MoreSlideMenuModel createFromParcel(Parcel in) {
            return new MoreSlideMenuModel(in);
        }

        @Override
        public MoreSlideMenuModel[] newArray(int size) {
            return new MoreSlideMenuModel[size];
        }
    };

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleTag() {
        return moduleTag;
    }

    public void setModuleTag(String moduleTag) {
        this.moduleTag = moduleTag;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getIsRecomModule() {
        return isRecomModule;
    }

    public void setIsRecomModule(int isRecomModule) {
        this.isRecomModule = isRecomModule;
    }

    public float getTrainScore() {
        return trainScore;
    }

    public void setTrainScore(float trainScore) {
        this.trainScore = trainScore;
    }

    public long getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(long trainTime) {
        this.trainTime = trainTime;
    }

    public String getAbilityType() {
        return AbilityType;
    }

    public void setAbilityType(String abilityType) {
        AbilityType = abilityType;
    }

    public int isIgnoreTrain() {
        return isIgnoreTrain;
    }

    public void setIgnoreTrain(int ignoreTrain) {
        isIgnoreTrain = ignoreTrain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added to the parcel must be written here and read in the Parcel constructor at the
     * same position, or every later read gets shifted values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleName);
        dest.writeString(moduleTag);
        dest.writeInt(isPass);
        dest.writeInt(selected);
        dest.writeInt(isRecomModule);
        dest.writeInt(isIgnoreTrain);
    }
}
