/*
 * Holds a user's region, school, class and assessment-status values parsed by Gson from JSON, with
 * each annotated property read from its capitalized key and EndTime and StartTime read by their
 * own names.
 */
package com.zenreren.aikfc.base.networkRequest.entity.login

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection rather than through this constructor, so a key absent from
 * the JSON leaves its field null despite the non-null types.
 */
data class UserAssInfo(
    //城市编码
    @SerializedName("CityID") val cityID:String,
    //县市编码
    @SerializedName("CountyID") val countyID:String,
    //教学班编码
    @SerializedName("CourseClassID") val courseClassID:String,
    //结束时间
    val EndTime:String,
    /**
     * 0	未评估
     * 1，已评估，已完成基础评估设置（创建评估、添加基础评估管理员）未配置任何题目，尚未开始答题
     * 2，已评估，已完成基础评估设置，已配置部分题目，正在进行答题（通过状态值的变化判断基础评估的进度）
     * 9，已评估，已完成基础评估
     * 3，未评估，已启用基础评估配置
     */
    @SerializedName("Flag") val flag:Int,
    //GlobalGrade
    @SerializedName("GlobalGrade") val globalGrade:String,
    @SerializedName("HTest") val hTest:String,
    //校内编码
    @SerializedName("InnerSchoolID") val innerSchoolID:String,
    //校内用户编码
    @SerializedName("InnerUserID") val innerUserID:String,
    //校外编码
    @SerializedName("OuterSchoolID") val outerSchoolID:String,
    //校外用户编码
    @SerializedName("OuterUserID") val outerUserID:String,
    //省份编码
    @SerializedName("ProvinceID") val provinceID:String,
    //开始时间
    val StartTime:String
)
