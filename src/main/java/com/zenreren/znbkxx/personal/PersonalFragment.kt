/*
 * Shows the student's personal centre: name, avatar, a head frame chosen by cognitive grade, the
 * estimated score and diagnosis points, a grid of four entries, and links to basic info, the
 * service agreement and the privacy policy. initView binds the inflated layout, sets the score
 * title by stage, builds the grid and loads the avatar URL. setLazyLoad shows any cached avatar
 * bitmap and makes the first initGrade request. Later refreshes come from onResume. The
 * isFirstShow flag links these steps: it controls the loading dialog and the number animations,
 * and it blocks onResume refreshes until a load succeeds.
 */
package com.zenreren.znbkxx.personal

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.android.tu.loadingdialog.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreren.klgcourseware.utils.EyeHealthUtil
import com.zenreren.znbkk.base.adapter.bindImageFromUrl
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.bean.StuGradeForCenterInfo
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.route.MyCollectActivityService
import com.zenreren.znbkk.base.route.MyNoteActivityService
import com.zenreren.znbkk.base.route.PrivacyActivityUtil
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.setDinBoldTtf
import com.zenreren.znbkxx.OutMainActivity
import com.zenreren.znbkxx.R
import com.zenreren.znbkxx.adapter.PersonalCenterAdapter
import com.zenreren.znbkxx.databinding.FragmentPersonalCenterBinding

import java.math.BigDecimal
import java.net.URLDecoder

import kotlin.collections.listOf
import kotlin.math.abs

