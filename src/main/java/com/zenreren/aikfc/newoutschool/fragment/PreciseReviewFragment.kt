/*
 * Shows a student's cognitive score on an animated mountain road and prepares a practice paper for
 * the dialog that the road opens. Each onResume starts a chain of view-model requests: user info
 * is written into UserInfoBean, grade data draws the header bars, level icons and road, and then
 * an unsubmitted paper is loaded, or the fragment polls every two seconds until a paper may be
 * made and then makes one. isFirstEnter gates the one-time entry animations and sounds, isPractise
 * gates the dialog, and alive with makePaperHandler stops the polling on pause. Looped background
 * music follows visibility, pause, resume and destroy.
 */
package com.zenreren.aikfc.newoutschool.fragment

import android.Manifest
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import com.zenreren.aikfc.base.Permissions.PermissionManager
import com.zenreren.aikfc.base.adapter.bindImageFromUrl
import com.zenreren.aikfc.base.base.BaseVMFragment
import com.zenreren.aikfc.base.bean.StuGradeForCenterInfo
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.helper.Presenter
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.route.HistoryPaperListActivityUtil
import com.zenreren.aikfc.base.route.PersonalBasicInformationActivityUtil
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.MKUtils
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.databinding.OsPreciseReviewFragment2Binding
import com.zenreren.aikfc.newoutschool.dialog.CognitiveDialog
import com.zenreren.aikfc.newoutschool.utils.BitMapUtil
import com.zenreren.aikfc.newoutschool.utils.OsSoundUtil
import com.zenreren.aikfc.newoutschool.utils.SpringInterpolator
import com.zenreren.aikfc.newoutschool.view.MountainRoadView
import com.zenreren.aikfc.newoutschool.viewmodel.PreciseReviewViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.net.URLDecoder

/**
 * Binds itself as the layout's presenter, so view clicks arrive in onClick. It reads
 * PreciseReviewViewModel through Koin's sharedViewModel, which scopes the view model to the host
 * activity and shares it with the activity's other fragments.
 */
class PreciseReviewFragment : BaseVMFragment<OsPreciseReviewFragment2Binding>(),Presenter {

    /**
     * One-shot hook that the animation helpers call from onAnimationEnd, used here to play a sound
     * once a view has finished appearing.
     */
    interface Callback{
        fun callback()
    }

    private val mViewModel: PreciseReviewViewModel by sharedViewModel()

    /**
     * Holds the URL-decoded head photo URL; setRoad later fetches the road's head bitmap from it.
     */
    private var photoPath = ""
    /**
     * Created in initView and filled by getPaperBrief and getPaperKlgInfo before the road click
     * may show it.
     */
    private var cognitiveDialog: CognitiveDialog? = null
    /**
     * True until the first road bitmap has been set in setRoad; while true, draw calls run their
     * entry animations and sounds, and onResume skips rebuilding the music player.
     */
    private var isFirstEnter = true
    /**
     * Starts at -1.0 so the first grade response always differs and gets drawn; later responses
     * with the same currentIndex skip redrawing.
     */
    private var lastCurrentIndex = -1.0
    /**
     * Level thresholds as strings, read by index 0 to 4 in showCognitivePopWindow; it stays empty
     * until the first grade response arrives.
     */
    private var rangeList = arrayListOf<String>()
    /**
     * Set only once a paper brief has loaded; the road click shows the dialog only while this is
     * true, and each new grade or make-paper request clears it.
     */
    private var isPractise = false

    /**
     * Cleared in onPause and onDestroy so that a poll already posted to makePaperHandler does not
     * start another request.
     */
    private var alive = true

    lateinit var osSoundUtil :OsSoundUtil
    /**
     * Set the first time the fragment becomes visible, so a hide reported before that does not
     * pause the music.
     */
    private var loadFinish = false
    private var mediaPlayer:MediaPlayer?  = null


    /**
     * Carries only the isMakePaper retry posts, so onPause and onDestroy can drop pending retries
     * with removeCallbacksAndMessages.
     */
    private var makePaperHandler:Handler? = null




    override fun getLayoutId(): Int {
        return R.layout.os_precise_review_fragment2
    }

