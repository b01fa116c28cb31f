/*
 * Main screen that hosts five fragment pages behind a tab indicator and, at startup, fills the
 * shared UserInfoBean from several view-model requests, persisting most values with
 * MKUtils.encode. initView loads the pages, starts the user-info, OBS-info and token requests,
 * then registers with EventBus. A knowledge-code event from anywhere in the app is debounced and
 * resolved into a KlgConfigBean built from the UserInfoBean values loaded here. The EventBus
 * registration made in initView is paired with the unregister in onDestroy.
 */
package com.zenreren.aikfc

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.zenreren.aikfc.base.App
import com.zenreren.aikfc.base.BaseFragmentPagerAdapter
import com.zenreren.aikfc.base.BaseMenuActivity
import com.zenreren.aikfc.base.base.AppManager
import com.zenreren.aikfc.base.controlTool.SignTool
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.net.navigateTo
import com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.route.CognitiveDiagnosisFragmentnewUtil
import com.zenreren.aikfc.base.route.PreciseReviewFragmentUtil
import com.zenreren.aikfc.base.route.TutoringFragmentUtil
import com.zenreren.aikfc.base.route.WrongQuesListFragmentUtil
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.MKUtils
import com.zenreren.aikfc.personal.PersonalFragment
import com.zenreren.answer.model.eventBean.KlgEventBean
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean
import com.zenreren.klgcourseware.ui.newKlg.KlgManager
import com.zenreren.login.activity.LoginActivity
import kotlinx.android.synthetic.main.activity_out_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class OutMainActivity : BaseMenuActivity(), View.OnClickListener {
    private var isShowOS = false
    /**
     * Filled once by initFragment; its order sets the page order of mViewPager and of
     * alphaIndicator.
     */
    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    private val viewModel: LoginViewModel by viewModel()
    private val markViewModel: MarkViewModel by viewModel()
    /**
     * Posts tokenRunnable once, 60 seconds after initView; tokenValid does not post it again, so
     * the token is checked a single time per activity start.
     */
    private var tokenHandler = Handler()
    var tokenRunnable = Runnable { tokenValid() }

    override fun setLayout(): Int {
        return R.layout.activity_out_main
    }

    /**
     * The four info requests run concurrently, so their responses can arrive in any order; each
     * one writes its own fields into UserInfoBean as it completes.
     */
    override fun initView() {
        App.instance().initBugly()
        initFragment()
        getSystemService(Context.WINDOW_SERVICE)
        getUserAssInfo()
        getUserInfo()
        getOsObsInfo()
        getObsInfo()
        tokenHandler.postDelayed(tokenRunnable,60*1000)
        // Registered only after the requests start; this must stay balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        Log.e("signsign", "=============sign===========" + SignTool.getSignature(this))
        SignTool.CheckSign(this)
    }



    override fun onClick(v: View?) {
    }

    /**
     * Reads UserInfoBean.userID as the request key, and on success may replace it with the inner
     * or outer ID, depending on UserType. Errors are ignored, so the stored values stay as they
     * were.
     */
    private fun getUserAssInfo() {

        viewModel.getUserAssInfo(UserInfoBean.userID).doOnSubscribe {

        }.bindLifeCycle(this).subscribe({
            //更新本地信息

            if (!it.data.globalGrade.isNullOrEmpty()){
                // For a grade of K6, K7, K8 or K9 the stage is B. Any other non-empty grade, such
                // as K10 or an unknown value, becomes C. For an empty or null grade, stageNo keeps
                // its previous value.
                if (it.data.globalGrade == "K6" || it.data.globalGrade == "K7" || it.data.globalGrade == "K8" || it.data.globalGrade == "K9") {
                    UserInfoBean.stageNo = "B"
                } else if (it.data.globalGrade == "K10" || it.data.globalGrade == "K11"  || it.data.globalGrade == "K12") {
                    UserInfoBean.stageNo = "C"
                } else {
                    UserInfoBean.stageNo = "C"
                }
            }

            // Runs even when the grade was empty, so whatever stageNo already held is persisted.
            MKUtils.encode("StageNo", UserInfoBean.stageNo)

            UserInfoBean.assInforFlag = it.data.flag
            //个人信息
            UserInfoBean.globalGrade =  it.data.globalGrade
            UserInfoBean.courseClassID =  it.data.courseClassID
            UserInfoBean.os_InnerUserID =  it.data.innerUserID
            // UserType is also written by getUserInfo. This branch uses the value UserType holds
            // at the moment this response arrives.
            if (UserInfoBean.UserType=="2"){
                //用户类型为2时 学校ID和userID取inner的
                UserInfoBean.schoolID = it.data.innerSchoolID
                MKUtils.encode("SchoolID", it.data.innerSchoolID)
                UserInfoBean.userID = it.data.innerUserID
                MKUtils.encode("UserID", it.data.innerUserID)
            }else{
                //其余取 outer
                UserInfoBean.schoolID = it.data.outerSchoolID
                MKUtils.encode("SchoolID", it.data.outerSchoolID)
                UserInfoBean.userID = it.data.outerUserID
                MKUtils.encode("UserID", it.data.outerUserID)

            }
            UserInfoBean.CityID =  it.data.cityID
            UserInfoBean.CountyID =  it.data.countyID
            UserInfoBean.ProvinceID =  it.data.provinceID
            UserInfoBean.HTest =  it.data.hTest

        }, {
        })
    }

    /**
     * Fills the display fields that onKlgEvent later copies into KlgConfigBean, and stores the
     * photo path. CountyID and HTest are also set by getUserAssInfo; whichever response arrives
     * last wins.
     */
    private fun getUserInfo() {
        viewModel.getUserInfo("101").doOnSubscribe {

        }.bindLifeCycle(this).subscribe({
            //user信息
            UserInfoBean.OuterUserIDName =  it.data.userName
            UserInfoBean.CountyID =  it.data.countyID
            UserInfoBean.HTest =  it.data.studyLevel
            UserInfoBean.SchoolName =  it.data.schoolName
            UserInfoBean.UserType =  it.data.userType.toString()
            UserInfoBean.photoPath =  it.data.photoPath
            UserInfoBean.UserType =  it.data.userType.toString()
         MKUtils.encode("PhotoPath", it.data.photoPath)
        }, {

        })
    }

    /**
     * Builds five pages. An offscreen limit of 4 keeps every page other than the visible one
     * retained, so switching tabs does not recreate any of them.
     */
    private fun initFragment() {
        //初始化fragment
        mFragmentList.add(PreciseReviewFragmentUtil.newInstance())
        mFragmentList.add(TutoringFragmentUtil.newInstance())
        mFragmentList.add(WrongQuesListFragmentUtil.newInstance())
        mFragmentList.add(CognitiveDiagnosisFragmentnewUtil.newInstance())
        mFragmentList.add(PersonalFragment())
        var mAdapter = BaseFragmentPagerAdapter(supportFragmentManager, mFragmentList)
        mViewPager.setOffscreenPageLimit(4)
        mViewPager.setAdapter(mAdapter)
        alphaIndicator.setViewPager(mViewPager)
        // Only logs when the tapped tab is the page already showing; it does not change the page.
        alphaIndicator.setOnTabChangedListner {
            if (mViewPager.getCurrentItem() == it) {
                Log.e("alphaIndicator", "========================"  + it)
            }
        }
    }


    /**
     * Time of the last accepted KlgEventBean; onKlgEvent uses it as a 500 ms debounce.
     */
    protected var clickTime: Long = 0

    /*
     * 全局监听的klgCode空间跳转方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKlgEvent(event: KlgEventBean) {
        // Only accepted events update clickTime. With events at 1000, 1300 and 1600 ms, 1300 is
        // dropped (300 < 500), while 1600 passes because 1600 − 1000 = 600.
        if (System.currentTimeMillis() - clickTime < 500) return
        clickTime = System.currentTimeMillis()
        // An empty or null klgCode is ignored, but it has already consumed the debounce window.
        if (!TextUtils.isEmpty(event.klgCode)) {
            markViewModel.getZSDCourseware(event.klgCode).doOnSubscribe {

            }.bindLifeCycle(this).subscribe({
               // Any response code other than 1 is dropped silently. A request failure instead
               // shows the error message as a short toast.
               if (it.code==1){
                   // The code from the response, not event.klgCode, is passed on. Base URL and
                   // user fields come from UserInfoBean, so they reflect whatever the startup
                   // requests have stored so far.
                   val bean = KlgConfigBean()
                   bean.klgCode = it.data
                   bean.basePlateUrl= UserInfoBean.baseAdress
                   bean.userID=UserInfoBean.userID
                   bean.userName=UserInfoBean.OuterUserIDName
                   bean.userPhoto=UserInfoBean.photoPath
                   KlgManager.gotoKlgCardMainActivity(this, bean)
               }
            }, {
                ZenrerenUtils.showShort(this, it.message)
            })
        }

    }
    /**
     * Called by tokenRunnable. A valid token records a login; an invalid one opens LoginActivity
     * and finishes every activity tracked by AppManager. A request error only sets isValid to
     * false.
     */
    fun tokenValid():Boolean{
        var isValid = false
        viewModel.tokenCheck().doOnSubscribe {

        }.run {
            this.bindLifeCycle(this@OutMainActivity).subscribe({
              isValid = it.data.result
                if (isValid){
                    addLoginRecord()
                }else{
                    navigateTo(LoginActivity::class.java)
                    AppManager.finishAllActivity()
                }
            }, {
                isValid = false
            })
        }
        return isValid
    }
    /**
     * Both the result and any error of this request are ignored.
     */
    fun  addLoginRecord(){
        viewModel.addLoginRecord().doOnSubscribe {
        }.run {
            this.bindLifeCycle(this@OutMainActivity).subscribe({
            }, {
            })
        }
    }
    /**
     * Acts only when code is 1, writing every value under both the _1v1 keys and the plain keys.
     */
    private fun getOsObsInfo() {


        viewModel.getOsObsInfo().doOnSubscribe {

        }.bindLifeCycle(this).subscribe({
            if (it.code==1){
                UserInfoBean.accessKeyID_1v1 = it.data.accessKeyID
                MKUtils.encode("AccessKeyID_1v1", UserInfoBean.accessKeyID_1v1)

                UserInfoBean.secretAccessKey_1v1 = it.data.secretAccessKey
                MKUtils.encode("SecretAccessKey_1v1", UserInfoBean.secretAccessKey_1v1)

                UserInfoBean.bucketName_1v1 = it.data.bucketName
                MKUtils.encode("BucketName_1v1", UserInfoBean.bucketName_1v1)

                UserInfoBean.serverNoBucket_1v1 = it.data.serverNoBucket
                MKUtils.encode("ServerNoBucket_1v1", UserInfoBean.serverNoBucket_1v1)

                UserInfoBean.serverWithBucket_1v1 = it.data.serverWithBucket
                MKUtils.encode("ServerWithBucket_1v1", UserInfoBean.serverWithBucket_1v1)

                UserInfoBean.sysOBSRelativePath_1v1 = it.data.sysOBSRelativePath
                MKUtils.encode("SysOBSRelativePath_1v1", UserInfoBean.sysOBSRelativePath_1v1)
                // The media URL is the plain concatenation of the two fields: a serverWithBucket
                // of "s/" and a sysOBSRelativePath of "p/" give "s/p/". No separator is added.
                UserInfoBean.coursewareMediaUrl_1v1 = it.data.serverWithBucket + it.data.sysOBSRelativePath
                MKUtils.encode("CoursewareMediaUrl_1v1", UserInfoBean.coursewareMediaUrl_1v1)

                // The plain-key set receives the same response values as the _1v1 set above.
                UserInfoBean.accessKeyID = it.data.accessKeyID
                MKUtils.encode("AccessKeyID", UserInfoBean.accessKeyID)

                UserInfoBean.secretAccessKey = it.data.secretAccessKey
                MKUtils.encode("SecretAccessKey", UserInfoBean.secretAccessKey)

                UserInfoBean.bucketName = it.data.bucketName
                MKUtils.encode("BucketName", UserInfoBean.bucketName)

                UserInfoBean.serverNoBucket = it.data.serverNoBucket
                MKUtils.encode("ServerNoBucket", UserInfoBean.serverNoBucket)

                UserInfoBean.serverWithBucket = it.data.serverWithBucket
                MKUtils.encode("ServerWithBucket", UserInfoBean.serverWithBucket)

                UserInfoBean.sysOBSRelativePath = it.data.sysOBSRelativePath
                MKUtils.encode("SysOBSRelativePath", UserInfoBean.sysOBSRelativePath)
                UserInfoBean.coursewareMediaUrl = it.data.serverWithBucket + it.data.sysOBSRelativePath
                MKUtils.encode("CoursewareMediaUrl", UserInfoBean.coursewareMediaUrl)
            }
        }, {
            Log.e("请求失败", "======获取系统配置失败=========")
        })
    }
    /**
     * Unlike getOsObsInfo, this checks no response code; it writes the _CNT fields on any success.
     */
    private fun getObsInfo() {
        viewModel.getObsInfo().doOnSubscribe {

        }.bindLifeCycle(this).subscribe({
            UserInfoBean.sysOBSRelativePath_CNT = it.data.sysOBSRelativePath
            MKUtils.encode("SysOBSRelativePath_CNT", UserInfoBean.sysOBSRelativePath_CNT)

            UserInfoBean.accessKeyID_CNT = it.data.accessKeyID
            MKUtils.encode("AccessKeyID_CNT", UserInfoBean.accessKeyID_CNT)

            UserInfoBean.secretAccessKey_CNT = it.data.secretAccessKey
            MKUtils.encode("SecretAccessKey_CNT", UserInfoBean.secretAccessKey_CNT)

            UserInfoBean.bucketName_CNT = it.data.bucketName
            MKUtils.encode("BucketName_CNT", UserInfoBean.bucketName_CNT)

            UserInfoBean.serverNoBucket_CNT = it.data.serverNoBucket
            MKUtils.encode("ServerNoBucket_CNT", UserInfoBean.serverNoBucket_CNT)

            UserInfoBean.serverWithBucket_CNT = it.data.serverWithBucket
            MKUtils.encode("ServerWithBucket_CNT", UserInfoBean.serverWithBucket_CNT)

            // Built by the same concatenation as in getOsObsInfo.
            UserInfoBean.coursewareMediaUrl_CNT = it.data.serverWithBucket + it.data.sysOBSRelativePath
            MKUtils.encode("CoursewareMediaUrl_CNT", UserInfoBean.coursewareMediaUrl_CNT)
        }, {
            Log.e("请求失败", "======获取系统配置失败=========")
        })
    }

    /**
     * Unregisters the subscriber that initView registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
