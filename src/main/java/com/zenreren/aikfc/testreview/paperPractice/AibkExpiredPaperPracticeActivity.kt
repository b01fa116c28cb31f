/*
 * Shows a practice paper as one swipeable page per question, fetching it from MarkViewModel with
 * the set, paper and layer that launch passes in. On success, initpaperInfor first copies any
 * saved answers into the question details in place. loadPaperView then builds a page fragment for
 * each question, passing each the same PaperPracticeInfor object, so pages see the merged answers.
 * onPageSelected and showQuesTitleInfor keep parentVpIndex and typeListPosition in step with the
 * pager, and the answer sheet and toolPauseAudio read both. Two players serve the paper's total
 * audio: mnt_player when layer is 8, and ll_player with an AudioPlayer otherwise; each is shown
 * only on pages whose group has levelType 0.
 */
package com.zenreren.aikfc.testreview.paperPractice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zenreren.aikfc.base.aboutAudioPlayer.AudioPlayer
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.base.KBaseFragmentPagerAdapter
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.base.utils.TimeUtils
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.operationHelp
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeDXT.PracticeFragmentDxt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeFHXZ.PracticeFragmentFhxz
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeGCT.PracticeCorrectMistakesFragment
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeJDT.NewPracticeFragmentJdt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticePPT.NewPracticeFragmentPpt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeTKT.NewPracticeFragmentTkt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeWXXZ.PracticeFragmentWxxz
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeXZT.NewPracticeFragmentXzt
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeYDPP.PracticeFragmentYdpp
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZHT.PracticeFragmentZht
import com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZW.PracticeFragmentZw

import kotlinx.android.synthetic.main.aibk_activity_paper_practice.*

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 试卷练习界面（已过期）
 */
class AibkExpiredPaperPracticeActivity : KBaseActivity(), View.OnClickListener {
    /**
     * Supplies the paper request in initData and is also handed to operationHelp in initView.
     */
    private val mViewModel: MarkViewModel by viewModel()
    private var isFullOneLine = false               //判断大题的所有小题是否在同一行显示
    /**
     * Set once the request succeeds. Every page fragment gets this same object, and initpaperInfor
     * edits it in place. Most methods dereference it with !!, so they rely on the load having
     * finished first.
     */
    var paperPracticeInfor: PaperPracticeInfor? = null  //考卷信息

    /**
     * Index into paperPracticeInfor.typeList for the page on screen, set by showQuesTitleInfor.
     * toolPauseAudio uses it to pick the page fragment class, and the answer sheet opens at it.
     */
    private var typeListPosition = 0                //大题的位置

    private var paperName = ""                      //试卷名称
    private var setName = ""
    private var paperId = ""                        //试卷ID
    private var setId = ""                          //SetID
    /**
     * Stays -1 when the Layer extra is missing. A value of 8 routes the total audio to mnt_player
     * and any other value to ll_player. It is also passed to several page classes when they are
     * constructed.
     */
    private var layer = -1

    /**
     * Current page of VpPractice. Because loadPaperView adds one page per question in typeList
     * order, it is also the flattened question index.
     */
    private var parentVpIndex = 0                   //双重VP（父Vp）当前小题位置

    /**
     * Filled by loadPaperView with one fragment per quesList entry in each typeList group, each
     * tagged with argument position set to that group's index. Example: groups of 3 and 2
     * questions give pages 0 to 2 tagged 0 and pages 3 to 4 tagged 1.
     */
    var fragmentList = mutableListOf<Fragment>()    //双重VP（子fragment）当前大题fragment集合

    /**
     * Copy of the header text taken when the header is tapped, handed to the full-text dialog.
     */
    private var quesScoreInfor = ""

    /**
     * Built anew on each tap of IvPlayOrPause and null until then, so the ?. calls elsewhere do
     * nothing before the first tap.
     */
    private var audioPlayer: AudioPlayer? = null
    /**
     * True when totalAudio has a non-empty path. Pages read it only when loadPaperView constructs
     * them, so it must be set before that call.
     */
    private var isTotalAudio: Boolean = false

