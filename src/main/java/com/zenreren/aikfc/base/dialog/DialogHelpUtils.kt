/*
 * Groups the app's common prompts, built with the OsDialogButtonOne and OsDialogButtonTwo
 * builders, and shows the big-image and score dialogs on the UI thread. The answer-mode and export
 * prompts read a flag through SPUtils with true as the default. Cancel writes false so the prompt
 * stops appearing, and ensure writes true. Callers get results through the listener they pass in:
 * left and right for submit, onShowLoading for export.
 */
package com.zenreren.aikfc.base.dialog

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.utils.SPUtils

/**
 * @description 提供各种通用Dialog统一处理的事件回调
 */
object DialogHelpUtils {

    private var clickDialogListener: OnClickDialogListener? = null
    private var showLoadingListener: OnShowLoadingListener? = null

    /**
     * 使用期限提醒
     */
    fun showHintDialog(context: Context) {
        // Only one button is offered, and it just dismisses the dialog.
        OsDialogButtonOne.Builder(context)
            .setLogo(true, R.mipmap.os_icon_dialog_mark_orange)
            .setTitle(true, "温馨提示")
            .setMessage("使用期限已到，若要继续使用，请及时续费！")
            .setBtnEnsure("确定") { di, _ -> di.dismiss() }
            .create()
            .show()
    }

    /**
     * 显示大图Dialog dialogBigImage
     */
    fun showBigImageDialog(activity: AppCompatActivity, path: String) {
        // Posting to the UI thread lets callers on background threads open the dialog.
        activity.runOnUiThread {
            // A one-element list at index 0 shows a single image labeled "1/1".
            val dialogBigImage = DialogBigImage(activity, activity, arrayListOf(path), 0).apply {
                show()
            }
            // The listener is set after show(), which has already wired the close button. The
            // click handler reads the field at click time, so setting it late still takes effect.
            dialogBigImage.setClickDialogListener(object : DialogBigImage.onClickDialogListener { //关闭
                override fun onClickClose() {
                    dialogBigImage.dismiss()
                }

            })
        }
    }



    //答案转换建议
    fun showChangeAnswerTypeRecommend(context: Context) {
        val isFirstChangeAnswerType = SPUtils.get("isFirstChangeAnswerType", true) as Boolean
        if (isFirstChangeAnswerType) {
            // "Don't remind again" writes false, so the prompt stops; "OK" writes true, so it
            // appears on the next mode switch.
            OsDialogButtonTwo.Builder(context)
                .setLogo(true, R.mipmap.os_icon_dialog_mark_orange)
                .setTitle(true, "温馨提示")
                .setMessage("您切换了作答模式,保存或提交试卷时将只保留当前作答模式的内容!")
                .setBtnCancel("不再提醒") { d, _ ->
                    SPUtils.put("isFirstChangeAnswerType", false)
                    d.dismiss()
                }
                .setBtnEnsure("确定") { d, _ ->
                    SPUtils.put("isFirstChangeAnswerType", true)
                    d.dismiss()
                }
                .create()
                .show()
        }
    }

    //提交部分试卷
    fun showSubmitDialog(context: Context, clickDialogListener: OnClickDialogListener) {
        OsDialogButtonTwo.Builder(context)
            .setLogo(true, R.mipmap.os_icon_dialog_mark_blue)
            .setTitle(true, "温馨提示")
            .setMessage("还有试题未作答，是否继续提交？")
            .setBtnCancel("取消") { dialog: DialogInterface, _ ->
                dialog.dismiss()
                // Each button dismisses first, then reports left for cancel or right for submit.
                clickDialogListener.onClickLeft()
            }
            .setBtnEnsure("提交") { dialog: DialogInterface, _ ->
                dialog.dismiss()
                clickDialogListener.onClickRight()
            }
            .create()
            .show()
    }

    //导出Zip包体提醒
    fun showExportZipDialog(context: Context, showLoadingListener: OnShowLoadingListener) {
        // onShowLoading runs once on every path: after either button, or at once when the prompt
        // is turned off.
        val isFirstExportZip = SPUtils.get("isFirstExportZip", true) as Boolean
        if (isFirstExportZip) {
            OsDialogButtonTwo.Builder(context)
                .setLogo(true, R.mipmap.os_icon_dialog_mark_orange)
                .setTitle(true, "温馨提示")
                .setMessage("使用第三方App导出时，可能会由于文件大小的限制导致导出失败!")
                .setBtnCancel("不再提示") { d, _ ->
                    SPUtils.put("isFirstExportZip", false)
                    d.dismiss()
                    showLoadingListener.onShowLoading()
                }
                .setBtnEnsure("确认") { d, _ ->
                    SPUtils.put("isFirstExportZip", true)
                    d.dismiss()
                    showLoadingListener.onShowLoading()
                }
                .create()
                .show()
        } else {
            showLoadingListener.onShowLoading()
        }
    }

    /**
     * 显示得分信息Dialog
     */
    fun showQuesScoreInofrDialog(activity: AppCompatActivity, quesSocreInfor: String) {
        // Posted to the UI thread for the same reason as showBigImageDialog.
        activity.runOnUiThread {
            DialogQuesScoreInfor(activity, quesSocreInfor).show()
        }
    }

    /**
     * Replaces any listener stored earlier; passing null clears it.
     */
    fun setClickDialogListener(mClickDialogListener: OnClickDialogListener?) {
        clickDialogListener = mClickDialogListener
    }

    fun setShowLoadingListener(mShowLoadingListener: OnShowLoadingListener?) {
        showLoadingListener = mShowLoadingListener
    }

    /**
     * In showSubmitDialog, left stands for the cancel button and right for the submit button.
     */
    interface OnClickDialogListener {
        fun onClickLeft()
        fun onClickRight()
    }

    /**
     * showExportZipDialog calls this once the export prompt has been answered or skipped.
     */
    interface OnShowLoadingListener {
        fun onShowLoading()
    }
}
