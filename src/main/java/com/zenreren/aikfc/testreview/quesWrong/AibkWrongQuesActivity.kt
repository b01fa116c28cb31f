/*
 * Shows the wrong questions of one type from a mistake-reason group as swipeable pages, and runs
 * toolbar actions on the question of the current page: favourite, note, knowledge list, show or
 * hide answer, and export with sharing. initData reads the launch extras into the reason code,
 * title name, typeNo and page count, and the pager built in loadPaperView depends on those fields.
 * The adapter creates each page fragment on demand and appends it to newWrongFragmentList. Toolbar
 * actions read the detail held by the fragment at currentPosition, and they return early until
 * that detail has loaded. Details and teacher solutions come through MarkViewModel and are passed
 * to whichever fragment registered as listener, while the activity updates the collect and answer
 * buttons itself. Export asks the server for a package URL, then on a worker thread reuses or
 * downloads the file into external storage and offers it through a share chooser.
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.aikfc.base.base.KBaseActivity
import com.zenreren.aikfc.base.bean.MyNoteItemBean
import com.zenreren.aikfc.base.bean.ReasonDistribut
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.dialog.ExportLoadingDialog
import com.zenreren.aikfc.help.KeyboardUseHelp
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.HardSolution
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.route.MyNoteEditActivityService
import com.zenreren.aikfc.base.utils.FileUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aibkTools.operationHelp
import com.zenreren.aikfc.testreview.databinding.AibkActivityWrongQuesBinding
import com.zenreren.answer.manager.TaskManager
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.Ques
import com.zenreren.answer.util.AndroidBug5497Workaround
import com.zenreren.answer.view.activity.EvKnowledgeListActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class AibkWrongQuesActivity : KBaseActivity(), View.OnClickListener {
    /**
     * Set in initView; because it is lateinit, reading it before initView throws.
     */
    private lateinit var mBinding: AibkActivityWrongQuesBinding
    /**
     * Filled only when the From extra is 0. With any other From value, quesSize stays 0, the pager
     * has no pages, and createFragment never reads it.
     */
    private var reasonDistribut: ReasonDistribut? = null
    /**
     * Reason code taken from the group. "A", "B" and "C" each pick a label, and "C" also triggers
     * getPushToBigData whenever the answer is turned on.
     */
    private var reason = ""
    private var typeNo = ""
    private var quesName = ""
    private var quesSize = 0
    private var position = 0
    private var from = 0
    /**
     * Index of the selected page, updated by onPageSelected. It is the index every toolbar action
     * uses into newWrongFragmentList.
     */
    private var currentPosition = 0
    private val mViewModel by viewModel<MarkViewModel>()
    /**
     * Fragments in the order the adapter created them. Lookups by page index rely on pages being
     * created in page order, starting from the first.
     */
    private var newWrongFragmentList: ArrayList<AibkNewWrongFragment> = arrayListOf()
    /**
     * Id from the most recent getWrongQuesDetail call; getPushToBigData sends this id.
     */
    private var quesID = ""
    /**
     * Written on the export worker thread and read by downLoadFileFormUrl to build the shared
     * file's Uri, so it must be set before a download starts.
     */
    private var shareFileLocalPath: String = ""
    private var taskManager: TaskManager? = null

    /**
     * Only one detail listener is held; each call to setDetailListener replaces the previous one.
     */
    private var detailListener: OnDetailListener? = null


    companion object {
        /**
         * The extra keys "Position", "ReasonDistribut" and "From" must match the keys initData
         * reads. The parcelable goes in through a separate Bundle merged with putExtras.
         */
        fun launch(activity: Activity, position: Int, reasonDistribut: ReasonDistribut, from: Int) {
            with(Intent(activity, AibkWrongQuesActivity::class.java)) {
                putExtra("Position", position)
                val bundle = Bundle()
                bundle.putParcelable("ReasonDistribut", reasonDistribut)
                putExtras(bundle)
                putExtra("From", from)
                activity.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages and a correct-mistakes question's answer box take their data through their
        // constructors and are built anew from the data each create loads, so the framework gets
        // no saved fragments to restore.
        super.onCreate(null)
    }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_wrong_ques
    }

    override fun initView() {
        // Binds the same layout that setLayout returns, and every view access in this class goes
        // through this binding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.aibk_activity_wrong_ques)
        AndroidBug5497Workaround.assistActivity(mBinding.root)
        operationHelp.saveOperation(this, mViewModel, 4)
        mBinding.btnBack.setOnClickListener(this)
        mBinding.btnCollect.setOnClickListener(this)
        mBinding.btnNote.setOnClickListener(this)
        mBinding.btnExport.setOnClickListener(this)
        mBinding.btnKnowledge.setOnClickListener(this)
        mBinding.btnShowAnswer.setOnClickListener(this)
        taskManager = TaskManager()
        // Builds the title and pager from quesName, quesSize and reason, so those fields must
        // already hold their values here.
        loadPaperView()
    }

    override fun initData() {
        from = intent.getIntExtra("From", 0)
        position = intent.getIntExtra("Position", 0)
        // Only From 0 reads the reason group. Any other value leaves reason, quesName and typeNo
        // empty and quesSize at 0.
        if (from == 0) {
            reasonDistribut = intent.getParcelableExtra("ReasonDistribut")
            reason = reasonDistribut!!.reason

            var quesName_tmp = ""
            // The title name prefers genreName and falls back to typeName when genreName is empty.
            // For example, genre "" with type "Reading" gives "Reading".
            if (reasonDistribut!!.typeList[position].genreName == "") {
                quesName_tmp = reasonDistribut!!.typeList[position].typeName
            } else {
                quesName_tmp = reasonDistribut!!.typeList[position].genreName
            }
            quesName = quesName_tmp
            typeNo = reasonDistribut!!.typeList[position].typeNo
            // The number of questions of the chosen type becomes the page count.
            quesSize = reasonDistribut!!.typeList[position].quesList.size
        }

    }

    private fun loadPaperView() {
        // The format string gets the name, a 1-based index and the total, so currentPosition 0 of
        // 5 questions shows 1 and 5. The result is parsed as HTML so markup in the resource is
        // rendered.
        mBinding.tvChildIndex.text =
            Html.fromHtml(
                resources.getString(
                    R.string.aibk_question_index,
                    quesName, currentPosition + 1, quesSize
                )
            )
        // Any code other than A, B or C leaves the reason button with its layout text.
        when (reason) {
            "A" -> {
                mBinding.btnReason.text = "难题"

            }
            "B" -> {
                mBinding.btnReason.text = "知识点未掌握"
            }
            "C" -> {
                mBinding.btnReason.text = "粗心大意"
            }
        }
        initVp()
    }

    private fun initVp() {
        // A limit equal to the page count keeps all pages attached. Each fragment therefore keeps
        // its loaded detail, and its entry in newWrongFragmentList stays in use.
        mBinding.viewpager2.offscreenPageLimit = quesSize
        // The pages are not restored (onCreate hands no saved state on), so the pager keeps no
        // saved pages to look up again.
        mBinding.viewpager2.isSaveEnabled = false
        mBinding.viewpager2.adapter = object : FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {

            override fun getItemCount(): Int {
                return quesSize
            }


            // Looks up the question id through the type chosen at launch, then the page's entry in
            // its quesList. The fragment gets a 1-based question number: page 0 becomes 1.
            override fun createFragment(position: Int): Fragment {
                val questionID =
                    reasonDistribut!!.typeList[this@AibkWrongQuesActivity.position].quesList[position].questionID
                val fragment = AibkNewWrongFragment(
                    this@AibkWrongQuesActivity,
                    questionID,
                    position + 1,
                    reason
                )
                newWrongFragmentList.add(fragment)
                return fragment
            }
        }
        mBinding.viewpager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Refreshes the title for the new page. The toolbar is synced only when that page has
            // already loaded its detail; otherwise the success branch of getWrongQuesDetail
            // updates the buttons when the data arrives.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                mBinding.tvChildIndex.text =
                    Html.fromHtml(
                        resources.getString(
                            R.string.aibk_question_index,
                            quesName, currentPosition + 1, quesSize
                        )
                    )

                val wrongQuesDetail = newWrongFragmentList[position].mWrongQuesDetail
                if (wrongQuesDetail != null) {
                    toolShowFav(wrongQuesDetail)
                    toolShowAnswer(wrongQuesDetail)
                    // Publishes this page's examViewBean through the shared ConstantBean when the
                    // selected page changes.
                    ConstantBean.constantExamBean = newWrongFragmentList[position].examViewBean
                }
            }

        })
    }

    /**
     * 控制显示底部答案按钮状态
     *
     */
    private fun toolShowAnswer(wrongQuesDetail: Ques?) {
        // A wrongState of 1 means the answer is showing, so the button offers to hide it; every
        // other value offers to show it. Bounds are set because setCompoundDrawables draws a
        // drawable at its own bounds, which stay empty otherwise.
        if (wrongQuesDetail!!.wrongState == 1) {
            val drawable =
                resources.getDrawable(R.mipmap.aibk_icon_eye_hide)
            drawable.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            mBinding.btnShowAnswer.setCompoundDrawables(null, null, drawable, null)
            mBinding.btnShowAnswer.text = "隐藏答案"
            if (reason == "C") {
                // For reason "C", showing the answer also sends quesID through getPushToBigData.
                // Both the result and any error are ignored.
                mViewModel.getPushToBigData(quesID).bindLifeCycle(this)
                    .subscribe({


                    }, {

                    })
            }
        } else {
            val drawable =
                resources.getDrawable(R.mipmap.aibk_icon_eye_show)
            drawable.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            mBinding.btnShowAnswer.setCompoundDrawables(null, null, drawable, null)
            mBinding.btnShowAnswer.text = "查看答案"
        }
    }

    /**
     * 控制显示收藏按钮状态
     *
     */
    private fun toolShowFav(wrongQuesDetail: Ques?) {
        // Picks the selected or unselected collect icon from the question's isFavourite flag.
        if (wrongQuesDetail!!.isFavourite) {
            mBinding.btnCollect.setImageResource(R.mipmap.icon_collection_select)
        } else {
            mBinding.btnCollect.setImageResource(R.mipmap.icon_collection_unselect);
        }
    }

    /**
     * 获取错题详情，失败时提示并关闭页面
     */
    fun getWrongQuesDetail(quesId: String, startIndex: Int) {

        // The id is stored before the request so a later getPushToBigData call sends it.
        quesID = quesId
        mViewModel.getWrongQuesDetail(quesId, startIndex)
            .doOnSubscribe {

            }.bindLifeCycle(this)
            .subscribe({
                // The registered listener gets the detail first, and then the collect and answer
                // buttons reflect it.
                detailListener?.getWrongQuesDetailSuccess(it.data!!)

                toolShowFav(it.data)
                toolShowAnswer(it.data)
            }, {
                // On failure, a toast shows the error message and the screen closes after 500 ms.
                MyToast.showToast(it.message)
                //关闭该页面
                Handler().postDelayed({ finish() }, 500)
            })
    }

    // 老师详细答疑
    private var hardSolutionListener: OnHardSolutionListener? = null
    fun getTeaHardSolutionByStuID(quesId: String) {
        // Teacher solutions are requested only when the user has a course class. Otherwise the
        // listener gets null at once so the caller can go on without one. On a request error, the
        // listener is not called.
        if (!UserInfoBean.courseClassID.isNullOrEmpty()) {
            mViewModel.getTeaHardSolutionByStuID(quesId)
                .doOnSubscribe {

                }.bindLifeCycle(this)
                .subscribe({
                    hardSolutionListener?.getHardSolutionSuccess(it.data)
                }, {
                })
        } else {
            hardSolutionListener?.getHardSolutionSuccess(null)
        }
    }

    fun setDetailListener(detailListener: OnDetailListener?) {
        this.detailListener = detailListener
    }

    /**
     * Replaces any earlier hard-solution listener; only one is held.
     */
    fun setHardSoluationListener(hardSolutionListener: OnHardSolutionListener) {
        this.hardSolutionListener = hardSolutionListener
    }

    interface OnDetailListener {

        fun getWrongQuesDetailSuccess(wrongQuesDetail: Ques)

    }

    interface OnHardSolutionListener {

        fun getHardSolutionSuccess(hardSolution: HardSolution?)

    }

    /************************************************************/

    override fun onClick(v: View?) {
        // The buttons registered in initView all route here by view id.
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_export -> {
                // Export starts only when the current page's detail has loaded.
                getWrongQuesDetail() ?: return
                showExportTestPaperDialog()

            }
            R.id.btn_collect -> {
                collect()
            }
            R.id.btn_note -> {
                note()
            }
            R.id.btn_knowledge -> {
                knowledge()
            }
            R.id.btn_show_answer -> {
                showAnswer()
            }

        }
    }

    private fun showAnswer() {
        getWrongQuesDetail() ?: return
        KeyboardUseHelp.closeKeyboard(this)
        var mWrongQuesDetail = getWrongQuesDetail()!!
        // 切换前的状态，传给题目页切换显示模式
        val wrongState = mWrongQuesDetail.wrongState

        // 0 switches to 1, showing the answer; any other value switches back to 0. The button icon
        // and text follow the new state.
        when (wrongState) {
            0 -> {
                mWrongQuesDetail.wrongState = 1
                val drawable =
                    resources.getDrawable(R.mipmap.aibk_icon_eye_hide)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                mBinding.btnShowAnswer.setCompoundDrawables(null, null, drawable, null)
                mBinding.btnShowAnswer.text = "隐藏答案"

                if (reason == "C") {
                    mViewModel.getPushToBigData(quesID).bindLifeCycle(this)
                        .subscribe({


                        }, {

                        })
                }

            }
            else -> {
                mWrongQuesDetail.wrongState = 0
                val drawable =
                    resources.getDrawable(R.mipmap.aibk_icon_eye_show)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                mBinding.btnShowAnswer.setCompoundDrawables(null, null, drawable, null)
                mBinding.btnShowAnswer.text = "查看答案"
            }
        }

        newWrongFragmentList[currentPosition].changeMode(
            wrongState,
            mWrongQuesDetail
        )
    }

    private fun collect() {
        getWrongQuesDetail() ?: return
        var mWrongQuesDetail = getWrongQuesDetail()!!
        // i is the operation flag sent to saveOrDeletelFavourite: 1 when the question becomes a
        // favourite and 0 when it is removed.
        var i = 0
        // The flag, icon and toast change before the request is sent. The error branch only shows
        // the error message.
        if (mWrongQuesDetail.isFavourite) {
            mWrongQuesDetail.isFavourite = false
            mBinding.btnCollect.setImageResource(R.mipmap.icon_collection_unselect)
            MyToast.showToast("取消收藏")
            i = 0
        } else {
            mWrongQuesDetail.isFavourite = true
            mBinding.btnCollect.setImageResource(R.mipmap.icon_collection_select)
            MyToast.showToast("收藏成功")
            i = 1
        }

        mViewModel.saveOrDeletelFavourite(
            i,
            mWrongQuesDetail.genreID!!.toInt(),
            mWrongQuesDetail.quesBrief!!,
            mWrongQuesDetail.quesID!!, mWrongQuesDetail.typeNo!!
        )
            .doOnSubscribe {

            }
            .bindLifeCycle(this)
            .subscribe({

            }, {
                MyToast.showToast(it.message)
            })
    }

    private fun note() {
        getWrongQuesDetail() ?: return

        val mNoteDetailBean = MyNoteItemBean()

        var mWrongQuesDetail = getWrongQuesDetail()!!

        // Uses the same genre-then-type fallback as the page title.
        val genreName =
            if (mWrongQuesDetail.genreName != "") mWrongQuesDetail.genreName else mWrongQuesDetail.typeName
        val typeName = mWrongQuesDetail.typeName

        // With one item, the title names a single number. Otherwise it names a range from the
        // first sortIndex over all items; for example, sortIndex 3 with 4 items gives 3~6.
        val title = if (mWrongQuesDetail.childList!![0].itemList!!.size == 1) {
            "(${genreName})第${mWrongQuesDetail.childList!![0].itemList!![0].sortIndex}题"
        } else {
            "(${genreName})第${mWrongQuesDetail.childList!![0].itemList!![0].sortIndex}~${mWrongQuesDetail.childList!![0].itemList!![0].sortIndex!!.toInt() + mWrongQuesDetail.childList!![0].itemList!!.size - 1}题"
        }
        val quesID = mWrongQuesDetail.quesID
        val noteID = mWrongQuesDetail.noteID
        val typeNo = mWrongQuesDetail.typeNo
        val genreID = mWrongQuesDetail.genreID
        // Copies the question's identifiers and the computed title into the note bean passed to
        // the note editor.
        mNoteDetailBean.apply {
            this.noteID = noteID
            this.quesID = quesID
            this.title = title
            this.typeNo = typeNo
            this.typeName = typeName
            this.genreID = genreID!!.toInt()
            this.genreName = genreName
        }
        // The note editor is reached through an ARouter service interface, not by a direct class
        // reference.
        ARouter.getInstance().navigation(MyNoteEditActivityService::class.java).launch(
            this@AibkWrongQuesActivity, mNoteDetailBean, false, 3
        )
    }

    private fun knowledge() {
        getWrongQuesDetail() ?: return
        // Nothing from the question is passed on; the detail check only blocks the action until
        // the page has loaded.
        EvKnowledgeListActivity.loadActivity(this@AibkWrongQuesActivity, 0, 0, true)
    }

    private fun getWrongQuesDetail(): Ques? {
        // Returns null until the current page's fragment has loaded its detail. Every toolbar
        // action checks this before using it.
        return newWrongFragmentList[currentPosition].mWrongQuesDetail
    }

    //                    导出
    private fun showExportTestPaperDialog() {
        DialogHelpUtils.showExportZipDialog(
            this,
            object : DialogHelpUtils.OnShowLoadingListener {
                override fun onShowLoading() {
                    // Empties the user's wrongToSame export folder each time the loading dialog
                    // starts.
                    val shareLoadPath =
                        Environment.getExternalStorageDirectory().absolutePath + "/" + UserInfoBean.userID + "/wrongToSame"

                    FileUtils.deleteLocalFile(File(shareLoadPath))

                    // The dialog calls startGetInfor back, and that callback begins the export
                    // request.
                    var mExportDialog = ExportLoadingDialog.Builder(this@AibkWrongQuesActivity)
                    mExportDialog.setRequestDate(object :
                        ExportLoadingDialog.GetDate {
                        override fun startGetInfor() {
                            getExportTestPaperZipPath(mExportDialog)
                        }
                    }).create()
                        .show()
                }
            })
    }

    inner class CheckThread : Thread() {
        override fun run() {
            checkPermission()
        }
    }


    /**
     * Joins the important knowledge codes with "|", so codes a, b and c become "a|b|c". An empty
     * list leaves the string empty.
     */
    internal fun getExportTestPaperZipPath(mExportDialog: ExportLoadingDialog.Builder) {
        var mWrongQuesDetail = getWrongQuesDetail()!!
        val quesID = mWrongQuesDetail.quesID!!
        var uniqueCodes = ""
        var predictedKlg = ""
        if (mWrongQuesDetail.importKlgList!!.size > 0) {
            for (i in 0 until mWrongQuesDetail.importKlgList!!.size) {
                uniqueCodes = if (uniqueCodes.isEmpty()) {
                    mWrongQuesDetail.importKlgList!![i].uniqueCode!!
                } else {
                    uniqueCodes + "|" + mWrongQuesDetail.importKlgList!![i].uniqueCode
                }
            }
        }
        // Builds predictedKlg from the main knowledge list in the same "|"-joined way.
        if (mWrongQuesDetail.mainKlgList!!.size > 0) {
            for (i in 0 until mWrongQuesDetail.mainKlgList!!.size) {
                val uniqueCode = mWrongQuesDetail.mainKlgList!![i].uniqueCode
                predictedKlg = if (predictedKlg.isEmpty()) {
                    uniqueCode!!
                } else {
                    predictedKlg + "|" + uniqueCode
                }
            }
        }
        val typeNo = mWrongQuesDetail.typeNo!!
        val genreID = mWrongQuesDetail.genreID!!.toInt()
        val specialFeatureCodes = mWrongQuesDetail.specialFeatureCodes!!
        // The question's child count is sent as classTestScore.
        val classTestScore = mWrongQuesDetail.childList!!.size
        //批量获取题目导出连接
        mViewModel.exportQuesToPack(
            quesID,
            uniqueCodes,
            predictedKlg,
            typeNo,
            genreID,
            specialFeatureCodes,
            classTestScore
        ).doOnSubscribe {
        }.bindLifeCycle(this)
            .subscribe({ bean ->
                if (bean.code == 1) {
                    // A success code with empty data ends the export with a failure toast and
                    // closes the dialog.
                    if (bean.data!!.isEmpty()) {
                        mExportDialog.dissmissDialog()
                        MyToast.showToast("导出失败")
                        return@subscribe
                    }
                    // The file check and download run on a new thread because network access on
                    // the main thread is not allowed.
                    val t = Thread {
                        val shareLoadPath =
                            Environment.getExternalStorageDirectory().absolutePath + "/" + UserInfoBean.userID + "/wrongToSame"

                        // The file name is taken from the URL starting at its last "/" and
                        // appended to the local path.
                        shareFileLocalPath =
                            Environment.getExternalStorageDirectory().absolutePath + "/" + shareLoadPath + "/" + bean.data!!.substring(
                                bean.data!!.lastIndexOf("/")
                            )
                        // A file already on disk is shared at once without downloading again.
                        if (File(shareFileLocalPath).exists()) {
                            mExportDialog.dissmissDialog()
                            val shareIntent = Intent("android.intent.action.SEND")
                            val uri = isSeven(File(shareFileLocalPath), shareIntent)
                            shareIntent.type = "*/*"
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                            startActivity(
                                Intent.createChooser(
                                    shareIntent,
                                    "分享"
                                )
                            )
                        } else {
                            downLoadFileFormUrl(mExportDialog, bean.data!!, shareLoadPath)
                        }

                    }
                    t.start()
                } else {
                    MyToast.showToast(bean.message)
                }

            }, { error ->
                MyToast.showToast(error.message)
            })
    }


    /**
     * 权限分配
     */
    private fun checkPermission() {
        // Requests write access with request code 100 when it is missing. The call returns without
        // waiting for the user's answer.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 没有授权，编写申请权限代码
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 100
            )

        }
    }

    /**
     * 下载文件到本地
     *
     * @param urlLoadPath
     *            下载路径
     * @param savaDirPath
     *            本地保存文件夹
     * @return 是否下载成功
     */
    private fun downLoadFileFormUrl(
        mExportDialog: ExportLoadingDialog.Builder,
        urlLoadPath: String,
        savaDirPath: String
    ): Boolean {
        // 首先判断 外部存储空间 是否可用
        val state = Environment.getExternalStorageState()
        // Without mounted external storage, the method returns false before creating any folder.
        if (Environment.MEDIA_MOUNTED != state) {
            Log.i("下载Audio压缩文件", " 未安装 SD 卡")
            return false
        }

        // 创建目的文件夹
        val file = File(
            Environment.getExternalStorageDirectory().absolutePath + File.separator + savaDirPath
        )
        Log.i("下载Audio压缩文件", "文件保存的真正目录： $file")
        if (!file.exists()) {
            Log.i("下载Audio压缩文件", "创建 存储文件夹")
            file.mkdirs()
        }

        var input: InputStream? = null
        var output: FileOutputStream? = null
        var conn: HttpURLConnection? = null
        var targetFile: File? = null
        try {
            // 获取文件名
            val fileName = urlLoadPath.substring(urlLoadPath.lastIndexOf("/") + 1)
            targetFile = File(file, fileName)
            Log.i("下载Audio压缩文件", "file: $targetFile")
            if (!targetFile.exists()) {
                try {
                    Log.i("下载Audio压缩文件", "创建文件")
                    targetFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            val url = URL(urlLoadPath)
            conn = url.openConnection() as HttpURLConnection
            conn.connect()
            // Any status other than 200 becomes an IOException, so the catch branch deletes the
            // partial file and reports the failure.
            if (conn.responseCode != 200) {
                throw IOException("HTTP " + conn.responseCode)
            }

            Log.i("下载Audio压缩文件", "文件大小： " + conn.contentLength)
            // 从返回的输入流中获取字节数据
            input = conn.inputStream

            output = FileOutputStream(targetFile)

            // Copies the body in 1024-byte chunks until read returns -1 at the end of the stream.
            val buff = ByteArray(1024)
            var hasRead: Int = input.read(buff)
            while (hasRead != -1) {
                output.write(buff, 0, hasRead)
                hasRead = input.read(buff)
            }
            Log.i("下载Audio压缩文件", "文件下载 成功")
            mExportDialog.dissmissDialog()
            val shareIntent = Intent("android.intent.action.SEND")
            // Builds the same share chooser as the branch that finds the file already on disk.
            val uri = isSeven(File(shareFileLocalPath), shareIntent)
            shareIntent.type = "*/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    "分享"
                )
            )
            return true
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            onDownloadFailed(mExportDialog, targetFile)
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            onDownloadFailed(mExportDialog, targetFile)
            return false
        } finally {
            // Runs on every path, including failures, closing both streams and the connection.
            // Close errors are only printed.
            try {
                if (input != null) {
                    input.close()
                }
                if (output != null) {
                    output.close()
                }
                if (conn != null) {
                    conn.disconnect()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }


    private fun onDownloadFailed(mExportDialog: ExportLoadingDialog.Builder, targetFile: File?) {
        // Deletes a partly written file so it is not shared later. The toast is posted to the UI
        // thread because this runs on the download thread.
        targetFile?.delete()
        mExportDialog.dissmissDialog()
        runOnUiThread { MyToast.showToast("导出失败") }
    }

    /**
     * 适配安卓7.0
     */
    private fun isSeven(file: File, intent: Intent): Uri {
        val uri: Uri
        // From Android 7.0 (API 24), a file Uri cannot be shared with other apps, so a
        // FileProvider content Uri is used. Its authority is the package name plus
        // ".fileprovider", and the intent grants read access. Older versions use a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                this, this
                    .packageName + ".fileprovider", file
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }
}
