/*
 * Hosts a three-page ViewPager2 for one zsd area, taken from the launching intent's "zsd" extra.
 * Each page gets a new UnStudyVocabListFragment whose arguments carry its position as "type" and
 * the area as "zsd". Pages are drawn with a 9dp margin and then ScaleInTransformer, applied in
 * that order.
 */
package com.zenreren.aikfc.diagnosis

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.utils.DensityUtils
import com.to.aboomy.pager2banner.ScaleInTransformer
import android.os.Bundle

class UnStudyVocabListActivity : BaseActivity() {
    private val zsdArea by lazy { intent.getStringExtra("zsd") }
    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // With a limit of 2 and only three pages, every page stays created while any one of them
        // is shown.
        findViewById<ViewPager2>(R.id.vp_vocab).offscreenPageLimit = 2
        findViewById<ViewPager2>(R.id.vp_vocab).adapter = object : FragmentStateAdapter(supportFragmentManager,
            lifecycle) {
            override fun getItemCount(): Int {
                return 3
            }

            override fun createFragment(position: Int): Fragment {
                val fragment = UnStudyVocabListFragment()
                val bundle = Bundle()
                // The position becomes the type, so the three pages get types 0, 1 and 2 in order.
                bundle.putInt("type",position)
                bundle.putString("zsd",zsdArea)
                fragment.arguments = bundle
                return  fragment
            }

        }
        val transformer = CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(DensityUtils.dp2px(this@UnStudyVocabListActivity,9f)))
            addTransformer(ScaleInTransformer())
        }
        findViewById<ViewPager2>(R.id.vp_vocab).setPageTransformer(transformer)
    }

    override fun isNeedToolBar(): Boolean = false
    override fun setLayout(): Int  = R.layout.activity_unstudyvocab_list


}
