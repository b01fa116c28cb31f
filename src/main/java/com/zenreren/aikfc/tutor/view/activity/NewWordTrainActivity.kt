/*
 * Runs a word-training session in a pager, with one listening or reading fragment per word. A word
 * bag is loaded from the view model: a named bag when a bagId extra is given, otherwise a new one.
 * The pager advances as each fragment reports through TrainCallback, and the words trained in this
 * visit are saved before a result fragment is shown. The word list is kept reversed, so the first
 * word sits on the last page and training moves toward page 0. initData relies on the binding that
 * initView creates, and pausing the screen saves and finishes it unless a knowledge-card screen
 * was opened from here.
 */
package com.zenreren.aikfc.tutor.view.activity

import android.os.Bundle
import android.os.Message
import android.view.MotionEvent
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.helper.Presenter
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.net.navigateTo
import com.zenreren.aikfc.base.trans.TransForm2
import com.zenreren.aikfc.base.utils.HandlerUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.base.utils.isNull
import com.zenreren.aikfc.tutor.R
import com.zenreren.aikfc.tutor.databinding.ActivityNewWordtrain2Binding
import com.zenreren.aikfc.tutor.info.ConstantWordBean
import com.zenreren.aikfc.tutor.info.Word
import com.zenreren.aikfc.tutor.info.WordBagInfo
import com.zenreren.aikfc.tutor.tutorInterface.TrainCallback
import com.zenreren.aikfc.tutor.view.fragment.NewWordTrainFragment
import com.zenreren.aikfc.tutor.view.fragment.ReadWordTrainFragment
import com.zenreren.aikfc.tutor.view.fragment.ResultFragment
import com.zenreren.aikfc.tutor.viewmodel.WordTrainViewModel
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean
import com.zenreren.klgcourseware.ui.newKlg.KlgManager

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 生词训练界面
 */
class NewWordTrainActivity : KBaseActivity(), Presenter, TrainCallback, HandlerUtils.OnReceiveMessageListener {
    /**
     * Created in initView; initData and every pager call read it, so they must run after initView.
     */
    private lateinit var mBinding: ActivityNewWordtrain2Binding

    private val mViewModel: WordTrainViewModel by viewModel()

    /**
     * True while the pager reports the dragging scroll state (1); read with isLastPage to detect a
     * drag past page 0.
     */
    private var isDragPage = false
    /**
     * True when page 0 is selected, which holds the final word because the list is reversed.
     */
    private var isLastPage = false
    /**
     * Number of words in the current round; page p holds word index size - 1 - p, so size 5 puts
     * index 0 on page 4.
     */
    private var size = 0

    /**
     * Kept in reversed order, so the adapter's position 0 is the last word of the bag.
     */
    private var wordList = ArrayList<Word>()

    /**
     * Keyed by pager position so play() can reach the fragment of the selected page and of the
     * page before it; an entry is overwritten whenever the adapter recreates that position.
     */
    private var newWordTrainFragmentMap = hashMapOf<Int, NewWordTrainFragment>()
    private var readWordTrainFragmentMap = hashMapOf<Int, ReadWordTrainFragment>()

    /**
     * Every word with a result, including words already trained when the bag was loaded; it feeds
     * the result fragment and the retry round.
     */
    private var trainedWordList = arrayListOf<Word>()
    /**
     * Only words finished in this visit; this is the list sent by saveWordTrain, and updateTime
     * writes durations into it.
     */
    private var currentTrainedList = arrayListOf<Word>()
    private var isNewWord = true
    /**
     * L selects listening fragments and R selects reading fragments; it is derived from the
     * isNewWord extra in initData.
     */
    private var wordType = "L"

    private var bagId = ""

