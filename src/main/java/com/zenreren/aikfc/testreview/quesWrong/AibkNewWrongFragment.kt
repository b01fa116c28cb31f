/*
 * Shows one wrongly answered question in a child fragment, with a bottom bar that opens a
 * similar-questions screen. The first time the fragment becomes visible, setMenuVisibility asks
 * the host activity for the question detail and a solution record and registers callbacks for
 * both. The detail callback wraps the question in an ExamViewBean, publishes it to ConstantBean
 * and loads a training fragment through changeMode. The solution callback picks which tutor button
 * and bottom bar are shown. changeMode also registers this fragment as a global layout listener,
 * so onGlobalLayout can infer keyboard show and hide from changes in visible window height;
 * onDestroy removes that listener.
 */
package com.zenreren.aikfc.testreview.quesWrong

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.zenreren.aikfc.base.networkRequest.entity.HardSolution
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.base.widget.ShadowContainer
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.databinding.AibkFragmentNewWrongBinding
import com.zenreren.aikfc.testreview.quesSame.AibkNewSameActivity
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.ExamViewBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.Type
import com.zenreren.answer.model.eventBean.KeyBoardEventBean
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils
import com.zenreren.answer.util.paperUtils.fragmentUtils.ques.QuesLookingingFragmentUtils
import com.zenreren.answer.util.paperUtils.fragmentUtils.ques.QuesTrainingingFragmentUtils
import com.zenreren.answer.view.base.BaseVMFragment

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * activity supplies the data requests and callbacks, quesId and startIndex select the question,
 * and reason decides the bottom bar: only "A" or "B" show it.
 */
