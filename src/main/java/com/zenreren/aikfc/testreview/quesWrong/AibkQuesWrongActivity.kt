/*
 * Shows a learner's wrong questions in a ViewPager with one page per question, and builds each
 * page from a fragment class chosen by genreId and typeNo, which initData reads from the launching
 * Intent. The toolbar buttons all act on the WrongQuesDetail held by the page now on screen: they
 * toggle the favourite through MarkViewModel, open the note editor through ARouter, show or hide
 * the answer, jump to knowledge points, or export. Export asks for storage permission, fetches a
 * pack URL, downloads the file on a worker thread and opens a share chooser. genreId, typeNo and
 * currentVpPosition are the shared state. Every lookup casts fragmentList entries to the class
 * that loadPaperView chose, so these dispatch chains must stay in step with each other.
 */
package com.zenreren.aikfc.testreview.quesWrong

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.bean.MyNoteItemBean
import com.zenreren.aikfc.base.bean.NewWrongQues
import com.zenreren.aikfc.base.bean.NewWrongQuesBean
import com.zenreren.aikfc.base.bean.ReasonDistribut
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.dialog.ExportLoadingDialog
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.ImportKlgW
import com.zenreren.aikfc.base.networkRequest.entity.MainKlgW
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.route.MyNoteEditActivityService
import com.zenreren.aikfc.base.utils.FileUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.base.widget.ShadowContainer
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutHelpView.WriteInputViewHelp
import com.zenreren.aikfc.testreview.aibkTools.JumpActivityHelp
import com.zenreren.aikfc.testreview.aibkTools.operationHelp
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongDXT.WrongFragmentDxt
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongFHXZ.WrongFragmentFhxz
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongGCT.WrongCorrectMistakesFragment
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongJDT.NewWrongFragmentJdt
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongPPT.NewWrongFragmentPpt
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongTKT.NewWrongFragmentTkt
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongWXXZ.WrongFragmentWxxz
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongXZT.NewWrongFragmentXzt
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongYDPP.WrongFragmentYdpp
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongZHT.WrongFragmentZht
import com.zenreren.aikfc.testreview.quesWrong.aibkWrongZW.WrongFragmentZw

import kotlinx.android.synthetic.main.aibk_activity_question_wrong.*

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * All toolbar buttons register this activity as their listener, so every tap goes through the
 * single onClick and is told apart by view id.
 */
class AibkQuesWrongActivity : KBaseActivity(), View.OnClickListener {

    /**
     * Zero-based pager page. It starts at 0 and changes only in onPageSelected. It is the index
     * used into fragmentList by every lookup on the current page.
     */
    private var currentVpPosition = 0
    /**
     * 0 means the Intent carries one ReasonDistribut; any other value means it carries a list of
     * NewWrongQues.
     */
    private var from = 0
    /**
     * Index into reasonDistribut.typeList or into newWrongQuesBean, picking the group to show. It
     * is not the pager page.
     */
    private var position = 0
    /**
     * Filled only on the from == 0 path. The other path leaves it null, so the !! reads of it must
     * stay on that path.
     */
    private var reasonDistribut: ReasonDistribut? = null
    /**
     * Replaced from the Intent only when from is not 0. Only the element at position is ever read.
     */
    private var newWrongQuesBean = arrayListOf<NewWrongQues>()
    /**
     * Number of pages to build. On the list path it is fixed at 1.
     */
    private var quesSize = 0
    /**
     * "A", "B" or "C" picks the reason label. Only "C" also makes toolReviewedPartC send its
     * request.
     */
    private var reason = ""
    private var quesName = ""
    private var typeNo = ""
    /**
     * Kept as a String and compared with string literals. The from == 0 path converts a non-string
     * genreID with toString to get here.
     */
    private var genreId = ""
    /**
     * One-based index shown in the title. After any page change it equals currentVpPosition + 1.
     */
    private var currentQuesIndex = 1

