/*
 * Requests a student's score trajectory data through MarkViewModel, keyed by the "zsdArea" intent
 * extra, and shows it in a five-page ViewPager2 that loops. A reply with code 1 builds the pager;
 * any other code, or an error, shows a short toast instead. The loading dialog is dismissed on
 * every outcome.
 */
package com.zenreren.aikfc.stuanalysis.activity

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.HistoryScoreTrailInfo
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.fragment.HistoryScoreTrailFragment
import kotlinx.android.synthetic.main.activity_score_trail_history.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryScoreTrailActivity : BaseActivity() {


    /**
     * Read lazily from the launching intent; it is null if the extra is missing.
     */
    private val zsdArea by lazy { intent.getStringExtra("zsdArea") }

    private val viewModel by viewModel<MarkViewModel>()
    override fun setLayout(): Int {
        return R.layout.activity_score_trail_history
    }

    override fun initView() {
        iv_back.setOnClickListener {
            finish()
        }


        loadingDialog.show()

        // Runs once per initView call, and bindLifeCycle ties the subscription to this activity.
        viewModel.getStuCognitiveTrajectoryChart(zsdArea, 5)
            .doOnSubscribe {

            }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    initViewPager(it.data)
                } else {
                    ZenrerenUtils.showShort(this@HistoryScoreTrailActivity, it.message)
                }
                loadingDialog.dismiss()
            }, {
                loadingDialog.dismiss()
                ZenrerenUtils.showShort(
                    this@HistoryScoreTrailActivity, it.message
                )
            })
    }

    // Pages 0 and 4 repeat pages 3 and 1 so that scrolling wraps around
    private fun initViewPager(data: HistoryScoreTrailInfo) {
        // Keeps one page on each side of the current page built.
        vp_chart.offscreenPageLimit = 1
        vp_chart.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return 5
            }

            // Each page also gets its own index under "position". For example, swiping left from
            // page 1 reaches page 0, whose month data matches page 3.
            override fun createFragment(position: Int): Fragment {
                return HistoryScoreTrailFragment().apply {
                    arguments = bundleOf(
                        "trail" to when (position) {
                            0, 3 -> data.monthList
                            1, 4 -> data.dayList
                            2 -> data.weekList
                            else -> data.monthList
                        },
                        "position" to position
                    )
                }
            }
        }

        vp_chart.setPageTransformer(MarginPageTransformer(DensityUtils.dp2px(this, 4f)))
        vp_chart.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Holds the index last reported by onPageSelected, which is read when the scroll state
            // changes.
            var currentPosition = 0
            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // On any scroll-state change after landing on an edge copy, the pager jumps
                // without animation to the matching inner page, so 0 goes to 3 and 4 goes to 1.
                if (currentPosition == 0) vp_chart.setCurrentItem(3, false)
                else if (currentPosition == 4) vp_chart.setCurrentItem(1, false)
            }
        })

        // Starts on page 1, the first day page, so the user can swipe in both directions right
        // away.
        vp_chart.setCurrentItem(1, false)

    }


    override fun isNeedToolBar(): Boolean {
        return false
    }
}