    override fun initView(view: View) {
        mBinding.presenter = this
        mBinding.vm = mViewModel


        // UserInfoBean.photoPath is compared before decoding, while the field stores the decoded
        // result.
        if (photoPath!=UserInfoBean.photoPath){
            photoPath = URLDecoder.decode(UserInfoBean.photoPath,"UTF-8")
            bindImageFromUrl(mBinding.ivHead,photoPath)
        }

        cognitiveDialog = CognitiveDialog()


        // MediaPlayer.create returns null when the player cannot be created, which is why every
        // later use goes through the safe call.
        mediaPlayer = MediaPlayer.create(context, R.raw.os_bgm)// raw 下的声音文件
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer?.isLooping = true


        makePaperHandler = Handler()


        // The colleague icons and clouds start hidden; appearAnim and translateLeftRight make them
        // visible when their animations start.
        mBinding.ivColleage.visibility = View.INVISIBLE
        mBinding.ivSplashColleage.visibility = View.INVISIBLE
        mBinding.ivCloud1.visibility = View.INVISIBLE
        mBinding.ivCloud2.visibility = View.INVISIBLE
        mBinding.ivCloud3.visibility = View.INVISIBLE
        mBinding.ivCloud4.visibility = View.INVISIBLE

        // Must be set up before startMountainAnim and the draw calls below, since these play
        // sounds through it.
        osSoundUtil = OsSoundUtil(requireContext())
        osSoundUtil.init()

        /**山现出动画*/
        if (isFirstEnter){
            startMountainAnim()
        }

        // Music starts 3000 ms after view creation. This post goes on a new Handler, not
        // makePaperHandler, so onPause and onDestroy do not cancel it.
        Handler().postDelayed({
            mediaPlayer?.start()
        },3000L)



        // Adds the click scale effect to the five level icons, whose taps reach onClick.
        ButtonUtils.addClickScale(mBinding.clCognitiveE)
        ButtonUtils.addClickScale(mBinding.clCognitiveD)
        ButtonUtils.addClickScale(mBinding.clCognitiveC)
        ButtonUtils.addClickScale(mBinding.clCognitiveB)
        ButtonUtils.addClickScale(mBinding.clCognitiveA)

    }

    /**
     * Every resume restarts the whole load chain through getUserAssInfo, which also restarts any
     * polling that onPause stopped.
     */
    override fun onResume() {
        super.onResume()
        alive = true
        // Applies a locally held photo bitmap both to the header image and to the road view.
        if (UserInfoBean.photoBitmap!=null){
            mBinding?.ivHead?.setImageBitmap(UserInfoBean.photoBitmap)
            updateHead(UserInfoBean.photoBitmap!!)
        }
        // After the first entry, the player is released and rebuilt so that it starts playing
        // again as soon as the fragment resumes.
        if (!isFirstEnter){
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(context, R.raw.os_bgm)// raw 下的声音文件
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
        }
        getUserAssInfo()
    }

    /**
     * First step of the load chain: stores the user's info globally, then calls
     * getCognitiveGradeForCenter. A failure stops the chain with a toast; a null error message
     * shows as the text "null".
     */
    private fun getUserAssInfo() {
        mViewModel.getUserAssInfo(UserInfoBean.userID)
            .doOnSubscribe {

            }
            .bindLifeCycle(this)
            .subscribe({

                // Grades K6 to K9 map to stage "B"; K10 to K12 and any other grade map to "C". The
                // value is also persisted under the key "StageNo".
                UserInfoBean.stageNo =
                    if (it.data!!.globalGrade=="K6"){"B"}else
                        if (it.data!!.globalGrade=="K7"){"B"}else
                            if (it.data!!.globalGrade=="K8"){"B"}else
                                if (it.data!!.globalGrade=="K9"){"B"}else
                                    if (it.data!!.globalGrade=="K10"){"C"}else
                                        if (it.data!!.globalGrade=="K11"){"C"}else
                                            if (it.data!!.globalGrade=="K12"){"C"}else
                                                "C"
                MKUtils.encode("StageNo",UserInfoBean.stageNo)

                UserInfoBean.assInforFlag = it.data!!.flag
                UserInfoBean.globalGrade = it.data!!.globalGrade
                UserInfoBean.courseClassID = it.data!!.courseClassID
                UserInfoBean.os_InnerUserID = it.data!!.innerUserID

                // User type "2" takes the inner school and user IDs; any other type takes the
                // outer ones. Both are saved globally and persisted. The userID written here is
                // the one that the next getUserAssInfo call sends.
                if (UserInfoBean.UserType == "2"){
                    UserInfoBean.schoolID = it.data!!.innerSchoolID
                    MKUtils.encode("SchoolID",it.data!!.innerSchoolID)

                    UserInfoBean.userID = it.data!!.innerUserID
                    MKUtils.encode("UserID",it.data!!.innerUserID)
                } else {
                    UserInfoBean.schoolID = it.data!!.outerSchoolID
                    MKUtils.encode("SchoolID",it.data!!.outerSchoolID)
                    UserInfoBean.userID = it.data!!.outerUserID
                    MKUtils.encode("UserID",it.data!!.outerUserID)
                }
                UserInfoBean.CityID = it.data!!.cityID
                UserInfoBean.CountyID = it.data!!.countyID
                UserInfoBean.ProvinceID = it.data!!.provinceID
                UserInfoBean.HTest = it.data!!.hTest
                // Next step of the chain runs only after all the user fields above have been
                // stored.
                getCognitiveGradeForCenter()
            },{
                dismissDialog()
                toastShortMsg(it.message.toString())
            })
    }