    private val mViewModel: MarkViewModel by viewModel()
    /**
     * Cleared and refilled by loadPaperView. Its index is the pager position, because the adapter
     * receives this same list.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Written by the export worker thread before it checks for or downloads the file.
     * downLoadFileFormUrl later reads it to build the share Uri.
     */
    private var shareFileLocalPath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages take their data through their constructors and are built anew from the data
        // each create loads, so the framework gets no saved pages to restore.
        super.onCreate(null)
    }

    /**
     * Supplies the layout resource that the synthetic view references below (BtnBack, VpWrong and
     * so on) are bound from.
     */
    override fun setLayout(): Int {
        return R.layout.aibk_activity_question_wrong
    }

    /**
     * Wires the six toolbar buttons to onClick and asks for the microphone permission as soon as
     * the screen opens.
     */
    override fun initView() {
        operationHelp.saveOperation(this@AibkQuesWrongActivity, mViewModel, 4)
        BtnBack.setOnClickListener(this)
        BtnCollection.setOnClickListener(this)
        BtnNote.setOnClickListener(this)
        BtnExport.setOnClickListener(this)
        BtnKnowledge.setOnClickListener(this)
        SBtnShowOrHideAnswer.setOnClickListener(this)
        // Uses request code 200. onRequestPermissionsResult reacts only to 100, so the user's
        // answer to this request triggers nothing in this activity.
        checkRecordPermission()
    }

    /**
     * Reads the launch extras, fills the title fields and group keys, then builds the pages. For
     * example, with From 0 and Position 2, everything comes from typeList[2], and quesSize becomes
     * the size of its quesList.
     */
    override fun initData() {
        from = intent.getIntExtra("From", 0)
        position = intent.getIntExtra("Position", 0)
        // On this path the !! reads throw if the Intent has no ReasonDistribut, and the typeList
        // access throws if Position is out of range.
        if (from == 0) {
            reasonDistribut = intent.getParcelableExtra("ReasonDistribut")
            reason = reasonDistribut!!.reason
            // An empty genreName falls back to typeName. For example, genreName "" with typeName
            // "T" gives the title name "T".
            quesName = if(reasonDistribut!!.typeList[position].genreName.isEmpty()){
                reasonDistribut!!.typeList[position].typeName
            }else{
                reasonDistribut!!.typeList[position].genreName
            }
            typeNo = reasonDistribut!!.typeList[position].typeNo
            genreId = reasonDistribut!!.typeList[position].genreID.toString()
            quesSize = reasonDistribut!!.typeList[position].quesList.size
        } else {
            // Only the element at position is used, and it always yields exactly one page.
            newWrongQuesBean = intent.getParcelableArrayListExtra("NewWrongQuesBean")
            reason = newWrongQuesBean[position].reason
            quesName = if(newWrongQuesBean[position].genreName.isEmpty()){
                newWrongQuesBean[position].typeName
            }else{
                newWrongQuesBean[position].genreName
            }
            typeNo = newWrongQuesBean[position].typeNo
            genreId = newWrongQuesBean[position].genreID
            quesSize = 1
        }
        // Must run last, because it reads from, position, quesSize, genreId and typeNo, which are
        // all set above.
        loadPaperView()
    }

    /**
     * Fills the header, then creates one fragment per question in order, so page i holds the
     * question at index i within the group. Finally it attaches the adapter and the page listener.
     */
    private fun loadPaperView() {
        // Html.fromHtml renders any markup in the formatted resource string. The arguments are the
        // name, the one-based index and the total, for example index 1 of 5.
        TvQuesIndex.text = Html.fromHtml(
            resources.getString(
                R.string.aibk_question_index,
                quesName,
                currentQuesIndex,
                quesSize
            )
        )
        // Any reason other than A, B or C leaves the button's text as the layout defined it.
        if (reason == "A") {
            BtnReason.text = "难题"
        } else if (reason == "B") {
            BtnReason.text = "知识点未掌握"
        } else if (reason == "C") {
            BtnReason.text = "粗心大意"
        }
        // Clearing first keeps a repeated call from appending a second set of pages after the
        // first.
        fragmentList.clear()
        // i runs from 1 to quesSize inclusive, and i - 1 is the zero-based question index. A
        // quesSize of 0 builds no pages.
        for (i in 1..quesSize) {
            val quesID: String
            // On the list path every iteration uses the same single quesID. That is fine because
            // quesSize is 1 there.
            quesID = if (from == 0) {
                reasonDistribut!!.typeList[position].quesList[i - 1].questionID
            } else {
                newWrongQuesBean[position].quesID
            }
            val snum = "1".toInt()
            // The genreId tests form a chain of their own, separate from the typeNo chain below. A
            // pass adds one page only when exactly one of the two chains matches. If a value
            // matches in both, the pass adds two pages, and page indexes no longer line up with
            // questions.
            if (genreId == "18") {
                val fragment18 = NewWrongFragmentTkt(
                    this@AibkQuesWrongActivity, quesID, snum, reason
                )
                // Each page gets two callbacks. The favourite callback repaints the collection
                // icon once the fragment has its detail. The part-C callback forwards the quesID
                // captured for this page to toolReviewedPartC.
                fragment18.favInitListener = object : NewWrongFragmentTkt.OnFavInitListener {
                    override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                        toolShowFav(wrongQuesDetail)
                    }
                }
                fragment18.partCListener = object : NewWrongFragmentTkt.OnPartCListener {
                    override fun onPartCReviewed() {
                        toolReviewedPartC(quesID)
                    }
                }
                fragmentList.add(fragment18)
            } else if (genreId == "94") {
                val fragment94 = NewWrongFragmentJdt(
                    this@AibkQuesWrongActivity, quesID, snum, reason
                )
                fragment94.setFavInitListener(object : NewWrongFragmentJdt.OnFavInitListener {
                    override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                        toolShowFav(wrongQuesDetail)
                    }
                })
                fragment94.setPartCListener(object : NewWrongFragmentJdt.OnPartCListener {
                    override fun onPartCReviewed() {
                        toolReviewedPartC(quesID)
                    }
                })
                fragmentList.add(fragment94)
            }
            // The typeNo tests are case-sensitive single letters. For example, "F" builds
            // NewWrongFragmentXzt, while "f" builds WrongFragmentZw.
            if (typeNo == "A") {
                val fragment5 = WrongFragmentDxt(
                    this@AibkQuesWrongActivity, quesID, snum, reason
                )
                fragment5.favInitListener = object : WrongFragmentDxt.OnFavInitListener {
                    override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                        toolShowFav(wrongQuesDetail)
                    }
                }
                fragment5.partCListener = object : WrongFragmentDxt.OnPartCListener {
                    override fun onPartCReviewed() {
                        toolReviewedPartC(quesID)
                    }
                }
                fragmentList.add(fragment5)
            } else if (typeNo == "C") {
                val fragmentC = WrongFragmentWxxz(
                    this@AibkQuesWrongActivity, quesID, snum, reason
                )
                fragmentC.setFavInitListener(object : WrongFragmentWxxz.OnFavInitListener {
                    override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                        toolShowFav(wrongQuesDetail)
                    }
                })
                fragmentC.setPartCListener(object : WrongFragmentWxxz.OnPartCListener {
                    override fun onPartCReviewed() {
                        toolReviewedPartC(quesID)
                    }
                })
                fragmentList.add(fragmentC)
            } else if (typeNo == "E" || typeNo == "F" || typeNo == "D") {
                val fragmentE = NewWrongFragmentXzt(
                    this@AibkQuesWrongActivity, quesID, snum, reason
                )
                fragmentE.favInitListener = object : NewWrongFragmentXzt.OnFavInitListener {
                    override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                        toolShowFav(wrongQuesDetail)
                    }
                }
                fragmentE.partCListener = object : NewWrongFragmentXzt.OnPartCListener {
                    override fun onPartCReviewed() {
                        toolReviewedPartC(quesID)
                    }
                }
                fragmentList.add(fragmentE)
            } else if (typeNo == "k") {
                val fragmentk = WrongFragmentZht(
                    this@AibkQuesWrongActivity, quesID, snum, reason
                )
                fragmentk.favInitListener = object : WrongFragmentZht.OnFavInitListener {
                    override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                        toolShowFav(wrongQuesDetail)
                    }
                }
                fragmentk.partCListener = object : WrongFragmentZht.OnPartCListener {
                    override fun onPartCReviewed() {
                        toolReviewedPartC(quesID)
                    }
                }
                fragmentList.add(fragmentk)
            } else if (typeNo == "H") {
                val fragmentH = WrongFragmentFhxz(
                    this@AibkQuesWrongActivity, quesID, snum, reason
                )
                fragmentH.setFavInitListener(object : WrongFragmentFhxz.OnFavInitListener {
                    override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                        toolShowFav(wrongQuesDetail)
                    }

                })
                fragmentH.setPartCListener(object : WrongFragmentFhxz.OnPartCListener {
                    override fun onPartCReviewed() {
                        toolReviewedPartC(quesID)
                    }
                })
                fragmentList.add(fragmentH)
            } else if (typeNo == "f") {
                val fragment2 = WrongFragmentZw(
                    this@AibkQuesWrongActivity, quesID, snum, reason
                )
                fragment2.setFavInitListener(object : WrongFragmentZw.OnFavInitListener {
                    override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                        toolShowFav(wrongQuesDetail)
                    }
                })
                fragment2.setPartCListener(object : WrongFragmentZw.OnPartCListener {
                    override fun onPartCReviewed() {
                        toolReviewedPartC(quesID)
                    }
                })
                fragmentList.add(fragment2)
            } else if (typeNo == "L" || typeNo == "N"
                || typeNo == "S" || typeNo == "Q" || typeNo == "b") {
                val fragment3 = NewWrongFragmentTkt(
                    this@AibkQuesWrongActivity, quesID, snum, reason
                )
                fragment3.favInitListener = object : NewWrongFragmentTkt.OnFavInitListener {
                    override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                        toolShowFav(wrongQuesDetail)
                    }
                }
                fragment3.partCListener = object : NewWrongFragmentTkt.OnPartCListener {
                    override fun onPartCReviewed() {
                        toolReviewedPartC(quesID)
                    }
                }
                fragmentList.add(fragment3)
            } else if (typeNo == "d" || typeNo == "X" || typeNo == "g"  || typeNo == "V"|| typeNo == "G" ) {
                //题型 80/81/95 用填空题模板，其余用简答题模板
                if (genreId == "80" || genreId == "81" ||  genreId == "95" ) {
                    val fragment3 = NewWrongFragmentTkt(
                        this@AibkQuesWrongActivity, quesID, snum, reason
                    )
                    fragment3.favInitListener = object : NewWrongFragmentTkt.OnFavInitListener {
                        override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                            toolShowFav(wrongQuesDetail)
                        }
                    }
                    fragment3.partCListener = object : NewWrongFragmentTkt.OnPartCListener {
                        override fun onPartCReviewed() {
                            toolReviewedPartC(quesID)
                        }
                    }
                    fragmentList.add(fragment3)
                } else {
                    val fragment91 = NewWrongFragmentJdt(
                        this@AibkQuesWrongActivity, quesID, snum, reason
                    )
                    fragment91.setFavInitListener(object : NewWrongFragmentJdt.OnFavInitListener {
                        override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                            toolShowFav(wrongQuesDetail)
                        }
                    })
                    fragment91.setPartCListener(object : NewWrongFragmentJdt.OnPartCListener {
                        override fun onPartCReviewed() {
                            toolReviewedPartC(quesID)
                        }
                    })
                    fragmentList.add(fragment91)
                }

            } else if (typeNo == "x" || typeNo == "m") {
                val fragment4 = NewWrongFragmentPpt(
                    this@AibkQuesWrongActivity, quesID, snum, reason
                )
                fragment4.favInitListener = object : NewWrongFragmentPpt.OnFavInitListener {
                    override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                        toolShowFav(wrongQuesDetail)
                    }
                }
                fragment4.setPartCListener(object : NewWrongFragmentPpt.OnPartCListener {
                    override fun onPartCReviewed() {
                        toolReviewedPartC(quesID)
                    }
                })
                fragmentList.add(fragment4)
            } else if (typeNo == "P") {
                val fragment6 = WrongFragmentYdpp(
                    this@AibkQuesWrongActivity, quesID, snum, reason
                )
                fragment6.favInitListener = object : WrongFragmentYdpp.OnFavInitListener {
                    override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                        toolShowFav(wrongQuesDetail)
                    }
                }
                fragment6.setPartCListener(object : WrongFragmentYdpp.OnPartCListener {
                    override fun onPartCReviewed() {
                        toolReviewedPartC(quesID)
                    }
                })
                fragmentList.add(fragment6)
            }  else if (typeNo == "U") {
                val fragment6U = WrongCorrectMistakesFragment(
                    this@AibkQuesWrongActivity, quesID, snum, reason
                )
                fragment6U.favInitListener = object : WrongCorrectMistakesFragment.OnFavInitListener {
                    override fun onChangeFave(wrongQuesDetail: WrongQuesDetail) {
                        toolShowFav(wrongQuesDetail)
                    }
                }
                fragment6U.partCListener = object : WrongCorrectMistakesFragment.OnPartCListener {
                    override fun onPartCReviewed() {
                        toolReviewedPartC(quesID)
                    }
                }
                fragmentList.add(fragment6U)
            }

        }
        // A typeNo and genreId that no branch matches leave fragmentList empty. The pager then
        // shows nothing, and getWhichWrongQuesDetail returns null because no cast branch runs.
        val adapter = KBaseFragmentPagerAdapter(supportFragmentManager, fragmentList)
        VpWrong.adapter = adapter
        // Each call adds another listener. loadPaperView runs once per initData, so a single
        // listener is registered.
        VpWrong.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Updates both indexes before showQuesTitleInfor, because that method reads them to
            // rebuild the header and the answer toggle.
            override fun onPageSelected(position: Int) {
                currentVpPosition = position
                currentQuesIndex = position + 1
                showQuesTitleInfor()
            }
        })
        // On the first build this selects page 0 with a smooth scroll.
        VpWrong.setCurrentItem(currentVpPosition, true)
    }

    /**
     * Rebuilds the header the same way loadPaperView does, then sets the answer toggle's icon and
     * label from the current page's wrongState.
     */
    fun showQuesTitleInfor() {
        TvQuesIndex.text = Html.fromHtml(
            resources.getString(
                R.string.aibk_question_index,
                quesName,
                currentQuesIndex,
                quesSize
            )
        )
        if (reason == "A") {
            BtnReason.text = "难题"
        } else if (reason == "B") {
            BtnReason.text = "知识点未掌握"
        } else if (reason == "C") {
            BtnReason.text = "粗心大意"
        }
        //显示查看答案还是隐藏答案
        if ((getWhichWrongQuesDetail(currentVpPosition)?.quesFromTK?.wrongState ?: 0) == 0) {
            val drawable = resources.getDrawable(R.mipmap.aibk_icon_eye_show)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            SBtnShowOrHideAnswer.setCompoundDrawables(null, null, drawable, null)
            SBtnShowOrHideAnswer.text = "查看答案"
        } else {
            val drawable = resources.getDrawable(R.mipmap.aibk_icon_eye_hide)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            SBtnShowOrHideAnswer.setCompoundDrawables(null, null, drawable, null)
            SBtnShowOrHideAnswer.text = "隐藏答案"
        }
    }

    /**
     * A null view matches no branch, so the tap is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> {
                KeyboardUseHelp.closeKeyboard(this@AibkQuesWrongActivity)
                finish()
            }
            R.id.BtnExport -> {
                // The bare return leaves onClick when the current page has no detail yet. Audio is
                // then not paused and no permission is requested.
                getWhichWrongQuesDetail(currentVpPosition) ?: return
                //导出题包
                toolPauseAudio()
                // When storage permission is already granted this opens the export dialog at once.
                // Otherwise the dialog opens from onRequestPermissionsResult after the user grants
                // it.
                checkPermission()
            }
            // The flag and icon flip locally first, then the request sends 1 to save the favourite
            // or 0 to remove it. If the request fails, only a toast appears, and the local flag
            // stays flipped.
            R.id.BtnCollection -> { //点击收藏
                getWhichWrongQuesDetail(currentVpPosition) ?: return
                //收藏或取消掉
                val exportFavoriteStatus: Int
                // The lookup runs a second time here. The return above has already handled the
                // null case, so this !! sees the same non-null detail.
                val wrongQuesDetail = getWhichWrongQuesDetail(currentVpPosition)!!
                if (wrongQuesDetail.noteAndFav.isFavourite) {
                    wrongQuesDetail.noteAndFav.isFavourite = false
                    BtnCollection.setImageResource(R.mipmap.icon_collection_unselect)
                    exportFavoriteStatus = 0
                    MyToast.showToast("取消收藏")
                } else {
                    wrongQuesDetail.noteAndFav.isFavourite = true
                    BtnCollection.setImageResource(R.mipmap.icon_collection_select)
                    exportFavoriteStatus = 1
                    MyToast.showToast("收藏成功")
                }
                //收藏或取消收藏请求
                val typeNo: String = wrongQuesDetail.quesFromTK.typeNo
                val genreId = wrongQuesDetail.quesFromTK.genreID
                val quesContent = wrongQuesDetail.quesFromTK.quesBrief
                val quesId = wrongQuesDetail.quesFromTK.quesID
                // A successful response is ignored. An error shows its message. bindLifeCycle ties
                // the subscription to this activity.
                mViewModel.saveOrDeletelFavourite(exportFavoriteStatus, genreId, quesContent, quesId, typeNo)
                    .doOnSubscribe {
                    }
                    .bindLifeCycle(this@AibkQuesWrongActivity)
                    .subscribe({
                    }, {
                        MyToast.showToast(it.message)
                    })
            }
            // Builds the note item from the current page's detail and opens the note editor. The
            // title uses genreName, or typeName when genreName is empty.
            R.id.BtnNote -> { //点击添加到笔记
                val wrongQuesDetail2 = getWhichWrongQuesDetail(currentVpPosition) ?: return
                toolPauseAudio()
                //笔记跳转
                val myNoteItemBean = MyNoteItemBean(
                )
                var name: String =
                    wrongQuesDetail2.quesFromTK.genreName
                val wrongQuesDetail3 = getWhichWrongQuesDetail(currentVpPosition)!!
                val typeNameAddGenreName =
                    wrongQuesDetail3.quesFromTK.typeName
                if (name == "") {
                    name = typeNameAddGenreName
                }
                val totalItemCount: Int =
                    wrongQuesDetail2.quesFromTK.totalItemCount
                // Requires childList[0] to hold at least one item. Otherwise the index throws.
                val sortIndex: String = wrongQuesDetail2.quesFromTK.childList[0]
                    .itemList[0].sortIndex
                // For example, name "N", sortIndex "3" and totalItemCount 4 give "(N)第3~6题", since
                // 3 + 4 - 1 = 6. A totalItemCount of 1 gives "(N)第3题".
                val quesTitle: String = if (totalItemCount == 1) {
                    "($name)第${sortIndex}题"
                } else {
                    "($name)第${sortIndex}~${sortIndex.toInt() + totalItemCount - 1}题"
                }
                val quesId = wrongQuesDetail2.noteAndFav.quesID
                val noteId = wrongQuesDetail2.noteAndFav.noteID
                val typeNo2 = wrongQuesDetail2.quesFromTK.typeNo
                val genreID = wrongQuesDetail2.quesFromTK.genreID
                myNoteItemBean.noteID = noteId
                myNoteItemBean.quesID = quesId
                myNoteItemBean.title = quesTitle
                myNoteItemBean.typeNo = typeNo2
                myNoteItemBean.typeName = typeNameAddGenreName
                myNoteItemBean.genreID = genreID
                myNoteItemBean.genreName = name
                //跳转到笔记添加页面
                val intent = ARouter.getInstance()
                    .navigation(MyNoteEditActivityService::class.java)
                intent.launch(this@AibkQuesWrongActivity, myNoteItemBean, false, 3)
            }
            // Flips wrongState between 0 and 1, sets the icon and label to match, then asks the
            // page to redraw. The detail object itself is changed, so the new state persists when
            // the user comes back to this page.
            R.id.SBtnShowOrHideAnswer -> {  //查看答案 隐藏答案
                getWhichWrongQuesDetail(currentVpPosition) ?: return
                KeyboardUseHelp.closeKeyboard(this@AibkQuesWrongActivity)
                //隐藏答案还是显示答案
                val wrongQuesDetail = getWhichWrongQuesDetail(currentVpPosition)!!
                if (wrongQuesDetail.quesFromTK.wrongState == 0) {
                    wrongQuesDetail.quesFromTK.wrongState = 1
                    val drawable = resources.getDrawable(R.mipmap.aibk_icon_eye_hide)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    SBtnShowOrHideAnswer.setCompoundDrawables(null, null, drawable, null)
                    SBtnShowOrHideAnswer.text = "隐藏答案"
                } else {
                    wrongQuesDetail.quesFromTK.wrongState = 0
                    val drawable = resources.getDrawable(R.mipmap.aibk_icon_eye_show)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    SBtnShowOrHideAnswer.setCompoundDrawables(null, null, drawable, null)
                    SBtnShowOrHideAnswer.text = "查看答案"
                }
                // For typeNo U the page ignores the passed detail and only has showAnswer called
                // on it.
                refreshwhichFragment(currentVpPosition, wrongQuesDetail)
            }
            R.id.BtnKnowledge -> {
                // Audio is paused before the detail check, so it stops even when the tap then
                // returns without jumping.
                toolPauseAudio()
                //跳转知识点页面
                val wrongQuesDetail = getWhichWrongQuesDetail(currentVpPosition) ?: return
                JumpActivityHelp.wrongQuesJumpToKnowledgePointActivity(this, wrongQuesDetail)
            }
        }
    }

    /**
     * 获取 当前的 WrongQuesDetail
     */
    private fun getWhichWrongQuesDetail(currentVpPosition: Int): WrongQuesDetail? {
        var wrongQuesDetail: WrongQuesDetail? = null
        if (genreId == "18") {
            val fragment18 =
                fragmentList[currentVpPosition] as NewWrongFragmentTkt
            wrongQuesDetail = fragment18.mWrongQuesDetail
        } else if (genreId == "94") {
            val fragment94 =
                fragmentList[currentVpPosition] as NewWrongFragmentJdt
            wrongQuesDetail = fragment94.mWrongQuesDetail
        }
        if (typeNo == "A") {
            val fragment5 =
                fragmentList[currentVpPosition] as WrongFragmentDxt
            wrongQuesDetail = fragment5.mWrongQuesDetail
        } else if (typeNo == "C") {
            val fragmentC =
                fragmentList[currentVpPosition] as WrongFragmentWxxz
            wrongQuesDetail = fragmentC.mWrongQuesDetail
        }  else if (typeNo == "E" || typeNo == "F" || typeNo == "D") {
            val fragmentE =
                fragmentList[currentVpPosition] as NewWrongFragmentXzt
            wrongQuesDetail = fragmentE.mWrongQuesDetail
        } else if (typeNo == "k") {
            val fragmentk =
                fragmentList[currentVpPosition] as WrongFragmentZht
            wrongQuesDetail = fragmentk.mWrongQuesDetail
        } else if (typeNo == "H") {
            val fragmentH =
                fragmentList[currentVpPosition] as WrongFragmentFhxz
            wrongQuesDetail = fragmentH.mWrongQuesDetail
        } else if (typeNo == "f") {
            val fragment2 =
                fragmentList[currentVpPosition] as WrongFragmentZw
            wrongQuesDetail = fragment2.mWrongQuesDetail
        } else if (typeNo == "L" || typeNo == "N"
            || typeNo == "S" || typeNo == "Q" || typeNo == "b") {
            val fragment3 =
                fragmentList[currentVpPosition] as NewWrongFragmentTkt
            wrongQuesDetail = fragment3.mWrongQuesDetail
        } else if (typeNo == "d" || typeNo == "X" || typeNo == "g"  || typeNo == "V"|| typeNo == "G") {
            if (genreId == "80" || genreId == "81" || genreId == "95") {
                val fragment3 =
                    fragmentList[currentVpPosition] as NewWrongFragmentTkt
                wrongQuesDetail = fragment3.mWrongQuesDetail
            } else {
                val fragment3 =
                    fragmentList[currentVpPosition] as NewWrongFragmentJdt
                wrongQuesDetail = fragment3.mWrongQuesDetail
            }
        } else if (typeNo == "x" || typeNo == "m") {
            val fragment4 =
                fragmentList[currentVpPosition] as NewWrongFragmentPpt
            wrongQuesDetail = fragment4.mWrongQuesDetail
        } else if (typeNo == "P") {
            val fragment6 =
                fragmentList[currentVpPosition] as WrongFragmentYdpp
            wrongQuesDetail = fragment6.mWrongQuesDetail
        } else if (typeNo == "U") {
            val fragment6U = fragmentList[currentVpPosition] as WrongCorrectMistakesFragment
            wrongQuesDetail = fragment6U.mWrongQuesDetail
        }

        return wrongQuesDetail
    }

    /**
     * 更新当前页面的 fragment
     */
    fun refreshwhichFragment(vpPosition: Int, wrongQuesDetail: WrongQuesDetail) {
        if (genreId == "18") {
            val fragment18 = fragmentList[vpPosition] as NewWrongFragmentTkt
            fragment18.showQuestionView(wrongQuesDetail)
        } else if (genreId == "94") {
            val fragment94 =
                fragmentList[vpPosition] as NewWrongFragmentJdt
            fragment94.showQuestionView(wrongQuesDetail)
        }
        if (typeNo == "A") {
            val fragment5 = fragmentList[vpPosition] as WrongFragmentDxt
            fragment5.showQuestionView(wrongQuesDetail)
        } else if (typeNo == "C") {
            val fragmentC = fragmentList[vpPosition] as WrongFragmentWxxz
            fragmentC.showQuestionView(wrongQuesDetail)
        }  else if (typeNo == "E" || typeNo == "F" || typeNo == "D") {
            val fragmentE = fragmentList[vpPosition] as NewWrongFragmentXzt
            fragmentE.showQuestionView(wrongQuesDetail)
        } else if (typeNo == "k") {
            val fragmentk = fragmentList[vpPosition] as WrongFragmentZht
            fragmentk.showQuestionView(wrongQuesDetail)
        } else if (typeNo == "H") {
            val fragmentH = fragmentList[vpPosition] as WrongFragmentFhxz
            fragmentH.showQuestionView(wrongQuesDetail)
        } else if (typeNo == "f") {
            val fragment2 = fragmentList[vpPosition] as WrongFragmentZw
            fragment2.showQuestionView(wrongQuesDetail)
        } else if (typeNo == "L" || typeNo == "N"
            || typeNo == "S" || typeNo == "Q" || typeNo == "b") {
            val fragment3 = fragmentList[vpPosition] as NewWrongFragmentTkt
            fragment3.showQuestionView(wrongQuesDetail)
        } else if (typeNo == "d" || typeNo == "X" || typeNo == "g"  || typeNo == "V"|| typeNo == "G") {
            if (genreId == "80" || genreId == "81" || genreId == "95") {
                val fragment3 = fragmentList[vpPosition] as NewWrongFragmentTkt
                fragment3.showQuestionView(wrongQuesDetail)
            } else {
                val fragment3 = fragmentList[vpPosition] as NewWrongFragmentJdt
                fragment3.showQuestionView(wrongQuesDetail)
            }
        } else if (typeNo == "x" || typeNo == "m") {
            val fragment4 = fragmentList[vpPosition] as NewWrongFragmentPpt
            fragment4.showQuestionView(wrongQuesDetail)
        } else if (typeNo == "P") {
            val fragment6 = fragmentList[vpPosition] as WrongFragmentYdpp
            fragment6.showQuestionView(wrongQuesDetail)
        }else if (typeNo == "U") {
            val fragment6U = fragmentList[vpPosition] as WrongCorrectMistakesFragment
            fragment6U.showAnswer()
        }
    }

    /**
     * 隐藏当前页同类题的亮色按钮，显示暗色按钮
     */
    fun refreshBottomControl(vpPosition: Int) {
        if (genreId == "18") {
            val fragment18 = fragmentList[vpPosition] as NewWrongFragmentTkt
            fragment18.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                .visibility = View.GONE
            fragment18.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                .visibility = View.VISIBLE
        } else if (genreId == "94") {
            val fragment94 = fragmentList[vpPosition] as NewWrongFragmentJdt
            fragment94.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                .visibility = View.GONE
            fragment94.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                .visibility = View.VISIBLE
        }
        if (typeNo == "A") {
            val fragment5 = fragmentList[vpPosition] as WrongFragmentDxt
            fragment5.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                .visibility = View.GONE
            fragment5.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                .visibility = View.VISIBLE
        } else if (typeNo == "C") {
            val fragmentC = fragmentList[vpPosition] as WrongFragmentWxxz
            fragmentC.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                .visibility = View.GONE
            fragmentC.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                .visibility = View.VISIBLE
        }  else if (typeNo == "E" || typeNo == "F" || typeNo == "D") {
            val fragmentE = fragmentList[vpPosition] as NewWrongFragmentXzt
            fragmentE.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                .visibility = View.GONE
            fragmentE.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                .visibility = View.VISIBLE
        } else if (typeNo == "k") {
            val fragmentk = fragmentList[vpPosition] as WrongFragmentZht
            fragmentk.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                .visibility = View.GONE
            fragmentk.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                .visibility = View.VISIBLE
        } else if (typeNo == "H") {
            val fragmentH = fragmentList[vpPosition] as WrongFragmentFhxz
            fragmentH.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                .visibility = View.GONE
            fragmentH.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                .visibility = View.VISIBLE
        } else if (typeNo == "f") {
            val fragment2 = fragmentList[vpPosition] as WrongFragmentZw
            fragment2.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                .visibility = View.GONE
            fragment2.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                .visibility = View.VISIBLE
        } else if (typeNo == "L"
            || typeNo == "b" || typeNo == "Q" || typeNo == "N" || typeNo == "S") {
            val fragment3 = fragmentList[vpPosition] as NewWrongFragmentTkt
            fragment3.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                .visibility = View.GONE
            fragment3.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                .visibility = View.VISIBLE
        } else if (typeNo == "d" || typeNo == "X" || typeNo == "g"  || typeNo == "V"|| typeNo == "G") {
            if (genreId == "80" || genreId == "81" || genreId == "95") {
                val fragment3 = fragmentList[vpPosition] as NewWrongFragmentTkt
                fragment3.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                    .visibility = View.GONE
                fragment3.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                    .visibility = View.VISIBLE
            } else {
                val fragment3 = fragmentList[vpPosition] as NewWrongFragmentJdt
                fragment3.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                    .visibility = View.GONE
                fragment3.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                    .visibility = View.VISIBLE
            }
        } else if (typeNo == "x" || typeNo == "m") {
            val fragment4 = fragmentList[vpPosition] as NewWrongFragmentPpt
            fragment4.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                .visibility = View.GONE
            fragment4.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                .visibility = View.VISIBLE
        } else if (typeNo == "P") {
            val fragment6 = fragmentList[vpPosition] as WrongFragmentYdpp
            fragment6.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                .visibility = View.GONE
            fragment6.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                .visibility = View.VISIBLE
        }  else if (typeNo == "U") {
            val fragment6U = fragmentList[vpPosition] as WrongCorrectMistakesFragment
            fragment6U.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesLight)
                .visibility = View.GONE
            fragment6U.rootView!!.findViewById<ShadowContainer>(R.id.ScWrongSmaeQuesDark)
                .visibility = View.VISIBLE
        }
    }

    /**
     * Fetches one question's detail and hands it to whichever OnDetailListener was registered
     * last. setDetailListener must run first, or the !! throws when the response arrives.
     * wrongState is reset to 0 so that every freshly loaded question starts with its answer
     * hidden. On failure a toast appears and the activity finishes after 500 ms.
     */
    fun getWrongQuesDetail(quesId: String, startIndex: Int) {
        mViewModel.getWrongQuesDetailW(quesId, startIndex)
            .doOnSubscribe {
            }
            .bindLifeCycle(this)
            .subscribe({
                //获取到详情
                it.data.quesFromTK.wrongState = 0
                detailListener!!.getWrongQuesDetailSuccess(it.data)
            }, {
                MyToast.showToast(it.message)
                Handler().postDelayed({ finish() }, 500)
            })
    }

    /**
     * Stops audio on the current page for the types whose fragments play it. Every other type does
     * nothing. The checks run in order, so typeNo "G" with genreId 80, 81 or 95 skips the Jdt
     * branch and reaches the Tkt branch. This matches the template loadPaperView built for those
     * values. typeNo "H" stops audio only when genreId is "78".
     */
    private fun toolPauseAudio() {
        if (typeNo == "x"){
            val fragment4=fragmentList[currentVpPosition] as NewWrongFragmentPpt
            fragment4.pauseAudio()
            fragment4.pauseChildAudio()
            fragment4.audioTrackerStop()
        }else if (typeNo == "E" || typeNo == "F") {
            val fragmentE = fragmentList[currentVpPosition] as NewWrongFragmentXzt
            fragmentE.pauseAudio()
            fragmentE.pauseChildAudio()
            fragmentE.audioTrackerStop()
        } else if ((typeNo == "G" && genreId != "80" && genreId != "81" && genreId != "95") || genreId == "94") {
            val fragment91 = fragmentList[currentVpPosition] as NewWrongFragmentJdt
             fragment91.pauseAudio()
             fragment91.pauseChildAudio()
            fragment91.audioTrackerStop()
        } else if (typeNo == "L"
            || typeNo == "S" || typeNo == "G" || genreId == "18") {
            val fragment3 = fragmentList[currentVpPosition] as NewWrongFragmentTkt
            fragment3.pauseAudio()
            fragment3.pauseChildAudio()
            fragment3.audioTrackerStop()
        } else if (typeNo == "f") {
            val fragment2 = fragmentList[currentVpPosition] as WrongFragmentZw
            fragment2.pauseAudio()
            fragment2.pauseChildAudio()
            fragment2.audioTrackerStop()
        } else if (typeNo == "H") {
            if (genreId == "78") {
                val fragmentH = fragmentList[currentVpPosition] as WrongFragmentFhxz
                fragmentH.pauseAudio()
                fragmentH.pauseChildAudio()
                fragmentH.audioTrackerStop()
            }
        }
    }

    /**
     * Sets the collection icon from the favourite flag of the detail passed in. It does not check
     * which page reported that detail.
     */
    private fun toolShowFav(wrongQuesDetail: WrongQuesDetail) {
        if (wrongQuesDetail.noteAndFav.isFavourite) {
            BtnCollection.setImageResource(R.mipmap.icon_collection_select)
        } else {
            BtnCollection.setImageResource(R.mipmap.icon_collection_unselect)
        }
    }

    /**
     * Sends a request only when the reason is "C". Both the result and any error are ignored.
     */
    private fun toolReviewedPartC(quesID: String) {
        if (reason == "C") {
            mViewModel.getPushToBigData(quesID)
                .doOnSubscribe {
                }
                .bindLifeCycle(this@AibkQuesWrongActivity)
                .subscribe({
                }, {
                })

        }
    }

    /**
     * Callback for getWrongQuesDetail. There is only one slot, so every successful fetch reports
     * to the most recently set listener.
     */
    interface OnDetailListener {
        fun getWrongQuesDetailSuccess(wrongQuesDetail: WrongQuesDetail)
        fun getWrongQuesDetailFaile()
    }

    private var detailListener: OnDetailListener? = null

    fun setDetailListener(detailListener: OnDetailListener?) {
        this.detailListener = detailListener
    }


    /**
     * Request 2 with result 200 and IsPass 1 greys out the same-question button on the current
     * page. Request 3 with result 101 stores the returned NoteID on the current detail, so the
     * next note tap passes it to the editor. A missing NoteID extra or a page without detail makes
     * the !! throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == 200) {
                // Stays 0 when no data Intent comes back, which skips the refresh.
                var isRefresh: Int? = 0
                if (data != null) {
                    isRefresh = data.getIntExtra("IsPass", 0)
                }
                if (isRefresh != null && isRefresh == 1) {
                    refreshBottomControl(currentVpPosition)
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == 101) {
                var noteId: String? = null
                if (data != null) {
                    noteId = data.getStringExtra("NoteID")
                }
                //更新当前题目的笔记ID
                getWhichWrongQuesDetail(currentVpPosition)!!.noteAndFav.noteID = noteId!!
            }
        }

    }

    /**
     * 显示导出试卷的 dialog
     */
    private fun showExportTestPaperDialog() {
        DialogHelpUtils.showExportZipDialog(this@AibkQuesWrongActivity, object : DialogHelpUtils.OnShowLoadingListener{
            override fun onShowLoading() {
                val wrongToSame = Environment.getExternalStorageDirectory().absolutePath + "/" + UserInfoBean.userID + "/wrongToSame"
                FileUtils.deleteLocalFile(File(wrongToSame))
                val exportTestPaperDialog = ExportLoadingDialog.Builder(this@AibkQuesWrongActivity)
                exportTestPaperDialog.setRequestDate(object : ExportLoadingDialog.GetDate {
                    override fun getDate() {
                        getExportTestPaperZipPath(exportTestPaperDialog)
                    }
                }).create()
                    .show()
            }

        })

    }

    /**
     * 从服务端获取导出题包的地址
     */
    internal fun getExportTestPaperZipPath(mExportDialog: ExportLoadingDialog.Builder) {

        val wrongQuesDetail = getWhichWrongQuesDetail(currentVpPosition)!!
        val quesId: String = wrongQuesDetail.quesFromTK.quesID
        var globalPapers = ""
        var knowledPoint = ""

        val allimportKlgWs: List<ImportKlgW> = wrongQuesDetail.quesFromTK.importKlgList
        for (i in allimportKlgWs.indices) {
            val importKlgW: ImportKlgW = allimportKlgWs[i]
            val uniqueCode: String = importKlgW.uniqueCode
            // The first code is taken as it is, and each later code is appended after a "|"
            // separator. This keeps a separator out of the front of the string.
            globalPapers = if (globalPapers.length == 0) {
                uniqueCode
            } else {
                "$globalPapers|$uniqueCode"
            }
        }

        //遍历 获取所有的  mainKlgList
        val allmainKlgWs: List<MainKlgW> = wrongQuesDetail.quesFromTK.mainKlgList
        for (i in allmainKlgWs.indices) {
            val mainKlgW: MainKlgW = allmainKlgWs[i]
            val uniqueCode2: String = mainKlgW.uniqueCode
            knowledPoint = if (knowledPoint.length == 0) {
                uniqueCode2
            } else {
                "$knowledPoint|$uniqueCode2"
            }

        }
        val typeNo2: String = wrongQuesDetail.quesFromTK.typeNo
        val genreId2 = wrongQuesDetail.quesFromTK.genreID
        val specialCodess: String = wrongQuesDetail.quesFromTK.specialFeatureCodes

        val childnum: Int = wrongQuesDetail.quesFromTK.quesChildNum
        mViewModel.exportQuesToPack(
            quesId,
            globalPapers,
            knowledPoint,
            typeNo2,
            genreId2,
            specialCodess,
            childnum
        )
            .doOnSubscribe {
            }
            .bindLifeCycle(this@AibkQuesWrongActivity)
            .subscribe({ exportQuesBean ->
                //发起请求进行下载
                if (exportQuesBean.code == 1) {
                    if ((exportQuesBean.data as String).isEmpty()) {
                        mExportDialog.dissmissDialog()
                        MyToast.showToast("导出失败")
                    } else {
                        // File checks and the download run on a new thread, because Android does
                        // not allow network I/O on the main thread.
                        Thread(object : Runnable {
                            override fun run() {
                                val wrongToSame = Environment.getExternalStorageDirectory().absolutePath + "/" + UserInfoBean.userID + "/wrongToSame"
                                val castomFilePath: String =
                                    Environment.getExternalStorageDirectory().absolutePath //获取根目录
                                // The file-name part is taken from the last "/" inclusive. For
                                // example, ".../p/x.zip" contributes "/x.zip".
                                shareFileLocalPath = castomFilePath + "/" + wrongToSame + "/" + (exportQuesBean.data as String).substring(
                                        (exportQuesBean.data as String).lastIndexOf("/")
                                    )
                                val shareFile = File(shareFileLocalPath)
                                //是否存在
                                if (shareFile.exists()) {
                                    mExportDialog.dissmissDialog()
                                    val shareIntent = Intent(Intent.ACTION_SEND)
                                    //由文件得到uri
                                    val shareFileUri: Uri = isSeven(shareFile, shareIntent)
                                    shareIntent.type = "*/*" //此处可发送多种文件
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareFileUri)
                                    startActivity(Intent.createChooser(shareIntent, "分享"))
                                } else {
                                    //进行下载并保存改文件
                                    downLoadFileFormUrl(
                                        mExportDialog,
                                        (exportQuesBean.data
                                                as String), wrongToSame
                                    )
                                }
                            }
                        }).start()
                    }
                } else {
                    MyToast.showToast(exportQuesBean.message)
                }
            }, {
                MyToast.showToast(it.message)
            })
    }

    /**
     * 处理权限申请结果
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            //授权成功后，执行原来的操作
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            } else {
                showExportTestPaperDialog()
            }
        }
    }

    /**
     * 动态获取录音权限
     */
    private fun checkRecordPermission() {
        val permission_record = Manifest.permission.RECORD_AUDIO
        val checkSelfPermission = ActivityCompat.checkSelfPermission(
            this,
            permission_record
        )
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(permission_record), 200
            )
        }
    }

    /**
     * 动态获取写存储权限，已授权则直接导出
     */
    private fun checkPermission() {
        val permission_readAndwrite =
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        val checkSelfPermission = ActivityCompat.checkSelfPermission(
            this,
            permission_readAndwrite
        )
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(permission_readAndwrite), 100
            )
        } else {
            showExportTestPaperDialog()
        }
    }

    /**
     * 下载Audio压缩文件
     */
    private fun downLoadFileFormUrl(
        mExportDialog: ExportLoadingDialog.Builder,
        urlLoadPath: String,
        savaDirPath: String
    ): Boolean {
        var fis: InputStream? = null //输入流的定义
        var fos: FileOutputStream? = null //输出流
        var conn: HttpURLConnection? = null
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            Log.i("下载Audio压缩文件", " 未安装 SD 卡")
            return false
        }
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val file =
            File(externalStorageDirectory.absolutePath + File.separator + savaDirPath)
        Log.i(
            "下载Audio压缩文件",
            "文件保存的真正目录： $file"
        )
        if (!file.exists()) {
            Log.i("下载Audio压缩文件", "创建 存储文件夹")
            file.mkdirs()
        }
        // The + 1 drops the slash. For example, ".../p/x.zip" gives "x.zip".
        val fileName =
            urlLoadPath.substring(urlLoadPath.lastIndexOf("/") + 1) //获取压缩文件名字
        //创建新的文件
        val newFile = File(file, fileName)
        Log.i("下载Audio压缩文件", "file: $newFile")
        if (!newFile.exists()) {
            try {
                Log.i("下载Audio压缩文件", "创建文件")
                newFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        try {
            val u = URL(urlLoadPath)
            conn = u.openConnection() as HttpURLConnection


            conn.connect()
            val len = conn.contentLength
            val code = conn.responseCode
            // A status other than 200 only dismisses the dialog; the code carries on. For error
            // statuses, HttpURLConnection's getInputStream throws IOException, which leads into
            // the catch below.
            if (code != HttpURLConnection.HTTP_OK) {
                mExportDialog.dissmissDialog()
            }
            Log.i("下载Audio压缩文件", "文件大小： $len")
            fis = conn.inputStream
            fos = FileOutputStream(newFile)

            //创建缓冲区
            val buf = ByteArray(1024)
            var ch = -1
            // also assigns the read count to ch before the comparison, and the loop ends when read
            // returns -1. Only ch bytes are written each time because the last read may fill only
            // part of the buffer. For example, 2500 bytes arrive as 1024, 1024 and 452.
            while (fis.read(buf).also { ch = it } != -1) {
                fos.write(buf, 0, ch)
            }
            Log.i("下载Audio压缩文件", "文件下载 成功")
            mExportDialog.dissmissDialog()
            //下载成功后自动打开 分享按钮 ，进行分享
            val shareIntent = Intent(Intent.ACTION_SEND)
            val shareFile = File(shareFileLocalPath)
            // The Uri comes from shareFileLocalPath, which the caller set before starting this
            // download, not from newFile.
            val shareFileUri: Uri = isSeven(shareFile, shareIntent)
            shareIntent.type = "*/*" //此处可发送多种文件
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareFileUri)
            startActivity(Intent.createChooser(shareIntent, "分享"))
            return true
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            try {
                fis?.close() //关闭输入流
                fos?.close() //关闭输出流
                conn?.disconnect() //断开连接
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                fis?.close() //关闭输入流
                fos?.close() //关闭输出流
                conn?.disconnect() //断开连接
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
            newFile.delete()
            mExportDialog.dissmissDialog()
            runOnUiThread { MyToast.showToast("导出失败") }
            return false
        } finally {
            try {
                fis?.close() //关闭输入流
                fos?.close() //关闭输出流
                conn?.disconnect() //断开连接
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }
    }


    /**
     * 兼容7.0分享文件的 uri
     *
     * @param file        要分享的文件
     * @param shareIntent shareIntent
     * @return 文件的 uri
     */
    private fun isSeven(file: File, shareIntent: Intent): Uri {
        val fileUri: Uri

        fileUri = if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }

        //7.0以上需要添加临时读取权限
        if (Build.VERSION.SDK_INT >= 24) { //Build.VERSION_CODES.N
            // Without this read grant, the app receiving the content Uri could not open the file.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return fileUri
    }

    /**
     * While the write-input panel is visible, Back slides it out and keeps the screen open. Only a
     * second Back leaves.
     */
    override fun onBackPressed() {
        //收起输入框
        if (LlWrongWriteInputView.visibility == View.VISIBLE) {
            WriteInputViewHelp.viewBottomOut(
                this@AibkQuesWrongActivity, LlWrongSubQuesView,
                LlWrongWriteInputView
            )
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * 按错因分布打开错题详情
         */
        fun launch(
            activity: Activity,
            position: Int,
            reasonDistribut: ReasonDistribut,
            from: Int
        ) {
            val intent = Intent(activity, AibkQuesWrongActivity::class.java)
            intent.putExtra("Position", position)
            val bundle =
                Bundle()
            bundle.putParcelable("ReasonDistribut", reasonDistribut)
            intent.putExtras(bundle)
            intent.putExtra("From", from)
            activity.startActivity(intent)
        }

        /**
         * 按错题列表打开错题详情
         */
        fun launchA(
            activity: Activity,
            position: Int,
            newWrongQuesBean: ArrayList<NewWrongQuesBean>,
            from: Int
        ) {
            val intent = Intent(activity, AibkQuesWrongActivity::class.java)
            intent.putExtra("Position", position)
            val bundle =
                Bundle()
            bundle.putParcelableArrayList("NewWrongQuesBean", newWrongQuesBean)
            intent.putExtras(bundle)
            intent.putExtra("From", from)
            activity.startActivity(intent)
        }
    }


}
