/*
 * Carries an access key pair, app and system IDs, bucket, region, server addresses and a relative
 * path, all as non-null strings.
 */
package com.zenreren.aikfc.base.networkRequest.entity

data class CoursewareOBS(
    //访问密钥id
    val AccessKeyID: String,
    //appid
    val AppID: String,
    //目录名称
    val BucketName: String,
    val Region: String,
    //访问密钥的密码
    val SecretAccessKey: String,
    val ServerNoBucket: String,
    //带桶名的服务器地址
    val ServerWithBucket: String,
    val SysID: String,
    //系统下的目录名
    val SysOBSRelativePath: String
)