class AibkNewWrongFragment(val activity: AibkWrongQuesActivity, val quesId: String, val startIndex: Int, val reason: String) : BaseVMFragment<AibkFragmentNewWrongBinding>(),
    View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Last visible window height seen by onGlobalLayout, in pixels; 0 means no baseline yet, so
     * the first layout pass only records it.
     */
    private var rootViewVisibleHeight = 0
    /**
     * Current child question fragment, null until changeMode first runs; its item and child
     * indices are read before it is replaced.
     */
    private var loadFragment: Fragment? = null
    private lateinit var rootView: View
    /**
     * Set when the detail arrives, so later visibility changes do not request the data again.
     */
    private var isAddView = false
    lateinit var examViewBean: ExamViewBean
    var mWrongQuesDetail: Ques? = null
    var mHardSolution: HardSolution? = null
    override fun getLayoutId(): Int = R.layout.aibk_fragment_new_wrong

    override fun initView(view: View) {
        rootView = view
        // Loading indicator stays visible until the detail callback hides it.
        rootView.findViewById<RelativeLayout>(R.id.RlGifLoading)
            .visibility = View.VISIBLE
        rootView.findViewById<ScaleButton>(R.id.BtnWrongTutorLight)
            .setOnClickListener(this)
        rootView.findViewById<ScaleButton>(R.id.BtnSameQuesLight)
            .setOnClickListener(this)
        // Kept hidden until loadQuesFragment applies the reason rule.
        rootView.findViewById<View>(R.id.bottom_view)
            .visibility = View.GONE
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.BtnWrongTutorLight) {
        } else if (id == R.id.BtnSameQuesLight) {
            // Joins the uniqueCode of each importKlgList entry with "|", e.g. codes x, y, z give
            // "x|y|z"; an empty list leaves "". Requires mWrongQuesDetail to be loaded, otherwise
            // the !! throws.
            var knowIds = ""
            val list = mWrongQuesDetail!!.importKlgList!!
            if (list.size > 0) {
                for (i in list.indices) {
                    val knowId = list[i].uniqueCode
                    knowIds = if (knowIds.isNotEmpty()) {
                        "$knowIds|$knowId"
                    } else {
                        knowId!!
                    }
                }
            }
            // Same joining for mainKlgList, kept in a separate string.
            var MainknowIds = ""
            val Mainlist = mWrongQuesDetail!!.mainKlgList!!
            if (Mainlist.size > 0) {
                for (i in Mainlist.indices) {
                    val knowId = Mainlist[i].uniqueCode
                    MainknowIds = if (MainknowIds.isNotEmpty()) {
                        "$MainknowIds|$knowId"
                    } else {
                        knowId!!
                    }
                }
            }
            // genreID must parse as an integer or parseInt throws NumberFormatException; the child
            // count is passed as the last argument.
            AibkNewSameActivity.launch(this.activity, quesId, knowIds, MainknowIds, mWrongQuesDetail!!.typeNo!!,Integer.parseInt(mWrongQuesDetail!!.genreID!!), mWrongQuesDetail!!.specialFeatureCodes!!, mWrongQuesDetail!!.childList!!.size)

        }
    }

    //在该fragment显示时调用
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Runs only while the fragment is visible and before any detail has arrived.
        if (!isAddView && menuVisible) {
            activity.getWrongQuesDetail(quesId, startIndex)
            activity.setDetailListener(object : AibkWrongQuesActivity.OnDetailListener {
                override fun getWrongQuesDetailSuccess(wrongQuesDetail: Ques) {
                    mWrongQuesDetail = wrongQuesDetail
                    isAddView = true
                    rootView.findViewById<RelativeLayout>(R.id.RlGifLoading)
                        .visibility = View.GONE
                    // Builds the one-question bean and stores it in ConstantBean, so shared
                    // question utilities read this question.
                    examViewBean = getWrongBean(wrongQuesDetail)
                    ConstantBean.constantExamBean = examViewBean
                    // Mode 1 selects the training branch of changeMode.
                    changeMode(1,mWrongQuesDetail!!)
                }
            })
            activity.setHardSoluationListener(object :
                AibkWrongQuesActivity.OnHardSolutionListener {
                override fun getHardSolutionSuccess(hardSolution: HardSolution?) {
                    mHardSolution = hardSolution
                    // The bottom bar and tutor buttons depend on the solution state, so they are
                    // only set up after this callback.
                    loadQuesFragment()
                }

            })
            activity.getTeaHardSolutionByStuID(quesId)
        }
    }

    private fun loadQuesFragment() {
        // A null solution counts as state 0.
        val mark = if (mHardSolution != null) mHardSolution!!.state else 0
        if (reason == "A" || reason == "B") {
            // State 0 shows the dark tutor container; any other state shows the light one.
            if (mark == 0) {
                rootView.findViewById<ShadowContainer>(R.id.ScWrongTutorLight)
                    .visibility = View.GONE
                rootView.findViewById<ShadowContainer>(R.id.ScWrongTutorDark)
                    .visibility = View.VISIBLE
            } else {
                rootView.findViewById<ShadowContainer>(R.id.ScWrongTutorLight)
                    .visibility = View.VISIBLE
                rootView.findViewById<ShadowContainer>(R.id.ScWrongTutorDark)
                    .visibility = View.GONE
            }
            rootView.findViewById<View>(R.id.bottom_view).visibility =
                View.VISIBLE
        }else{
            rootView.findViewById<View>(R.id.bottom_view).visibility = View.GONE
        }
    }

    /**
     * 判断是否是解析
     *
     */
    fun changeMode(showAnswer: Int, wrongQuesDetail: Ques) {
        // showAnswer 0 loads a read-only looking fragment with answers shown; any other value
        // loads a training fragment. Both read the question at typeList[0].quesList[0], which
        // getWrongBean guarantees exists.
        val fragmentManager: FragmentManager = childFragmentManager
        val trainTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        ConstantBean.taskControlBean!!.setMediaAnswerSaveType(0)
        if (showAnswer == 0) {
            // Copies recognized text into the answer before the looking view shows it.
            dealData()  // 图片已转换成文字
            // Indices are read from the old fragment so the new one opens at the same child and
            // item.
            val quesItem = FragmentCommunicationUtils.getCurrentQuesItemIndex(loadFragment)
            val quesChild = FragmentCommunicationUtils.getCurrentQuesChildIndex(loadFragment)
            // Looking mode marks the task expired and sets LOOKING, and training mode reverses
            // both, so shared code sees which mode is active.
            ConstantBean.taskControlBean!!.setExpired(true)
            ConstantBean.taskState = TaskState.LOOKING
            loadFragment = QuesLookingingFragmentUtils.loadQuesLookingFragment(examViewBean.typeList!![0]
                .quesList!![0], 0, 0, quesChild, quesItem, -1)
            trainTransaction.replace(R.id.framelayout, loadFragment!!)
        } else {    //答题
            val quesItem = FragmentCommunicationUtils.getCurrentQuesItemIndex(loadFragment)
            val quesChild = FragmentCommunicationUtils.getCurrentQuesChildIndex(loadFragment)
            ConstantBean.taskControlBean!!.setExpired(false)
            ConstantBean.taskState = TaskState.TRAINING
            loadFragment = QuesTrainingingFragmentUtils.loadQuesTrainingFragment(
                examViewBean.typeList!![0].quesList!![0], 0, 0, -1, quesChild, quesItem)
            trainTransaction.replace(R.id.framelayout, loadFragment!!)
        }
        // commitAllowingStateLoss lets the replace go through even after the fragment's state was
        // saved, at the cost of the change not being restored.
        trainTransaction.commitAllowingStateLoss()
        // Keyboard tracking starts only once a question fragment is loaded.
        SoftKeyBoardListener()
    }

    private fun dealData() {
        //学生是否上传图片正在识别或已经识别完了
        val UnRecognitionTxt = examViewBean.typeList!![0].quesList!![0].childList!![0].itemList!![0].imgRecognitionTxt
        //学生是否上传图片了
        val writtingAnswerType = examViewBean.typeList!![0].quesList!![0].childList!![0].itemList!![0].writtingAnswerType
        if (UnRecognitionTxt.isNotEmpty() && writtingAnswerType == 2) {
            examViewBean.typeList!![0].quesList!![0].childList!![0].itemList!![0].stuAnswer = UnRecognitionTxt
        }
    }

    //修改一下数据结构
    fun getWrongBean(wrongQuesDetail: Ques): ExamViewBean {
        // Score fields are blank and there is one Type holding only this question, so every [0]
        // lookup in changeMode and dealData reaches it.
        val examViewBean = ExamViewBean()
        examViewBean.averageScore = ""
        examViewBean.duration = ""
        examViewBean.highestScore = ""
        examViewBean.score = ""
        val list: MutableList<Type> = ArrayList()
        val type = Type()
        type.genreName = wrongQuesDetail.genreName
        type.typeName = wrongQuesDetail.typeName
        val quesList: MutableList<Ques> = ArrayList()
        quesList.add(wrongQuesDetail)
        type.quesList = quesList
        list.add(type)
        examViewBean.typeList = list
        return examViewBean
    }

    override fun onGlobalLayout() {
        // Skips the check when the fragment is detached, since requireActivity would throw.
        if (getActivity() != null && requireActivity().window != null && requireActivity().window.decorView != null) {
            val r = Rect()
            //获取当前界面可视部分
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(r)
            //获取可视部分的高度
            val screenHeight = r.height()
            System.out.println("" + screenHeight)
            // The first call only records the baseline height.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = screenHeight
                return
            }

            //只有高度有变化时才进行下一步操作
            if (rootViewVisibleHeight == screenHeight) {
                return
            }
            //上次可视高度和当前可视高度相差超过200,则表示键盘显示了
            if (rootViewVisibleHeight - screenHeight > 200) {
                keyBoardShow(rootViewVisibleHeight - screenHeight)
                rootViewVisibleHeight = screenHeight
                return
            }
            //和上面相反
            if (screenHeight - rootViewVisibleHeight > 200) {
                keyBoardHide(rootViewVisibleHeight - screenHeight)
                rootViewVisibleHeight = screenHeight
            }
        }
    }


    /**
     * 注册监听软键盘监听事件
     */
    private fun SoftKeyBoardListener() {
        //注册布局变化监听
        if (mBinding.root != null && getActivity() != null) {
            // The listener is attached to the window decor view, so it sees resizes of the whole
            // window.
            requireActivity().window.decorView.viewTreeObserver
                .addOnGlobalLayoutListener(this)
        }
    }

    /**
     * 键盘显示
     *
     */
    private fun keyBoardShow(height: Int) {
        // The bottom bar is hidden while typing so it does not cover the input.
        rootView.findViewById<View>(R.id.bottom_view).visibility =
            View.GONE
        showKeyBoardState(true)
    }

    /**
     * 键盘隐藏
     *
     * @param height height
     */
    private fun keyBoardHide(height: Int) {
        if (mBinding.root == null) return
        // Restores the bottom bar by the same reason rule as loadQuesFragment.
        rootView.findViewById<View>(R.id.bottom_view).visibility =
            if (reason == "A" || reason == "B") View.VISIBLE else View.GONE
        showKeyBoardState(false)
    }

    /**
     * 软键盘 打开或关闭 状态
     */
    private fun showKeyBoardState(isShow: Boolean) {
        //发送打开或关闭软键盘的 状态 给activity 和fragment
        val keyBoardEventBean = KeyBoardEventBean()
        // Posted as 1 for shown and 0 for hidden, so that EventBus subscribers react.
        keyBoardEventBean.keyBoardShowState = if (isShow) 1 else 0
        //事件发送
        EventBus.getDefault().post(keyBoardEventBean)
        // The loaded child fragment is also told directly, apart from the broadcast.
        FragmentCommunicationUtils.showSoftKeyBoardState(loadFragment, isShow)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal needs the attached activity's decor view, so it is skipped once the fragment is
        // detached.
        if (getActivity() != null) {
            requireActivity().window.decorView.viewTreeObserver
                .removeOnGlobalLayoutListener(this)
        }
    }

}
