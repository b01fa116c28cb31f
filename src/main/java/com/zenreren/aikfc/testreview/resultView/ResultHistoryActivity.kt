/*
 * Hosts a ResultHistoryFragment for one paper. launch packs the review state, paper id and
 * animation flag into intent extras, initData copies them into fields, and initView builds the
 * screen from those fields. Because initView reads what initData fills, the base activity must
 * call initData first, or the fragment and transitions get the defaults. When the flag is set,
 * both directions use 800 ms Explode window transitions.
 */
package com.zenreren.aikfc.testreview.resultView

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.transition.Explode
import android.view.View

import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.testreview.R
import kotlinx.android.synthetic.main.activity_result_history.*

/**
 * 历史卷面分析
 */
class ResultHistoryActivity : KBaseActivity() , View.OnClickListener {

    private var reviewState=false
    private var paperId=""
    private var isShowTransAnim=false
    override fun onCreate(savedInstanceState: Bundle?) {
        // The result fragment takes its data through its constructor and initView adds it anew on
        // each create, so the framework gets no saved one to restore.
        super.onCreate(null)
    }

    override fun setLayout(): Int {
        return R.layout.activity_result_history
    }

    override fun initView() {
        if (isShowTransAnim){
            window.enterTransition = Explode().setDuration(800)
            window.exitTransition = Explode().setDuration(800)
        }
        ButtonUtils.addClickScale(IvBack)
        IvBack.setOnClickListener(this)
        // Adding rather than replacing is enough because onCreate passes no saved state, so FlView
        // holds no restored fragment to double up with.
        supportFragmentManager.beginTransaction().add(R.id.FlView, ResultHistoryFragment(this,reviewState,paperId)).commit()
    }

    override fun initData() {
        reviewState=intent.getBooleanExtra("ReviewState",false)
        // The !! throws if the activity starts without a PaperID extra; launch always sets one.
        paperId=intent.getStringExtra("PaperID")!!
        isShowTransAnim=intent.getBooleanExtra("IsShowTransAnim",false)
    }



    companion object{
        fun launch(activity: Activity,
                   reviewState: Boolean,
                   paperId: String,
                   isShowTransAnim: Boolean,) {
            //获取意图
            val intent = Intent(activity, ResultHistoryActivity::class.java)
            //传递参数
            intent.putExtra("ReviewState", reviewState)
            intent.putExtra("PaperID", paperId)
            intent.putExtra("IsShowTransAnim", isShowTransAnim)
            //跳到目标类（界面）
            if (isShowTransAnim) {
                // The options bundle lets the Explode transitions set in initView play; no shared
                // elements are passed, so only the windows animate.
                activity.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                )
            } else {
                activity.startActivity(intent)

            }

        }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack->finish()
        }
    }

}
