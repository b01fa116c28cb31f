/*
 * Opens three dialogs from an activity: a big image viewer for one path, a recommendation that
 * stays tied to a stored flag, and a question score-rate detail dialog. The image and score
 * dialogs are built and shown inside runOnUiThread, so callers on other threads can use them. The
 * recommendation dialog is built on the calling thread.
 */
package com.zenreren.znbkxx.testreview.aboutDialog

import com.zenreren.klgcourseware.utils.SharedPreferencesHelper

import androidx.appcompat.app.AppCompatActivity

object ShowDialogTools {

    /**
     * 显示图片dialog
     */
    fun showBigImageDialog(activity: AppCompatActivity, path: String) {
        activity.runOnUiThread {
            val mImageArray = ArrayList<String>()
            mImageArray.add(path)
            // The single path is wrapped in a one-element list, and index 0 is passed with it.
            val mImageDialog = DialogBigImage(activity, activity, mImageArray, 0)
            mImageDialog.show()
            // The listener is set after show(), and its close callback only dismisses the dialog.
            mImageDialog.setClickDialogListener(object : DialogBigImage.onClickDialogListener{
                override fun onClickClose() {
                    mImageDialog.dismiss()
                }
            })
        }
    }

    /**
     * 答案类型转换时若是第一次使用，显示推荐对话框
     */
    fun showChangeAnswerTypeRecommend(activity: AppCompatActivity) {
        val flg =
            SharedPreferencesHelper.getBoolean("FirstChangeAnswerType", true)
        if (flg) {
            val recommendDialog =
                DialogChangeAnswerTypeRecommend(
                    activity
                )
            recommendDialog.setClickDialogListener(object :
                DialogChangeAnswerTypeRecommend.OnClickRecommendListener {
                override fun onClickNeverRecommend() {
                    SharedPreferencesHelper.applyBoolean(
                        "FirstChangeAnswerType",
                        false
                    )
                }

                override fun onClickConfirmed() {
                    SharedPreferencesHelper.applyBoolean(
                        "FirstChangeAnswerType",
                        true
                    )
                }
            })
            recommendDialog.show()
        }
    }

    /**
     * 显示题得分率详情的dialog
     */
    fun showQuesScoreInofrDialog(activity: AppCompatActivity, quesSocreInfor: String) {
        activity.runOnUiThread {
            val dialog = DialogQuesScoreInfor(activity, quesSocreInfor)
            dialog.show()
        }
    }
}
