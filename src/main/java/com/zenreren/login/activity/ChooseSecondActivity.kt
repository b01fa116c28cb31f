/*
 * Shows the second-level entries under one first-level entry of an AreaCatalogBean and lets the
 * user select them or open a third-level screen. launch must run first: it stores the bean in a
 * companion field, and initView reads that field using the IndexA extra. The header button
 * switches between select-all and clear-all, and the adapter reports each state change back so the
 * label and the parent entry's selectFlag follow it.
 */
package com.zenreren.login.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.bean.AreaCatalogBean
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.login.R
import com.zenreren.login.adapter.ChooseSecondAdapter
import kotlinx.android.synthetic.main.activity_choose_second.*

class ChooseSecondActivity : KBaseActivity(), View.OnClickListener
{
    private var indexA = -1
    lateinit var mAdapter: ChooseSecondAdapter

    companion object
    {
        // The bean is shared through the companion rather than the Intent, so every screen opened
        // from here edits the same object; reading it before launch has assigned it throws.
        lateinit var areaCatalogBean: AreaCatalogBean

        fun launch(activity: Activity, indexA: Int, areaCatalogBeanX: AreaCatalogBean)
        {
            this.areaCatalogBean = areaCatalogBeanX

            val intent = Intent(activity, ChooseSecondActivity::class.java)
            intent.putExtra("IndexA", indexA)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }
    }

    override fun setLayout(): Int = R.layout.activity_choose_second

    override fun initView()
    {
        // A missing extra falls back to 0, not the field's initial -1.
        indexA = intent.getIntExtra("IndexA", 0)
        TvTitle.text = areaCatalogBean[indexA].catalog

        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        TvDone.setOnClickListener(this)
        ButtonUtils.addClickScale(TvControl)
        TvControl.setOnClickListener(this)
        //判断是否都已选中二级目录，如果是，显示取消全选
        val size = areaCatalogBean[indexA].subCatalogList.size
        // With an empty subCatalogList the loop never runs, so allSelect stays true and the label
        // starts by offering to clear.
        var allSelect = true
        if (size > 0)
        {
            for (i in 0 until size)
            {
                if (areaCatalogBean[indexA].subCatalogList[i].selectFlag != 2)
                {
                    allSelect = false
                    break
                }
            }
        }
        if (allSelect)
        {
            TvControl.text = "取消全选"
        } else
        {
            TvControl.text = "全选"
        }

        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        RvChooseSecond.layoutManager = mLayoutManager
        mAdapter = ChooseSecondAdapter(this, areaCatalogBean, indexA)
        mAdapter.setClickListener(object : ChooseSecondAdapter.OnClickListener
        {
            override fun showSelectState(state: Int)
            {
                if (state == 2)
                    TvControl.text = "取消全选"
                else
                    TvControl.text = "全选"
                // The adapter's state is copied to the parent entry, so a state of 2 here marks
                // the first-level entry as fully selected too.
                areaCatalogBean[indexA].selectFlag = state
            }

            override fun showNextView(position: Int)
            {
                goToChooseThirdView(position)
            }
        })
        RvChooseSecond.adapter = mAdapter
    }

    private fun goToChooseThirdView(index: Int)
    {
        ChooseThirdActivity.launch(this, indexA, index, areaCatalogBean)
    }

    override fun initData()
    {
    }

    override fun onClick(v: View?)
    {

        when (v?.id)
        {
            R.id.IvBack, R.id.TvDone ->
            {
                finish()
            }
            R.id.TvControl ->
            {
                // The label text doubles as the toggle state: "全选" means select everything next
                // and "取消全选" means clear everything; any other text does nothing.
                if (TvControl.text.toString() == "全选")
                {
                    TvControl.text = "取消全选"
                    mAdapter.selectAll()
                } else if (TvControl.text.toString() == "取消全选")
                {
                    TvControl.text = "全选"
                    mAdapter.clearAll()
                }
            }
        }
    }

    override fun onRestart()
    {
        super.onRestart()
        // The list is redrawn on return because ChooseThirdActivity writes its selection flags
        // into the same shared bean.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged()
    }
}
