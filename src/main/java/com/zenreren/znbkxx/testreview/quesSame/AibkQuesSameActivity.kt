/*
 * Runs a practice session of similar questions. It fetches the question set through the view
 * model, using the extras that launch writes. It builds one pager page per question, chosen by
 * typeNo, and adds an answer-sheet page at the end. Each page change adds the elapsed time to the
 * question being left, and setQuesUseDuration adds the time on the current question just before
 * submitting. Submitting checks every item's isAnswer, asks for confirmation if any item is
 * unanswered, and posts the JSON from getSameQuesStuAnswerList. On success it copies the returned
 * state, score rate and score into sameQuesDetail, then finishes and opens the result screen.
 * sameQuesDetail is shared by the pages, both answer sheets and the result screen, so initData
 * must assign it before any of them runs.
 */
package com.zenreren.znbkxx.testreview.quesSame

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.zenreren.znbkk.base.base.KBaseActivity
import com.zenreren.znbkk.base.base.KBaseFragmentPagerAdapter
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.entity.ChildSame
import com.zenreren.znbkk.base.networkRequest.entity.ItemSame
import com.zenreren.znbkk.base.networkRequest.entity.ModelStuBigData
import com.zenreren.znbkk.base.networkRequest.entity.ResultSubmitSameQues
import com.zenreren.znbkk.base.networkRequest.entity.SameQuesDetail
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.DateUtil
import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.aboutDialog.DialogAnswerSubmit
import com.zenreren.znbkxx.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.znbkxx.testreview.aibkTools.DemoCreateJson
import com.zenreren.znbkxx.testreview.aibkTools.operationHelp
import com.zenreren.znbkxx.testreview.quesSame.aibkSameAnswerSheet.SameFragmentAnswerSheet
import com.zenreren.znbkxx.testreview.quesSame.aibkSameDXT.SameFragmentDxt
import com.zenreren.znbkxx.testreview.quesSame.aibkSameFHXZ.SameFragmentFhxz
import com.zenreren.znbkxx.testreview.quesSame.aibkSameGCT.SameCorrectMistakesFragment
import com.zenreren.znbkxx.testreview.quesSame.aibkSameJDT.NewSameFragmentJdt
import com.zenreren.znbkxx.testreview.quesSame.aibkSamePPT.NewSameFragmentPpt
import com.zenreren.znbkxx.testreview.quesSame.aibkSameTKT.NewSameFragmentTkt
import com.zenreren.znbkxx.testreview.quesSame.aibkSameWXXZ.SameFragmentWxxz
import com.zenreren.znbkxx.testreview.quesSame.aibkSameXZT.NewSameFragmentXzt
import com.zenreren.znbkxx.testreview.quesSame.aibkSameYDPP.SameFragmentYdpp
import com.zenreren.znbkxx.testreview.quesSame.aibkSameZHT.SameFragmentZht
import com.zenreren.znbkxx.testreview.quesSame.aibkSameZW.SameFragmentZw
import com.zenreren.znbkxx.testreview.quesWrong.AibkQuesWrongActivity
import com.zenreren.znbkxx.testreview.resultView.ResultSameHistoryActivity

import kotlinx.android.synthetic.main.aibk_activity_question_same.*
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @ClassName  AibkQuesSameActivity
 * @Description  类说明：同类题训练 显示页
 */
class AibkQuesSameActivity : KBaseActivity(), View.OnClickListener {
    /**
     * This is a one-based page number for the header. onPageSelected sets it to position + 1, so
     * pager position 2 shows as 3.
     */
    private var currentQuesPageIndex = 1  //当前显示的题目页码
    /**
     * This is the target page for the auto-advance callbacks, which add one to it and then scroll
     * there. onPageSelected resets it to the selected position on question pages, so swipes and
     * callbacks stay in step.
     */
    private var currentVpIndex = 0 //当前VP下标
    /**
     * This holds the page being left when a page is selected. Time is added to that question only
     * if this index is below the question count, so leaving the answer sheet adds nothing.
     */
    private var lastQuesIndex = 0  //记录上一个题目的index
    /**
     * This is the pager position now shown. setQuesUseDuration adds the pending time to this
     * question.
     */
    private var currentQuesIndex = 0  //当前题目index
    /**
     * This is the baseline reading from DateUtil.getCurTimeLong. It is reset each time a question
     * is given time, so each span is counted once.
     */
    private var lastSystemTime: Long = 0 //记录上一个时间戳
    private var currentSystemTime: Long = 0 //记录当前时间戳

