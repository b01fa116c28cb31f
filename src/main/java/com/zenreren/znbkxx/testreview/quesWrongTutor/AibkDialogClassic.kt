/*
 * Shows the classical items of a HardSolution as a swipeable card stack in an InfiniteCardView
 * inside a full-screen, top-aligned dialog, with a "current/total" label. ClassicItemAdapter
 * builds the cards and reports swipes through toLeft and toRight. Each swipe picks an animation
 * style, brings a card to the front and moves a 1-based index, which the label shows once the
 * animation ends. A flag blocks new swipes while a card is moving; it opens 2 seconds after
 * showing and again at every animation end. One KAudioTracker is shared with the adapter, stopped
 * whenever a card animation starts and released on dismiss.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.BaseAdapter
import android.widget.TextView

import com.bakerj.infinitecards.AnimationTransformer
import com.bakerj.infinitecards.InfiniteCardView
import com.bakerj.infinitecards.CardItem
import com.bakerj.infinitecards.ZIndexTransformer
import com.bakerj.infinitecards.transformer.DefaultCommonTransformer
import com.bakerj.infinitecards.transformer.DefaultTransformerToBack
import com.bakerj.infinitecards.transformer.DefaultTransformerToFront
import com.bakerj.infinitecards.transformer.DefaultZIndexTransformerCommon
import com.zenreren.znbkk.base.aboutAudioPlayer.KAudioTracker
import com.zenreren.znbkk.base.networkRequest.entity.HardSolution
import com.zenreren.znbkk.base.widget.ScaleButton
import com.zenreren.znbkxx.testreview.R

/**
 * classicIndex is the 1-based position of the classic shown first; the dialog steps forward
 * classicIndex - 1 times to reach it. context must not be null, since it is forced with !!.
 */
