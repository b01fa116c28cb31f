/*
 * Shows a word list split into three tiers (frequently, less frequently and rarely tested), each
 * in its own flow-laid-out RecyclerView, filled from the StuStudyPlanVocabInfo passed in the
 * arguments. initView labels each tier with its total and builds the adapters. Each tier's "more"
 * button calls loadMore with tier index 0, 1 or 2, which fetches the next page of 50 and appends
 * it. Tapping a word's knowledge point runs onZsdClick, which fetches a courseware code and opens
 * the card screen. The host must be a StudyPlanActivity, because its loading dialog is reached
 * through a cast.
 */
package com.zenreren.aikfc.stuanalysis.fragment

import android.view.LayoutInflater
import android.view.View

import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.helper.SpacesItemDecoration
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.StuStudyPlanVocabInfo
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.activity.StudyPlanActivity
import com.zenreren.aikfc.stuanalysis.adapter.VocabListAdapter
import com.zenreren.klgcourseware.ui.widget.KlgFlowLayoutManager
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean
import com.zenreren.klgcourseware.ui.newKlg.KlgManager

import kotlinx.android.synthetic.main.empty_view.view.*
import kotlinx.android.synthetic.main.fmt_vocablist.*

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 词汇认知
 */
class VocabCognitiveFragment : BaseFragment(), View.OnClickListener,
    VocabListAdapter.onZsdClickListener {
    /**
     * Read once, on first access, from the "data" argument; the !! throws if the fragment was
     * created without that parcelable.
     */
    private val data: StuStudyPlanVocabInfo by lazy { requireArguments().getParcelable<StuStudyPlanVocabInfo>("data")!! }

    override fun createLayout(): Int {
        return R.layout.fmt_vocablist
    }

    override fun initView(view: View) {
        tv_more_1st.setOnClickListener(this)
        tv_more_2nd.setOnClickListener(this)
        tv_more_3rd.setOnClickListener(this)
        // The counts shown are the server totals for each tier, not the sizes of the lists, which
        // may hold only the first page.
        tv.text = "常考词汇(${data.firstVocab}个)"
        tv_2nd.text = "次常考词汇(${data.secondVocab}个)"
        tv_3rd.text = "不常考词汇(${data.thirdVocab}个)"
        initRecyclerView()
    }

    private lateinit var adapter: VocabListAdapter
    private lateinit var adapter2nd: VocabListAdapter
    private lateinit var adapter3rd: VocabListAdapter
    /**
     * Builds three independent tiers that share only the spacing map; each adapter is handed this
     * fragment as its knowledge-point click listener.
     */
    private fun initRecyclerView() {
        adapter = VocabListAdapter(data.firstVocabList, this@VocabCognitiveFragment)
        adapter2nd = VocabListAdapter(data.secondVocabList, this@VocabCognitiveFragment)
        adapter3rd = VocabListAdapter(data.thirdVocabList, this@VocabCognitiveFragment)

        // Each adapter gets its own inflated empty view, because an Android view can have only one
        // parent, so one view cannot be shared by three lists.
        val emptyView1 = LayoutInflater.from(requireContext()).inflate(R.layout.empty_view, null)
        emptyView1.iv_empty.setImageResource(R.mipmap.aibk_icon_no_vocab)
        val emptyView2 = LayoutInflater.from(requireContext()).inflate(R.layout.empty_view, null)
        emptyView2.iv_empty.setImageResource(R.mipmap.aibk_icon_no_vocab)
        val emptyView3 = LayoutInflater.from(requireContext()).inflate(R.layout.empty_view, null)
        emptyView3.iv_empty.setImageResource(R.mipmap.aibk_icon_no_vocab)
        adapter.setEmptyView(emptyView1)
        adapter2nd.setEmptyView(emptyView2)
        adapter3rd.setEmptyView(emptyView3)

        // One map gives every tier's items a 12dp gap below and to the right.
        val spaceMap = HashMap<String, Int>()
        spaceMap[SpacesItemDecoration.BOTTOM_SPACE] = DensityUtils.dp2px(requireContext(), 12f)
        spaceMap[SpacesItemDecoration.RIGHT_SPACE] = DensityUtils.dp2px(requireContext(), 12f)

        // Auto-measure lets each list size itself to its items, so three lists can sit stacked in
        // one container.
        rv_1st.layoutManager = KlgFlowLayoutManager().apply { isAutoMeasureEnabled=true }
        rv_1st.addItemDecoration(SpacesItemDecoration(spaceMap))
        rv_1st.adapter = adapter

        rv_2nd.layoutManager = KlgFlowLayoutManager().apply { isAutoMeasureEnabled=true }
        rv_2nd.addItemDecoration(SpacesItemDecoration(spaceMap))
        rv_2nd.adapter = adapter2nd

        rv_3rd.layoutManager = KlgFlowLayoutManager().apply { isAutoMeasureEnabled=true }
        rv_3rd.addItemDecoration(SpacesItemDecoration(spaceMap))
        rv_3rd.adapter = adapter3rd

        // If all three tiers are empty, the whole list container is hidden in favour of a single
        // empty message. Otherwise, each "more" button shows only when its tier has items.
        if (data.firstVocabList.isEmpty() && data.secondVocabList.isEmpty() && data.thirdVocabList.isEmpty()) {
            ll.visibility = View.GONE
            tv_empty.visibility = View.VISIBLE
        } else {
            if (data.firstVocabList.isEmpty()) {
                tv_more_1st.visibility = View.GONE
            } else {
                tv_more_1st.visibility = View.VISIBLE
            }
            if (data.secondVocabList.isEmpty()) {
                tv_more_2nd.visibility = View.GONE
            } else {
                tv_more_2nd.visibility = View.VISIBLE
            }
            if (data.thirdVocabList.isEmpty()) {
                tv_more_3rd.visibility = View.GONE
            } else {
                tv_more_3rd.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Counters start at 1 because the lists passed in count as page 1, so the first loadMore for a
     * tier asks for page 2.
     */
    private var pageIndex1st = 1
    private var pageIndex2nd = 1
    private var pageIndex3rd = 1
    private var pageIndex = 0
    /**
     * 加载更多
     */
    private fun loadMore(zsdType: Int) {
        (activity as StudyPlanActivity).loadingDialog.show()

        // Increments before the request and is rolled back in the error handler. For example,
        // pageIndex2nd goes 1 to 2 for the call and back to 1 on failure, so a retry asks for the
        // same page.
        when (zsdType) {
            0 -> pageIndex = ++pageIndex1st
            1 -> pageIndex = ++pageIndex2nd
            else -> pageIndex = ++pageIndex3rd
        }
        // Pages hold 50 words, and zsdType is passed through so the response fills the matching
        // tier's list.
        viewModel.getStuVocabInfoList("C", "", pageIndex, 50, zsdType)
            .doOnSubscribe { }
            .bindLifeCycle(this)
            .subscribe({
                (activity as StudyPlanActivity).loadingDialog.dismiss()
                when (zsdType) {
                    0 -> {
                        // Example: with 50 shown, 30 returned and a total of 80, the sum is 80, so
                        // the page is added and the button hidden. Because the test is exact
                        // equality, any other sum leaves the button visible.
                        if (adapter.data.size + it.data.firstVocabList.size == it.data.firstVocab) {
                            adapter.addData(it.data.firstVocabList)
                            tv_more_1st.visibility = View.GONE
                        } else {
                            adapter.addData(it.data.firstVocabList)
                        }
                    }
                    1 -> {
                        if (adapter2nd.data.size + it.data.secondVocabList.size == it.data.secondVocab) {
                            adapter2nd.addData(it.data.secondVocabList)
                            tv_more_2nd.visibility = View.GONE
                        } else {
                            adapter2nd.addData(it.data.secondVocabList)
                        }
                    }
                    2 -> {
                        if (adapter3rd.data.size + it.data.thirdVocabList.size == it.data.thirdVocab) {
                            adapter3rd.addData(it.data.thirdVocabList)
                            tv_more_3rd.visibility = View.GONE
                        } else {
                            adapter3rd.addData(it.data.thirdVocabList)
                        }
                    }
                }
            }, {
                (activity as StudyPlanActivity).loadingDialog.dismiss()
                // Undoes the increment so the failed page is not skipped.
                when (zsdType) {
                    0 -> pageIndex1st--
                    1 -> pageIndex2nd--
                    else -> pageIndex3rd--
                }
                ZenrerenUtils.showShort(requireContext(), it.message)
            })
    }

    /**
     * Resolved lazily through Koin, on first use.
     */
    private val viewModel by viewModel<MarkViewModel>()
    override fun onClick(v: View?) {
        // Button ids map to the same tier indices 0–2 that loadMore and its response branches use.
        when (v?.id) {
            R.id.tv_more_1st -> {
                loadMore(0)
            }
            R.id.tv_more_2nd -> {
                loadMore(1)
            }
            R.id.tv_more_3rd -> {
                loadMore(2)
            }
        }
    }

    /**
     * Called by the adapters when a knowledge point is tapped.
     */
    override fun onZsdClick(klgUniqueID: String) {
        viewModel.getZSDCourseware(klgUniqueID)
            .doOnSubscribe { }
            .bindLifeCycle(this)
            .subscribe({
                // Only code 1 opens the card, and any other code is silently ignored. The returned
                // data becomes klgCode, and the user fields are copied from UserInfoBean.
                if (it.code == 1) {
                    val bean = KlgConfigBean()
                    bean.klgCode = it.data
                    bean.basePlateUrl = UserInfoBean.baseAdress
                    bean.userID = UserInfoBean.userID
                    bean.userName = UserInfoBean.OuterUserIDName
                    bean.userPhoto = UserInfoBean.photoPath
                    KlgManager.gotoKlgCardMainActivity(requireContext(), bean)
                }
            }, {
                // Network errors show only a toast and change no state.
                ZenrerenUtils.showShort(requireContext(), it.message)
            })
    }
}
