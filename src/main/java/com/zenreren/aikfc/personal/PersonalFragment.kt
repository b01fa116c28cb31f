/*
 * Shows the personal center screen: avatar, name, signature, membership expiry, a four-column
 * shortcut grid, and the predicted-score and diagnosis-score figures. initView binds the layout,
 * builds the grid and wires click handlers. Data arrives later through initGrade, which
 * setLazyLoad and onResume call: one request refreshes membership fields in UserInfoBean, and the
 * other fills the profile and score views. The isFirstShow flag links these steps: the loading
 * dialog and count-up animations run only until the first successful grade response, and onResume
 * reloads only after that. Grid taps and view clicks open other screens or toggle eye-care mode.
 */
package com.zenreren.aikfc.personal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.android.tu.znbkloadingdialog.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenreren.aikfc.OutMainActivity
import com.zenreren.aikfc.R
import com.zenreren.aikfc.adapter.PersonalCenterAdapter
import com.zenreren.aikfc.base.adapter.bindImageFromUrl
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.UserByActionBean
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.LoginViewModel
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.route.MyCollectActivityService
import com.zenreren.aikfc.base.route.MyNoteActivityService
import com.zenreren.aikfc.base.route.PrivacyActivityUtil
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.EyeHealthUtil
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.SPUtils
import com.zenreren.aikfc.base.utils.setCoolBlackTtf
import com.zenreren.aikfc.base.utils.setDinBoldTtf
import com.zenreren.aikfc.databinding.FragmentPersonalCenterBinding
import com.zenreren.login.activity.PayOpenMemberActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.net.URLDecoder
import kotlin.math.abs

class PersonalFragment : BaseFragment(), OnItemClickListener, View.OnClickListener {
    // 控制loading先显示后隐藏
    private var isFirstShow = true
    private lateinit var mBinding: FragmentPersonalCenterBinding
    /**
     * Created lazily on its first show() because it needs requireContext(). The user can cancel it
     * by tapping outside it.
     */
    private val loading: LoadingDialog by lazy {
        LoadingDialog.Builder(requireContext())
            .setMessage("正在获取个人信息...")
            .setCancelable(true)
            .setCancelOutside(true)
            .create()
    }

    /**
     * Holds the decoded avatar URL last shown. Its empty start value means any non-empty
     * UserInfoBean.photoPath loads on the first initView.
     */
    private var photoPath = ""
    /**
     * Supplies the cognitive grade and score data, while the LoginViewModel below supplies
     * membership data. Both come from Koin.
     */
    private val mViewModel: MarkViewModel by viewModel()
    private lateinit var adapter: PersonalCenterAdapter
    private val viewModel: LoginViewModel by viewModel()
    override fun initView(view: View) {
        // The binding is rebuilt on each initView, and onDestroyView unbinds it, so views must not
        // be touched through it after the view is destroyed.
        mBinding = DataBindingUtil.bind(requireView())!!
        val title =
            if (UserInfoBean.stageNo == "B") "中考预估成绩" else "高考预估成绩"
        mBinding.textView60?.text = title
        initList()
        // The raw photoPath is compared, but the decoded form is stored, so the avatar can be
        // reloaded even when nothing has changed.
        if (photoPath != UserInfoBean.photoPath) {
            photoPath =
                URLDecoder.decode(UserInfoBean.photoPath, "UTF-8").toString()
            bindImageFromUrl(mBinding.ivHead!!, photoPath)

        }

        mBinding.RlHeadView?.setOnClickListener(this)
        mBinding.tvFuwu?.setOnClickListener(this)
        mBinding.tvYinsi?.setOnClickListener(this)
        mBinding.tvStuSign?.setOnClickListener(this)
        mBinding.btnRenewal?.let { ButtonUtils.addClickAlpha(it) }
        mBinding.btnRenewal?.setOnClickListener(this)

        // Keeps only the text before the last "T" of the stored expiry time. For example,
        // "yyyy.MM.ddThh:mm:ss" becomes "yyyy.MM.dd到期".
        if (!UserInfoBean.MemberEndTime.isNullOrEmpty()) {
            mBinding.tvEndTime.text = UserInfoBean.MemberEndTime.substring(
                0,
                UserInfoBean.MemberEndTime.lastIndexOf("T")
            ) + "到期"
        }

        mBinding.TvMemberTitle.setCoolBlackTtf()
    }

    private fun initList() {
        // Each item's label names the mode shown when eye-care is on or off, and onItemClick
        // rewrites that same label when the mode toggles.
        val list = if (EyeHealthUtil.getIsHealthEye(requireContext())) {
            mutableListOf("我的笔记", "我的收藏", "夜间模式", "设置")
        } else {
            mutableListOf("我的笔记", "我的收藏", "日间模式", "设置")
        }
        adapter = PersonalCenterAdapter(list)
        adapter.setOnItemClickListener(this)
        // Four columns match the four items, so the shortcuts form one row.
        val manager = GridLayoutManager(requireContext(), 4)
        mBinding.rv?.layoutManager = manager
        mBinding.rv?.adapter = adapter
    }