    /**
     * Loads the grade data. It redraws the header, road and level text only when currentIndex has
     * changed, then always checks for an unsubmitted paper. A response code other than 1 ends the
     * chain with the server message.
     */
    private fun getCognitiveGradeForCenter() {
        mViewModel.getCognitiveGradeForCenter()
            .doOnSubscribe {
                // Clears isPractise and sets the waiting remind text before the request is sent,
                // so the road cannot open the dialog while paper data is being reloaded.
                isPractise = false
                mBinding.viewRoad.setRemindText(resources.getString(R.string.os_090))
            }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1){
                    if (!(lastCurrentIndex == it.data!!.currentIndex)){
                        lastCurrentIndex = it.data!!.currentIndex
                        // Entries are appended on every change of currentIndex, so the list can
                        // hold more than five values; only indices 0 to 4 are ever read.
                        rangeList.addAll(it.data!!.rangeList)
                        setHead(it.data!!)
                        setRoad(it.data!!)
                        setRzfDetail(it.data!!.rangeList)
                    }
                    getUnSubmittedPaperID()
                }else {
                    dismissDialog()
                    toastShortMsg(it.message)
                }
            },{
                dismissDialog()
                toastShortMsg(it.message.toString())
            })
    }

    /**
     * Builds the explanation text for the cognitive-score panel. Thresholds run from rangeList[4]
     * for level A down to rangeList[0] for level E, so the list needs at least five entries or
     * indexing throws.
     */
    private fun setRzfDetail(rangeList: List<String>) {
        val tips = "采集学生历次的学习轨迹，基于高考考试要求，评估学生每个知识点的认知水平(掌握情况)，用满分10000分计，评定该学生的认知总分。" +
                "认知分分为5个等级：" +
                "A等级：认知分>=${rangeList[4]}；" +
                "B等级：认知分>=${rangeList[3]}；" +
                "C等级：认知分>=${rangeList[2]}；" +
                "D等级：认知分>=${rangeList[1]}；" +
                "E等级：认知分>=${rangeList[0]}；"
        mBinding.tvRzfDetail.text = tips
    }



    /**
     * Draws the level icons, colleague icons and clouds, then fetches the head bitmap from
     * photoPath. Road updates run in the callback, on the UI thread, because the callback may come
     * from another thread. isFirstEnter is cleared only there, so the draw calls above it still
     * see the first-entry state.
     */
    private fun setRoad(data: StuGradeForCenterInfo) {
        /**各个认知等级*/
        drawCognitive(data)

        /**集合等待图标*/
        drawColleage()

        /**飘动得云*/
        drawCloud()

        BitMapUtil.returnBitMap(requireContext(), photoPath) {
            mBinding.viewRoad.setHeadBitmap(it)
            activity?.runOnUiThread {
                mBinding.viewRoad.resetGreedRoad()
                mBinding.viewRoad.setData(data.currentIndex, data.rangeList)
                mBinding.viewRoad.startAnimator()
                if (isFirstEnter){
                    osSoundUtil.playSound(8)
                    isFirstEnter = false
                }
            }
        }

        // A road tap first checks the two flags stored by getUserAssInfo and the member flag; if
        // either is -1, it shows a hint dialog instead. Otherwise it asks for permissions and
        // shows the paper dialog only if a paper brief has already loaded.
        mBinding.viewRoad.setClickListener(object :MountainRoadView.RoadClickListener{
            override fun onClick() {
                if (UserInfoBean.assInforFlag == -1 || UserInfoBean.MemberFlag == -1){
                    DialogHelpUtils.showHintDialog(requireContext())
                    return
                }
                PermissionManager.permission(activity,
                    object : PermissionManager.OnPermissionGrantCallback {
                        override fun doAfterGrant(grantedPermissions: List<String>) {
                            if (isPractise) cognitiveDialog!!.show(activity?.supportFragmentManager!!, "")
                        }

                    },"MDroidS.permission-group.MICROPHONE","MDroidS.permission-group.STORAGE")
            }

        })
    }

    /**
     * Public entry point that swaps the road's head image; onResume calls it with the stored photo
     * bitmap.
     */
    fun updateHead(bitmap:Bitmap){
        mBinding.viewRoad.setHeadBitmap(bitmap)
    }

    /**
     * All four clouds start drifting 2000 ms after the call.
     */
    fun drawCloud(){
        /**水平来回移动 */
        translateLeftRight(mBinding.ivCloud1, 2000L)
        translateLeftRight(mBinding.ivCloud2, 2000L)
        translateLeftRight(mBinding.ivCloud3, 2000L)
        translateLeftRight(mBinding.ivCloud4, 2000L)
    }

    /**
     * Runs only on first entry. The main colleague icon pops in at 3200 ms, after the last level
     * icon at 2700 ms, and plays its sound when it finishes. The splash icon appears and starts
     * rotating at 1500 ms.
     */
    fun drawColleage(){
        if (isFirstEnter){
            appearAnim(mBinding.ivColleage, 3200L,object : Callback {
                override fun callback() {
                    osSoundUtil.playSound(6)
                }
            })
            appearAnim(mBinding.ivSplashColleage, 1500L)
            /**旋转的图标*/
            roateAnim(mBinding.ivSplashColleage, 1500L)
        }
    }
    /**
     * Picks which level icon is enlarged from currentIndex against the thresholds, ascending from
     * rangeList[1] to rangeList[4]. Example: rangeList 0, 2000, 4000, 6000, 8000 and currentIndex
     * 4500.0 fail the 8000 and 6000 tests and pass 4000, so C gets its max icon, A and B get small
     * icons, and D and E get big ones. rangeList[0] is never compared; a negative currentIndex
     * draws no icons.
     */
    fun drawCognitive(data: StuGradeForCenterInfo){
        var currentIndex = data.currentIndex
        var aGrade = data.rangeList[0].toDouble()
        var bGrade = data.rangeList[1].toDouble()
        var cGrade = data.rangeList[2].toDouble()
        var dGrade = data.rangeList[3].toDouble()
        var eGrade = data.rangeList[4].toDouble()
        drawFlag()
        if (currentIndex >= eGrade){
            drawA(R.mipmap.os_icon_cognitive_a_max)
            drawB(R.mipmap.os_icon_cognitive_b_big)
            drawC(R.mipmap.os_icon_cognitive_c_big)
            drawD(R.mipmap.os_icon_cognitive_d_big)
            drawE(R.mipmap.os_icon_cognitive_e_big)
        }else
            if (currentIndex >= dGrade){
                drawA(R.mipmap.os_icon_cognitive_a_small)
                drawB(R.mipmap.os_icon_cognitive_b_max)
                drawC(R.mipmap.os_icon_cognitive_c_big)
                drawD(R.mipmap.os_icon_cognitive_d_big)
                drawE(R.mipmap.os_icon_cognitive_e_big)
            }else
                if (currentIndex >= cGrade){
                    drawA(R.mipmap.os_icon_cognitive_a_small)
                    drawB(R.mipmap.os_icon_cognitive_b_small)
                    drawC(R.mipmap.os_icon_cognitive_c_max)
                    drawD(R.mipmap.os_icon_cognitive_d_big)
                    drawE(R.mipmap.os_icon_cognitive_e_big)
                }else
                    if (currentIndex >= bGrade){
                        drawA(R.mipmap.os_icon_cognitive_a_small)
                        drawB(R.mipmap.os_icon_cognitive_b_small)
                        drawC(R.mipmap.os_icon_cognitive_c_small)
                        drawD(R.mipmap.os_icon_cognitive_d_max)
                        drawE(R.mipmap.os_icon_cognitive_e_big)
                    }else
                        if (currentIndex >= 0 ){
                            drawA(R.mipmap.os_icon_cognitive_a_small)
                            drawB(R.mipmap.os_icon_cognitive_b_small)
                            drawC(R.mipmap.os_icon_cognitive_c_small)
                            drawD(R.mipmap.os_icon_cognitive_d_small)
                            drawE(R.mipmap.os_icon_cognitive_e_max)
                        }


    }

    /**
     * On first entry each level icon pops in at a delay 500 ms later than the one below it,
     * starting with E at 700 ms and ending with A at 2700 ms. The 500 ms scale time makes each
     * icon start as the previous one ends, and each plays its own sound when done.
     */
    private fun drawA(res:Int){
        mBinding.cognitiveA.setImageResource(res)
        if (isFirstEnter){
            appearAnim(mBinding.clCognitiveA, 2700L,object : Callback { override fun callback() { osSoundUtil.playSound(5) }})
        }
    }
    private fun drawB(res:Int){
        mBinding.cognitiveB.setImageResource(res)
        if (isFirstEnter){
            appearAnim(mBinding.clCognitiveB, 2200L,object : Callback { override fun callback() { osSoundUtil.playSound(4) }})
        }
    }
    private fun drawC(res:Int){
        mBinding.cognitiveC.setImageResource(res)
        if (isFirstEnter) {
            appearAnim(mBinding.clCognitiveC, 1700L,object : Callback { override fun callback() { osSoundUtil.playSound(3) }})
        }
    }
    private fun drawD(res:Int){
        mBinding.cognitiveD.setImageResource(res)
        if (isFirstEnter){
            appearAnim(mBinding.clCognitiveD, 1200L,object : Callback { override fun callback() { osSoundUtil.playSound(2) }})
        }

    }
    private fun drawE(res:Int){
        mBinding.cognitiveE.setImageResource(res)
        if (isFirstEnter){
            appearAnim(mBinding.clCognitiveE, 700L,object : Callback { override fun callback() { osSoundUtil.playSound(1) }})
        }
    }

    /**
     * Plays the opening sound on first entry, before the level icons begin appearing.
     */
    private fun drawFlag(){
        if (isFirstEnter){
            osSoundUtil.playSound(0)
        }
    }




    /**
     * Fills both progress bars by right padding on the progress image. It reads measuredWidth, so
     * it needs a laid-out view, and it reports 0 before layout.
     */
    private fun setHead(data: StuGradeForCenterInfo) {
        val measuredWidth1 = mBinding.ivSeekBarCognitiveBg.measuredWidth
        // Padding scales with the share of the 10000 maximum. For example, width 600 and
        // currentIndex 2500.0 give 600 - 0.25*600 = 450 px of right padding.
        val padding1 = measuredWidth1-(data.currentIndex/10000*measuredWidth1)
        mBinding.ivSeekBarCognitiveProgress
            .setPadding(0,0,padding1.toInt(),0)

        val measuredWidth = mBinding.ivSeekBarScoreBg.measuredWidth
        // The score bar uses the same formula, with totalEstimateScore as its maximum.
        val padding = measuredWidth-(data.estimateScoreModel.currEstimateScore/data.totalEstimateScore*measuredWidth)
        mBinding.ivSeekBarScoreProgress
            .setPadding(0,0,padding.toInt(),0)

        // Sets the student name through the shared view model's observable, which the layout binds
        // to.
        mViewModel.outerUserIDName.set(data.stuName)

        // The head frame follows the grade name; a null grade or any name besides A to D gets the
        // E frame.
        when(data.cognitiveGrade?.cognitiveGradeName){
            "A" -> mBinding.ivBgHead.setImageResource(R.mipmap.os_icon_head_frame_a)
            "B" -> mBinding.ivBgHead.setImageResource(R.mipmap.os_icon_head_frame_b)
            "C" -> mBinding.ivBgHead.setImageResource(R.mipmap.os_icon_head_frame_c)
            "D" -> mBinding.ivBgHead.setImageResource(R.mipmap.os_icon_head_frame_d)
            else-> mBinding.ivBgHead.setImageResource(R.mipmap.os_icon_head_frame_e)
        }

    }

    /**
     * A non-empty response means a paper already exists, so the brief and knowledge info load
     * straight away. Otherwise the fragment starts polling isMakePaper.
     */
    private fun getUnSubmittedPaperID() {
        mViewModel.getUnSubmittedPaperID()
            .doOnSubscribe {

            }
            .bindLifeCycle(this)
            .subscribe({
                if (it.data!=null && it.data!!.isNotEmpty()){
                    //有试卷生成的情况
                    mBinding.viewRoad.setRemindText(resources.getString(R.string.os_089))
                    dismissDialog()
                    getPaperBrief()
                    getPaperKlgInfo()
                }else{
                    isMakePaper()
                }
            },{
                dismissDialog()
                toastShortMsg(it.message.toString())
            })
    }

    /**
     * Makes a paper and stores its paperID in the view model before loading the brief and
     * knowledge info, since getPaperBrief hands that ID to the dialog. A code other than 1 only
     * dismisses the loading dialog.
     */
    private fun aiMakePaper(){
        mViewModel.aiMakePaper()
            .doOnSubscribe {

            }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1){
                    mViewModel.unSubmittedPaperID.set(it.data!!.paperID)
                    getPaperBrief()
                    getPaperKlgInfo()
                }
                dismissDialog()
            },{
                dismissDialog()
                toastShortMsg(it.message.toString())
            })
    }

    /**
     * Marks practice as ready and passes the brief and paper ID from the view model to the dialog.
     * The non-null assertions throw if the view model has not filled these fields.
     */
    private fun getPaperBrief() {
        mViewModel.getPaperBrief()
            .doOnSuccess {
            }
            .bindLifeCycle(this)
            .subscribe({
                isPractise = true
                mBinding.viewRoad.setRemindText(resources.getString(R.string.os_089))

                cognitiveDialog!!.setPaperBriefBean(mViewModel.paperBriefBean.get()!!)
                cognitiveDialog!!.setPaperId(mViewModel.unSubmittedPaperID.get()!!)
            },{
                toastShortMsg(it.message.toString())
            })
    }

    /**
     * Polls whether a paper may be made. On true it makes one; on false or on error it asks again
     * 2000 ms later, but only while alive. This loop ends only on true or on pause.
     */
    private fun isMakePaper(){
        mViewModel.isMakePaper()
            .doOnSubscribe {
                isPractise = false
            }
            .bindLifeCycle(this)
            .subscribe({
                if (it.data!!){
                    aiMakePaper()
                }else{
                    makePaperHandler?.postDelayed({
                        if (alive){
                            isMakePaper()
                        }
                    },2000)

                }
            },{
                makePaperHandler?.postDelayed({
                    if (alive){
                        isMakePaper()
                    }
                },2000)
            })
    }

    /**
     * Gives the dialog the knowledge list that the view model filled; it runs alongside
     * getPaperBrief with no set order between the two.
     */
    private fun getPaperKlgInfo() {
        mViewModel.getPaperKlgInfo()
            .doOnSuccess {
            }
            .bindLifeCycle(this)
            .subscribe({
                cognitiveDialog!!.setKlgList(mViewModel.klgList.get()!!)
            },{
                toastShortMsg(it.message.toString())
            })
    }

    /**
     * Routes clicks from the data-bound layout. The two report panels are exclusive: each seek bar
     * shows its own panel and hides the other one.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_history -> {
                // History does not open while either report panel is showing.
                if (mBinding.clRzf.visibility == View.VISIBLE) {
                    return
                }
                if (mBinding.clGaokao.visibility == View.VISIBLE) {
                    return
                }
                activity?.let {
                    HistoryPaperListActivityUtil.launch(it)
                }
                mBinding.clRzf.visibility = View.GONE
                mBinding.clGaokao.visibility = View.GONE
            }
            R.id.iv_head -> {
                activity?.let {
                    PersonalBasicInformationActivityUtil.launch(it)
                }
                mBinding.clRzf.visibility = View.GONE
                mBinding.clGaokao.visibility = View.GONE
            }
            R.id.seekBar_cognitive -> {
                //测评报告单
                mBinding.clRzf.visibility = View.VISIBLE
                mBinding.clGaokao.visibility = View.GONE
            }
            R.id.seekBar_score -> {
                //高考报告单
                mBinding.clGaokao.visibility = View.VISIBLE
                mBinding.clRzf.visibility = View.GONE
            }
            R.id.tv_rzf_ok -> {
                mBinding.clRzf.visibility = View.GONE
            }
            R.id.tv_gk_ok -> {
                mBinding.clGaokao.visibility = View.GONE
            }

            // Level icons map to tooltip indices 0 for E up to 4 for A, the same order as
            // rangeList.
            R.id.cl_cognitive_e -> {
                osSoundUtil.playSound(7)
                showCognitivePopWindow(0)
            }
            R.id.cl_cognitive_d -> {
                osSoundUtil.playSound(7)
                showCognitivePopWindow(1)
            }
            R.id.cl_cognitive_c -> {
                osSoundUtil.playSound(7)
                showCognitivePopWindow(2)
            }
            R.id.cl_cognitive_b -> {
                osSoundUtil.playSound(7)
                showCognitivePopWindow(3)
            }
            R.id.cl_cognitive_a -> {
                osSoundUtil.playSound(7)
                showCognitivePopWindow(4)
            }
        }
    }

    /**
     * Does nothing until grade data has filled rangeList. Otherwise it fills the chosen level's
     * tip with its threshold, pops it in at once and shrinks it away after 1500 ms. An index
     * outside 0 to 4 shows nothing.
     */
    private fun showCognitivePopWindow(tempIndex :Int) {
        if (rangeList.isEmpty()) {
            return
        }
        /**显示提示框*/
        if (tempIndex  == 0){
            mBinding.tvReminE.text = "等级E：认知分>=${rangeList[0]}分"
            appearAnim(mBinding.clReminE, 0L)
            disappearAnim(mBinding.clReminE, 1500L)
        }else
            if (tempIndex  == 1){
                mBinding.tvReminD.text = "等级D：认知分>=${rangeList[1]}分"
                appearAnim(mBinding.clReminD, 0L)
                disappearAnim(mBinding.clReminD, 1500L)
            }else
                if (tempIndex  == 2){

                    mBinding.tvReminC.text = "等级C：认知分>=${rangeList[2]}分"
                    appearAnim(mBinding.clReminC, 0L)
                    disappearAnim(mBinding.clReminC, 1500L)
                }else
                    if (tempIndex  == 3){
                        mBinding.tvReminB.text = "等级B：认知分>=${rangeList[3]}分"
                        appearAnim(mBinding.clReminB, 0L)
                        disappearAnim(mBinding.clReminB, 1500L)
                    }else
                        if (tempIndex  == 4){
                            mBinding.tvReminA.text = "等级A：认知分>=${rangeList[4]}分"
                            appearAnim(mBinding.clReminA, 0L)
                            disappearAnim(mBinding.clReminA, 1500L)
                        }


    }


    private fun toastShortMsg(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }


    /**
     * Entry animation: the user header slides down from above, and the road, trees and mountain
     * rise from below, all over 2000 ms.
     */
    private fun startMountainAnim(){
        translateAnimTop(mBinding.clUser)

        translateAnimBottom(mBinding.ivRoad)

        translateAnimBottom(mBinding.viewRoad)

        translateAnimBottom(mBinding.ivTree1)

        translateAnimBottom(mBinding.ivTree2)

        translateAnimBottom(mBinding.ivTree3)

        translateAnimBottom(mBinding.ivTree4)

        translateAnimBottom(mBinding.ivTree5)

        translateAnimBottom(mBinding.ivMountain)

    }

    /**
     * Moves the view 10 px to the right and back without end, 1000 ms each way. The listener makes
     * the view visible only when the delayed start takes effect.
     */
    private fun translateLeftRight(view:View, postDelay:Long) {
        val translateAnimation = TranslateAnimation(0f, 10f, 0f, 0f) //animation
        translateAnimation.duration = 1000L
        translateAnimation.repeatCount = Animation.INFINITE
        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        view.animation = translateAnimation
        Handler().postDelayed({
            translateAnimation.start()
        }, postDelay)
    }


    /**
     * Slides the view up from one parent height below its place. fillAfter holds the end position,
     * and the spring interpolator with 0.9 sets the rebound.
     */
    private fun translateAnimBottom(view:View, callback: Callback?=null){
        view.visibility = View.VISIBLE
        val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f
                ,Animation.RELATIVE_TO_SELF,
                0f
                ,Animation.RELATIVE_TO_PARENT,
                1.0f
                , Animation.RELATIVE_TO_PARENT,
                0f) //animation
        translateAnimation.duration = 2000L
        translateAnimation.fillAfter = true
        translateAnimation.interpolator = SpringInterpolator(0.9f)
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                callback?.callback()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        view.startAnimation(translateAnimation)
    }

    /**
     * Mirror of translateAnimBottom that starts one parent height above, using the default
     * interpolator.
     */
    private fun translateAnimTop(view:View, callback: Callback?=null) {
        view.visibility = View.VISIBLE
        val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f
                ,Animation.RELATIVE_TO_SELF,
                0f
                ,Animation.RELATIVE_TO_PARENT,
                -1f
                , Animation.RELATIVE_TO_PARENT,
                0f) //animation
        translateAnimation.duration = 2000L
        translateAnimation.fillAfter = true
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                callback?.callback()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        view.startAnimation(translateAnimation)
    }

    /**
     * Starts the rotation from the os_anim_roate resource after the delay. Its listener does
     * nothing.
     */
    private fun roateAnim(view:View, postDelay:Long) {
        val roateAnim = AnimationUtils.loadAnimation(
                context,
                R.anim.os_anim_roate
        )
        roateAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        Handler().postDelayed({
            view.startAnimation(roateAnim)
        }, postDelay)
    }
    /**
     * The view is hidden until the delayed scale starts, so it does not show at full size during
     * the wait. The six-argument ScaleAnimation constructor takes pivots in absolute pixels, so
     * scaling is about a point 0.5 px from the view's top-left corner.
     */
    private fun appearAnim(view:View , postDelay:Long,callback: Callback?=null) {
        view.visibility = View.INVISIBLE
        val animation = ScaleAnimation(
            0f,
            1f,
            0f,
            1f,
            0.5f,
            0.5f
        ) //animation
        animation.duration = 500L
        animation.fillAfter = true
        animation.interpolator = SpringInterpolator(0.5f)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                callback?.callback()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        Handler().postDelayed({
            view.startAnimation(animation)
        }, postDelay)
    }


    /**
     * Shrinks the view to nothing after the delay and hides it at the end. Its pivot is also given
     * in absolute pixels.
     */
    private fun disappearAnim(view:View , postDelay:Long) {
        val animation = ScaleAnimation(
            1f,
            0f,
            1f,
            0f,
            -0.5f,
            -0.5f
        ) //animation
        animation.duration = 500L
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        Handler().postDelayed({
            view.startAnimation(animation)
        }, postDelay)
    }

    /**
     * Used by pager-style hosts to report visibility: the music starts when the fragment is shown
     * and pauses when it is hidden after having been shown once.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadFinish = true
            //播放背景音乐
            mediaPlayer?.start()
        }
        if (!isVisibleToUser && loadFinish) {
            //暂停背景音乐
            mediaPlayer?.pause()
        }
    }

    /**
     * Stops polling at once by clearing alive and dropping queued retries, then pauses the music.
     */
    override fun onPause() {
        super.onPause()
        alive = false
        makePaperHandler?.removeCallbacksAndMessages(null)
        mediaPlayer?.pause()
        osSoundUtil.autoResume()
    }

    /**
     * Stops and releases the player and nulls the field, so later safe calls do nothing. It also
     * drops any pending retries.
     */
    override fun onDestroy() {
        super.onDestroy()
        alive = false
        osSoundUtil.autoPause()
        mediaPlayer?.apply {
            if (isPlaying) stop()
            release()
            mediaPlayer = null
        }
        makePaperHandler?.apply {
            removeCallbacksAndMessages(null)
            makePaperHandler = null
        }
    }

    var permsLocation = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)


    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100){
            if (grantResults.isNotEmpty() ){
                val stuGrant = grantResults[0]
            }
        }
    }
}
