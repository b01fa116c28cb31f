/*
 * Lets the user edit a profile signature of up to 30 characters and submit it together with the
 * other profile fields. initData either reuses the bean stored in the companion by launch or
 * fetches one through MarkViewModel. getDataAndShow then URL-decodes every field into the
 * activity's strings and fills the editor. While typing, a TextWatcher trims input past 30
 * characters and refreshes the counter through mHandler. TvDone leads to submitSignature, either
 * directly or after the user confirms an empty signature, and on success the shared bean's Sign is
 * updated for later launches.
 */
package com.zenreren.aikfc.personal

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.bean.PersonalbasicInformationBean
import com.zenreren.aikfc.base.model.BaseDataJcptX
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.base.utils.isNull
import com.zenreren.aikfc.base.widget.dialog.ImportantNoteDialog1
import com.zenreren.aikfc.base.widget.dialog.ImportantNoteDialog2

import java.net.URLDecoder
import java.net.URLEncoder

import kotlinx.android.synthetic.main.activity_personal_signature.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalSignatureActivity : KBaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Shared by every instance. launch only overwrites it with a non-null bean, so a null
         * argument keeps whatever an earlier launch or fetch stored.
         */
        var mPersonalbasicInformationBean: PersonalbasicInformationBean? = null

        fun launch(activity: Activity, personalbasicInformationBean: PersonalbasicInformationBean?) {

            activity.startActivity(Intent(activity, PersonalSignatureActivity::class.java).apply {
                // The bean goes into the companion field, not into the Intent extras, so the apply
                // block adds nothing to the Intent.
                personalbasicInformationBean?.let { mPersonalbasicInformationBean = it }
            })
            activity.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }
    }

    private val mViewModel by viewModel<MarkViewModel>()

    /**
     * Decoded copies of the profile fields. submitSignature resends them unchanged alongside the
     * edited signature.
     */
    private var photoPath = ""
    private var userName = ""
    private var sign = ""
    private var telephone = ""
    private var email = ""
    private var qq = ""
    private var weixin = ""
    private var weibo = ""
    private var renren = ""

    override fun initData() {
        // A null bean triggers a network fetch behind a loading view; otherwise the stored bean is
        // shown at once.
        if (mPersonalbasicInformationBean.isNull()) {
            mViewModel.getPersonalBasicInformation()
                .doOnSubscribe { startLoadNoMessage() }
                .bindLifeCycle(this)
                .subscribe({ initDataResult(it) }, {
                    MyToast.showToast("数据获取出错")
                    stopLoadNoMessage()
                })
        } else {
            getDataAndShow()
        }
    }

    private fun initDataResult(it: BaseDataJcptX<*>) {

        // Only error "0" counts as success, and the loading view is stopped on both branches.
        if (it.error == "0") {
            mPersonalbasicInformationBean = it.data as PersonalbasicInformationBean?

            getDataAndShow()
        } else {
            MyToast.showToast("数据获取出错")
        }

        stopLoadNoMessage()
    }

    private fun getDataAndShow() {

        // The bean holds each field URL-encoded, so a stored "a+b" becomes "a b" here.
        photoPath = URLDecoder.decode(mPersonalbasicInformationBean?.PhotoPath, "UTF-8")
        userName = URLDecoder.decode(mPersonalbasicInformationBean?.UserName, "UTF-8")
        sign = URLDecoder.decode(mPersonalbasicInformationBean?.Sign, "UTF-8")
        telephone = URLDecoder.decode(mPersonalbasicInformationBean?.Telephone, "UTF-8")
        email = URLDecoder.decode(mPersonalbasicInformationBean?.Email, "UTF-8")
        qq = URLDecoder.decode(mPersonalbasicInformationBean?.QQ, "UTF-8")
        weixin = URLDecoder.decode(mPersonalbasicInformationBean?.Weixin, "UTF-8")
        weibo = URLDecoder.decode(mPersonalbasicInformationBean?.Weibo, "UTF-8")
        renren = URLDecoder.decode(mPersonalbasicInformationBean?.Renren, "UTF-8")

        // sign keeps the original decoded signature, which onClick compares with the editor to
        // detect an unchanged submit.
        EdtSignature.setText(sign)
        val length = EdtSignature.text.length
        // For example, a 12-character signature shows "12/30".
        TvWordCount.text = "$length/30"
    }

    override fun initView() {
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)

        ButtonUtils.addClickScale(TvDone)
        TvDone.setOnClickListener(this)

        EdtSignature.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val temp = editable.toString()

                // With 35 pasted characters, the first 30 are kept, the cursor moves to the end
                // and a dialog warns. setText re-enters this callback with 30 characters, which
                // then takes the else branch.
                if (temp.length > 30) {
                    EdtSignature.setText(editable.toString().substring(0, 30))
                    EdtSignature.setSelection(30)

                    showLengthLimitDialog()
                } else {
                    // The counter is updated 10 ms later instead of inline: mRunnable sends
                    // EDIT_OK to mHandler, which reads the editor's length at delivery time.
                    mHandler.postDelayed(mRunnable, 10)
                }
            }
        })
    }

    private val EDIT_OK = 1
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so
     * handleMessage can touch views.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (EDIT_OK == msg.what) {
                val length = EdtSignature.text.length
                if (length <= 30) {
                    TvWordCount.text = "$length/30"
                }
            }
        }
    }
    private val mRunnable = Runnable { mHandler.sendEmptyMessage(EDIT_OK) }

    override fun setLayout(): Int {
        return R.layout.activity_personal_signature
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.zenreren.aikfc.base.R.id.IvBack -> {
                finish()
            }
            R.id.TvDone -> {
                // Unchanged text only shows a toast; nothing is submitted.
                if (EdtSignature.text.toString() == sign) {
                    MyToast.showToast("个性签名没有修改")
                    return
                }
                val temp = EdtSignature.text.toString()
                // An empty signature is only submitted after the user confirms clearing it in
                // showClearSignatureDialog.
                if (temp == null || temp.isEmpty()) {
                    showClearSignatureDialog()
                    return
                }

                submitSignature()
            }
        }
    }

    private fun submitSignature() {
        // All profile fields are sent together as one '|'-separated string
        val info =
            "$photoPath|$userName|${EdtSignature.text}|$telephone|$email|$qq|$weixin|$weibo|$renren"
        // The loading view starts on subscription, and bindLifeCycle ties the request to this
        // activity.
        mViewModel.submitPersonalSetting(info)
            .doOnSubscribe { startLoad("正在更改签名") }
            .bindLifeCycle(this)
            .subscribe({
                if (it.error == "0") {
                    // On success, after 300 ms a success message shows for 600 ms. Then the shared
                    // bean's Sign is stored URL-encoded, matching how getDataAndShow reads it, and
                    // the activity finishes.
                    Handler().postDelayed({
                        startLoad("签名更改成功")
                        Handler().postDelayed({
                            stopLoad()
                            mPersonalbasicInformationBean?.Sign = URLEncoder.encode(EdtSignature.text.toString(), "UTF-8")
                            finish()
                        }, 600)
                    }, 300)
                } else {
                    // A server error follows the same timing with a failure message but leaves the
                    // activity open for further edits.
                    Handler().postDelayed({
                        startLoad("签名更改失败")
                        Handler().postDelayed({
                            stopLoad()
                        }, 600)
                    }, 300)
                }

            }, {
                // A request failure is handled like a server error.
                Handler().postDelayed({
                    startLoad("签名更改失败")
                    Handler().postDelayed({
                        stopLoad()
                    }, 600)
                }, 300)
            })
    }

    private fun showLengthLimitDialog() {
        // Informational only, because afterTextChanged has already trimmed the text.
        ImportantNoteDialog1.Builder(this)
            .setMessage("您已经输入30个字！")
            .setEnsureButton("确定") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun showClearSignatureDialog() {
        ImportantNoteDialog2.Builder(this)
            .setMessage("您当前已删除了签名，请确认是否要清除？")
            .setCancleButton("继续编辑") { dialog, _ ->
                dialog.dismiss()
            }
            .setEnsureButton("清除签名") { dialog, _ ->
                dialog.dismiss()
                // Confirming submits the empty signature; the cancel button just dismisses and
                // leaves the editor empty.
                submitSignature()
            }
            .create()
            .show()
    }
}
