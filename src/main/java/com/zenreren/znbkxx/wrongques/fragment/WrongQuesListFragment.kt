/*
 * Fragment that lists the question types of one ReasonDistribut passed in its arguments, with an
 * empty view whose hint depends on the position argument. initView builds the adapter from
 * typeList, attaches the empty view and click listener, then sets the adapter on the RecyclerView.
 * A click opens the wrong-question screen with the clicked row index and the whole
 * ReasonDistribut.
 */
package com.zenreren.znbkxx.wrongques.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.bean.ReasonDistribut
import com.zenreren.znbkk.base.bean.Type
import com.zenreren.znbkk.base.route.AibkQuesWrongActivityUtil
import com.zenreren.znbkxx.wrongques.R
import com.zenreren.znbkxx.wrongques.adapter.WrongQuesAdapter

class WrongQuesListFragment : BaseFragment(), BaseQuickAdapter.OnItemClickListener {
    private lateinit var wrongQuesAdapter: WrongQuesAdapter
    /**
     * Lazy so the lookup runs only after the view exists; requireView throws if this is read
     * earlier.
     */
    private val mRv by lazy {
        requireView().findViewById<RecyclerView>(R.id.rv)
    }

    private val reasonDistribut by lazy {
        arguments?.getParcelable<ReasonDistribut>("wrongList")
    }

    private val position by lazy {
        arguments?.getInt("position")
    }

    override fun createLayout(): Int {
        return R.layout.fragment_ctfd_list_nt
    }

    override fun initView(view: View) {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val context = requireContext()
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        // Arguments must carry a ReasonDistribut with a non-null typeList; otherwise this cast
        // throws.
        val tmpList = reasonDistribut?.typeList as MutableList<Type>
        wrongQuesAdapter = WrongQuesAdapter(tmpList)

        val emptyView = layoutInflater.inflate(R.layout.empty_view, null)
        emptyView.findViewById<ImageView>(R.id.iv_empty)
            .setImageResource(R.mipmap.bk_image_no_wrong_ques_list)
        emptyView.findViewById<TextView>(R.id.tv_ctfd_hint).visibility = View.VISIBLE
        val hintTv = emptyView.findViewById<TextView>(R.id.tv_ctfd_hint)
        // Positions 0 and 1 get their own hint; any other value, including null when no arguments
        // were set, gets the third.
        hintTv.text = when (position) {
            0 -> "暂无难题"
            1 -> "暂无知识点未掌握的错题"
            else -> "暂无粗心大意的错题"
        }

        wrongQuesAdapter.setEmptyView(emptyView)
        wrongQuesAdapter.onItemClickListener = this

        wrongQuesAdapter.openLoadAnimation(2)
        mRv.layoutManager = linearLayoutManager
        mRv.adapter = wrongQuesAdapter

    }

    /**
     * The position parameter here is the clicked row index and shadows the lazy position property;
     * the ReasonDistribut argument is assumed present.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        AibkQuesWrongActivityUtil.launch(
            requireActivity(),
            position,
            reasonDistribut!!,
            0
        )
    }
}
