package com.zenreren.znbkxx.stuanalysis.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenreren.klgcourseware.manager.KlgCourseWareManager
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.helper.SpacesItemDecoration
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.entity.StuStudyPlanVocabInfo
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkxx.stuanalysis.R
import com.zenreren.znbkxx.stuanalysis.activity.StudyPlanActivity
import com.zenreren.znbkxx.stuanalysis.adapter.VocabListAdapter
import com.zenreren.znbkxx.stuanalysis.chart.MyLayoutManager

import java.util.HashMap

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment that lists three vocabulary groups from its "data" argument. Each group has its own
 * adapter, page size and "more" row, and the zsdType values 0, 1 and 2 pick the group. Tapping a
 * knowledge point in any list goes to onZsdClick.
 */
class VocabCognitiveFragment : BaseFragment(), View.OnClickListener,
    VocabListAdapter.onZsdClickListener {
    /**
     * Adapter for group 0, fed by firstVocabList. adapter2nd and adapter3rd do the same for groups
     * 1 and 2 with their own lists.
     */
    private lateinit var adapter: VocabListAdapter
    private lateinit var adapter2nd: VocabListAdapter
    private lateinit var adapter3rd: VocabListAdapter
    private val viewModel: MarkViewModel by viewModel()
    /**
     * Row count to request for each group. It starts at 50, and each loadMore for that group adds
     * 50, so these values only grow while the fragment lives.
     */
    private  var pageSize1st =50
    private  var pageSize2nd =50
    private  var pageSize3rd =50

    /**
     * Resolved on first use from the fragment arguments. The !! makes it throw if no "data"
     * parcelable was passed.
     */
    private  val data by lazy {
        requireArguments().getParcelable<StuStudyPlanVocabInfo>("data")!!
    }

    override fun createLayout(): Int {
        return R.layout.fmt_vocablist
    }

    override fun initView(view: View) {
        // All three "more" rows share this fragment as their listener, and onClick tells them
        // apart by view id.
        requireView().findViewById<RelativeLayout>(R.id.tv_more_1st).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.tv_more_2nd).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.tv_more_3rd).setOnClickListener(this)
        // The headers show the counts firstVocab, secondVocab and thirdVocab rather than the list
        // sizes, so a header can promise more rows than its list holds until more are loaded.
        requireView().findViewById<TextView>(R.id.tv).text = "常考词汇(${data.firstVocab}个)"
        requireView().findViewById<TextView>(R.id.tv_2nd).text = "次常考词汇(${data.secondVocab}个)"
        requireView().findViewById<TextView>(R.id.tv_3rd).text = "不常考词汇(${data.thirdVocab}个)"
        initRecyclerView()
    }

    /**
     * Uses requireView, so it must run after the view exists; initView calls it last.
     */
    private fun initRecyclerView() {
        adapter = VocabListAdapter(data.firstVocabList, this)
        adapter2nd = VocabListAdapter(data.secondVocabList, this)
        adapter3rd = VocabListAdapter(data.thirdVocabList, this)
        // Each adapter gets its own inflated empty view, because a single View instance can only
        // be attached to one parent.
        val emptyView =
            LayoutInflater.from(requireContext()).inflate(R.layout.empty_view, null).apply {
                val ivEmpty: ImageView = findViewById(R.id.iv_empty)
                ivEmpty.setImageResource(R.mipmap.aibk_icon_no_vocab)
            }

        val emptyView2 =
            LayoutInflater.from(requireContext()).inflate(R.layout.empty_view, null).apply {
                val ivEmpty: ImageView = findViewById(R.id.iv_empty)
                ivEmpty.setImageResource(R.mipmap.aibk_icon_no_vocab)
            }
        val emptyView3 =
            LayoutInflater.from(requireContext()).inflate(R.layout.empty_view, null).apply {
                val ivEmpty: ImageView = findViewById(R.id.iv_empty)
                ivEmpty.setImageResource(R.mipmap.aibk_icon_no_vocab)
            }
        adapter.setEmptyView(emptyView)
        adapter2nd.setEmptyView(emptyView2)
        adapter3rd.setEmptyView(emptyView3)

        // One spacing map, 12dp at the bottom and 12dp at the right, is shared by all three item
        // decorations.
        val map = HashMap<String, Any>()
        map[SpacesItemDecoration.BOTTOM_SPACE] = DensityUtils.dp2px(requireContext(), 12f)
        map[SpacesItemDecoration.RIGHT_SPACE] = DensityUtils.dp2px(requireContext(), 12f)
        // apply returns the RecyclerView itself, so addItemDecoration is chained onto the same
        // view.
        requireView().findViewById<RecyclerView>(R.id.rv_1st).apply {
            layoutManager =
                MyLayoutManager().apply { setAutoMeasureEnabled(true) }
        }.addItemDecoration(SpacesItemDecoration(map))
        requireView().findViewById<RecyclerView>(R.id.rv_1st).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.rv_2nd).apply {
            layoutManager =
                MyLayoutManager().apply { setAutoMeasureEnabled(true) }
        }.addItemDecoration(SpacesItemDecoration(map))
        requireView().findViewById<RecyclerView>(R.id.rv_2nd).adapter = adapter2nd

        requireView().findViewById<RecyclerView>(R.id.rv_3rd).apply {
            layoutManager =
                MyLayoutManager().apply { setAutoMeasureEnabled(true) }
        }.addItemDecoration(SpacesItemDecoration(map))
        requireView().findViewById<RecyclerView>(R.id.rv_3rd).adapter = adapter3rd
        // If all three lists are empty, the whole group container is hidden and one shared empty
        // text is shown. Otherwise each "more" row is shown only when its group has items.
        if(data.firstVocabList.isEmpty()&&data.secondVocabList.isEmpty()&&data.thirdVocabList.isEmpty()){
            requireView().findViewById<LinearLayout>(R.id.ll).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tv_empty).visibility=View.VISIBLE
        }else{
            if(data.firstVocabList.isEmpty()){
                requireView().findViewById<RelativeLayout>(R.id.tv_more_1st).visibility=View.GONE
            }else{
                requireView().findViewById<RelativeLayout>(R.id.tv_more_1st).visibility=View.VISIBLE
            }
            if(data.secondVocabList.isEmpty()){
                requireView().findViewById<RelativeLayout>(R.id.tv_more_2nd).visibility=View.GONE
            }else{
                requireView().findViewById<RelativeLayout>(R.id.tv_more_2nd).visibility=View.VISIBLE
            }
            if(data.thirdVocabList.isEmpty()){
                requireView().findViewById<RelativeLayout>(R.id.tv_more_3rd).visibility=View.GONE
            }else{
                requireView().findViewById<RelativeLayout>(R.id.tv_more_3rd).visibility=View.VISIBLE
            }
        }

    }

    // Grows the page size of the given group by 50 and reloads it from the first page
    private fun loadMore(zsdType: Int) {
        (requireActivity() as StudyPlanActivity).loadingDialog.show()
        // Despite its name, this holds the row count to request; the call always asks for page 1
        // with this size. For example, the first click on group 0 raises pageSize1st from 50 to
        // 100, so page becomes 100.
        var page = 1
        // Any zsdType other than 0 or 1 grows the third group's size here, but the result handler
        // below only updates group three for 2.
        when (zsdType) {
            0 -> {
                pageSize1st += 50
                page = pageSize1st
            }
            1 -> {
                pageSize2nd += 50
                page = pageSize2nd
            }
            else -> {
                pageSize3rd += 50
                page = pageSize3rd
            }
        }
        // The group's full list up to the new size is fetched again and replaces the adapter
        // contents through setNewData; it is not appended.
        viewModel.getStuVocabInfoList("C", "", 1, page,zsdType)
            .doOnSubscribe {
            }.bindLifeCycle(this)
            .subscribe({
                (requireActivity() as StudyPlanActivity).loadingDialog.dismiss()

                when (zsdType) {
                    0 -> {
                        adapter.setNewData(it.data.firstVocabList)
                        // Hides the "more" row once the requested size reaches the group total.
                        // With page 100, a firstVocab of 87 hides it, while a total of 150 keeps
                        // it visible.
                        if (page >= it.data.firstVocab) {

                            requireView().findViewById<RelativeLayout>(R.id.tv_more_1st).visibility=View.GONE
                        }
                    }
                    1 -> {
                        adapter2nd.setNewData(it.data.secondVocabList)
                        if (page >= it.data.secondVocab) {
                            requireView().findViewById<RelativeLayout>(R.id.tv_more_2nd).visibility=View.GONE
                        }
                    }
                    2 -> {
                        adapter3rd.setNewData(it.data.thirdVocabList)
                        if (page >= it.data.thirdVocab) {
                            requireView().findViewById<RelativeLayout>(R.id.tv_more_3rd).visibility=View.GONE
                        }
                    }
                }

            }, {
                (requireActivity() as StudyPlanActivity).loadingDialog.dismiss()
                // The loading dialog is dismissed on failure as well. The page size was already
                // raised before the request, so the next click asks for another 50 on top of that.
                ZenrerenUtils.showShort(requireContext(), it.message)
            })
    }

    override fun onClick(v: View?) {
        // A null view, or any id other than the three "more" rows, does nothing.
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
     * Called by the adapters with a knowledge point id. It fetches that point's courseware and
     * opens it with the user's stored addresses and stage number.
     */
    override fun onZsdClick(klgUniqueID: String) {
        viewModel.getZSDCourseware(klgUniqueID).doOnSubscribe {

        }.bindLifeCycle(this)
            .subscribe(  {
                // Only response code 1 launches the courseware; any other code is silently
                // ignored. The data field is cast to String? before being handed to the launcher.
                if (it.code == 1) {
                    KlgCourseWareManager.getInstance().launchCourseWareKlg(
                        requireContext(),
                        it.data as String?,
                        UserInfoBean.knowledgePointHttpAddr,
                        UserInfoBean.coursewareMediaUrl,
                        false,
                        UserInfoBean.stageNo
                    )
                }
            }, {
                // Request failures show the error message through ZenrerenUtils.showShort.
                ZenrerenUtils.showShort(requireContext(), it.message)
            })
    }

}
