/*
 * Shows a test paper's question analyses as ViewPager pages, one page per question, with toolbar
 * actions for notes, favourites, knowledge points and going back. launch puts the ids in the
 * intent and leaves the paper object in a companion field. initData either uses that object or
 * fetches the paper, then fetches note and favourite state for every question and copies it onto
 * the questions before calling loadPaperView. loadPaperView chooses a page class for each question
 * from genreID and typeNo, then opens the page for the requested sort index. The current page
 * index, quesPosition, is passed to the AnalysisInforIndexHelp helpers to get the type and
 * question positions that the page listener, the toolbar clicks, toolPauseAudio and
 * onActivityResult all use.
 */
package com.zenreren.aikfc.testreview.paperAnalysis

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextPaint
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.bean.MyNoteItemBean
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.NoteAndFavInfor
import com.zenreren.aikfc.base.networkRequest.entity.PaperAnalysisInfor
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.route.MyNoteEditActivityService
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp.ParentVpIndex_return_QuesListPosition
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp.ParentVpIndex_return_TypeListPosition
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp.SortIndex_return_IndexA
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp.SortIndex_return_IndexB
import com.zenreren.aikfc.testreview.paperAnalysis.AnalysisInforIndexHelp.SortIndex_return_ParentVpPosition
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisDXT.AnalysisFragmentDxt
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisFHXZ.AnalysisFragmentFhxz
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisGCT.AnalysisCorrectMistakesFragment
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisJDT.NewAnalysisFragmentJdt
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisPPT.NewAnalysisFragmentPpt
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisTKT.NewAnalysisFragmentTkt
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisWXXZ.AnalysisFragmentWxxz
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisXZT.NewAnalysisFragmentXzt
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisYDPP.AnalysisFragmentYdpp
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZHT.AnalysisFragmentZht
import com.zenreren.aikfc.testreview.paperAnalysis.aibkAnalysisZW.AnalysisFragmentZw
import org.koin.androidx.viewmodel.ext.android.viewModel

class AibkPaperAnalysisActivity : KBaseActivity(), View.OnClickListener {

    companion object {

        /**
         * Paper data shared through the companion object, so it outlives any one instance. launch
         * overwrites it, initData reads it, and a successful fetch stores into it. Every
         * paperAnalysisInfor!! in this class depends on it having been set by one of those paths.
         */
        private var paperAnalysisInfor: PaperAnalysisInfor? = null

        // 传递要解析的试卷基础资料
        fun launch(
            activity: Activity,
            setId: String,
            paperId: String,
            paperName: String,
            setName: String,
            sortIndex: String,
            paperAnalysisInforX: PaperAnalysisInfor?
        ) {
            // The caller gets back result code 100 with a TypeListPosition extra from
            // backToAnswerSheetActivity. That result answers request code 1.
            val intent = Intent(activity, AibkPaperAnalysisActivity::class.java)
            intent.putExtra("SetID", setId)
            intent.putExtra("PaperID", paperId)
            intent.putExtra("PaperName", paperName)
            intent.putExtra("SetName", setName)
            intent.putExtra("SortIndex", sortIndex)
            // The paper object travels through the companion field, not the intent. It is assigned
            // before startActivityForResult so the new instance's initData can find it. Passing
            // null makes that instance fetch the paper itself.
            paperAnalysisInfor = paperAnalysisInforX
            activity.startActivityForResult(intent, 1)
        }
    }

    /**
     * Sort index of the sub-question to open first. It is passed to the index helpers to pick the
     * start page and to fragmentJumpToSortIndex on that page.
     */
    private var sortIndex = "" // 打开解析的题号
    private var setId = ""
    private var paperId = ""
    private var paperName = ""
    private var setName = ""

    /**
     * Copy of the TvQuesInfor text, taken when that text is tapped and measured against the view
     * width.
     */
    private var quesScoreInfor = ""
    private val mViewModel by viewModel<MarkViewModel>()

    /**
     * Pages in paper order: types in typeList order, then questions in quesList order inside each
     * type. quesPosition is used directly as an index into this list in toolPauseAudio.
     */
    private var mFragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Note and favourite entries returned for the "|"-joined question ids. They are read by
     * position, so entry n belongs to the n-th question across all types.
     */
    private var noteAndFavInfor: List<NoteAndFavInfor>? = null

