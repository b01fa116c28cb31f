/*
 * Holds object-storage settings that Gson fills from JSON keys; annotated fields map PascalCase
 * keys onto camelCase names, while AppID, Region and SysID match their keys directly.
 */
package com.zenreren.aikfc.base.networkRequest.entity

import com.google.gson.annotations.SerializedName

data class OBSInfo(

    @SerializedName("AccessKeyID") val accessKeyID: String,

    val AppID: String,

    @SerializedName("BucketName") val bucketName: String,

    val Region: String,

    @SerializedName("SecretAccessKey") val secretAccessKey: String,

    @SerializedName("ServerNoBucket") val serverNoBucket: String,

    @SerializedName("ServerWithBucket") val serverWithBucket: String,

    val SysID: String,

    @SerializedName("SysOBSRelativePath") val sysOBSRelativePath: String

)