    /**
     * Set just before the knowledge-card screen opens so onPause skips its save-and-finish, and
     * cleared again in onResume.
     */
    private var isGoKlg = false
    /**
     * One-shot latch: the first drag past page 0 clears it, which stops a second save and also
     * stops play() for later page selections until a retry resets it.
     */
    private var canJumpPage = true
    /**
     * Kept so that initVp, when run again for a retry, can unregister the old callback instead of
     * stacking a second one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    override fun setLayout(): Int {
        return R.layout.activity_new_wordtrain
    }

    override fun initView() {
        // The content view comes from the binding's layout, so the presenter and view model are
        // bound to that view.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_wordtrain2)
        mBinding.presenter = this
        mBinding.vm = mViewModel

        // Cleared on each entry and set to true once the result fragment is added, so other code
        // can tell whether results are showing.
        ConstantWordBean.isShowResult = false

        initVp()
    }

    override fun onResume() {
        super.onResume()
        isGoKlg = false
    }

    private fun initVp() {
        mBinding.vp.isUserInputEnabled = false
        // Two pages on each side stay created, so the fragment one page ahead is usually already
        // in the maps before play() looks it up.
        mBinding.vp.offscreenPageLimit = 2
        mBinding.vp.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return wordList.size
            }

            override fun createFragment(position: Int): Fragment {
                return if (wordType == "L") {
                    mViewModel.title.set("生词听说训练")
                    val fragment = NewWordTrainFragment.newInstance(wordList[position])
                    fragment.setTrainCallback(this@NewWordTrainActivity)
                    newWordTrainFragmentMap[position] = fragment
                    fragment
                } else {
                    mViewModel.title.set("生词阅读训练")
                    val fragment = ReadWordTrainFragment.newInstance(wordList[position])
                    fragment.setTrainCallback(this@NewWordTrainActivity)
                    readWordTrainFragmentMap[position] = fragment
                    fragment
                }
            }
        }
        mBinding.vp.setPageTransformer(TransForm2())
        pageChangeCallback?.let { mBinding.vp.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

                // A drag on page 0 that has settled with no pixel offset counts as leaving the
                // last word, so the session is saved and the results are shown.
                if (isLastPage && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
                    canJumpPage = false
                    saveWordTrain(false)
                }

            }

            override fun onPageSelected(position: Int) {
                mBinding.vp.isUserInputEnabled = false
                // Swiping is disabled again on every selection; trainFinish turns it back on only
                // after a word has been tried more than once.
                isLastPage = (position == 0)
                if (canJumpPage) {
                    // Playback is skipped once canJumpPage is cleared, so no audio starts while
                    // the session is being saved.
                    play(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                isDragPage = state == 1
            }
        }
        mBinding.vp.registerOnPageChangeCallback(pageChangeCallback!!)

        var beforeY = 0f

        // Swallow upward moves so the pager cannot be dragged backwards
        mBinding.vp.getChildAt(0).setOnTouchListener { view, event ->


            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    beforeY = event.y
                }
                MotionEvent.ACTION_MOVE -> {

                    if (event.y - beforeY < 0) {
                        return@setOnTouchListener true
                    }
                    beforeY = event.y

                }
                else -> {
                }
            }
            // Returning false lets the pager handle every event that was not consumed above.
            false
        }
    }

    /**
     * Fetches the knowledge code for zsdCode and, when the response code is 1, opens the
     * knowledge-card screen with the user fields from UserInfoBean; any other code or an error is
     * shown as a toast.
     */
    fun launchCourseWareKlg(zsdCode: String) {
        val single = mViewModel.getKlgCode(zsdCode).doOnSubscribe {
            startLoad()
        }
        single.bindLifeCycle(this)
            .subscribe({
                stopLoad()
                if (it.code == 1) {
                    // Set before the launch because the new screen pauses this one, and onPause
                    // would otherwise save and finish it.
                    isGoKlg = true
                    val config = KlgConfigBean()
                    config.klgCode = it.data as String
                    config.basePlateUrl = UserInfoBean.baseAdress
                    config.userID = UserInfoBean.userID
                    config.userName = UserInfoBean.OuterUserIDName
                    config.userPhoto = UserInfoBean.photoPath

                    KlgManager.gotoKlgCardMainActivity(
                        holderActivity,
                        config
                    )

                } else {
                    MyToast.showToast(it.message)
                }
            }, {
                MyToast.showToast(it.message)
            })
    }

