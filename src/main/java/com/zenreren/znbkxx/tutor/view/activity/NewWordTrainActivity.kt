/*
 * Runs a word-training session for one word bag. The session is either the listen-and-speak kind
 * ("L") or the reading kind ("R"), chosen by the isNewWord extra. initData loads the bag through
 * WordTrainViewModel, or falls back to initNewData for a fresh bag, then stores the words reversed
 * in wordList and points a ViewPager2 at the first untrained word. Each page fragment reports back
 * through trainFinish, which records the word and moves the pager one page lower; after the last
 * word it saves the session, and the save opens a ResultFragment. That fragment's callbacks either
 * rebuild the pager with the low-scoring words or restart this activity for another bag, and size,
 * wordList and the trained lists are shared state that each of these steps reads and rewrites.
 */
package com.zenreren.znbkxx.tutor.view.activity

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zenreren.cpbase.authentication.base.CurrentUser
import com.zenreren.klgcourseware.manager.KlgCourseWareManager
import com.zenreren.znbkk.base.base.KBaseActivity
import com.zenreren.znbkk.base.helper.Presenter
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.net.navigateTo
import com.zenreren.znbkk.base.trans.TransForm2
import com.zenreren.znbkk.base.utils.HandlerUtils
import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkk.base.utils.ToastUtils
import com.zenreren.znbkxx.tutor.R
import com.zenreren.znbkxx.tutor.databinding.ActivityNewWordtrainBinding
import com.zenreren.znbkxx.tutor.info.Word
import com.zenreren.znbkxx.tutor.info.WordBagInfo
import com.zenreren.znbkxx.tutor.tutorInterface.TrainCallback
import com.zenreren.znbkxx.tutor.view.fragment.NewWordTrainFragment
import com.zenreren.znbkxx.tutor.view.fragment.ReadWordTrainFragment
import com.zenreren.znbkxx.tutor.view.fragment.ResultFragment
import com.zenreren.znbkxx.tutor.viewmodel.WordTrainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewWordTrainActivity : KBaseActivity(), Presenter, TrainCallback, HandlerUtils.OnReceiveMessageListener {


    /**
     * Assigned in initView by DataBindingUtil.setContentView; the pager and the result container
     * are reached through it.
     */
    private lateinit var mBinding: ActivityNewWordtrainBinding

    private val mViewModel: WordTrainViewModel by viewModel()


    /**
     * True while page 0 is selected; since wordList is reversed, page 0 holds the bag's last word.
     */
    private var isLastPage = false
    /**
     * True only while the pager reports the dragging scroll state.
     */
    private var isDragPage = false
    /**
     * Number of words in the current round: the loaded bag size, or after a retrain the count of
     * words that scored below 80. Page positions and the next-page arithmetic are computed from
     * it, so it has to match wordList.size.
     */
    private var size = 0


    private var wordList = ArrayList<Word>()

    /**
     * Fragments keyed by pager position, filled as the adapter creates them; play looks pages up
     * here and skips any page not yet created.
     */
    private val newWordTrainFragmentMap = HashMap<Int, NewWordTrainFragment>()
    private val readWordTrainFragmentMap = HashMap<Int, ReadWordTrainFragment>()

    /**
     * Every word with a result in this round, including words trained before the activity opened
     * (trainingResult other than -1). When its size equals size, the result page is shown instead
     * of training.
     */
    private var trainedWordList = ArrayList<Word>()

    /**
     * Only the words finished during this visit; saveWordTrain sends this list, so earlier results
     * are not posted again.
     */
    private var currentTrainedList = ArrayList<Word>()

    private var isNewWord = true

    /**
     * "L" selects NewWordTrainFragment and playback, and "R" selects ReadWordTrainFragment and
     * recording; initData sets it from isNewWord.
     */
    private var wordType = "L"

    private var bagId = ""

    /**
     * Cleared once the result jump starts, so the session is saved only once and page selection
     * stops starting playback; the retrain callback sets it back to true.
     */
    private var canJumpPage: Boolean = true

    /**
     * Kept so that a later initVp call, made for a retrain, can unregister the earlier callback
     * before it adds a new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null


    /**
     * Read once when the activity object is created, then passed to getCognitiveGrade.
     */
    val zsdArea = UserInfoBean.zsdArea


    override fun setLayout(): Int {
        return R.layout.activity_new_wordtrain
    }

    override fun initView() {

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_wordtrain) as ActivityNewWordtrainBinding

        mBinding.presenter = this
        mBinding.vm = mViewModel

        initVp()

    }

    private fun initVp() {

        // Swiping is off by default; trainFinish turns it on only for a word attempted more than
        // once.
        mBinding.vp.isUserInputEnabled = false

        mBinding.vp.offscreenPageLimit =2

        // A new adapter is built on each initVp call. Its item count reads wordList live, so the
        // notifyDataSetChanged call after loading is what makes the pages appear.
        mBinding.vp.adapter = object : FragmentStateAdapter(this@NewWordTrainActivity.supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return wordList.size
            }

            override fun createFragment(position: Int): Fragment {
                return if (wordType == "L") {
                    mViewModel.title.set("生词听说训练")
                    val fragment = NewWordTrainFragment.newInstance(wordList[position])
                    fragment.trainCallback = this@NewWordTrainActivity
                    newWordTrainFragmentMap[position] = fragment
                    fragment
                } else {
                    mViewModel.title.set("生词阅读训练")
                    val fragment = ReadWordTrainFragment.newInstance(wordList[position])
                    fragment.trainCallback = this@NewWordTrainActivity
                    readWordTrainFragmentMap[position] = fragment
                    fragment
                }
            }

        }
        mBinding.vp.setPageTransformer(TransForm2())
        pageChangeCallback?.let { mBinding.vp.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Saves the session and then opens the result page once, when the user drags past
                // the final page and the scroll settles at offset 0; canJumpPage blocks repeats.
                if (isLastPage && isDragPage && positionOffsetPixels == 0) {
                    if (canJumpPage) {
                        canJumpPage = false
                        saveWordTrain(false)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // Each newly selected page starts locked until trainFinish decides otherwise.
                mBinding.vp.isUserInputEnabled = false
                isLastPage = position == 0
                // Once the jump to the result page has begun, selecting a page no longer starts
                // playback.
                if (canJumpPage) {
                    play(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // 1 is ViewPager2.SCROLL_STATE_DRAGGING; any other state clears the flag.
                isDragPage = state == 1
            }
        }
        mBinding.vp.registerOnPageChangeCallback(pageChangeCallback!!)

        // Last touch Y position, shared by the listener below across events.
        var beforeY = 0f

        // Child 0 is the pager's inner scrolling view, and returning true consumes a move before
        // it reaches that view. An upward move (y decreasing) is swallowed so it cannot turn the
        // page. A downward move updates beforeY and passes through, so later upward motion is
        // measured from the newest point.
        mBinding.vp.getChildAt(0).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    //记录按下坐标
                    beforeY = event.y
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = event.y - beforeY
                    if (deltaY < 0) {
                        //上滑，禁止viewpager2切换
                        true
                    } else {

                        //记录滑动后的按下坐标
                        beforeY = event.y
                        false
                    }
                }
                else -> {
                    false
                }
            }
        }

    }


    /**
     * Fetches a course-ware code for zsdCode behind a loading indicator. On code 1, the returned
     * data string and the user's knowledge-point and media addresses go to KlgCourseWareManager;
     * any other code or an error shows the message as a toast.
     */
    fun launchCourseWareKlg(zsdCode: String) {

        bindLifeCycle(mViewModel.getKlgCode(zsdCode)
                .doOnSubscribe {
                    startLoad()
                }, this)
                .subscribe({
                    stopLoad()
                    if (it.code == 1) {

                        KlgCourseWareManager.getInstance().launchCourseWareKlg(
                                holderActivity as Context?,
                                it.data.toString(),
                                UserInfoBean.knowledgePointHttpAddr,
                                UserInfoBean.coursewareMediaUrl,
                                true,
                                CurrentUser.StudyLevel
                        )
                    } else {
                        MyToast.showToast(it.message)
                    }


                }, {
                    stopLoad()
                    MyToast.showToast(it.message)
                })


    }

    /**
     * Requires an extras bundle, because the !! throws without one; a missing isNewWord key counts
     * as true, which gives "L".
     */
    override fun initData() {

        isNewWord = intent.extras!!.getBoolean("isNewWord", true)
        wordType = if (isNewWord) "L" else "R"

        bindLifeCycle(mViewModel.getWordBag(wordType)
                .doOnSubscribe {
                    startLoad()


                }, this).subscribe({
            // This exact server message marks the bag as already finished, and a new bag is then
            // requested through initNewData.
            if (it.message == "生词包已经训练完成！") {

                stopLoad()
                initNewData()
            } else {
                if (it.code == 1) {

                    // Each word gets the bag's totalCount copied in; words whose trainingResult is
                    // not -1 count as already trained.
                    for (word in it.data!!.wordList) {
                        word.totalCount = it.data!!.totalCount

                        wordList.add(word)

                        if (word.trainingResult != -1) {
                            trainedWordList.add(word)
                        }
                    }

                    size = it.data!!.wordList.size

                    if (wordList.size > 0) {

                        // Reversed so the bag's first word sits on the highest page. With indices
                        // 0..size-1 in load order, index i lands on page size-1-i: for size 5,
                        // index 0 is on page 4 and index 4 is on page 0.
                        wordList.reverse()
                        mBinding.vp.adapter?.notifyDataSetChanged()

                    }

                    /**
                     *  训练中退出，重新进入时，需要判断是否有已经训练过的单词
                     *
                     *  1.没有，就从数组最后开始训练
                     *  2.全部都已经训练过，就弹出结果页面，不能再训练了
                     *  3.一部分训练过，就从开始部分为训练过的地方开始训练
                     *
                     */
                    bagId = it.data!!.bagID
                    when {
                        // If all words are trained, the result page opens; if only some are,
                        // training resumes at the first untrained word.
                        trainedWordList.size > 0 -> {
                            if (trainedWordList.size == size) {
                                initResultFragment()
                            } else {
                                finishWord()
                            }
                        }
                        else -> {

                            // With nothing trained yet, training starts at page size-1, which
                            // holds the bag's first word.
                            mBinding.vp.setCurrentItem(size - 1, false)
                        }
                    }

                    stopLoad()


                } else {

                    // Any code other than 1 shows the message and closes the screen; an error
                    // closes it too.
                    ToastUtils.showShort(it.message)
                    finish()
                }
            }
        }, {
            stopLoad()
            this@NewWordTrainActivity.finish()
            ToastUtils.showShort(it.message)
        })


    }

    /**
     * Same loading and resume logic as initData, but for a newly issued bag; here an error only
     * shows a toast and keeps the screen open.
     */
    private fun initNewData() {


        bindLifeCycle(mViewModel.getNewWordBag(wordType)
                .doOnSubscribe {
                    startLoad()
                }, this).subscribe({


            for (word in it.data!!.wordList) {

                word.totalCount = it.data!!.totalCount
                wordList.add(word)

                if (word.trainingResult != -1) {
                    trainedWordList.add(word)
                }
            }

            size = it.data!!.wordList.size

            if (wordList.size > 0) {

                wordList.reverse()
                mBinding.vp.adapter?.notifyDataSetChanged()


            }

            /**
             *  训练中退出，重新进入时，需要判断是否有已经训练过的单词
             *
             *  1.没有，就从数组最后开始训练
             *  2.全部都已经训练过，就弹出结果页面，不能再训练了
             *  3.一部分训练过，就从开始部分为训练过的地方开始训练
             *
             */

            bagId = it.data!!.bagID

            when {
                trainedWordList.size > 0 -> {
                    if (trainedWordList.size == size) {
                        initResultFragment()
                    } else {
                        finishWord()
                    }
                }
                else -> {

                    mBinding.vp.setCurrentItem(size - 1, false)
                }
            }

            stopLoad()

        }, {


            stopLoad()

            ToastUtils.showShort(it.message)
        })

    }

    /**
     * Runs after 2000 ms. An "L" page starts playback and an "R" page prepares recording, and the
     * page one position higher (the word trained just before) is told to show its finished state.
     * The bounds check keeps position + 1 within size - 1.
     */
    private fun play(position: Int) {

        HandlerUtils.HandlerHolder(this).postDelayed({

            if (wordType == "L") {

                newWordTrainFragmentMap[position]?.play()

                if (position < size - 1 && position >= 0) {
                    newWordTrainFragmentMap[position + 1]?.showFinish()
                }

            } else {
                readWordTrainFragmentMap[position]?.prepareRecord()
                if (position < size - 1 && position >= 0) {
                    readWordTrainFragmentMap[position + 1]?.showFinish()

                }
            }

        }, 2000)
    }

    /**
     * Walks the words in bag order, reversing wordList back, and jumps to the page of the first
     * word still at -1. For example, with size 5 and indices 0 and 1 trained, index 2 is found and
     * the pager moves to page 5-2-1 = 2.
     */
    private fun finishWord() {

        val list = wordList.reversed()

        val lastIndex = list.size - 1

        if (lastIndex >= 0) {
            for (index in 0..lastIndex) {
                if (list[index].trainingResult == -1) {
                    mBinding.vp.setCurrentItem(size - list[index].index - 1, false)
                    break
                }
            }
        }

    }

    /**
     * The back icon saves progress and then closes the screen, whether the save succeeds or fails.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {

                saveWordTrain(true)
            }
        }
    }

    /**
     * A word is added to both trained lists only once, matched by index, so repeat attempts do not
     * duplicate it.
     */
    override fun trainFinish(word: Word, isNext: Boolean, trainNum: Int) {

        var isExits = false

        for (item in trainedWordList) {

            if (item.index == word.index) {
                isExits = true
            }
        }
        if (!isExits) {
            trainedWordList.add(word)
            currentTrainedList.add(word)
        }

        if (isNext) {
            // The next word's page is one below the current one. With size 5, index 1 (page 3)
            // moves to page 5-2-1 = 2; for index 4 the value is -1, so the round ends and the save
            // opens the result page.
            if (size - 2 - word.index >= 0) {
                mBinding.vp.setCurrentItem(size - 2 - word.index, true)
            } else {
                saveWordTrain(false)
            }


            mBinding.vp.isUserInputEnabled = false
        } else {
            // When the session does not move on, swiping is allowed only once the word has been
            // attempted more than once.
            mBinding.vp.isUserInputEnabled = trainNum > 1
        }


    }

    override fun goKlg(zsdCode: String) {

        launchCourseWareKlg(zsdCode)
    }

    /***
     *
     * 保存训练结果
     */
    private fun saveWordTrain(isFinish: Boolean) {
        // Requires the view model's wordBagInfo to hold a value, because the !! throws otherwise;
        // only currentTrainedList is sent, under that bag's ID.
        val wordBagInfo = mViewModel.wordBagInfo.get()!!
        val info = WordBagInfo(wordBagInfo.bagID, wordTrainType = wordType, wordList = currentTrainedList)

        bindLifeCycle(mViewModel.saveWordTrain(info).doOnSubscribe {

        }, this).subscribe({

            // isFinish true closes the screen whether the save succeeds or fails. With false,
            // success opens the result page and failure only shows a toast.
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
     * Swaps the pager for the result container and adds a ResultFragment built from
     * trainedWordList. The cognitive grade is fetched afterwards and set on that fragment when it
     * arrives; errors are ignored.
     */
    private fun initResultFragment() {

        mBinding.flResult.visibility = View.VISIBLE
        mBinding.vp.visibility = View.GONE

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = ResultFragment.newInstance(trainedWordList)

        fragment.againCallback = ResultFragment.AgainCallback {

            /**
             *    需要将分数小于80的单词，重新训练，这里对需要再训练的单词进行处理
             *
             *    1.清空list
             *    2.遍历原有列表，将分数小于80的单词加入到list中
             *    3.trainedList清空
             */

            wordList.clear()
            // Kept words are renumbered from 0, so the index-to-page arithmetic in trainFinish and
            // finishWord still holds for the smaller round.
            var index = 0
            for (word in trainedWordList) {
                if (word.score < 80) {
                    word.trainingResult = -1
                    word.index = index
                    wordList.add(word)
                    index++
                }
            }

            // For example, 5 words with two below 80 give size 2, pages 0..1, and training
            // restarts on page 1.
            size = wordList.size

            trainedWordList.clear()
            currentTrainedList.clear()

            wordList.reverse()
            mBinding.flResult.removeAllViews()

            mBinding.flResult.visibility = View.GONE
            mBinding.vp.visibility = View.VISIBLE

            // The flags are reset so the new round can again reach the result page once.
            isLastPage = false
            isDragPage = false
            canJumpPage = true

            // initVp rebuilds the adapter and the page callback for the shortened wordList.
            initVp()
            mBinding.vp.setCurrentItem(wordList.size - 1, false)

        }


        // Starts a new instance of this activity for the same training kind, which loads the next
        // bag, then closes this one.
        fragment.continueCallback = ResultFragment.ContinueCallback {

            val bundle = Bundle()
            bundle.putBoolean("isNewWord", wordType == "L")
            navigateTo(this@NewWordTrainActivity, NewWordTrainActivity::class.java, bundle)
            finish()
        }
        fragmentTransaction.add(R.id.fl_result, fragment).commit()


        bindLifeCycle(mViewModel.getCognitiveGrade(bagId, zsdArea).doOnSubscribe {

        }, this).subscribe({


            fragment.cognitiveGrade = it.data!!


        }, {


        })

    }

    /**
     * The session is saved after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        saveWordTrain(true)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun handlerMessage(msg: Message?) {
        TODO("Not yet implemented")
    }
}
