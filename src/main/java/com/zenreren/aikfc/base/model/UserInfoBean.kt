/*
 * Holds app-wide user, school, region and storage settings as static state in one companion
 * object, so every caller in the process shares a single copy. Most string properties keep an
 * in-memory backing field, and while that field is empty they read the same setting from MKUtils
 * under a fixed key. A value saved there can therefore be read after a restart without being
 * assigned again. The setters are the default ones and write only to memory, so saving a value is
 * up to whoever calls MKUtils.
 */
package com.zenreren.aikfc.base.model

import android.graphics.Bitmap
import com.zenreren.aikfc.base.utils.MKUtils

class UserInfoBean {
    companion object {
        var assInforFlag = 0

        @JvmField
        var AUDIO_FINISH = false

        //1小初高 2大专  3本科
        @JvmField
        var Term = 0

        @JvmField
        var isOffline = false

        var isUniversity = false

        /**
         * Nullable and kept only in memory with no stored fallback, so it reads as null after a
         * restart until something assigns it again.
         */
        var photoBitmap: Bitmap? = null

        // Getters below fall back to the persisted value when the in-memory one is empty
        var TID: String = ""
            get() {
                // Example: if TID has not been assigned in this process, the field is "" and the
                // read returns MKUtils.decodeString("TID"), or "" when that gives null. After TID
                // = "42", reads return "42" and MKUtils is not consulted.
                return if (field.isEmpty()) {
                    MKUtils.decodeString("TID") ?: ""
                } else {
                    // Assigning "" does not clear the property, because the next read falls back
                    // to the stored value again.
                    field
                }
            }

        @JvmField
        var Key: String = ""

        @JvmField
        var SubjectID = "C" //科目编号（多个科目以逗号隔开）
        /**
         * The stored key is GlobalGrade, capitalised unlike the property. Only the key string
         * matters for the lookup.
         */
        var globalGrade: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("GlobalGrade") ?: ""
                } else {
                    field
                }
            }

        /**
         * This is a stored path string, separate from photoBitmap, so the path can come back from
         * storage even when the bitmap is null.
         */
        var photoPath: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("PhotoPath") ?: ""
                } else {
                    field
                }
            }

        var courseClassID: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("CourseClassID") ?: ""
                } else {
                    field
                }
            }

        var CourseClassName: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("CourseClassName") ?: ""
                } else {
                    field
                }
            }

        var stageNo: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("StageNo") ?: ""
                } else {
                    field
                }
            }

        var schoolID: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("SchoolID") ?: ""
                } else {
                    field
                }
            }

        var baseAdress: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("BaseAdress") ?: ""
                } else {
                    field
                }
            }

        /**
         * 以下ResourceHttpAddr为后台返回的实际地址
         */
        var ResourceHttpAddr: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("ResourceHttpAddr") ?: ""
                } else {
                    field
                }
            }

        var knowledgePointHttpAddr: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("knowledgePointHttpAddr") ?: ""
                } else {
                    field
                }
            }


        /**
         * 以下AccessKeyID相关参数，为内网转发地址
         */
        var accessKeyID: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("AccessKeyID") ?: ""
                } else {
                    field
                }
            }

        var secretAccessKey: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("SecretAccessKey") ?: ""
                } else {
                    field
                }
            }

        /**
         * These getters hand the empty-field check to MKUtils.getFromMk, passing the backing field
         * and the key, and return whatever that helper gives. Nothing here writes the key back to
         * storage.
         */
        var bucketName: String = ""
            get() = MKUtils.getFromMk(field, "BucketName")

        var serverNoBucket: String = ""
            get() = MKUtils.getFromMk(field, "ServerNoBucket")


        var serverWithBucket: String = ""
            get() = MKUtils.getFromMk(field, "ServerWithBucket")

        var sysOBSRelativePath: String = ""
            get() = MKUtils.getFromMk(field, "SysOBSRelativePath")

        var coursewareMediaUrl: String = ""
            get() = MKUtils.getFromMk(field, "CoursewareMediaUrl")


        /**
         * The _1v1 group and the _CNT group below repeat the seven storage settings of the
         * unsuffixed group under keys with matching suffixes, each read through getFromMk.
         */
        var accessKeyID_1v1: String = ""
            get() = MKUtils.getFromMk(field, "AccessKeyID_1v1")

        var secretAccessKey_1v1: String = ""
            get() = MKUtils.getFromMk(field, "SecretAccessKey_1v1")

        var bucketName_1v1: String = ""
            get() = MKUtils.getFromMk(field, "BucketName_1v1")

        var serverNoBucket_1v1: String = ""
            get() = MKUtils.getFromMk(field, "ServerNoBucket_1v1")


        var serverWithBucket_1v1: String = ""
            get() = MKUtils.getFromMk(field, "ServerWithBucket_1v1")

        var sysOBSRelativePath_1v1: String = ""
            get() = MKUtils.getFromMk(field, "SysOBSRelativePath_1v1")

        var coursewareMediaUrl_1v1: String = ""
            get() = MKUtils.getFromMk(field, "CoursewareMediaUrl_1v1")

        var accessKeyID_CNT: String = ""
            get() = MKUtils.getFromMk(field, "AccessKeyID_CNT")

        var secretAccessKey_CNT: String = ""
            get() = MKUtils.getFromMk(field, "SecretAccessKey_CNT")

        var bucketName_CNT: String = ""
            get() = MKUtils.getFromMk(field, "BucketName_CNT")

        var serverNoBucket_CNT: String = ""
            get() = MKUtils.getFromMk(field, "ServerNoBucket_CNT")


        var serverWithBucket_CNT: String = ""
            get() = MKUtils.getFromMk(field, "ServerWithBucket_CNT")

        var sysOBSRelativePath_CNT: String = ""
            get() = MKUtils.getFromMk(field, "SysOBSRelativePath_CNT")

        var coursewareMediaUrl_CNT: String = ""
            get() = MKUtils.getFromMk(field, "CoursewareMediaUrl_CNT")

        @JvmField
        var OBSFlag = 1 //默认为1公有云

        @JvmField
        var Region: String = "" //数字中国对应城市的一个标识，如北京区域为cn-north-4

        @JvmField
        var APPID: String = ""

        var zsdArea = "C"

        @JvmField
        var NetState = -1

        @JvmField
        var IsOBS = true

        @JvmField
        var ProvinceID: String = "" //省ID

        @JvmField
        var CityID: String = "" //市ID

        @JvmField
        var MNT_CURRENT: String = ""

        /**
         * Reads the key TOKEN, in upper case unlike the property name. An empty in-memory token
         * always defers to the stored one.
         */
        var token: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("TOKEN") ?: ""
                } else {
                    field
                }
            }

        /**
         * The fallback key is UserID. This is separate from os_InnerUserID, which has no stored
         * fallback.
         */
        var userID: String = ""
            get() {
                return if (field.isEmpty()) {
                    MKUtils.decodeString("UserID") ?: ""
                } else {
                    field
                }
            }

        /**
         * CountyID joins ProvinceID and CityID as a plain in-memory field with no stored fallback,
         * so it is empty after a restart until assigned again.
         */
        @JvmField
        var CountyID: String = "" //区县ID

        @JvmField
        var HTest: String = ""

        @JvmField
        var os_InnerUserID: String = ""

        @JvmField
        var OuterUserIDName: String = ""

        @JvmField
        var SysId: String = "101"

        @JvmField
        var SchoolName: String = ""

        /**
         * The type is String, so the codes in the trailing comment have to be compared as text
         * such as "0", not as Int values.
         */
        @JvmField
        var UserType: String = ""//用户类型 0学生, 1教师, 2家长, 3管理员

        @JvmField
        var AuthorizationCode: String = ""

        @JvmField
        var InvitationID: String = ""

        @JvmField
        var MemberStartTime: String = ""//会员起始时间

        @JvmField
        var MemberEndTime: String = ""//会员结束时间

        /**
         * This is an Int, unlike the other membership fields, which are strings. It keeps -1 until
         * assigned.
         */
        @JvmField
        var MemberFlag: Int = -1//会员标识 只有值为2代表延期用户   默认为-1
    }
}
