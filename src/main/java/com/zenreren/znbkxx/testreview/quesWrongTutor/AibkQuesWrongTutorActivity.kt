/*
 * Shows a tutoring page for one wrongly answered question: the question body in a WebView, a list
 * of child questions chosen by question type, and a teacher solution with text, recorded
 * commentary, similar cases, photos or videos and knowledge points. The question data arrives
 * through ObjectStoreHelp. Two MarkViewModel requests then run in a fixed order: the similar-case
 * request fills hardSolution.classicalList, and only when it succeeds does the weak-knowledge
 * request fill hardSolution.zsdList and start rendering. Every view-building step reads and
 * changes the one shared wrongQuesDetail. Solutions with state 1 are gathered in the same order in
 * three places, so a chosen index points to the same solution everywhere.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import ralleNo.networkRequest.entity.NewClassicalCaseX
import ralleNo.networkRequest.entity.TeaClassicCase
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenreren.cpbase.authentication.base.CurrentUser
import com.zenreren.klgcourseware.manager.KlgCourseWareManager
import com.zenreren.znbkk.base.aboutAudioPlayer.AudioPlayer
import com.zenreren.znbkk.base.aboutAudioPlayer.ChildAudioPlayer
import com.zenreren.znbkk.base.aboutAudioPlayer.RecordAudioPlayer
import com.zenreren.znbkk.base.base.KBaseActivity
import com.zenreren.znbkk.base.model.BaseData
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.entity.AnswerW
import com.zenreren.znbkk.base.networkRequest.entity.Classical
import com.zenreren.znbkk.base.networkRequest.entity.ImagePathListInfor
import com.zenreren.znbkk.base.networkRequest.entity.ItemAskW
import com.zenreren.znbkk.base.networkRequest.entity.ItemW
import com.zenreren.znbkk.base.networkRequest.entity.MyHardSolution
import com.zenreren.znbkk.base.networkRequest.entity.QuesWeakKnowledgeInfor
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkk.base.networkRequest.entity.ZSD
import com.zenreren.znbkk.base.networkRequest.entity.ZsdWordCardInfor
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.GlideEngine
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.utils.LogUtil
import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkk.base.utils.WebStyleUtils
import com.zenreren.znbkk.base.widget.MyLayoutManager
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.aboutDialog.DialogSwitchSolution
import com.zenreren.znbkxx.testreview.aiPhotoPick.FullyGridLayoutManager
import com.zenreren.znbkxx.testreview.aiPhotoPick.photoAnalysisGridImageAdapter
import com.zenreren.znbkxx.testreview.aiPhotoPick.photoViewStyle
import com.zenreren.znbkxx.testreview.aibkTools.DemoCreateJson
import com.zenreren.znbkxx.testreview.aibkTools.JumpActivityHelp
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkToturFHXZ.WrongTutorAdapterParentFhxz
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkToturXZT.WrongTutorAdapterParentXzt
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorGct.WrongTutorAdapterParentGct
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorJDT.WrongTutorAdapterParentJdt
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorPPT.WrongTutorAdapterParentPpt
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorTkt.WrongTutorAdapterParentTkt
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorZHT.WrongTutorAdapterParentZht
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkTutorZW.WrongTutorAdapterParentZw
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ScreenUtils
import kotlinx.android.synthetic.main.aibk_activity_tutor_teacher_explain.*
import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONArray
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Activity that draws the tutoring page and acts as its own click listener, so every view
 * registered with setOnClickListener(this) is dispatched by view id in onClick.
 */
class AibkQuesWrongTutorActivity : KBaseActivity(), View.OnClickListener {

    /**
     * Shared question record. initData fills it from ObjectStoreHelp, and both network callbacks
     * change it before rendering, so every later step reads the enriched copy.
     */
    private var wrongQuesDetail: WrongQuesDetail? = null
    /**
     * Raw similar-case response, stored once getNewClassicalCaseInfor succeeds.
     */
    private var newClassicalCaseX: NewClassicalCaseX? = null
    /**
     * Raw weak-knowledge response, stored once getQuesWeakKnowledge succeeds.
     */
    private var quesWeakKnowledgeInfor: QuesWeakKnowledgeInfor? = null
    private val mViewModel: MarkViewModel by viewModel()
    /**
     * Main question audio player; it stays null until the play button is first tapped.
     */
    private var audioPlayer: AudioPlayer? = null
    /**
     * Child-question player handed over by the Xzt adapter callback. It is kept so the main play
     * button and the lifecycle hooks can pause it.
     */
    var childAudioPlayerX: ChildAudioPlayer? = null
    /**
     * Main audio source. It is set only for the types that carry audio (L, E, F, S, x, G) and
     * stays empty for all others.
     */
    private var quesAudioPath = ""
    /**
     * Index into the list of state-1 solutions being shown. It starts at the first one and changes
     * only through the switch-solution dialog.
     */
    private var selectIndex = 0
    private var mRecordExplainAdapter: AibkAdapterRecordExplain? = null
    /**
     * Every photo and video entry of the current solution, in grid order.
     */
    private val selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * Images only, rebuilt on each image tap to feed the external preview.
     */
    private val selectListX: MutableList<LocalMedia> = ArrayList()
    var mPhotoAdapter: photoAnalysisGridImageAdapter? = null
    /**
     * Position of the tapped image within selectListX, used as the preview's start index.
     */
    private var positionX = 0

    companion object {
        /**
         * Passes the detail through the static ObjectStoreHelp holder instead of Intent extras, so
         * WrongQuesDetail does not have to be parcelable; initData reads it back. A second launch
         * before the first page reads the holder replaces the stored value.
         */
        fun launch(activity: Activity, quesDetail: WrongQuesDetail) {
            val intent = Intent(activity, AibkQuesWrongTutorActivity::class.java)
            ObjectStoreHelp.wrongQuesDetail = quesDetail
            activity.startActivity(intent)
        }
    }

    override fun setLayout(): Int {
        return R.layout.aibk_activity_tutor_teacher_explain
    }

