package com.zenreren.aikfc.base.networkRequest.entity

/**
 * Generated toString includes SecretAccessKey, so logging an instance exposes it.
 */
data class OBSInfo(

    val AccessKeyID: String,

    val AppID: String,

    val BucketName: String,

    val Region: String,

    val SecretAccessKey: String,

    val ServerNoBucket: String,

    val ServerWithBucket: String,

    val SysID: String,

    val SysOBSRelativePath: String

)
