/*
 * Shows the papers under one second-level entry, chosen by the IndexA and IndexB extras, and lets
 * the user select them one by one or all at once. launch stores the bean in a companion field
 * before starting the activity, and initView reads that field. The initial select-all check reads
 * ChooseSecondActivity's field instead of this one; the two hold the same object when this screen
 * is opened through ChooseSecondActivity.goToChooseThirdView. The adapter reports each selection
 * change so the header label and the second-level entry's selectFlag follow it.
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
import com.zenreren.login.adapter.ChooseThirdAdapter
import kotlinx.android.synthetic.main.activity_choose_third.*

class ChooseThirdActivity : KBaseActivity(), View.OnClickListener
{
    var mAdapter: ChooseThirdAdapter? = null
    private var indexA = -1
    private var indexB = -1

    companion object
    {
        // Only launch assigns this field and initView reads it, so starting this activity any
        // other way leaves it unassigned and reading it throws.
        lateinit var areaCatalogBean: AreaCatalogBean

        fun launch(activity: Activity, indexA: Int, indexB: Int, areaCatalogBeanX: AreaCatalogBean)
        {
            this.areaCatalogBean = areaCatalogBeanX

            val intent = Intent(activity, ChooseThirdActivity::class.java)
            intent.putExtra("IndexA", indexA)
            intent.putExtra("IndexB", indexB)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }
    }

    override fun setLayout(): Int = R.layout.activity_choose_third

    override fun initView()
    {
        indexA = intent.getIntExtra("IndexA", 0)
        // Missing extras default to 0, not the fields' initial -1.
        indexB = intent.getIntExtra("IndexB", 0)
        TvTitle.text = areaCatalogBean[indexA].subCatalogList[indexB].subCatalog

        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        ButtonUtils.addClickScale(TvControl)
        TvControl.setOnClickListener(this)
        //判断是否都已选中状态
        val size = ChooseSecondActivity.areaCatalogBean[indexA].subCatalogList[indexB].paperList.size
        var allSelect = true
        // An empty paperList skips the loop and leaves allSelect true, so the label starts as
        // "取消全选".
        if (size > 0)
        {
            for (i in 0 until size)
            {
                if (ChooseSecondActivity.areaCatalogBean[indexA].subCatalogList[indexB].paperList[i].selectFlag != 2)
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
        RvChooseThird.layoutManager = mLayoutManager
        mAdapter = ChooseThirdAdapter(this, areaCatalogBean, indexA, indexB)
        mAdapter!!.setClickListener(object : ChooseThirdAdapter.OnClickListener
        {
            override fun showSelectState(state: Int)
            {
                if (state == 2)
                    TvControl.text = "取消全选"
                else
                    TvControl.text = "全选"
                // A state of 2 from the adapter marks the second-level entry as fully selected, in
                // the same object ChooseSecondActivity redraws in onRestart.
                areaCatalogBean[indexA].subCatalogList[indexB].selectFlag = state
            }
        })
        RvChooseThird.adapter = mAdapter
    }

    override fun initData()
    {
    }

    override fun onClick(v: View?)
    {
        when (v?.id)
        {
            R.id.IvBack ->
            {
                finish()
            }
            R.id.TvControl ->
            {
                // As in ChooseSecondActivity, the label text is the toggle state, and any other
                // text leaves the selection unchanged.
                if (TvControl.text.toString() == "全选")
                {
                    TvControl.text = "取消全选"
                    mAdapter!!.selectAll()
                } else if (TvControl.text.toString() == "取消全选")
                {
                    TvControl.text = "全选"
                    mAdapter!!.clearAll()
                }
            }
        }
    }
}
