/*
 * Lets the user delete their account by typing a password twice, confirming in a dialog, and
 * calling deleteUserMapp on the view model. A Handler debounces typing in either field, so the
 * cancel button's alpha shows whether both fields have text. The alpha only changes the look:
 * onClick opens the dialog at any alpha. When deletion succeeds, logOut runs after a short delay,
 * clears the stored credentials and sends the user to the login screen.
 */
package com.zenreren.aikfc.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.AppManager
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.net.navigateTo
import com.zenreren.aikfc.base.networkRequest.entity.login.TokenResultBean
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.MKUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.base.widget.dialog.ImportantNoteDialog2
import com.zenreren.login.activity.LoginActivity

import kotlinx.android.synthetic.main.activity_personal_cancel_account.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

class PersonalCancelAccountActivity : KBaseActivity(), View.OnClickListener {

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, PersonalCancelAccountActivity::class.java))
        }
    }

    /**
     * Koin resolves it the first time it is used, with no synchronization.
     */
    private val mViewModel: MarkViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<MarkViewModel>()
    }

    /**
     * This message code is sent by mRunnable and checked in handleMessage, so both must use the
     * same value.
     */
    private val EDIT_OK = 1
    /**
     * Built with the looper of the thread that creates the activity, which is the UI thread, so
     * handleMessage can change views.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (EDIT_OK == msg.what) {
                // Full alpha only when both fields are non-empty; text in just the first field
                // leaves the button at 0.5.
                if (EdtInputPasswordF.text.toString().isNotEmpty() && EdtInputPasswordS.text.toString().isNotEmpty())
                    TvCancelAccount.alpha = 1f
                else TvCancelAccount.alpha = 0.5f
            }
        }
    }
    private val mRunnable = Runnable {
        mHandler.sendEmptyMessage(EDIT_OK)
    }

    override fun initView() {
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        ButtonUtils.addClickScale(TvCancelAccount)
        TvCancelAccount.setOnClickListener(this)
        EdtInputPasswordF.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Removing the pending runnable before posting it again restarts the 200 ms
                    // wait, so a burst of keystrokes gives one alpha update 200 ms after the last
                    // key.
                    mHandler.removeCallbacks(mRunnable)
                    mHandler.postDelayed(mRunnable, 200)
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            }
        )

        EdtInputPasswordS.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Both fields share mRunnable, so typing in either one restarts the same
                    // timer.
                    mHandler.removeCallbacks(mRunnable)
                    mHandler.postDelayed(mRunnable, 200)
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            }
        )
    }

    /**
     * Sends the request only when the two entries match exactly; the text of the first field is
     * what gets sent.
     */
    private fun deleteUserMapp() {
        if (EdtInputPasswordF.text.toString() == EdtInputPasswordS.text.toString()) {
            // doOnSubscribe shows the loading text as soon as the request is subscribed.
            mViewModel.deleteUserMapp(EdtInputPasswordF.text.toString()).doOnSubscribe {
                startLoad("正在注销账号")
            }.bindLifeCycle(this).subscribe({
                // Code 1 is the only success; any other code shows the failure text, hides it
                // after 600 ms and does not log out.
                if (it.code == 1) {
                    startLoad("注销成功")
                    // The success text stays up for 600 ms, then stopLoad runs and logOut starts.
                    Handler().postDelayed(
                        {
                            stopLoad()
                            logOut()
                        },
                        600
                    )
                } else {
                    startLoad("注销失败")
                    Handler().postDelayed(
                        {
                            stopLoad()
                        },
                        600
                    )
                }
            },
                {
                    // A thrown error takes the same path as a response code other than 1.
                    startLoad("注销失败")
                    Handler().postDelayed(
                        {
                            stopLoad()
                        },
                        600
                    )
                })
        } else {
            // When the entries do not match, only a toast is shown and no request is made.
            MyToast.showToast("密码输入不一致")
        }
    }

    /**
     * 提示框
     */
    private fun showCancelAccountDialog() {
        // A confirmation step, so that deleting the account needs an explicit second tap.
        val builder = ImportantNoteDialog2.Builder(this)
                .setMessage("账号注销后，您将无法使用该账号登录，请谨慎操作。您确定要注销该账号吗?")
                .setCancleButton("取消") { dialog, _ -> dialog.dismiss() }
                .setEnsureButton(
                        "确定"
                ) { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is dismissed before deletion starts, so the loading view takes
                    // its place.
                    deleteUserMapp()
                }
        val ensureDialog = builder.create()
        ensureDialog.show()
    }

    override fun initData() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_personal_cancel_account
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> finish()
            R.id.TvCancelAccount -> {
                showCancelAccountDialog()
            }
        }
    }

    /**
     * Runs only after deletion has succeeded, and ends the session on this device.
     */
    private fun logOut() {
        mViewModel.logOut().doOnSuccess {
        }
            .bindLifeCycle(this)
            .subscribe({
                // it.data is cast to TokenResultBean; if result is false, the response's error is
                // shown and nothing is cleared.
                if ((it.data as TokenResultBean).result) {
                    // All open activities are finished, and login opens with LoginWay set to 1.
                    // Then the in-memory token and photo path are emptied, along with the stored
                    // TOKEN, PassWord and PhotoPath entries.
                    AppManager.finishAllActivity()
                    val bundle = Bundle()
                    bundle.putInt("LoginWay", 1)
                    navigateTo<LoginActivity>(this, bundle)
                    UserInfoBean.token = ""
                    MKUtils.encode(
                        "TOKEN",
                        ""
                    )
                    MKUtils.encode(
                        "PassWord",
                        ""
                    )
                    UserInfoBean.photoPath = ""
                    MKUtils.encode(
                        "PhotoPath",
                        ""
                    )
                } else {
                    MyToast.showToast(it.error)
                }
            }, {
                // A network or parsing failure shows its message and leaves the stored state as it
                // was.
                MyToast.showToast(it.message)
            })
    }
}
