/*
 * Shows a student's review home screen: a header with avatar, name and two progress bars, a
 * mountain road with five graded markers, looping background music, and a review dialog fed with
 * paper data. Each onResume fetches the grade summary, and when its currentIndex differs from the
 * last one drawn, the header and road are redrawn. The markers are laid out only after the road
 * reports it has finished drawing. Every successful summary then looks for an unsubmitted paper;
 * with none, isMakePaper is polled every 2 s until the server says yes or 61 s pass, and then
 * aiMakePaper creates one. However the paper ID is obtained, getPaperBrief and getPaperKlgInfo
 * hand its brief and knowledge list to the dialog, while makePaperHandler and makePaperGeneration
 * let a newer refresh cancel an older poll.
 */
package com.zenreren.znbkxx.outschool.fragment

import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import com.zenreren.znbkk.base.adapter.bindImageFromUrl
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.bean.StuGradeForCenterInfo
import com.zenreren.znbkk.base.dialog.DialogHelpUtils
import com.zenreren.znbkk.base.helper.Presenter
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.entity.outSchool.MakePaperBean
import com.zenreren.znbkk.base.route.HistoryPaperListActivityUtil
import com.zenreren.znbkk.base.route.PersonalBasicInformationActivityUtil
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkxx.outschool.R
import com.zenreren.znbkxx.outschool.callback.DrawCallback
import com.zenreren.znbkxx.outschool.databinding.OsPreciseReviewFragmentBinding
import com.zenreren.znbkxx.outschool.dialog.CognitiveDialog
import com.zenreren.znbkxx.outschool.utils.BitMapUtil
import com.zenreren.znbkxx.outschool.view.MountainRoadView
import com.zenreren.znbkxx.outschool.viewmodel.PreciseReviewViewModel

import java.net.URLDecoder

class PreciseReviewFragment : BaseFragment(), Presenter {
    private lateinit var mBinding: OsPreciseReviewFragmentBinding
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity and is the
     * same instance any other fragment of that activity gets the same way.
     */
    private val mViewModel by sharedViewModel<PreciseReviewViewModel>()
    /**
     * Gates both the loading dialog and the entry animation; setRoad sets it back to false right
     * after starting the animation, so both happen at most once each time it is set.
     */
    private var isFirstEnter = false
    /**
     * Set to true by the 61 s timer posted in getUnSubmittedPaperID; once true, the next poll
     * result makes a paper instead of scheduling another check.
     */
    private var isOverTime = false
    /**
     * Bumped each time a fresh poll starts; isMakePaper captures the value and drops any response
     * whose captured value no longer matches, so a cancelled poll can't still call aiMakePaper.
     */
    private var makePaperGeneration = 0
    /**
     * Becomes true on the first visible hint, so music is paused on a hidden hint only after the
     * fragment has been shown at least once.
     */
    private var loadFinish = false
    /**
     * All the marker, background and cloud views are created once in initView and reused on every
     * redraw; the drawA to drawE methods detach them before adding them back.
     */
    private lateinit var cloudA: ImageView
    private lateinit var cloudB: ImageView
    private lateinit var ivCognitiveA: ImageView
    private lateinit var ivCognitiveB: ImageView
    private lateinit var ivCognitiveC: ImageView
    private lateinit var ivCognitiveD: ImageView
    private lateinit var ivCognitiveE: ImageView
    private lateinit var ivCognitiveBgA: ImageView
    private lateinit var ivCognitiveBgB: ImageView
    private lateinit var ivCognitiveBgC: ImageView
    private lateinit var ivCognitiveBgD: ImageView
    private lateinit var ivCognitiveBgE: ImageView
    private var cognitiveDialog: CognitiveDialog? = null
    private var mediaPlayer: MediaPlayer? = null
 /**
  * Holds the URL-decoded avatar path; setRoad also passes it to BitMapUtil to get the road's head
  * bitmap.
  */
 private   var photoPath = ""
    /**
     * Runs both the 2 s poll retries and the 61 s timeout, so one removeCallbacksAndMessages(null)
     * cancels both at once.
     */
    private lateinit var makePaperHandler:Handler
  /**
   * Last currentIndex that was drawn; starting at -1.0 makes the first summary with any other
   * index redraw the header and road.
   */
  private var  lastCurrentIndex = -1.0

