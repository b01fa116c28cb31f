/*
 * Builds one written-answer question page and keeps that question's answered flag in step with
 * what the student enters. initView reads the shared SameQuesDetail at entry index_A, child
 * index_B, first item. It then adds either three input child fragments (text, audio, photo) or one
 * read-only analysis fragment chosen by the saved answer type. The child fragments and this page
 * all change that same item object, and every answer listener and mode switch recomputes its
 * isAnswer from it. initView must run before showWhichAnswerType or onClick, because both reach
 * the views through rootView.
 */
package com.zenreren.aikfc.testreview.quesSame.aibkSameZW

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenreren.aikfc.base.aboutAudioPlayer.KAudioTracker
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.base.widget.BamButton
import com.zenreren.aikfc.testreview.R

/**
 * Shows one written-answer question. The item is always itemList[0] of child index_B under entry
 * index_A.
 * sameState 0 builds the answering UI; any other value builds the read-only analysis UI.
 */
class SameFragmentParentZw(  val activity: AppCompatActivity, val  sameQuesDetail: SameQuesDetail, val index_A: Int,val index_B:Int) : KBaseFragment(), View.OnClickListener{

    /**
     * Set at the start of initView; showWhichAnswerType finds its buttons and containers through
     * it, so reading it earlier would throw for an uninitialized lateinit property.
     */
    private lateinit var rootView: View
    override fun createLayout(): Int = R.layout.aibk_include_practice_ques_answer_zw_view

    override fun onCreate(savedInstanceState: Bundle?) {
        // The child fragments take their data through their constructors and initView adds them
        // anew, so when the answer pager adds this page again the framework gets no saved
        // children to restore.
        super.onCreate(null)
    }

    override fun initView(view: View) {
        rootView=view
        // Only genre 34 is tested below; every other genreID takes the generic child fragments.
        val genreID = sameQuesDetail[index_A].tkModel.genreID
        val itemSortIndex = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemSortIndex
        // Shows the item's sort index followed by a dot and a space, so itemSortIndex 5 shows as
        // "5. ".
        rootView.findViewById<TextView>(R.id.TvQuesNumber).text = "$itemSortIndex. "

        // All three buttons route through onClick into showWhichAnswerType, which switches the
        // visible input and recomputes the answered flag.
        rootView.findViewById<BamButton>(R.id.BtnWordInput).setOnClickListener(this)
        rootView.findViewById<BamButton>(R.id.BtnAudioInput).setOnClickListener(this)
        rootView.findViewById<BamButton>(R.id.BtnPhotoInput).setOnClickListener(this)
        // In answering mode all three input fragments are added at once, each into its own
        // container, so content entered in one mode stays attached while the student switches
        // modes; only container visibility changes.
        if (sameQuesDetail[index_A].tkModel.sameState == 0){
            rootView.findViewById<RelativeLayout>(R.id.RlTopControlZw).visibility=View.VISIBLE
            // Genre 34 uses the Dhxx child fragments
            if (genreID==34){
                childFragmentManager.beginTransaction().add(R.id.FragmentWord,SameChildFragmentDhxxTxt(activity, sameQuesDetail, index_A,index_B).apply {
                    setClickListener(object : SameChildFragmentDhxxTxt.OnAnswerListener{
                        override fun changeAnswerState() {
                            // For genre 34 the text answer spans two asks: the item counts as
                            // answered when either itemAskList[0] or itemAskList[1] has a
                            // non-empty stuAnswer, so itemAskList must hold at least two entries.
                            // Example: "" and "abc" gives true, null and "" gives false.
                            val stuAnswer1 = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[0].stuAnswer
                            val stuAnswer2 = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[1].stuAnswer
                            val sameItem = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0]
                            sameItem.setIsAnswer(stuAnswer1.isNullOrEmpty().not()||stuAnswer2.isNullOrEmpty().not())
                        }
                    })
                }).commit()
            }else{
                childFragmentManager.beginTransaction().add(R.id.FragmentWord,SameChildFragmentWord(activity, sameQuesDetail, index_A,index_B).apply {
                    setClickListener(object : SameChildFragmentWord.OnAnswerListener{
                        override fun changeAnswerState() {
                            // The callback carries no data, so the listener reads the current text
                            // from the shared item that the child fragment has already changed.
                            val stuAnswerTxtWord = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerTxtWord
                            val sameItem = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0]
                            sameItem.setIsAnswer(stuAnswerTxtWord.isNotEmpty())
                        }
                    })
                }).commit()
            }