    /**
     * Starts two requests that run independently. Only the grade request shows and dismisses the
     * loading dialog, and errors from the membership request are ignored.
     */
    fun initGrade() {
        viewModel.getUserByAction()
            .doOnSubscribe {
            }
            .bindLifeCycle(this)
            .subscribe({ t ->
                if (t.data != null) {
                    val data: UserByActionBean = t.data as UserByActionBean
                    // Copies membership data into the shared UserInfoBean so that other screens
                    // and the next initView can read it.
                    UserInfoBean.AuthorizationCode = data.authorizationCode ?: ""
                    UserInfoBean.InvitationID = data.invitationID
                    UserInfoBean.MemberStartTime = data.startTime
                    UserInfoBean.MemberEndTime = data.endTime
                    // Dashes become dots before the trim below. For example, "yyyy-MM-ddThh:mm:ss"
                    // becomes "yyyy.MM.dd".
                    UserInfoBean.MemberEndTime = UserInfoBean.MemberEndTime.replace("-", ".")
                    UserInfoBean.MemberFlag = data.flag
                    // An empty authorization code marks the account as never activated, so
                    // IS_FIRST_PAY is stored as true.
                    if (UserInfoBean.AuthorizationCode.isNullOrEmpty()) {
                        SPUtils.put("IS_FIRST_PAY", true)
                    } else {
                        // 激活过
                        SPUtils.put("IS_FIRST_PAY", false)
                    }

                    mBinding.tvEndTime.text =
                        UserInfoBean.MemberEndTime.substring(
                            0,
                            UserInfoBean.MemberEndTime.lastIndexOf("T")
                        ) + "到期"
                }
            }, {
            }
            )
        mViewModel.getCognitiveGradeForCenter()
            .doOnSubscribe {
                // The dialog appears only before the first successful load, so later refreshes
                // from onResume stay silent.
                if (isFirstShow) {
                    loading.show()
                }
            }
            .bindLifeCycle(this)
            .subscribe({ t ->
                if (t.code == 1) {
                    if (!t.data!!.stuName.isNullOrEmpty()) {
                        mBinding.tvStuName?.text =
                            URLDecoder.decode(
                                t.data!!.stuName,
                                "UTF-8"
                            ).toString()
                    }

                    // A null or empty sign is replaced with "" first, so the decoder below always
                    // receives a string.
                    if (t.data!!.sign.isNullOrEmpty()) {
                        t.data!!.sign = ""
                    }
                    val sign = URLDecoder.decode(
                        t.data!!.sign,
                        "UTF-8"
                    ).toString()
                    // An empty signature shows the edit prompt at 0.85 alpha to mark it as a
                    // placeholder.
                    if (sign.isNullOrEmpty()) {
                        mBinding.tvStuSign?.text = "请编辑个性签名"
                        mBinding.tvStuSign?.alpha = 0.85f
                    } else {
                        mBinding.tvStuSign?.text = sign
                        mBinding.tvStuSign?.alpha = 1f
                    }
                    // Grades A to D each get their own frame. Any other grade name, or a missing
                    // grade, falls back to frame E.
                    t.data?.cognitiveGrade?.cognitiveGradeName?.let {
                        when (it) {
                            "A" -> {
                                mBinding.ivHeadFrame?.setImageResource(R.mipmap.icon_head_frame_a)
                            }
                            "B" -> {
                                mBinding.ivHeadFrame?.setImageResource(R.mipmap.icon_head_frame_b)
                            }
                            "C" -> {
                                mBinding.ivHeadFrame?.setImageResource(R.mipmap.icon_head_frame_c)
                            }
                            "D" -> {
                                mBinding.ivHeadFrame?.setImageResource(R.mipmap.icon_head_frame_d)
                            }
                            else -> {
                                mBinding.ivHeadFrame?.setImageResource(R.mipmap.icon_head_frame_e)
                            }
                        }
                    } ?: run {
                        mBinding.ivHeadFrame?.setImageResource(R.mipmap.icon_head_frame_e)
                    }
                    if (t.data!!.estimateScoreModel.isShowEstimateScore) {//现阶段有预估成绩则显示预估成绩否则显示暂无预估
                        // Rounds half up to a whole number. For example, 87.5 becomes 88 and 87.4
                        // becomes 87. The absolute value is what gets shown.
                        val s1 = BigDecimal(t.data!!.estimateScoreModel.currEstimateScore)
                            .setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()

                        // The count-up animation plays only on the first successful load, and
                        // later loads set the plain integer text.
                        if (isFirstShow) {
                            mBinding.tvPredictScoreX?.showNumberWithAnimation(
                                abs(s1),
                                "%1\$01.0f"
                            )
                        } else {
                            mBinding.tvPredictScoreX?.text = abs(s1).toInt().toString()
                        }
                        mBinding.tvPredictScoreX?.setDinBoldTtf()
                        // The total is also rounded half up, so 150.5 shows as "/151分".
                        val s2 = BigDecimal(t.data!!.totalEstimateScore)
                            .setScale(0, BigDecimal.ROUND_HALF_UP)
                        mBinding.tvPredictScoreY?.text = "/${s2}分"
                    } else {
                        mBinding.tvPredictScoreX?.text = "--"
                        mBinding.tvPredictScoreX?.setDinBoldTtf()
                        val s2 = BigDecimal(t.data!!.totalEstimateScore)
                            .setScale(0, BigDecimal.ROUND_HALF_UP)
                        mBinding.tvPredictScoreY?.text = "/${s2}分"
                    }
                    // The diagnosis index follows the same rounding, absolute-value and first-load
                    // animation rules as the predicted score.
                    val s1 = BigDecimal(t.data!!.currentIndex)
                        .setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()

                    if (isFirstShow) {
                        mBinding.tvDiagnosisPointX?.showNumberWithAnimation(
                            abs(s1),
                            "%1\$01.0f"
                        )
                    } else {
                        mBinding.tvDiagnosisPointX?.text = abs(s1).toInt().toString()
                    }
                    mBinding.tvDiagnosisPointX?.setDinBoldTtf()
                    val s2 = BigDecimal(t.data!!.totalCognitiveIndex)
                        .setScale(0, BigDecimal.ROUND_HALF_UP)
                    mBinding.tvDiagnosisPointY?.text = "/${s2}分"
                    // Cleared only when the response code is 1. After a failed response the flag
                    // stays true, so onResume still skips its reload and the dialog shows again on
                    // the next load.
                    isFirstShow = false
                } else {
                    ZenrerenUtils.showShort(requireContext(), t.message)
                }
                // The dialog is dismissed on both the success and error paths, which ends the
                // show() started in doOnSubscribe.
                loading.dismiss()
            }, {
                ZenrerenUtils.showShort(requireContext(), it.message)
                loading.dismiss()
            })


    }