    override fun initData() {
        isNewWord = intent.extras!!.getBoolean("isNewWord", true)
        bagId = intent.extras!!.getString("bagId", "")
        wordType = if (isNewWord) "L" else "R"
        // Without a bag id a new bag is requested instead.
        if (bagId.isNullOrEmpty()) {
            initNewData()
            return
        }

        val single = mViewModel.getWordBag(wordType, bagId).doOnSubscribe {
            startLoad()
        }
        single.bindLifeCycle(this)
            .subscribe({

                // For this message only the loader is stopped, which leaves the list empty and the
                // screen open.
                if (it.message == "生词包已经训练完成！") {
                    stopLoad()
                } else {
                    if (it.code != 1) {
                        ToastUtils.showShort(it.message)
                        finish()
                    } else {
                        it.data.wordList.forEach { word ->
                            word.totalCount = it.data.totalCount
                            wordList.add(word)
                            // A trainingResult of -1 marks an untried word, so every other value
                            // counts the word as already trained.
                            if (word.trainingResult != -1) {
                                trainedWordList.add(word)
                            }
                        }
                        size = it.data.wordList.size
                        if (wordList.size > 0) {
                            // Reversed before notifying the adapter, so position size-1 shows the
                            // first word.
                            wordList.reverse()
                            mBinding.vp.adapter?.notifyDataSetChanged()
                        }
                        bagId = it.data.bagID

                        // When every word is trained the results open at once; when some are, the
                        // pager jumps to the first untried word; otherwise it starts at the first
                        // word.
                        if (trainedWordList.size > 0) {
                            if (trainedWordList.size == size) {
                                initResultFragment()
                            } else {
                                finishWord()
                            }
                        } else {
                            mBinding.vp.setCurrentItem(size - 1, false)
                        }

                        stopLoad()
                    }
                }


            }, {
                stopLoad()
                finish()
                ToastUtils.showShort(it.message)
            })
    }

    /**
     * Same flow as the named-bag branch of initData, except that an error only shows a toast and
     * does not finish the screen.
     */
    private fun initNewData() {
        val single = mViewModel.getNewWordBag(wordType).doOnSubscribe {
            startLoad()
        }
        single.bindLifeCycle(this)
            .subscribe({

                it.data.wordList.forEach { word ->
                    word.totalCount = it.data.totalCount
                    wordList.add(word)
                    if (word.trainingResult != -1) {
                        trainedWordList.add(word)
                    }
                }
                size = it.data.wordList.size
                if (wordList.size > 0) {
                    wordList.reverse()
                    mBinding.vp.adapter?.notifyDataSetChanged()
                }
                bagId = it.data.bagID
                if (trainedWordList.size > 0) {
                    if (trainedWordList.size == size) {
                        initResultFragment()
                    } else {
                        finishWord()
                    }
                } else {
                    mBinding.vp.setCurrentItem(size - 1, false)
                }

                stopLoad()
            }, {
                stopLoad()
                ToastUtils.showShort(it.message)
            })
    }

    /**
     * After 2 s, starts the selected page (play for listening, prepareRecord for reading) and
     * calls showFinish on the page at position+1, which holds the previous word; the bounds check
     * keeps position+1 inside the list.
     */
    private fun play(position: Int) {

        HandlerUtils.HandlerHolder(this).postDelayed({
            if (wordType == "L") {
                newWordTrainFragmentMap[position]?.play()

                if (position < size - 1 && position >= 0)
                    newWordTrainFragmentMap[position + 1]?.showFinish()
            } else {
                readWordTrainFragmentMap[position]?.prepareRecord()
                if (position < size - 1 && position >= 0)
                    readWordTrainFragmentMap[position + 1]?.showFinish()
            }
        }, 2000L)

    }