            // A new tracker is made on each initView in answering mode; of the two audio fragments
            // only the generic one is given it.
            audioTracker = KAudioTracker()
            if (genreID==34){
                childFragmentManager.beginTransaction().add(R.id.FragmentAudio,SameChildFragmentDhxxAudio(activity, sameQuesDetail, index_A,index_B).apply {
                    setClickListener(object : SameChildFragmentDhxxAudio.OnAnswerListener{
                        override fun changeAnswerState() {
                            val answerAudio = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].audioPath
                            val stuAnswer1 = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[0].stuAnswer
                            val stuAnswer2 = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].itemAskList[1].stuAnswer
                            val sameItem = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0]
                            // Genre 34 audio mode counts as answered if either ask has text or an
                            // audio path is stored, so typed answers also satisfy this listener.
                            sameItem.setIsAnswer(stuAnswer1.isNullOrEmpty().not()||stuAnswer2.isNullOrEmpty().not()||answerAudio.isNullOrEmpty().not())
                        }
                    })
                }).commit()
            }else{
                val audioFragment = SameChildFragmentAudio(activity, sameQuesDetail, index_A, index_B,audioTracker!!).apply {
                    setClickListener(object : SameChildFragmentAudio.OnAnswerListener{
                        override fun changeAnswerState() {
                            val answerAudio = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].audioPath
                            val stuAnswerAudioWord = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerAudioWord
                            // Null values are turned into "", so null and empty are treated alike;
                            // the item is answered when either the audio word or the audio path is
                            // non-empty.
                            val answerAudio2 = answerAudio ?: ""
                            val stuAnswerAudioWord2 = stuAnswerAudioWord ?: ""
                            val sameItem = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0]
                            sameItem.setIsAnswer(stuAnswerAudioWord2.isNotEmpty() || answerAudio2.isNotEmpty())
                        }
                    })
                }
                // Only this commit is guarded: if adding the audio fragment throws, a short toast
                // is shown and the page goes on without the audio child, keeping the text and
                // photo inputs.
                try{
                    childFragmentManager.beginTransaction().add(R.id.FragmentAudio,audioFragment).commit()
                }catch (e:Exception){
                    ToastUtils.showShort("资源出现异常，暂时无法作答， 请联系工作人员处理~")
                }
            }

            if (genreID==34){
                childFragmentManager.beginTransaction().add(R.id.FragmentPhoto,SameChildFragmentDhxxImage(activity, sameQuesDetail, index_A, index_B).apply {
                    setClickListener(object : SameChildFragmentDhxxImage.OnAnswerListener{
                        override fun changeAnswerState() {
                            val answerImage =sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath
                            val sameItem = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0]
                            // The Dhxx image answer counts as given only when imagePath is neither
                            // null nor empty.
                            sameItem.setIsAnswer(answerImage.isNullOrEmpty().not())
                        }
                    })
                }).commit()
            }else{
                childFragmentManager.beginTransaction().add(R.id.FragmentPhoto,SameChildFragmentImage( activity, sameQuesDetail, index_A, index_B).apply {
                    setClickListener(object : SameChildFragmentImage.OnAnswerListener{
                        override fun changeAnswerState() {
                            val answerImage =sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath
                            val sameItem = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0]
                            // Answered exactly when the stored imagePath is non-empty.
                            sameItem.setIsAnswer(answerImage.isNotEmpty())
                        }
                    })
                }).commit()
            }
            // A stored type of 0 is treated as text mode, so an item without a saved mode opens on
            // the text input; showWhichAnswerType then writes 1 back into the item.
            var ansType = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].writtingAnswerType
            if (ansType == 0) ansType = 1
            showWhichAnswerType(ansType)
        }else{
            // Analysis mode hides the top control row and adds just one analysis fragment, picked
            // by the saved type with 0 mapped to 1. A type other than 1, 2 or 3 matches no branch,
            // so the containers keep their layout visibility and no child fragment is added.
            rootView.findViewById<RelativeLayout>(R.id.RlTopControlZw).visibility=View.GONE
            var writtingAnswerType = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].writtingAnswerType
            if (writtingAnswerType == 0) writtingAnswerType = 1
            when (writtingAnswerType) {
                1 -> {
                    rootView.findViewById<FrameLayout>(R.id.FragmentWord).visibility = View.VISIBLE
                    rootView.findViewById<FrameLayout>(R.id.FragmentAudio).visibility = View.GONE
                    rootView.findViewById<FrameLayout>(R.id.FragmentPhoto).visibility = View.GONE
                    childFragmentManager.beginTransaction().add(R.id.FragmentWord,SameChildFargmentWordAnalysis(activity, sameQuesDetail, index_A, index_B)).commit()

                }
                2 -> {
                    rootView.findViewById<FrameLayout>(R.id.FragmentWord).visibility = View.GONE
                    rootView.findViewById<FrameLayout>(R.id.FragmentAudio).visibility = View.VISIBLE
                    rootView.findViewById<FrameLayout>(R.id.FragmentPhoto).visibility = View.GONE
                    audioTracker = KAudioTracker()
                    // On this path createAudioTrack is called on the new tracker before it is
                    // handed to the audio analysis fragment.
                    audioTracker!!.createAudioTrack()
                    childFragmentManager.beginTransaction().add(R.id.FragmentAudio,SameChildFargmentAudioAnalysis(activity, sameQuesDetail, index_A, index_B,audioTracker!!)).commit()
                }
                3 -> {
                    rootView.findViewById<FrameLayout>(R.id.FragmentWord).visibility = View.GONE
                    rootView.findViewById<FrameLayout>(R.id.FragmentAudio).visibility = View.GONE
                    rootView.findViewById<FrameLayout>(R.id.FragmentPhoto).visibility = View.VISIBLE
                    childFragmentManager.beginTransaction().add(R.id.FragmentPhoto,SameChildFargmentImageAnalysis(activity, sameQuesDetail, index_A, index_B)).commit()
                }
            }
        }
    }

    // 1: text answer, 2: audio answer, 3: photo answer
    private fun showWhichAnswerType(writtingAnswerType: Int) {
        // Each branch selects one button, shows one container, stores the mode in the shared item
        // and recomputes isAnswer from that mode's content alone. Example: with text entered but
        // imagePath empty, choosing 3 sets isAnswer to false, and choosing 1 again sets it back to
        // true. Values other than 1 to 3 change nothing.
        when {
            writtingAnswerType == 1 -> {
                rootView.findViewById<BamButton>(R.id.BtnWordInput).isSelected = true
                rootView.findViewById<BamButton>(R.id.BtnAudioInput).isSelected = false
                rootView.findViewById<BamButton>(R.id.BtnPhotoInput).isSelected = false
                rootView.findViewById<View>(R.id.FragmentWord).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.FragmentAudio).visibility = View.GONE
                rootView.findViewById<View>(R.id.FragmentPhoto).visibility = View.GONE

                // Because the mode is written into the shared item, the analysis branch of
                // initView picks its fragment from this value whenever the same item object is
                // later shown with a sameState other than 0.
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].writtingAnswerType = 1
                val stuAnswerTxtWord = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerTxtWord
                val stuAnswerTxtWord2 = stuAnswerTxtWord ?: ""
                val sameItemTxt = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0]
                // Genre 34 text mode uses the same two-ask rule as the Dhxx text listener; other
                // genres look only at stuAnswerTxtWord, with null counted as empty.
                if (sameQuesDetail[index_A].tkModel.genreID == 34) sameItemTxt.setIsAnswer(sameItemTxt.itemAskList[0].stuAnswer.isNullOrEmpty().not() || sameItemTxt.itemAskList[1].stuAnswer.isNullOrEmpty().not())
                else sameItemTxt.setIsAnswer(stuAnswerTxtWord2.isNotEmpty())

            }
            writtingAnswerType == 2 -> {
                rootView.findViewById<BamButton>(R.id.BtnWordInput).isSelected = false
                rootView.findViewById<BamButton>(R.id.BtnAudioInput).isSelected = true
                rootView.findViewById<BamButton>(R.id.BtnPhotoInput).isSelected = false
                rootView.findViewById<View>(R.id.FragmentWord).visibility = View.GONE
                rootView.findViewById<View>(R.id.FragmentAudio).visibility = View.VISIBLE
                rootView.findViewById<View>(R.id.FragmentPhoto).visibility = View.GONE

                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].writtingAnswerType = 2
                val answerAudio = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].audioPath
                val answerAudio2 = answerAudio ?: ""
                val stuAnswerAudioWord = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].stuAnswerAudioWord
                val stuAnswerAudioWord2 = stuAnswerAudioWord ?: ""
                // The item is answered unless both the audio word and the audio path are empty or
                // null; in this mode the genre 34 asks are not consulted.
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].setIsAnswer(!(stuAnswerAudioWord2.isEmpty() && answerAudio2.isEmpty()))
            }
            writtingAnswerType == 3 -> {
                rootView.findViewById<BamButton>(R.id.BtnWordInput).isSelected = false
                rootView.findViewById<BamButton>(R.id.BtnAudioInput).isSelected = false
                rootView.findViewById<BamButton>(R.id.BtnPhotoInput).isSelected = true
                rootView.findViewById<View>(R.id.FragmentWord).visibility = View.GONE
                rootView.findViewById<View>(R.id.FragmentAudio).visibility = View.GONE
                rootView.findViewById<View>(R.id.FragmentPhoto).visibility = View.VISIBLE

                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].writtingAnswerType = 3
                val imagePath = sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].imagePath
                val imagePath2 = imagePath ?: ""
                // Photo mode counts as answered only when imagePath is non-null and non-empty.
                sameQuesDetail[index_A].tkModel.childList[index_B].itemList[0].setIsAnswer(imagePath2.isNotEmpty())
            }
        }

    }


    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch, and ids other than the three
        // buttons are ignored as well.
        when(v?.id){
            R.id.BtnWordInput -> showWhichAnswerType(1)
            R.id.BtnAudioInput -> showWhichAnswerType(2)
            R.id.BtnPhotoInput-> showWhichAnswerType(3)
        }
    }



}
