/*
 * Shows a summary of wrong-question counts fetched from the server, then builds a three-page pager
 * whose tabs show the count for each reason category. The fetch runs from setLazyLoad and again on
 * every resume once a first successful response has been handled. The first success animates the
 * counters and picks the starting page; later successes set the numbers directly and reopen the
 * last selected tab. The isFirst and position fields carry that state between loads, and the pager
 * and tabs are rebuilt 750 ms after each successful response, the same length as the counter
 * animations.
 */
package com.zenreren.znbkxx.wrongques.fragment

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.tu.loadingdialog.LoadingDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.bean.WrongItemListBean
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.BkApiMethods
import com.zenreren.znbkk.base.net.URLConstant
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.setDinBoldTtf
import com.zenreren.znbkxx.wrongques.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class WrongQuesReviewFragment : BaseFragment() {
    /**
     * Index of the most recently selected tab, written by the tab listener and used to reopen that
     * page when the data is reloaded.
     */
    var position = 0
    /**
     * True until the first successful response builds the pager; it decides whether the loading
     * dialog is shown, whether counters animate or are set directly, and how the starting page is
     * chosen.
     */
    var isFirst=true
    /**
     * Lazy, so requireContext() is only called when the dialog is first needed, while the fragment
     * is attached.
     */
    private val loading by lazy {
        LoadingDialog.Builder(requireContext())
            .setMessage("正在获取AI错题本...")
            .setCancelable(true)
            .setCancelOutside(true)
            .create()
    }
    override fun createLayout(): Int {
        return R.layout.aibk_activity_wrongques
    }


    override fun initView(view: View) {
        // INVISIBLE hides the back arrow but keeps its space in the layout.
        requireView().findViewById<ImageView>(R.id.iv_back).visibility=View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_title).typeface=Typeface.createFromAsset(context?.assets,"fonts/cool_black.TTF")


    }

    /**
     * Only direct children of cl are checked; nested views with these ids are not animated.
     */
    private fun initAnim(data: WrongItemListBean) {
        val viewGroup=requireView().findViewById<ViewGroup>(R.id.cl)
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val child = viewGroup.getChildAt(i)
            when(child.id){
                R.id.tv_digit, R.id.tv_num_add, R.id.tv_digit_title, R.id.cv,
                R.id.tv_num_finish, R.id.tv_finish_num_add, R.id.tv_digit_title2
                -> {
                    // Every listed view slides up from 600 px below its resting place over 750 ms,
                    // and all except cv also fade in.
                    val animator=ObjectAnimator.ofFloat(child, "translationY", 600F, 0F).setDuration(750)
                    animator.start()
                    if (child.id!=R.id.cv) {
                        val animator=ObjectAnimator.ofFloat(child, "alpha", 0F, 1F).setDuration(750)
                        animator.start()
                    }
                    if (child.id==R.id.tv_digit||child.id==R.id.tv_num_add||child.id==R.id.tv_num_finish||child.id==R.id.tv_finish_num_add){
                        // Counts an int from 0 to the chosen value, and the listener writes each
                        // step to the text; for example, newWrongQuesNum 5 ends with tv_num_add
                        // reading "新增5道".
                        val valueAnimator = ObjectAnimator.ofInt(0,  when(child.id){
                            R.id.tv_digit -> data.totalCounts
                            R.id.tv_num_add -> data.newWrongQuesNum
                            R.id.tv_num_finish -> data.reviewedNum
                            else -> data.newReviewedNum
                        }).setDuration(750)
                        valueAnimator.addUpdateListener {
                            (child as TextView).setText(
                                when(child.id){
                                    R.id.tv_num_add, R.id.tv_finish_num_add -> {
                                        "新增"+it.animatedValue.toString()+"道"
                                    }
                                    else -> it.animatedValue.toString()
                                }
                            )
                        }

                        valueAnimator.start()
                    }

                }
            }

        }
    }

    private fun intWrongList(){
        // The dialog appears only on the first load, so reloads on resume refresh without it.
        if (isFirst) {
            loading.show()
        }
        BkApiMethods(requireContext()).getWrongItemList(
            URLConstant.BASE_URL_CNT,hashMapOf<String,String>().apply {
                put("StageNo",UserInfoBean.stageNo)
                put("SchoolID",UserInfoBean.outerUserID)
                put("UserID",UserInfoBean.outerUserID)
                put("Token",UserInfoBean.token)
            }).subscribe({
            loading.dismiss()
            // The response can arrive after the view is destroyed, and requireView() would then
            // throw, so handling stops early.
            if (view == null) return@subscribe
            if (it.code==1){
                if (isFirst){
                    initAnim(it.data)
                }else{
                    requireView().findViewById<TextView>(R.id.tv_digit).text=it.data.totalCounts.toString()
                    requireView().findViewById<TextView>(R.id.tv_num_add).text="新增"+it.data.newWrongQuesNum+"道"
                    requireView().findViewById<TextView>(R.id.tv_finish_num_add).text="新增"+it.data.newReviewedNum+"道"
                    requireView().findViewById<TextView>(R.id.tv_num_finish).text=it.data.reviewedNum.toString()
                }
                requireView().findViewById<TextView>(R.id.tv_digit).setDinBoldTtf()
                requireView().findViewById<TextView>(R.id.tv_num_finish).setDinBoldTtf()
                // The pager is built after the 750 ms counter animations, and the view is checked
                // again because it may be gone by then.
                Handler().postDelayed(Runnable {
                    if (view == null) return@Runnable
                    requireView().findViewById<ViewPager2>(R.id.vp).apply {
                        // A new adapter is created on every successful load; createFragment reads
                        // reasonDistribut[position] for pages 0 to 2, so that list needs at least
                        // three entries.
                        adapter=object :FragmentStateAdapter(childFragmentManager,lifecycle){
                            override fun getItemCount(): Int {
                                return 3
                            }

                            override fun createFragment(position: Int): Fragment {
                                return WrongQuesListFragment().apply {
                                    arguments=Bundle().apply {
                                        putParcelable("wrongList", it.data.reasonDistribut[position])
                                        putInt("position",position)
                                        // Reads isFirst when the page fragment is created, not
                                        // when the adapter is assigned.
                                        putBoolean("isFirst",this@WrongQuesReviewFragment.isFirst)
                                    }
                                }

                            }

                        }
                        // Swiping is disabled, so the page changes only through the tabs or
                        // setCurrentItem.
                        isUserInputEnabled=false

                        //设置默认选中项
                        if (isFirst){
                            isFirst=false
                            // current ends at the last index whose count is greater than the entry
                            // before it; counts [3,1,2] give 2, [1,5,3] give 1, and [5,3,1] keep
                            // 0.
                            var current=0
                            it.data.reasonDistribut.forEachIndexed { index, reasonDistribut ->
                                if (index>=1&&reasonDistribut.reasonQueCount>it.data.reasonDistribut[index - 1].reasonQueCount){
                                    current= index
                                }
                            }
                           setCurrentItem(current,false)
                        }else{
                            // On reloads, the tab recorded by the listener is reopened.
                            setCurrentItem(position,false)
                        }

                    }
                    requireView().findViewById<TabLayout>(R.id.tbl_wrong).addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            // The !! throws if the callback gets a null tab.
                            position=tab?.position!!
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                        }

                        override fun onTabReselected(tab: TabLayout.Tab?) {
                        }

                    })
                    // Links the tab bar to the pager; tab i gets a custom view whose label is
                    // picked by index, with every index above 1 labelled the same.
                    TabLayoutMediator(requireView().findViewById(R.id.tbl_wrong),requireView().findViewById(R.id.vp)){ tab: TabLayout.Tab, i: Int ->
                        tab.setCustomView(R.layout.aibk_item_tab_wrong)
                        tab.customView!!.findViewById<TextView>(R.id.tv_wrong_type).text=when(i){
                            0->"难题"
                            1->"知识点未掌握"
                            else->"粗心大意"
                        }
                        // The tab's number is reasonDistribut[i].reasonQueCount, shown in the DIN
                        // bold font.
                        tab.customView!!.findViewById<TextView>(R.id.tv_num).also {
                            it.setDinBoldTtf()
                        }.text="${it.data.reasonDistribut[i].reasonQueCount}"
                    }.attach()
                }, 750)

            }else{
                // Any code other than 1 shows the server's message, and the pager is not rebuilt.
                ZenrerenUtils.showShort(requireContext(),it.msg)
            }
        },{
            loading.dismiss()
            // Timeout and connection failures show the network-timeout string; every other error
            // shows the server-error string.
            val string = if (
                it is TimeoutException
                ||it is SocketTimeoutException
                ||it is ConnectException
            ){
                getString(R.string.aibk_network_timeout)
            } else{
                getString(R.string.aibk_server_sick)
            }
            ZenrerenUtils.showShort(requireContext(),string)
        })
    }

    override fun onResume() {

        super.onResume()
        // The first resume is skipped because setLazyLoad starts the first load; once isFirst is
        // false, every resume fetches again.
        if (!isFirst) intWrongList()
    }

    override fun setLazyLoad() {

        // Starts the first fetch, which shows the loading dialog while isFirst is still true.
        intWrongList()
    }
}
