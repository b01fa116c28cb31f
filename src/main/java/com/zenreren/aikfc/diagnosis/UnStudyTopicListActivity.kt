/*
 * Shows three swipeable pages of unstudied topics in a ViewPager2. Each page is an
 * UnStudyTopicListFragment that gets its page position as type, along with the zsd extra this
 * activity received. Pages are spaced by a margin and scaled while swiping.
 */
package com.zenreren.aikfc.diagnosis

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.utils.DensityUtils
import com.to.aboomy.pager2banner.ScaleInTransformer
import kotlinx.android.synthetic.main.activity_unstudyvocab_list.*

class UnStudyTopicListActivity : BaseActivity() {

    // Read once on first use, when the first page is created; it is null if the starting intent
    // had no zsd extra.
    private val zsdArea: String? by lazy {
        intent.getStringExtra("zsd")
    }


    override fun setLayout(): Int {
        return R.layout.activity_unstudyvocab_list
    }

    override fun isNeedToolBar(): Boolean {
        return false
    }

    override fun initView() {
        tv_title.text = "未学习语法"
        iv_back.setOnClickListener {
            finish()
        }
        // Keeps one neighbouring page on each side created.
        vp_vocab.offscreenPageLimit = 1 //左右可显示item页面数
        vp_vocab.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return UnStudyTopicListFragment().apply {
                    this.arguments = Bundle().apply {
                        // The position is passed as type, so the three pages get types 0, 1 and 2.
                        putInt("type", position)
                        putString("zsd", zsdArea)
                    }
                }
            }

            override fun getItemCount(): Int {
                return 3
            }

        }
        // The margin transformer is given 9dp converted to pixels, and the scale transformer is
        // applied after it.
        val transfer = CompositePageTransformer()
        transfer.addTransformer(MarginPageTransformer(DensityUtils.dp2px(this,9f)))
        transfer.addTransformer(ScaleInTransformer())
        vp_vocab.setPageTransformer(transfer)
    }
}
