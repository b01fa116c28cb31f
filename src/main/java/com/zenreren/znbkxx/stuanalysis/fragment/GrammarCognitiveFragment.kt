/*
 * Shows a student's grammar points in three frequency tiers. Each tier has a count header, a list
 * and a "more" row. The first lists come from a parcelable in the fragment arguments. initView
 * fills the headers and calls initRecyclerView, which builds one adapter per tier and hides empty
 * tiers, or the whole block when all are empty. Tapping a tier's "more" row calls loadMore. It
 * grows that tier's page size by 5, fetches the tier again, replaces the adapter's data, and hides
 * the row once the page size reaches the tier's total.
 */
package com.zenreren.znbkxx.stuanalysis.fragment

import ralleNo.networkRequest.entity.StuStudyPlanGrammarInfo
import ralleNo.networkRequest.entity.SubsetGrammer
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkxx.stuanalysis.R
import com.zenreren.znbkxx.stuanalysis.activity.StudyPlanActivity
import com.zenreren.znbkxx.stuanalysis.adapter.GrammarListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 语法列表
 */
class GrammarCognitiveFragment : BaseFragment(), View.OnClickListener {
    override fun createLayout(): Int {
        return R.layout.fmt_grammarlist
    }

    /**
     * Uses the fragment's view through view!!, so it must run only after the view exists. Its
     * first read of data also decodes the arguments.
     */
    override fun initView(view: View) {
        this.view!!.findViewById<RelativeLayout>(R.id.tv_more_1st)
            .setOnClickListener(this)
        this.view!!.findViewById<RelativeLayout>(R.id.tv_more_2nd)
            .setOnClickListener(this)
        this.view!!.findViewById<RelativeLayout>(R.id.tv_more_3rd)
            .setOnClickListener(this)
        // The headers show the totals carried in data, not the sizes of the lists, so a header can
        // show more items than its list holds.
        this.view!!.findViewById<TextView>(R.id.tv).text =
            "常考语法(${data.firstGrammer}个)"
        this.view!!.findViewById<TextView>(R.id.tv_2nd).text =
            "次常考语法(${data.secondGrammer}个)"
        this.view!!.findViewById<TextView>(R.id.tv_3rd).text =
            "不常考语法(${data.thirdGrammer}个)"
        initRecyclerView()
    }

    /**
     * Resolved through Koin's viewModel delegate. Only loadMore uses it.
     */
    private val viewModel: MarkViewModel by viewModel()
    private lateinit var adapter: GrammarListAdapter
    private lateinit var adapter2nd: GrammarListAdapter
    private lateinit var adapter3rd: GrammarListAdapter
    /**
     * Each tier keeps its own page size. The sizes start at 10 and only ever grow, so the first
     * tap on a tier asks for 15.
     */
    private var pageSize1st = 10
    private var pageSize2nd = 10
    private var pageSize3rd = 10
    /**
     * The first access reads the "data" parcelable from the arguments. A missing key fails at !!,
     * and so does a missing arguments bundle, through requireArguments.
     */
    private val data: StuStudyPlanGrammarInfo by lazy {
        requireArguments().getParcelable("data")!!
    }

