/*
 * Reads a text file from the app's assets and parses it into a RegionBean with Gson. getRegionBean
 * first gets the raw text from getJson, then deserializes it using a TypeToken.
 */
package com.zenreren.login.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenreren.aikfc.base.bean.RegionBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object JsonToBeanUtil {
    /**
     * A null fileName throws at the !! call, because only IOException is caught.
     */
    fun getJson(fileName: String?, context: Context): String {
        val stringBuilder = StringBuilder()
        val assetManager = context.assets
        try {
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            )
            var line: String?
            while (bf.readLine().also { line = it } != null) {
                // Lines are joined with no separator, so line breaks are dropped. JSON does not
                // need them.
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            // A missing or unreadable asset is only logged. The method then returns whatever was
            // read so far, which may be an empty string.
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    fun getRegionBean(fileName: String?, context: Context): RegionBean {
        val gson = Gson()
        return gson.fromJson(
            getJson(fileName, context),
            object : TypeToken<RegionBean?>() {}.type
        )

    }
}