    /**
     * Index of the ViewPager page on screen. It is updated by onPageSelected and set once from
     * sortIndex in loadPaperView.
     */
    private var quesPosition = 0
    /**
     * typeList index of the current page's type. showQuesTitleInfor writes it; toolPauseAudio and
     * the back result read it.
     */
    private var typeListPosition = 0
    /**
     * Set true when the sub-question scores of the current type differ and the title lists them
     * one by one, false when they share one score.
     */
    private var isFullOneLine = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages take their data through their constructors and are built anew from the data
        // each create loads, so the framework gets no saved pages to restore.
        super.onCreate(null)
    }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_paper_analysis
    }

    /**
     * TvQuesInfor gets this listener here and again in loadPaperView; the result is the same.
     */
    override fun initView() {
        findViewById<BamImageView>(R.id.BtnBack).setOnClickListener(this)
        findViewById<BamImageView>(R.id.BtnNote).setOnClickListener(this)
        findViewById<BamImageView>(R.id.BtnFav).setOnClickListener(this)
        findViewById<BamImageView>(R.id.BtnZsd).setOnClickListener(this)
        findViewById<TextView>(R.id.TvQuesInfor).setOnClickListener(this)
    }

    /**
     * Each extra is read with !!, so every one of the five keys that launch writes must be
     * present, or this throws NullPointerException.
     */
    override fun initData() {
        sortIndex = intent.getStringExtra("SortIndex")!!
        paperId = intent.getStringExtra("PaperID")!!
        setId = intent.getStringExtra("SetID")!!
        paperName = intent.getStringExtra("PaperName")!!
        setName = intent.getStringExtra("SetName")!!
        val mPaper = paperAnalysisInfor
        if (mPaper == null) {
            // While the request is pending, the toolbar is hidden and the loading view is shown.
            // getNoteAndFavInfor later reverses this.
            mViewModel.getPaperAnalysisInfor(paperId, setId).doOnSubscribe {
                findViewById<LinearLayout>(R.id.LlToolsView).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
            }.bindLifeCycle(this).subscribe({
                // A code of 1 counts as success. Any other code shows the server message and
                // closes the screen after 500 ms, so the toast can appear first.
                if (it.code == 1) {
                    paperAnalysisInfor = it.data
                    // Joins every question id in paper order with "|". For example, types holding
                    // [a, b] and [c] give "a|b|c". getNoteAndFavInfor relies on the reply
                    // following this same order.
                    var quesIDs = ""
                    if (paperAnalysisInfor!!.typeList.size > 0) {
                        for (e1 in paperAnalysisInfor!!.typeList.indices) {
                            if (paperAnalysisInfor!!.typeList[e1].quesList.size > 0) {
                                for (e2 in paperAnalysisInfor!!.typeList[e1].quesList.indices) {
                                    val quesID =
                                        paperAnalysisInfor!!.typeList[e1].quesList[e2].quesID
                                    if (quesIDs.isEmpty()) {
                                        quesIDs = quesID
                                    } else {
                                        quesIDs = quesIDs + "|" + quesID
                                    }
                                }
                            }
                        }
                    }
                    getNoteAndFavInfor(quesIDs)
                } else {
                    MyToast.showToast(it.message)
                    Handler().postDelayed({ finish() }, 500)
                }
            }, {
                // Network or parse errors end the same way as a failure code: a toast, then finish
                // after 500 ms.
                MyToast.showToast(it.message)
                Handler().postDelayed({ finish() }, 500)
            })
        } else {
            // 有试卷缓存数据直接加载
            loadPaperView(paperAnalysisInfor!!, sortIndex)
        }
    }


    // 获取当前试卷下所有习题的用户笔记和收藏信息
    private fun getNoteAndFavInfor(quesIDs: String) {
        // Reply entries are matched to questions by a running counter, num, that walks every
        // type's quesList in order. With two questions in the first type, the first question of
        // the second type reads entry 2. The reply must therefore hold at least one entry per
        // question, in request order.
        mViewModel.getNoteAndFavInfor(quesIDs).doOnSubscribe {
        }.bindLifeCycle(this).subscribe({
            noteAndFavInfor = it.data
            if (paperAnalysisInfor!!.typeList.size > 0) {
                var num = -1
                for (e1 in paperAnalysisInfor!!.typeList.indices) {
                    if (paperAnalysisInfor!!.typeList[e1].quesList.size > 0) {
                        for (e2 in paperAnalysisInfor!!.typeList[e1].quesList.indices) {
                            // isGetInfor marks the question as having loaded state; the favourite
                            // button refuses to toggle until it is true.
                            num++
                            paperAnalysisInfor!!.typeList[e1].quesList[e2].isGetInfor = true
                            paperAnalysisInfor!!.typeList[e1].quesList[e2].isFavourite =
                                noteAndFavInfor!![num].isFavourite
                            paperAnalysisInfor!!.typeList[e1].quesList[e2].noteID =
                                noteAndFavInfor!![num].noteID
                        }
                    }
                }
            }
            // The loading view is hidden, the pages are built, and then the toolbar is shown
            // again.
            findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
            loadPaperView(paperAnalysisInfor!!, sortIndex)
            findViewById<LinearLayout>(R.id.LlToolsView).visibility = View.VISIBLE
        }, {
            // On failure every question is marked with isGetInfor and isFavourite true and an
            // empty noteID. The activity still closes after 500 ms.
            if (paperAnalysisInfor!!.typeList.size > 0) {
                for (e1 in paperAnalysisInfor!!.typeList.indices) {
                    if (paperAnalysisInfor!!.typeList[e1].quesList.size > 0) {
                        for (e2 in paperAnalysisInfor!!.typeList[e1].quesList.indices) {
                            paperAnalysisInfor!!.typeList[e1].quesList[e2].isGetInfor = true
                            paperAnalysisInfor!!.typeList[e1].quesList[e2].isFavourite = true
                            paperAnalysisInfor!!.typeList[e1].quesList[e2].noteID = ""
                        }
                    }
                }
            }

            MyToast.showToast(it.message)
            Handler().postDelayed({ finish() }, 500)
        })
    }


    // 加载整个试卷频道基础控件和各个题型的题目视图
    private fun loadPaperView(mPaperAnalysisInfor: PaperAnalysisInfor, toSortIndex: String) {
        // Title is "<paperName>的详情", or "<paperName>(<setName>)的详情" when setName is not empty. An
        // empty paperName leaves the layout's own text.
        findViewById<LinearLayout>(R.id.LlToolsView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.TvPaperName).visibility = View.VISIBLE
        if (paperName.isNotEmpty()) {
            if (setName.isEmpty()) {
                findViewById<TextView>(R.id.TvPaperName).text = "$paperName" + "的详情"
            } else {
                findViewById<TextView>(R.id.TvPaperName).text = "$paperName($setName)" + "的详情"
            }
        }
        findViewById<TextView>(R.id.TvQuesInfor).visibility = View.VISIBLE
        findViewById<TextView>(R.id.TvQuesInfor).setOnClickListener(this)

        // Type and question positions of the page that should receive fragmentJumpToSortIndex.
        // Pages built as Dxt, Zw or CorrectMistakes never receive that call.
        val toTypeListPosition = SortIndex_return_IndexA(mPaperAnalysisInfor, toSortIndex)
        val toQuesListPosition = SortIndex_return_IndexB(mPaperAnalysisInfor, toSortIndex)

        // Cleared so that building again starts from an empty list instead of appending a second
        // set of pages.
        mFragmentList.clear()
        if (mPaperAnalysisInfor.typeList.size > 0) {
            for (b in mPaperAnalysisInfor.typeList.indices) {
                val typeNo = mPaperAnalysisInfor.typeList[b].typeNo
                val genreID = mPaperAnalysisInfor.typeList[b].genreID
                if (mPaperAnalysisInfor.typeList[b].quesList.size > 0) {
                    // The branches below form one chain, and the first match wins. For example,
                    // typeNo "k" with genreID 18 gets a Tkt page, not a Zht page. A question that
                    // matches no branch adds no page.
                    for (c in mPaperAnalysisInfor.typeList[b].quesList.indices) {

                        // 按题型编号和体裁编号创建对应的解析页
                        if (genreID == 18) {
                            val mFragmentCorrectTkt =
                                NewAnalysisFragmentTkt(this, mPaperAnalysisInfor, b, c)
                            mFragmentList.add(mFragmentCorrectTkt)
                            if (toTypeListPosition == b && toQuesListPosition == c) {
                                mFragmentCorrectTkt.fragmentJumpToSortIndex(sortIndex)
                            }
                        } else if (genreID == 94) {
                            val mFragmentCorrectJdt =
                                NewAnalysisFragmentJdt(this, mPaperAnalysisInfor, b, c)
                            mFragmentList.add(mFragmentCorrectJdt)
                            if (toTypeListPosition == b && toQuesListPosition == c) {
                                mFragmentCorrectJdt.fragmentJumpToSortIndex(sortIndex)
                            }
                        }

                        // This typeNo chain continues the genreID chain above, so it is tested only
                        // when the 18/94 check appended no page. Each match adds one page.
                        else if (typeNo == "A") {
                            val mFragmentDxt =
                                AnalysisFragmentDxt(this, mPaperAnalysisInfor, b, c)
                            mFragmentList.add(mFragmentDxt)
                        }

                        else if (typeNo == "C") {
                            val mFragmentWxxz =
                                AnalysisFragmentWxxz(this, mPaperAnalysisInfor, b, c)
                            mFragmentList.add(mFragmentWxxz)
                            if (toTypeListPosition == b && toQuesListPosition == c) {
                                mFragmentWxxz.fragmentJumpToSortIndex(sortIndex)
                            }
                        }

                        else if (typeNo == "E" || typeNo == "F" || typeNo == "D") {
                            val mFragmentXzt =
                                NewAnalysisFragmentXzt(this, mPaperAnalysisInfor, b, c)
                            mFragmentList.add(mFragmentXzt)
                            if (toTypeListPosition == b && toQuesListPosition == c) {
                                mFragmentXzt.fragmentJumpToSortIndex(sortIndex)
                            }
                        }

                        else if (typeNo == "k" || genreID == 85) {
                            // genreID 85 matches here only if no earlier typeNo test caught it.
                            // With typeNo "A", genreID 85 still gets a Dxt page.
                            val mFragmentZht =
                                AnalysisFragmentZht(this, mPaperAnalysisInfor, b, c)
                            mFragmentList.add(mFragmentZht)
                            if (toTypeListPosition == b && toQuesListPosition == c) {
                                mFragmentZht.fragmentJumpToSortIndex(sortIndex)
                            }
                        }

                        else if (typeNo == "f") {
                            val mFragmentZw =
                                AnalysisFragmentZw(this, mPaperAnalysisInfor, b, c)
                            mFragmentList.add(mFragmentZw)
                        }

                        else if (typeNo == "H" && genreID == 78) {
                            // Both conditions must hold. typeNo "H" with genreID 93 falls through
                            // to the Tkt branch below, because that branch also accepts genreID
                            // 93.
                            val mFragmentFhxz =
                                AnalysisFragmentFhxz(this, mPaperAnalysisInfor, b, c)
                            mFragmentList.add(mFragmentFhxz)
                            if (toTypeListPosition == b && toQuesListPosition == c) {
                                mFragmentFhxz.fragmentJumpToSortIndex(sortIndex)
                            }
                        }

                        else if (typeNo == "b" || genreID == 93 || typeNo == "Q" || typeNo == "N" || typeNo == "S") {
                            val mFragmentCorrectTkt =
                                NewAnalysisFragmentTkt(this, mPaperAnalysisInfor, b, c)
                            mFragmentList.add(mFragmentCorrectTkt)
                            if (toTypeListPosition == b && toQuesListPosition == c) {
                                mFragmentCorrectTkt.fragmentJumpToSortIndex(sortIndex)
                            }
                        }

                        else if (typeNo == "d" || typeNo == "X" || typeNo == "g" || typeNo == "V" || typeNo == "G") {
                            // Inside this typeNo group, genreID 80, 81 or 95 gets a Tkt page and
                            // any other genreID gets a Jdt page. toolPauseAudio repeats this split
                            // for typeNo "G" when it casts the page.
                            if (genreID == 80 || genreID == 81 || genreID == 95) {
                                val mFragmentCorrectTkt =
                                    NewAnalysisFragmentTkt(this, mPaperAnalysisInfor, b, c)
                                mFragmentList.add(mFragmentCorrectTkt)
                                if (toTypeListPosition == b && toQuesListPosition == c) {
                                    mFragmentCorrectTkt.fragmentJumpToSortIndex(sortIndex)
                                }
                            } else {
                                val mFragmentCorrectJdt =
                                    NewAnalysisFragmentJdt(this, mPaperAnalysisInfor, b, c)
                                mFragmentList.add(mFragmentCorrectJdt)
                                if (toTypeListPosition == b && toQuesListPosition == c) {
                                    mFragmentCorrectJdt.fragmentJumpToSortIndex(sortIndex)
                                }
                            }
                        }

                        else if (typeNo == "x" || typeNo == "m" || genreID == 65) {
                            val mFragmentCorrectPpt =
                                NewAnalysisFragmentPpt(this, mPaperAnalysisInfor, b, c)
                            mFragmentList.add(mFragmentCorrectPpt)
                            if (toTypeListPosition == b && toQuesListPosition == c) {
                                mFragmentCorrectPpt.fragmentJumpToSortIndex(sortIndex)
                            }
                        }

                        else if (typeNo == "U") {
                            val mFragmentCorrectMistakes =
                                AnalysisCorrectMistakesFragment(this, mPaperAnalysisInfor, b, c)
                            mFragmentList.add(mFragmentCorrectMistakes)
                        }

                        else if (typeNo == "P") {
                            val mFragmentYdpp =
                                AnalysisFragmentYdpp(this, mPaperAnalysisInfor, b, c)
                            mFragmentList.add(mFragmentYdpp)
                            if (toTypeListPosition == b && toQuesListPosition == c) {
                                mFragmentYdpp.fragmentJumpToSortIndex(sortIndex)
                            }
                        }


                    }
                }
            }
        }
        // The adapter keeps the list just built, so page index n corresponds to mFragmentList[n].
        val mAnalysisVpAdapter = KBaseFragmentPagerAdapter(supportFragmentManager, mFragmentList)
        findViewById<ViewPager>(R.id.VpAnalysis).adapter = mAnalysisVpAdapter
        findViewById<ViewPager>(R.id.VpAnalysis).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // showQuesTitleInfor runs before toolPauseAudio because it updates typeListPosition.
            // Both then refer to the newly selected page, so toolPauseAudio acts on that page.
            override fun onPageSelected(position: Int) {
                quesPosition = position
                showQuesTitleInfor(mPaperAnalysisInfor, quesPosition)
                val tlp =
                    ParentVpIndex_return_TypeListPosition(mPaperAnalysisInfor, quesPosition)
                val qlp =
                    ParentVpIndex_return_QuesListPosition(mPaperAnalysisInfor, quesPosition)
                // isFavourite is read with !!, so a null flag on the question throws here. The
                // load path sets the flag for every question before the pages are built.
                val mIsFavourite = mPaperAnalysisInfor.typeList[tlp].quesList[qlp].isFavourite!!

                if (mIsFavourite) {
                    findViewById<BamImageView>(R.id.BtnFav).setImageResource(R.mipmap.icon_collection_select)
                } else {
                    findViewById<BamImageView>(R.id.BtnFav).setImageResource(R.mipmap.icon_collection_unselect)
                }

                toolPauseAudio()
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

        // Start page from the requested sort index. The title and favourite icon are then set
        // directly for that page; the listener handles later page changes.
        quesPosition =
            SortIndex_return_ParentVpPosition(mPaperAnalysisInfor, sortIndex)
        findViewById<ViewPager>(R.id.VpAnalysis).setCurrentItem(quesPosition, true)
        showQuesTitleInfor(mPaperAnalysisInfor, quesPosition)
        val tlp = ParentVpIndex_return_TypeListPosition(mPaperAnalysisInfor, quesPosition)
        val qlp = ParentVpIndex_return_QuesListPosition(mPaperAnalysisInfor, quesPosition)
        val mIsFavourite = mPaperAnalysisInfor.typeList[tlp].quesList[qlp].isFavourite

        // Compared with true, so a null flag shows the unselected icon here, unlike the !! in
        // onPageSelected.
        if (mIsFavourite == true) {
            findViewById<BamImageView>(R.id.BtnFav).setImageResource(R.mipmap.icon_collection_select)
        } else {
            findViewById<BamImageView>(R.id.BtnFav).setImageResource(R.mipmap.icon_collection_unselect)
        }
    }

    // 显示题目的信息：题型、题量和分值
    private fun showQuesTitleInfor(mPaperAnalysisInfor: PaperAnalysisInfor, quesPosition: Int) {
        // Builds the header for the type that holds the page at quesPosition. The header shows the
        // type's Chinese numeral, its name (genreName, or typeName when genreName is empty), its
        // question count and its scores.
        var difficulty = 0.0
        typeListPosition =
            ParentVpIndex_return_TypeListPosition(mPaperAnalysisInfor, quesPosition)
        val mTypeListPosition = typeListPosition
        val typeIndex = mPaperAnalysisInfor.typeList[mTypeListPosition].typeIndex
        val tIndex = ZenrerenMethod.numberToChinese(typeIndex)
        val genreName = mPaperAnalysisInfor.typeList[mTypeListPosition].genreName
        val typeName = mPaperAnalysisInfor.typeList[mTypeListPosition].typeName
        val quesName = if (genreName == "") {
            typeName
        } else {
            genreName
        }
        // quesSum adds up the score of every sortIndexList entry in the type, and subSum counts
        // those entries. For example, two questions with entries [2, 2] and [2] give 6.0 and 3.
        var quesSum = 0.0
        val quesIDList = mPaperAnalysisInfor.typeList[mTypeListPosition].quesList
        var subSum = 0

        if (quesIDList.size > 0) {
            for (i in quesIDList.indices) {
                val resultList = quesIDList[i].sortIndexList
                subSum += resultList.size
                if (resultList.size > 0) {
                    for (k in resultList.indices) {
                        quesSum += resultList[k].score
                    }
                }
            }
        }
        // The result is compared with each entry's score below. When every score equals it, it is
        // shown as the single per-item score.
        val difficultyInt = ZenrerenMethod.getCorrectRateInt(quesSum, subSum)

        // 判断各小题分值是否相同
        var isFullMark = true
        // The labelled break leaves both loops at the first score that differs. A type with no
        // entries keeps isFullMark true.
        label@ for (i in quesIDList.indices) {
            val resultList = quesIDList[i].sortIndexList
            if (resultList.size > 0) {
                for (k in resultList.indices) {
                    if (resultList[k].score != difficultyInt) {
                        isFullMark = false
                        break@label
                    }
                }
            }
        }
        if (isFullMark) {
            isFullOneLine = false
            difficulty = difficultyInt
            val mDifficultyForMat = ZenrerenMethod.killlingDouble(difficulty)
            // Equal counts, as when each question has exactly one entry, use the short_x string
            // without a sub-question count. Otherwise the short string also shows subSum, for
            // example 2 questions and 6 sub-questions.
            if (quesIDList.size == subSum) {
                findViewById<TextView>(R.id.TvQuesInfor).text = Html.fromHtml(
                    resources.getString(
                        R.string.aibk_practice_ques_infor_short_x,
                        tIndex, quesName, quesIDList.size, mDifficultyForMat
                    )
                )
            } else {
                findViewById<TextView>(R.id.TvQuesInfor).text = Html.fromHtml(
                    resources.getString(
                        R.string.aibk_practice_ques_infor_short,
                        tIndex, quesName, quesIDList.size, subSum, mDifficultyForMat
                    )
                )
            }
        } else {
            // 小题打印多行

            isFullOneLine = true
            // Scores differ, so every entry is listed. Each entry is formatted with its sortIndex
            // and its score passed through killlingDouble.
            var itemFen = ""
            val quesList = mPaperAnalysisInfor.typeList[mTypeListPosition].quesList
            val quesListSize = mPaperAnalysisInfor.typeList[mTypeListPosition].quesList.size
            if (quesList.size > 0) {
                for (i in quesList.indices) {
                    val sortIndexList =
                        mPaperAnalysisInfor.typeList[mTypeListPosition].quesList[i].sortIndexList
                    if (sortIndexList.size > 0) {
                        for (k in sortIndexList.indices) {
                            val sortIndect =
                                mPaperAnalysisInfor.typeList[mTypeListPosition].quesList[i].sortIndexList[k].sortIndex
                            val quesScore =
                                mPaperAnalysisInfor.typeList[mTypeListPosition].quesList[i].sortIndexList[k].score
                            val item = ZenrerenMethod.killlingDouble(quesScore)
                            val subItem = resources.getString(
                                    R.string.aibk_single_ques_infor, sortIndect, item
                            )
                            // Joins the items with commas and no leading comma, for example "a"
                            // then "a,b".
                            itemFen = if (itemFen.isEmpty()) subItem else "$itemFen,$subItem"
                        }
                    }
                }
            }
            // Html.fromHtml renders any markup in the string resources. With many sub-questions
            // this text can be longer than the view, which is what the TvQuesInfor click checks
            // for.
            findViewById<TextView>(R.id.TvQuesInfor).text = Html.fromHtml(
                resources.getString(
                    R.string.aibk_practice_ques_infor_long,
                    tIndex, quesName, quesListSize, subSum, itemFen
                )
            )
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {

            // 返回
            R.id.BtnBack -> {
                val myNoteItemBean = MyNoteItemBean()
                // Takes the same exit as the system back key: sets the result and finishes.
                backToAnswerSheetActivity()
            }

            // 笔记
            R.id.BtnNote -> {
                // Audio is paused before the note editor opens over this page.
                toolPauseAudio()
                val mPaperAnalysisInfor = paperAnalysisInfor!!
                val toTypeListPosition =
                    ParentVpIndex_return_TypeListPosition(mPaperAnalysisInfor, quesPosition)
                val toQuesListPosition =
                    ParentVpIndex_return_QuesListPosition(mPaperAnalysisInfor, quesPosition)
                val myNoteItemBean = MyNoteItemBean()
                var genreName = mPaperAnalysisInfor.typeList[toTypeListPosition].genreName
                val typeName = mPaperAnalysisInfor.typeList[toTypeListPosition].typeName
                if (genreName == "") {
                    genreName = typeName
                }
                // num counts the question's sub-questions. The title starts from the first entry's
                // sortIndex, so sortIndexList must not be empty.
                val num = mPaperAnalysisInfor.typeList[toTypeListPosition].quesList[toQuesListPosition].sortIndexList.size
                val sortIndex = mPaperAnalysisInfor.typeList[toTypeListPosition].quesList[toQuesListPosition].sortIndexList[0].sortIndex

                var fenQu = ""
                // One sub-question gives "<paper>(<genre>)第3题". Three sub-questions starting at 3
                // give "第3~5题". That second form calls toInt, so a non-numeric sortIndex throws
                // NumberFormatException.
                fenQu = if(num ==1){
                    paperName + "(" + genreName + ")" + "第" + sortIndex  + "题"
                }else{
                    paperName + "(" + genreName + ")" + "第" + sortIndex + "~"+ (sortIndex.toInt() + num -1) + "题"
                }
                val quesID = mPaperAnalysisInfor.typeList[toTypeListPosition].quesList[toQuesListPosition].quesID
                val noteID = mPaperAnalysisInfor.typeList[toTypeListPosition].quesList[toQuesListPosition].noteID

                val typeNo = mPaperAnalysisInfor.typeList[toTypeListPosition].typeNo
                val genreID = mPaperAnalysisInfor.typeList[toTypeListPosition].genreID

                myNoteItemBean.noteID = noteID
                myNoteItemBean.quesID = quesID
                myNoteItemBean.title = fenQu
                myNoteItemBean.typeNo = typeNo
                myNoteItemBean.typeName = typeName
                myNoteItemBean.genreID = genreID
                myNoteItemBean.genreName = genreName

                // ARouter finds the registered implementation of MyNoteEditActivityService, which
                // opens the note editor with the filled bean.
                val myNoteEditActivityService = ARouter.getInstance().navigation(MyNoteEditActivityService::class.java)
                myNoteEditActivityService.launch(this, myNoteItemBean, false, 0)
            }

            // 知识点
            R.id.BtnZsd -> {
                // Positions come from quesPosition, so the knowledge point screen opens for the
                // page on screen. Audio is paused before leaving.
                val mPaperAnalysisInfor = paperAnalysisInfor!!
                val toTypeListPosition =
                    ParentVpIndex_return_TypeListPosition(mPaperAnalysisInfor, quesPosition)
                val toQuesListPosition =
                    ParentVpIndex_return_QuesListPosition(mPaperAnalysisInfor, quesPosition)
                toolPauseAudio()
                JumpActivityHelp.paperAnalysisJumpToKnowledgePointActivity(
                    this, mPaperAnalysisInfor, toTypeListPosition, toQuesListPosition
                )
            }

            // 收藏
            R.id.BtnFav -> {
                val mPaperAnalysisInfor = paperAnalysisInfor!!
                val toTypeListPosition =
                    ParentVpIndex_return_TypeListPosition(mPaperAnalysisInfor, quesPosition)
                val toQuesListPosition =
                    ParentVpIndex_return_QuesListPosition(mPaperAnalysisInfor, quesPosition)
                // Despite its name, this holds isGetInfor. Toggling is refused with a toast until
                // loading has marked the question.
                val mIsFavourite =
                    mPaperAnalysisInfor.typeList[toTypeListPosition].quesList[toQuesListPosition].isGetInfor!!
                if(!mIsFavourite){
                    MyToast.showToast("访问出错...")
                    return
                }
                // isSave is 1 when adding the favourite and 0 when removing it. The local flag and
                // icon change before the request is sent.
                var isSave = 0
                if (mPaperAnalysisInfor.typeList[toTypeListPosition].quesList[toQuesListPosition].isFavourite!!) {
                    mPaperAnalysisInfor.typeList[toTypeListPosition].quesList[toQuesListPosition].isFavourite =
                        false
                    findViewById<BamImageView>(R.id.BtnFav).setImageResource(R.mipmap.icon_collection_unselect)
                    isSave = 0
                    MyToast.showToast("取消收藏")
                } else {
                    mPaperAnalysisInfor.typeList[toTypeListPosition].quesList[toQuesListPosition].isFavourite =
                        true
                    findViewById<BamImageView>(R.id.BtnFav).setImageResource(R.mipmap.icon_collection_select)
                    isSave = 1
                    MyToast.showToast("收藏成功")
                }

                // 收藏呈交生效
                val genreID =
                    mPaperAnalysisInfor.typeList[toTypeListPosition].quesDetailList[toQuesListPosition].genreID
                // These fields come from quesDetailList at the same position used for quesList, so
                // the two lists must be index-aligned within a type.
                val quesBrief =
                    mPaperAnalysisInfor.typeList[toTypeListPosition].quesDetailList[toQuesListPosition].quesBrief
                val quesID =
                    mPaperAnalysisInfor.typeList[toTypeListPosition].quesDetailList[toQuesListPosition].quesID
                val typeNo =
                    mPaperAnalysisInfor.typeList[toTypeListPosition].quesDetailList[toQuesListPosition].typeNo
                // The subscriber ignores both success and error, so the screen keeps the state it
                // already set either way.
                mViewModel.saveOrDeletelFavourite(
                    isSave, genreID, quesBrief, quesID, typeNo
                ).doOnSubscribe {
                }.bindLifeCycle(this).subscribe({
                }, { })
            }

            // 显示评分
            R.id.TvQuesInfor -> {
                // Measures the header text in the view's text size. The dialog opens only when the
                // text is wider than the view minus 20 dp; for example, a 300 px view and 20 dp at
                // density 2 leave 260 px.
                quesScoreInfor = findViewById<TextView>(R.id.TvQuesInfor).text.toString()
                val view = findViewById<TextView>(R.id.TvQuesInfor)
                val paint: TextPaint = view.paint
                paint.textSize = view.textSize
                val viewWidth = view.width - DensityUtils.dp2px(this, 20f)
                val infoLen = paint.measureText(quesScoreInfor).toInt()
                if (infoLen > viewWidth) {
                    DialogHelpUtils.showQuesScoreInofrDialog(this, quesScoreInfor)
                }
            }

        }
    }

    /**
     * The result has to be set before the activity finishes, so it is set here before
     * super.onBackPressed runs.
     */
    override fun onBackPressed() {
        backToAnswerSheetActivity()
        super.onBackPressed()
    }

    /**
     * The intent only carries the extra; setResult sends it to whoever called launch and starts
     * nothing. TypeListPosition is the type of the page last shown.
     */
    private fun backToAnswerSheetActivity() {
        val intent = Intent(this, AibkAnalysisAnswerSheetActivity::class.java)
        intent.putExtra("TypeListPosition", typeListPosition)
        setResult(100, intent)
        finish()
    }


    /**
     * Each branch casts mFragmentList[quesPosition] to the page class that loadPaperView built for
     * that typeNo and genreID, then stops its audio. Types that match no branch are left alone.
     */
    private fun toolPauseAudio() {
        val mPaperAnalysisInfor = paperAnalysisInfor!!
        val typeNo = mPaperAnalysisInfor.typeList[typeListPosition].typeNo
        val genreID = mPaperAnalysisInfor.typeList[typeListPosition].genreID

        if (typeNo == "x" || genreID == 65) {
            val mNewAnalysisFragmentPpt = mFragmentList[quesPosition] as NewAnalysisFragmentPpt
            mNewAnalysisFragmentPpt.pauseAudio()
            mNewAnalysisFragmentPpt.pauseChildAudio()
            mNewAnalysisFragmentPpt.audioTrackerStop()
        }

        else if (typeNo == "E" || typeNo == "F") {
            val mNewAnalysisFragmentXzt = mFragmentList[quesPosition] as NewAnalysisFragmentXzt
            mNewAnalysisFragmentXzt.pauseAudio()
            mNewAnalysisFragmentXzt.pauseChildAudio()
            mNewAnalysisFragmentXzt.audioTrackerStop()
        }

        else if (typeNo == "G" && genreID != 80 && genreID != 81 && genreID != 95) {
            val mFragmentJdt = mFragmentList[quesPosition] as NewAnalysisFragmentJdt
            mFragmentJdt.pauseAudio()
            mFragmentJdt.pauseChildAudio()
            mFragmentJdt.audioTrackerStop()
        }

        else if (genreID == 18 || typeNo == "S" || genreID == 93 || typeNo == "G") {
            val mNewAnalysisFragmentTkt = mFragmentList[quesPosition] as NewAnalysisFragmentTkt
            mNewAnalysisFragmentTkt.pauseAudio()
            mNewAnalysisFragmentTkt.pauseChildAudio()
            mNewAnalysisFragmentTkt.audioTrackerStop()
        }

        else if (typeNo == "f") {
            val mFragmentZw = mFragmentList[quesPosition] as AnalysisFragmentZw
            mFragmentZw.pauseAudio()
            mFragmentZw.pauseChildAudio()
            mFragmentZw.audioTrackerStop()
        }

        else if (typeNo == "H" && genreID == 78) {
            val mFragmentFhxz = mFragmentList[quesPosition] as AnalysisFragmentFhxz
            mFragmentFhxz.pauseAudio()
            mFragmentFhxz.pauseChildAudio()
            mFragmentFhxz.audioTrackerStop()
        }

    }

    /**
     * Only requestCode 0 with resultCode 101 is handled. The returned NoteID is stored on the
     * question of the current page, and missing data stores null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == 101) {
            val noteID = data?.getStringExtra("NoteID")
            val mPaperAnalysisInfor = paperAnalysisInfor!!
            val toTypeListPosition =
                ParentVpIndex_return_TypeListPosition(mPaperAnalysisInfor, quesPosition)
            val toQuesListPosition =
                ParentVpIndex_return_QuesListPosition(mPaperAnalysisInfor, quesPosition)
            mPaperAnalysisInfor.typeList[toTypeListPosition].quesList[toQuesListPosition].noteID =
                noteID
        }
    }

}
