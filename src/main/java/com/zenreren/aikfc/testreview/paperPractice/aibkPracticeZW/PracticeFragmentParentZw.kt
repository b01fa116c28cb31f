/*
 * Builds the answer area for one practice item, chosen by three indexes into a PaperPracticeInfor,
 * with a text pane, an audio pane and a photo pane, each filled by a child fragment. When the
 * item's type has genreID 34, the two-ask "Dhxx" child variants are used, and each is attached
 * only when the item has exactly two asks. Otherwise the single-answer variants are used. Each
 * child reports edits through changeAnswerState, which rewrites the shared item data and then
 * recomputes the isAnswer flag in sortIndexList. The three buttons switch the visible pane and
 * record the chosen mode in writtingAnswerType.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeZW

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.aboutAudioPlayer.KAudioTracker
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.networkRequest.entity.PaperPracticeInfor
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.paperPractice.PracticeInforIndexHelp

/**
 * The activity and the three indexes are kept so that each child fragment gets the same item
 * coordinates. index_C is reused unchanged in every lookup, while the first two indexes are
 * re-derived from sortIndex inside the callbacks.
 */
class PracticeFragmentParentZw @SuppressLint("ValidFragment") constructor(
    private val activity: AppCompatActivity,
    val paperPracticeInfor: PaperPracticeInfor,
    val index_A:Int,
    val index_B:Int,
    val index_C:Int

) : KBaseFragment(), View.OnClickListener {

    /**
     * Assigned first in initView. showWhichAnswerType reads it, so that method must not run before
     * initView.
     */
    private lateinit var rootView: View

    /**
     * At most one of these two audio children is created, depending on genreID. The other stays
     * null, and pauseAudio's safe calls skip it.
     */
    private var dhxxFragment2: PracticeChildFragmentDhxxAudio? = null
    private var zwFragment2: PracticeChildFragmentAudio? = null

    override fun createLayout(): Int {
        return R.layout.aibk_adapter_parent_zw
    }

    /**
     * The order is: wire the buttons, set the number label, attach the text, audio and photo
     * children, and only then select the starting pane. The starting pane has to come last because
     * it hides the containers the children were added to.
     */
    override fun initView(view: View) {
        rootView=view

        rootView.findViewById<BamButton>(R.id.BtnWordInput).setOnClickListener(this)
        rootView.findViewById<BamButton>(R.id.BtnAudioInput).setOnClickListener(this)
        rootView.findViewById<BamButton>(R.id.BtnPhotoInput).setOnClickListener(this)

        // itemSortIndex is the number shown to the user. The callbacks below use the separate
        // sortIndex field for index lookups.
        val sortIndex = PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].itemSortIndex
        // For example, an itemSortIndex of 3 shows as "3. ".
        rootView.findViewById<TextView>(R.id.TvQuesNumber).text ="$sortIndex. "
        // Only the genreID of the item's type decides which child variants are built here, and the
        // same test is repeated for the audio and photo panes.
        if (paperPracticeInfor.typeList[index_A].genreID== 34){
            val fragmentDhxxTxt=PracticeChildFragmentDhxxTxt(activity,paperPracticeInfor,index_A,index_B,index_C)
            // In this two-ask text callback, both asks' answers are first merged into the item's
            // text fields, and then the item counts as answered if either ask's stuAnswer is
            // non-empty.
            fragmentDhxxTxt.setClickListener(object :PracticeChildFragmentDhxxTxt.OnAnswerListener{
                override fun changeAnswerState(index: Int) {
                    val sortIndex =  PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].sortIndex
                    // The type and question positions are looked up again from the item's
                    // sortIndex through PracticeInforIndexHelp, rather than taken from index_A and
                    // index_B.
                    val indexA= PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor,sortIndex)
                    val indexB= PracticeInforIndexHelp.SortIndex_return_IndexB(paperPracticeInfor,sortIndex)
                    makeTxtContent(indexA,indexB)
                    val strAnswer=PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[0].stuAnswer
                    val strAnswer1=PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[1].stuAnswer
                    paperPracticeInfor.typeList[indexA].quesList[indexB].sortIndexList[index_C].isAnswer  =strAnswer.isNotEmpty() || strAnswer1.isNotEmpty() }
            })
            // The two-ask child is added only when itemAskList has exactly two entries, because
            // getMakeAnswer reads asks 0 and 1. With any other count, FragmentWord stays empty.
            if (PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].itemAskList.size == 2) {
                childFragmentManager.beginTransaction().add(R.id.FragmentWord, fragmentDhxxTxt)
                    .commit()
            }
        }else {
            val fragmentTxt=PracticeChildFragmentTxt(activity,paperPracticeInfor,index_A,index_B,index_C)
            fragmentTxt.setClickListener(object :PracticeChildFragmentTxt.OnAnswerListener{
                // In this single-answer text callback, the item counts as answered whenever
                // stuAnswerTxtWord is non-empty.
                override fun changeAnswerState() {
                    val sortIndex =  PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].sortIndex
                    val indexA= PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor,sortIndex)
                    val indexB= PracticeInforIndexHelp.SortIndex_return_IndexB(paperPracticeInfor,sortIndex)
                    val answerStr =PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].stuAnswerTxtWord
                    paperPracticeInfor.typeList[indexA].quesList[indexB].sortIndexList[index_C].isAnswer  =answerStr.isNotEmpty() }
            })
            childFragmentManager.beginTransaction().add(R.id.FragmentWord,fragmentTxt).commit()
        }

        if (paperPracticeInfor.typeList[index_A].genreID == 34) {
            // The two-ask audio child is kept in dhxxFragment2 so that pauseAudio can reach it
            // later.
            dhxxFragment2 = PracticeChildFragmentDhxxAudio(
                activity,
                paperPracticeInfor,
                index_A,
                index_B,
                index_C
            )
            dhxxFragment2?.setClickListener(object : PracticeChildFragmentDhxxAudio.OnAnswerListener {
                override fun changeAnswerState() {
                    val sortIndex = PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    ).itemList[0].sortIndex
                    val indexA = PracticeInforIndexHelp.SortIndex_return_IndexA(
                        paperPracticeInfor,
                        sortIndex
                    )
                    val indexB = PracticeInforIndexHelp.SortIndex_return_IndexB(
                        paperPracticeInfor,
                        sortIndex
                    )
                    // Rebuilds the combined audioPath and stuAnswerAudioWord from the two asks
                    // before the answered state is checked.
                    makeAudioContent(indexA, indexB)

                    val audioPath = PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor, indexA, indexB, index_C
                    ).itemList[0].audioPath
                    val answerStr = PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        indexA,
                        indexB,
                        index_C
                    ).itemList[0].stuAnswerAudioWord

                    // The item counts as answered if any ask has a non-empty recording path or a
                    // non-empty audio answer text. The merged item fields are not consulted here.
                    paperPracticeInfor.typeList[indexA].quesList[indexB].sortIndexList[index_C].isAnswer =
                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor, indexA, indexB, index_C).itemList[0].itemAskList.any { !it.stuAudioPath.isNullOrEmpty() || !it.stuAudioAnswer.isNullOrEmpty() }
                }
            })

            // Any exception raised while checking the ask count or adding the child is caught. In
            // that case the user sees a short toast saying the resource is faulty and cannot be
            // answered for now, and FragmentAudio stays empty.
            try {
                if (PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    ).itemList[0].itemAskList.size == 2
                ) {
                    childFragmentManager.beginTransaction()
                        .add(R.id.FragmentAudio, dhxxFragment2!!)
                        .commit()
                }
            } catch (e: Exception) {
                ToastUtils.showShort("资源出现异常，暂时无法作答， 请联系工作人员处理~")
            }
        } else {

            // A fresh KAudioTracker is stored in audioTracker and handed to the single-answer
            // audio child. The !! relies on the assignment just made.
            audioTracker = KAudioTracker()
            zwFragment2 = PracticeChildFragmentAudio(
                activity,
                paperPracticeInfor,
                index_A,
                index_B,
                index_C,
                audioTracker!!
            )
            zwFragment2?.setClickListener(object : PracticeChildFragmentAudio.OnAnswerListener {
                override fun changeAnswerState() {
                    val sortIndex = PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        index_A,
                        index_B,
                        index_C
                    ).itemList[0].sortIndex
                    val indexA = PracticeInforIndexHelp.SortIndex_return_IndexA(
                        paperPracticeInfor,
                        sortIndex
                    )
                    val indexB = PracticeInforIndexHelp.SortIndex_return_IndexB(
                        paperPracticeInfor,
                        sortIndex
                    )
                    val audioPath = PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor, indexA, indexB, index_C
                    ).itemList[0].audioPath
                    val answerStr = PracticeInforIndexHelp.getChildListBean(
                        paperPracticeInfor,
                        indexA,
                        indexB,
                        index_C
                    ).itemList[0].stuAnswerAudioWord
                    // For example, an empty answer word with a recorded audioPath still marks the
                    // item as answered.
                    paperPracticeInfor.typeList[indexA].quesList[indexB].sortIndexList[index_C].isAnswer =
                        !answerStr.isEmpty() || !audioPath.isEmpty()
                }
            })
            // Unlike the two-ask branch, this child is added without any ask-count check or try
            // block.
            childFragmentManager.beginTransaction().add(R.id.FragmentAudio, zwFragment2!!).commit()
        }


        // 拍照作答
        if (paperPracticeInfor.typeList[index_A].genreID == 34) {
            // The photo pane follows the same split as the text pane: the two-ask child is
            // attached only when there are exactly two asks.
            val fragmentDhxxImage = PracticeChildFragmentDhxxImage(activity,paperPracticeInfor,index_A,index_B,index_C)
            fragmentDhxxImage.setClickListener(object : PracticeChildFragmentDhxxImage.OnAnswerListener {
                    override fun changeAnswerState() {
                        val sortIndex =  PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].sortIndex
                        val indexA= PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor,sortIndex)
                        val indexB= PracticeInforIndexHelp.SortIndex_return_IndexB(paperPracticeInfor,sortIndex)
                        // For both photo variants, answered means the item's imagePath is
                        // non-empty.
                        val imageStr=PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].imagePath
                        paperPracticeInfor.typeList[indexA].quesList[indexB].sortIndexList[index_C].isAnswer  =imageStr.isNotEmpty() }
                })
                if (PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].itemAskList.size == 2) {
                    childFragmentManager.beginTransaction().add(R.id.FragmentPhoto, fragmentDhxxImage)
                        .commit()
                }

        }else {
            // The single-answer photo child is always attached to FragmentPhoto.
            val fragmentImage = PracticeChildFragmentImage(activity,paperPracticeInfor,index_A,index_B,index_C)
            fragmentImage.setClickListener(object : PracticeChildFragmentImage.OnAnswerListener {
                    override fun changeAnswerState() {
                        val sortIndex =  PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].sortIndex
                        val indexA= PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor,sortIndex)
                        val indexB= PracticeInforIndexHelp.SortIndex_return_IndexB(paperPracticeInfor,sortIndex)
                        val imageStr=PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].imagePath
                        paperPracticeInfor.typeList[indexA].quesList[indexB].sortIndexList[index_C].isAnswer  =imageStr.isNotEmpty() }
                })
            childFragmentManager.beginTransaction()
                .add(R.id.FragmentPhoto, fragmentImage).commit()

        }
        // The starting pane comes from the stored writtingAnswerType, and switching to it also
        // recomputes isAnswer for that mode. A value other than 1, 2 or 3 changes no view and no
        // flag.
        showWhichAnswerType(PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].writtingAnswerType)

    }

    /**
     * Joins askTip, ask and stuAnswer of asks 0 and 1 with "<br>". For example, tips T1/T2, asks
     * Q1/Q2 and answers a/b give "T1<br>Q1<br>a<br>T2<br>Q2<br>b". Fewer than two asks throws an
     * index error.
     */
    private fun getMakeAnswer(indexA:Int,indexB:Int):String{
        return "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[0].askTip}<br>" +
                "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[0].ask}<br>" +
                "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[0].stuAnswer}<br>" +
                "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[1].askTip}<br>" +
                "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[1].ask}<br>" +
                "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[1].stuAnswer}"
    }
    /**
     * Has the same layout as getMakeAnswer, but takes each ask's stuAudioAnswer in place of
     * stuAnswer.
     */
    private fun getMakeAudioAnswer(indexA:Int,indexB:Int):String{
        return "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[0].askTip}<br>" +
                "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[0].ask}<br>" +
                "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[0].stuAudioAnswer}<br>" +
                "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[1].askTip}<br>" +
                "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[1].ask}<br>" +
                "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[1].stuAudioAnswer}"
    }

    /**
     * Called from the two-ask text callback so that the item-level fields hold the merged text of
     * both asks.
     */
    fun makeTxtContent(indexA:Int,indexB:Int){

        // The same merged string goes into both stuAnswerTxtWord and stuAnswer. It is built from
        // the asks' own answers, so the two calls produce equal results.
        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].stuAnswerTxtWord= getMakeAnswer(indexA,indexB)
        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].stuAnswer= getMakeAnswer(indexA,indexB)

    }

    fun makeAudioContent(indexA:Int,indexB:Int){
        // Joins the two asks' recording paths with "|". For example, "a.mp3" and "b.mp3" give
        // "a.mp3|b.mp3", and two empty paths give "|".
        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].audioPath=
            "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[0].stuAudioPath}|" +
                    "${PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].itemAskList[1].stuAudioPath}"
        // The merged audio answer text is stored on the item next to the combined path.
        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,indexA,indexB,index_C).itemList[0].stuAnswerAudioWord= getMakeAudioAnswer(indexA,indexB)


    }

    /**
     * Each branch selects one button, shows only its own container, stores the mode on the item,
     * and sets isAnswer from that mode's data alone. Answers entered in the other modes are
     * ignored for the flag.
     */
    private fun showWhichAnswerType(anwserType:Int) {

        when (anwserType) {
            1 -> {
                rootView.findViewById<BamButton>(R.id.BtnWordInput).isSelected = true
                rootView.findViewById<BamButton>(R.id.BtnAudioInput).isSelected = false
                rootView.findViewById<BamButton>(R.id.BtnPhotoInput).isSelected = false
                rootView.findViewById<FrameLayout>(R.id.FragmentWord).visibility = View.VISIBLE
                rootView.findViewById<FrameLayout>(R.id.FragmentAudio).visibility = View.GONE
                rootView.findViewById<FrameLayout>(R.id.FragmentPhoto).visibility = View.GONE

                // Persists the text mode on the item, so a later initView opens the text pane
                // again.
                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].writtingAnswerType=1
                val sortIndex =  PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].sortIndex
                val indexA= PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor,sortIndex)
                val indexB= PracticeInforIndexHelp.SortIndex_return_IndexB(paperPracticeInfor,sortIndex)
                // The text is read through index_A and index_B, while the flag is written through
                // the positions re-derived from sortIndex.
                val strAnswer=PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].stuAnswerTxtWord

                paperPracticeInfor.typeList[indexA].quesList[indexB].sortIndexList[index_C].isAnswer  =
                    strAnswer.isNotEmpty()}
            2 -> {
                rootView.findViewById<BamButton>(R.id.BtnWordInput).isSelected = false
                rootView.findViewById<BamButton>(R.id.BtnAudioInput).isSelected = true
                rootView.findViewById<BamButton>(R.id.BtnPhotoInput).isSelected = false
                rootView.findViewById<FrameLayout>(R.id.FragmentWord).visibility = View.GONE
                rootView.findViewById<FrameLayout>(R.id.FragmentAudio).visibility = View.VISIBLE
                rootView.findViewById<FrameLayout>(R.id.FragmentPhoto).visibility = View.GONE

                // Persists the audio mode on the item.
                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].writtingAnswerType=2

                val sortIndex =  PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].sortIndex
                val indexA= PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor,sortIndex)
                val indexB= PracticeInforIndexHelp.SortIndex_return_IndexB(paperPracticeInfor,sortIndex)
                val audioPath=PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].audioPath
                val answerStr =PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].stuAnswerAudioWord
                // Either a non-empty audio answer word or a non-empty audioPath marks the item
                // answered. After makeAudioContent has run, audioPath is at least "|".
                paperPracticeInfor.typeList[indexA].quesList[indexB].sortIndexList[index_C].isAnswer  =
                        answerStr.isEmpty()==false || audioPath.isEmpty()==false}
            3 -> {
                rootView.findViewById<BamButton>(R.id.BtnWordInput).isSelected = false
                rootView.findViewById<BamButton>(R.id.BtnAudioInput).isSelected = false
                rootView.findViewById<BamButton>(R.id.BtnPhotoInput).isSelected = true
                rootView.findViewById<FrameLayout>(R.id.FragmentWord).visibility = View.GONE
                rootView.findViewById<FrameLayout>(R.id.FragmentAudio).visibility = View.GONE
                rootView.findViewById<FrameLayout>(R.id.FragmentPhoto).visibility =View.VISIBLE

                // The photo mode is written both to the item and to the bean returned by
                // getChildAnswerBean. The other modes update only the item.
                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].writtingAnswerType=3
                PracticeInforIndexHelp.getChildAnswerBean(paperPracticeInfor,index_A,index_B,index_C).writtingAnswerType=3

                val sortIndex =  PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].sortIndex
                val indexA= PracticeInforIndexHelp.SortIndex_return_IndexA(paperPracticeInfor,sortIndex)
                val indexB= PracticeInforIndexHelp.SortIndex_return_IndexB(paperPracticeInfor,sortIndex)
                val imageStr=PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].imagePath

                // Switching to photo clears stuAnswer on every ask. map is used only for that side
                // effect, and its result is discarded.
                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].itemAskList?.let {
                    if (it.isEmpty().not()){
                        PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].itemAskList.map {
                            it.stuAnswer=""
                        }
                    }

                }
                // The item-level stuAnswer is cleared too. stuAnswerTxtWord and the audio fields
                // are left as they were.
                PracticeInforIndexHelp.getChildListBean(paperPracticeInfor,index_A,index_B,index_C).itemList[0].stuAnswer=""

                paperPracticeInfor.typeList[indexA].quesList[indexB].sortIndexList[index_C].isAnswer  =
                        imageStr.isNotEmpty()}
        }
    }


    /**
     * Each button first calls the change-answer-type recommendation dialog helper and then
     * switches the pane straight away, even when the selected mode is already active.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnWordInput -> {
                DialogHelpUtils.showChangeAnswerTypeRecommend(activity)
                showWhichAnswerType(1)
            }
            R.id.BtnAudioInput -> {
                DialogHelpUtils.showChangeAnswerTypeRecommend(activity)
                showWhichAnswerType(2)
            }
            R.id.BtnPhotoInput -> {
                DialogHelpUtils.showChangeAnswerTypeRecommend(activity)
                showWhichAnswerType(3)
            }

        }
    }


    /**
     * Forwards the pause to whichever audio child was created for this item's genre.
     */
    override fun pauseAudio() {
        dhxxFragment2?.pauseAudio()
        zwFragment2?.pauseAudio()
    }
}
