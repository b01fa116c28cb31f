package com.zenreren.aikfc.base

import android.os.Environment

object AppConstant {
    /**
     * Folder of the image disk cache.
     */
    @JvmField
    val PicCacheDir: String = Environment.getExternalStorageDirectory().absolutePath + "/zenreren/"
}