    override fun createLayout() = R.layout.os_precise_review_fragment
    /**
     * Inflates through data binding and sets presenter and vm so the layout's click bindings reach
     * onClick; initView is called here directly before the root is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.os_precise_review_fragment, container, false)
        mBinding.presenter = this
        mBinding.vm = mViewModel
        initView(mBinding.root)
        return mBinding.root
    }

    override fun initView(view: View) {
    // The stored path is the decoded form while UserInfoBean.PhotoPath is raw, so the avatar is
    // reloaded whenever the two differ, including whenever decoding changes the text.
    if(photoPath != UserInfoBean.PhotoPath){
        photoPath = URLDecoder.decode(UserInfoBean.PhotoPath,"UTF-8")
        mBinding.ivHead.bindImageFromUrl(photoPath)
    }

        // Built in code rather than in the layout; the drawA to drawE methods add them to
        // clPrecise and use padding as their position.
        ivCognitiveA = ImageView(requireContext())
        ivCognitiveB = ImageView(requireContext())
        ivCognitiveC = ImageView(requireContext())
        ivCognitiveD = ImageView(requireContext())
        ivCognitiveE = ImageView(requireContext())
        ivCognitiveBgA = ImageView(requireContext())
        ivCognitiveBgB = ImageView(requireContext())
        ivCognitiveBgC = ImageView(requireContext())
        ivCognitiveBgD = ImageView(requireContext())
        ivCognitiveBgE = ImageView(requireContext())

        cloudA = ImageView(requireContext())
        cloudB = ImageView(requireContext())
        cognitiveDialog = CognitiveDialog()
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer?.isLooping = true
        // MediaPlayer.create returns a player that is already prepared, so start can be called at
        // once; it loops the bgm resource.
        mediaPlayer = MediaPlayer.create(context, R.raw.bgm)
        mediaPlayer!!.isLooping = true
        mediaPlayer!!.start()
        // A Handler made without a Looper binds to the current thread's looper, here the main
        // thread, so the posted poll retries and timeout run on the UI thread.
        makePaperHandler = Handler()
    }

    override fun onResume() {
        super.onResume()
        // The summary is re-fetched on every resume, which also restarts the unsubmitted-paper
        // check and, when needed, the polling.
        initData()
        // A bitmap kept in UserInfoBean, when present, replaces the avatar that was loaded from
        // the URL.
        if (UserInfoBean.PhotoBitmap != null) {
            mBinding.ivHead?.setImageBitmap(UserInfoBean.PhotoBitmap)
        }
        // onPause stops the player, and a stopped MediaPlayer must be prepared again before it can
        // play, so a fresh one is created here instead of calling start.
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = MediaPlayer.create(context, R.raw.bgm)
            mediaPlayer!!.isLooping = true
            mediaPlayer!!.start()
        }
    }

    private fun initData() {
        getCognitiveGradeForCenter()
    }

    private fun getCognitiveGradeForCenter() {
        // The loading dialog is shown only when isFirstEnter is set; it stays up through the paper
        // lookup and is closed by getUnSubmittedPaperID, aiMakePaper or any error handler along
        // the chain.
        val single = mViewModel.getCognitiveGradeForCenter()
            .doOnSubscribe {
                if (isFirstEnter) {
                    showDialog()
                }
            }
        single.bindLifeCycle(this)
            .subscribe({  data ->
                if (data.code == 1) {
                    val stuGradeForCenterInfo = data.data
                    // Header and road are redrawn only when the index changed, e.g. a second
                    // response with 3500 after 3500 skips both, yet the paper check below still
                    // runs every time.
                    if(lastCurrentIndex != stuGradeForCenterInfo.currentIndex){
                        lastCurrentIndex = stuGradeForCenterInfo.currentIndex
                        setHead(stuGradeForCenterInfo)
                        setRoad(stuGradeForCenterInfo)
                    }

                    getUnSubmittedPaperID()
                } else {
                    // Any code other than 1 ends the chain here, so no paper lookup or polling
                    // happens for this refresh.
                    dismissDialog()
                    toastShortMsg(data.getMessage())
                }

            }, {
                dismissDialog()
                toastShortMsg(it.message.toString())
            })
    }

    private fun setRoad(data: StuGradeForCenterInfo) {

        // The avatar bitmap is fetched by path and handed to the road first; the data, the
        // first-entry animation and the draw-finished hook are then applied on the UI thread.
        BitMapUtil.returnBitMap(requireContext(), photoPath){
            mBinding.viewRoad.setHeadBitmap(it)
            activity?.runOnUiThread{
                mBinding.viewRoad.setData(data.currentIndex, data.getRangeList())
                if (isFirstEnter) {
                    startMountainAnim()
                    isFirstEnter = false
                }

                // once the road has been drawn, place the cognitive markers on it
                mBinding.viewRoad.setDrawFinishCallBack(object : DrawCallback {
                    override fun drawFinish() {
                        drawCognitive(data)
                    }
                })

            }
        }

        // Tapping the road opens a hint dialog when AssInforFlag is -1, otherwise the cognitive
        // dialog with whatever brief and knowledge list were last set on it; both info panels
        // close either way.
        mBinding.viewRoad.setClickListener(object : MountainRoadView.RoadClickListener{
            override fun onClick() {
                if(UserInfoBean.AssInforFlag == -1){
                    DialogHelpUtils.showHintDialog(requireContext())


                }else{
                    cognitiveDialog!!.show(activity?.supportFragmentManager!!, "")


                }
                mBinding.clGaokao.visibility = View.GONE
                mBinding.clRzf.visibility = View.GONE
            }

        })
    }

    fun drawCognitive(data: StuGradeForCenterInfo) {
        // Entries 1 to 4 of the range list act as thresholds, tested from index 4 down, so the
        // first one the score reaches picks which marker gets its max image; markers before it get
        // small images and those after get big ones. For example, with thresholds 20, 40, 60, 80
        // and a score of 50, the tests for 80 and 60 fail and 40 passes, so A and B are small, C
        // is max, and D and E are big.
        val score = data.currentIndex
        val cognitiveNameAList = data.getRangeList() as List<String>
        val cognitiveNameBList = data.getRangeList() as List<String>
        val cognitiveNameCList = data.getRangeList() as List<String>
        val cognitiveNameDList = data.getRangeList() as List<String>

        val aScore = cognitiveNameAList[1].toDouble()
        val bScore = cognitiveNameBList[2].toDouble()
        val cScore = cognitiveNameCList[3].toDouble()
        val dScore = cognitiveNameDList[4].toDouble()
        cognitiveNameDList[5].toDouble()

        if (score >= dScore) {
            drawA(R.mipmap.os_icon_cognitive_a_max)
            drawB(R.mipmap.os_icon_cognitive_b_big)
            drawC(R.mipmap.os_icon_cognitive_c_big)
            drawD(R.mipmap.os_icon_cognitive_d_big)
            drawE(R.mipmap.os_icon_cognitive_e_big)

        } else if (score >= cScore) {
            drawA(R.mipmap.os_icon_cognitive_a_small)
            drawB(R.mipmap.os_icon_cognitive_b_max)
            drawC(R.mipmap.os_icon_cognitive_c_big)
            drawD(R.mipmap.os_icon_cognitive_d_big)
            drawE(R.mipmap.os_icon_cognitive_e_big)

        } else if (score >= bScore) {
            drawA(R.mipmap.os_icon_cognitive_a_small)
            drawB(R.mipmap.os_icon_cognitive_b_small)
            drawC(R.mipmap.os_icon_cognitive_c_max)
            drawD(R.mipmap.os_icon_cognitive_d_big)
            drawE(R.mipmap.os_icon_cognitive_e_big)

        } else if (score >= aScore) {
            drawA(R.mipmap.os_icon_cognitive_a_small)
            drawB(R.mipmap.os_icon_cognitive_b_small)
            drawC(R.mipmap.os_icon_cognitive_c_small)
            drawD(R.mipmap.os_icon_cognitive_d_max)
            drawE(R.mipmap.os_icon_cognitive_e_big)

        } else if (score >= 0.0) {
            drawA(R.mipmap.os_icon_cognitive_a_small)
            drawB(R.mipmap.os_icon_cognitive_b_small)
            drawC(R.mipmap.os_icon_cognitive_c_small)
            drawD(R.mipmap.os_icon_cognitive_d_small)
            drawE(R.mipmap.os_icon_cognitive_e_max)

        }
    }

    private fun drawA(res: Int) {
        ivCognitiveA.setImageResource(res)
        cloudA.setImageResource(R.mipmap.os_icon_cloud4)
        ivCognitiveBgA.setImageResource(R.mipmap.os_bg_cognitive_a)

        // The resource is decoded only to read its pixel height, used to centre the icon
        // vertically on the road point.
        val bitmap = BitmapFactory.decodeResource(resources, res)
        val heightA = bitmap.height

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        ivCognitiveA.layoutParams = layoutParams
        // Padding is the position here: with no constraints set, the view sits at the container's
        // top-left, so paddingLeft and paddingTop shift the image. E.g. a position x of 100 and
        // 240 dp at density 2 (480 px) gives 100 + 240 = 340 px.
        val paddingLeft = (mBinding.viewRoad.getPositionA()[0] + DensityUtils.dpTopx(context, 240F) / 2).toInt()
        val paddingTop = (mBinding.viewRoad.getPositionA()[1] + DensityUtils.dpTopx(context, 320F) / 2).toInt() - heightA / 2
        ivCognitiveA.setPadding(paddingLeft, paddingTop, 0, 0)
        // A view can have only one parent and addView throws if it already has one, so each reused
        // view is detached from the previous draw before being added again.
        if (ivCognitiveA.parent != null) {
            val parent = ivCognitiveA.parent as ViewGroup
            parent.removeView(ivCognitiveA)
        }

        val layoutParams1 = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        cloudA.layoutParams = layoutParams1
        // The cloud's top edge is placed at the icon's vertical middle, sharing the icon's left
        // offset.
        cloudA.setPadding(paddingLeft, paddingTop+heightA/2, 0, 0)
        if (cloudA.parent != null) {
            val parent = cloudA.parent as ViewGroup
            parent.removeView(cloudA)
        }

        val layoutParams2 = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        ivCognitiveBgA.layoutParams = layoutParams2
        // The background starts half of 25 dp above the icon's bottom edge, so it sits partly
        // under the icon.
        ivCognitiveBgA.setPadding(paddingLeft, (paddingTop+heightA - DensityUtils.dpTopx(context, 25F) / 2).toInt(), 0, 0)
        if (ivCognitiveBgA.parent != null) {
            val parent = ivCognitiveBgA.parent as ViewGroup
            parent.removeView(ivCognitiveBgA)
        }

        // Children added later draw on top, so the order gives background, then icon, then cloud.
        mBinding.clPrecise.addView(ivCognitiveBgA)
        mBinding.clPrecise.addView(ivCognitiveA)
        mBinding.clPrecise.addView(cloudA)
    }

    private fun drawB(res: Int) {
        ivCognitiveB.setImageResource(res)
        cloudB.setImageResource(R.mipmap.os_icon_cloud5)
        ivCognitiveBgB.setImageResource(R.mipmap.os_bg_cognitive_b)

        // Width and height are both read because B is anchored by its bottom-right corner rather
        // than its centre.
        val bitmap = BitmapFactory.decodeResource(resources, res)
        val widthB = bitmap.width
        val heightB = bitmap.height

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        ivCognitiveB.layoutParams = layoutParams
        // Subtracting widthB and heightB puts the icon's bottom-right corner on the offset point,
        // unlike drawA, which starts at the point and centres vertically.
        val paddingLeft =
            (mBinding.viewRoad.getPositionB()[0] + DensityUtils.dpTopx(context, 210F) / 2 - widthB).toInt()
        val paddingTop = (mBinding.viewRoad.getPositionB()[1] + DensityUtils.dpTopx(context, 330F) / 2-heightB).toInt()
        ivCognitiveB.setPadding(paddingLeft, paddingTop, 0, 0)
        if (ivCognitiveB.parent != null) {
            val parent = ivCognitiveB.parent as ViewGroup
            parent.removeView(ivCognitiveB)
        }

        val layoutParams1 = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        cloudB.layoutParams = layoutParams1
        // As with A, the cloud's top edge lines up with the icon's vertical middle.
        cloudB.setPadding(paddingLeft, paddingTop+heightB/2, 0, 0)
        if (cloudB.parent != null) {
            val parent = cloudB.parent as ViewGroup
            parent.removeView(cloudB)
        }

        val layoutParams2 = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        ivCognitiveBgB.layoutParams = layoutParams2
        ivCognitiveBgB.setPadding(paddingLeft, (paddingTop+heightB - DensityUtils.dpTopx(context, 20F) / 2).toInt(), 0, 0)
        if (ivCognitiveBgB.parent != null) {
            val parent = ivCognitiveBgB.parent as ViewGroup
            parent.removeView(ivCognitiveBgB)
        }

        mBinding.clPrecise.addView(ivCognitiveBgB)
        mBinding.clPrecise.addView(ivCognitiveB)
        mBinding.clPrecise.addView(cloudB)
    }

    private fun drawC(res: Int) {
        ivCognitiveC.setImageResource(res)
        ivCognitiveBgC.setImageResource(R.mipmap.os_bg_cognitive_c)

        // C has no cloud, so only its background and icon are added to the container.
        val bitmap = BitmapFactory.decodeResource(resources, res)
        val heightC = bitmap.height

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        ivCognitiveC.layoutParams = layoutParams
        // C starts at the offset point horizontally and sits above it by its full height.
        val paddingLeft = (mBinding.viewRoad.getPositionC()[0] + DensityUtils.dpTopx(context, 240F) / 2)
            .toInt()
        val paddingTop = (mBinding.viewRoad.getPositionC()[1] + DensityUtils.dpTopx(context, 300F) / 2 - heightC).toInt()
        ivCognitiveC.setPadding(paddingLeft, paddingTop, 0, 0)
        if (ivCognitiveC.parent != null) {
            val parent = ivCognitiveC.parent as ViewGroup
            parent.removeView(ivCognitiveC)
        }

        val layoutParams2 = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        ivCognitiveBgC.layoutParams = layoutParams2
        ivCognitiveBgC.setPadding(paddingLeft, (paddingTop+heightC - DensityUtils.dpTopx(context, 20F) / 2).toInt(), 0, 0)
        if (ivCognitiveBgC.parent != null) {
            val parent = ivCognitiveBgC.parent as ViewGroup
            parent.removeView(ivCognitiveBgC)
        }

        mBinding.clPrecise.addView(ivCognitiveBgC)
        mBinding.clPrecise.addView(ivCognitiveC)
    }

    private fun drawD(res: Int) {
        ivCognitiveD.setImageResource(res)
        ivCognitiveBgD.setImageResource(R.mipmap.os_bg_cognitive_d)

        val bitmap = BitmapFactory.decodeResource(resources, res)
        val widthD = bitmap.width
        val heightD = bitmap.height

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        ivCognitiveD.layoutParams = layoutParams
        // Like B, D is anchored by its bottom-right corner, but with a 180 dp horizontal offset
        // instead of 210 dp.
        val paddingLeft = (mBinding.viewRoad.getPositionD()[0] + DensityUtils.dpTopx(context, 180F) / 2 - widthD)
            .toInt()
        val paddingTop = (mBinding.viewRoad.getPositionD()[1] + DensityUtils.dpTopx(context, 300F) / 2 - heightD).toInt()
        ivCognitiveD.setPadding(paddingLeft, paddingTop, 0, 0)
        if (ivCognitiveD.parent != null) {
            val parent = ivCognitiveD.parent as ViewGroup
            parent.removeView(ivCognitiveD)
        }

        val layoutParams2 = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        ivCognitiveBgD.layoutParams = layoutParams2
        // The background for D overlaps the icon by half of 15 dp rather than the 20 or 25 dp used
        // for the other markers.
        ivCognitiveBgD.setPadding(paddingLeft, (paddingTop+heightD - DensityUtils.dpTopx(context, 15F) / 2).toInt(), 0, 0)
        if (ivCognitiveBgD.parent != null) {
            val parent = ivCognitiveBgD.parent as ViewGroup
            parent.removeView(ivCognitiveBgD)
        }

        mBinding.clPrecise.addView(ivCognitiveBgD)
        mBinding.clPrecise.addView(ivCognitiveD)
    }

    private fun drawE(res: Int) {
        ivCognitiveE.setImageResource(res)
        ivCognitiveBgE.setImageResource(R.mipmap.os_bg_cognitive_e)

        val bitmap = BitmapFactory.decodeResource(resources, res)
        val widthE = bitmap.width
        val heightE = bitmap.height

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        ivCognitiveE.layoutParams = layoutParams
        // E is pushed right by half its own width and centred vertically on the offset point.
        val paddingLeft = (mBinding.viewRoad.getPositionE()[0] + DensityUtils.dpTopx(context, 240F) / 2 + widthE/2)
            .toInt()
        val paddingTop = (mBinding.viewRoad.getPositionE()[1] + DensityUtils.dpTopx(context, 300F) / 2 - heightE/2).toInt()
        ivCognitiveE.setPadding(paddingLeft, paddingTop, 0, 0)
        if (ivCognitiveE.parent != null) {
            val parent = ivCognitiveE.parent as ViewGroup
            parent.removeView(ivCognitiveE)
        }

        val layoutParams2 = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        ivCognitiveBgE.layoutParams = layoutParams2
        ivCognitiveBgE.setPadding(paddingLeft , (paddingTop+heightE - DensityUtils.dpTopx(context, 15F) / 2).toInt(), 0, 0)
        if (ivCognitiveBgE.parent != null) {
            val parent = ivCognitiveBgE.parent as ViewGroup
            parent.removeView(ivCognitiveBgE)
        }

        mBinding.clPrecise.addView(ivCognitiveBgE)
        mBinding.clPrecise.addView(ivCognitiveE)
    }

    private fun roateAnim() {
    }

    /**
     * currentIndex is read on a 0 to 10000 scale, and the right padding hides the unreached share.
     * For example, a width of 600 and progress of 2500 give shadowWidth 450, applied as 450 px of
     * padding. Before layout, the measured width is 0, so no padding is applied.
     */
    private fun setHead(data: StuGradeForCenterInfo) {
        var  progress = data.currentIndex
        val seekBarWidth = mBinding.ivSeekBarCognitiveBg.getMeasuredWidth() * 1.0
        val shadowWidth =seekBarWidth - progress/10000 * seekBarWidth
        mBinding.ivSeekBarCognitiveProgress.setPadding(0, 0,
            shadowWidth.toInt(), 0)


      // The score bar uses the same formula against getTotalEstimateScore; e.g. 450 out of 750 on
      // a 300 px bar gives 300 - 180 = 120 px of right padding.
      progress = data.estimateScoreModel.currEstimateScore
        val seekBarWidth1 = mBinding.ivSeekBarScoreBg.getMeasuredWidth() *1.0
        val   shadowWidth1 = seekBarWidth1 - progress/data.getTotalEstimateScore() * seekBarWidth1
        mBinding.ivSeekBarScoreProgress.setPadding(
            0, 0,
            shadowWidth1.toInt(), 0)


        // The student name is pushed into the view model's observable field, which the layout
        // reads through the vm binding.
        mViewModel.outerUserIDName.set(data.stuName)

        // Grades A to D each pick their own head frame; any other value, null grade included,
        // falls through to the E frame.
        when (data.cognitiveGrade?.cognitiveGradeName) {

            "A" -> {
                mBinding.ivBgHead.setImageResource(R.mipmap.os_icon_head_frame_a)
            }
            "B" -> {
                mBinding.ivBgHead.setImageResource(R.mipmap.os_icon_head_frame_b)
            }
            "C" -> {
                mBinding.ivBgHead.setImageResource(R.mipmap.os_icon_head_frame_c)
            }
            "D" -> {
                mBinding.ivBgHead.setImageResource(R.mipmap.os_icon_head_frame_d)
            }
            else -> {
                mBinding.ivBgHead.setImageResource(R.mipmap.os_icon_head_frame_e)

            }
        }
    }

