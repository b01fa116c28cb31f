/*
 * Lists the answer-skill entries handed over by SkillCommentFragment, under a header titled with
 * the skill name. The "name" and "answerSkillList" arguments are read lazily. initView sets a
 * vertical linear layout, wraps the list in SkillDetailAdapter, adds the header and a top-spacing
 * decoration, then attaches the adapter.
 */
package com.zenreren.aikfc.oneonone

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.AnswerSkillData
import com.zenreren.aikfc.base.helper.SpacesItemDecoration
import com.zenreren.aikfc.base.utils.DensityUtils

class SkillDetailFragment : BaseFragment() {
    /**
     * Assigned in initView, so reading it before then throws.
     */
    private lateinit var adapter: SkillDetailAdapter

    private val rv by lazy {
        // The id comes from the com.zenreren.login R class; lazy, so it must first be read after the
        // view exists.
        requireView().findViewById<RecyclerView>(com.zenreren.login.R.id.rv)
    }
    private val name by lazy {
        arguments?.getString("name")
    }
    private val answerSkillList by lazy {
        arguments?.getParcelableArrayList<AnswerSkillData>("answerSkillList")
    }

    override fun initView(view: View) {
        rv.layoutManager = LinearLayoutManager(requireContext())
        // answerSkillList is asserted non-null, so this fragment requires that argument.
        adapter = SkillDetailAdapter(answerSkillList!!)
        val headerView =
            layoutInflater.inflate(R.layout.item_header_skilldetail, null)
        // The title is the skill name followed by the 详解 suffix.
        headerView.findViewById<TextView>(R.id.tv_title).text = "$name${"详解"}"
        adapter.addHeaderView(headerView)
        val map = HashMap<String, Int>()
        // 5 dp is converted to pixels for the current screen density and stored under the
        // TOP_SPACE key that SpacesItemDecoration reads.
        map[SpacesItemDecoration.TOP_SPACE] =
            DensityUtils.dp2px(context, 5F)
        rv.addItemDecoration(SpacesItemDecoration(map))
        rv.adapter = adapter
    }

    override fun createLayout(): Int {
        return R.layout.fragment_ctfd_list_nt
    }
}
