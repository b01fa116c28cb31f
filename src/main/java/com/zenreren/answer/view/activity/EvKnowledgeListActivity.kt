/*
 * Shows the knowledge points attached to one question of the exam held in
 * ConstantBean.constantExamBean, and posts a KlgEventBean on the default EventBus when a point is
 * tapped. loadActivity packs a type index, a question index and a training flag into the intent.
 * BaseVMActivity.onCreate then calls initView and initData in that order. initData reads the two
 * indexes, copies that question's importKlgList into the observable list behind the adapter, and
 * then either shows the empty group or wires up the RecyclerView. The click handler reads the
 * training flag back from the intent when the item is tapped.
 */
package com.zenreren.answer.view.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvActivityKnowledgeListBinding
import com.zenreren.answer.helper.recyclerview.BindingViewAdapter
import com.zenreren.answer.helper.recyclerview.SingleTypeAdapter
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.ImportKlg
import com.zenreren.answer.model.eventBean.KlgEventBean
import android.text.TextUtils
import com.zenreren.answer.view.base.BaseVMActivity
import org.greenrobot.eventbus.EventBus

class EvKnowledgeListActivity : BaseVMActivity<EvActivityKnowledgeListBinding>() {
    override fun setLayoutID() = R.layout.ev_activity_knowledge_list

    companion object {
        /**
         * The extra keys here must match the ones read in initData and in
         * ItemPresenter.onItemClick.
         */
        fun loadActivity(mContext: Context, typeIndex: Int, quesIndex: Int, enableTrain: Boolean) {
            val intent = Intent(mContext, EvKnowledgeListActivity::class.java)
            intent.putExtra("typeIndex", typeIndex)
            intent.putExtra("quesIndex", quesIndex)
            intent.putExtra("enableTrain", enableTrain)
            mContext.startActivity(intent)
        }
    }

    /**
     * This list is handed to mAdapter as its backing data and is filled once, in initData.
     */
    private var knowledgeList = ObservableArrayList<ImportKlg>()
    /**
     * The adapter is created on first access, which happens in initAdapter after knowledgeList has
     * been filled.
     */
    private val mAdapter by lazy {
        SingleTypeAdapter<ImportKlg>(this, R.layout.ev_item_knowledge, knowledgeList)
    }

    private var typeIndex = 0 //题目类型大题的下标索引
    private var quesIndex = 0 //题目对应的下标索引

    override fun initView() {
        mBinding.sbtnBack.setOnClickListener { finish() }
    }

    override fun initData() {
        // With no exam or no type list, only the empty state is shown and the adapter is never
        // attached.
        if (ConstantBean.constantExamBean == null || ConstantBean.constantExamBean!!.typeList == null) {
            mBinding.rvKnowledge.visibility = View.GONE
            mBinding.groupEmpty.visibility = View.VISIBLE
            return
        }
        val typeList = ConstantBean.constantExamBean!!.typeList!!
        // A missing extra falls back to index 0.
        typeIndex = intent.getIntExtra("typeIndex", 0)
        quesIndex = intent.getIntExtra("quesIndex", 0)
        // Both indexes must be in range for this exam, and quesList and importKlgList must be
        // non-null along this path.
        this.knowledgeList.addAll(typeList[typeIndex].quesList!![quesIndex].importKlgList!!)
        if (knowledgeList.isEmpty()) {
            mBinding.rvKnowledge.visibility = View.GONE
            mBinding.groupEmpty.visibility = View.VISIBLE
        } else {
            mBinding.groupEmpty.visibility = View.GONE
            initAdapter()
        }
    }

    inner class ItemPresenter : BindingViewAdapter.ItemClickPresenter<ImportKlg> {
        override fun onItemClick(v: View, item: ImportKlg) {
            Log.e("6666", Gson().toJson(item))
            val bean = KlgEventBean()
            // uniqueCode is preferred; code is used when uniqueCode is null or "", since
            // TextUtils.isEmpty is true for both.
            bean.klgCode = item.uniqueCode
            if (TextUtils.isEmpty(bean.klgCode)) bean.klgCode = item.code
            bean.klgName = item.name
            // If the extra is missing, training counts as enabled.
            bean.isEnableTrain = intent.getBooleanExtra("enableTrain", true)
            EventBus.getDefault().post(bean)
        }

    }

    fun initAdapter() {
        mBinding.rvKnowledge.adapter = mAdapter.apply {
            itemPresenter = ItemPresenter()
        }
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvKnowledge.layoutManager = manager
        // The list is already filled when the adapter is attached, so this refresh shows every
        // item at once.
        mAdapter.notifyDataSetChanged()
    }
}
