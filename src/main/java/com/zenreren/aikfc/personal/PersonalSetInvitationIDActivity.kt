/*
 * Lets the user type an invitation code and submit it through
 * MarkViewModel.updateInvitationIDByOuterUser. The request is sent only after a local non-empty
 * check. A loading indicator is shown when the request is subscribed. On a reply with code 1, the
 * code is stored in UserInfoBean and the screen closes after half a second. Any other reply or an
 * error leaves the screen open so the user can try again.
 */
package com.zenreren.aikfc.personal

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View

import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.MyToast

import kotlinx.android.synthetic.main.activity_personal_set_invitationid.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalSetInvitationIDActivity : KBaseActivity(), View.OnClickListener {
    /**
     * Supplied by Koin's viewModel delegate, so the same instance is reused across configuration
     * changes of this activity.
     */
    private val mViewModel: MarkViewModel by viewModel()
    override fun initView() {
        ButtonUtils.addClickAlpha(IvBack)
        IvBack.setOnClickListener(this)
        ButtonUtils.addClickAlpha(TvDone)
        TvDone.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_personal_set_invitationid
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> finish()
            R.id.TvDone -> {
                // Only a fully empty field is rejected here; a code made only of spaces is still
                // sent.
                if (EdtInvitationID.text.toString().isEmpty()) {
                    MyToast.showToast("请输入邀请码")
                } else {
                    mViewModel.updateInvitationIDByOuterUser(EdtInvitationID.text.toString())
                        .doOnSubscribe {
                            startLoad("邀请码绑定中...")
                        }
                        .bindLifeCycle(this)
                        .subscribe({
                            MyToast.showToast(it.message)
                            // A code of 1 is the only value treated as success; the server message
                            // is toasted in every case.
                            if (it.code == 1) {
                                Handler().postDelayed({
                                    stopLoad()
                                    finish()
                                }, 500)
                                // Written right away, before the delayed finish runs, so the
                                // stored code is set even though the screen is still visible for
                                // 500 ms.
                                UserInfoBean.InvitationID = EdtInvitationID.text.toString()
                            } else {
                                Handler().postDelayed({
                                    stopLoad()
                                }, 500)
                            }
                            // Runs immediately in both branches, ahead of the 500 ms delayed
                            // stopLoad calls above.
                            stopLoadNoMessage()
                        }, {
                            // On a failed request the fixed failure toast replaces the server
                            // message, and the screen stays open.
                            MyToast.showToast("邀请码绑定失败")
                            Handler().postDelayed({
                                stopLoad()
                            }, 500)
                        })
                }
            }
        }
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, PersonalSetInvitationIDActivity::class.java))
            activity.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }
    }

}
