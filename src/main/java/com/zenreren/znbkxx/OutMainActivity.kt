/*
 * Builds the signed-in main screen: a five-page pager with a tab indicator, plus the startup
 * requests that fill the shared UserInfoBean profile and storage settings. initView starts several
 * LoginViewModel requests whose callbacks write into UserInfoBean and, for most values, persist
 * them with MKUtils.encode. Each request is tied to this activity's lifecycle through
 * bindLifeCycle. The pages are built only from getUserAssInfo's callbacks, on success or error, so
 * the pager stays empty until that request finishes. A delayed Runnable runs the token check once,
 * a minute after startup, and may send the user back to login.
 */
package com.zenreren.znbkxx

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.zenreren.login.activity.LoginActivity
import com.zenreren.login.viewmodel.LoginViewModel
import com.zenreren.znbkk.base.base.AppManager
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.net.navigateTo
import com.zenreren.znbkk.base.route.CognitiveDiagnosisFragmentnewUtil
import com.zenreren.znbkk.base.route.PreciseReviewFragmentUtil
import com.zenreren.znbkk.base.route.TutoringFragmentUtil
import com.zenreren.znbkk.base.route.WrongQuesListFragmentUtil
import com.zenreren.znbkk.base.utils.MKUtils
import com.zenreren.znbkxx.base.BaseFragmentPagerAdapter
import com.zenreren.znbkxx.base.BaseMenuActivity
import com.zenreren.znbkxx.personal.PersonalFragment
import kotlinx.android.synthetic.main.activity_out_main.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also declares View.OnClickListener, but its onClick body is empty, so clicks routed here do
 * nothing.
 */
class OutMainActivity : BaseMenuActivity(), View.OnClickListener {

    /*核心Fragment*/
    private val mFragmentList = ArrayList<Fragment>()

    /**
     * Koin provides this view model lazily on first access; every network request in the activity
     * goes through it.
     */
    private val viewModel by viewModel<LoginViewModel>()

    private var isShowOS = false

    /**
     * The base menu activity inflates this layout, which supplies the mViewPager and
     * alphaIndicator views used in initFragment.
     */
    override fun setLayout(): Int {
        return R.layout.activity_out_main
    }

    override fun initView() {
        val mWindowManager = getSystemService(Context.WINDOW_SERVICE)

        // The four requests run concurrently, so their callbacks can arrive in any order.
        // getUserAssInfo and getUserInfo both write UserInfoBean.CountyID and HTest, so whichever
        // response arrives last sets those two values.
        getUserAssInfo()
        getUserInfo()

        // Asks for microphone access only when it is not already granted, using request code 100
        // to mark this request for the permission result callback.
        checkPermission()

        getOsObsInfo()
        getObsInfo()

        // Posts tokenRunnable once, 60 × 1000 = 60,000 ms after startup; nothing here posts it
        // again after it runs.
        tokenHandler.postDelayed(tokenRunnable, 60 * 1000)
    }