    /**
     * Positions follow the order of the list built in initList.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (position) {
            0 -> {
                val service =
                    ARouter.getInstance().navigation(MyNoteActivityService::class.java)
                service.launch(requireContext())
            }
            1 -> {
                val service =
                    ARouter.getInstance().navigation(MyCollectActivityService::class.java)
                service.launch(requireContext())
            }
            2 -> {
                //夜间/日间模式切换
                if (!EyeHealthUtil.getIsHealthEye(requireContext())) {
                    EyeHealthUtil.setHealEye(true)
                    // The icon and text views are looked up by the login module's ids inside the
                    // tapped cell. With the safe call, a missing view is simply skipped.
                    view.findViewById<ImageView>(com.zenreren.login.R.id.iv)?.setImageResource(R.mipmap.icon_nightmode)
                    view.findViewById<TextView>(com.zenreren.login.R.id.tv)?.text = "夜间模式"
                    val eyeHealthUtil = (activity as OutMainActivity).eyeHealthUtil
                    eyeHealthUtil.realHandleEye(requireActivity())
                } else {
                    EyeHealthUtil.setHealEye(false)
                    view.findViewById<ImageView>(com.zenreren.login.R.id.iv)?.setImageResource(R.mipmap.icon_daymode)
                    view.findViewById<TextView>(com.zenreren.login.R.id.tv)?.text = "日间模式"
                    val eyeHealthUtil = (activity as OutMainActivity).eyeHealthUtil
                    eyeHealthUtil.realHandleEye(requireActivity())
                }
            }

            3 -> {
                PersonalSettingActivity.launch(requireActivity())
            }
            4 -> {
                PersonalChooseMyTutorActivity.launch(requireActivity())
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.RlHeadView -> {//个人头像
                PersonalBasicInformationActivity.launch(requireActivity())
            }
            R.id.tv_fuwu -> {//服务条款
                // The same privacy screen opens in either mode: false shows the terms of service
                // and true shows the privacy policy.
                PrivacyActivityUtil.launch(false, requireActivity())
            }
            R.id.tv_yinsi -> {//隐私协议
                PrivacyActivityUtil.launch(true, requireActivity())
            }
            R.id.tv_stuSign -> {//个性签名
                // No signature is passed, so the signature screen opens without preset text.
                PersonalSignatureActivity.launch(requireActivity(), null)
            }
            R.id.btn_renewal -> {//续费
                // Opens the membership purchase screen for renewal, with the flag set to false.
                PayOpenMemberActivity.launch(requireActivity(), false)
            }
        }
    }

    override fun createLayout(): Int = R.layout.fragment_personal_center

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding. initView creates a new one if the view is built again.
        mBinding.unbind()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only after a successful first load. Before that, setLazyLoad is the path that
        // calls initGrade.
        if (!isFirstShow) {
            //触发lazyLoad的时候就赋值不用在触发
            if (UserInfoBean.photoBitmap != null) {
                // Shows a cached avatar bitmap, if there is one, so a photo changed on another
                // screen appears without waiting for a URL load.
                mBinding.ivHead?.setImageBitmap(UserInfoBean.photoBitmap)
            }
            initGrade()
        }
    }

    /**
     * Triggers the first data load: it shows any cached avatar bitmap and then runs both requests
     * through initGrade.
     */
    override fun setLazyLoad() {
        if (UserInfoBean.photoBitmap != null) {
            mBinding.ivHead?.setImageBitmap(UserInfoBean.photoBitmap)
        }
        initGrade()
    }
}
