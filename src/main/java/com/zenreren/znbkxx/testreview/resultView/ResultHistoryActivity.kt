/*
 * Shows a paper's result history. initData reads the review state and paper id from the extras
 * that launch sets. initView adds a ResultHistoryFragment built from those values into FlView. The
 * fields hold the intent's values only if initData has already run when initView builds the
 * fragment.
 */
package com.zenreren.znbkxx.testreview.resultView

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.zenreren.znbkk.base.base.KBaseActivity
import com.zenreren.znbkk.base.utils.ButtonUtils
import com.zenreren.znbkxx.testreview.R

class ResultHistoryActivity : KBaseActivity(), View.OnClickListener {
    private var reviewState: Boolean = false
    private var paperId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The result fragment takes its data through its constructor and initView adds it anew on
        // each create, so the framework gets no saved one to restore.
        super.onCreate(null)
    }

    override fun setLayout(): Int {
        return R.layout.activity_result_history
    }

    override fun initView() {
        ButtonUtils.addClickScale(findViewById(R.id.IvBack))
        findViewById<ImageView>(R.id.IvBack).setOnClickListener(this)

        // add is used rather than replace; onCreate drops the saved state, so no restored fragment
        // sits in FlView.
        supportFragmentManager.beginTransaction()
            .add(R.id.FlView, ResultHistoryFragment(this, reviewState, paperId))
            .commit()
    }

    override fun initData() {
        reviewState = intent.getBooleanExtra("ReviewState", false)
        // The !! throws if the extra is absent; launch always sets it.
        paperId = intent.getStringExtra("PaperID")!!
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.IvBack -> {
                this.finish()
            }
        }
    }

    companion object {
        /**
         * The extra keys must match those read in initData.
         */
        fun launch(activity: Activity, reviewState: Boolean, paperId: String) {
            val intent = Intent(activity, ResultHistoryActivity::class.java)
            intent.putExtra("ReviewState", reviewState)
            intent.putExtra("PaperID", paperId)
            activity.startActivity(intent)
        }
    }
}