    /**
     * Assigns the three lateinit adapters. loadMore uses them, so it must not run before this
     * method has.
     */
    private fun initRecyclerView() {
        //常考
        adapter = GrammarListAdapter(convert2MultiItemEntity(data.firstSubsetGrammerList))
        view!!.findViewById<RecyclerView>(R.id.rv_1st).layoutManager =
            LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.rv_1st).adapter = adapter
        //次常考
        adapter2nd = GrammarListAdapter(convert2MultiItemEntity(data.secondSubsetGrammerList))
        view!!.findViewById<RecyclerView>(R.id.rv_2nd).layoutManager =
            LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.rv_2nd).adapter = adapter2nd
        //不常考
        adapter3rd = GrammarListAdapter(convert2MultiItemEntity(data.thirdSubsetGrammerList))
        view!!.findViewById<RecyclerView>(R.id.rv_3rd).layoutManager =
            LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.rv_3rd).adapter = adapter3rd
        // With all three lists empty, the container ll is hidden and tv_empty is shown instead.
        // Otherwise each tier is shown or hidden on its own.
        if (data.firstSubsetGrammerList.isEmpty() && data.secondSubsetGrammerList.isEmpty() && data.thirdSubsetGrammerList.isEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.ll).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        } else {
            // A tier's header, list and "more" row are always hidden or shown together.
            if (data.firstSubsetGrammerList.isEmpty()) {
                view!!.findViewById<TextView>(R.id.tv).visibility = View.GONE
                view!!.findViewById<RecyclerView>(R.id.rv_1st).visibility =
                    View.GONE
                view!!.findViewById<RelativeLayout>(R.id.tv_more_1st).visibility =
                    View.GONE
            } else {
                view!!.findViewById<TextView>(R.id.tv).visibility =
                    View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.rv_1st).visibility =
                    View.VISIBLE
                view!!.findViewById<RelativeLayout>(R.id.tv_more_1st).visibility =
                    View.VISIBLE
            }
            if (data.secondSubsetGrammerList.isEmpty()) {
                view!!.findViewById<TextView>(R.id.tv_2nd).visibility =
                    View.GONE
                view!!.findViewById<RecyclerView>(R.id.rv_2nd).visibility =
                    View.GONE
                view!!.findViewById<RelativeLayout>(R.id.tv_more_2nd).visibility =
                    View.GONE
            } else {
                view!!.findViewById<TextView>(R.id.tv_2nd).visibility =
                    View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.rv_2nd).visibility =
                    View.VISIBLE
                view!!.findViewById<RelativeLayout>(R.id.tv_more_2nd).visibility =
                    View.VISIBLE
            }
            if (data.thirdSubsetGrammerList.isEmpty()) {
                view!!.findViewById<TextView>(R.id.tv_3rd).visibility =
                    View.GONE
                view!!.findViewById<RecyclerView>(R.id.rv_3rd).visibility =
                    View.GONE
                view!!.findViewById<RelativeLayout>(R.id.tv_more_3rd).visibility =
                    View.GONE
            } else {
                view!!.findViewById<TextView>(R.id.tv_3rd).visibility =
                    View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.rv_3rd).visibility =
                    View.VISIBLE
                view!!.findViewById<RelativeLayout>(R.id.tv_more_3rd).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Casts the host activity to StudyPlanActivity to show its loading dialog. Any other host
     * would fail this cast.
     */
    private fun loadMore(zsdType: Int) {
        (activity as StudyPlanActivity).loadingDialog.show()
        // For example, tapping the second tier twice sets pageSize2nd from 10 to 15, then to 20.
        when (zsdType) {
            0 -> pageSize1st += 5
            1 -> pageSize2nd += 5
            else -> pageSize3rd += 5
        }
        val pageSize = when (zsdType) {
            0 -> pageSize1st
            1 -> pageSize2nd
            else -> pageSize3rd
        }
        // Always asks for page 1 with the enlarged size, so each load fetches the tier's whole
        // visible list again rather than appending to it. zsdType selects the tier.
        viewModel.getStuGrammerList("C", "", 1, pageSize, zsdType).doOnSubscribe {

        }.bindLifeCycle(this).subscribe({
            (activity as StudyPlanActivity).loadingDialog.dismiss()
            when (zsdType) {
                0 -> {
                    // The row is hidden once the requested size covers the total in the response.
                    // With a total of 17, a size of 15 keeps the row and a size of 20 hides it.
                    if (pageSize >= it.data.firstGrammer) {
                        view!!.findViewById<RelativeLayout>(R.id.tv_more_1st).visibility =
                            View.GONE
                    }
                    // setNewData swaps in the fetched list in place of the adapter's old data.
                    adapter.setNewData(
                        convert2MultiItemEntity(
                            it.data.firstSubsetGrammerList
                        )
                    )
                }
                1 -> {
                    if (pageSize >= it.data.secondGrammer) {
                        view!!.findViewById<RelativeLayout>(R.id.tv_more_2nd).visibility =
                            View.GONE
                    }
                    adapter2nd.setNewData(
                        convert2MultiItemEntity(
                            it.data.secondSubsetGrammerList
                        )
                    )
                }
                else -> {
                    if (pageSize >= it.data.thirdGrammer) {
                        view!!.findViewById<RelativeLayout>(R.id.tv_more_3rd).visibility =
                            View.GONE
                    }
                    adapter3rd.setNewData(
                        convert2MultiItemEntity(
                            it.data.thirdSubsetGrammerList
                        )
                    )
                }
            }
        }, {
            (activity as? StudyPlanActivity)?.loadingDialog?.dismiss()
            // The error path dismisses the dialog through a safe cast, unlike the success path,
            // then passes the error's message to ZenrerenUtils.showShort.
            ZenrerenUtils.showShort(requireContext(), it.message)
        })
    }

    /**
     * Maps each "more" row to tier 0, 1 or 2. Clicks on any other id, or a null view, do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_more_1st -> loadMore(0)
            R.id.tv_more_2nd -> loadMore(1)
            R.id.tv_more_3rd -> loadMore(2)
        }
    }

    /**
     * 转换成MultiItemEntity
     * @return MutableList<MultiItemEntity>
     */
    private fun convert2MultiItemEntity(list: List<SubsetGrammer>): MutableList<MultiItemEntity> {
        // Changes the children of the given SubsetGrammer objects in place. It returns a new list
        // that holds those same parent objects.
        val arr: MutableList<MultiItemEntity> = mutableListOf()
        for ((i, d) in list.withIndex()) {
            // Gives each child its own position and count, plus its parent's position and count.
            // For example, with 2 parents where the second has 3 children, that parent's last
            // child gets index 2, size 3, parentIndex 1 and parentSize 2.
            for ((j, z) in d.grammerZsdList.withIndex()) {
                z.index = j
                z.size = d.grammerZsdList.size
                z.parentIndex = i
                z.parentSize = list.size
            }
        }
        // Only the parents go into the result, and their children stay nested inside them rather
        // than being flattened into the list.
        arr.addAll(list)
        return arr
    }
}
