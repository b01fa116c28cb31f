package com.zenreren.aikfc.base.utils

import android.os.Build

object ScreenUtils {

    /**
     * The device brand, e.g. "HUAWEI".
     */
    fun getBrand(): String = Build.BRAND
}