    /**
     * 获取用户学段
     */
    private fun getUserAssInfo() {
        // The request key is the outer user ID already held in UserInfoBean, and the response then
        // overwrites that same field with the server's value.
        viewModel.getUserAssInfo(UserInfoBean.outerUserID)
                .doOnSubscribe { }
                .bindLifeCycle(this)
                .subscribe ( { data ->
                    if (data.data!!.globalGrade == "K6" || data.data!!.globalGrade == "K7" || data.data!!.globalGrade == "K8" || data.data!!.globalGrade == "K9") {
                        // Grades K6 through K9 map to stage "B". For example, "K8" gives "B".
                        UserInfoBean.stageNo = "B"
                    } else if (data.data!!.globalGrade == "K10" || data.data!!.globalGrade == "K11" || data.data!!.globalGrade == "K12") {
                        // Grades K10 through K12 map to stage "C". For example, "K11" gives "C".
                        UserInfoBean.stageNo = "C"
                    } else {
                        // Any other grade, such as "K5", also falls back to "C", so "B" is set
                        // only for K6 to K9.
                        UserInfoBean.stageNo = "C"
                    }
                    // The stage is persisted under "StageNo" so it can be read back outside this
                    // in-memory bean.
                    MKUtils.encode("StageNo", UserInfoBean.stageNo)
                    UserInfoBean.assInforFlag = data.data!!.flag
                    UserInfoBean.globalGrade = data.data!!.globalGrade
                    UserInfoBean.courseClassID = data.data!!.courseClassID
                    UserInfoBean.InnerUserID = data.data!!.innerUserID
                    UserInfoBean.innerSchoolID = data.data!!.innerSchoolID
                    //外部用户标识
                    UserInfoBean.outerUserID = data.data!!.outerUserID
                    MKUtils.encode("OuterUserID", data.data!!.outerUserID)
                    //外部单位标识
                    UserInfoBean.outerSchoolID = data.data!!.outerSchoolID
                    MKUtils.encode("OuterSchoolID", data.data!!.outerSchoolID)
                    UserInfoBean.CityID = data.data!!.cityID
                    UserInfoBean.CountyID = data.data!!.countyID
                    UserInfoBean.ProvinceID = data.data!!.provinceID
                    UserInfoBean.HTest = data.data!!.hTest

                    // The pages are built only after this response arrives and after the
                    // UserInfoBean fields above have been set. If this request fails, the error
                    // handler still sets up the fragments and adapter with the values already held.
                    initFragment()

                },
                    {
                        // Building the pages on error as well means the screen still gets its
                        // pages when the profile request fails. The pages then see whatever
                        // UserInfoBean held before this call.
                        initFragment()
                    })
    }

    /**
     * 用户信息接口
     */
    private fun getUserInfo() {
        // Fetches the display profile with the fixed argument "101". Its error handler is empty,
        // so on failure these fields keep their previous values.
        viewModel.getUserInfo("101")
                .doOnSubscribe { }
                .bindLifeCycle(this)
                .subscribe ( { bean ->
                    //学生姓名
                    UserInfoBean.OuterUserIDName = bean.data!!.userName
                    //用户所属区域ID
                    UserInfoBean.CountyID = bean.data!!.countyID
                    //用户学段
                    UserInfoBean.HTest = bean.data!!.studyLevel
                    //用户所在学校名称
                    UserInfoBean.SchoolName = bean.data!!.schoolName
                    //用户类型
                    UserInfoBean.UserType = bean.data!!.userType.toString()
                    //用户头像
                    MKUtils.encode("PhotoPath", bean.data!!.photoPath)

                },
                    {
                    })
    }

    /**
     * 初始化Fragment
     */
    private fun initFragment() {

        // The order of these adds sets the tab positions: 0 is the review page, then tutoring,
        // wrong-question list, diagnosis, and 4 is the personal page.
        mFragmentList.add(PreciseReviewFragmentUtil.newInstance())
        mFragmentList.add(TutoringFragmentUtil.newInstance())
        mFragmentList.add(WrongQuesListFragmentUtil.newInstance())
        mFragmentList.add(CognitiveDiagnosisFragmentnewUtil.newInstance())
        mFragmentList.add(PersonalFragment())
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager, mFragmentList)

