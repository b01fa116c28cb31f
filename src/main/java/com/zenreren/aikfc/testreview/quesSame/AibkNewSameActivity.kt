/*
 * Runs a practice session of questions similar to one wrong question. It fetches the list from
 * MarkViewModel using the launch extras, wraps it as a single-type ExamViewBean and hands it to
 * TaskManager to show as question fragments. EventBus events drive the rest: each question switch
 * charges elapsed seconds to the question being left and refreshes the index header. A submit
 * event runs the image upload, then the audio upload, then the answer submission, strictly in that
 * order. Uploads rewrite item paths to remote storage URLs in place, so the JSON built afterwards
 * carries those URLs.
 */
package com.zenreren.aikfc.testreview.quesSame

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.zenreren.aikfc.base.base.BaseVMActivity
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.DateUtil
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutImageAndAudio.ComeFromType
import com.zenreren.aikfc.testreview.aboutImageAndAudio.aibkAudioHwOBS
import com.zenreren.aikfc.testreview.aboutImageAndAudio.aibkImageHwOBS
import com.zenreren.aikfc.testreview.aibkTools.DemoCreateJson
import com.zenreren.aikfc.testreview.aibkTools.operationHelp
import com.zenreren.aikfc.testreview.databinding.AibkActivityNewSameBinding
import com.zenreren.aikfc.testreview.resultView.ResultSameHistoryActivity
import com.zenreren.answer.manager.TaskManager
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.TaskState
import com.zenreren.answer.model.bean.ExamViewBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.model.bean.Type
import com.zenreren.answer.model.entity.TaskControlBean
import com.zenreren.answer.model.eventBean.SubmitEventBean
import com.zenreren.answer.model.eventBean.SwitchQuesEventBean
import com.zenreren.answer.util.AndroidBug5497Workaround
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date

class AibkNewSameActivity : BaseVMActivity<AibkActivityNewSameBinding>(), View.OnClickListener {

    /**
     * Callback for the image stage of submission; the implementation in onEventSubmit starts the
     * audio stage from it.
     */
    interface OnSaveImageListener{
        fun saveGctImageSuccess()
    }
    private var saveImageListener: OnSaveImageListener? = null

    /**
     * Callback for the audio stage; reaching it leads to submitData on the UI thread, whether it
     * comes from a finished upload chain or from upLoadAudioList's failure branch.
     */
    interface OnSaveAudioListener{
        fun saveAudioSuccess()
    }
    private var saveAudioListener: OnSaveAudioListener? = null