    override fun initView() {
        // Needs wrongQuesDetail to be set by initData already, because a null value makes the
        // first !! throw. The source row is shown only when quesFromTK.resource is non-null and
        // non-empty.
        if (wrongQuesDetail!!.quesFromTK.resource != null) {
            val resource = wrongQuesDetail!!.quesFromTK.resource
            if (resource.isEmpty()) {
                IncludeQuesInformationView.visibility = View.GONE
            } else {
                IncludeQuesInformationView.visibility = View.VISIBLE
                IncludeQuesInformationView.findViewById<TextView>(R.id.TvSourceFrom)
                    .text = "来源: $resource"
            }
        } else {
            IncludeQuesInformationView.visibility = View.GONE
        }
        BtnBack.setOnClickListener(this)
        SBtnKnowledge.setOnClickListener(this)
        // The knowledge button keeps its click listener but is hidden, so its onClick branch runs
        // only if something makes the button visible.
        SBtnKnowledge.visibility = View.GONE
        SBtnSwitchSolution.setOnClickListener(this)
    }

    /**
     * Starts the load chain; nothing is drawn until both requests have succeeded.
     */
    override fun initData() {
        wrongQuesDetail = ObjectStoreHelp.wrongQuesDetail
        getNewClassicalCaseInfor()
    }

    /**
     * First request of the chain. This method stops the loading indicator only on failure; on
     * success the indicator stays on until getQuesWeakKnowledge finishes.
     */
    private fun getNewClassicalCaseInfor() {
        mViewModel.getNewClassicalCase(wrongQuesDetail!!.quesFromTK.quesID)
            .doOnSubscribe { startLoad() }
            .bindLifeCycle(this)
            .subscribe({ baseData: BaseData ->
                if (baseData.code == 1) {
                    newClassicalCaseX = baseData.data as NewClassicalCaseX
                    // Replaced again after the loops below, so the final list holds the student
                    // cases followed by the converted teacher cases.
                    wrongQuesDetail!!.hardSolution.classicalList =
                        newClassicalCaseX!!.stuClassicCase
                    // Student cases are copied unchanged and come first.
                    val classicalList: MutableList<Classical> = ArrayList()
                    run {
                        var i = 0
                        val len = newClassicalCaseX!!.stuClassicCase.size
                        while (i < len) {
                            classicalList.add(newClassicalCaseX!!.stuClassicCase[i])
                            i++
                        }
                    }
                    // Each teacher case is reshaped into a Classical so that the case adapter and
                    // the case dialog can read it the same way as a student case.
                    var i = 0
                    val len = newClassicalCaseX!!.teaClassicCase.size
                    while (i < len) {
                        // The image field holds Java-escaped JSON. It is unescaped before Gson
                        // parses it as an ImagePathListInfor list.
                        val imageStr = StringEscapeUtils.unescapeJava((newClassicalCaseX!!.teaClassicCase[i] as TeaClassicCase).image)
                        val listInfor: ImagePathListInfor? = Gson().fromJson(imageStr, ImagePathListInfor::class.java)
                        // Image sources are joined with '|'. For example, entries a.png and b.png
                        // give "a.png|b.png", and a null parse result gives zero entries and an
                        // empty string.
                        var photoPaths = ""
                        run {
                            var j = 0
                            val len2 = listInfor?.size ?: 0
                            while (j < len2) {
                                val src = listInfor!![j].src
                                photoPaths = if (j == 0) {
                                    src
                                } else {
                                    "$photoPaths|$src"
                                }
                                j++
                            }
                        }
                        // Only the joined photo paths and the classicCase text carry data; every
                        // other constructor argument is an empty string or zero.
                        val itemList = ArrayList<ItemW>()
                        itemList.add(
                            ItemW(
                                "", 0, photoPaths, "", emptyList<ItemAskW>(), 0, 0, 0,
                                (newClassicalCaseX!!.teaClassicCase[i] as TeaClassicCase).classicCase, 0, 0
                            )
                        )
                        val answerWList = ArrayList<AnswerW>()
                        answerWList.add(
                            AnswerW(
                                "",
                                "",
                                0,
                                0,
                                "",
                                itemList,
                                0,
                                0,
                                0,
                                "",
                                0,
                                0
                            )
                        )
                        classicalList.add(
                            Classical(
                                0,
                                "",
                                0.0,
                                "",
                                "",
                                answerWList,
                                "",
                                "",
                                "",
                                "",
                                ""
                            )
                        )
                        i++
                    }
                    wrongQuesDetail!!.hardSolution.classicalList = classicalList
                    LogUtil.e("==AAA======", "========12345==========$wrongQuesDetail")
                    // The second request is chained only after the first one succeeds.
                    getQuesWeakKnowledge()
                } else {
                    // On a failure code the chain stops here, so the weak-knowledge request and
                    // the rendering never run.
                    MyToast.showToast(baseData.message)
                    stopLoad()
                }
            }, { e: Throwable? ->
                MyToast.showToast(e?.message)
                // A thrown error ends the chain the same way as a failure code.
                stopLoad()
            })
    }