    /**
     * An empty or null ID means no paper is pending, so polling starts and the 61 s timeout is
     * armed. Every refresh that sees no pending paper restarts polling and re-arms the timeout. A non-empty ID loads
     * the existing paper's brief and knowledge info.
     */
    private fun getUnSubmittedPaperID() {
        val single = mViewModel.getUnSubmittedPaperID()
            .doOnSubscribe {
            }
        single.bindLifeCycle(this)
            .subscribe(  {

                if ((it.data as String?).isNullOrEmpty()) {
                    // Clearing the handler cancels the retries and the timeout of any earlier
                    // poll, and bumping the generation makes isMakePaper drop any response still
                    // on its way.
                    makePaperHandler.removeCallbacksAndMessages(null)
                    makePaperGeneration++
                    isOverTime = false
                    isMakePaper()
                    // The timeout only flips isOverTime; it is the next poll result that then
                    // calls aiMakePaper.
                    makePaperHandler.postDelayed({
                        isOverTime = true
                    }, (61 * 1000).toLong())
                } else {
                    // An existing paper needs no polling, so the dialog closes and its brief and
                    // knowledge list are loaded straight away.
                    dismissDialog()
                    getPaperBrief()
                    getPaperKlgInfo()

                }
            }, {
                dismissDialog()
                toastShortMsg(it.message.toString())
            })
    }
    private fun aiMakePaper() {
        val single = mViewModel.aiMakePaper()
            .doOnSubscribe {

            }
        single.bindLifeCycle(this)
            .subscribe({
                // Only a code of 1 stores the new paper ID and loads its data, while the loading
                // dialog is dismissed whatever the code.
                if (it.code == 1) {
                    val paperBean = it.data as MakePaperBean
                    // getPaperBrief passes unSubmittedPaperID to the dialog, so the new ID has to
                    // be stored before the loads start.
                    mViewModel.unSubmittedPaperID.set(paperBean.paperID)
                    getPaperBrief()
                    getPaperKlgInfo()
                }
                dismissDialog()
            }, {
               dismissDialog()
                toastShortMsg(it.message.toString())
             })
    }

