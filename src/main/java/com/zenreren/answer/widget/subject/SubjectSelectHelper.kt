/*
 * Bottom-sheet popup that shows a vertical list of selectable subjects, set up through the nested
 * Builder. The Builder collects the texts, the adapter with its data and a listener, and show()
 * builds the popup. In onCreate the popup binds those values to its views and wires the clicks. A
 * confirmation reports the adapter's currentSelect, either from the confirm text or, when the top
 * bar is hidden, straight from an item tap. Every close path ends in onDismiss, which forwards a
 * dismissal callback.
 */
package com.zenreren.answer.widget.subject

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellevia.easycamera.util.ScreenUtils
import com.zenreren.answer.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

class SubjectSelectHelper(private val builder: Builder) : BottomPopupView(builder.context) {


    override fun getImplLayoutId(): Int {
        return R.layout.ev_custom_bottom_multi_subject_select
    }

    override fun onCreate() {
        super.onCreate()
        val tvAdd = findViewById<TextView>(R.id.tv_add)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_select)
        val rlTop = findViewById<ViewGroup>(R.id.rl_top)

        // Hiding the top bar also hides the confirm and cancel texts, so selection becomes
        // tap-to-confirm.
        rlTop.visibility = if (builder.isShowTopOperate) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tvAdd.text = builder.confirm
        tvCancel.text = builder.cancle
        tvTitle.text = builder.title

        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        recyclerView.adapter = builder.adapter


        // Each tap first moves the highlight and redraws the list, so the confirmed value is the
        // tapped position.
        builder.adapter.setOnItemClickListener { adapter, view, position ->
            builder.adapter.setCurrentSelect1(position)
            // Without the top bar there is no confirm button, so a click confirms directly
            if (!builder.isShowTopOperate) {
                builder.iSelectEventListener?.onConfirm(builder.adapter.currentSelect)
                dismiss()
            }
        }

        tvAdd.setOnClickListener {
            // This reports the current highlight even if nothing was tapped, which is the
            // adapter's initial currentSelect (0 by default).
            builder.iSelectEventListener?.onConfirm(builder.adapter.currentSelect)
            dismiss()

        }

        tvCancel.setOnClickListener {
            // Cancelling fires onCancle, and the dismissal then fires onDimisss, so the listener
            // receives both.
            builder.iSelectEventListener?.onCancle()
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs for every close path, including an outside touch, after any confirm or cancel
        // callback.
        builder.iSelectEventListener?.onDimisss()
    }

    override fun getPopupHeight(): Int {
        // For example, a screen 2000 pixels high gives a sheet 700 pixels high.
        return (ScreenUtils.getScreenHeight(context) * 0.35f).toInt()
    }

    /**
     * The popup is destroyed on dismiss, so each showing needs a new instance.
     */
    fun showDialog(): BasePopupView {
        XPopup.Builder()
            .enableDrag(true)
            .moveUpToKeyboard(false)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(true)
            .asCustom(this)
            .show()
        return this
    }


    open class Builder(val context: Context) {
        var isShowTopOperate: Boolean = true
        var title: String = "筛选"
        var confirm: String = "确定"
        var cancle: String = "取消"
        var iSelectEventListener: ISelectSubjectListener<*>? = null
        /**
         * This must be set through adapter() before show(); otherwise onCreate throws on the
         * uninitialized property.
         */
        lateinit var adapter: SubjectSelectAdapter<*>
        lateinit var selectData: List<*>


        fun isShowTop(isShowTop: Boolean): Builder {
            isShowTopOperate = isShowTop
            return this
        }


        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun confirm(confirm: String): Builder {
            this.confirm = confirm

            return this
        }

        fun cancle(cancle: String): Builder {
            this.cancle = cancle

            return this
        }

        fun selectData(selectData: List<*>): Builder {
            this.selectData = selectData
            return this
        }


        /**
         * 通过adapter设置Data
         */
        fun <T> adapter(selectData: List<T>, adapter: SubjectSelectAdapter<T>): Builder {
            this.adapter = adapter
            this.selectData = selectData
            // addData appends, so calling adapter() twice with the same adapter duplicates the
            // rows.
            adapter.addData(selectData)
            return this
        }

        /**
         * This T is not tied to the adapter's T, because both are stored as star projections.
         */
        fun <T> listener(iSelectEventListener: ISelectSubjectListener<T>): Builder {
            this.iSelectEventListener = iSelectEventListener

            return this
        }

        fun show(): BasePopupView {
            return SubjectSelectHelper(this).showDialog()

        }


    }
}
