/*
 * Shows a fixed expiry reminder through ExpiredHintDialog.Builder, with a green title and one
 * button whose listener just dismisses the dialog.
 */
package com.zenreren.znbkk.base.dialog

import android.content.Context
import android.graphics.Color

object DialogHelpUtils {

    fun showHintDialog(context: Context) {
        ExpiredHintDialog.Builder(context)
            .setMessage("使用期限已到，若要继续使用，请及时续费！")
            .setTitle("温馨提示")
            .setTitleColor(Color.parseColor("#00c566"))
            .setDoneButton("确定") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

}