class AibkDialogClassic(context: Context?, val activity: Activity,
                        val typeNo: String, val hardSolution: HardSolution, val classicIndex: Int) : Dialog(context!!, R.style.CustomDialog) {
    /**
     * Created in showView and handed to the adapter, so the dialog and the cards play through the
     * same track.
     */
    private var audioTrackerA: KAudioTracker? = null
    private var classicSize = 0
    private var currentClassicIndex = 0
    /**
     * False during the first 2 seconds and while a card animation runs; toLeft and toRight ignore
     * swipes until it is true.
     */
    private var isCouldHandleSlide = false

    private lateinit var mAdapter: BaseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before showView, which looks up CardView and TvClassicIndex by
        // id.
        setContentView(R.layout.aibk_dialog_classic)

        setDialogTheme()
        this.setCanceledOnTouchOutside(false)
        // Read before showView, since the adapter, the label and the index wrap-around all use it.
        classicSize = hardSolution.classicalList.size
        showView()

    }

    private fun setDialogTheme() {
        window!!.setGravity(Gravity.TOP)
        window!!.setBackgroundDrawable(ColorDrawable())
        window!!.setWindowAnimations(R.style.MyDialogScale)
        if (window != null) {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window!!.decorView.setPadding(0, 0, 0, 0)
            window!!.decorView.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams2: WindowManager.LayoutParams = window!!.attributes
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT
            // On Android P and later the window also extends into the display cutout area and lays
            // out behind the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutParams2.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window!!.attributes = layoutParams2
                window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            window!!.attributes = layoutParams2
        }
    }


    @SuppressLint("SetTextI18n")
    private fun showView() {
        audioTrackerA = KAudioTracker()
        audioTrackerA!!.createAudioTrack()
        mAdapter = ClassicItemAdapter(activity, typeNo, hardSolution, classicSize, audioTrackerA!!,
                object : ClassicItemAdapter.CallTouchListener {
                    override fun toLeft() {
                        if (classicSize > 1 && isCouldHandleSlide) {
                            isCouldHandleSlide = false
                            setStyle1()
                            // A left swipe brings the adapter's last card to the front with the
                            // linear style 1 animation.
                            findViewById<InfiniteCardView>(R.id.CardView).bringCardToFront(mAdapter.count - 1);
                            // Wraps the 1-based index backward. With 3 classics, 1 gives (1-1+3)%3
                            // = 0, which becomes 3, and 3 gives 2.
                            currentClassicIndex = (currentClassicIndex - 1 + classicSize) % classicSize
                            if (currentClassicIndex == 0) {
                                currentClassicIndex = classicSize
                            }
                        }
                    }

                    override fun toRight() {
                        if (classicSize > 1 && isCouldHandleSlide) {
                            isCouldHandleSlide = false
                            setStyle3()
                            findViewById<InfiniteCardView>(R.id.CardView).bringCardToFront(1);
                            // Forward wrap. With 3 classics, 2 gives (2+1+3)%3 = 0, which becomes
                            // 3, and 3 gives 1.
                            currentClassicIndex = (currentClassicIndex + 1 + classicSize) % classicSize
                            if (currentClassicIndex == 0) {
                                currentClassicIndex = classicSize
                            }
                        }
                    }
                })

        findViewById<InfiniteCardView>(R.id.CardView).setAdapter(mAdapter)
        findViewById<InfiniteCardView>(R.id.CardView).setCardAnimationListener(object : InfiniteCardView.CardAnimationListener {
            override fun onAnimationStart() {
                // Stops playback so audio from the card leaving the front does not keep running.
                audioTrackerA?.stop()
            }

            override fun onAnimationEnd() {
                // The label changes only here, after the card has settled, so it shows the index
                // already moved by toLeft or toRight.
                findViewById<TextView>(R.id.TvClassicIndex).text = "${currentClassicIndex}/$classicSize"
                isCouldHandleSlide = true
            }
        })

        currentClassicIndex = classicIndex
        findViewById<TextView>(R.id.TvClassicIndex).text = "${currentClassicIndex}/$classicSize"

        // Swipes stay blocked for the first 2 seconds after the dialog is shown.
        Handler().postDelayed({ isCouldHandleSlide = true }, 2000)
        // Step the card stack forward until the requested classic is in front
        for (i in 1 until classicIndex) {
            // Each step is delayed by 600 ms times its number plus 250 ms per classic. With 5
            // classics and classicIndex 3, the steps run at 1850 and 2450 ms. These steps do not
            // change currentClassicIndex, which is already set to classicIndex.
            handler.sendEmptyMessageDelayed(0, (600 * i + classicSize * 250).toLong())
        }

        findViewById<ScaleButton>(R.id.SBtnClose).setOnClickListener { dismiss() }
    }


    /**
     * Created at construction, so it exists before onCreate calls showView. Message 0 runs one
     * forward step: style 3, with the card at position 1 brought to the front.
     */
    @SuppressLint("HandlerLeak")
    private val handler = Handler(Handler.Callback { msg: Message ->
        when (msg.what) {
            0 -> {
                setStyle3()
                findViewById<InfiniteCardView>(R.id.CardView).bringCardToFront(1);
            }
        }
        // Returning false reports the message as not handled by this callback.
        false
    })


    /**
     * Linear animation with the library's default front, back and z-index transformers, used for
     * left swipes. CardView is made clickable.
     */
    private fun setStyle1() {
        findViewById<View>(R.id.CardView).isClickable = true
        findViewById<InfiniteCardView>(R.id.CardView).setAnimType(0)
        findViewById<InfiniteCardView>(R.id.CardView).setAnimInterpolator(LinearInterpolator())
        findViewById<InfiniteCardView>(R.id.CardView).setTransformerToFront(DefaultTransformerToFront())
        findViewById<InfiniteCardView>(R.id.CardView).setTransformerToBack(DefaultTransformerToBack())
        findViewById<InfiniteCardView>(R.id.CardView).setZIndexTransformerToBack(DefaultZIndexTransformerCommon())
    }

    /**
     * Style for forward steps: CardView is not clickable, and anim type 2 runs with an overshoot
     * interpolator and custom back transformers.
     */
    private fun setStyle3() {
        findViewById<View>(R.id.CardView).isClickable = false
        findViewById<InfiniteCardView>(R.id.CardView).setAnimType(2)
        findViewById<InfiniteCardView>(R.id.CardView).setAnimInterpolator(OvershootInterpolator(-8.0f))
        findViewById<InfiniteCardView>(R.id.CardView).setTransformerToFront(DefaultCommonTransformer())
        findViewById<InfiniteCardView>(R.id.CardView).setTransformerToBack(object : AnimationTransformer {
            override fun transformAnimation(view: View, fraction: Float, cardWidth: Int, cardHeight: Int, fromPosition: Int, toPosition: Int) {
                // Scale moves from the start slot's size toward the end slot's size. Going from
                // position 0 to 2, it runs from 0.8 at fraction 0 down to 0.6 at fraction 1.
                val initialScale = 0.8f - 0.1f * fromPosition + 0.1f * fraction * (fromPosition - toPosition)
                view.scaleX = initialScale
                view.scaleY = initialScale
                // The card swings sideways and back. translationX peaks at 0.75 card widths and
                // rotationY at -22.5 degrees at fraction 0.5, and both return to 0 at fraction 1.
                if (fraction < 0.5) {
                    view.translationX = cardWidth * fraction * 1.5f
                    view.rotationY = -45 * fraction
                } else {
                    view.translationX = cardWidth * 1.5f * (1f - fraction)
                    view.rotationY = -45 * (1 - fraction)
                }
            }

            override fun transformInterpolatedAnimation(view: View, fraction: Float, cardWidth: Int, cardHeight: Int, fromPosition: Int, toPosition: Int) {
                val trans = (0.8f - 0.1f * fromPosition + 0.1f * fraction * (fromPosition - toPosition))
                // Lifts the card as it shrinks. From 0 to 2 at fraction 1, trans is 0.6, giving a
                // shift of -0.1 card heights minus 0.04 card widths.
                view.translationY = -cardHeight * (0.8f - trans) * 0.5f - cardWidth * (0.02f * fromPosition - 0.02f * fraction * (fromPosition - toPosition))
            }
        })
        findViewById<InfiniteCardView>(R.id.CardView).setZIndexTransformerToBack(object : ZIndexTransformer {
            override fun transformAnimation(card: CardItem, fraction: Float, cardWidth: Int, cardHeight: Int, fromPosition: Int, toPosition: Int) {
                // Z index keeps the start slot's value for the first half of the swing and takes
                // the end slot's after that, so the card passes behind the others at the midpoint.
                // For 0 to 2 it goes from 1.00 to 1.02.
                if (fraction < 0.5f) {
                    card.zIndex = 1f + 0.01f * fromPosition
                } else {
                    card.zIndex = 1f + 0.01f * toPosition
                }
            }

            override fun transformInterpolatedAnimation(card: CardItem, fraction: Float, cardWidth: Int, cardHeight: Int, fromPosition: Int, toPosition: Int) {
            }
        })
    }


    /**
     * Closing releases the audio track shared with the adapter once the window is dismissed.
     */
    override fun dismiss() {
        super.dismiss()
        audioTrackerA!!.release()
        audioTrackerA?.stop()
    }
}