    private fun getPaperBrief() {
        val single = mViewModel.getPaperBrief()
            .doOnSuccess {  }
        single.bindLifeCycle(this)
            .subscribe({
                // The emitted value is ignored; the brief and the paper ID are read back from the
                // view model's fields, which must already be filled when this runs.
                cognitiveDialog!!.setPaperBriefBean(mViewModel.paperBriefBean.get()!!)
                cognitiveDialog!!.setPaperId(mViewModel.unSubmittedPaperID.get()!!)
            }, {
                toastShortMsg(it.message.toString())
            })
    }

    private fun isMakePaper() {
        // Captured before the request so the response can be matched against the generation that
        // started it.
        val generation = makePaperGeneration
        val single = mViewModel.isMakePaper()
            .doOnSubscribe {  }

        single.bindLifeCycle(this)
            .subscribe({
                // E.g. a check started under generation 2 whose answer arrives after a refresh
                // moved the counter to 3 is ignored and schedules nothing.
                if (generation != makePaperGeneration) return@subscribe
                // A true answer makes the paper at once, without waiting for the timeout.
                if (it.data) {
                    aiMakePaper()
                } else {
                    // When not ready, the timeout decides: after 61 s a paper is made anyway,
                    // before it the check repeats in 2 s on makePaperHandler so a later refresh
                    // can cancel it.
                    if (isOverTime) {
                        aiMakePaper()
                    } else {
                        val RET_OPERATE_DELAY = 2 * 1000
                        val handler = makePaperHandler
                        handler.postDelayed({
                            isMakePaper()
                        }, RET_OPERATE_DELAY.toLong())
                    }
                }
            }, {
                // Errors are treated like a not-ready answer, so a failing check keeps retrying
                // every 2 s until the timeout forces aiMakePaper.
                if (generation != makePaperGeneration) return@subscribe
                if (isOverTime) {
                    aiMakePaper()
                } else {
                    val RET_OPERATE_DELAY = 2 * 1000
                    val handler = makePaperHandler
                    handler.postDelayed({

                        isMakePaper()
                    }, RET_OPERATE_DELAY.toLong())
                }
            })

    }

