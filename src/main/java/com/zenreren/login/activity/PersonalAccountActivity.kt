/*
 * Collects a user's name, province and city, grade and, for one grade, a cognitive level, storing
 * the choices in shared UserInfoBean fields that later steps read. Address and grade dialogs
 * report picks through callbacks; once both are known, showRzzdScoreView turns the region names
 * into IDs from region.json and either fetches a list of cognitive levels or sets a fixed level.
 * Typing and each pick schedule mRunnable, which sends EDIT_OK to mHandler, and the handler dims
 * or brightens the Next button. Next stores the typed name and opens ChooseFirstActivity only when
 * the name, both region IDs and HTest are all non-empty.
 */
package com.zenreren.login.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.ButtonUtils.addClickScale
import com.zenreren.aikfc.beans.RzzdScoreBean
import com.zenreren.login.R
import com.zenreren.login.adapter.CognitiveItemAdapter
import com.zenreren.login.dialog.AdressChooseDialog
import com.zenreren.login.dialog.GradeChooseDialog
import com.zenreren.login.util.JsonToBeanUtil

import kotlinx.android.synthetic.main.activity_personal_account.*

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Click handling for every tappable view is routed through this activity's onClick.
 */
class PersonalAccountActivity : KBaseActivity(), View.OnClickListener {
    /**
     * Only assigned after a successful score fetch, so reading it earlier throws an
     * uninitialized-property exception.
     */
    lateinit var rzzdScoreBean: RzzdScoreBean
    private val mViewModel: MarkViewModel by viewModel()

    override fun setLayout(): Int {
        return R.layout.activity_personal_account
    }

    override fun initData() {

    }

