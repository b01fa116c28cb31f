/*
 * Shows a set of similar questions one per page in a ViewPager, and lets the user page through
 * them, write a note on one and mark it as a favourite. initData takes the question list from
 * JumpActivityHelp.recSameQuesDetail and the target sort index and source label from the intent.
 * initView then builds one page fragment per question, choosing the fragment class from the
 * question's typeNo and genreID. gotoCurrentItem moves the pager to the page holding the sort
 * index and, 500 ms later, asks that page to jump within itself. currentVpIndex is the shared
 * cursor: the pager listener, the auto-advance callbacks, the button handlers and onActivityResult
 * all read or write it.
 */
package com.zenreren.aikfc.testreview.quesSame

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.bean.MyNoteItemBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.route.MyNoteEditActivityService
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.aikfc.testreview.quesSame.aibkSameDXT.SameFragmentDxt
import com.zenreren.aikfc.testreview.quesSame.aibkSameFHXZ.SameFragmentFhxz
import com.zenreren.aikfc.testreview.quesSame.aibkSameGCT.SameAnalysisCorrectMistakesFragment
import com.zenreren.aikfc.testreview.quesSame.aibkSameJDT.NewSameFragmentJdt
import com.zenreren.aikfc.testreview.quesSame.aibkSamePPT.NewSameFragmentPpt
import com.zenreren.aikfc.testreview.quesSame.aibkSameTKT.NewSameFragmentTkt
import com.zenreren.aikfc.testreview.quesSame.aibkSameWXXZ.SameFragmentWxxz
import com.zenreren.aikfc.testreview.quesSame.aibkSameXZT.NewSameFragmentXzt
import com.zenreren.aikfc.testreview.quesSame.aibkSameYDPP.SameFragmentYdpp
import com.zenreren.aikfc.testreview.quesSame.aibkSameZHT.SameFragmentZht
import com.zenreren.aikfc.testreview.quesSame.aibkSameZW.SameFragmentZw

