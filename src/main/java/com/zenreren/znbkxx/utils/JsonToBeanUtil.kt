/*
 * Loads a JSON text file from the app's assets and turns it into a RegionBean with Gson;
 * getRegionBean calls getJson first, then parses the joined text.
 */
package com.zenreren.znbkxx.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenreren.znbkxx.beans.RegionBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object JsonToBeanUtil {
    fun getJson(fileName: String?, context: Context): String {
        val stringBuilder = StringBuilder()
        //获得assets资源管理器
        val assetManager = context.assets
        try {
            //使用IO流读取json文件内容
            val bufferedReader = BufferedReader(InputStreamReader(assetManager.open(fileName!!)))
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            // On a read failure the text read so far, possibly empty, is returned.
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    fun getRegionBean(fileName: String?, context: Context): RegionBean {
        val json = getJson(fileName, context)
        val listType = object : TypeToken<RegionBean?>() {}.type
        return Gson().fromJson(json, listType)
    }

}