    private val mViewModel: MarkViewModel by viewModel()
    private var systemStartTime = ""
    private var primitiveQuesId = ""
    /**
     * Questions returned by the server. examViewBean's single type holds these same Ques objects,
     * so a change made through either list is seen by both.
     */
    private var sameQuesDetail: List<Ques>? = null
    private var examViewBean: ExamViewBean? = null
    /**
     * Zero-based index of the shown question, replaced from each SwitchQuesEventBean.
     */
    private var currentIndex = 0
    private lateinit var taskManager: TaskManager
    /**
     * Epoch milliseconds marking the start of the interval not yet charged to any question;
     * setDuration resets it after each charge.
     */
    private var lastSystemTime = 0L
    private var currentSystemTime = 0L
    /**
     * Measured height of the question frame, passed on as the answer sheet dialog height.
     */
    private var height = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // A correct-mistakes question's answer box takes its type through its constructor, and
        // each create loads the questions and puts up their pages anew, so the framework gets no
        // saved fragments to restore.
        super.onCreate(null)
    }

    override fun setLayoutID(): Int = R.layout.aibk_activity_new_same

    override fun initView() {
        mBinding.rlToolbar?.setPadding(0, getStatusBarHeight(), 0, 0)
        AndroidBug5497Workaround.assistActivity(mBinding.root)
        // Puts the shared answer module into training state before any question fragment is
        // loaded.
        ConstantBean.taskState = TaskState.TRAINING
        mBinding.BtnNote.visibility = View.GONE
        mBinding.BtnFav.visibility = View.GONE
        // The answer sheet button stays hidden until loadPaperView has questions to show.
        mBinding.BtnAnswerSheet.visibility = View.GONE
        mBinding.RlQuesInfor.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.VISIBLE
        mBinding.BtnBack.setOnClickListener(this)
        mBinding.BtnAnswerSheet.setOnClickListener(this)
    }

    override fun initData() {
        // Registers so that SwitchQuesEventBean and SubmitEventBean reach this screen; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
        operationHelp.saveOperation(this, mViewModel, 5)
        systemStartTime = getSystemStartTime()
        taskManager = TaskManager()
        getSameData()
    }

    private fun getSameData() {
        primitiveQuesId = intent.getStringExtra("PrimitiveQuesID")!!
        val importUniqueCode = intent.getStringExtra("ImportUniqueCode")
        val mainUniqueCode = intent.getStringExtra("MainUniqueCode")
        val typeNo = intent.getStringExtra("TypeNo")
        val genreId = intent.getIntExtra("GenreID", 0)
        val specialFeatureCodes = intent.getStringExtra("SpecialFeatureCodes")
        val number = intent.getIntExtra("Number", 0)

        // Timing starts before the request, so the first charge to the first question also counts
        // the loading wait.
        lastSystemTime = DateUtil.getCurTimeLong()
        // If any of these string extras is missing, no request is made and the loading view stays
        // up.
        if (primitiveQuesId != null && importUniqueCode != null && typeNo != null && specialFeatureCodes != null && mainUniqueCode != null) {
            mViewModel.getSameQuesDetail(primitiveQuesId, importUniqueCode, mainUniqueCode, typeNo, genreId, specialFeatureCodes, number
            ).doOnSubscribe {}.bindLifeCycle(this).subscribe({
                sameQuesDetail = it.data
                if (sameQuesDetail!!.isNotEmpty()) {
                    findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                    mBinding.TvPaperName.text = "同类题训练"
                    loadPaperView(sameQuesDetail!!)
                } else {
                    // An empty result hides the loader, shows a toast and closes the screen 500 ms
                    // later.
                    findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                    MyToast.showToast("暂无推荐题")
                    Handler().postDelayed({ finish() }, 500)
                }
            }) {
                // A failed request does the same, showing the error message instead.
                findViewById<RelativeLayout>(R.id.RlGifLoading).visibility = View.GONE
                MyToast.showToast(it.message)
                Handler().postDelayed({ finish() }, 500)
            }
        }
    }

    // 加载题目信息
    private fun loadPaperView(sameQuesDetail: List<Ques>) {
        mBinding.BtnAnswerSheet.visibility = View.VISIBLE
        showQuesIndexInfor(sameQuesDetail)
        examViewBean = getSameBean(sameQuesDetail)
        // The frame's current measured height is taken here and becomes the answer sheet dialog
        // height.
        height = mBinding.frameLayout.measuredHeight
        val taskControlBean = TaskControlBean()
        taskControlBean.setIsCloseTypeLeader(0)
        taskControlBean.setMediaAnswerSaveType(0)
        taskControlBean.answerSheetDialogHeight = height
        taskControlBean.showLookingScoreType = 1

        // TaskManager builds the question fragments inside frameLayout from the single-type list.
        taskManager.loadTaskFragment(
            supportFragmentManager, taskControlBean,
            examViewBean!!.typeList, mBinding.frameLayout.id
        )
    }

    // 处理试卷结构
    fun getSameBean(sameQuesDetail: List<Ques>): ExamViewBean {
        // All questions go into one Type, which is why the other methods always read
        // typeList[0].quesList. The list is a new ArrayList, but it holds the same Ques objects.
        val examViewBean = ExamViewBean()
        val types: ArrayList<Type> = ArrayList<Type>()
        val type = Type()
        val quesList = ArrayList<Ques>()
        quesList.addAll(sameQuesDetail)
        type.quesList = quesList
        types.add(type)
        examViewBean.typeList = types
        return examViewBean
    }

    // 题目序号
    fun showQuesIndexInfor(sameQuesDetail: List<Ques>) {
        // The header label comes from the first question: its genre name, or its type name when
        // the genre is null or empty. With currentIndex 0 and five questions, the string gets 1
        // and 5.
        val genreName = sameQuesDetail[0].genreName
        val typeName = sameQuesDetail[0].typeName
        val queStr: String? = if (genreName.isNullOrEmpty()) typeName!! else genreName
        val total = sameQuesDetail.size
        mBinding.TvQuesIndex.text =
            Html.fromHtml(resources.getString(R.string.aibk_question_index, queStr, currentIndex + 1, total))
    }

    @Subscribe
    fun onEventMainThread(event: SwitchQuesEventBean) {
        // The time is charged before currentIndex changes, so it goes to the question being left.
        // Before the data arrives, nothing is charged.
        sameQuesDetail?.let { setDuration(true) }
        currentIndex = event.quesIndex
        sameQuesDetail?.let {
            showQuesIndexInfor(it)
        }
    }

    @Subscribe
    fun onEventSubmit(event: SubmitEventBean) {
        // Chains the stages: images upload first, then audio, then submitData. A stage that
        // doesn't call its listener stops the chain there.
        submitImageObject(object : OnSaveImageListener {
            override fun saveGctImageSuccess() {
                submitAudioObject(object : OnSaveAudioListener {
                    override fun saveAudioSuccess() {
                        runOnUiThread { submitData() }
                    }
                })
            }
        })
    }

    /**
     * Charges the time since lastSystemTime to one question. With last = true (called before a
     * switch and on submit) it goes to the current question; otherwise it goes to currentIndex - 1.
     * The index is clamped to 0..size-1.
     */
    private fun setDuration(last: Boolean) {
        var quesIndex = if (last) {
            currentIndex
        } else {
            currentIndex - 1
        }
        if (quesIndex >= sameQuesDetail!!.size) {
            quesIndex = sameQuesDetail!!.size - 1
        }
        if (quesIndex < 0) {
            quesIndex = 0
        }
        currentSystemTime = DateUtil.getCurTimeLong()
        // Elapsed whole seconds, truncated. For example, 65,400 ms gives 65.
        val usedTime = (currentSystemTime - lastSystemTime).toInt() / 1000
        val duration = if (examViewBean!!.typeList!![0].quesList!![quesIndex].duration.isNullOrEmpty()) {
            0
        } else {
            examViewBean!!.typeList!![0].quesList!![quesIndex].duration!!.toInt()
        }
        // Adds to any seconds already stored. A stored "10" plus 65 is saved as "75".
        val recordTime = duration + usedTime
        examViewBean!!.typeList!![0].quesList!![quesIndex].duration = "$recordTime"
        lastSystemTime = DateUtil.getCurTimeLong()
    }

    fun submitData() {
        setDuration(true)
        val recQuesInfo = getSameStuAnswer()
        // Joins the question IDs with "|" in list order, so A, B, C gives "A|B|C". Index 0 is read
        // first, so at least one question is required.
        var recQues: String = examViewBean!!.typeList!![0].quesList!![0].quesID!!
        for ((i, ques) in examViewBean!!.typeList!![0].quesList!!.withIndex()) {
            if (i > 0) {
                recQues += "|" + ques.quesID
            }
        }
        // The progress dialog shows on subscribe. On error it is dismissed and the message is
        // shown as a toast.
        mViewModel.submitStuRecQues(recQuesInfo).doOnSubscribe {
            showDialog()
        }.bindLifeCycle(this).subscribe({
            // Success opens the result screen with the response data, the wrong question ID and
            // the joined IDs, then closes this screen.
            ResultSameHistoryActivity.launch(this, it.data!!, primitiveQuesId, recQues)
            finish()
        }){
            dismissDialog()
            MyToast.showToast(it.message)
        }
    }

    private fun getSameStuAnswer(): String {
        val jsonQuestions = HashMap<Any, Any?>()
        // Identity fields come from the session values held in UserInfoBean.
        jsonQuestions["Token"] = UserInfoBean.token
        jsonQuestions["GlobalGrade"] = UserInfoBean.globalGrade
        jsonQuestions["StageNo"] = UserInfoBean.stageNo
        jsonQuestions["SchoolID"] = UserInfoBean.schoolID
        jsonQuestions["StuID"] = UserInfoBean.userID //学生ID
        jsonQuestions["CourseClassID"] = UserInfoBean.courseClassID
        jsonQuestions["StartTime"] = systemStartTime//开始时间
        jsonQuestions["WrongQuesID"] = intent.getStringExtra("PrimitiveQuesID").toString()
        val mRecQuesInfo = ArrayList<Any?>()
        // RecQuesInfo is set only when there is at least one question, so an empty list leaves the
        // key out. Each entry is converted by DemoCreateJson after the uploads have rewritten the
        // paths.
        if (sameQuesDetail!!.isNotEmpty()) {
            for (i in sameQuesDetail!!.indices) {
                val saveSingleQuesJsonBean = DemoCreateJson.examViewBean2SameAnswer(sameQuesDetail!![i])
                mRecQuesInfo.add(saveSingleQuesJsonBean)
                jsonQuestions["RecQuesInfo"] = mRecQuesInfo
            }
        }
        return Gson().toJson(jsonQuestions)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> finish()
            // The answer sheet dialog is shown by TaskManager through this activity's fragment
            // manager.
            R.id.BtnAnswerSheet -> taskManager.showPaperAnswerSheetDialog(supportFragmentManager)
        }
    }

    companion object {
        fun launch(
            activity: Activity,
            primitiveQuesId: String,
            importUniqueCode: String,
            mainUniqueCode: String,
            typeNo: String,
            genreId: Int,
            specialFeatureCodes: String,
            number: Int
        ) {
            // These extra keys must match the ones read in getSameData.
            val intent = Intent(activity, AibkNewSameActivity::class.java).apply {
                putExtra("PrimitiveQuesID", primitiveQuesId)
                putExtra("ImportUniqueCode", importUniqueCode)
                putExtra("MainUniqueCode", mainUniqueCode)
                putExtra("TypeNo", typeNo)
                putExtra("GenreID", genreId)
                putExtra("SpecialFeatureCodes", specialFeatureCodes)
                putExtra("Number", number)
            }
            // Request code 2 is how the caller recognises this screen's result.
            activity.startActivityForResult(intent, 2)
        }
    }

    fun getSystemStartTime(): String {
        // Pattern: year, month and day with Chinese unit characters, then 24-hour time. Sent as
        // StartTime in the answer JSON.
        val sDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
        return sDateFormat.format(Date(System.currentTimeMillis()))
    }

    private fun submitImageObject(saveImageListener: OnSaveImageListener) {
        // Collects every non-empty local image path across all items, joined with "|", as one
        // upload request.
        var path = ""
        val restoreList = arrayListOf<() -> Unit>()
        this.saveImageListener = saveImageListener
        for (type in examViewBean!!.typeList!!) {
            for (ques in type.quesList!!) {
                for (child in ques.childList!!) {
                    for (item in child.itemList!!) {
                        val listPath = arrayListOf<String>()
                        val oldPathList = item.imagePathList
                        val oldImagePath = item.imagePath
                        // Keeps each item's original list and single path so they can be put back
                        // if the upload fails.
                        restoreList.add {
                            item.imagePathList = oldPathList
                            item.imagePath = oldImagePath
                        }
                        for (str in item.imagePathList!!) {
                            // Empty entries are skipped. For "/a/b/x.jpg" the file name "x.jpg" is
                            // appended to the school's remote pictures folder.
                            if (str.isNotEmpty()) {
                                path = if (path.isEmpty()) str else "$path|$str"
                                val instantMsgFilePath = str.substring(str.lastIndexOf("/") + 1)
                                listPath.add(UserInfoBean.serverWithBucket + UserInfoBean.sysOBSRelativePath + "/pictures/" + UserInfoBean.schoolID + "/" + instantMsgFilePath)
                            }
                        }
                        // Every item is rewritten, including those with no images, which end with
                        // an empty list and an empty joined path.
                        item.imagePathList = listPath
                        item.imagePath = listPath.joinToString("|")
                    }
                }
            }
        }

        // With no local images, the next stage starts at once without uploading.
        if (path.isEmpty()) {
            saveImageListener.saveGctImageSuccess()
        } else {
            runOnUiThread {
                aibkImageHwOBS.upLoadImage(context = this,
                    imagePath = path,
                    upLoadListener = object : aibkImageHwOBS.OnUpLoadListener {
                        override fun upLoadSuccess() {
                            saveImageListener.saveGctImageSuccess()
                        }

                        override fun upLoadFaile() {
                            // On failure, the local paths are restored and a toast is shown. The
                            // listener isn't called, so the submission stops here.
                            restoreList.forEach { it() }
                            MyToast.showToast("图片上传失败")
                        }
                    }, ComeFromType.WRONG)
            }
        }
    }


    private fun submitAudioObject(saveAudioListener: OnSaveAudioListener) {
        val audioPaths = arrayListOf<String>()
        var remoteUrl = ""
        for (type in examViewBean!!.typeList!!) {
            for (ques in type.quesList!!) {
                for (child in ques.childList!!) {
                    for (item in child.itemList!!) {
                        // Requires audioLocalPath to be non-null on every item; an empty path
                        // means the item has no recording.
                        if (item.audioLocalPath!!.isNotEmpty()) {
                            val audioName = item.audioLocalPath!!.substring(item.audioLocalPath!!.lastIndexOf("/") + 1)
                            remoteUrl =
                                UserInfoBean.serverWithBucket + UserInfoBean.sysOBSRelativePath + "/audio/" + UserInfoBean.schoolID + "/" + audioName
                            // The remote URL is set on the item before the upload runs.
                            item.audioPath = remoteUrl
                            audioPaths.add(item.audioLocalPath!!)
                        }
                    }
                }
            }
        }
        // remoteUrl stays empty only when no item had a recording.
        if (remoteUrl.isEmpty()) {
            saveAudioListener.saveAudioSuccess()
        } else {
            upLoadAudioList(audioPaths, 0, saveAudioListener)
        }
    }

    private fun upLoadAudioList(audioPaths: List<String>, index: Int, saveAudioListener: OnSaveAudioListener) {
        // Uploads one file at a time, recursing on success. With two files it uploads index 0,
        // then index 1, and at index 2 calls the listener.
        if (index >= audioPaths.size) {
            saveAudioListener.saveAudioSuccess()
        } else {
            runOnUiThread {
                aibkAudioHwOBS.upLoadAudio(context = this, audioPath = audioPaths[index],
                    upLoadListener = object : aibkAudioHwOBS.OnUpLoadListener {
                        override fun upLoadSuccess() {
                            upLoadAudioList(audioPaths, index + 1, saveAudioListener)
                        }

                        // A failure also calls the listener, so the answers are still submitted,
                        // and the later files in the list are not uploaded.
                        override fun upLoadFaile() {
                            saveAudioListener.saveAudioSuccess()
                            MyToast.showToast("音频上传失败")
                        }
                    }, ComeFromType.WRONG)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
