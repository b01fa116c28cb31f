/*
 * Shows two purchasable package tiers, basic and luxury, lets the user switch between them, and
 * starts a free trial, a limit-free claim or a paid purchase. initView wires up the views and then
 * asks OutSchoolVM for the package list. startObserver sends the result to handlerResult, which
 * stores one bean per tier, and getPlaBeanByType turns the selected tier's set types into HTML
 * plan rows. Both purchase paths end in saveUserPurchaseInfo, and a successful save posts a
 * PayStateBean on LiveDataBus under KEY_PAY_TYPE. The click handlers, pay callbacks and observers
 * all share the type, mPayType, mUserType and failCount fields.
 */
package com.zenreren.znbkxx.outschool.fragment

import android.app.Activity
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zenreren.base.thirdpayment.util.VipPayUtils
import com.zenreren.cpbase.authentication.base.AddressOperater
import com.zenreren.cpbase.authentication.base.CurrentUser
import com.zenreren.znbkk.base.base.BaseVMFragment
import com.zenreren.znbkk.base.livedata.LiveDataBus
import com.zenreren.znbkk.base.model.ResultException
import com.zenreren.znbkk.base.net.StateChangeListener
import com.zenreren.znbkk.base.net.stateChangeListener
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkk.base.utils.MKUtils
import com.zenreren.znbkk.base.utils.getResString
import com.zenreren.znbkk.base.utils.isNull
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.widget.ErrorCallback
import com.zenreren.znbkk.base.widget.HtmlTagHandler
import com.zenreren.znbkxx.outschool.R
import com.zenreren.znbkxx.outschool.adapter.FunDesAdapter
import com.zenreren.znbkxx.outschool.adapter.GridPlanAdapter
import com.zenreren.znbkxx.outschool.bean.FunctionBean
import com.zenreren.znbkxx.outschool.bean.PackageTypeListBean
import com.zenreren.znbkxx.outschool.bean.PayStateBean
import com.zenreren.znbkxx.outschool.bean.PlanBean
import com.zenreren.znbkxx.outschool.bean.SetType
import com.zenreren.znbkxx.outschool.databinding.OsFragmentAionlieBinding
import com.zenreren.znbkxx.outschool.utils.OSConstants
import com.zenreren.znbkxx.outschool.vm.OutSchoolVM
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiOnlineFragment : BaseVMFragment<OsFragmentAionlieBinding>() {

    // 0 = basic package, 1 = luxury package
    private var type = 0
    /**
     * Counts failed saves since the last success; it is reset to 0 on success and allows one
     * automatic resave before an error is shown.
     */
    private var failCount = 0
    /**
     * Package type sent to saveUserPurchaseInfo; the limit-free path copies it from the selected
     * tab, the paid path takes it from the payment callback.
     */
    private var mPayType = 0
    /**
     * Set to 2 on the limit-free path and 1 on the paid path; it is sent with the save and echoed
     * in the posted PayStateBean.
     */
    private var mUserType = 1

    /**
     * Filled by handlerResult from the entry with packageType 0 and null until then; it gates the
     * free-trial click and the basic plan rows, and supplies the struck-through comparison values
     * in luxury rows.
     */
    private var mBasePackageType: PackageTypeListBean? = null
    private var mLuxuryPackageType: PackageTypeListBean? = null

    /**
     * Registering wraps mBinding.root, so first access must come after the binding exists; the
     * retry callback requests the package list again.
     */
    private val mLoadSir: LoadService<*> by lazy {
        LoadSir.getDefault().register(mBinding.root) {
            viewModel.getPackageTypeList()
        }
    }
    /**
     * The adapter holds this same list instance, so getPlaBeanByType refills it in place and then
     * calls notifyDataSetChanged.
     */
    private val mGridPlanList: MutableList<PlanBean> by lazy { ArrayList() }
    private val mGridPlanAdapter: GridPlanAdapter by lazy { GridPlanAdapter(mGridPlanList) }
    private val mFunDesAdapter: FunDesAdapter by lazy { FunDesAdapter(ArrayList<FunctionBean>()) }
    /**
     * requireArguments throws if the fragment has no arguments bundle; a missing key reads as
     * false, which selects the paid path.
     */
    private val mIsLimitFree: Boolean by lazy {
        requireArguments().getBoolean("key_is_limit_free", false)
    }
    private val viewModel: OutSchoolVM by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.os_fragment_aionlie
    }

    /**
     * getFunList must run before initFunRecycler, which hands funList to the adapter, and the load
     * is requested last so results arrive after the adapters are attached.
     */
    override fun initView(view: View) {
        initTopSelect()
        initRecycler()
        getFunList()
        initFunRecycler()
        initBottomBuy()
        viewModel.getPackageTypeList()
    }

    private val funList = ArrayList<FunctionBean>()
    /**
     * Clearing first keeps repeated calls from duplicating entries; both branches add the same
     * four texts and differ only in icon resources.
     */
    fun getFunList() {
        funList.clear()
        if (UserInfoBean.isUniversity()) {
            val bean1 = FunctionBean(
                R.mipmap.os_luxury_digital,
                "数字化认知学情<br>实时评估及诊断"
            )
            val bean2 = FunctionBean(
                R.mipmap.os_luxury_personalized,
                "个性化复习方案<br>智能生成"
            )
            val bean3 = FunctionBean(R.mipmap.os_luxury_automatic, "选择 填空 作文<br>自动评阅")
            val bean4 = FunctionBean(R.mipmap.os_luxury_writing, "灵活多样的书面<br>口语作答方式")
            funList.add(bean1)
            funList.add(bean2)
            funList.add(bean3)
            funList.add(bean4)
        } else {
            val bean1 = FunctionBean(
                R.mipmap.os_basic_digital,
                "数字化认知学情<br>实时评估及诊断"
            )
            val bean2 = FunctionBean(
                R.mipmap.os_basic_personalized,
                "个性化复习方案<br>智能生成"
            )
            val bean3 = FunctionBean(R.mipmap.os_basic_automatic, "选择 填空 作文<br>自动评阅")
            val bean4 = FunctionBean(R.mipmap.os_basic_writing, "灵活多样的书面<br>口语作答方式")
            funList.add(bean1)
            funList.add(bean2)
            funList.add(bean3)
            funList.add(bean4)
        }
    }

    private fun initFunRecycler() {
        // Four columns, so the four feature entries fill one row.
        mBinding.recyclerFunction.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.recyclerFunction.adapter = mFunDesAdapter
        mFunDesAdapter.setNewData(funList)
    }

    /**
     * Styles the two bottom buttons per user kind, wires their clicks and the pay-result listener,
     * and sets the buy label.
     */
    private fun initBottomBuy() {
        if (UserInfoBean.isUniversity()) {
            mBinding.viewFreeExper.setBackgroundResource(R.drawable.os_shape_luxury_free_exper)
            mBinding.viewBuyNow.setBackgroundResource(R.drawable.os_shape_luxury_buy_now)
            mBinding.tvFreeExper
                .setTextColor(resources.getColor(R.color.os_color_333333))
            mBinding.tvBuyNow
                .setTextColor(resources.getColor(R.color.os_color_fccf97))
        } else {
            mBinding.viewFreeExper.setBackgroundResource(R.drawable.os_shape_base_free_exper)
            mBinding.viewBuyNow.setBackgroundResource(R.drawable.os_shape_base_buy_now)
            mBinding.tvFreeExper
                .setTextColor(resources.getColor(R.color.os_color_0099ff))
            mBinding.tvBuyNow
                .setTextColor(resources.getColor(R.color.os_color_ffffff))
        }
        // Does nothing until the package list has loaded for the selected type, because the
        // package's experienceState is needed.
        mBinding.viewFreeExper.setOnClickListener {
            // This guard makes the !! dereferences below non-null for whichever tier is selected.
            if ((if (type == 0) mBasePackageType else mLuxuryPackageType) == null) return@setOnClickListener
            // Posts the selected tier with user type 0 and that tier's experienceState; listeners
            // of KEY_PAY_TYPE handle the trial.
            val bean = PayStateBean(
                type,
                0,
                if (type == 0) {
                    mBasePackageType!!.experienceState
                } else {
                    mLuxuryPackageType!!.experienceState
                }
            )
            LiveDataBus.with(OSConstants.KEY_PAY_TYPE).value = bean
        }
        mBinding.viewBuyNow.setOnClickListener {
            // Limit-free users skip payment and the purchase is saved directly with user type 2.
            if (mIsLimitFree) {
                mPayType = type
                mUserType = 2
                // The package type stays stored under this key until a save succeeds, because the
                // success handler is the only place that removes it.
                MKUtils.encode("key_PackageType", mPayType)
                viewModel.saveUserPurchaseInfo(mPayType, mUserType)
            } else {
                // Set before the dialog opens so that paySuccess saves with user type 1.
                mUserType = 1
                VipPayUtils.getInstance().openVipPayDialogWithAddress(
                    activity as Activity?,
                    CurrentUser.UserID,
                    CurrentUser.Token,
                    AddressOperater(context).baseAddress,
                    CurrentUser.SchoolID,
                    object : VipPayUtils.onOpenListener {
                        override fun onOpenSucess() {}
                        override fun onOpenFailed() {
                            toast("打开失败！")
                        }

                        override fun onNetWorkFailed() {
                            toast("网络连接失败！请检测下网络")
                        }
                    })
            }
        }
        // Inside paySuccess the parameter type shadows the fragment's tab field, so mPayType comes
        // from the payment result and not from the selected tab.
        VipPayUtils.getInstance().setOnVipPayResultListener(object : VipPayUtils.VipPaySuccess {
            override fun paySuccess(type: Int) {
                mPayType = type
                MKUtils.encode("key_PackageType", mPayType)
                viewModel.saveUserPurchaseInfo(mPayType, mUserType)
            }

            override fun payFailed() {}
        })
        // The struck-through label is followed by a smaller note; HtmlTagHandler handles the
        // myfont tags, whose sizes are pixels converted from 15dp and 12dp.
        if (mIsLimitFree) {
            val s = getString(R.string.os_021)
            val rr = "<myfont size=${DensityUtils.dp2px(requireContext(), 15f)} ><S>${s}</S><myfont>" +
                    "<myfont size=${DensityUtils.dp2px(requireContext(), 12f)} > (限时免费)</myfont>"
            mBinding.tvBuyNow.text = Html.fromHtml(
                "" + rr,
                null,
                HtmlTagHandler("myfont")
            )
        } else {
            mBinding.tvBuyNow.text = getString(R.string.os_021)
        }
    }

    private fun initRecycler() {
        mBinding.recyclerGrid.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerGrid.adapter = mGridPlanAdapter
    }

    /**
     * Styles both tabs and then marks basic as selected to match the initial type 0. Reclicking
     * the current tab does nothing, and type is set before getPlaBeanByType because that method
     * reads it.
     */
    private fun initTopSelect() {
        setBaseSelect()
        selectBase()
        mBinding.viewBase.setOnClickListener {
            if (type == 0) return@setOnClickListener
            selectBase()
            type = 0
            getPlaBeanByType()
        }
        mBinding.viewLuxury.setOnClickListener {
            if (type == 1) return@setOnClickListener
            selectLuxury()
            type = 1
            getPlaBeanByType()

        }
    }

    /**
     * Evaluated once when the fragment is constructed; used as the percent color in the plan HTML.
     */
    private val selectColor =
        if (UserInfoBean.isUniversity()) {
            "#8a6517"
        } else {
            "#0099ff"
        }

    /**
     * Applies backgrounds and color state lists to both tabs; selectBase and selectLuxury then
     * pick each view's drawn state through isSelected.
     */
    private fun setBaseSelect() {
        if (UserInfoBean.isUniversity()) {
            mBinding
                .viewBase
                .setBackgroundResource(R.drawable.os_luxury_select_up_bg)
            mBinding
                .viewLuxury
                .setBackgroundResource(R.drawable.os_luxury_select_up_bg)
            mBinding
                .tvBaseTitle
                .setTextColor(resources.getColorStateList(R.color.os_luxury_up_color_title))
            mBinding
                .tvLuxuryTitle
                .setTextColor(resources.getColorStateList(R.color.os_luxury_up_color_title))
            mBinding
                .tvBaseDes
                .setTextColor(resources.getColorStateList(R.color.os_luxury_up_color_desc))
            mBinding
                .tvLuxuryDes
                .setTextColor(resources.getColorStateList(R.color.os_luxury_up_color_desc))
            mBinding
                .ivBasicTitleIcon
                .setBackgroundResource(R.drawable.os_luxury_select_icon_basic)
            mBinding
                .ivLuxuryTitleIcon
                .setBackgroundResource(R.drawable.os_luxury_select_icon_luxury)
            mBinding
                .tvGridTitleTv1
                .setTextColor(resources.getColor(R.color.os_color_976018))
            mBinding
                .tvGridTitleTv2

                .setTextColor(resources.getColor(R.color.os_color_976018))
            mBinding
                .tvGridTitleTv3
                .setTextColor(resources.getColor(R.color.os_color_976018))
        } else {
            mBinding
                .viewBase
                .setBackgroundResource(R.drawable.os_basic_select_up_bg)
            mBinding
                .viewLuxury
                .setBackgroundResource(R.drawable.os_basic_select_up_bg)
            mBinding
                .tvBaseTitle
                .setTextColor(resources.getColorStateList(R.color.os_basic_up_color_title))
            mBinding
                .tvLuxuryTitle
                .setTextColor(resources.getColorStateList(R.color.os_basic_up_color_title))
            mBinding
                .tvBaseDes
                .setTextColor(resources.getColorStateList(R.color.os_basic_up_color_desc))
            mBinding
                .tvLuxuryDes
                .setTextColor(resources.getColorStateList(R.color.os_basic_up_color_desc))
            mBinding
                .ivBasicTitleIcon
                .setBackgroundResource(R.drawable.os_basic_select_icon_basic)
            mBinding
                .ivLuxuryTitleIcon
                .setBackgroundResource(R.drawable.os_basic_select_icon_luxury)
            mBinding
                .tvGridTitleTv1
                .setTextColor(resources.getColor(R.color.os_color_0099ff))
            mBinding
                .tvGridTitleTv2
                .setTextColor(resources.getColor(R.color.os_color_0099ff))
            mBinding
                .tvGridTitleTv3
                .setTextColor(resources.getColor(R.color.os_color_0099ff))
        }
    }

    /**
     * Sets four view pairs together so that exactly one tab appears selected; selectLuxury mirrors
     * this.
     */
    private fun selectBase() {
        mBinding.viewBase.isSelected = true
        mBinding.viewLuxury.isSelected = false
        mBinding.tvBaseTitle.isSelected = true
        mBinding.tvLuxuryTitle.isSelected = false
        mBinding.tvBaseDes.isSelected = true
        mBinding.tvLuxuryDes.isSelected = false
        mBinding.ivBasicTitleIcon.isSelected = true
        mBinding.ivLuxuryTitleIcon.isSelected = false
    }

    private fun selectLuxury() {
        mBinding.viewLuxury.isSelected = true
        mBinding.viewBase.isSelected = false
        mBinding.tvLuxuryTitle.isSelected = true
        mBinding.tvBaseTitle.isSelected = false
        mBinding.tvLuxuryDes.isSelected = true
        mBinding.tvBaseDes.isSelected = false
        mBinding.ivBasicTitleIcon.isSelected = false
        mBinding.ivLuxuryTitleIcon.isSelected = true
    }

    override fun startObserver() {
        super.startObserver()
        // An empty list shows the same error callback as a failure, and its retry reloads the list
        // through mLoadSir.
        viewModel.mPackageTypeList.observe(this) {
            it.stateChangeListener(object : StateChangeListener<List<PackageTypeListBean>> {
                override fun onSuccess(bean: List<PackageTypeListBean>) {
                    dismissDialog()
                    if (bean.isEmpty()) {
                        mLoadSir.showCallback(ErrorCallback::class.java)
                    } else {
                        mLoadSir.showSuccess()
                        handlerResult(bean)
                    }
                }

                override fun onError(exception: ResultException) {
                    dismissDialog()
                    mLoadSir.showCallback(ErrorCallback::class.java)
                }

                override fun onLoading() {
                    showDialog()
                }
            })
        }

        viewModel.mSaveSuccess.observe(this) {
            it.stateChangeListener(object : StateChangeListener<Boolean> {
                override fun onSuccess(bean: Boolean) {
                    // Clears the pending-purchase key and resets failCount, so a later failure
                    // again gets one automatic resave.
                    MKUtils.removeKey("key_PackageType")
                    failCount = 0
                    dismissDialog()
                    // The third argument is -1 here, whereas the free-trial click sends the
                    // package's experienceState.
                    val bean = PayStateBean(
                        mPayType,
                        mUserType,
                        -1
                    )
                    LiveDataBus.with(OSConstants.KEY_PAY_TYPE).setValue(bean)
                }

                // On the first error failCount is 0, so the save is resent and failCount becomes
                // 1; a second error dismisses the dialog and shows the toast.
                override fun onError(exception: ResultException) {
                    // retry the save once before reporting the error
                    if (failCount > 0) {
                        dismissDialog()
                        toast("出错了～，请检查网络")
                    } else {
                        viewModel.saveUserPurchaseInfo(mPayType, mUserType)
                        failCount++
                    }
                }

                override fun onLoading() {
                    // The dialog cannot be dismissed while the purchase is being saved.
                    loadingDialog.setCancelable(false) //不可以点击返回键
                    loadingDialog.setCanceledOnTouchOutside(false) //不可以点击外面收起
                    showDialog()
                }
            })
        }
    }

    private fun handlerResult(bean: List<PackageTypeListBean>?) {
        bean?.apply {
            for (i in bean) {
                if (i.packageType == 0) {
                    mBinding
                        .tvBaseDes
                        .text = String.format(
                            R.string.os_014.getResString(),
                        i.targetScore.toDouble().toInt()
                    )
                    mBasePackageType = i
                } else if (i.packageType == 1) {
                    mBinding
                        .tvLuxuryDes
                        .text = String.format(
                            R.string.os_015.getResString(),
                        i.targetScore.toDouble().toInt()
                    )
                    mLuxuryPackageType = i
                }
            }
            // Rebuilds the rows for the current tab once both tier beans have been assigned.
            getPlaBeanByType()
        }
    }

    /**
     * If the selected tier has not loaded, the list is left empty and the grid shows no rows.
     */
    private fun getPlaBeanByType() {
        mGridPlanList.clear()
        if (type == 0) {
            if (mBasePackageType != null) {
                mBasePackageType?.apply {
                    for (set in setTypeList) {
                        val plan = getBasePackage(set)
                        mGridPlanList.add(plan)
                    }
                }
            }
        } else if (type == 1) {
            if (mLuxuryPackageType != null) {
                mLuxuryPackageType?.apply {
                    for (set in setTypeList) {
                        val plan = getLuxuryPackage(set)
                        mGridPlanList.add(plan)
                    }
                }
            }
        }
        mGridPlanAdapter.notifyDataSetChanged()
    }

    /**
     * Each point becomes a colored percent followed by its description, with br between points and
     * none after the last. Points (30%, A) and (50%, B) give the colored 30% then A, then br, then
     * the colored 50% then B. Set type 0 maps to A, 1 to B and any other value to the listening
     * label.
     */
    private fun getBasePackage(set: SetType): PlanBean {
        val s = StringBuilder()
        val pointList = set.pointList
        for ((index, point) in pointList.withIndex()) {
            s.append("<font color='$selectColor'>${point.percent}</font>")
            s.append(point.description)
            if (index != pointList.lastIndex) {
                s.append("<br>")
            }
        }

        val value = when (set.setType) {
            0 -> "模考套卷A"
            1 -> "模考套卷B"
            else -> "听说拓展"
        }
        return PlanBean(
            value,
            "${set.count}份",
            s.toString(),
        )
    }

    /**
     * For set type 2 every point is written without br: the description's first two characters are
     * colored, then a struck-through marker, then the rest. This requires descriptions of at least
     * two characters. Other set types use only the points at index 0 and 1.
     */
    private fun getLuxuryPackage(set: SetType): PlanBean {
        val s = StringBuilder()
        // matching set of the basic package, used to show its values struck through
        var preSetType: SetType? = null
        // If the basic list has several entries with this setType, the last one wins.
        mBasePackageType?.setTypeList?.forEach {
            if (it.setType == set.setType) {
                preSetType = it
            }
        }
        val pointList = set.pointList
        pointList.forEachIndexed { index, point ->
            if (set.setType == 2) {
                val substring = point.description.substring(0, 2)
                s.append("<font color='$selectColor'>${substring}</font>")
                s.append("(<font color='#666666'><S>中级</S></font>)")
                val substring1 = point.description.substring(2)
                s.append(substring1)
            } else {
                if (index == 0) {
                    s.append("<font color='$selectColor'>${point.percent}</font>")
                    s.append(point.description)
                    s.append("<br>")
                }
                if (index == 1) {
                    val pre = preSetType?.pointList?.run {
                        // The size check guarantees that index 1 exists before get(1) is called.
                        if (size > 1) {
                            preSetType?.pointList?.get(1)?.percent
                        } else {
                            null
                        }
                    }
                    // When isNull reports no basic value, the percent is shown without the
                    // struck-through comparison.
                    if (pre.isNull()) {
                        s.append("<font color='$selectColor'>${point.percent}</font>")
                        s.append(point.description)
                    } else {
                        s.append("<font color='$selectColor'>${point.percent}</font>")
                        s.append("(<font color='#666666'><S>${pre}</S></font>)")
                        s.append(point.description)
                    }
                }
            }
        }

        // Luxury labels differ from the basic labels, and the count gets a plus suffix.
        val value = when (set.setType) {
            0 -> "模考试卷A"
            1 -> "模考试卷B"
            else -> "听说拓展卷"
        }
        return PlanBean(
            value,
            "${set.count}+份",
            s.toString(),
        )
    }
}
