/*
 * Loads one favourited question by the id passed in the "QuesID" extra and shows it through the
 * shared task fragment. `initData` subscribes to `MarkViewModel.getSingleFavourite` and shows the
 * loading overlay while the request runs. On success it stores the question, wraps it in an exam
 * bean, and then calls `loadQuesView`, which sets the title and puts the task fragment into the
 * frame layout. On a non-success code or a stream error it shows the message and closes the
 * screen.
 */
package com.zenreren.aikfc.testreview.quesFavourite

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout

import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.base.widget.ScrollingTextView
import com.zenreren.aikfc.testreview.R
import com.zenreren.answer.manager.TaskManager
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.ExamViewBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.Type
import com.zenreren.answer.model.entity.TaskControlBean
import com.zenreren.answer.view.activity.EvKnowledgeListActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class AibkNewQuesFavouriteActivity : KBaseActivity(), View.OnClickListener {

    private val mViewModel: MarkViewModel by viewModel()
    private val taskManager by lazy { TaskManager() }

    private var singleFavouriteDetail: Ques? = null
    private var examViewBean: ExamViewBean? = null

    override fun setLayout(): Int  = R.layout.aibk_activity_question_favourite

    override fun initView() {
        findViewById<BamImageView>(R.id.BtnBack).setOnClickListener(this)
        findViewById<BamImageView>(R.id.btn_knowledge).setOnClickListener(this)
    }

    override fun initData() {
        // Resets the task state held in `ConstantBean`, not in this activity, to ORIGINAL before
        // any question is loaded.
        ConstantBean.taskState = TaskState.ORIGINAL

        // If the extra is absent, `toString()` on the null result gives the text "null", and that
        // text is sent as the id.
        val quesId = intent.getStringExtra("QuesID").toString()

        mViewModel.getSingleFavourite(quesId)
            .doOnSubscribe {
                findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
            }
            .bindLifeCycle(this)
            .subscribe(
                {
                    // Only code 1 counts as success, and the loading overlay is hidden only in
                    // this branch. On failure the screen closes with the overlay still shown.
                    if (it.code == 1) {
                        findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                        singleFavouriteDetail = it.data

                        // Wrap the single question in a one-type exam bean for the task fragment
                        val examViewBean = ExamViewBean()
                        val storeTypeList = ArrayList<Type>()
                        val storeQues = ArrayList<Ques>()
                        val commitType = Type()

                        // The `as` cast throws if the response data is null or is not a `Ques`.
                        val singFavBean = it.data as Ques
                        storeQues.add(singFavBean)
                        commitType.quesList = storeQues
                        storeTypeList.add(commitType)
                        examViewBean.typeList = storeTypeList
                        this.examViewBean = examViewBean

                        loadQuesView()
                    } else {
                        MyToast.showToast(it.message)
                        // The activity closes 500 ms after the message is shown, not immediately.
                        Handler().postDelayed({
                            finish()
                        }, 500)
                    }
                },
                {
                    MyToast.showToast(it.message)
                    Handler().postDelayed({
                        finish()
                    }, 500)
                }
            )
    }

    /**
     * Must run only after a successful response, because both `singleFavouriteDetail` and
     * `examViewBean` are dereferenced with `!!` and throw if still null.
     */
    private fun loadQuesView() {
        val quesDetail = singleFavouriteDetail!!
        // The title prefers `genreName` and falls back to `typeName` when `genreName` is null or
        // empty.
        val quesName = if (!quesDetail.genreName.isNullOrEmpty())
            quesDetail.genreName
        else
            quesDetail.typeName
        findViewById<ScrollingTextView>(R.id.MTvQuesName).text = quesName

        // All indices are zero, which selects the first type, question and child. The type list
        // built in `initData` holds exactly one type with one question.
        taskManager.loadTaskFragment(
            supportFragmentManager, TaskControlBean().apply {
                isCloseTypeLeader = 0
                loadTypIndex = 0
                loadQuesIndex = 0
                loadChildIndex = 0
            }, examViewBean!!.typeList, R.id.fav_frame_layout
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> finish()
            R.id.btn_knowledge -> {
                EvKnowledgeListActivity.loadActivity(this, 0, 0, true)
            }
        }
    }

    companion object {
        /**
         * Entry point for other screens: it puts the id under the same "QuesID" key that
         * `initData` reads.
         */
        fun launch(activity: Activity, quesId: String) {
            val intent = Intent(activity, AibkNewQuesFavouriteActivity::class.java)
            intent.putExtra("QuesID", quesId)
            activity.startActivity(intent)
        }
    }
}
