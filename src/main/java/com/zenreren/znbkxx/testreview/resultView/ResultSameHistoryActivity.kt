package com.zenreren.znbkxx.testreview.resultView

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenreren.znbkk.base.base.KBaseActivity
import com.zenreren.znbkk.base.networkRequest.entity.SameQuesDetail
import com.zenreren.znbkk.base.utils.ButtonUtils
import com.zenreren.znbkxx.testreview.R

class ResultSameHistoryActivity : KBaseActivity(), View.OnClickListener {
    private var actID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The result fragment takes its data through its constructor and initView adds it anew on
        // each create, so the framework gets no saved one to restore.
        super.onCreate(null)
    }

    override fun setLayout(): Int {
        return R.layout.activity_result_history
    }

    override fun initData() {
        // Throws if ActID is missing. launch always puts it.
        actID = intent.getStringExtra("ActID")!!
    }

    override fun initView() {
        ButtonUtils.addClickScale(findViewById(R.id.IvBack))
        findViewById<ImageView>(R.id.IvBack).setOnClickListener(this)
        // This screen shares the history layout, so its title is replaced here.
        findViewById<TextView>(R.id.TvTitle).text = "同类题训练的成绩"
        // The fragment reads the companion's sameQuesDetail. That throws if launch was never
        // called in this process.
        supportFragmentManager.beginTransaction()
            .add(R.id.FlView, ResultSameHistoryFragment(this, sameQuesDetail, actID))
            .commit()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> {
                this.finish()
            }
        }
    }

    companion object {
        // Handed over through the companion rather than the intent extras
        lateinit var sameQuesDetail: SameQuesDetail
        fun launch(activity: Activity, actID: String, sameQuesDetailX: SameQuesDetail) {
            val intent = Intent(activity, ResultSameHistoryActivity::class.java)
            intent.putExtra("ActID", actID)
            // Set before startActivity so the value is ready when the new activity builds its
            // fragment. A later launch overwrites it.
            sameQuesDetail = sameQuesDetailX
            activity.startActivity(intent)
        }
    }
}