    /**
     * Second request of the chain. It needs the classical list to be stored already, and it
     * finishes by drawing the page.
     */
    private fun getQuesWeakKnowledge() {
        val quesID = wrongQuesDetail!!.quesFromTK.quesID
        val quesType = wrongQuesDetail!!.quesFromTK.typeNo
        // Import-knowledge codes are joined with '|' and no leading separator. For example, codes
        // K1 and K2 give "K1|K2", and an empty list gives "".
        val importKeyID = StringBuilder()
        run {
            var i = 0
            val len = wrongQuesDetail!!.quesFromTK.importKlgList.size
            while (i < len) {
                val keyID = wrongQuesDetail!!.quesFromTK.importKlgList[i].uniqueCode
                importKeyID.append(
                    (if (importKeyID.isEmpty()) "" else "|") + keyID
                )
                i++
            }
        }
        // Main-knowledge codes are joined the same way, using string concatenation instead of a
        // builder.
        var mainKeyID = ""
        var i = 0
        val len = wrongQuesDetail!!.quesFromTK.mainKlgList.size
        while (i < len) {
            val keyID = wrongQuesDetail!!.quesFromTK.mainKlgList[i].uniqueCode
            mainKeyID = (if (mainKeyID.isEmpty()) "" else "$mainKeyID|") + keyID
            i++
        }
        val quesJson = DemoCreateJson.stringCreateZsdJson(
            quesID,
            quesType,
            importKeyID.toString(),
            mainKeyID
        )
        // doOnSubscribe does nothing here because the loading indicator from the first request is
        // still showing.
        mViewModel.getQuesWeakKnowledge(quesJson)
            .doOnSubscribe { }
            .bindLifeCycle(this)
            .subscribe({ baseData: BaseData ->
                if (baseData.code == 1) {
                    quesWeakKnowledgeInfor = baseData.data as QuesWeakKnowledgeInfor
                    // Import and main entries are merged into one JSON array, import entries
                    // first. For example, with importLen 2 and mainLen 1, index 2 reads
                    // mainKlgList[0].
                    val importLen = quesWeakKnowledgeInfor!!.importKlgList.size
                    val mainLen = quesWeakKnowledgeInfor!!.mainKlgList.size
                    val arrayZsd: JSONArray? = JSONArray()
                    if (importLen + mainLen > 0) {
                        var i = 0
                        while (i < importLen + mainLen) {
                            try {
                                val jsonObject = JSONObject()
                                val name: String
                                val code: String
                                if (i < importLen) {
                                    name = quesWeakKnowledgeInfor!!.importKlgList[i].zsdName
                                    code = quesWeakKnowledgeInfor!!.importKlgList[i].uniqueCode
                                } else {
                                    name = quesWeakKnowledgeInfor!!.mainKlgList[i - importLen].zsdName
                                    code = quesWeakKnowledgeInfor!!.mainKlgList[i - importLen].uniqueCode
                                }
                                // The keys "Name" and "UniqueCode" are what the Gson step below
                                // reads when it builds the ZSD objects.
                                jsonObject.put("Name", name)
                                jsonObject.put("UniqueCode", code)
                                arrayZsd!!.put(jsonObject)
                            } catch (e: Exception) {
                                // A failure on one entry ends the loop, so entries built before it
                                // are kept and later ones are dropped.
                                break
                            }
                            i++
                        }
                    }
                    Log.e("arrayZsdWW", "====arrayZsd===$arrayZsd")
                    // When both lists are empty, the array serialises as "[]" and zsdList becomes
                    // empty, so the knowledge section stays hidden.
                    val zsdList: List<ZSD> = Gson().fromJson(
                        arrayZsd.toString(),
                        object : TypeToken<List<ZSD>>() {}.type
                    )
                    wrongQuesDetail!!.hardSolution.zsdList = zsdList
                    // The page is drawn only on a success code. On a failure code a toast is shown
                    // and the page stays unfilled.
                    showCommentView()
                } else {
                    MyToast.showToast(baseData.message)
                }
                // Closes the loading indicator opened by the first request, whether the code
                // signals success or failure.
                stopLoad()
            }, { e: Throwable? ->
                MyToast.showToast(e?.message)
                stopLoad()
            })
    }

    /**
     * Draws the page once both requests have succeeded: the header text, the question body, the
     * media grid setup and the selected solution.
     */
    private fun showCommentView() {
        //找出有效的题解result=wrongQuesDetail.getHardSolution()
        val myHardSolution1 = MyHardSolution()
        if (wrongQuesDetail!!.hardSolution != null) {
            val hardSolutionState =
                if (wrongQuesDetail!!.hardSolution == null) 0 else wrongQuesDetail!!.hardSolution.state
            if (hardSolutionState == 1) {
                myHardSolution1.add(wrongQuesDetail!!.hardSolution)
            }
        }
        var i = 0
        val len = wrongQuesDetail!!.coachSchoolHardSolutionList.size
        while (i < len) {
            if (wrongQuesDetail!!.coachSchoolHardSolutionList[i].state == 1) {
                myHardSolution1.add(wrongQuesDetail!!.coachSchoolHardSolutionList[i])
            }
            i++
        }
        // Switching only makes sense when there is a choice, so the button is shown only for two
        // or more state-1 solutions.
        if (myHardSolution1.size >= 2) {
            SBtnSwitchSolution.visibility = View.VISIBLE
        } else {
            SBtnSwitchSolution.visibility = View.GONE
        }
        // Falls back to typeName when genreName is empty. The type name and totalItemCount fill
        // the header resource string, which Html.fromHtml renders.
        var typeName = wrongQuesDetail!!.quesFromTK.genreName
        if (typeName.isEmpty()) {
            typeName = wrongQuesDetail!!.quesFromTK.typeName
        }
        val quesCount = wrongQuesDetail!!.quesFromTK.totalItemCount
        TvQuesInfor.text = Html.fromHtml(
            resources.getString(
                R.string.aibk_ctfd_type_infor, typeName, quesCount
            )
        )
        showQuesDetailInfor(wrongQuesDetail!!)
        // The picture style is prepared before any preview, so the image tap handler can use
        // photoViewStyle.mPictureParameterStyle.
        photoViewStyle.getWeChatStyleAnalysis(this)
        // The grid and its spacing decoration are set up here rather than in showImageAudioView,
        // so switching solutions does not add the decoration again. The grid has three columns
        // with 10 dp gaps.
        val manager = FullyGridLayoutManager(
            this,
            3,
            FullyGridLayoutManager.VERTICAL, false
        )
        RvPhotoInput.layoutManager = manager
        RvPhotoInput.addItemDecoration(
            GridSpacingItemDecoration(
                3, ScreenUtils.dip2px(this, 10F),
                false
            )
        )
        //根据题型加载不同的数据，设置显示
        loadTeacherExplainView(
            wrongQuesDetail!!.quesFromTK.typeNo,
            selectIndex
        )
        // Records a solution view (flag 0) when the question's own solution has a nonzero state.
        val hardSolutionState =
            if (wrongQuesDetail!!.hardSolution == null) 0 else wrongQuesDetail!!.hardSolution.state
        if (hardSolutionState != 0) {
            //更新错题进度
            updateWrongQuesStudyState(0)
        }
    }

