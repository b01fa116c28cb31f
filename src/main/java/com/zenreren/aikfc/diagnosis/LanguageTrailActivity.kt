/*
 * Shows a learner's language trail as five tabbed pages, refetching the data from the server each
 * time the screen resumes. A successful response (code 1) goes to initFragment, which installs a
 * new pager adapter. Each page gets a LanguageTrailFragment holding one subject's LanguageTrail
 * under the "trail" key, and a tab mediator labels the pages. The first tab with ability records
 * is then selected. A failed response shows the server message, and an error shows a network or
 * server message.
 */
package com.zenreren.aikfc.diagnosis

import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.bean.LanguageTrailInfo
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.answer.util.ZenrerenUtils
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class LanguageTrailActivity : BaseActivity() {
    /**
     * Titles in page order; positions must match the createFragment mapping and the item count of
     * 5.
     */
    private val tabs = arrayOf("综合","听力","口语","阅读","写作")

    override fun setLayout(): Int = R.layout.activity_language_trail

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            this.finish()
        }
    }

    private fun initFragment(trailInfo: LanguageTrailInfo) {
        // Swiping is turned off, so pages change only through the tab strip.
        findViewById<ViewPager2>(R.id.vp).isUserInputEnabled = false
        findViewById<ViewPager2>(R.id.vp).adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int = 5

            override fun createFragment(position: Int): Fragment {
                val fragment = LanguageTrailFragment()
                // Positions 0–3 take the comprehensive, hearing, language and reading lists; any
                // other position, here only 4, takes the writing list.
                fragment.arguments = when(position) {
                    0 -> bundleOf("trail" to trailInfo.comprehensiveList)
                    1 -> bundleOf("trail" to trailInfo.hearingList)
                    2 -> bundleOf("trail" to trailInfo.languageList)
                    3 -> bundleOf("trail" to trailInfo.readingList)
                    else -> bundleOf("trail" to trailInfo.writingList)
                }
                return fragment
            }
        }

        TabLayoutMediator(findViewById(R.id.tbl), findViewById(R.id.vp)) { tab, position ->
            tab.text = tabs[position]
        }.attach()

        // Picks the first page whose cognitiveAbility is not empty; for example, an empty
        // comprehensive list and a filled hearing list give index 1, and if all are empty the
        // writing tab (4) is chosen.
        val index = if (trailInfo.comprehensiveList.cognitiveAbility.isNotEmpty()) {
            0
        } else if (trailInfo.hearingList.cognitiveAbility.isNotEmpty()) {
            1
        } else if (trailInfo.languageList.cognitiveAbility.isNotEmpty()) {
            2
        } else if (trailInfo.readingList.cognitiveAbility.isNotEmpty()) {
            3
        } else {
            4
        }

        findViewById<TabLayout>(R.id.tbl).getTabAt(index)?.select()
    }

    /**
     * Calls the diagnosis endpoint with empty parameters; success with code 1 builds the pages,
     * and any other code shows the server message.
     */
    fun getLanguageHisChange() {
        val bkApiMethods = BkApiMethods(this)
        val params = BkApiMethods.Paramas()
        bkApiMethods.getLanguageHisChange(URLConstant.DIGNOSE_URL, params).subscribe({
            if (it.code == 1) {
                //成功
                initFragment(it.data!!)
            } else {
                ZenrerenUtils.showShort(this, it.msg)
            }
        }, {
            // Timeouts and refused connections get the network-timeout text; every other error
            // gets the server-error text.
            val errorMessage = when (it) {
                is TimeoutException, is SocketTimeoutException, is ConnectException -> getString(R.string.aibk_network_timeout)
                else -> getString(R.string.aibk_server_sick)
            }
            ZenrerenUtils.showShort(this, errorMessage)
        })
    }

    override fun isNeedToolBar(): Boolean = false

    /**
     * Refetching here means the pages are rebuilt from fresh data after returning from another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        getLanguageHisChange()
    }
}