    /**
     * This holds one page per recognized question in sameQuesDetail order, then the answer sheet
     * last. loadPaperView clears and refills it.
     */
    internal var fragmentList: MutableList<Fragment> = ArrayList() //题目fragment列表

    /**
     * This is assigned only in initData's success callback, and reading it earlier throws
     * UninitializedPropertyAccessException. The answer-sheet button stays hidden until
     * loadPaperView shows it.
     */
    internal lateinit var sameQuesDetail: SameQuesDetail //同类题目

    /**
     * This keeps the listener most recently passed to submitSameQuesStuAnswer.
     */
    private var submitListener: OnSubmitListener? = null //作答提交回调

    /**
     * This view model serves both the fetch and the submit requests. Koin's viewModel delegate
     * supplies it lazily.
     */
    private val mViewModel: MarkViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages take their data through their constructors and are built anew from the data
        // each create loads, so the framework gets no saved pages to restore.
        super.onCreate(null)
    }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_question_same
    }

    /**
     * Until data arrives, only the back button and the loading view are usable. loadPaperView
     * later shows the answer-sheet button and the question header.
     */
    override fun initView() {
        operationHelp.saveOperation(this, mViewModel, 5)

        BtnNote.visibility = View.GONE
        BtnFav.visibility = View.GONE
        BtnAnswerSheet.visibility = View.GONE
        RlQuesInfor.visibility = View.GONE
        RlGifLoading.visibility = View.VISIBLE
        BtnBack.setOnClickListener(this)
        BtnAnswerSheet.setOnClickListener(this)
    }

    /**
     * This reads the extras written by launch under the same keys, and the two int extras default
     * to 0 when missing. A non-empty result builds the pages. An empty list or an error shows a
     * toast and closes the screen.
     */
    override fun initData() {
        val primitiveQuesID = intent.getStringExtra("PrimitiveQuesID")
        val importUniqueCode = intent.getStringExtra("ImportUniqueCode")
        val mainUniqueCode = intent.getStringExtra("MainUniqueCode")
        val typeNo = intent.getStringExtra("TypeNo")
        val genreID = intent.getIntExtra("GenreID", 0)
        val specialFeatureCodes = intent.getStringExtra("SpecialFeatureCodes")
        val selectQuesCount = intent.getIntExtra("Number", 0)

        //初始化题目信息
        mViewModel.getSameQuesDetail(
            primitiveQuesID, importUniqueCode, mainUniqueCode, typeNo, genreID,
            specialFeatureCodes, selectQuesCount
        )
            .doOnSubscribe { }
            .bindLifeCycle(this).subscribe({
                // Each successful response replaces the whole question set that the pages and
                // dialogs read.
                sameQuesDetail = it.data
                //数据不为空
                if (sameQuesDetail.size > 0) {
                    RlGifLoading.visibility = View.GONE
                    TvPaperName.text = "同类题训练"
                    loadPaperView(sameQuesDetail)
                } else {
                    GifLoading.visibility = View.GONE
                    MyToast.showToast("暂无推荐题")
                    // finish is posted to run 500 ms later rather than called at once, so the
                    // toast is shown before the screen closes.
                    Handler().postDelayed({
                        finish()
                    }, 500)
                }
            }, {
                GifLoading.visibility = View.GONE
                MyToast.showToast(it.message)
                Handler().postDelayed({
                    finish()
                }, 500)
            })
    }

    /**
     * 刷新页码信息
     */
    fun showQuesIndexInfor(sameQuesDetail: SameQuesDetail) {
        // The header name comes from the first question only. It uses genreName when that is
        // non-empty and typeName otherwise, so the list must not be empty when this runs.
        var genreName = ""
        var typeName = ""
        if (sameQuesDetail[0].tkModel.genreName.isNotEmpty()) {
            genreName = sameQuesDetail[0].tkModel.genreName
        } else {
            typeName = sameQuesDetail[0].tkModel.typeName
        }
        val quesName = if (genreName.isNotEmpty()) genreName else typeName
        val quesSize = sameQuesDetail.size
        // Html.fromHtml renders any markup in the aibk_question_index resource. The arguments are
        // the name, the page and the total, for example page 2 of 5.
        TvQuesIndex.text = Html.fromHtml(
            resources.getString(
                R.string.aibk_question_index,
                quesName,
                currentQuesPageIndex,
                quesSize
            )
        )
    }

    /**
     * This builds all pages from the given question set, attaches the adapter, and installs the
     * page listener that handles timing and header updates.
     */
    private fun loadPaperView(sameQuesDetail: SameQuesDetail) {
        BtnAnswerSheet.visibility = View.VISIBLE
        RlQuesInfor.visibility = View.VISIBLE
        showQuesIndexInfor(sameQuesDetail)

        val quesSize = sameQuesDetail.size
        // count is the page total including the answer sheet. For 4 questions, pages 0 to 3 are
        // questions, page 4 is the sheet, and count is 5.
        val count = quesSize + 1

        fragmentList.clear() //清空所有列表，重新加载

        // Page j matches question j only while every typeNo hits a case. The else branch adds no
        // page, which moves every later page and the answer sheet one index lower than its
        // question.
        if (quesSize > 0) {
            for (j in 0 until quesSize) {
                val typeNo = sameQuesDetail[j].tkModel.typeNo
                // The case of the typeNo matters. For example, "F" builds a NewSameFragmentXzt and
                // "f" builds a SameFragmentZw.
                when (typeNo) {
                    "A" -> {
                        // Only the kinds given a click listener (A, C, L/E/F/D and x/m) advance on
                        // their own. The other kinds change page only by swiping or through an
                        // answer sheet.
                        val sameFragmentDxt = SameFragmentDxt(this, sameQuesDetail, j)
                        sameFragmentDxt.setClickParentListener(object :
                            SameFragmentDxt.OnClickParentListener {
                            // With 3 questions, a click on page 1 sets the index to 2 and scrolls
                            // there 300 ms later. From page 2 it becomes 3, the answer sheet.
                            // ViewPager clamps any index past the last page down to the last page.
                            override fun onClick() {
                                if (currentVpIndex < count) {
                                    currentVpIndex += 1
                                }
                                val handler = Handler()
                                handler.postDelayed({
                                    VpSame.setCurrentItem(currentVpIndex, true)
                                }, 300)
                            }
                        })
                        fragmentList.add(sameFragmentDxt)
                    }
                    "C" -> {
                        val sameFragmentWxxz = SameFragmentWxxz(this, sameQuesDetail, j)
                        sameFragmentWxxz.setClickParentListener(object :
                            SameFragmentWxxz.OnClickParentListener {
                            override fun onClick() {
                                if (currentVpIndex < count) {
                                    currentVpIndex += 1
                                }
                                val handler = Handler()
                                handler.postDelayed({
                                    VpSame.setCurrentItem(currentVpIndex, true)
                                }, 300)
                            }
                        })
                        fragmentList.add(sameFragmentWxxz)
                    }
                    "L",
                    "E",
                    "F",
                    "D" -> {
                        val sameFragmentXzt = NewSameFragmentXzt(this, sameQuesDetail, j)
                        sameFragmentXzt.setClickParentListener(object :
                            NewSameFragmentXzt.OnClickParentListener {
                            override fun onClick() {
                                if (currentVpIndex < count) {
                                    currentVpIndex += 1
                                }
                                val handler = Handler()
                                handler.postDelayed({
                                    VpSame.setCurrentItem(currentVpIndex, true)
                                }, 300)
                            }
                        })
                        fragmentList.add(sameFragmentXzt)
                    }
                    "k" ->{
                        val sameFragmentZht = SameFragmentZht(this, sameQuesDetail, j)
                        fragmentList.add(sameFragmentZht)
                    }
                    "H" -> {
                        val sameFragmentFhxz = SameFragmentFhxz(this, sameQuesDetail, j)
                        fragmentList.add(sameFragmentFhxz)
                    }
                    "f" -> {
                        val sameFragmentZw = SameFragmentZw(this, sameQuesDetail, j)
                        fragmentList.add(sameFragmentZw)
                    }
                    "Q",
                    "N",
                    "S" -> {
                        val sameFragmentTkt = NewSameFragmentTkt(this, sameQuesDetail, j)
                        fragmentList.add(sameFragmentTkt)
                    }
                    "b",
                    "d",
                    "X",
                    "g",
                    "V",
                    "G" -> {
                        val sameFragmentJdt = NewSameFragmentJdt(this, sameQuesDetail, j)
                        fragmentList.add(sameFragmentJdt)
                    }
                    "x",
                    "m" -> {
                        val sameFragmentPpt = NewSameFragmentPpt(this, sameQuesDetail, j)
                        sameFragmentPpt.setClickParentListener(object :
                            NewSameFragmentPpt.OnClickParentListener {
                            override fun onClick() {
                                if (currentVpIndex < count) {
                                    currentVpIndex += 1
                                }
                                val handler = Handler()
                                handler.postDelayed({
                                    VpSame.setCurrentItem(currentVpIndex, true)
                                }, 300)
                            }
                        })
                        fragmentList.add(sameFragmentPpt)
                    }
                    "P" -> {
                        val sameFragmentYdpp = SameFragmentYdpp(this, sameQuesDetail, j)
                        fragmentList.add(sameFragmentYdpp)
                    }
                    "U" -> {
                        val sameCorrectMistakesFragment =
                            SameCorrectMistakesFragment(this, sameQuesDetail, j)
                        fragmentList.add(sameCorrectMistakesFragment)
                    }
                    else -> {

                    }
                }
            }
        }

        //添加答题卡页面
        val sameFragmentAnswerSheet =
            SameFragmentAnswerSheet(this, sameQuesDetail)
        // The answer-sheet page reads the same sameQuesDetail as the question pages. Its item taps
        // and submit button are routed back to this activity.
        sameFragmentAnswerSheet
            .setClickFragmentAnswerSheetListener(object :
                SameFragmentAnswerSheet.OnClickFragmentAnswerSheetListener {
                override fun onSortIndexClick(sortIndex: String) {
                    // SameQuesIndexHelp maps the sortIndex to a question position, which is then
                    // used both as the pager page and as the fragmentList index. The fragment is
                    // then asked to show that item. Kinds A, f, P and U have no case here, so only
                    // the pager moves for them. The cast throws ClassCastException if pages and
                    // questions are out of step.
                    val indexA =
                        SameQuesIndexHelp.ItemSortIndex_return_IndexA(
                            sameQuesDetail,
                            sortIndex
                        )
                    VpSame.setCurrentItem(indexA, true)
                    val typeNo = sameQuesDetail[indexA].tkModel.typeNo
                    when (typeNo) {
                        "L",
                        "E",
                        "F",
                        "D" -> {
                            val sameFragmentXzt =
                                fragmentList[indexA] as NewSameFragmentXzt
                            sameFragmentXzt.jumpToSortIndex(sortIndex)
                        }
                        "k" -> {
                            val sameFragmentZht =
                                fragmentList[indexA] as SameFragmentZht
                            sameFragmentZht.jumpToSortIndex(sortIndex)
                        }
                        "H" -> {
                            val sameFragmentFhxz =
                                fragmentList[indexA] as SameFragmentFhxz
                            sameFragmentFhxz.jumpToSortIndex(sortIndex)
                        }
                        "C" -> {
                            val sameFragmentWxxz =
                                fragmentList[indexA] as SameFragmentWxxz
                            sameFragmentWxxz.fragmentJumpToSortIndex(sortIndex)
                        }
                        "Q",
                        "N",
                        "S" -> {
                            val sameFragmentTkt =
                                fragmentList[indexA] as NewSameFragmentTkt
                            sameFragmentTkt.fragmentJumpToSortIndex(sortIndex)
                        }
                        "b",
                        "d",
                        "X",
                        "g",
                        "V",
                        "G" -> {
                            val sameFragmentJdt =
                                fragmentList[indexA] as NewSameFragmentJdt
                            sameFragmentJdt.jumpToSortIndex(sortIndex)
                        }
                        "x",
                        "m" -> {
                            val singleFragmentPpt =
                                fragmentList[indexA] as  NewSameFragmentPpt
                            singleFragmentPpt.fragmentJumpToSortIndex(sortIndex)
                        }
                    }
                }

                // Submitting from the sheet page goes through the same answered check as the
                // dialog does.
                override fun onSubmitClick() {
                    showSubmitDialog()
                }
            })
        fragmentList.add(sameFragmentAnswerSheet)

        //关联Adapter
        val mFragmentPagerAdapter =
            KBaseFragmentPagerAdapter(
                supportFragmentManager,
                fragmentList
            )
        // The adapter serves pages from fragmentList, so the list order is the pager order.
        VpSame.adapter = mFragmentPagerAdapter

        //监听换页操作
        lastSystemTime = DateUtil.getCurTimeLong() //初始最后一次时间
        VpSame.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The order is: add the elapsed time to the page being left, reset the baseline, then
            // record the new position. With a baseline of 10000 and a reading of 14300, the gap of
            // 4300 divided by 1000 adds 4 to that question's duration. Integer division drops the
            // remainder, so a gap of 999 adds 0.
            override fun onPageSelected(position: Int) {
                lastQuesIndex = currentQuesIndex   //标记上一个题目
                if (lastQuesIndex < quesSize) {
                    currentSystemTime = DateUtil.getCurTimeLong()  //记录结束时间戳
                    val useOverTime =
                        ((currentSystemTime - lastSystemTime).toInt() / 1000) //记录时间差
                    val useOverTime1 =
                        sameQuesDetail[lastQuesIndex].tkModel.duration + useOverTime //记录中间状态做作答用时
                    sameQuesDetail[lastQuesIndex].tkModel.duration = useOverTime1
                    lastSystemTime = DateUtil.getCurTimeLong() //标记上一个时间戳，为下一个时间计算提供基准时间戳
                }

                currentQuesIndex = position
                // Question pages refresh the header. The last page is the answer sheet itself, so
                // the header and the answer-sheet button are hidden there.
                if (position < quesSize) {
                    currentVpIndex = position  //换页滑动，保持currentVpIndex的正确值
                    currentQuesPageIndex = position + 1
                    BtnAnswerSheet.visibility = View.VISIBLE
                    RlQuesInfor.visibility = View.VISIBLE
                    showQuesIndexInfor(sameQuesDetail)
                } else {
                    BtnAnswerSheet.visibility = View.GONE
                    RlQuesInfor.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The pager starts on the first question. showQuesIndexInfor above has already filled the
        // header for it.
        VpSame.setCurrentItem(0, true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> {
                finish()
            }
            R.id.BtnAnswerSheet -> {
                // This opens the answer-sheet dialog with both state and isPass set to 0.
                showAnswerSheetDialog(0, 0)
            }
            else -> {
            }
        }
    }

    /*---------------------------作答提交---------------------------*/
    /**
     * 提交答案，判断是否存在还未填写的子问题
     */
    internal fun showSubmitDialog() {
        // This flag starts true and is cleared by any item whose isAnswer is false. The break
        // exits only the item loop, but once the flag is false nothing sets it back. Each child is
        // cast to ChildSame and each item to ItemSame, and any other element type throws
        // ClassCastException.
        var allAnswered = true

        val quesSize = sameQuesDetail.size
        if (quesSize > 0) {
            for (i in 0 until quesSize) {
                val childSize = sameQuesDetail[i].tkModel.childList.size
                if (childSize > 0) {
                    for (j in 0 until childSize) {
                        val itemSize =
                            (sameQuesDetail[i].tkModel.childList[j] as ChildSame).itemList.size
                        if (itemSize > 0) {
                            for (k in 0 until itemSize) {
                                val answered =
                                    ((sameQuesDetail[i].tkModel.childList[j] as ChildSame).itemList[k] as ItemSame).isAnswer
                                if (!answered) {
                                    allAnswered = false
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        // When every item is answered, the answers are sent at once. Otherwise DialogAnswerSubmit
        // asks first: cancel just dismisses, and submit runs the same steps. setQuesUseDuration
        // must run before the JSON is built, or the time on the current question would be missing
        // from the submission.
        if (allAnswered) {  //全部已作答
            setQuesUseDuration()//刷新作答用时
            val samquesStuAnswer =
                getSameQuesStuAnswerList(sameQuesDetail)  //拼接作答提交的JSON
            submitSameQuesStuAnswer(samquesStuAnswer,
                object :
                    OnSubmitListener {
                    override fun submitSuccess(resultSubmitSameQues: ResultSubmitSameQues) {
                        //刷新本页面作答信息
                        val quesSize = sameQuesDetail.size
                        if (quesSize > 0) {
                            for (i in 0 until quesSize) {
                                sameQuesDetail[i].tkModel.sameState = 1
                                sameQuesDetail[i].tkModel.correctRate =
                                    resultSubmitSameQues.modelStuBigData[i].correctRate

                                val childSize = sameQuesDetail[i].tkModel.childList.size
                                if (childSize > 0) {
                                    for (j in 0 until childSize) {
                                        val itemSize =
                                            (sameQuesDetail[i].tkModel.childList[j] as ChildSame)
                                                .itemList.size
                                        if (itemSize > 0) {
                                            for (k in 0 until itemSize) {
                                                val summitState =
                                                    (resultSubmitSameQues.modelStuBigData[i] as ModelStuBigData)
                                                        .answerList[j].itemList[k].state
                                                val summitRate =
                                                    (resultSubmitSameQues.modelStuBigData[i] as ModelStuBigData)
                                                        .answerList[j].itemList[k].scoreRate
                                                val summitScore =
                                                    (resultSubmitSameQues.modelStuBigData[i] as ModelStuBigData)
                                                        .answerList[j].itemList[k].evalScore
                                                ((sameQuesDetail[i].tkModel.childList[j] as ChildSame)
                                                        .itemList[k] as ItemSame).state = summitState
                                                ((sameQuesDetail[i].tkModel.childList[j] as ChildSame)
                                                        .itemList[k] as ItemSame).scoreRate =
                                                    summitRate
                                                ((sameQuesDetail[i].tkModel.childList[j] as ChildSame)
                                                        .itemList[k] as ItemSame).evalScore =
                                                    summitScore
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        val isConsolidated = resultSubmitSameQues.isConsolidated
                        val actID = resultSubmitSameQues.actID    //作答报告ID
                        // After finish, the result screen is opened with the report actID and the
                        // updated sameQuesDetail, so it sees the scores just copied in.
                        finish()
                        ResultSameHistoryActivity.launch(
                            this@AibkQuesSameActivity,
                            actID,
                            sameQuesDetail
                        )
                    }
                })
        } else {    //部分题目未作答
            // This path runs when at least one item has isAnswer false.
            val answerSubmitDialog = DialogAnswerSubmit(this)
            answerSubmitDialog.show()
            answerSubmitDialog.setClickDialogListener(object :
                DialogAnswerSubmit.onClickDialogListener {
                override fun onClickCancel() {
                    answerSubmitDialog.dismiss()
                }

                override fun onClickSubmit() {
                    setQuesUseDuration()//刷新作答用时
                    val samquesStuAnswer =
                        getSameQuesStuAnswerList(sameQuesDetail)  //拼接作答提交的JSON
                    submitSameQuesStuAnswer(samquesStuAnswer,
                        object :
                            OnSubmitListener {
                            override fun submitSuccess(resultSubmitSameQues: ResultSubmitSameQues) {
                                //刷新本页面作答信息
                                val quesSize = sameQuesDetail.size
                                if (quesSize > 0) {
                                    for (i in 0 until quesSize) {
                                        sameQuesDetail[i].tkModel.sameState = 1
                                        sameQuesDetail[i].tkModel.correctRate =
                                            resultSubmitSameQues.modelStuBigData[i].correctRate

                                        val childSize = sameQuesDetail[i].tkModel.childList.size
                                        if (childSize > 0) {
                                            for (j in 0 until childSize) {
                                                val itemSize =
                                                    (sameQuesDetail[i].tkModel.childList[j] as ChildSame)
                                                        .itemList.size
                                                if (itemSize > 0) {
                                                    for (k in 0 until itemSize) {
                                                        val summitState =
                                                            (resultSubmitSameQues.modelStuBigData[i] as ModelStuBigData)
                                                                .answerList[j].itemList[k].state
                                                        val summitRate =
                                                            (resultSubmitSameQues.modelStuBigData[i] as ModelStuBigData)
                                                                .answerList[j].itemList[k].scoreRate
                                                        val summitScore =
                                                            (resultSubmitSameQues.modelStuBigData[i] as ModelStuBigData)
                                                                .answerList[j].itemList[k].evalScore
                                                        ((sameQuesDetail[i].tkModel.childList[j] as ChildSame)
                                                                .itemList[k] as ItemSame).state =
                                                            summitState
                                                        ((sameQuesDetail[i].tkModel.childList[j] as ChildSame)
                                                                .itemList[k] as ItemSame).scoreRate =
                                                            summitRate
                                                        ((sameQuesDetail[i].tkModel.childList[j] as ChildSame)
                                                                .itemList[k] as ItemSame).evalScore =
                                                            summitScore
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                val isConsolidated = resultSubmitSameQues.isConsolidated
                                val actID = resultSubmitSameQues.actID    //作答报告ID
                                finish()
                                ResultSameHistoryActivity.launch(
                                    this@AibkQuesSameActivity,
                                    actID,
                                    sameQuesDetail
                                )
                            }
                        })
                    // The dialog closes as soon as the request starts, not when it ends. The
                    // outcome still arrives through the listener or as a toast.
                    answerSubmitDialog.dismiss()
                }
            })
        }
    }

    /**
     * 刷新当前页面做答用时
     */
    internal fun setQuesUseDuration() {
        // This uses the same arithmetic as onPageSelected, but for the page now shown, and does
        // nothing while the answer sheet is shown. It resets the baseline, so a second call adds
        // only the time since the first.
        val quesSize = sameQuesDetail.size
        if (currentQuesIndex < quesSize) {
            currentSystemTime = DateUtil.getCurTimeLong()
            val useOverTime =
                ((currentSystemTime - lastSystemTime).toInt() / 1000) //记录时间差
            val useOverTime1 =
                sameQuesDetail[currentQuesIndex].tkModel.duration + useOverTime
            sameQuesDetail[currentQuesIndex].tkModel.duration =
                useOverTime1
            lastSystemTime = DateUtil.getCurTimeLong()  //标记上一个时间戳，为下一个时间计算提供基准
        }
    }

    /*---------------------------答题卡---------------------------*/
    /**
     * 显示答题卡
     * state：answerSheet的作答状态  0：表示未作答   1：表示已作答
     * isPass：作答报告中进入的答题卡可以直接跳转到结果页面
     */
    private fun showAnswerSheetDialog(state: Int, isPass: Int) {
        // This answer sheet works on the same sameQuesDetail. Tapping an item dismisses the dialog
        // and jumps just as the sheet page does. Submit dismisses it and then runs the answered
        // check. onFinishActivity passes isPass on to fromResultBackToWrongques.
        val aibkSameQuesAnswerSheetDialog = AibkSameQuesAnswerSheetDialog(
            this,
            this,
            sameQuesDetail,
            state,
            isPass
        )
        aibkSameQuesAnswerSheetDialog.show()
        aibkSameQuesAnswerSheetDialog.setClickDialogListener(object :
            AibkSameQuesAnswerSheetDialog.OnClickDialogListener {
            override fun onSortIndexClick(sortIndex: String) {
                aibkSameQuesAnswerSheetDialog.dismiss()
                val indexA =
                    SameQuesIndexHelp.ItemSortIndex_return_IndexA(
                        sameQuesDetail,
                        sortIndex
                    )
                VpSame.setCurrentItem(indexA, true)
                val typeNo = sameQuesDetail[indexA].tkModel.typeNo
                when (typeNo) {
                    "L",
                    "E",
                    "F",
                    "D" -> {
                        val sameFragmentXzt =
                            fragmentList[indexA] as NewSameFragmentXzt
                        sameFragmentXzt.jumpToSortIndex(sortIndex)
                    }
                    "k" -> {
                        val sameFragmentZht =
                            fragmentList[indexA] as SameFragmentZht
                        sameFragmentZht.jumpToSortIndex(sortIndex)
                    }
                    "H" -> {
                        val sameFragmentFhxz =
                            fragmentList[indexA] as SameFragmentFhxz
                        sameFragmentFhxz.jumpToSortIndex(sortIndex)
                    }
                    "C" -> {
                        val sameFragmentWxxz =
                            fragmentList[indexA] as SameFragmentWxxz
                        sameFragmentWxxz.fragmentJumpToSortIndex(sortIndex)
                    }
                    "Q",
                    "N",
                    "S" -> {
                        val sameFragmentTkt =
                            fragmentList[indexA] as NewSameFragmentTkt
                        sameFragmentTkt.fragmentJumpToSortIndex(sortIndex)
                    }
                    "b",
                    "d",
                    "X",
                    "g",
                    "V",
                    "G" -> {
                        val sameFragmentJdt =
                            fragmentList[indexA] as NewSameFragmentJdt
                        sameFragmentJdt.jumpToSortIndex(sortIndex)
                    }
                    "x",
                    "m" -> {
                        val singleFragmentPpt =
                            fragmentList[indexA] as NewSameFragmentPpt
                        singleFragmentPpt.fragmentJumpToSortIndex(sortIndex)
                    }
                }
            }

            override fun onSubmitClick() {
                aibkSameQuesAnswerSheetDialog.dismiss()
                showSubmitDialog()
            }

            override fun onDismissClick() {
                aibkSameQuesAnswerSheetDialog.dismiss()
            }

            override fun onFinishActivity(isPass: Int) {
                fromResultBackToWrongques(isPass)
            }

            override fun onRefreshSameQuesView(sameQuesDetail: SameQuesDetail) {

            }
        })
    }

    /**
     * 从结果页面返回至错题页面
     */
    internal fun fromResultBackToWrongques(isPass: Int) {
        // This returns result code 200 with an IsPass extra to the activity that started this one
        // through launch, then finishes.
        val intent =
            Intent(this, AibkQuesWrongActivity::class.java)
        intent.putExtra("IsPass", isPass)
        this.setResult(200, intent)   //返回
        finish()
    }

    /*---------------------------JSON组装---------------------------*/
    /**
     * 拼接作答提交的JSON
     */
    @Throws(JSONException::class)
    fun getSameQuesStuAnswerList(sameQuesDetail: SameQuesDetail): String {
        //组装JSON
        when {
            // Building the JSON also sets the global UserInfoBean.stageNo: "B" for grades K6 to K9
            // and "C" for K10 to K12. Other grades keep their current stageNo, and every later
            // reader of UserInfoBean sees the change.
            UserInfoBean.globalGrade == "K6" ||
                    UserInfoBean.globalGrade == "K7" ||
                    UserInfoBean.globalGrade == "K8" ||
                    UserInfoBean.globalGrade == "K9" -> UserInfoBean.stageNo =
                "B"
            UserInfoBean.globalGrade == "K10" ||
                    UserInfoBean.globalGrade == "K11" ||
                    UserInfoBean.globalGrade == "K12" -> UserInfoBean.stageNo =
                "C"
        }
        val params = HashMap<String, Any?>()
        params["Token"] = UserInfoBean.token
        params["GlobalGrade"] = UserInfoBean.globalGrade
        params["StageNo"] = UserInfoBean.stageNo
        params["SchoolID"] = UserInfoBean.outerSchoolID
        params["StuID"] = UserInfoBean.outerUserID
        params["CourseClassID"] = UserInfoBean.courseClassID
        // The question id that launch passed in is sent under the key WrongQuesID.
        val primitiveQuesID = intent.getStringExtra("PrimitiveQuesID")
        params["WrongQuesID"] = primitiveQuesID

        val ansList: MutableList<Any?> = ArrayList()
        val quesSize = sameQuesDetail.size
        if (quesSize > 0) {
            // DemoCreateJson adds one entry per question, in question order. RecQuesInfo is set to
            // the same list on each pass, so with no questions that key is absent.
            for (i in 0 until quesSize) {
                //组装每道题的作答提交json
                ansList.add(
                    DemoCreateJson.getSingleSameQuesStuAnswer(
                        sameQuesDetail,
                        i
                    )
                )
                params["RecQuesInfo"] = ansList
            }
        }
        // Gson writes the map as one JSON object. With a default Gson instance, keys whose value
        // is null are left out.
        val gson = Gson()
        return gson.toJson(params)
    }

    /*---------------------------提交监听---------------------------*/
    /**
     * 提交结果
     */
    internal fun submitSameQuesStuAnswer(
        samquesStuAnswer: String,
        submitListener: OnSubmitListener
    ) {
        // The loading indicator starts on subscribe and stops in all three outcomes. Only response
        // code 1 calls submitSuccess. Other codes and errors show the message as a toast and leave
        // the user on this screen, free to submit again.
        this.submitListener = submitListener
        mViewModel.submitSameQuesAnswer(samquesStuAnswer)
            .doOnSubscribe { startLoad() }
            .bindLifeCycle(this).subscribe({
                if (it.code == 1) {
                    stopLoad()
                    submitListener.submitSuccess(it.data)
                } else {
                    stopLoad()
                    MyToast.showToast(it.message)
                }
            }, {
                stopLoad()
                MyToast.showToast(it.message)
            })
    }

    /*---------------------------重写返回键---------------------------*/
    override fun onBackPressed() {
        //当前题目布局状态
        val backdropState = LlSameWriteInputView.visibility
        if (backdropState == View.VISIBLE) {
            val llSubQuesView = LlSameSubQuesView
            val llWriteInputView = LlSameWriteInputView
            WriteInputViewHelp.viewBottomOut(this, llSubQuesView, llWriteInputView)
        } else {
            super.onBackPressed()
        }
    }

    /*---------------------------回调监听---------------------------*/
    interface OnSubmitListener {
        /**
         * This is called only when the response code is 1. Failures are handled with a toast
         * inside submitSameQuesStuAnswer.
         */
        fun submitSuccess(resultSubmitSameQues: ResultSubmitSameQues)
    }

    companion object {
        /**
         * These keys must match the ones initData reads. Request code 2 lets the caller match the
         * code-200 result set by fromResultBackToWrongques.
         */
        fun launch(
            activity: Activity, primitiveQuesId: String, importUniqueCode: String, mainUniqueCode: String,
            typeNo: String, genreId: Int, specialFeatureCodes: String, number: Int
        ) {
            val intent =
                Intent(activity, AibkQuesSameActivity::class.java)
            intent.putExtra("PrimitiveQuesID", primitiveQuesId)
            intent.putExtra("ImportUniqueCode", importUniqueCode)
            intent.putExtra("MainUniqueCode", mainUniqueCode)
            intent.putExtra("TypeNo", typeNo)
            intent.putExtra("GenreID", genreId)
            intent.putExtra("SpecialFeatureCodes", specialFeatureCodes)
            intent.putExtra("Number", number)
            activity.startActivityForResult(intent, 2)
        }
    }
}
