/*
 * Builds the delete confirmation on the two-button dialog: the builder collects the delete and
 * cancel listeners, and create passes them with fixed labels to the base builder, which fills a
 * new ListDelectDialog.
 */
package com.zenreren.aikfc.base.view

import android.content.Context
import android.content.DialogInterface
import com.zenreren.aikfc.base.dialog.OsDialogButtonTwo

/**
 * The "delete this item?" question of the note and favourite lists (the two-button dialog of the
 * app): delete or cancel; the listeners close it.
 */
class ListDelectDialog(context: Context) : OsDialogButtonTwo(context) {

    class Builder(private val context: Context) {
        private var delectListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnClickListener? = null

        fun setDelectButton(listener: DialogInterface.OnClickListener): Builder {
            delectListener = listener
            return this
        }

        fun setCancelButton(listener: DialogInterface.OnClickListener): Builder {
            cancelListener = listener
            return this
        }

        fun create(): ListDelectDialog {
            // A button left without a listener falls back to one that only dismisses, so with no
            // listeners set both buttons just close the dialog.
            return OsDialogButtonTwo.Builder(context)
                .setMessage("确定要删除吗？")
                .setBtnCancel("取消", cancelListener ?: DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setBtnEnsure("删除", delectListener ?: DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .create(ListDelectDialog(context)) as ListDelectDialog
        }
    }
}