import kotlinx.android.synthetic.main.aibk_activity_question_same.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class AibkQuesSameAnalysisActivity : KBaseActivity(), View.OnClickListener {
    /**
     * Zero-based index of the page shown. onPageSelected and the auto-advance callbacks move it,
     * and the note, favourite and note-result handlers use it to pick the question they act on.
     */
    private var currentVpIndex = 0
    /**
     * The same list object held in JumpActivityHelp.recSameQuesDetail, not a copy, so the
     * isFavourite and noteID changes made here also show through that reference.
     */
    private var sameQuesDetail: SameQuesDetail? = null
    /**
     * Item sort index from the SortIndex extra. gotoCurrentItem uses it both to find the starting
     * page and to find the position inside that page.
     */
    private var sortIndex = ""
    /**
     * Source label from the From extra, shown in the title bar.
     */
    private var from = ""
    /**
     * One-based page number shown in the counter. onPageSelected keeps it at currentVpIndex + 1.
     */
    private var currentQuesPageIndex = 1

    /**
     * Holds the pages in build order. While every question gets a page, position i here matches
     * sameQuesDetail[i], and gotoCurrentItem's casts rely on that match.
     */
    private var fragmentList: MutableList<Fragment>? = ArrayList()
    private val mViewModel by viewModel<MarkViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages take their data through their constructors and are built anew from the data
        // each create loads, so the framework gets no saved pages to restore.
        super.onCreate(null)
    }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_question_same
    }

    /**
     * Needs initData to have run first: sameQuesDetail must be non-null and non-empty, and from
     * feeds the title. The note, favourite and info views start hidden, and showSameQuesView
     * reveals them once the pages exist.
     */
    override fun initView() {
        TvPaperName.text = "${from}的详情"
        BtnNote.visibility = View.GONE
        BtnFav.visibility = View.GONE
        BtnAnswerSheet.visibility = View.GONE
        RlQuesInfor.visibility = View.GONE
        RlGifLoading.visibility = View.VISIBLE
        BtnBack.setOnClickListener(this)
        BtnNote.setOnClickListener(this)
        BtnNote.setOnClickListener(this)
        BtnFav.setOnClickListener(this)
        showSameQuesView(sameQuesDetail!!)
        RlGifLoading.visibility = View.GONE
    }

    override fun initData() {
        // Throws if the caller did not store the list in JumpActivityHelp before launching this
        // screen.
        sameQuesDetail = JumpActivityHelp.recSameQuesDetail!!
        sortIndex = intent.getStringExtra("SortIndex")
        from = intent.getStringExtra("From")
    }

    /**
     * Builds the counter from the first question's group name, falling back to its type name when
     * that is empty, plus the current page number and the total. Example: with 4 questions on the
     * second page, the string resource is filled with the name, 2 and 4. An empty list throws at
     * [0].
     */
    fun showQuesIndexInfor(sameQuesDetail: SameQuesDetail) {
        var genreName = sameQuesDetail[0].tkModel.genreName
        val typeName = sameQuesDetail[0].tkModel.typeName
        if (genreName.isEmpty()) {
            genreName = typeName
        }
        val quesCount = sameQuesDetail.size
        TvQuesIndex.text = Html.fromHtml(resources.getString(R.string.aibk_question_index, genreName, currentQuesPageIndex, quesCount))
    }

    private fun showSameQuesView(sameQuesDetail: SameQuesDetail) {
        BtnNote.visibility = View.VISIBLE
        BtnFav.visibility = View.VISIBLE
        RlQuesInfor.visibility = View.VISIBLE
        showQuesIndexInfor(sameQuesDetail)
        val quesCount = sameQuesDetail.size
        // The last page index. It caps how far the auto-advance handlers can push
        // currentVpIndex.
        val totalVpSize = quesCount - 1
        // Cleared so that a repeated call rebuilds the pages from scratch instead of appending to
        // them.
        if (fragmentList != null) {
            fragmentList!!.clear()
        }
        if (quesCount > 0) {
            for (i in 0 until quesCount) {
                // The branches are checked in order and compare case-sensitively, so "D" and "d"
                // land in different fragments. A genreID 93 question goes to NewSameFragmentTkt
                // unless an earlier branch matched. A "d"-group question with genreID 65 goes to
                // NewSameFragmentJdt, not NewSameFragmentPpt. A question that matches no branch
                // gets no page, which shifts every later position against sameQuesDetail.
                val typeNo = sameQuesDetail[i].tkModel.typeNo
                val genreID = sameQuesDetail[i].tkModel.genreID
                if (typeNo == "A") {
                    val sameFragmentDxt = SameFragmentDxt(this@AibkQuesSameAnalysisActivity, sameQuesDetail, i)
                    sameFragmentDxt.setClickChildListener(object : SameFragmentDxt.OnClickChildListener {
                        override fun onClick() {
                            // Auto-advance after the page reports a click: the index moves forward
                            // but never past the last page, and the pager follows 500 ms later.
                            // Example: with 3 questions and the user on index 2, the index stays 2
                            // and setCurrentItem(2) leaves the pager where it is.
                            if (currentVpIndex < totalVpSize) {
                                currentVpIndex++
                            }
                            Handler().postDelayed({
                                VpSame.setCurrentItem(
                                    currentVpIndex,
                                    true
                                )
                            }, 500)
                        }
                    })
                    fragmentList!!.add(sameFragmentDxt)
                } else if (typeNo == "C") {
                    val sameFragmentWxxz = SameFragmentWxxz(this@AibkQuesSameAnalysisActivity, sameQuesDetail, i)
                    sameFragmentWxxz.setClickParentListener(object : SameFragmentWxxz.OnClickParentListener {
                        override fun onClick() {
                            // Same capped auto-advance as the typeNo A page.
                            if (currentVpIndex < totalVpSize) {
                                currentVpIndex++
                            }
                            Handler().postDelayed({
                                VpSame.setCurrentItem(
                                    currentVpIndex,
                                    true
                                )
                            }, 500)
                        }
                    })
                    fragmentList!!.add(sameFragmentWxxz)
                } else if (typeNo == "E" || typeNo == "F" || typeNo == "D") {
                    val sameFragmentXzt = NewSameFragmentXzt(this@AibkQuesSameAnalysisActivity, sameQuesDetail, i)
                    sameFragmentXzt.setClickParentListener(object : NewSameFragmentXzt.OnClickParentListener {
                        override fun onClick() {
                            // Same capped auto-advance as the typeNo A page.
                            if (currentVpIndex < totalVpSize) {
                                currentVpIndex++
                            }
                            Handler().postDelayed({
                                VpSame.setCurrentItem(
                                    currentVpIndex,
                                    true
                                )
                            }, 500)
                        }
                    })
                    fragmentList!!.add(sameFragmentXzt)
                } else if (typeNo == "k") {
                    // The page types from here down get no auto-advance callback, so they only
                    // move by swipe.
                    val sameFragmentZht = SameFragmentZht(this@AibkQuesSameAnalysisActivity, sameQuesDetail, i)
                    fragmentList!!.add(sameFragmentZht)
                } else if (typeNo == "H") {
                    val sameFragmentZht = SameFragmentFhxz(this@AibkQuesSameAnalysisActivity, sameQuesDetail, i)
                    fragmentList!!.add(sameFragmentZht)
                } else if (typeNo == "f") {
                    val sameFragmentZht = SameFragmentZw(this@AibkQuesSameAnalysisActivity, sameQuesDetail, i)
                    fragmentList!!.add(sameFragmentZht)
                } else if (genreID == 93 || typeNo == "b" || typeNo == "Q" || typeNo == "N" || typeNo == "S") {
                    val sameFragmentZht = NewSameFragmentTkt(this@AibkQuesSameAnalysisActivity, sameQuesDetail, i)
                    fragmentList!!.add(sameFragmentZht)
                } else if (typeNo == "d" || typeNo == "X" || typeNo == "g" || typeNo == "V" || typeNo == "G") {
                    // Within this typeNo group, genreIDs 80, 81 and 95 use NewSameFragmentTkt, and
                    // every other genreID uses NewSameFragmentJdt.
                    if (genreID == 80 || genreID == 81 || genreID == 95) {
                        val sameFragmentZht = NewSameFragmentTkt(this@AibkQuesSameAnalysisActivity, sameQuesDetail, i)
                        fragmentList!!.add(sameFragmentZht)
                    } else {
                        val sameFragmentZht = NewSameFragmentJdt(this@AibkQuesSameAnalysisActivity, sameQuesDetail, i)
                        fragmentList!!.add(sameFragmentZht)
                    }
                } else if (typeNo == "x" || typeNo == "m" || genreID == 65) {
                    val sameFragmentZht = NewSameFragmentPpt(this@AibkQuesSameAnalysisActivity, sameQuesDetail, i)
                    fragmentList!!.add(sameFragmentZht)
                } else if (typeNo == "P") {
                    val sameFragmentZht = SameFragmentYdpp(this@AibkQuesSameAnalysisActivity, sameQuesDetail, i)
                    fragmentList!!.add(sameFragmentZht)
                } else if (typeNo == "U") {
                    val sameFragmentZht = SameAnalysisCorrectMistakesFragment(this@AibkQuesSameAnalysisActivity, sameQuesDetail, i)
                    fragmentList!!.add(sameFragmentZht)
                }
            }
        }
        val adapter = KBaseFragmentPagerAdapter(supportFragmentManager, fragmentList!!)
        VpSame.adapter = adapter
        VpSame.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Keeps the cursor, the counter and the favourite icon in step with the page the user
            // lands on, whether by swipe or by setCurrentItem. The icon reads the question's
            // isFavourite, which the favourite button changes locally.
            override fun onPageSelected(position: Int) {
                currentVpIndex = position
                currentQuesPageIndex = position + 1
                showQuesIndexInfor(sameQuesDetail)
                val isFavourite = sameQuesDetail[currentVpIndex].recQues.isFavourite
                if (isFavourite) {
                    BtnFav.setImageResource(R.mipmap.icon_collection_select)
                } else {
                    BtnFav.setImageResource(R.mipmap.icon_collection_unselect)
                }
            }
        })
        // Runs last, after the adapter is set, so the target page exists when the pager moves to
        // it.
        gotoCurrentItem()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> finish()
            R.id.BtnNote -> {
                //笔记
                val item = MyNoteItemBean()
                // Note title: the group name, falling back to the type name when empty, then the
                // range of item sort indexes that the question covers.
                var groupName = sameQuesDetail!![currentVpIndex].tkModel.genreName
                val quesType = sameQuesDetail!![currentVpIndex].tkModel.typeName
                if (groupName == "") {
                    groupName = quesType
                }
                val eachSameQuesGroup = sameQuesDetail!![currentVpIndex].tkModel.totalItemCount
                // Shadows the sortIndex field. This is the first item's sort index within the
                // current question, not the one from the intent.
                val sortIndex = sameQuesDetail!![currentVpIndex].tkModel.childList[0].itemList[0].itemSortIndex
                var medName: String
                // Example: sort index "12" with 3 items gives a title ending 第12~14题, and with 1
                // item it ends 第12题. Only the range form parses sortIndex as an Int, and it throws
                // if the value is not numeric.
                medName = if (eachSameQuesGroup == 1) {
                    "同类题训练($groupName)第$sortIndex" + "题"
                } else {
                    "同类题训练($groupName)第$sortIndex" + "~" + (sortIndex.toInt() + eachSameQuesGroup - 1).toString() + "题"
                }
                val quesID = sameQuesDetail!![currentVpIndex].tkModel.quesID
                val noteID = sameQuesDetail!![currentVpIndex].recQues.noteID
                val typyNo = sameQuesDetail!![currentVpIndex].tkModel.typeNo
                val genreID = sameQuesDetail!![currentVpIndex].tkModel.genreID
                item.noteID = noteID
                item.quesID = quesID
                item.title = medName
                item.typeNo = typyNo
                item.typeName = quesType
                item.genreID = genreID
                item.genreName = groupName
                // Request code 5 links the result back to onActivityResult, which stores the
                // returned NoteID on the question at currentVpIndex.
                ARouter.getInstance().navigation(MyNoteEditActivityService::class.java).launch(
                    this@AibkQuesSameAnalysisActivity,
                    item,
                    false,
                    5
                )
            }
            R.id.BtnFav -> {
                //收藏
                val isCollect: Int
                // Toggles the flag and the icon locally before sending the request. isCollect 1
                // adds the favourite and 0 removes it.
                val isFavourite = sameQuesDetail!![currentVpIndex].recQues.isFavourite
                if (isFavourite) {
                    isCollect = 0
                    sameQuesDetail!![currentVpIndex].recQues.isFavourite = false
                    BtnFav.setImageResource(R.mipmap.icon_collection_unselect)
                    MyToast.showToast("取消收藏")
                } else {
                    isCollect = 1
                    sameQuesDetail!![currentVpIndex].recQues.isFavourite = true
                    BtnFav.setImageResource(R.mipmap.icon_collection_select)
                    MyToast.showToast("收藏成功")
                }
                val genreID = sameQuesDetail!![currentVpIndex].tkModel.genreID
                val quesBrief = sameQuesDetail!![currentVpIndex].tkModel.quesBrief
                val quesID = sameQuesDetail!![currentVpIndex].tkModel.quesID
                val quesNo = sameQuesDetail!![currentVpIndex].tkModel.typeNo
                val single = mViewModel
                    .saveOrDeletelFavourite(
                        isCollect,
                        genreID,
                        quesBrief,
                        quesID,
                        quesNo
                    )
                    .doOnSubscribe { disposable -> }
                // Both the success and the error handlers are empty, so the local flag and icon
                // stay as toggled whatever the server answers.
                single.bindLifeCycle(this).subscribe({ response -> }) { error -> }
            }
            else -> {
            }
        }
    }

    /**
     * Moves the pager to the page that the helper computes from sortIndex, then after 500 ms tells
     * that page's fragment to jump to sortIndex inside itself. The casts assume the fragment class
     * that showSameQuesView chose for the same typeNo and genreID, so both condition chains must
     * keep the same order and values; a mismatch throws ClassCastException. Pages with typeNo P
     * and U, like A and f, get no jump call.
     */
    private fun gotoCurrentItem() {
        val parentVpPosition =
            SameQuesIndexHelp.ItemSortIndex_return_IndexA(sameQuesDetail!!, sortIndex)
        VpSame.setCurrentItem(parentVpPosition, true)
        Handler().postDelayed({
            val typeNo = sameQuesDetail!![parentVpPosition].tkModel.typeNo
            val genreID = sameQuesDetail!![parentVpPosition].tkModel.genreID
            if (typeNo == "A" || typeNo == "f") {
                // These pages have no jump; the chain follows the order the pages were built in.
            } else if (typeNo == "C") {
                (fragmentList!![parentVpPosition] as SameFragmentWxxz).fragmentJumpToSortIndex(sortIndex)
            } else if (typeNo == "E" || typeNo == "F" || typeNo == "D") {
                (fragmentList!![parentVpPosition] as NewSameFragmentXzt).jumpToSortIndex(sortIndex)
            } else if (typeNo == "k") {
                (fragmentList!![parentVpPosition] as SameFragmentZht).jumpToSortIndex(sortIndex)
            } else if (typeNo == "H") {
                (fragmentList!![parentVpPosition] as SameFragmentFhxz).jumpToSortIndex(sortIndex)
            } else if (genreID == 93 || typeNo == "b" || typeNo == "N" || typeNo == "S" || typeNo == "Q") {
                (fragmentList!![parentVpPosition] as NewSameFragmentTkt).fragmentJumpToSortIndex(sortIndex)
            } else if (typeNo == "d" || typeNo == "X" || typeNo == "g" || typeNo == "V" || typeNo == "G") {
                // Same genreID split as in showSameQuesView, so the cast matches the class built
                // there.
                if (genreID == 80 || genreID == 81 || genreID == 95) {
                    (fragmentList!![parentVpPosition] as NewSameFragmentTkt).fragmentJumpToSortIndex(sortIndex)
                } else {
                    (fragmentList!![parentVpPosition] as NewSameFragmentJdt).jumpToSortIndex(sortIndex)
                }
            } else if (typeNo == "x" || typeNo == "m" || genreID == 65) {
                (fragmentList!![parentVpPosition] as NewSameFragmentPpt).fragmentJumpToSortIndex(sortIndex)
            }
        }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a 101 result from the note editor opened with request 5 is taken. The NoteID is
        // written to the question at currentVpIndex, which assumes the page has not changed since
        // the editor opened. A missing NoteID extra throws at !!.
        if (requestCode == 5 && resultCode == 101) {
            val noteID = data?.getStringExtra("NoteID")
            sameQuesDetail!![currentVpIndex].recQues.noteID = noteID!!
        }
    }

    companion object {
        /**
         * Callers must store the question list in JumpActivityHelp.recSameQuesDetail before
         * calling this, because initData reads it from there and throws if it is null.
         */
        fun launch(activity: Activity, sortIndex: String, from: String) {
            val intent: Intent = Intent(activity, AibkQuesSameAnalysisActivity::class.java)
            intent.putExtra("SortIndex", sortIndex)
            intent.putExtra("From", from)
            activity.startActivity(intent)
        }
    }
}
