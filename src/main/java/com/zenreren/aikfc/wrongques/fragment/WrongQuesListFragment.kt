/*
 * Shows one page's list of error types from the ReasonDistribut passed in the arguments, in a
 * vertical RecyclerView. The list has an empty view whose hint depends on the page position. When
 * the isFirst argument is set, rows start transparent and animate in with fade and scale, and the
 * parent WrongQuesReviewFragment's isFirst flag is cleared. Tapping a row launches the
 * wrong-question screen with the row index and the whole ReasonDistribut.
 */
package com.zenreren.aikfc.wrongques.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.BaseAnimation
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.ReasonDistribut
import com.zenreren.aikfc.base.bean.Type
import com.zenreren.aikfc.base.route.AibkQuesWrongActivityUtil
import com.zenreren.aikfc.wrongques.R
import com.zenreren.aikfc.wrongques.adapter.WrongQuesAdapter

/**
 * @description:每种错误类型的 具体的错题列表界面
 */
class WrongQuesListFragment : BaseFragment(), OnItemClickListener {
    /**
     * viewPage对应的wrongList
     */
    private val reasonDistribut: ReasonDistribut? by lazy {
        // This is null when there are no arguments or no wrongList entry. Both the list and the
        // click handler read it.
        arguments?.getParcelable<ReasonDistribut>("wrongList")
    }

    /**
     * 每个页面对应标签
     */
    private val position: Int? by lazy {
        // Bundle.getInt gives 0 for a missing key. A missing arguments bundle gives null, which
        // selects the last hint.
        arguments?.getInt("position")
    }


    private val mRv by lazy {
        // requireView throws until the fragment has a view, so this must first be read after the
        // layout is inflated, as initView does.
        requireView().findViewById<RecyclerView>(R.id.rv)
    }

    private lateinit var wrongQuesAdapter: WrongQuesAdapter

    override fun initView(view: View) {
        initRecyclerView()
    }

    override fun createLayout(): Int = R.layout.fragment_ctfd_list_nt

    private fun initRecyclerView() {

        val manager = LinearLayoutManager(requireContext())
        manager.orientation = RecyclerView.VERTICAL


        // The cast throws when reasonDistribut or its typeList is null.
        wrongQuesAdapter = WrongQuesAdapter(reasonDistribut?.typeList as MutableList<Type>)
        // Inflated without a parent. The adapter shows it in place of rows when typeList is empty.
        val inflate = layoutInflater.inflate(R.layout.empty_view, null)
        inflate.findViewById<ImageView>(R.id.iv_empty)
            .setImageResource(R.mipmap.bk_image_no_wrong_ques_list)
        inflate.findViewById<TextView>(R.id.tv_ctfd_hint).visibility = View.VISIBLE
        // Positions 0 and 1 get their own hints. Any other position, or null, gets the
        // careless-mistake hint.
        inflate.findViewById<TextView>(R.id.tv_ctfd_hint).text = when (position) {
            0 -> "暂无难题"
            1 -> "暂无知识点未掌握的错题"
            else -> "暂无粗心大意的错题"
        }
        wrongQuesAdapter.setEmptyView(inflate)

        wrongQuesAdapter.setOnItemClickListener(this)

        // The !! throws if the arguments are missing. A missing isFirst key reads as false.
        if (arguments?.getBoolean("isFirst")!!) {

            // Rows start transparent so the fade below reveals them. The adapter raises alpha to 1
            // once an animation ends.
            wrongQuesAdapter.setViewofAlpha(0f)
            wrongQuesAdapter.adapterAnimation = object : BaseAnimation {
                // Each row fades in and grows from zero on both axes at the same time, with the
                // start staggered by the adapter's startAnim.
                override fun animators(view: View): Array<Animator> {
                    val animatorAlpha =
                        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                    val animatorScaleY =
                        ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
                    val animatorScaleX =
                        ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
                    return arrayOf<Animator>(animatorAlpha, animatorScaleY, animatorScaleX)
                }
            }
            (parentFragment as WrongQuesReviewFragment).isFirst = false
        } else {
            // Without an animation the rows must start opaque, or they would never become visible.
            wrongQuesAdapter.setViewofAlpha(1f)
            wrongQuesAdapter.adapterAnimation = null
        }

        mRv.layoutManager = manager

        mRv.adapter = wrongQuesAdapter

    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {

        // The tapped index is sent together with the whole ReasonDistribut rather than the single
        // Type.
        AibkQuesWrongActivityUtil.launch(
            requireActivity(), index, reasonDistribut!!, 0
        )
    }
}