    /**
     * Builds the HTML body for the WebView and picks the RvShow adapter according to typeNo. Audio
     * types also fill quesAudioPath, the total-time label and the play listener. A typeNo that
     * matches no branch leaves showText empty, hides the WebView and leaves RvShow without an
     * adapter.
     */
    private fun showQuesDetailInfor(wrongQuesDetail: WrongQuesDetail) {
        var showText = ""
        val quesType = wrongQuesDetail.quesFromTK.typeNo
        when (quesType) {
            "A" -> {
                // Only the first child and its first item are read, so childList and its itemList
                // must both be non-empty.
                RlAudioPlayer.visibility = View.GONE
                val childIndex =
                    wrongQuesDetail.quesFromTK.childList[0].itemList[0].itemSortIndex
                val ques = wrongQuesDetail.quesFromTK.childList[0].childAsk
                val questionDetail = "$childIndex. $ques"
                val answerIndex =
                    wrongQuesDetail.quesFromTK.childList[0].itemList[0].sortIndex
                val childAnswer = wrongQuesDetail.quesFromTK.childList[0].childAnswer
                val childAnalysis = wrongQuesDetail.quesFromTK.childList[0].childAnalysis
                val itemAnalysis = ZenrerenMethod.getNewItemAnalysis(childAnalysis)
                var answerOption = ""
                run {
                    var i = 0
                    val len = wrongQuesDetail.quesFromTK.childList[0].childOptionList.size
                    while (i < len) {
                        val childOptionIndex =
                            wrongQuesDetail.quesFromTK.childList[0].childOptionList[i].optionIndex
                        val childOption = wrongQuesDetail.quesFromTK.childList[0].childOptionList[i].option
                        val optionShowType = wrongQuesDetail.quesFromTK.childList[0].childOptionList[i].showType
                        val optionStuNum = wrongQuesDetail.quesFromTK.childList[0].childOptionList[i].stuCount
                        val choosePercent = wrongQuesDetail.quesFromTK.childList[0].childOptionList[i].rate
                        var optionContent = ""
                        // Each option becomes one line with stuCount and rate in brackets. For
                        // example, index B, text "apple", 12 students and rate 30% give "<b>B</b>.
                        // apple(12,约30%)". With showType 0 the line shows the index and the text;
                        // otherwise the option text itself is bolded.
                        optionContent = if (optionShowType == 0) {
                            //显示选项
                            val isAnswerOption = "<b>$childOptionIndex</b>"
                            val optionDetailInfor =
                                "$isAnswerOption. $childOption($optionStuNum,约$choosePercent)"
                            // The line turns green only when childAnswer equals the bold-wrapped
                            // string exactly, markup included.
                            if (childAnswer == isAnswerOption) {
                                "<font color=\"#00b30d\">$optionDetailInfor</font>"
                            } else {
                                optionDetailInfor
                            }
                        } else {
                            //不显示选项
                            val isAnswerOption = "<b>$childOption</b>"
                            val optionDetailInfor = "$isAnswerOption. ($optionStuNum,约$choosePercent)"
                            if (childAnswer == isAnswerOption) {
                                "<font color=\"#00b30d\">$optionDetailInfor</font>"
                            } else {
                                optionDetailInfor
                            }
                        }
                        // Lines are joined with <br>, with no separator before the first one.
                        answerOption = if (answerOption.isNotEmpty()) {
                            "$answerOption<br>$optionContent"
                        } else {
                            optionContent
                        }
                        i++
                    }
                }
                val answer = resources.getString(R.string.aibk_itemanswer_green, childAnswer)
                val analysis = resources.getString(R.string.aibk_analysis_blue, itemAnalysis)
                showText = if (questionDetail.isEmpty()) {
                    "$answerIndex. $ques<br>$answerOption<br>$answer<br>$analysis"
                } else {
                    "$questionDetail<br>$answerIndex. $ques<br>$answerOption<br>$answer<br>$analysis"
                }
            }
            "L", "E", "F" -> {
                // In these listening types, the article (or a notice that there is none) sits in a
                // dashed box above the bold question body.
                quesAudioPath = wrongQuesDetail.quesFromTK.quesAudio.path
                val quesInfor = wrongQuesDetail.quesFromTK.quesBody
                //计算音频播放时间
                val audioDuration = wrongQuesDetail.quesFromTK.quesAudio.timeLength
                val sdf = SimpleDateFormat("mm:ss", Locale.CHINA)
                // timeLength is read as seconds and formatted as milliseconds. For example, 95
                // becomes 95000 and shows as 01:35.
                TvAudioTotalTime.text = sdf.format(audioDuration * 1000)
                RlAudioPlayer.visibility = View.VISIBLE
                RlArticleView.visibility = View.GONE
                IvPlayOrPause.setOnClickListener(this)
                IBtnArticle.visibility = View.GONE
                val audioText = wrongQuesDetail.quesFromTK.quesAudio.article
                val quesBody: String = if (audioText.isEmpty()) {
                    resources.getString(R.string.aibk_no_article)
                } else {
                    resources.getString(R.string.aibk_yes_article, audioText)
                }
                val middleText = "<div class=\"border_dashed\">" + quesBody + "</div>"
                showText = middleText + "<b>" + quesInfor
                val manager = LinearLayoutManager(this)
                manager.orientation = LinearLayoutManager.VERTICAL
                RvShow.layoutManager = manager
                val adapter = WrongTutorAdapterParentXzt(this, wrongQuesDetail)
                // When a child item reports its own audio, the main player is paused and the child
                // player is kept, so the main play button can pause it in turn. This runs on the
                // UI thread.
                adapter.setParentAudioListener(object : WrongTutorAdapterParentXzt.OnParentAudioListener {
                    override fun pauseParentAudio(childAudioPlayer: ChildAudioPlayer) {
                        runOnUiThread {
                            if (audioPlayer != null) {
                                audioPlayer!!.pauseAudio()
                            }
                            childAudioPlayerX = childAudioPlayer
                        }
                    }
                })
                RvShow.adapter = adapter
            }
            "N", "S" -> run {
                // Type S carries main audio and type N has none; both use the fill-in adapter.
                if (quesType == "S") {
                    quesAudioPath = wrongQuesDetail.quesFromTK.quesAudio.path
                    //计算音频播放时间
                    val audioDuration = wrongQuesDetail.quesFromTK.quesAudio.timeLength
                    val sdf = SimpleDateFormat("mm:ss", Locale.CHINA)
                    TvAudioTotalTime.text = sdf.format(audioDuration * 1000)
                    RlAudioPlayer.visibility = View.VISIBLE
                    RlArticleView.visibility = View.GONE
                    IvPlayOrPause.setOnClickListener(this@AibkQuesWrongTutorActivity)
                    IBtnArticle.visibility = View.GONE
                } else {
                    RlAudioPlayer.visibility = View.GONE
                }
                val quesBody = wrongQuesDetail.quesFromTK.quesBody
                val childNum = wrongQuesDetail.quesFromTK.childList.size
                var i = 0
                // Each pass assigns showText from quesBody and one child. sortIndexType 0 adds the
                // numbered ask, 1 appends the ask directly, and any other value leaves showText
                // unchanged.
                while (i < childNum) {
                    val sortIndex =
                        wrongQuesDetail.quesFromTK.childList[i].itemList[0].sortIndex
                    val sortIndexType =
                        wrongQuesDetail.quesFromTK.childList[i].sortIndexType
                    val ques = wrongQuesDetail.quesFromTK.childList[i].childAsk
                    when (sortIndexType) {
                        0 -> showText = "$quesBody<br>$sortIndex. $ques"
                        1 -> showText = quesBody + ques
                    }
                    i++
                }
                val manager = LinearLayoutManager(this)
                manager.orientation = LinearLayoutManager.VERTICAL
                RvShow.layoutManager = manager
                val adapter = WrongTutorAdapterParentTkt(this, wrongQuesDetail)
                RvShow.adapter = adapter
            }
            "x", "m" -> run {
                // Type x shows only the article box with its audio. Type m shows the body followed
                // by every child ask, concatenated with no separator.
                if (quesType == "x") {
                    quesAudioPath = wrongQuesDetail.quesFromTK.quesAudio.path
                    //计算音频播放时间
                    val audioDuration = wrongQuesDetail.quesFromTK.quesAudio.timeLength
                    val sdf = SimpleDateFormat("mm:ss", Locale.CHINA)
                    TvAudioTotalTime.text = sdf.format(audioDuration * 1000)
                    RlAudioPlayer.visibility = View.VISIBLE
                    RlArticleView.visibility = View.GONE
                    IvPlayOrPause.setOnClickListener(this@AibkQuesWrongTutorActivity)
                    IBtnArticle.visibility = View.GONE
                    val audioText = wrongQuesDetail.quesFromTK.quesAudio.article
                    showText = if (audioText.isEmpty()) {
                        resources.getString(R.string.aibk_no_article)
                    } else {
                        resources.getString(R.string.aibk_yes_article, audioText)
                    }
                    showText = "<div class=\"border_dashed\">$showText</div>"
                } else {
                    RlAudioPlayer.visibility = View.GONE
                    showText = wrongQuesDetail.quesFromTK.quesBody
                    val childNum = wrongQuesDetail.quesFromTK.childList.size
                    var i = 0
                    while (i < childNum) {
                        showText += wrongQuesDetail.quesFromTK.childList[i].childAsk
                        i++
                    }
                }
                val manager = LinearLayoutManager(this)
                manager.orientation = LinearLayoutManager.VERTICAL
                RvShow.layoutManager = manager
                val adapter = WrongTutorAdapterParentPpt(this, wrongQuesDetail)
                RvShow.adapter = adapter
            }
            "k" -> run {
                // When childAnswerType is 32, the first child's ask is shown instead of the shared
                // body.
                val quesBody = wrongQuesDetail.quesFromTK.quesBody
                showText = if ((wrongQuesDetail.quesFromTK.childList[0].childAnswerType
                            == 32)
                ) {
                    wrongQuesDetail.quesFromTK.childList[0].childAsk
                } else {
                    quesBody
                }
                val manager = LinearLayoutManager(this)
                manager.orientation = LinearLayoutManager.VERTICAL
                RvShow.layoutManager = manager
                val adapter = WrongTutorAdapterParentZht(this, wrongQuesDetail)
                RvShow.adapter = adapter
            }
            "U" -> run {
                RlAudioPlayer.visibility = View.GONE
                showText = wrongQuesDetail.quesFromTK.childList[0].childAsk
                val manager = LinearLayoutManager(this)
                manager.orientation = LinearLayoutManager.VERTICAL
                RvShow.layoutManager = manager
                val adapter = WrongTutorAdapterParentGct(this, wrongQuesDetail)
                RvShow.adapter = adapter
            }
            "H" -> run {
                // Shows the body, then for each child its section name, display text and ask, each
                // on a new <br> line and only when non-empty.
                RlAudioPlayer.visibility = View.GONE
                showText = wrongQuesDetail.quesFromTK.quesBody
                //子题内容
                val childNum = wrongQuesDetail.quesFromTK.childList.size
                var i = 0
                while (i < childNum) {
                    val sectionName =
                        wrongQuesDetail.quesFromTK.childList[i].childSectionName
                    val display = wrongQuesDetail.quesFromTK.childList[i].childDisplay
                    val ques = wrongQuesDetail.quesFromTK.childList[i].childAsk
                    if (!sectionName.isNullOrEmpty()) {
                        showText = "$showText<br>$sectionName"
                    }
                    if (!display.isNullOrEmpty()) {
                        showText = "$showText<br>$display"
                    }
                    if (ques.isNotEmpty()) {
                        showText = "$showText<br>$ques"
                    }
                    i++
                }
                // Each em dash becomes an underscore, and then an exact run of 22 underscores
                // collapses to one. For example, "——" becomes "__", while 22 underscores become
                // "_".
                showText = showText.replace(Regex("—"), "_")
                showText = showText.replace(Regex("______________________"), "_")
                val manager = LinearLayoutManager(this)
                manager.orientation = LinearLayoutManager.VERTICAL
                RvShow.layoutManager = manager
                val adapter = WrongTutorAdapterParentFhxz(this, wrongQuesDetail)
                RvShow.adapter = adapter
            }
            "f" -> run {
                RlAudioPlayer.visibility = View.GONE
                val genreID = wrongQuesDetail.quesFromTK.genreID
                val quesBody = wrongQuesDetail.quesFromTK.childList[0].childAsk
                // When genreID is 35, a bold introduction heading from resources is placed before
                // the first child's ask.
                showText = if (genreID == 35) {
                    "<b>" + resources.getString(R.string.paper_zw_introduction) + "</b><br>" + quesBody
                } else {
                    quesBody
                }
                showText = showText.replace(Regex("—"), "_")
                showText = showText.replace(Regex("______________________"), "_")
                val manager = LinearLayoutManager(this)
                manager.orientation = LinearLayoutManager.VERTICAL
                RvShow.layoutManager = manager
                val adapter = WrongTutorAdapterParentZw(this, wrongQuesDetail)
                RvShow.adapter = adapter
            }
            "D", "C" -> run {
                // Shows the plain body with the choice adapter. Its audio callback is empty, and
                // no main audio bar is shown for these types.
                RlAudioPlayer.visibility = View.GONE
                showText = wrongQuesDetail.quesFromTK.quesBody
                val manager = LinearLayoutManager(this)
                manager.orientation = LinearLayoutManager.VERTICAL
                RvShow.layoutManager = manager
                val adapter = WrongTutorAdapterParentXzt(this, wrongQuesDetail)
                adapter.setParentAudioListener(object : WrongTutorAdapterParentXzt.OnParentAudioListener {
                    override fun pauseParentAudio(childAudioPlayer: ChildAudioPlayer) {
                    }
                })
                RvShow.adapter = adapter
            }
            "V", "G", "Q", "X", "b", "d", "g" -> {
                // All these types show the body with the Jdt adapter. Type G swaps in the audio
                // article box, type Q appends the first child's ask, and the rest hide the audio
                // bar.
                showText = wrongQuesDetail.quesFromTK.quesBody
                val manager = LinearLayoutManager(this)
                manager.orientation = LinearLayoutManager.VERTICAL
                RvShow.layoutManager = manager
                val adapter = WrongTutorAdapterParentJdt(this, wrongQuesDetail)
                RvShow.adapter = adapter
                if (quesType == "G") {
                    RlAudioPlayer.visibility = View.VISIBLE
                    RlArticleView.visibility = View.GONE
                    quesAudioPath = wrongQuesDetail.quesFromTK.quesAudio.path
                    //计算音频播放时间
                    val audioDuration = wrongQuesDetail.quesFromTK.quesAudio.timeLength
                    val sdf = SimpleDateFormat("mm:ss", Locale.CHINA)
                    TvAudioTotalTime.text = sdf.format(audioDuration * 1000)
                    IvPlayOrPause.setOnClickListener(this@AibkQuesWrongTutorActivity)
                    IBtnArticle.visibility = View.GONE
                    val audioText = wrongQuesDetail.quesFromTK.quesAudio.article
                    val middleText = if (audioText.isEmpty()) {
                        getString(R.string.aibk_no_article)
                    } else {
                        resources.getString(R.string.aibk_yes_article, audioText)
                    }
                    showText = "<div class=\"border_dashed\">$middleText</div>"
                } else if (quesType == "Q") {
                    RlAudioPlayer.visibility = View.GONE
                    showText += "<br>" + wrongQuesDetail.quesFromTK.childList[0].childAsk
                } else {
                    RlAudioPlayer.visibility = View.GONE
                }
            }
        }
        // The WebView row is shown only for non-empty HTML. The boolean passed to WebStyleUtils is
        // false when hasTable reports a table and true otherwise.
        if (showText.isEmpty()) {
            RlWebView.visibility = View.GONE
        } else {
            RlWebView.visibility = View.VISIBLE
            val hasTable = WebStyleUtils.hasTable(showText)
            //显示webview内容
            if (hasTable) {
                WebStyleUtils.showWebViewCssStyle(this, WvQuesDetail, showText, false)
            } else {
                WebStyleUtils.showWebViewCssStyle(this, WvQuesDetail, showText, true)
            }
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        WvQuesDetail.webViewClient = object : WebViewClient() {}
    }

    /**
     * Fills the solution panel from the position-th state-1 solution. It runs once on the first
     * draw with selectIndex, and again after each choice in the switch dialog; quesType is passed
     * on to the similar-case dialog.
     */
    private fun loadTeacherExplainView(quesType: String, position: Int) {
        //找出有效的题解result=wrongQuesDetail.getHardSolution()
        val result = MyHardSolution()
        if (wrongQuesDetail!!.hardSolution != null) {
            val hardSolutionState =
                if (wrongQuesDetail!!.hardSolution == null) 0 else wrongQuesDetail!!.hardSolution.state
            if (hardSolutionState == 1) {
                result.add(wrongQuesDetail!!.hardSolution)
            }
        }
        var i = 0
        val len = wrongQuesDetail!!.coachSchoolHardSolutionList.size
        while (i < len) {
            if (wrongQuesDetail!!.coachSchoolHardSolutionList[i].state == 1) {
                result.add(wrongQuesDetail!!.coachSchoolHardSolutionList[i])
            }
            i++
        }
        // Every result[position] here needs at least position + 1 solutions with state 1. With
        // fewer, the placeholder is shown and the other sections stay hidden.
        if (position >= result.size) {
            TvExplainContent.text = "暂无讲解"
            LlRecordExplain.visibility = View.GONE
            LlClassicCase.visibility = View.GONE
            RvPhotoInput.visibility = View.GONE
            LlKnowledgePoint.visibility = View.GONE
            return
        }
        // Note the fields used below: the solution's audioPath feeds the recorded commentary,
        // while its videoPath is shown in the media grid.
        val content = result[position].solutionContent
        // A null or empty commentary path hides the commentary row.
        val voiceFilePath: String? = result[position].audioPath
        val imagePath: String = result[position].imagePath
        val audioPath = result[position].videoPath
        // A null zsdList or classicalList counts as zero entries, which hides the matching
        // section.
        val pointNum = if (result[position].zsdList == null) 0 else result[position].zsdList.size
        val classicCaseNum =
            if (result[position].classicalList == null) 0 else result[position].classicalList.size
        // Empty solution text falls back to the same text as the no-solution guard above.
        val explainText = if (content.isEmpty()) "暂无讲解" else content
        TvExplainContent.text = explainText
        //显示语音讲解讲解
        if (voiceFilePath.isNullOrEmpty()) {
            LlRecordExplain.visibility = View.GONE
        } else {
            LlRecordExplain.visibility = View.VISIBLE
            // The button label's count is one more than getKeyCount over '|'.
            val keyCount = ZenrerenMethod.getKeyCount(voiceFilePath, "|") + 1
            BtnCheckRecordExplain.text = "查看讲评($keyCount)"
            BtnCheckRecordExplain.setOnClickListener(this)
            BtnBackPrevious.setOnClickListener(this)
            showRecordExplainView(result[position].audioPath)
        }
        //显示同类案例
        if (classicCaseNum > 0) {
            // The condition checks wrongQuesDetail.hardSolution.state, not the state of
            // result[position]. Only the question's own solution had teacher cases merged into its
            // classicalList.
            if (wrongQuesDetail!!.hardSolution.state >= 1) {
                val adapter = AibkAdapterClassicCase(
                    this,
                    result[position]
                )
                adapter.setClickListener(object : AibkAdapterClassicCase.OnClickListener {
                    override fun onClickWhichClassicCase(which: Int) {
                        // Records flag 1 before opening the dialog. which + 1 turns the adapter's
                        // zero-based index into the dialog's one-based argument.
                        updateWrongQuesStudyState(1)
                        val mDialog = AibkDialogClassic(
                            this@AibkQuesWrongTutorActivity,
                            this@AibkQuesWrongTutorActivity, quesType, result[position],
                            which + 1
                        )
                        mDialog.show()
                    }
                })
                RvClassicCase.adapter = adapter
                LlClassicCase.visibility = View.VISIBLE
            } else {
                LlClassicCase.visibility = View.GONE
            }
        } else {
            LlClassicCase.visibility = View.GONE
        }
        //显示照片、音频、视频
        if (imagePath.isNullOrEmpty() && audioPath.isNullOrEmpty()) {
            RvPhotoInput.visibility = View.GONE
        } else {
            RvPhotoInput.visibility = View.VISIBLE
            //显示照片音频
            var showImagePath = ""
            // The video goes before the images, joined by commas. For example, "v.mp4" and
            // "a.jpg,b.jpg" give "v.mp4,a.jpg,b.jpg". The image tap handler relies on this order
            // when it shifts the index.
            if(!audioPath.isNullOrEmpty()){
                showImagePath = if(imagePath.isNullOrEmpty()){
                    audioPath
                }else {
                    "$audioPath,$imagePath"
                }
            }else {
                showImagePath = imagePath
            }
            showImageAudioView(showImagePath)
        }
        //显示知识点
        if (pointNum > 0) {
            // Shows zsdList, which getQuesWeakKnowledge filled for the question's own solution.
            LlKnowledgePoint.visibility = View.VISIBLE
            setKnowledgePointData(result[position].zsdList)
        } else {
            LlKnowledgePoint.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the grid from a comma-separated path string and attaches a fresh adapter. A tap
     * opens an image preview, a video page or audio playback, depending on the entry's MIME type.
     */
    private fun showImageAudioView(fileStr: String) {
        // Cleared first, so switching solutions does not mix in entries from the previous
        // solution.
        selectList.clear()
        if (fileStr.isNotEmpty()) {
            // The number of entries is one more than getKeyCount over ','.
            val size = ZenrerenMethod.getKeyCount(fileStr, ",") + 1
            if (size > 0) {
                for (i in 0 until size) {
                    val onePath = ZenrerenMethod.returnArray(fileStr, ",", 1)!![i]
                    val media = LocalMedia()
                    media.path = onePath
                    media.compressPath = onePath
                    media.androidQToPath = onePath
                    // Any path that contains ".mp4", ignoring case, is marked video/mp4 with a
                    // duration of 1000 so it is handled as a video; other entries keep
                    // LocalMedia's default values.
                    if (onePath!!.lowercase(Locale.getDefault()).contains(".mp4".lowercase(Locale.getDefault()))) {
                        media.duration = 1000
                        media.mimeType = "video/mp4"
                    }
                    selectList.add(i, media)
                }
            }
        }
        mPhotoAdapter = photoAnalysisGridImageAdapter(this)
        mPhotoAdapter!!.setList(selectList)
        // The grid adapter holds at most nine items.
        mPhotoAdapter!!.selectMax = 9
        RvPhotoInput.adapter = mPhotoAdapter
        // The handler reads the adapter's own data rather than the selectList field.
        mPhotoAdapter!!.setOnItemClickListener { v, position ->
            val selectList = mPhotoAdapter!!.data
            if (selectList.isNotEmpty()) {
                val media = selectList[position]
                when (PictureMimeType.getMimeType(media.mimeType)) {
                    com.luck.picture.lib.config.PictureConfig.TYPE_IMAGE -> {
                        // The preview takes images only, so .mp4 entries are filtered out.
                        selectListX.clear()
                        var ii = 0
                        while (ii <= selectList.size - 1) {
                            val strPath = selectList[ii].path
                            if (!strPath.lowercase(Locale.getDefault())
                                    .contains(".mp4".lowercase(Locale.getDefault()))
                            ) {
                                selectListX.add(selectList[ii])
                            }
                            ii++
                        }
                        // If any entry was filtered out, the tap index moves down by one to match
                        // a single leading video. For example, tapping index 2 in [v.mp4, a.jpg,
                        // b.jpg] opens index 1 of [a.jpg, b.jpg], which is b.jpg.
                        if (selectListX.size < selectList.size) {
                            positionX = position - 1
                        } else {
                            positionX = position
                        }
                        // An image preview is recorded as flag 3.
                        updateWrongQuesStudyState(3)
                        PictureSelector.create(this)
                            .setPictureStyle(photoViewStyle.mPictureParameterStyle)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(positionX, selectListX)
                    }
                    com.luck.picture.lib.config.PictureConfig.TYPE_VIDEO -> {
                        // Video playback is recorded as flag 2 and opens the video page with the
                        // raw path.
                        updateWrongQuesStudyState(2)
                        val filePath = media.path
                        AibkVideoExplainActivity.launch(this, filePath)
                    }
                    // Audio entries are played through PictureSelector's audio player and are not
                    // recorded.
                    com.luck.picture.lib.config.PictureConfig.TYPE_AUDIO -> PictureSelector.create(this@AibkQuesWrongTutorActivity)
                        .externalPictureAudio(media.path)
                }
            }
        }
    }

    /**
     * Builds the recorded-commentary list. audioNum is one more than getKeyCount over '|'. Three
     * all-null arrays of that length go to the adapter together with the raw path string.
     */
    private fun showRecordExplainView(fileStr: String) {
        val audioNum = ZenrerenMethod.getKeyCount(fileStr, "|") + 1
        val mLineRecordExplain = arrayOfNulls<LinearLayout>(audioNum)
        val mIvRecordExplainPlay = arrayOfNulls<ImageView>(audioNum)
        val mAudioRecordExplainPlayer = arrayOfNulls<RecordAudioPlayer>(audioNum)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        RvRecordExplain.layoutManager = manager
        mRecordExplainAdapter = AibkAdapterRecordExplain(
            this, fileStr, mLineRecordExplain, mIvRecordExplainPlay,
            mAudioRecordExplainPlayer
        )
        RvRecordExplain.adapter = mRecordExplainAdapter
    }

    /**
     * Shows the knowledge chips with auto-measure turned on. A tap fetches the word card for that
     * code and then opens the courseware.
     */
    private fun setKnowledgePointData(listZsd: List<ZSD>) {
        val manager = MyLayoutManager()
        manager.setAutoMeasureEnabled(true)
        RvKnowledgeledgePoint.layoutManager = manager
        val adapter = AibkKnowledgePointAdapter(this, listZsd)
        adapter.setClickListener(object : AibkKnowledgePointAdapter.OnClickKnowledgePointListener {
            override fun onClickKnowledgePoint(zsdCode: String) {
                mViewModel.getZsdWordCard(zsdCode)
                    .doOnSubscribe { startLoad() }
                    .bindLifeCycle(this@AibkQuesWrongTutorActivity)
                    .subscribe({ baseData: BaseData ->
                        stopLoad()
                        if (baseData.code == 1) {
                            // The courseware opens with the zsdCode from the response, together
                            // with the address, media URL and study level taken from the user
                            // stores.
                            val zsdCode1 = (baseData.data as ZsdWordCardInfor).zsdCode
                            KlgCourseWareManager.getInstance()
                                .launchCourseWareKlg(
                                    holderActivity as Context,
                                    zsdCode1,
                                    UserInfoBean.getKnowledgePointHttpAddr(),
                                    UserInfoBean.getCoursewareMediaUrl(),
                                    true,
                                    CurrentUser.getStudyLevel()
                                )
                        } else {
                            MyToast.showToast(baseData.message)
                        }
                    }, { e: Throwable? ->
                        MyToast.showToast(e?.message)
                    })
            }
        })
        RvKnowledgeledgePoint.adapter = adapter
    }

    /**
     * Clicks are routed by view id; a null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.BtnBack -> {
                // Finishing the page and then pausing the commentary stops its audio as the page
                // closes.
                finish()
                mRecordExplainAdapter?.pauseAudioArrayList()
            }
            // Only slides the panel in; the commentary list was already built in
            // loadTeacherExplainView.
            R.id.BtnCheckRecordExplain -> showAnim()
            R.id.BtnBackPrevious -> {
                hideAnim()
                mRecordExplainAdapter?.pauseAudioArrayList()
            }
            // Hands the whole enriched detail, including the merged zsdList, to the knowledge
            // page.
            R.id.SBtnKnowledge -> JumpActivityHelp.wrongQuesJumpToKnowledgePointActivity(
                this,
                wrongQuesDetail!!
            )
            R.id.SBtnSwitchSolution -> {
                // Rebuilt in the same order as loadTeacherExplainView, so the dialog's index maps
                // directly onto result[position] there.
                val myHardSolution1 = MyHardSolution()
                if (wrongQuesDetail!!.hardSolution != null) {
                    val hardSolutionState =
                        if (wrongQuesDetail!!.hardSolution == null) 0 else wrongQuesDetail!!.hardSolution.state
                    if (hardSolutionState == 1) {
                        myHardSolution1.add(wrongQuesDetail!!.hardSolution)
                    }
                }
                var i = 0
                val len = wrongQuesDetail!!.coachSchoolHardSolutionList.size
                while (i < len) {
                    if (wrongQuesDetail!!.coachSchoolHardSolutionList[i].state == 1) {
                        myHardSolution1.add(wrongQuesDetail!!.coachSchoolHardSolutionList[i])
                    }
                    i++
                }
                // The current selectIndex is passed so the dialog can show which solution is
                // active.
                val dialog = DialogSwitchSolution(
                    this,
                    this, myHardSolution1, selectIndex
                )
                dialog.setClickListener(object : DialogSwitchSolution.OnClickListener {
                    override fun onClickWhichSolution(which: Int) {
                        // Stores the choice so the next dialog opens on it, then redraws the
                        // panel.
                        selectIndex = which
                        loadTeacherExplainView(
                            wrongQuesDetail!!.quesFromTK.typeNo,
                            selectIndex
                        )
                    }
                })
                dialog.show()
            }
            R.id.IvPlayOrPause -> {
                // Each tap builds a new AudioPlayer bound to the seek bar and the time labels for
                // quesAudioPath.
                audioPlayer = AudioPlayer(
                    this, IvPlayOrPause,
                    SeekBarProgress, TvAudioCurrentTime, TvAudioTotalTime, quesAudioPath
                ) {
                    // This lambda applies quesFromTK.audioSpeed through setPlaySpeed.
                    val audioSpeed = wrongQuesDetail!!.quesFromTK
                        .audioSpeed
                    audioPlayer!!.setPlaySpeed(audioSpeed.toFloat())
                }
                // Pauses any child audio so the two do not play at the same time.
                if (childAudioPlayerX != null) {
                    childAudioPlayerX!!.pauseChildAudio()
                }
            }
        }
    }

    /**
     * Reports a study action. The call sites pass 0 on the first draw, 1 for a similar case, 2 for
     * a video and 3 for a photo preview.
     */
    private fun updateWrongQuesStudyState(falg: Int) {
        //        错题更新记录状态falg:0(题解查阅),1(同类案例)，2(纠错视频)，3（纠错照片）
        runOnUiThread {
            val quesID = wrongQuesDetail!!.quesFromTK.quesID
            val quesType = wrongQuesDetail!!.quesFromTK.typeNo
            val genreId = wrongQuesDetail!!.quesFromTK.genreID
            // The response and any error are only logged, so a failed update never changes the
            // page.
            mViewModel.updateWrongItem(falg, quesID, quesType, genreId)
                .doOnSubscribe { }
                .bindLifeCycle(this@AibkQuesWrongTutorActivity)
                .subscribe({ baseData: BaseData ->
                    Log.e("updateState", "" + baseData.message)
                }, { e: Throwable ->
                    Log.e("updateState", "" + e.message)
                })
        }
    }

    /**
     * Slides the commentary panel up from one own height below to its resting place over 400 ms,
     * after a 500 ms delay. Visibility is set first so the slide can be seen.
     */
    private fun showAnim() {
        val animShow = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        animShow.duration = 400
        LlRecordExplainAudioView.postDelayed({
            LlRecordExplainAudioView.visibility = View.VISIBLE
            LlRecordExplainAudioView.startAnimation(animShow)
        }, 500)
    }

    /**
     * Plays the reverse slide with the same timing; the view is set to GONE just before the
     * animation starts.
     */
    private fun hideAnim() {
        val animHide = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        )
        animHide.duration = 400
        LlRecordExplainAudioView.postDelayed({
            LlRecordExplainAudioView.visibility = View.GONE
            LlRecordExplainAudioView.startAnimation(animHide)
        }, 500)
    }

    /**
     * Pauses the main, child and commentary audio whenever the page leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (audioPlayer != null) {
            audioPlayer!!.pauseAudio()
        }
        if (childAudioPlayerX != null) {
            childAudioPlayerX!!.pauseChildAudio()
        }
        mRecordExplainAdapter?.pauseAudioArrayList()
    }

    /**
     * Releases the main player; the child and commentary players are only paused.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (audioPlayer != null) {
            audioPlayer!!.destoryAudio()
        }
        if (childAudioPlayerX != null) {
            childAudioPlayerX!!.pauseChildAudio()
        }
        mRecordExplainAdapter?.pauseAudioArrayList()
    }
}
