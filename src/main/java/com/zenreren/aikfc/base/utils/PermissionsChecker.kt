/*
 * Checks runtime permissions against the application context and can request the location-related
 * set from an activity. lacksPermissions walks the given names and reports true as soon as one is
 * denied. main builds a checker for the activity and requests permsLocation only when something is
 * missing.
 */
package com.zenreren.aikfc.base.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionsChecker constructor(context: Context) {
    private val mContext: Context
    private var mPermissionsChecker: PermissionsChecker? = null
    /**
     * Request code passed to requestPermissions and handed back in the activity's
     * onRequestPermissionsResult.
     */
    private val RESULT_CODE_LOCATION = 1

    //申请权限
    var permsLocation = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    // 判断权限集合
    fun lacksPermissions(vararg permissions: String): Boolean {
        // An empty argument list finds nothing missing and returns false.
        for (permission in permissions) {
            if (lacksPermission(permission)) {
                return true
            }
        }
        return false
    }

    // 判断是否缺少权限
    private fun lacksPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            mContext,
            permission
        ) == PackageManager.PERMISSION_DENIED
    }

    private fun main(activity: Activity) {
        mPermissionsChecker =
            PermissionsChecker(activity)
        if (mPermissionsChecker!!.lacksPermissions(*permsLocation)) {
            //权限还未授权，进行授权
            //注意：方法是从activity基类中来的，所以一定要在activity中写这个方法，才能回调到onRequestPermissionsResult方法里
            ActivityCompat.requestPermissions(
                activity,
                permsLocation,
                RESULT_CODE_LOCATION
            )
        }
    }

    init {
        // Keeps the application context rather than the caller's, so the checker does not hold an
        // activity.
        mContext = context.applicationContext
    }
}