    companion object {
        /**
         * Starts this screen. The extra keys written here are the ones initData reads back, so
         * both sides must change together.
         */
        fun launch(
            activity: Activity,
            setId: String,
            paperId: String,
            paperName: String,
            setName: String,
            layer: Int
        ) {
            val intent = Intent(activity, AibkExpiredPaperPracticeActivity::class.java).apply {
                putExtra("SetID", setId)
                putExtra("PaperID", paperId)
                putExtra("PaperName", paperName)
                putExtra("SetName", setName)
                putExtra("Layer", layer)
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages take their data through their constructors and are built anew from the data
        // each create loads, so the framework gets no saved pages to restore.
        super.onCreate(null)
    }

    override fun setLayout(): Int = R.layout.aibk_activity_paper_practice

    override fun initView() {
        operationHelp.saveOperation(this, mViewModel, 0)
        BtnBack.setOnClickListener(this)
        BtnAnswerSheet.setOnClickListener(this)
        // The header is clickable so that text cut off by the view's width can be opened in full.
        TvQuesInfor.setOnClickListener(this)

        IvPlayOrPause.setOnClickListener(this)
    }

    override fun initData() {
        // Keys match those written by launch; layer falls back to -1 when its extra is absent.
        paperName = intent.getStringExtra("PaperName")
        setName = intent.getStringExtra("SetName")
        paperId = intent.getStringExtra("PaperID")
        setId = intent.getStringExtra("SetID")
        layer = intent.getIntExtra("Layer", -1)

        // The title shows the paper name followed by the set name in parentheses.
        TvPaperName.text = "$paperName($setName)"

        // doOnSubscribe shows the loading view as soon as the request is subscribed; only the
        // success branch hides it again.
        val single = mViewModel.getPaperPracticeInfor(setId, paperId, layer)
            .doOnSubscribe { this@AibkExpiredPaperPracticeActivity.RlGifLoading.visibility = View.VISIBLE }
        single.bindLifeCycle(this)
            .subscribe(
                { data ->
                    data.data.let { paperPracticeInfor ->
                        this.paperPracticeInfor = paperPracticeInfor
                        // Runs before the totalAudio check and before loadPaperView, so saved
                        // answers are merged into the details before any page fragment is built
                        // from them.
                        this.initpaperInfor(paperPracticeInfor!!)
                        // 是否设置整体音频
                        if (this.paperPracticeInfor!!.totalAudio != null && !this.paperPracticeInfor!!.totalAudio!!.path.isNullOrEmpty()) {
                            // Must be set before loadPaperView, which passes the flag to the pages
                            // at construction.
                            isTotalAudio = true
                        }

                        loadPaperView(paperPracticeInfor)
                    }
                    // Hidden only on success; on failure a toast shows and the screen closes half
                    // a second later instead.
                    this@AibkExpiredPaperPracticeActivity.RlGifLoading.visibility = View.GONE
                },
                { t ->
                    MyToast.showToast(t.message)
                    //突发意外时关闭页面
                    Handler().postDelayed({ finish() }, 500)
                })
    }

    /**
     * Handles the four views registered in initView; any other id falls through with no effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> {
                finish()
            }

            R.id.BtnAnswerSheet -> {
                showAnswerSheetDialog()
            }

            R.id.TvQuesInfor -> {
                // The text is stored first so the dialog shows exactly what the header held when
                // it was tapped.
                quesScoreInfor = TvQuesInfor.text.toString()
                val paint = TvQuesInfor.paint
                paint.textSize = TvQuesInfor.textSize
                // Opens the full-text dialog only when the text is wider than the view minus 20dp.
                // Example: a 1000px view at 3px per dp gives a 940px limit. Text measuring 960px
                // opens the dialog; text measuring 900px does nothing.
                if (paint.measureText(quesScoreInfor).toInt() > TvQuesInfor.width - DensityUtils.dp2px(this, 20f)) {
                    DialogHelpUtils.showQuesScoreInofrDialog(this, quesScoreInfor)
                }
            }

            R.id.IvPlayOrPause -> {
                // Returns early while the paper has no totalAudio. paperPracticeInfor itself must
                // already be loaded, or the !! throws.
                if (paperPracticeInfor!!.totalAudio == null) {
                    return
                }
                val totalAudio = paperPracticeInfor!!.totalAudio!!
                val path = totalAudio.path
                // Each tap builds a new AudioPlayer on the total audio path, bound to the seek bar
                // and the two time views, and it replaces the stored reference. The trailing
                // lambda is empty.
                audioPlayer = AudioPlayer(
                    this, IvPlayOrPause,
                    SeekBarProgress,
                    TvAudioCurrentTime, TvAudioTotalTime,
                    path
                ) {
                }
            }
        }
    }

    /**
     * 获取答题卡对话框
     */
    private fun showAnswerSheetDialog() {
        // Pauses the total player and the current page's own audio before the dialog covers the
        // pager.
        toolPauseAudio()
        // The dialog opens at the current group via typeListPosition.
        val dialog =
            AibkPracticeAnswerSheetDialog(this, this, paperPracticeInfor!!, typeListPosition)
        dialog.show()
        //初始化监听
        dialog.setClickDialogListener(object :
            AibkPracticeAnswerSheetDialog.OnClickDialogListener {
            // Submitting from this dialog has no effect on this screen.
            override fun onSubmitClick() {
            }

            override fun onDismissClick() {
                dialog.dismiss()
            }

            // Jumps in two steps: switch the outer pager to the page that holds this sortIndex,
            // then ask that page's fragment to move to the sortIndex inside it.
            override fun onSortIndexClick(sortIndex: String) {
                dialog.dismiss()
                //跳转（先切换大题VP，再切换对应大题的fragment小题）
                val parentVpIndex =
                    PracticeInforIndexHelp.SortIndex_return_ParentVpPosition(paperPracticeInfor!!, sortIndex)                //获取对应小题，所处的大题VP位置
                // When the page actually changes, this fires onPageSelected, which refreshes the
                // header, the audio views and the parentVpIndex field.
                VpPractice.setCurrentItem(parentVpIndex, true)
                // indexA is the typeList group of the target sortIndex; its typeNo and genreID
                // choose the fragment class below, not the current page's group.
                val indexA =
                    PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor!!, sortIndex)
                val typeNo = paperPracticeInfor!!.typeList[indexA].typeNo                                                   //大题typeNo类型
                val genreID = paperPracticeInfor!!.typeList[indexA].genreID                                                 //大题genreID类型
                // Each branch casts the page to one class, so it must pick the class loadPaperView
                // built for that page or the cast throws. The first matching branch wins. Types
                // with no branch here, such as A, P, U and f, get only the pager switch.
                when {
                    (typeNo == "k" || genreID == 85) -> {
                        // Uses the local parentVpIndex computed for this sortIndex, which shadows
                        // the field of the same name.
                        val item = fragmentList[parentVpIndex] as PracticeFragmentZht
                        item.fragmentJumpToSortIndex(sortIndex)             //负责fragment跳转小题
                    }
                    (typeNo == "x" || typeNo == "m") -> {
                        val item = fragmentList[parentVpIndex] as NewPracticeFragmentPpt
                        item.fragmentJumpToSortIndex(sortIndex)
                    }
                    (typeNo == "E" || typeNo == "F" || typeNo == "D") -> {
                        val item = fragmentList[parentVpIndex] as NewPracticeFragmentXzt
                        item.fragmentJumpToSortIndex(sortIndex)
                    }
                    (typeNo == "b" || typeNo == "d" || typeNo == "X" || typeNo == "g" || typeNo == "V" || typeNo == "G") -> {    //简答
                        val item = fragmentList[parentVpIndex] as NewPracticeFragmentJdt
                        item.fragmentJumpToSortIndex(sortIndex)
                    }
                    (typeNo == "H" && genreID == 78) -> {
                        val item = fragmentList[parentVpIndex] as PracticeFragmentFhxz
                        item.fragmentJumpToSortIndex(sortIndex)
                    }
                    typeNo == "C" -> {
                        val item = fragmentList[parentVpIndex] as PracticeFragmentWxxz
                        item.fragmentJumpToSortIndex(sortIndex)
                    }
                    (typeNo == "Q" || typeNo == "N" || typeNo == "S") -> {
                        val item = fragmentList[parentVpIndex] as NewPracticeFragmentTkt
                        item.fragmentJumpToSortIndex(sortIndex)
                    }
                }
            }
        })
    }

    /**
     * 负责加载视图
     */
    private fun loadPaperView(paperPracticeInfor: PaperPracticeInfor) {
        // Pauses any mnt_player playback before the pages are rebuilt; playback starts again below
        // only for layer 8 with a total audio path.
        mnt_player.pauseMusic()
        LlToolsView.visibility = View.VISIBLE
        TvQuesInfor.visibility = View.VISIBLE
        // secToTime turns the paper's stored duration into a time string, convertStrTimeToLong
        // turns it back into a long, and that long becomes the chronometer base.
        ChronometerTime.base = TimeUtils.convertStrTimeToLong(TimeUtils.secToTime(paperPracticeInfor.duration))//加载用时
        val sizeA = paperPracticeInfor.typeList.size
        if (sizeA > 0) {
            for (indexA in 0 until sizeA) {
                val sizeB = paperPracticeInfor.typeList[indexA].quesList.size
                if (sizeB > 0) {
                    for (b in 0 until sizeB) {
                    }
                }
            }
        }

        // Cleared so page indices restart at 0 and line up with flattened question indices.
        fragmentList.clear()
        if (sizeA > 0) {
            // Pages follow typeList order and, within each group, quesList order. That order is
            // what lets a page index be read as a flattened question index.
            for (indexA in 0 until sizeA) {
                val typeNo = paperPracticeInfor.typeList[indexA].typeNo                         //大题typeNo类型
                val genreID = paperPracticeInfor.typeList[indexA].genreID                       //大题genreID类型
                val sizeB = paperPracticeInfor.typeList[indexA].quesList.size
                if (sizeB > 0) {
                    for (b in 0 until sizeB) {
                        // The first matching branch wins, so a group with typeNo A, C, E, F or D
                        // builds that class even when genreID is 85. A question whose type matches
                        // no branch adds no page, and later page indices then no longer equal
                        // flattened question indices.
                        when {
                            // Each page gets the whole paper plus its group index and question
                            // index. The position argument repeats the group index so showMntAudio
                            // and showTotalAudio can read it back from the fragment.
                            typeNo == "A" -> fragmentList.add(
                                PracticeFragmentDxt(this, paperPracticeInfor, indexA, b).apply {
                                    arguments = Bundle().apply {
                                        putInt("position", indexA)
                                    }
                                })

                            // The Xzt, Ppt, Jdt and Tkt pages below also take isTotalAudio and
                            // layer, both fixed at construction.
                            typeNo == "C" -> fragmentList.add((PracticeFragmentWxxz(this, paperPracticeInfor, indexA, b).apply {
                                    arguments = Bundle().apply {
                                        putInt("position", indexA)
                                    }
                                }))

                            (typeNo == "E" || typeNo == "F" || typeNo == "D") -> fragmentList.add(
                                NewPracticeFragmentXzt(
                                    this,
                                    paperPracticeInfor,
                                    indexA,
                                    b,
                                    isTotalAudio = isTotalAudio,
                                    layer = layer
                                ).apply { arguments = Bundle().apply { putInt("position", indexA) } })

                            (typeNo == "k" || genreID == 85) -> fragmentList.add(
                                PracticeFragmentZht(this, paperPracticeInfor, indexA, b).apply {
                                    arguments = Bundle().apply {
                                        putInt("position", indexA)
                                    }
                                })

                            (typeNo == "x" || typeNo == "m") -> fragmentList.add(
                                NewPracticeFragmentPpt(
                                    this,
                                    paperPracticeInfor,
                                    indexA,
                                    b,
                                    isTotalAudio = isTotalAudio,
                                    layer = layer
                                ).apply { arguments = Bundle().apply { putInt("position", indexA) } })

                            (typeNo == "b" || typeNo == "d" || typeNo == "X" || typeNo == "g" || typeNo == "V" || typeNo == "G") -> fragmentList.add(
                                NewPracticeFragmentJdt(
                                    this,
                                    paperPracticeInfor,
                                    indexA,
                                    b,
                                    isTotalAudio = isTotalAudio,
                                    layer = layer
                                ).apply { arguments = Bundle().apply { putInt("position", indexA) } })

                            (typeNo == "H" && genreID == 78) -> fragmentList.add(
                                PracticeFragmentFhxz(this, paperPracticeInfor, indexA, b).apply {
                                    arguments = Bundle().apply {
                                        putInt("position", indexA)
                                    }
                                })

                            (typeNo == "Q" || typeNo == "N" || typeNo == "S") -> fragmentList.add(
                                NewPracticeFragmentTkt(
                                    this,
                                    paperPracticeInfor,
                                    indexA,
                                    b,
                                    isTotalAudio = isTotalAudio,
                                    layer = layer
                                ).apply { arguments = Bundle().apply { putInt("position", indexA) } })

                            typeNo == "P" -> fragmentList.add((PracticeFragmentYdpp(
                                this,
                                paperPracticeInfor,
                                indexA,
                                b
                            ).apply {
                                arguments = Bundle().apply {
                                    putInt("position", indexA)
                                }
                            }))

                            // Only this page class also receives paperId.
                            typeNo == "U" -> fragmentList.add(
                                PracticeCorrectMistakesFragment(
                                    this,
                                    paperPracticeInfor,
                                    indexA,
                                    b,
                                    paperId
                                ).apply { arguments = Bundle().apply { putInt("position", indexA) } })

                            typeNo == "f" -> fragmentList.add(
                                PracticeFragmentZw(this, paperPracticeInfor, indexA, b).apply {
                                    arguments = Bundle().apply {
                                        putInt("position", indexA)
                                    }
                                })
                        }
                    }
                }
            }
        }

        // Set only after fragmentList is complete, so the pager shows every page in list order.
        val adapter = KBaseFragmentPagerAdapter(supportFragmentManager, fragmentList)
        VpPractice.adapter = adapter

        // A missing totalAudio or an empty path skips mnt_player here. Layer 8 plays
        // the total audio in mnt_player; other layers use ll_player through IvPlayOrPause.
        if (!paperPracticeInfor.totalAudio?.path.isNullOrEmpty() && layer == 8) {
            mnt_player.visibility = View.VISIBLE
            // Both !! are covered by the isNullOrEmpty check on the same path just above.
            mnt_player.setMediaPath(paperPracticeInfor.totalAudio!!.path!!)
            mnt_player.prepareAsyncAndPlay()
        }

        // 加载完成后操作
        showTotalAudio(0)
        // Sets both players for page 0. When currentIndex below is also 0, the pager reports no
        // selection, so these calls are what cover the first page.
        showMntAudio(0)

        //双重VP切屏监听
        VpPractice.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Order matters here. showQuesTitleInfor updates typeListPosition before
            // toolPauseAudio reads it, so the pause targets the newly selected page's group and
            // fragment.
            override fun onPageSelected(currentIndex: Int) {
                // Kept in the field for toolPauseAudio, which indexes fragmentList with it.
                parentVpIndex = currentIndex
                showQuesTitleInfor(paperPracticeInfor, currentIndex)
                showTotalAudio(currentIndex)
                showMntAudio(currentIndex)
                toolPauseAudio()
            }
        })

