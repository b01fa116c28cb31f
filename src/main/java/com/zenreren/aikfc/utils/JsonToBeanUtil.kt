/*
 * Reads a text asset into a single string and parses it with Gson into a RegionBean. getRegionBean
 * depends on getJson, so any text that getJson returns after a read failure goes straight to Gson.
 */
package com.zenreren.aikfc.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenreren.aikfc.beans.RegionBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * @description:Json转Bean工具类
 */
object JsonToBeanUtil {


    /**
     * 根据文件名获取文件内容
     */
    fun getJson(fileName: String?, context: Context): String {
        // Lines are appended without separators, so the asset's line breaks are dropped. JSON
        // still parses, because line breaks in valid JSON only sit between tokens.
        val stringBuilder = StringBuilder()
        //获得assets资源管理器
        val assetManager = context.assets
        // An IOException from open or readLine is printed and swallowed. The caller then receives
        // whatever text was read before the error, which is an empty string if the open failed.
        try {
            //使用IO流读取json文件内容
            val bufferedReader = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            )
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }


    /**
     * 根据文件名获取文件内容转化成RegionBean
     */
    fun getRegionBean(fileName: String?, context: Context): RegionBean {
        val json = getJson(fileName, context)
        // The anonymous TypeToken subclass carries RegionBean's type to Gson at runtime.
        val type = object : TypeToken<RegionBean?>() {}.type
        return Gson().fromJson<RegionBean>(json, type)
    }


}
