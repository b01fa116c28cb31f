/*
 * Lets the user edit a personal signature of at most 30 characters and submit it together with the
 * user's other profile fields. The caller passes a profile bean to launch, which stores it in a
 * companion field. initData URL-decodes every field of that bean into private strings before
 * initView fills the editor. A text watcher trims overlong input and, through a handler, keeps the
 * counter label up to date. On Done, the whole profile is joined with "|" and sent through the
 * view model; on success the new signature is re-encoded into the shared bean and the screen
 * closes.
 */
package com.zenreren.znbkxx.personal

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.zenreren.znbkk.base.base.KBaseActivity
import com.zenreren.znbkk.base.bean.PersonalbasicInformationBean
import com.zenreren.znbkk.base.model.BaseDataJcptX
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.ButtonUtils
import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkk.base.widget.dialog.ImportantNoteDialog1
import com.zenreren.znbkk.base.widget.dialog.ImportantNoteDialog2
import com.zenreren.znbkxx.R

import kotlinx.android.synthetic.main.activity_personal_signature.*

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.net.URLDecoder
import java.net.URLEncoder

class PersonalSignatureActivity : KBaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Must be set by launch before the activity is created, because initData reads it. It
         * holds the caller's own bean, so the Sign update in submitSignatureOk is visible to the
         * caller.
         */
        lateinit var mPersonalbasicInformationBean: PersonalbasicInformationBean
        fun launch(activity: Activity, personalbasicInformationBean: PersonalbasicInformationBean) {
            val intent = Intent(activity, PersonalSignatureActivity::class.java)
            mPersonalbasicInformationBean = personalbasicInformationBean
            activity.startActivity(intent)
        }
    }

    private val mViewModel: MarkViewModel by viewModel()
    //头像路径
    private var photoPath = ""
    //姓名
    private var userName = ""
    //签名
    private var sign = ""
    //电话
    private var telephone = ""
    //邮箱
    private var email = ""
    //QQ
    private var qq = ""
    //微信
    private var weixin = ""
    //微博
    private var weibo = ""
    //人人
    private var renren = ""

    private val EDIT_OK = 1
    /**
     * Handles only EDIT_OK. It reads the editor's length when the message runs, so the label shows
     * the latest text; a length over 30 leaves the label unchanged.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (EDIT_OK == msg.what) {
                val charSequence = EdtSignature.text.length
                if (charSequence <= 30) {
                    TvWordCount.text = "$charSequence/30"
                }
            }
        }
    }
    /**
     * Posted 10 ms after each accepted edit, so the counter refresh runs after the edit has
     * settled.
     */
    private val mRunnable = Runnable { mHandler.sendEmptyMessage(EDIT_OK) }

    override fun initData() {
        // Each bean field arrives URL-encoded as UTF-8. Decoding here gives the plain text that is
        // shown and later re-sent, e.g. "a+b" becomes "a b".
        photoPath = URLDecoder.decode(mPersonalbasicInformationBean.PhotoPath, "UTF-8")
        userName = URLDecoder.decode(mPersonalbasicInformationBean.UserName, "UTF-8")
        sign = URLDecoder.decode(mPersonalbasicInformationBean.Sign, "UTF-8")
        telephone = URLDecoder.decode(mPersonalbasicInformationBean.Telephone, "UTF-8")
        email = URLDecoder.decode(mPersonalbasicInformationBean.Email, "UTF-8")
        qq = URLDecoder.decode(mPersonalbasicInformationBean.QQ, "UTF-8")
        weixin = URLDecoder.decode(mPersonalbasicInformationBean.Weixin, "UTF-8")
        weibo = URLDecoder.decode(mPersonalbasicInformationBean.Weibo, "UTF-8")
        renren = URLDecoder.decode(mPersonalbasicInformationBean.Renren, "UTF-8")
    }

    override fun setLayout(): Int = R.layout.activity_personal_signature

    override fun initView() {
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)

        ButtonUtils.addClickScale(TvDone)
        TvDone.setOnClickListener(this)

        // The counter starts from the existing signature, e.g. a 12-character signature shows
        // "12/30".
        EdtSignature.setText(sign)
        var charSequence = EdtSignature.text.length
        TvWordCount.text = "$charSequence/30"
        EdtSignature.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Typing or pasting up to 35 characters cuts the text to its first 30, moves the
                // cursor to the end and shows a warning. The setText call fires this watcher again
                // with 30 characters, which takes the else branch and updates the counter to
                // "30/30".
                if (s.toString().length > 30) {
                    EdtSignature.setText(s.toString().substring(0, 30))
                    EdtSignature.setSelection(30)
                    showLengthLimitDialog()
                } else {
                    mHandler.postDelayed(mRunnable, 10)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * 提交个性签名
     */
    private fun submitSignature() {
        // Nine fields in fixed order joined by "|". Only the signature comes from the editor; the
        // rest are the decoded values from initData, e.g. "p|name|hello|tel|mail|qq|wx|wb|rr".
        var mUserSet = photoPath + "|" + userName + "|" + EdtSignature?.text + "|" + telephone + "|" + email + "|" + qq + "|" + weixin + "|" + weibo + "|" + renren
        // doOnSubscribe shows the loading text before the request starts, and bindLifeCycle ties
        // the subscription to this activity.
        mViewModel.submitPersonalSetting(mUserSet)
                .doOnSubscribe { startLoad("正在更改签名") }
                .bindLifeCycle(this@PersonalSignatureActivity)
                .subscribe({ x: BaseDataJcptX ->
                    submitSignatureOk(x)
                }, { e: Throwable ->
                    submitSignatureFail(e)
                })
    }

    /**
     * An error equal to "0" is treated as success. Both branches wait 300 ms, show a status text
     * for 600 ms, then stop it. Only the success branch writes the new signature back, URL-encoded
     * to match the bean's other fields, and then finishes.
     */
    private fun submitSignatureOk(x: BaseDataJcptX) {
        if (x.error == "0") {
            Handler().postDelayed({
                startLoad("签名更改成功")
                Handler().postDelayed({
                    stopLoad()
                    mPersonalbasicInformationBean.Sign = URLEncoder.encode(EdtSignature.text.toString(), "UTF-8")
                    finish()
                }, 600)
            }, 300)
        } else {
            Handler().postDelayed({
                startLoad("签名更改失败")
                Handler().postDelayed({
                    stopLoad()
                }, 600)
            }, 300)
        }
    }

    /**
     * Network or parsing errors get the same delayed failure message as a non-zero error code, and
     * the screen stays open for another try.
     */
    private fun submitSignatureFail(e: Throwable) {
        Handler().postDelayed({
            startLoad("签名更改失败")
            Handler().postDelayed({
                stopLoad()
            }, 600)
        }, 300)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.zenreren.aikfc.R.id.IvBack -> finish()
            com.zenreren.aikfc.R.id.TvDone -> {
                // Compared with the decoded original, so an unchanged signature sends nothing.
                if (EdtSignature.text.toString() == sign) {
                    MyToast.showToast("个性签名没有修改")
                } else {
                    // Clearing the signature needs explicit confirmation; any other change is
                    // submitted at once.
                    if (EdtSignature.text.toString().isEmpty()) {
                        showClearSignatureDialog()
                    } else {
                        submitSignature()
                    }
                }
            }
        }
    }

    private fun showLengthLimitDialog() {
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
                    // Confirming submits an empty signature, giving "p|name||tel|..." in the
                    // joined string.
                    submitSignature()
                }
                .create()
                .show()
    }

}
