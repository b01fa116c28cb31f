/*
 * Runs an action only once the storage permission group is granted. If the group is already
 * granted, the block runs at once. If it was permanently denied, a hint dialog leads the user to
 * the settings page. Otherwise a runtime request is made, and the block runs only if every
 * permission in the group is granted.
 */
package com.zenreren.aikfc.base.utils

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zenreren.cpbase.authentication.utils.DialogUtil

object PermissionsUtils {

    /**
     * 检测存储权限
     */
    fun checkStorePermission(context: Activity, block: () -> Unit) {
        if (XXPermissions.isGranted(context,Permission.Group.STORAGE)) {
            block()
        } else if (XXPermissions.isPermanentDenied(context,Permission.Group.STORAGE)) {
            //权限永久拒绝，则弹出dialog提示
            DialogUtil.showHintDialog(context,"您禁用了读写SD卡权限，该功能无法正常使用,请到权限设置中开启该权限"){
                it.dismiss()
                // The block is not run after returning from settings, so the caller must call this
                // method again.
                XXPermissions.startPermissionActivity(context,Permission.Group.STORAGE)
            }
        } else {
            //申请权限
            XXPermissions.with(context).permission(Permission.Group.STORAGE).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // With a partial grant, all is false and the block is skipped.
                    if (all){
                        block()
                    }
                }
                // The never flag is ignored here, so a permanent denial only shows the toast; the
                // settings dialog appears on the next call.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    ToastUtils.showLong("您拒绝了该权限，将导致该功能无法正常使用")
                }

            })
        }

    }
}
