/*
 * Shows a student's AI wrong-question review screen: a header of counts and a three-page pager of
 * WrongQuesListFragment, each page tied to a tab. setLazyLoad starts a fetch, and onResume starts
 * another whenever isFirst is false. Each successful fetch either animates the counts or writes
 * them directly, then waits 750 ms before building the pager, choosing its page and attaching the
 * tabs. The fields position and isFirst are shared by the tab listener, the resume fetch and the
 * arguments handed to each page.
 */
package com.zenreren.aikfc.wrongques.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.forEach
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.tu.znbkloadingdialog.LoadingDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.WrongItemListBean
import com.zenreren.aikfc.base.dialog.StuDiagnosisHintDialog
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.base.utils.setDinBoldTtf
import com.zenreren.aikfc.wrongques.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 *  desc   : Ai错题复习
 */
class WrongQuesReviewFragment : BaseFragment() {
    /**
     * Index of the last selected tab, written by onTabSelected and used to restore the page on
     * later fetches; starts at 0.
     */
    var position: Int = 0
    /**
     * Selects the first-load path (loading dialog, animated counts, fullest page) or the refresh
     * path (plain text, saved tab), and is also passed to every page.
     */
    var isFirst = true

    /**
     * Built on first access, so requireContext runs only when a fetch first shows it; back or an
     * outside touch cancels it.
     */
    private val loading by lazy {
        LoadingDialog.Builder(requireContext()).setMessage("正在获取AI错题本...")
            .setCancelable(true).setCancelOutside(true).create()
    }

    override fun createLayout() = R.layout.aibk_activity_wrongques

    override fun initView(view: View) {
        // INVISIBLE keeps the arrow's space in the layout, so the title does not shift.
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.INVISIBLE

        requireView().findViewById<ImageView>(R.id.iv_hint).setOnClickListener {
            // Goes through showAllowingStateLoss so a tap after state is saved does not throw from
            // the commit.
            val dialog = StuDiagnosisHintDialog.newInstance(UserInfoBean.stageNo, 5)
            showAllowingStateLoss(dialog, childFragmentManager, "")
        }

        requireView().findViewById<TextView>(R.id.tv_title).typeface = Typeface.createFromAsset(context?.assets, "fonts/cool_black.TTF")
    }

    /**
     * Walks only the direct children of R.id.cl, so listed views nested deeper are not animated;
     * e.g. with totalCounts 12, tv_digit rises 600 px while counting 0 to 12 over 750 ms.
     */
    private fun initAnim(data: WrongItemListBean) {
        // 入场动画：上移并淡入，数字从0滚动到目标值
        requireView().findViewById<ViewGroup>(R.id.cl).forEach {
            if (it.id == R.id.tv_digit || it.id == R.id.tv_num_add || it.id == R.id.tv_digit_title || it.id == R.id.cv
                || it.id == R.id.tv_num_finish || it.id == R.id.tv_finish_num_add || it.id == R.id.tv_digit_title2
            ) {
                val translationY = ObjectAnimator.ofFloat(it, "translationY", 600f, 0f)
                translationY.duration = 750
                translationY.start()
                // cv only slides in and keeps its own alpha.
                if (it.id != R.id.cv) {
                    val alpha = ObjectAnimator.ofFloat(it, "alpha", 0f, 1f)
                    alpha.duration = 750
                    alpha.start()
                }
                if (it.id == R.id.tv_digit || it.id == R.id.tv_num_add || it.id == R.id.tv_num_finish || it.id == R.id.tv_finish_num_add) {
                    // Counts an integer from 0 to the value chosen by view id; the fallback branch
                    // covers tv_finish_num_add.
                    val alphaAni = ValueAnimator.ofInt(
                        0, when (it.id) {
                            R.id.tv_digit -> data.totalCounts
                            R.id.tv_num_add -> data.newWrongQuesNum
                            R.id.tv_num_finish -> data.reviewedNum
                            else -> data.newReviewedNum
                        }
                    )
                    alphaAni.duration = 750
                    alphaAni.addUpdateListener { animation ->
                        (it as TextView).text = when (it.id) {
                            // Uses the same "新增N道" text as the refresh path, so both paths end on
                            // the same wording.
                            R.id.tv_num_add, R.id.tv_finish_num_add -> "新增${animation.animatedValue as Int}道"
                            else -> (animation.animatedValue as Int).toString()
                        }
                    }
                    alphaAni.start()
                }
            }
        }
    }