import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalFragment : BaseFragment(), BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Stays true until a response with code 1 arrives. While true, initGrade shows the loading
     * dialog and animates the numbers, and onResume skips reloading.
     */
    private var isFirstShow = true
    private lateinit var mBinding: FragmentPersonalCenterBinding
    private lateinit var adapter: PersonalCenterAdapter
    /**
     * Built on first use through requireContext, so it must only be touched while the fragment is
     * attached.
     */
    private val loading by lazy {
        LoadingDialog.Builder(requireContext()).setMessage("正在获取个人信息...")
            .setCancelable(true).setCancelOutside(true).create()
    }
    /**
     * Holds the decoded avatar URL that was last bound to ivHead.
     */
    private var photoPath = ""

    override fun createLayout(): Int {
        return R.layout.fragment_personal_center
    }

    override fun initView(view: View) {
        // Binds to the root view already inflated from createLayout. The !! throws if that layout
        // is not a data-binding layout.
        mBinding = DataBindingUtil.bind(requireView())!!
        // A stageNo of "B" selects the 中考 title. Any other value selects the 高考 title.
        val titleCerStr = if (UserInfoBean.stageNo == "B") {
            "中考预估成绩"
        } else {
            "高考预估成绩"
        }
        mBinding.textView60?.text = titleCerStr
        initList()
        if (photoPath != UserInfoBean.photoPath) {
            // The stored path is URL-encoded, so it is decoded as UTF-8 before the image is
            // loaded.
            photoPath = URLDecoder.decode(UserInfoBean.photoPath, "UTF-8")
            mBinding.ivHead!!.bindImageFromUrl(photoPath)
        }
        mBinding.RlHeadView?.setOnClickListener(this)
        mBinding.tvFuwu.setOnClickListener(this)
        mBinding.tvYinsi.setOnClickListener(this)

    }

    /**
     * Koin resolves this lazily on first access, which happens inside initGrade.
     */
    private val mViewModel: MarkViewModel by viewModel()
    private fun initList() {
        //判断有么有 护眼模式
        var titleList = listOf(
            "我的笔记",
            "我的收藏",
            if (EyeHealthUtil.getIsHealthEye(requireContext())) {
                "夜间模式"
            } else {
                "日间模式"
            },
            "设置"
        )
        // The list order fixes the positions that onItemClick switches on. The third label
        // reflects the eye-health state at build time.
        adapter = PersonalCenterAdapter(titleList)
        adapter.setOnItemClickListener(this)
        // A span count of 4 puts all four entries on a single row.
        val layoutManager =
            GridLayoutManager(requireContext(), 4)
        mBinding.rv?.layoutManager = layoutManager
        mBinding.rv?.adapter = adapter
    }

    /**
     * Fetches the centre's grade data. Code 1 fills the views, any other code shows the response
     * message, and an error shows the exception message. The dialog is dismissed on every path.
     */
    @SuppressLint("SetTextI18n")
    fun initGrade() {
        //获取用户认知等级
        mViewModel.getCognitiveGradeForCenter()
            .doOnSubscribe { if (isFirstShow) loading.show() }
            .bindLifeCycle(this)
            .subscribe(
                {
                    // Code 1 is the only case treated as success here.
                    if (it.code == 1) {
                        //设置学生姓名
                        mBinding.tvStuName?.text =
                            URLDecoder.decode((it.data as StuGradeForCenterInfo).stuName, "UTF-8")
                        //设置头像边框
                        when (it.data?.cognitiveGrade?.cognitiveGradeName) {
                            "A" -> mBinding.ivHeadFrame?.setImageResource(R.mipmap.icon_head_frame_a)
                            "B" -> mBinding.ivHeadFrame?.setImageResource(R.mipmap.icon_head_frame_b)
                            "C" -> mBinding.ivHeadFrame?.setImageResource(R.mipmap.icon_head_frame_c)
                            "D" -> mBinding.ivHeadFrame?.setImageResource(R.mipmap.icon_head_frame_d)
                            else -> mBinding.ivHeadFrame?.setImageResource(R.mipmap.icon_head_frame_e)
                        }
                        //设置预估成绩
                        if (it.data.estimateScoreModel.isShowEstimateScore) {
                            val totalScore = it.data.totalEstimateScore //预估总分
                            // Rounds half-up to a whole number, so 87.5 becomes 88 and 87.49
                            // becomes 87.
                            val currScore = BigDecimal(it.data.estimateScoreModel.currEstimateScore).setScale(0, BigDecimal.ROUND_HALF_UP) //当前预估分
                            //数字滚动动画---------------
                            if (isFirstShow) {
                                // abs drops any sign, so -3 is shown as 3. The format prints the
                                // value with no decimals.
                                mBinding.tvPredictScoreX?.showNumberWithAnimation(
                                    abs(currScore.toFloat()), "%1\$01.0f"
                                )
                            } else {
                                // Later refreshes skip the animation and set the rounded value
                                // directly.
                                mBinding.tvPredictScoreX?.text = abs(currScore.toFloat()).toInt().toString()
                            }
                            //设置D-Din字体
                            mBinding.tvPredictScoreX?.setDinBoldTtf()
                            // The total is rounded the same way, so 750.0 is shown as "/750分".
                            mBinding.tvPredictScoreY?.text = "/" + BigDecimal(totalScore).setScale(0, BigDecimal.ROUND_HALF_UP) + "分"
                        } else {
                            // With the estimate hidden, the numerator shows "--" but the total is
                            // still shown.
                            mBinding.tvPredictScoreX?.text = "--"
                            mBinding.tvPredictScoreX?.setDinBoldTtf()
                            mBinding.tvPredictScoreY?.text = "/" + BigDecimal(it.data.totalEstimateScore).setScale(0, BigDecimal.ROUND_HALF_UP) + "分"
                        }
                        //设置当前诊断点数
                        val currentScore = BigDecimal((it.data as StuGradeForCenterInfo).currentIndex).setScale(0, BigDecimal.ROUND_HALF_UP)
                        //数字滚动动画---------------
                        if (isFirstShow) {
                            mBinding.tvDiagnosisPointX?.showNumberWithAnimation(abs(currentScore.toFloat()), "%1\$01.0f")
                        } else {
                            mBinding.tvDiagnosisPointX?.text = abs(currentScore.toFloat()).toInt().toString()
                        }
                        //设置D-Din字体
                        mBinding.tvDiagnosisPointX?.setDinBoldTtf()
                        mBinding.tvDiagnosisPointY?.text = "/" + BigDecimal((it.data as StuGradeForCenterInfo).totalCognitiveIndex).setScale(0, BigDecimal.ROUND_HALF_UP) + "分"
                        // This is the only place the flag is cleared. After a failed first load,
                        // the next call shows the dialog and animation again.
                        isFirstShow = false
                    } else {
                        ZenrerenUtils.showShort(requireContext(), it.message)
                    }
                    // Called whether or not the dialog was shown in this call.
                    loading.dismiss()
                },
                {
                    ZenrerenUtils.showShort(requireContext(), it.message)
                    loading.dismiss()
                })
    }

    /**
     * Positions match the order built in initList.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent()
        //0 我的笔记	1 我的收藏	2 夜间模式	3 设置
        when (position) {
            0 -> ARouter.getInstance().navigation(MyNoteActivityService::class.java).launch(
                requireContext()
            )

            1 -> ARouter.getInstance().navigation(MyCollectActivityService::class.java).launch(
                requireContext()
            )

            2 -> {
                // Flips the stored eye-health state and updates the tapped cell's icon and label
                // in place, without rebuilding the adapter. It then asks the host to apply the
                // mode, which requires the host activity to be an OutMainActivity.
                if (!EyeHealthUtil.getIsHealthEye(requireContext())) {
                    EyeHealthUtil.setHealEye(true)
                    view?.findViewById<ImageView>(com.zenreren.aikfc.R.id.iv)?.setImageResource(R.mipmap.icon_nightmode)
                    view?.findViewById<TextView>(com.zenreren.aikfc.R.id.tv)?.text = "夜间模式"
                    (activity as OutMainActivity).eyeHealthUtil.realHandleEye(requireActivity())
                } else {
                    EyeHealthUtil.setHealEye(false)
                    view?.findViewById<ImageView>(com.zenreren.aikfc.R.id.iv)?.setImageResource(R.mipmap.icon_daymode)
                    view?.findViewById<TextView>(com.zenreren.aikfc.R.id.tv)?.text = "日间模式"
                    (activity as OutMainActivity).eyeHealthUtil.realHandleEye(requireActivity())
                }
            }

            3 -> PersonalSettingActivity.launch(requireActivity())
        }
    }

    /**
     * Shows any cached avatar bitmap at once, then starts the first grade request.
     */
    override fun setLazyLoad() {
        if (UserInfoBean.photoBitmap != null) mBinding.ivHead?.setImageBitmap(UserInfoBean.photoBitmap)
        initGrade()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding's ties to the destroyed view.
        mBinding.unbind()
    }

    /**
     * Handles the three views whose listeners were set in initView.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.RlHeadView -> { //基本信息
                PersonalBasicInformationActivity.launch(requireActivity())
            }
            R.id.tv_fuwu -> { //服务协议
                // Passing false opens the service agreement and true opens the privacy policy.
                PrivacyActivityUtil.launch(false, requireActivity())
            }
            R.id.tv_yinsi -> { //隐私政策
                PrivacyActivityUtil.launch(true, requireActivity())
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The first load comes from setLazyLoad. After that, every resume reloads quietly, without
        // the dialog or the animation.
        if (!isFirstShow) initGrade()
    }
}