    private val EDIT_OK = 1
    /**
     * Built during construction on the main thread, so the no-argument Handler uses the main
     * looper and handleMessage may touch views.
     */
    val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                EDIT_OK -> {
                    // Only changes the button's alpha; the Next click runs its own check whatever
                    // the alpha is.
                    if (EdtUserName.text.toString().isNotEmpty() &&
                        TvAdress.text.toString().isNotEmpty() &&
                        TvGrade.text.toString().isNotEmpty() &&
                        UserInfoBean.HTest.isNotEmpty()
                    ) {
                        TvStepNext.alpha = 1f
                    } else {
                        TvStepNext.alpha = 0.5f
                    }

                }
            }
        }
    }
    /**
     * Shared by the text watcher and the dialog callbacks, so removeCallbacks on this one instance
     * cancels a pending check from any of them.
     */
    val mRunnable = Runnable {
        mHandler.sendEmptyMessage(EDIT_OK)
    }

    private val arrayGrade = arrayOf("高一", "高二", "高三")
    /**
     * -1 means no entry of arrayGrade matches the grade text; it keeps its last matched value
     * between dialog openings.
     */
    private var currentPosition = -1
    override fun initView() {

        addClickScale(IvBack)
        IvBack.setOnClickListener(this)

        addClickScale(TvStepNext)
        TvStepNext.setOnClickListener(this)
        addClickScale(TvStepBack)
        TvStepBack.setOnClickListener(this)
        addClickScale(TvAdress)
        TvAdress.setOnClickListener(this)
        addClickScale(TvGrade)
        TvGrade.setOnClickListener(this)
        addClickScale(EdtUserName)
        EdtUserName.isLongClickable = false
        EdtUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Removing the pending check before posting again debounces typing, so a burst of
                // edits produces one check 50 ms after the last one.
                mHandler.removeCallbacks(mRunnable)
                mHandler.postDelayed(mRunnable, 50)
            }
        })

        LlCognitiveScoreView.visibility = View.GONE

    }

    private var mProvince = ""
    private var mCity = ""
    private fun showRzzdScoreView() {
        // The region list is reloaded from the asset on every call, and names are matched exactly
        // against the strings the address dialog returned.
        val list = JsonToBeanUtil.getRegionBean("region.json", this)
        val size = list.size
        if (size > 0) {
            // The labeled break leaves both loops at the first city match. A province match
            // without a matching city still sets ProvinceID, leaves CityID unchanged and keeps
            // scanning the remaining provinces.
            provinceLoop@ for (i in 0 until size) {
                if (list[i].province == mProvince) {//设置选中的省份
                    UserInfoBean.ProvinceID = list[i].id
                    val mCityAdress = list[i].cityList
                    val citySize = mCityAdress.size - 1
                    if (citySize >= 0) {
                        for (z in 0..citySize) {
                            if (list[i].cityList[z].city == mCity) {//设置选中的市
                                UserInfoBean.CityID = list[i].cityList[z].id
                                break@provinceLoop
                            }
                        }
                    }

                }
            }
        }


        // Only the third entry of arrayGrade needs a server-provided level; clearing HTest first
        // keeps Next gated until the user picks one from the fetched list.
        if (TvGrade.text.toString() == arrayGrade[2]) {
            UserInfoBean.HTest = ""
            mViewModel
                .getRZZDScore()
                .doOnSubscribe {
                    startLoad("认知等级获取中...")
                }
                .bindLifeCycle(this)
                .subscribe({
                    // The loading text changes after 600 ms and the list appears 300 ms later, so
                    // a successful response is shown about 900 ms after it arrives.
                    if (it.code == 1) {
                        rzzdScoreBean = it.data

                        Handler().postDelayed({
                            startLoad("认知等级获取成功")
                            Handler().postDelayed({
                                stopLoad()
                                val linearLayoutManager = LinearLayoutManager(this)
                                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                                RvCognitive.layoutManager = linearLayoutManager
                                val cognitiveItemAdapter = CognitiveItemAdapter(this, rzzdScoreBean)
                                cognitiveItemAdapter.setClickListener(
                                    object : CognitiveItemAdapter.OnClickListener {
                                        override fun clickWhichCognitive(whichCognitive: Int) {
                                            // The tapped position indexes straight into
                                            // rzzdScoreBean, and the level's name becomes HTest,
                                            // which satisfies the last condition of the Next
                                            // check.
                                            UserInfoBean.HTest =
                                                rzzdScoreBean[whichCognitive].distreIndexGradeName
                                            mHandler.postDelayed(mRunnable, 50)
                                        }
                                    })
                                RvCognitive.adapter = cognitiveItemAdapter
                                LlCognitiveScoreView.visibility = View.VISIBLE

                            }, 300)
                        }, 600)

                    } else {
                        // For a non-1 code, the loader is closed after the same 900 ms but no list
                        // is shown and HTest stays empty.
                        Handler().postDelayed({
                            Handler().postDelayed({
                                stopLoad()
                            }, 300)
                        }, 600)
                    }
                }, {
                    stopLoad()
                })
        } else {
            LlCognitiveScoreView.visibility = View.GONE
            // Any other grade gets the fixed level "C" with no request.
            UserInfoBean.HTest = "C"
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> {
                finish()
            }

            R.id.TvAdress -> {
                val adressChooseDialog = AdressChooseDialog(this, this, mProvince, mCity)
                adressChooseDialog.setClickListener(object : AdressChooseDialog.OnClickListener {
                    override fun showAdress(province: String, city: String) {
                        mProvince = province
                        mCity = city
                        TvAdress.text = "$province $city"
                        // Checking the grade text avoids a lookup before a grade exists; when both
                        // dialogs have been used, the order does not matter because each callback
                        // runs the same lookup.
                        if (TvGrade.text.toString().isNotEmpty() && mProvince.isNotEmpty() && mCity.isNotEmpty()) {
                            showRzzdScoreView()
                        }
                        // This post does not remove an earlier pending one, so two EDIT_OK checks
                        // can run, and they give the same result.
                        mHandler.postDelayed(mRunnable, 50)
                    }
                })
                adressChooseDialog.show()
            }
            R.id.TvGrade -> {
                val nowGrade = TvGrade.text.toString()
                val size = arrayGrade.size - 1
                if (size >= 0) {
                    // Scans every entry without breaking, so a match updates currentPosition for
                    // the grade dialog's initial selection.
                    for (i in 0..size) {
                        if (nowGrade == arrayGrade[i]) {
                            currentPosition = i
                        }
                    }
                }

                val gradeChooseDialog =
                    GradeChooseDialog(this, this, arrayGrade, currentPosition)
                gradeChooseDialog.setClickListener(object : GradeChooseDialog.OnClickListener {
                    override fun showGradePosition(gradePosition: Int) {
                        // A negative position from the dialog is ignored, leaving the grade text,
                        // globalGrade and HTest as they were.
                        if (gradePosition >= 0) {
                            TvGrade.text = arrayGrade[gradePosition]
                            // The three entries map to "K10", "K11" and "K12" in order.
                            if (arrayGrade[gradePosition] == "高一") {
                                UserInfoBean.globalGrade = "K10"
                            } else if (arrayGrade[gradePosition] == "高二") {
                                UserInfoBean.globalGrade = "K11"
                            } else if (arrayGrade[gradePosition] == "高三") {
                                UserInfoBean.globalGrade = "K12"
                            }

                            if (arrayGrade[gradePosition].isNotEmpty() && mProvince.isNotEmpty() && mCity.isNotEmpty()) {
                                showRzzdScoreView()
                            }
                            mHandler.postDelayed(mRunnable, 50)
                        }
                    }

                })
                gradeChooseDialog.show()
            }
            R.id.TvStepNext -> {
                // The name is stored before the check, so it is saved even when navigation does
                // not happen.
                UserInfoBean.OuterUserIDName = EdtUserName.text.toString()
                if (UserInfoBean.OuterUserIDName.isNotEmpty() &&
                    UserInfoBean.ProvinceID.isNotEmpty() &&
                    UserInfoBean.CityID.isNotEmpty() &&
                    UserInfoBean.HTest.isNotEmpty()
                ) {
                    ChooseFirstActivity.launch(this)
                }
            }
            R.id.TvStepBack -> {
                finish()
            }
        }
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    PersonalAccountActivity::class.java
                )
            )
            // Runs right after startActivity so the zoom animations apply to this transition.
            activity.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }

    }
}
