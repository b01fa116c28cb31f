/*
 * Shows one parent question from the global exam data as a ViewPager2 of SingleOptionFragment
 * pages, one page per child question. It finds the question using the type and question indexes
 * that loadFragment stores in the arguments. initData reads those arguments, then initVp builds
 * the pager and its page listener. Once the user has scrolled, each newly selected page is posted
 * to EventBus and passed to pageChangeCallback. While the fragment is marked visible, each Item
 * event slides up a result panel. The fragment registers with EventBus in initView and unregisters
 * in onDestroy.
 */
package com.zenreren.answer.view.fragment.option

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvViewClozeBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.Item
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils
import com.zenreren.answer.view.base.BaseVMFragment
import com.zenreren.answer.widget.combinationView.FillContextAnswerResultView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MultiChildFragment : BaseVMFragment<EvViewClozeBinding>() {

    private lateinit var ques: Ques
    private var defaultLoadIndex = 0
    /**
     * Starts false, so page selections are not broadcast until the pager has moved with a nonzero
     * offset or nextChildAsk has been called.
     */
    private var isScrolled = false

    /**
     * Mirrors setMenuVisibility and gates whether Item events open the result panel.
     */
    private var isVisibleToUser = false

    private var chooseCallback: SingleOptionFragment.ChooseCallback? = null

    private var typeIndex = 0
    private var quesIndex = 0
    private var pageChangeCallback: PageChangeCallback? = null

    companion object {

        /**
         *
         * @param typeIndex ---> Type list 数组中的index
         * @param quesIndex ---> Ques List 数组中的index
         * @param defaultLoadIndex ---> 需要默认加载的父题目中子题目的 position (若为 -1，则不使用此参数)
         */
        fun loadFragment(typeIndex: Int, quesIndex: Int, defaultLoadIndex: Int): Fragment {
            val args = Bundle()
            args.putInt("typeIndex", typeIndex)
            args.putInt("quesIndex", quesIndex)
            // The key differs from the parameter name and must match the key that initData reads.
            args.putInt("loadChildIndex", defaultLoadIndex)
            val fragment = MultiChildFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(view: View) {
        EventBus.getDefault().register(this)

    }

    override fun initData() {
        if (ConstantBean.constantExamBean == null) {
            // With no exam loaded the pager is never built and ques stays uninitialized.
            return
        }
        val li = ConstantBean.constantExamBean!!.typeList
        typeIndex = requireArguments().getInt("typeIndex")
        quesIndex = requireArguments().getInt("quesIndex")
        defaultLoadIndex = requireArguments().getInt("loadChildIndex")
        // Both indexes must be in range of the loaded lists, otherwise indexing throws.
        ques = li!![typeIndex].quesList!![quesIndex]

        // A genreID of "0" hides the statistics view; any other value binds it to this question.
        if (ques.genreID == "0") {
            mBinding.childStatisticsView.visibility = View.GONE
        } else {
            mBinding.childStatisticsView.setQues(ques)
        }
        initVp()
    }

    private fun initVp() {
        mBinding.vpChildAsk.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {

            // Only codes "46" and "2|46" page through every child; otherwise a single page
            override fun getItemCount(): Int {
                if(ques.specialFeatureCodes=="46"||ques.specialFeatureCodes=="2|46"){
                    // Example: with code "46" and five children there are five pages; with any
                    // other code there is one page, whatever the child count.
                    return ques.childList!!.size
                }
                return 1
            }

            override fun createFragment(position: Int): Fragment {
                // Every page gets the same arguments, so setChildIndex(position) is what tells
                // each page which child it shows.
                val fragment = SingleOptionFragment.loadFragment(typeIndex, quesIndex, defaultLoadIndex)
                if (chooseCallback != null) {
                    (fragment as SingleOptionFragment).setChooseCallback(chooseCallback!!)
                }
                (fragment as SingleOptionFragment).setDeepable(false)
                fragment.setMultiable(true)
                fragment.setChildIndex(position)
                fragment.setTvChildVisibility(View.GONE)
                return fragment
            }
        }

        mBinding.vpChildAsk.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding.childStatisticsView.updateChildIndex(position)
                // Kept in step with the selected page so that nextChildAsk can advance from it.
                currentPosition = position
                if (isScrolled) {
                    EventBus.getDefault().post(position)
                    pageChangeCallback?.callback(position)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // A positive offset only occurs while the pager is between two pages, which marks
                // that a real move happened.
                if (positionOffset > 0) {
                    isScrolled = true
                }
            }

        })

        // -1 skips the jump. The 200 ms delay defers the jump until after the adapter has been
        // set. Example: defaultLoadIndex 3 with five children selects page 3.
        if (defaultLoadIndex!=-1&&defaultLoadIndex < ques.childList!!.size) {
            mBinding.vpChildAsk.postDelayed({mBinding.vpChildAsk.setCurrentItem(defaultLoadIndex)},200)
        }
    }

    fun setChooseCallback(chooseCallback: SingleOptionFragment.ChooseCallback) {
        this.chooseCallback = chooseCallback
    }

    fun nextChildAsk(position: Int? = -1) {
        isScrolled = true
        // Null or -1 advances one page from currentPosition; any other value jumps straight to
        // that page.
        if (null == position || position == -1) {
            getCurrentPosition()
            mBinding.vpChildAsk.setCurrentItem(currentPosition, true)
        } else {
            mBinding.vpChildAsk.setCurrentItem(position, true)
        }
    }

    private var currentPosition = 0
    private fun getCurrentPosition() {
        if (ques.specialFeatureCodes!="47|101"){
            // Example: itemCount 3 and currentPosition 2 gives 3 >= 3, so the position stays at 2
            // and the next question is requested.
            if (++currentPosition >= mBinding.vpChildAsk.adapter!!.itemCount) {
                currentPosition = mBinding.vpChildAsk.adapter!!.itemCount - 1
                FragmentCommunicationUtils.autoNextQuesFragment(this,true)
            }
        }else{
            // Code "47|101" never advances between child pages and always moves on to the next
            // question.
            FragmentCommunicationUtils.autoNextQuesFragment(this,true)
        }
    }


    fun showResultView(item: Item) {
        // Training scenes 1, 2 and 3 never show the result panel.
        if (ConstantBean.taskControlBean!!.trainSence == 1 || ConstantBean.taskControlBean!!.trainSence == 2 || ConstantBean.taskControlBean!!.trainSence == 3) {
            return
        }
        val view = mBinding.resultView!!.root.findViewById<FillContextAnswerResultView>(R.id.fill_context_answer)
        val typeNo = ques.typeNo

        view.setFillResult(item)

        // 关闭按钮
        val llClose = mBinding.resultView!!.root.findViewById<View>(R.id.ll_close)
        llClose.setOnClickListener { mBinding.resultView!!.root.visibility = View.GONE }

        //判断是否过期
        val expired = ConstantBean.taskControlBean!!.expired
        if (expired) {
            view.showAnalysisAndAnswer()
        }
        if (TextUtils.equals("m", typeNo)) {
            // This runs after the expired check, so type "m" ends with analysis only.
            view.onlyShowAnalysis()
        }

        // 显示resultLayout
        val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = 400
        mBinding.resultView!!.root.visibility = View.VISIBLE
        mBinding.resultView!!.root.startAnimation(animation)
    }

    override fun getLayoutId(): Int {
        return R.layout.ev_view_cloze
    }

    interface PageChangeCallback {
        fun callback(position: Int)
    }

    fun setPageChangeCallback(pageChangeCallback: PageChangeCallback) {
        this.pageChangeCallback = pageChangeCallback
    }

    fun setCurrentItem(itemIndex: Int) {
        mBinding.vpChildAsk.setCurrentItem(itemIndex)
    }

    /**
     * Only the visible instance reacts, so several registered fragments do not all open their
     * panels for one posted Item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEventMainThread(bean: Item) {
        if (isVisibleToUser) {
            showResultView(bean)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // The host toggles menu visibility for the current page, so this flag serves as the
        // visibility signal here.
        isVisibleToUser = menuVisible

    }
}