    /**
     * Walks the words in their original order and jumps to the page of the first untried one: with
     * size 5, index 2 maps to page 5-2-1 = 2.
     */
    private fun finishWord() {
        wordList.reversed().forEachIndexed { index, word ->

            if (word.trainingResult == -1) {
                mBinding.vp.setCurrentItem(size - word.index - 1, false)
                return
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Read once when the activity is created and passed to the cognitive-grade request.
     */
    val zsdArea = UserInfoBean.zsdArea

    /**
     * A word whose index is already in trainedWordList is not added to either list again, so a
     * retried word or one trained on an earlier visit is never sent twice.
     */
    override fun trainFinish(word: Word, isNext: Boolean, trainNum: Int) {

        var isSameWord = false
        trainedWordList.forEach {
            if (it.index == word.index) {
                isSameWord = true
            }
        }
        if (!isSameWord) {
            trainedWordList.add(word)
            currentTrainedList.add(word)
        }

        if (isNext) {

            // The next word's page is size-2-index; with size 5 and index 1 that is page 2. The
            // last word gives -1, so the session is saved instead.
            if (size - 2 - word.index >= 0) {
                mBinding.vp.setCurrentItem(size - 2 - word.index, true)
            } else {
                saveWordTrain(false)
            }

            mBinding.vp.isUserInputEnabled = false
        } else {

            // On a word that is not finished, swiping is allowed only after more than one try.
            mBinding.vp.isUserInputEnabled = trainNum > 1
        }

    }

    override fun goKlg(zsdCode: String) {
        launchCourseWareKlg(zsdCode)
    }

    /**
     * Stores the duration divided by 1000 on the matching entry of currentTrainedList; a word not
     * trained in this visit has no entry, so its time is dropped.
     */
    override fun updateTime(word: Word) {
        currentTrainedList.forEach {
            if (it.index == word.index) {
                it.duration = word.duration / 1000
            }
        }
    }

    /**
     * With isFinish the screen closes after the save whether it succeeds or fails; otherwise the
     * result fragment opens only on success.
     */
    private fun saveWordTrain(isFinish: Boolean) {

        // Without a view model or a loaded bag there is nothing to save, so the screen simply
        // closes.
        if (mViewModel.isNull()) {
            finish()
            return
        }
        if (mViewModel.wordBagInfo.get().isNull()) {
            finish()
            return
        }

        val info =
            WordBagInfo(
                mViewModel.wordBagInfo.get()!!.bagID,
                0,
                0,
                0,
                currentTrainedList,
                wordType,
                UserInfoBean.userID,
                0,
                UserInfoBean.schoolID
            )

        // The payload is also stored in ConstantWordBean so other screens can read the last saved
        // bag.
        ConstantWordBean.bagInfo = info

        mViewModel.saveWordTrain(info).doOnSubscribe {
        }.bindLifeCycle(this)
            .subscribe({
                if (isFinish) {
                    finish()
                } else {
                    initResultFragment()
                }

            }, {
                if (isFinish) {
                    finish()
                }
                ToastUtils.showShort(it.message.toString())
            })
    }

    /**
     * Swaps the pager for a ResultFragment built from trainedWordList, wires the retry and
     * continue actions, and fills in the cognitive grade when that request returns; errors from
     * that request are ignored.
     */
    private fun initResultFragment() {
        mBinding.flResult.visibility = View.VISIBLE
        mBinding.vp.visibility = View.GONE
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = ResultFragment.newInstance(trainedWordList)
        fragment.againCallback = object : ResultFragment.AgainCallback {
            // Builds a new round from the trained words that scored below 80, renumbers them from
            // 0, marks them untried, reverses the list and rebuilds the pager to start on the
            // first of them.
            override fun trainAgain() {
                wordList.clear()
                trainedWordList.forEachIndexed { index, word ->
                    if (word.score < 80) {
                        // The index is set before the reversal, so the page mapping size-1-index
                        // holds for the new round.
                        word.index = wordList.size
                        word.trainingResult = -1
                        wordList.add(word)
                    }
                }
                size = wordList.size
                trainedWordList.clear()
                currentTrainedList.clear()

                wordList.reverse()
                mBinding.flResult.removeAllViews()
                mBinding.flResult.visibility = View.GONE
                mBinding.vp.visibility = View.VISIBLE
                isLastPage = false
                isDragPage = false
                // All paging flags are reset so the new round can play, advance and save again.
                canJumpPage = true
                initVp()
                mBinding.vp.setCurrentItem(wordList.size - 1, false)

            }

        }
        fragment.continueCallback = object : ResultFragment.ContinueCallback {
            // Starts a new instance with only isNewWord, so it has no bag id and requests a new
            // bag; this instance then closes.
            override fun trainContinue() {
                val bundle = Bundle()
                bundle.putBoolean("isNewWord", wordType == "L")
                this@NewWordTrainActivity.navigateTo(NewWordTrainActivity::class.java, bundle)
                finish()
            }
        }
        ConstantWordBean.isShowResult = true
        ft.add(R.id.fl_result, fragment).commit()

        mViewModel.getCognitiveGrade(bagId, zsdArea)
            .doOnSubscribe {
            }.bindLifeCycle(this)
            .subscribe({
                fragment.setCognitiveGrade(it.data)
            }, {
            })
    }

    /**
     * Leaving the screen saves this visit's words and finishes the activity, unless the
     * knowledge-card screen was opened.
     */
    override fun onPause() {
        super.onPause()
        if (!isGoKlg)
            saveWordTrain(true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun handlerMessage(msg: Message) {
        TODO("Not yet implemented")
    }
}