    /**
     * 拿到该学生ai错题列表
     *
     *
     */
    private fun intWrongList() {
        // The dialog shows only on first load, but both success and error dismiss it.
        if (isFirst) {
            loading.show() //第一次进来加载动画
        }
        // Request fields all come from UserInfoBean at call time.
        BkApiMethods(requireContext()).getWrongItemList(URLConstant.BASE_URL_CNT, HashMap<String, Any>().apply {
            put("StageNo", UserInfoBean.stageNo)
            put("SchoolID", UserInfoBean.userID)
            put("UserID", UserInfoBean.userID)
            put("Token", UserInfoBean.token)
        }).subscribe({ response ->
            loading.dismiss()
            // The response can arrive after the view is destroyed; returning here keeps
            // requireView from throwing.
            if (view == null) return@subscribe
            // Only code 1 counts as success; any other code shows the server's msg.
            if (response.code == 1) {
                if (isFirst) {
                    initAnim(response.data as WrongItemListBean)
                } else {
                    val data = response.data as WrongItemListBean
                    with(requireView()) {
                        findViewById<TextView>(R.id.tv_digit).text = data.totalCounts.toString()
                        findViewById<TextView>(R.id.tv_num_add).text = "新增${data.newWrongQuesNum}道"
                        findViewById<TextView>(R.id.tv_finish_num_add).text = "新增${data.newReviewedNum}道"
                        findViewById<TextView>(R.id.tv_num_finish).text = data.reviewedNum.toString()
                    }
                }

                // Font is applied after either path has set the text.
                requireView().findViewById<TextView>(R.id.tv_digit).setDinBoldTtf()
                requireView().findViewById<TextView>(R.id.tv_num_finish).setDinBoldTtf()

                // The 750 ms delay matches the count animation, so the pager and tabs appear as it
                // ends; the view is checked again because it may be gone by then.
                Handler().postDelayed({
                    if (view == null) return@postDelayed
                    requireView().findViewById<ViewPager2>(R.id.vp).adapter =
                        object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                            // Reads reasonDistribut[position], so the list needs at least three
                            // entries for the three pages.
                            override fun createFragment(position: Int): Fragment {
                                val fragment = WrongQuesListFragment()
                                fragment.arguments = Bundle().apply {
                                    putParcelable(
                                        "wrongList",
                                        (response.data as WrongItemListBean).reasonDistribut[position]
                                    )
                                    putInt("position", position)
                                    putBoolean("isFirst", isFirst)
                                }
                                return fragment
                            }

                            // Fixed at three to match the three tab labels below.
                            override fun getItemCount(): Int = 3
                        }
                    // Swiping is off, so the page changes only through a tab or setCurrentItem.
                    requireView().findViewById<ViewPager2>(R.id.vp).isUserInputEnabled = false
                    if (isFirst) { //第一次默认到题最多的
                        // Picks the index with the largest reasonQueCount; the strict comparison
                        // keeps the earlier index on ties, e.g. counts [4, 7, 7] give 1.
                        var poi = 0
                        (response.data as WrongItemListBean).reasonDistribut.forEachIndexed { index, it ->
                            if (index >= 1 && it.reasonQueCount > (response.data as WrongItemListBean).reasonDistribut[poi].reasonQueCount) {
                                poi = index
                            }
                        }
                        requireView().findViewById<ViewPager2>(R.id.vp).setCurrentItem(poi, false)
                    } else { //重置选中tab
                        // Returns to the tab the user last chose, recorded by onTabSelected.
                        requireView().findViewById<ViewPager2>(R.id.vp).setCurrentItem(position, false)
                    }
                    // Bolds both labels of the selected tab and plainens the one left; the
                    // listener is added on every successful fetch.
                    requireView().findViewById<TabLayout>(R.id.tbl_wrong).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            // Saved here so the next refresh can reopen this page.
                            position = tab?.position!!
                            tab.customView!!.findViewById<TextView>(R.id.tv_wrong_type).typeface = Typeface.DEFAULT_BOLD
                            tab.customView!!.findViewById<TextView>(R.id.tv_num).typeface = Typeface.DEFAULT_BOLD
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                            tab?.customView!!.findViewById<TextView>(R.id.tv_wrong_type).typeface = Typeface.DEFAULT
                            tab.customView!!.findViewById<TextView>(R.id.tv_num).typeface = Typeface.DEFAULT
                        }

                        override fun onTabReselected(tab: TabLayout.Tab?) {
                        }
                    })


                    //第三个参数配置每个选项卡的文字
                    TabLayoutMediator(requireView().findViewById(R.id.tbl_wrong), requireView().findViewById(R.id.vp)) { tab, position ->
                        tab.setCustomView(R.layout.aibk_item_tab_wrong)
                        // Label by page index: 0 and 1 are named, and every other index takes the
                        // third label.
                        tab.customView!!.findViewById<TextView>(R.id.tv_wrong_type).text =
                            when (position) {
                                0 -> "难题"
                                1 -> "知识点未掌握"
                                else -> "粗心大意"
                            }
                        // The count comes from the same reasonDistribut entry that feeds the page
                        // at this index.
                        tab.customView!!.findViewById<TextView>(R.id.tv_num).text = (response.data as WrongItemListBean).reasonDistribut[position].reasonQueCount.toString()
                    }.attach()
                }, 750)
            } else {
                ToastUtils.showToast(response.msg)
            }

        }, {
            loading.dismiss()
            // Timeout and connection failures map to the network message; every other error maps
            // to the server message.
            ZenrerenUtils.showShort(
                requireContext(), when (it) {
                    is TimeoutException, is SocketTimeoutException, is ConnectException -> {
                        getString(R.string.aibk_network_timeout)
                    }
                    else -> {
                        getString(R.string.aibk_server_sick)
                    }
                }
            )
        })
    }

    /**
     * Sets DialogFragment's private mDismissed and mShownByMe flags by reflection, the values
     * show() would set, then adds the dialog with a commit that allows state loss; if a field is
     * missing, the trace is printed and the commit still runs.
     */
    private fun showAllowingStateLoss(dialogFragment: DialogFragment, manager: FragmentManager, tag: String) {
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[dialogFragment] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[dialogFragment] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // commitAllowingStateLoss does not throw after state is saved, but the add can be lost if
        // the fragment is later restored.
        val ft = manager.beginTransaction()
        ft.add(dialogFragment, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // The first load comes from setLazyLoad; resume fetches only on later visits, keeping the
        // dialog and animation to one showing.
        if (!isFirst) {
            intWrongList()
        }
    }

    /**
     * Lazy-load hook; it fetches without checking isFirst.
     */
    override fun setLazyLoad() {
        intWrongList()
    }
}
