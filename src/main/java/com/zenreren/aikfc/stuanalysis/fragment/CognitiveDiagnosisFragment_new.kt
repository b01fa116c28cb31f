/*
 * Shows a student's cognitive diagnosis screen for the fixed knowledge area "C". On every resume
 * it asks MarkViewModel for an overview of that area, and a successful reply rebuilds two views: a
 * looping banner of three summary pages and a list of six study-advice rows. Tapping an advice row
 * opens a detail activity chosen by the row's position. The history button opens the score-trail
 * activity. Both pass the same area code under the "zsdArea" extra.
 */
package com.zenreren.aikfc.stuanalysis.fragment

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.ConlusionInfo
import com.zenreren.aikfc.base.bean.StuRzzdOverviewInfo
import com.zenreren.aikfc.base.bean.ZsdArea
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.cognitivediagnosis.StudyAdviceAdapter
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.activity.ExerciseTraitActivity
import com.zenreren.aikfc.stuanalysis.activity.GrammarCognitiveActivity
import com.zenreren.aikfc.stuanalysis.activity.HistoryScoreTrailActivity
import com.zenreren.aikfc.stuanalysis.activity.LanguageAbilityActivity
import com.zenreren.aikfc.stuanalysis.activity.StudySpeedActivity
import com.zenreren.aikfc.stuanalysis.activity.StudyTimeActivity
import com.zenreren.aikfc.stuanalysis.activity.VocabCognitiveActivity
import com.zenreren.cpbase.authentication.base.CurrentUser
import com.to.aboomy.pager2banner.ScaleInTransformer
import kotlinx.android.synthetic.main.fmt_diagnosis.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class CognitiveDiagnosisFragment_new : BaseFragment(), OnItemClickListener,
    View.OnClickListener {

    private val mViewModel: MarkViewModel by viewModel()


    companion object {
        fun newInstance(): BaseFragment {
            return CognitiveDiagnosisFragment_new()
        }

    }

    private lateinit var adapter: StudyAdviceAdapter

    /**
     * No shown code reassigns this, so every request and every launched activity gets "C".
     */
    private var zsdArea: String = "C"

    private val zsdAreaList: MutableList<ZsdArea> = ArrayList()


    override fun createLayout(): Int {
        return R.layout.fmt_diagnosis
    }

    override fun initView(view: View) {
        tv_title.text = CurrentUser.getUserName() + "认知质量评估"
        tv_title.typeface = Typeface.createFromAsset(
            context?.assets,
            "fonts/cool_black.TTF"
        );
        btn_history.setOnClickListener(this)


    }


    private fun initOverView() {
        // The success handler rebuilds the banner adapter and the advice adapter from the reply. A
        // failure only shows a short toast with the error message, so the previous views stay as
        // they were.
        mViewModel.getStuRzzdOverview(zsdArea).doOnSubscribe {
        }.bindLifeCycle(this).subscribe({
            initViewpager(it.data!!)
            val conlusionInfo = it.data!!.conlusionInfo
            initStudyAdvice(conlusionInfo)
        }, {
            ZenrerenUtils.showShort(requireContext(), it.message)
        })


    }

    /**
     * The order of these six values sets the row positions that onItemClick maps to activities:
     * vocabulary is 0 and study speed is 5. Reordering here without changing onItemClick would
     * open the wrong screens.
     */
    private fun initStudyAdvice(info: ConlusionInfo) {
        val list = mutableListOf<Int>()
        list.add(info.vocalConclusion)
        list.add(info.grammerConclusion)
        list.add(info.ZHLanguageConclusion)
        list.add(info.exerciseTraitConclusion)
        list.add(info.studyTimeConclusion)
        list.add(info.studySpeedConclusion)
        // A new adapter and click listener are created on each successful load, because onResume
        // triggers a fresh request every time.
        adapter = StudyAdviceAdapter(list)
        adapter.setOnItemClickListener(this)
        rv_advice.layoutManager = LinearLayoutManager(requireContext())
        rv_advice.adapter = adapter

    }

    private fun initViewpager(data: StuRzzdOverviewInfo) {

        vp_banner.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                // Return a NEW fragment instance in createFragment(int)

                return when (position % 3) {
                    0 -> {
                        AnsweredPaperFragment().also {
                            it.arguments = bundleOf(
                                "paperNumInfo" to data.paperNumInfo
                            )

                        }
                    }
                    1 -> {
                        CognitiveScoreFragment().also {
                            it.arguments = bundleOf(
                                "cognitiveIndexInfo" to data.cognitiveIndexInfo
                            )

                        }
                    }
                    else -> {
                        PredictedScoreFragment().also {
                            it.arguments = bundleOf(
                                "predictedScoreInfo" to data.predictedScoreInfo
                            )
                        }
                    }
                }


            }

            // Reporting Int.MAX_VALUE items lets the banner scroll in both directions when it
            // starts near the middle.
            override fun getItemCount(): Int {
                return Int.MAX_VALUE
            }

        }

        // Keeping one page alive on each side lets the margin and scale transformers show the
        // neighbouring pages at the edges.
        vp_banner.offscreenPageLimit = 1
        val transformer = CompositePageTransformer()
        transformer.addTransformer(
            MarginPageTransformer(
                DensityUtils.dp2px(requireContext(), 8f)
            )
        )
        transformer.addTransformer(ScaleInTransformer())
        vp_banner.setPageTransformer(transformer)
        val adapterCount = vp_banner!!.adapter!!.itemCount
        // With 2147483647 items, half is 1073741823. That number is already a multiple of 3, so
        // subtracting its remainder changes nothing, and adding 1 gives 1073741824. Since
        // 1073741824 % 3 = 1, the first page shown is the cognitive score page, with the
        // answered-paper page to its left. Passing false skips the scroll animation.
        vp_banner.setCurrentItem(adapterCount / 2 - adapterCount / 2 % 3 + 1, false)

    }


    /**
     * The row position follows the list order built in initStudyAdvice, from 0 for vocabulary to 5
     * for study speed.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent()
        when (position) {
            0 -> {
                intent.setClass(requireContext(), VocabCognitiveActivity::class.java)
            }
            1 -> {
                intent.setClass(requireContext(), GrammarCognitiveActivity::class.java)
            }
            2 -> {
                intent.setClass(requireContext(), LanguageAbilityActivity::class.java)
            }
            3 -> {
                intent.setClass(requireContext(), ExerciseTraitActivity::class.java)
            }
            4 -> {
                intent.setClass(requireContext(), StudyTimeActivity::class.java)
            }
            5 -> {
                intent.setClass(requireContext(), StudySpeedActivity::class.java)
            }
        }
        // Every detail activity receives the current area code so it can load data for the same
        // area.
        intent.putExtra("zsdArea", zsdArea)
        startActivity(intent)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_history -> {
                startActivity(
                    Intent(requireContext(), HistoryScoreTrailActivity::class.java).putExtra(
                        "zsdArea",
                        zsdArea
                    )
                )
            }

        }
    }

    /**
     * Reloading here refreshes the overview whenever the user returns to this fragment, for
     * example after closing a detail activity.
     */
    override fun onResume() {
        super.onResume()
        initOverView()
    }


}
