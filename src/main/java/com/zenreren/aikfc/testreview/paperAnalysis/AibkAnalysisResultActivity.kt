/*
 * Shows the completion result for one paper. launch passes the paper ID, name and a cognition flag
 * as extras, and initData copies them into companion fields. showResult then puts a
 * PaperCompleteFragment, built from the ID and the flag, into FrameLayoutResult.
 */
package com.zenreren.aikfc.testreview.paperAnalysis

import android.app.Activity
import android.content.Intent

import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.testreview.R

class AibkAnalysisResultActivity : KBaseActivity() {

    companion object {
        /**
         * These companion fields are shared by every instance of this activity, so each initData
         * overwrites the values that showResult reads.
         */
        private var isShowCognition = false
        private var paperId = ""
        private var paperName = ""

        fun launch(
            activity: Activity,
            paperId: String,
            paperName: String,
            isShowCognition: Boolean
        ) {
            val intent = Intent(activity, AibkAnalysisResultActivity::class.java)
            intent.putExtra("key_PaperID", paperId)
            intent.putExtra("key_PaperName", paperName)
            intent.putExtra("key_IsShowCognition", isShowCognition)
            activity.startActivity(intent)
        }
    }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_analysis_result
    }

    override fun initView() {
        showResult()
    }

    override fun initData() {
        // A missing extra becomes the non-empty text "null" through toString().
        paperId = intent.getStringExtra("key_PaperID").toString()
        paperName = intent.getStringExtra("key_PaperName").toString()
        isShowCognition = intent.getBooleanExtra("key_IsShowCognition", false)
    }

    private fun showResult() {
        // The fragment is added only when the name is non-empty, and otherwise the container stays
        // empty.
        if (paperName.isNotEmpty()) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val fragment = PaperCompleteFragment.newInstance(paperId, isShowCognition)
            transaction.replace(R.id.FrameLayoutResult, fragment)
            transaction.commit()
        }
    }
}