    private fun getPaperKlgInfo() {
        val single = mViewModel.getPaperKlgInfo()
            .doOnSuccess { }

        single.bindLifeCycle(this)
                .subscribe({
                    // As with the brief, the list comes from the view model's field rather than
                    // the emitted value, and is handed to the dialog for later display.
                    cognitiveDialog!!.setKlgList(mViewModel.klgList.get()!!)
                }, {
                    toastShortMsg(it.message.toString())
                })
        }

    override fun onClick(view: View?) {

        // Opening another screen closes both info panels; each seek bar tap leaves only its own
        // panel showing, and each OK button closes its own panel.
        when (view?.id) {
            R.id.iv_history -> {
                activity?.let { HistoryPaperListActivityUtil.launch(it) }
                mBinding.clRzf.visibility = View.GONE
                mBinding.clGaokao.visibility = View.GONE

            }
            R.id.iv_head -> {
                activity?.let { PersonalBasicInformationActivityUtil.launch(it) }
                mBinding.clRzf.visibility = View.GONE
                mBinding.clGaokao.visibility = View.GONE
            }


            R.id.seekBar_cognitive -> {
                mBinding.clRzf.visibility = View.VISIBLE
                mBinding.clGaokao.visibility = View.GONE

            }
            R.id.seekBar_score -> {
                mBinding.clGaokao.visibility = View.VISIBLE
                mBinding.clRzf.visibility = View.GONE

            }
            R.id.tv_rzf_ok -> {
                mBinding.clRzf.visibility = View.GONE

            }

            R.id.tv_gk_ok -> {
                mBinding.clGaokao.visibility = View.GONE

            }
        }
    }