        // Restores the page stored in the paper. The listener registered above runs only when this
        // differs from the page already shown.
        parentVpIndex = paperPracticeInfor.currentIndex
        VpPractice.setCurrentItem(parentVpIndex, true)
        // Called directly because no selection is reported when currentIndex is the page already
        // shown.
        showQuesTitleInfor(paperPracticeInfor, parentVpIndex) //初始化界面时显示TvQuesInfor
    }

    /**
     * 小题语音
     */
    private fun showMntAudio(currentIndex: Int) {
        // With totalAudio present, mnt_player is kept only for layer 8 and a non-empty path;
        // otherwise it is hidden and the method returns. Without totalAudio that check is skipped.
        // It then stays visible only if the page's group has levelType 0. Example: layer 8 with a
        // path and levelType 1 ends hidden.
        if (paperPracticeInfor!!.totalAudio != null) {
            if (!paperPracticeInfor!!.totalAudio!!.path.isNullOrEmpty() && layer == 8) {
                mnt_player.visibility = View.VISIBLE
            } else {
                mnt_player.visibility = View.GONE
                return
            }
        }
        // Reads the group index that loadPaperView stored on the page and checks that group's
        // levelType.
        fragmentList[currentIndex].arguments?.getInt("position")?.let {
            if (paperPracticeInfor!!.typeList[it].levelType == 0) {
                mnt_player.visibility = View.VISIBLE
            } else {
                mnt_player.visibility = View.GONE
            }
        }
    }

    /**
     * 整体音频
     */
    private fun showTotalAudio(currentIndex: Int) {
        // Mirrors showMntAudio for ll_player but requires a layer other than 8. Every path that
        // hides ll_player also pauses the AudioPlayer, and a levelType 0 group starts an existing
        // one. Example: layer 3 with a path and levelType 0 shows the player and calls start.
        if (paperPracticeInfor!!.totalAudio != null) {
            if (!paperPracticeInfor!!.totalAudio!!.path.isNullOrEmpty() && layer != 8) {
                ll_player.visibility = View.VISIBLE
            } else {
                ll_player.visibility = View.GONE
                audioPlayer?.pauseAudio()
                return
            }
        }
        fragmentList[currentIndex].arguments?.getInt("position")?.let {
            if (paperPracticeInfor!!.typeList[it].levelType == 0) {
                ll_player.visibility = View.VISIBLE
                audioPlayer?.start()
            } else {
                ll_player.visibility = View.GONE
                audioPlayer?.pauseAudio()
            }
        }
    }

    /**
     * 显示当前小题tvQuesInfor
     */
    private fun showQuesTitleInfor(currentPaperPracticeInfor: PaperPracticeInfor, quesPosition: Int) {
        //计算小题总数
        var quesSizeA = 0
        // First counts every question across all groups, giving the number of pages that have a
        // header.
        val sizeA = currentPaperPracticeInfor.typeList.size
        if (sizeA > 0) {
            for (indexA in 0 until sizeA) {
                val sizeB = currentPaperPracticeInfor.typeList[indexA].quesList.size
                if (sizeB > 0) {
                    for (b in 0 until sizeB) {
                        quesSizeA++
                    }
                }
            }
        }
        // quesPosition is a page index, compared against the total question count.
        if (quesPosition < quesSizeA) {
            LlToolsView.visibility = View.VISIBLE
            TvQuesInfor.visibility = View.VISIBLE

            // The helper maps the page index to its typeList group. The result is kept in the
            // field for toolPauseAudio and the answer sheet.
            typeListPosition = PracticeInforIndexHelp.ParentVpIndex_return_TypeListPosition(currentPaperPracticeInfor, quesPosition) //获得大题列表Position
            // numberToChinese converts typeIndex for display in the header.
            val typeIndex = currentPaperPracticeInfor.typeList[typeListPosition].typeIndex            //typeIndex
            val typeIndexChinese = ZenrerenMethod.numberToChinese(typeIndex)                            //typeIndex中文
            // genreName is used unless it is empty, in which case typeName is used.
            val typeName =
                if (currentPaperPracticeInfor.typeList[typeListPosition].genreName.isEmpty()) currentPaperPracticeInfor.typeList[typeListPosition].typeName else currentPaperPracticeInfor.typeList[typeListPosition].genreName//大题分类名称
            // quesListSize counts questions, while sumQues below counts sortIndex entries, which
            // is larger when a question holds several sub-items.
            val quesListSize = currentPaperPracticeInfor.typeList[typeListPosition].quesList.size          //quesList的小题数
            //总题数,总分
            var sumQues = 0
            var sumScore = 0.0
            // This sizeA shadows the outer one and holds only the current group's question count.
            val sizeA = currentPaperPracticeInfor.typeList[typeListPosition].quesList.size
            if (sizeA > 0) {
                for (indexA in 0 until sizeA) {
                    // sumQues adds each question's sortIndex count and sumScore adds their scores.
                    // Example: two questions whose sortIndex scores are 2, then 2 and 2, give
                    // sumQues 3 and sumScore 6.0.
                    val sizeB = currentPaperPracticeInfor.typeList[typeListPosition].quesList[indexA].sortIndexList.size    //SortIndexList的小题数
                    sumQues += sizeB

                    if (sizeB > 0) {
                        for (b in 0 until sizeB) {
                            sumScore += currentPaperPracticeInfor.typeList[typeListPosition].quesList[indexA].sortIndexList[b].score
                        }
                    }
                }
            }

            // The helper takes the group's total score and sortIndex count; every sortIndex score
            // is then compared with its result.
            val correctRateInt = ZenrerenMethod.getCorrectRateInt(sumScore, sumQues)//大题均分
            //判断各小题分值是否都等于均分
            var isFullOneLine = true
            if (sizeA > 0) {
                for (indexA in 0 until sizeA) {
                    val sizeB = currentPaperPracticeInfor.typeList[typeListPosition].quesList[indexA].sortIndexList.size    //SortIndexList的小题数
                    if (sizeB > 0) {
                        for (b in 0 until sizeB) {
                            val score =
                                currentPaperPracticeInfor.typeList[typeListPosition].quesList[indexA].sortIndexList[b].score  //得分
                            if (correctRateInt != score) {
                                isFullOneLine = false
                                break
                            }
                        }
                    }
                    if (!isFullOneLine) {
                        break
                    }
                }
            }

            // Matching scores give the short header; otherwise every sortIndex is listed with its
            // own score. The field is set to the opposite of the local flag.
            if (isFullOneLine) {
                this.isFullOneLine = false
                val correctRateInt2 = ZenrerenMethod.killlingDouble(correctRateInt)//大题均分2
                // Example: 3 questions with one sortIndex each give quesListSize 3 and sumQues 3,
                // so the variant without a sub-item count is used. 3 questions holding 5 entries
                // use the other variant.
                if (quesListSize == sumQues) { //每个题目只含一个小题
                    TvQuesInfor.text = Html.fromHtml(resources.getString(R.string.aibk_practice_ques_infor_short_x, typeIndexChinese, typeName, quesListSize, correctRateInt2))
                } else {
                    TvQuesInfor.text = Html.fromHtml(resources.getString(R.string.aibk_practice_ques_infor_short, typeIndexChinese, typeName, quesListSize, sumQues, correctRateInt2))
                }
            } else {
                this.isFullOneLine = true
                var quesScore = ""
                val size7A = currentPaperPracticeInfor.typeList[typeListPosition].quesList.size
                if (size7A > 0) {
                    for (a in 0 until size7A) {
                        val size7B = currentPaperPracticeInfor.typeList[typeListPosition].quesList[a].sortIndexList.size    //SortIndexList的小题数
                        if (size7B > 0) {
                            for (b in 0 until size7B) {
                                // Each entry fills aibk_single_ques_infor with the sortIndex and
                                // its formatted score.
                                val sortIndex = currentPaperPracticeInfor.typeList[typeListPosition].quesList[a].sortIndexList[b].sortIndex//sortIndex
                                val score = currentPaperPracticeInfor.typeList[typeListPosition].quesList[a].sortIndexList[b].score//得分
                                val correctRateInt2 = ZenrerenMethod.killlingDouble(score)  //小题分值
                                val quesInforStr = resources.getString(R.string.aibk_single_ques_infor,
                                    sortIndex, correctRateInt2)
                                // Entries are joined with commas; the first entry starts the
                                // string, so there is no leading comma.
                                quesScore = if (quesScore.isEmpty()) quesInforStr else "$quesScore,$quesInforStr"
                            }
                        }
                    }
                }
                // The long header carries the group's question count, its sortIndex count and the
                // joined score list.
                TvQuesInfor.text = Html.fromHtml(resources.getString(R.string.aibk_practice_ques_infor_long, typeIndexChinese, typeName, size7A, sumQues, quesScore))
            }
        } else {
            // Pages beyond the question count hide both the tools row and the header.
            LlToolsView.visibility = View.GONE
            TvQuesInfor.visibility = View.GONE
        }
    }

    /**
     * Pauses the AudioPlayer, then the current page's own audio, choosing the fragment class from
     * the group at typeListPosition. Before the paper loads, only the AudioPlayer pause runs.
     */
    private fun toolPauseAudio() {
        audioPlayer?.pauseAudio()
        if (paperPracticeInfor != null) {
            val typeNo = paperPracticeInfor!!.typeList[typeListPosition].typeNo                         //大题typeNo类型
            val genreID = paperPracticeInfor!!.typeList[typeListPosition].genreID
            // Only types x, E, F, G and S, f, and H with genreID 78 have page audio paused. Other
            // types stop at the AudioPlayer pause, including m and D, which share a page class
            // with x and E.
            if (typeNo == "x") {
                // The cast depends on parentVpIndex and typeListPosition describing the same page.
                val item = fragmentList[parentVpIndex] as NewPracticeFragmentPpt
                item.pauseAudio()
                item.pauseChildAudio()
                item.audioTrackerStop()
            } else if (typeNo == "E" || typeNo == "F") {
                val item = fragmentList[parentVpIndex] as NewPracticeFragmentXzt
                item.pauseAudio()
                item.pauseChildAudio()
                item.audioTrackerStop()
            } else if (typeNo == "G") {
                val item = fragmentList[parentVpIndex] as NewPracticeFragmentJdt
                item.pauseAudio()
                item.pauseChildAudio()
                item.audioTrackerStop()
            } else if (typeNo == "S") {
                val item = fragmentList[parentVpIndex] as NewPracticeFragmentTkt
                item.pauseAudio()
                item.pauseChildAudio()
                item.audioTrackerStop()
            } else if (typeNo == "f") {
                val item = fragmentList[parentVpIndex] as PracticeFragmentZw
                item.pauseAudio()
                item.pauseChildAudio()
                item.audioTrackerStop()
            } else if (typeNo == "H" && genreID == 78) {
                // This page class gets no pauseChildAudio call.
                val item = fragmentList[parentVpIndex] as PracticeFragmentFhxz
                item.pauseAudio()
                item.audioTrackerStop()
            }
        }
    }

    /**
     * 初始化作答信息
     * writtingAnswerType(0无答案 1文字写作 2语音写作 3图片写作)
     */
    private fun initpaperInfor(paperPracticeInfor: PaperPracticeInfor) {
        // Walks every group, question, child and item, writing into the question details in place.
        // A group with no saved answers is reset; otherwise its saved answers are copied over by
        // matching indices.
        val sizeA = paperPracticeInfor.typeList.size
        if (sizeA > 0) {
            for (indexA in 0 until sizeA) {
                // With no saved answers, durations become 0, every item's answer fields are
                // emptied with its mode set to 1, and every ask entry's answer is cleared.
                if (paperPracticeInfor.typeList[indexA].quesAnswerList.isEmpty()) {
                    val quesListSize = paperPracticeInfor.typeList[indexA].quesList.size
                    if (quesListSize > 0) {
                        // The loop is bounded by quesList size but indexes quesDetailList, so
                        // quesDetailList needs at least as many entries.
                        for (b in 0 until quesListSize) {
                            paperPracticeInfor.typeList[indexA].quesDetailList[b].duration = 0
                            val size7B = paperPracticeInfor.typeList[indexA].quesDetailList[b].childList.size
                            if (size7B > 0) {
                                for (c in 0 until size7B) {
                                    // The helper gives the child holder at indexA, b, c, whose
                                    // itemList is the one rewritten here.
                                    val size7C = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, indexA, b, c).itemList.size
                                    if (size7C > 0) {
                                        for (d in 0 until size7C) {
                                            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, indexA, b, c).itemList[d].apply {
                                                stuAnswer = ""
                                                audioPath = ""
                                                imagePath = ""
                                                writtingAnswerType = 1
                                                stuAnswerTxtWord = ""
                                                stuAnswerAudioWord = ""
                                                val itemAskListSize = this.itemAskList.size
                                                if (itemAskListSize > 0) {
                                                    for (e in 0 until itemAskListSize) {
                                                        this.itemAskList[e].stuAnswer = ""
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    val quesListSize = paperPracticeInfor.typeList[indexA].quesList.size
                    if (quesListSize > 0) {
                        for (b in 0 until quesListSize) {
                            // quesAnswerList is read at the same index b as the detail, so saved
                            // answers must be in question order and at least as many as quesList.
                            paperPracticeInfor.typeList[indexA].quesDetailList[b].duration = paperPracticeInfor.typeList[indexA].quesAnswerList[b].duration
                            val size7B = paperPracticeInfor.typeList[indexA].quesDetailList[b].childList.size
                            if (size7B > 0) {
                                for (c in 0 until size7B) {
                                    val size7C = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, indexA, b, c).itemList.size
                                    if (size7C > 0) {
                                        for (d in 0 until size7C) {
                                            // Takes the saved answer at the same child and item
                                            // index as the detail item. childAnswerList and its
                                            // itemList must be at least as long as the detail
                                            // lists.
                                            val quesAnswer = paperPracticeInfor.typeList[indexA].quesAnswerList[b].childAnswerList[c].itemList[d]
                                            val stuAnswer = quesAnswer.stuAnswer
                                            val audioPath = quesAnswer.audioPath
                                            val imagePath = quesAnswer.imagePath
                                            // A saved mode of 0 is treated as 1: 0 becomes 1,
                                            // while 2 stays 2.
                                            val writtingAnswerType = if (quesAnswer.writtingAnswerType != 0) quesAnswer.writtingAnswerType else 1
                                            // Inside apply, the locals stuAnswer, audioPath,
                                            // imagePath and writtingAnswerType shadow the item's
                                            // properties. The this. prefix writes to the item,
                                            // while the bare names read the saved values.
                                            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, indexA, b, c).itemList[d].apply {
                                                run {
                                                    // Mode 1 keeps the text in stuAnswer and
                                                    // stuAnswerTxtWord. Mode 2 keeps it in stuAnswer and
                                                    // stuAnswerAudioWord, plus the audio path. Mode 3
                                                    // keeps only the image path. Any other mode leaves
                                                    // the item's answer fields as they were.
                                                    when (writtingAnswerType) {
                                                        1 -> {
                                                            this.stuAnswer = stuAnswer
                                                            stuAnswerTxtWord = stuAnswer
                                                            stuAnswerAudioWord = ""
                                                            this.audioPath = ""
                                                            this.imagePath = ""
                                                        }
                                                        2 -> {
                                                            this.stuAnswer = stuAnswer
                                                            stuAnswerTxtWord = ""
                                                            stuAnswerAudioWord = stuAnswer
                                                            this.audioPath = audioPath
                                                            this.imagePath = ""
                                                        }
                                                        3 -> {
                                                            this.stuAnswer = ""
                                                            stuAnswerTxtWord = ""
                                                            stuAnswerAudioWord = ""
                                                            this.audioPath = ""
                                                            this.imagePath = imagePath
                                                        }
                                                    }
                                                }
                                                // Written after the when, so a mode no branch
                                                // handles is still stored on the item.
                                                this.writtingAnswerType = writtingAnswerType

                                                val itemAskList = quesAnswer.itemAskList
                                                val itemAskListSize =
                                                    PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, indexA, b, c).itemList[d].itemAskList.size

                                                // With no saved ask answers, every ask entry on the
                                                // detail item is cleared. Otherwise each one is
                                                // copied by index, so the saved list must be at
                                                // least as long as the detail list.
                                                if ((itemAskList == null || itemAskList.isEmpty())) {
                                                    if (itemAskListSize > 0) {
                                                        for (e in 0 until itemAskListSize) {
                                                            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, indexA, b, c).itemList[d].itemAskList[e].stuAnswer = ""
                                                        }
                                                    }
                                                } else {
                                                    if (itemAskListSize > 0) {
                                                        for (e in 0 until itemAskListSize) {
                                                            val stuAnswer1 = itemAskList[e].stuAnswer
                                                            PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, indexA, b, c).itemList[d].itemAskList[e].stuAnswer =
                                                                stuAnswer1
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        Log.e("==initpaperInfor==", "=======完成加载=========")
    }

    /**
     * Leaving the screen pauses mnt_player, the AudioPlayer and the current page's audio.
     */
    override fun onPause() {
        super.onPause()
        mnt_player.pauseMusic()
        toolPauseAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases mnt_player after the base class has handled destruction.
        mnt_player.releaseMusic()
    }

}
