/*
 * Shows a wrong-question review screen. Each time the activity resumes, it requests the wrong-item
 * summary. When the response has code 1, it fills the count labels and builds a three-page
 * ViewPager2 of WrongQuesListFragment pages, each given one entry of reasonDistribut. A
 * TabLayoutMediator then links the tab strip to the pager, labelling each tab by position and
 * showing that entry's reasonQueCount. Any other code shows the response message, and a failed
 * request shows a timeout or server-error string depending on the exception type.
 */
package com.zenreren.aikfc.wrongques.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.wrongques.R

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * 错题复习
 */
class WrongQuesReviewActivity : BaseActivity() {
    /**
     * Page index applied with setCurrentItem after every reload; it starts at 0.
     */
    var position = 0 //跳转到指定的标签页

    override fun setLayout(): Int {
        return R.layout.aibk_activity_wrongques
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }


    /**
     * Sends empty params and, on success, builds a new adapter and mediator each time. Because
     * onResume calls it, every return to the screen replaces the pages with new fragments.
     */
    private fun intWrongList() {
        var api = BkApiMethods(this)
        var param = BkApiMethods.Paramas()

        api.getWrongItemList(URLConstant.BASE_URL_CNT, param)
            .subscribe({
                if (it.code == 1) {
                    findViewById<TextView>(R.id.tv_digit).setText("${it.data.totalCounts}")
                    findViewById<TextView>(R.id.tv_num_add).setText("新增${it.data.newWrongQuesNum}道")
                    findViewById<TextView>(R.id.tv_finish_num_add).setText(
                        "新增${it.data.newReviewedNum}道"
                    )
                    findViewById<TextView>(R.id.tv_num_finish).setText("${it.data.reviewedNum}")
                    findViewById<ViewPager2>(R.id.vp).adapter =
                        object : FragmentStateAdapter(
                            supportFragmentManager,
                            lifecycle
                        ) {
                            override fun getItemCount(): Int {
                                return 3
                            }

                            // Page n gets reasonDistribut entry n under "wrongList" and its own
                            // index under "position", so pages 0 to 2 use the first three entries.
                            override fun createFragment(position: Int): Fragment {
                                var bundle = Bundle()
                                bundle.putParcelable("wrongList", it.data.reasonDistribut.get(position))
                                bundle.putInt("position", position)
                                var fragment = WrongQuesListFragment()
                                fragment.arguments = bundle
                                return fragment
                            }
                        }
                    // Swiping is disabled, so pages change only through tab taps or
                    // setCurrentItem.
                    findViewById<ViewPager2>(R.id.vp).isUserInputEnabled = false

                    // Set without animation before attach(), so the mediator selects the tab that
                    // matches this page.
                    findViewById<ViewPager2>(R.id.vp).setCurrentItem(position, false)
                    TabLayoutMediator(
                        findViewById<TabLayout>(R.id.tbl_wrong), findViewById<ViewPager2>(R.id.vp)
                    ) { tab, position ->
                        tab.setCustomView(R.layout.aibk_item_tab_wrong)
                        // Tabs 0 and 1 get their own labels and every other index gets the third
                        // label; customView is non-null because setCustomView was called just
                        // above.
                        tab.customView!!.findViewById<TextView>(R.id.tv_wrong_type).setText(
                            when (position) {
                                0 -> "难题"
                                1 -> "知识点未掌握"
                                else -> "粗心大意"
                            }
                        )
                        tab.customView!!.findViewById<TextView>(R.id.tv_num)
                            .setText("${it.data.reasonDistribut.get(position).reasonQueCount}")

                    }.attach()
                } else {
                    ZenrerenUtils.showShort(this, it.msg)
                }
            }, {
                // Timeout and connection failures show the network-timeout string; any other
                // error, such as a parse failure, shows the server-error string.
                var errorMsg = if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException) {
                    getString(R.string.aibk_network_timeout)
                } else {
                    getString(R.string.aibk_server_sick)
                }
                ZenrerenUtils.showShort(this, errorMsg)
            })
    }

    override fun onResume() {
        super.onResume()
        intWrongList()

    }

    override fun isNeedToolBar(): Boolean {
        return false
    }

    companion object {
        /**
         * Starts the screen with no extras, so position stays at 0.
         */
        fun launch(context: Context) {
            val intent = Intent(context, WrongQuesReviewActivity::class.java)
            context.startActivity(intent)
        }
    }
}