        //初始化 ViewPager
        mViewPager.setOffscreenPageLimit(4)
        //关联
        mViewPager.setAdapter(adapter)
        //关联 alphaIndicator和mViewPager
        alphaIndicator.setViewPager(mViewPager)
        //alphaIndicator设置每个item被选中时事件
        alphaIndicator.setOnTabChangedListner { position ->
            if (mViewPager.getCurrentItem() == position) {
                // This logs only when the reported position equals the pager's current item.
                Log.e("alphaIndicator", "========================$position")
            }
        }
    }

    override fun onClick(v: View?) {

    }

    //校验token是否有效
    private var tokenHandler = Handler()
    /**
     * Wraps tokenValid so the Handler can run it later on the thread the Handler was created on.
     */
    var tokenRunnable = Runnable { tokenValid() }

    /**
     * 校验token是否有效
     * token合法 刷新用户登陆记录
     * token非法 跳转至登陆页
     * @return true-token合法，false-token非法
     */
    fun tokenValid(): Boolean {
        // The subscribe lambdas below capture this local and write it only when the check's result
        // or error is delivered.
        var tokenValid = false
        viewModel.tokenCheck()
                .doOnSubscribe { }
                .bindLifeCycle(this)
                .subscribe ( { bean ->
                    tokenValid = bean.data!!.result
                    // A valid token triggers addLoginRecord, which records this session on the
                    // server.
                    if (tokenValid) {
                        addLoginRecord()
                    } else {
                        //跳转至登录页
                        navigateTo(LoginActivity::class.java)
                        // The login screen is started before AppManager finishes its tracked
                        // activities, so the app moves to login rather than being left with no
                        // screen.
                        AppManager.finishAllActivity()
                    }
                },
                    {
                        // On a request error only the local flag changes; the user is neither
                        // redirected nor logged out.
                        tokenValid = false
                    })
        // Returns whatever the local holds when this line runs, which the callbacks above may set
        // later.
        return tokenValid
    }

    /**
     * 追加用户登录记录
     * 此接口失败不处理
     */
    //增加用户登陆记录
    fun addLoginRecord() {
        // Both the success and error handlers are empty, so the result of this call has no effect
        // on the screen or on UserInfoBean.
        viewModel.addLoginRecord()
                .doOnSubscribe { }
                .bindLifeCycle(this)
                .subscribe ( {
                },
                    {
                    })
    }

    /**
     * 获取动态密钥权限信息数据
     */
    private fun getOsObsInfo() {
        // Values are stored only when the response code is 1; any other code leaves the existing
        // UserInfoBean and MKUtils entries unchanged.
        viewModel.getOsObsInfo()
                .doOnSubscribe { }
                .bindLifeCycle(this)
                .subscribe ( { data ->
                    if (data.code == 1) {
                        //1v1access_key_id
                        UserInfoBean.accessKeyID_1v1 = data.data!!.accessKeyID
                        // Each value is written to UserInfoBean and also persisted under a key of
                        // the same name, so later reads can come from either store.
                        MKUtils.encode("AccessKeyID_1v1", UserInfoBean.accessKeyID_1v1)
                        //1v1secret_access_key
                        UserInfoBean.secretAccessKey_1v1 = data.data!!.secretAccessKey
                        MKUtils.encode("SecretAccessKey_1v1", UserInfoBean.secretAccessKey_1v1)
                        //1v1bucket 桶名称
                        UserInfoBean.bucketName_1v1 = data.data!!.bucketName
                        MKUtils.encode("BucketName_1v1", UserInfoBean.bucketName_1v1)
                        //1v1系统中obs服务路径不带bucket
                        UserInfoBean.serverNoBucket_1v1 = data.data!!.serverNoBucket
                        MKUtils.encode("ServerNoBucket_1v1", UserInfoBean.serverNoBucket_1v1)
                        //1v1系统中obs服务路径 带bucket的url
                        UserInfoBean.serverWithBucket_1v1 = data.data!!.serverWithBucket
                        MKUtils.encode("ServerWithBucket_1v1", UserInfoBean.serverWithBucket_1v1)
                        //1v1系统中obs相对路径
                        UserInfoBean.sysOBSRelativePath_1v1 = data.data!!.sysOBSRelativePath
                        MKUtils.encode("SysOBSRelativePath_1v1", UserInfoBean.sysOBSRelativePath_1v1)
                        //1v1课件媒体地址：带bucket的url加相对路径
                        UserInfoBean.coursewareMediaUrl_1v1 = data.data!!.serverWithBucket +
                                data.data!!.sysOBSRelativePath
                        MKUtils.encode("CoursewareMediaUrl_1v1", UserInfoBean.coursewareMediaUrl_1v1)


                        //access_key_id
                        UserInfoBean.accessKeyID = data.data!!.accessKeyID
                        MKUtils.encode("AccessKeyID", UserInfoBean.accessKeyID)
                        //secret_access_key
                        UserInfoBean.secretAccessKey = data.data!!.secretAccessKey
                        MKUtils.encode("SecretAccessKey", UserInfoBean.secretAccessKey)
                        //bucket 桶名称
                        UserInfoBean.bucketName = data.data!!.bucketName
                        MKUtils.encode("BucketName", UserInfoBean.bucketName)
                        //系统中obs服务路径不带bucket
                        UserInfoBean.serverNoBucket = data.data!!.serverNoBucket
                        MKUtils.encode("ServerNoBucket", UserInfoBean.serverNoBucket)
                        //系统中obs服务路径 带bucket的url
                        UserInfoBean.serverWithBucket = data.data!!.serverWithBucket
                        MKUtils.encode("ServerWithBucket", UserInfoBean.serverWithBucket)
                        //系统中obs相对路径
                        UserInfoBean.sysOBSRelativePath = data.data!!.sysOBSRelativePath
                        MKUtils.encode("SysOBSRelativePath", UserInfoBean.sysOBSRelativePath)
                        //课件媒体地址：带bucket的url加相对路径
                        UserInfoBean.coursewareMediaUrl = data.data!!.serverWithBucket + data.data!!.sysOBSRelativePath
                        MKUtils.encode("CoursewareMediaUrl", UserInfoBean.coursewareMediaUrl)
                    }
                },
                    { Log.e("请求失败", "======获取系统配置失败=========") })
    }

    /**
     * 获取配套资源参数配置
     */
    private fun getObsInfo() {
        // Unlike getOsObsInfo, this handler does not check the response code before reading data
        // and storing every field under the _CNT keys.
        viewModel.getObsInfo()
                .doOnSubscribe {  }
                .bindLifeCycle(this)
                .subscribe ( { data ->
                    //系统中obs相对路径
                    UserInfoBean.sysOBSRelativePath_CNT = data.data!!.sysOBSRelativePath
                    MKUtils.encode("SysOBSRelativePath_CNT", UserInfoBean.sysOBSRelativePath_CNT)

                    UserInfoBean.accessKeyID_CNT = data.data!!.accessKeyID
                    MKUtils.encode("AccessKeyID_CNT", UserInfoBean.accessKeyID_CNT)
                    //secret_access_key
                    UserInfoBean.secretAccessKey_CNT = data.data!!.secretAccessKey
                    MKUtils.encode("SecretAccessKey_CNT", UserInfoBean.secretAccessKey_CNT)
                    //bucket 桶名称
                    UserInfoBean.bucketName_CNT = data.data!!.bucketName
                    MKUtils.encode("BucketName_CNT", UserInfoBean.bucketName_CNT)
                    //系统中obs服务路径不带bucket
                    UserInfoBean.serverNoBucket_CNT = data.data!!.serverNoBucket
                    MKUtils.encode("ServerNoBucket_CNT", UserInfoBean.serverNoBucket_CNT)
                    //系统中obs服务路径 带bucket的url
                    UserInfoBean.serverWithBucket_CNT = data.data!!.serverWithBucket
                    MKUtils.encode("ServerWithBucket_CNT", UserInfoBean.serverWithBucket_CNT)
                    //课件媒体地址：带bucket的url加相对路径
                    UserInfoBean.coursewareMediaUrl_CNT = data.data!!.serverWithBucket +
                            data.data!!.sysOBSRelativePath
                    MKUtils.encode("CoursewareMediaUrl_CNT", UserInfoBean.coursewareMediaUrl_CNT)
                },
                    {
                        // This uses the same tag and text as getOsObsInfo's error handler.
                        Log.e("请求失败", "======获取系统配置失败=========")
                    })
    }

    // 录音权限
    private fun checkPermission() {
        // 检测是否有录制音频权限
        if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 申请录制音频权限
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.RECORD_AUDIO), 100
            )
        }
    }
}
