/*
 * Shows a grammar study summary passed in as a Parcelable argument, split into three tiers
 * (frequently, less often and rarely tested), each with a header count, a list and a "more"
 * button. initView wires the buttons and headers, then initRecyclerView fills one
 * GrammarListNodeAdapter per tier and hides tiers with no items. Each "more" click raises that
 * tier's page size by 5 and asks MarkViewModel for page 1 at the larger size, replacing that
 * tier's list with the response. Clicking a knowledge point in any list calls back onZsdClick,
 * which fetches a courseware code and opens the card screen with the current user's details.
 */
package com.zenreren.aikfc.stuanalysis.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.GrammerZsd
import com.zenreren.aikfc.base.networkRequest.entity.StuStudyPlanGrammarInfo
import com.zenreren.aikfc.base.networkRequest.entity.SubsetGrammer
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.activity.StudyPlanActivity
import com.zenreren.aikfc.stuanalysis.adapter.GrammarListNodeAdapter
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean
import com.zenreren.klgcourseware.ui.newKlg.KlgManager
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 语法应试认知
 */
class GrammarCognitiveFragment : BaseFragment(), View.OnClickListener,
    GrammarListNodeAdapter.onZsdClickListener {

    /**
     * 语法应试认知列表数据
     */
    private val data: StuStudyPlanGrammarInfo by lazy {
        // Read lazily on first use in initView; requireArguments throws when no arguments bundle
        // is set, and the !! throws when the "data" key is absent.
        requireArguments().getParcelable("data")!!
    }

    /**
     * One adapter per tier; they are lateinit and only assigned in initRecyclerView, which
     * initView runs right after wiring the "more" buttons.
     */
    private lateinit var adapter: GrammarListNodeAdapter
    private lateinit var adapter2nd: GrammarListNodeAdapter
    private lateinit var adapter3rd: GrammarListNodeAdapter

    private val viewModel by viewModel<MarkViewModel>()

    /**
     * Number of items each tier asks for. Every "more" click adds 5 before the request, so the
     * sizes go 10, 15, 20 and so on, and nothing in this class resets them.
     */
    private var pageSize1st: Int = 5
    private var pageSize2nd: Int = 5
    private var pageSize3rd: Int = 5

    override fun createLayout(): Int {
        return R.layout.fmt_grammarlist
    }

    override fun initView(view: View) {
        requireView().apply {
            findViewById<RelativeLayout>(R.id.tv_more_1st).setOnClickListener(this@GrammarCognitiveFragment)
            findViewById<RelativeLayout>(R.id.tv_more_2nd).setOnClickListener(this@GrammarCognitiveFragment)
            findViewById<RelativeLayout>(R.id.tv_more_3rd).setOnClickListener(this@GrammarCognitiveFragment)
            // Header text embeds the tier's total count from the data, for example "常考语法(12个)"
            // when firstGrammer is 12.
            findViewById<TextView>(R.id.tv).text =
                "常考语法(" + data.firstGrammer + "个)"
            findViewById<TextView>(R.id.tv_2nd).text =
                "次常考语法(" + data.secondGrammer + "个)"
            findViewById<TextView>(R.id.tv_3rd).text =
                "不常考语法(" + data.thirdGrammer + "个)"
        }
        // Runs only after the listeners and headers are set, so the lists are built from the same
        // data object.
        initRecyclerView()
    }

    private fun initRecyclerView() {
        requireView().apply {
            // The fragment itself is passed as the adapter's onZsdClickListener, which routes item
            // clicks to onZsdClick.
            adapter = GrammarListNodeAdapter(this@GrammarCognitiveFragment)
            adapter.setNewInstance(convert2MultiItemEntity(data.firstSubsetGrammerList))
            findViewById<RecyclerView>(R.id.rv_1st).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@GrammarCognitiveFragment.adapter
            }
            adapter2nd = GrammarListNodeAdapter(this@GrammarCognitiveFragment)
            adapter2nd.setNewInstance(convert2MultiItemEntity(data.secondSubsetGrammerList))
            findViewById<RecyclerView>(R.id.rv_2nd).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@GrammarCognitiveFragment.adapter2nd
            }
            adapter3rd = GrammarListNodeAdapter(this@GrammarCognitiveFragment)
            adapter3rd.setNewInstance(convert2MultiItemEntity(data.thirdSubsetGrammerList))
            findViewById<RecyclerView>(R.id.rv_3rd).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@GrammarCognitiveFragment.adapter3rd
            }
            // When all three tiers are empty, the whole container is hidden and only the empty
            // message shows. Otherwise each tier's header, list and "more" button are shown or
            // hidden together, depending on whether that tier's list is empty.
            if (data.firstSubsetGrammerList.isEmpty() && data.secondSubsetGrammerList.isEmpty() && data.thirdSubsetGrammerList.isEmpty()) {
                findViewById<LinearLayout>(R.id.ll).visibility = View.GONE
                findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
            } else {
                //常考语法
                if (data.firstSubsetGrammerList.isEmpty()) {
                    findViewById<TextView>(R.id.tv).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_1st).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.tv_more_1st).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_1st).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.tv_more_1st).visibility = View.VISIBLE
                }
                //次常考语法
                if (data.secondSubsetGrammerList.isEmpty()) {
                    findViewById<TextView>(R.id.tv_2nd).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_2nd).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.tv_more_2nd).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_2nd).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_2nd).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.tv_more_2nd).visibility = View.VISIBLE
                }
                //不常考语法
                if (data.thirdSubsetGrammerList.isEmpty()) {
                    findViewById<TextView>(R.id.tv_3rd).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_3rd).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.tv_more_3rd).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_3rd).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_3rd).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.tv_more_3rd).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * @param type 0-常考  1-次常考 2-不常考
     */
    private fun loadMore(type: Int) {
        (activity as StudyPlanActivity).loadingDialog.show()
        // Picks and grows the counter for the clicked tier; any type other than 0 or 1 goes to the
        // third tier. For example, the first click on tier 0 moves pageSize1st from 5 to 10 and
        // requests 10 items.
        val pageSize = when (type) {
            0 -> {
                pageSize1st = pageSize1st + 5
                pageSize1st
            }
            1 -> {
                pageSize2nd = pageSize2nd + 5
                pageSize2nd
            }
            else -> {
                pageSize3rd = pageSize3rd + 5
                pageSize3rd
            }
        }
        // Always requests page 1 with the grown size, so each response carries every item up to
        // that size rather than just the next 5.
        viewModel.getStuGrammerList("C", "", 1, pageSize, type)
            .doOnSubscribe { }
            .bindLifeCycle(this)
            .subscribe({
                (activity as StudyPlanActivity).loadingDialog.dismiss()
                // Only the tier that was clicked is refreshed, and its list is replaced, not
                // appended to. The "more" button hides once the requested size reaches the tier's
                // total: with a total of 12, the second click asks for 15, and since 15 >= 12 the
                // button is hidden.
                when (type) {
                    0 -> {
                        adapter.setNewInstance(convert2MultiItemEntity(it.data.firstSubsetGrammerList))
                        requireView().apply {
                            findViewById<RelativeLayout>(R.id.tv_more_1st).visibility =
                                if (pageSize >= it.data.firstGrammer) View.GONE else View.VISIBLE
                        }
                    }
                    1 -> {
                        adapter2nd.setNewInstance(convert2MultiItemEntity(it.data.secondSubsetGrammerList))
                        requireView().apply {
                            findViewById<RelativeLayout>(R.id.tv_more_2nd).visibility =
                                if (pageSize >= it.data.secondGrammer) View.GONE else View.VISIBLE
                        }
                    }
                    else -> {
                        adapter3rd.setNewInstance(convert2MultiItemEntity(it.data.thirdSubsetGrammerList))
                        requireView().apply {
                            findViewById<RelativeLayout>(R.id.tv_more_3rd).visibility =
                                if (pageSize >= it.data.thirdGrammer) View.GONE else View.VISIBLE
                        }
                    }
                }
            }, {
                (activity as? StudyPlanActivity)?.loadingDialog?.dismiss()
                // On failure the dialog is closed through a safe cast, and the error message is
                // shown as a short toast.
                ZenrerenUtils.showShort(requireContext(), it.message)
            })
    }

    override fun onClick(v: View?) {
        // Maps each tier's button id to the tier numbers 0, 1 and 2. A null view or any other id
        // does nothing.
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
     * Converts each SubsetGrammer into a BaseNode list entry. Before doing so, it writes position
     * data into every child GrammerZsd, changing the passed items in place.
     */
    private fun convert2MultiItemEntity(list: List<SubsetGrammer>): MutableList<BaseNode> {
        val arrayList: MutableList<BaseNode> = ArrayList()
        list.forEachIndexed { parentIndex, it ->
            it.grammerZsdList.forEachIndexed { index, grammerZsd ->
                grammerZsd.index = index
                grammerZsd.size = it.grammerZsdList.size
                grammerZsd.parentIndex = parentIndex
                grammerZsd.parentSize = list.size
            }
        }
        // Only the parent items are added; their children are not added as separate entries here.
        // An empty input gives an empty list.
        arrayList.addAll(list)
        return arrayList
    }

    /**
     * The parameter is a whole GrammerZsd, and only its klgUniqueID is sent to fetch the
     * courseware.
     */
    override fun onZsdClick(klgUniqueID: GrammerZsd) {
        viewModel.getZSDCourseware(klgUniqueID.klgUniqueID)
            .doOnSubscribe { }
            .bindLifeCycle(this)
            .subscribe({
                // The card screen opens only when the response code is 1, using data as the
                // knowledge code and the user fields held in UserInfoBean. Any other code does
                // nothing.
                if (it.code == 1) {
                    KlgManager.gotoKlgCardMainActivity(requireContext(), KlgConfigBean().apply {
                        klgCode = it.data as String
                        basePlateUrl = UserInfoBean.baseAdress
                        userID = UserInfoBean.userID
                        userName = UserInfoBean.OuterUserIDName
                        userPhoto = UserInfoBean.photoPath
                    })
                }
            }, {
                // A failed request only shows its message as a toast; nothing is opened.
                ZenrerenUtils.showShort(requireContext(), it.message)
            })
    }

}