    private fun toastShortMsg(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                .show()
    }

    /**
     * All nine views animate together over 800 ms: the user header drops in from above while the
     * road, its overlay view, the trees and the mountain rise from below.
     */
    private fun startMountainAnim() {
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
     * The view starts one parent height below its final place and slides up to it; fillAfter keeps
     * the end state, and the optional callback fires when the animation ends.
     */
    private fun translateAnimBottom(view: View, callback: Callback? = null) {
        view.visibility = View.VISIBLE

        val animate = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f)
        animate.apply {
            duration = 800
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    callback?.callback()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        view.startAnimation(animate)
    }

    /**
     * Mirror of translateAnimBottom: the view starts one parent height above its place and slides
     * down into it.
     */
    private fun translateAnimTop(view: View, callback: Callback? = null) {
        view.visibility = View.VISIBLE

        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_PARENT, -1f,
            Animation.RELATIVE_TO_PARENT, 0f)
        animate.apply {
            duration = 800
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    callback?.callback()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        view.startAnimation(animate)
    }

    /**
     * Grows from zero to full size over 800 ms; no pivot is given, so the view scales out from its
     * top-left corner.
     */
    private fun appearAnim(view: View, callback: Callback? = null) {
        val scaleAnimation = ScaleAnimation(
                0f, 1.0f,0f,1.0f)
        scaleAnimation.apply {
            this.duration = 800
            this.fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    callback?.callback()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        view.startAnimation(scaleAnimation)
    }

    /**
     * Passed to the animation helpers and invoked once their animation ends.
     */
    interface Callback {
        fun callback()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible marks the fragment as loaded and resumes the music; becoming hidden
        // pauses it, but only after it has been visible once.
        if (isVisibleToUser) {
            loadFinish = true
            mediaPlayer?.start()
        }
        if (!isVisibleToUser && loadFinish) {
            mediaPlayer?.pause()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping here pairs with onResume, which releases this stopped player and builds a new
        // one rather than restarting it.
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's resources and clears the field so the null checks in onResume and
        // the safe calls in setUserVisibleHint skip it afterwards.
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

}
