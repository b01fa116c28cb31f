/*
 * Shows a full-screen, top-anchored answer-sheet dialog for a practice session, with one of two
 * panels chosen by recommendState. A value of 0 shows submit and close buttons; any other value
 * shows an overall correct rate drawn as digit images, plus a message picked by score band. The
 * question list is a parent RecyclerView adapter wrapping a child adapter, and a tap on a child
 * item travels up through both adapters' listeners to OnClickDialogListener.onSortIndexClick.
 * Several click paths dereference the stored listener with !!, so setClickDialogListener should be
 * called before the user can interact.
 */
package com.zenreren.aikfc.testreview.quesSame

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.networkRequest.entity.SameQuesDetail
import com.zenreren.aikfc.base.utils.ZenrerenMethod
import com.zenreren.base.thirdpayment.view.BamImageView
import com.zenreren.aikfc.base.widget.ScaleButton
import com.zenreren.aikfc.base.widget.ShadowContainer
import com.zenreren.aikfc.testreview.R

/**
 * context is force-unwrapped for the Dialog constructor, so a null context throws at construction;
 * recommendState and isPass are passed on unchanged to the adapter and to onFinishActivity.
 */
class AibkSameQuesAnswerSheetDialog(
    context: Context?,
    val activity: AppCompatActivity,
    val sameQuesDetail: SameQuesDetail,
    private val recommendState: Int,
    private val isPass: Int
) : Dialog(context!!, R.style.CustomDialog) {

    //点击回调
    private var clickDialogListener: OnClickDialogListener? = null
    /**
     * refreshView looks views up by id, so setContentView has to run before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aibk_dialog_practice_answersheet)
        setDialogTheme()
        setCanceledOnTouchOutside(true)
        refreshView()
    }

    /**
     * Makes the dialog cover the whole screen: top gravity, MATCH_PARENT in both directions, no
     * decor padding, a white decor background, and translucent-status and fullscreen flags.
     */
    private fun setDialogTheme() {
        window!!.setGravity(Gravity.TOP)
        window!!.setBackgroundDrawable(ColorDrawable())
        window!!.setWindowAnimations(R.style.MyDialogBottomTranslate)
        if (window != null) {
            window!!.addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            window!!.addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window!!.decorView
                .setPadding(0, 0, 0, 0)
            window!!
                .decorView
                .setBackgroundColor(Color.WHITE)
            val p = window!!.attributes
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            p.height = ViewGroup.LayoutParams.MATCH_PARENT
            //避免刘海屏的问题
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and above, short-edges cutout mode plus the stable and fullscreen
                // layout flags let the white content extend into the display cutout and behind the
                // status bar rather than being inset below it.
                p.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window!!.attributes = p
                val decorView = window!!.decorView
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
            // Attributes are written back here so the width and height take effect on every API
            // level, not only inside the API 28 branch.
            window!!.attributes = p
        }
    }

    /**
     * Binds the question list first, then fills whichever panel recommendState selects.
     */
    private fun refreshView() {
        // With the pool emptied and the view cache set to zero, rows that scroll off are not held
        // in the cache, so returning rows are bound again by the adapter.
        findViewById<RecyclerView>(R.id.RvAnswerSheetParent).recycledViewPool.clear()
        findViewById<RecyclerView>(R.id.RvAnswerSheetParent).setItemViewCacheSize(0)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.RvAnswerSheetParent).layoutManager = linearLayoutManager
        val parentAdapter =
            AibkSameQuesAnswerSheetParentAdapter(activity, sameQuesDetail, recommendState)
        findViewById<RecyclerView>(R.id.RvAnswerSheetParent).adapter = parentAdapter
        //子item回调
        parentAdapter.setClickParentListener(object :
            AibkSameQuesAnswerSheetParentAdapter.OnClickParentListener {
            // This is the last hop of the child to parent to dialog chain; because of the !!, a
            // tap with no listener registered throws.
            override fun onClick(sortIndex: String) {
                clickDialogListener!!.onSortIndexClick(sortIndex)
            }
        })
        //显示不同的view
        if (recommendState == 0) {
            //-----------------练习中------------
            findViewById<RelativeLayout>(R.id.RlResultView).visibility = View.GONE
            findViewById<ShadowContainer>(R.id.ShadowContainerBlue).visibility = View.VISIBLE
            //交卷
            findViewById<ScaleButton>(R.id.BtnSubmit).setOnClickListener {
                // Uses ?. so this button does nothing without a listener, unlike the result-panel
                // buttons below.
                clickDialogListener?.onSubmitClick()
            }
            //关闭
            findViewById<BamImageView>(R.id.BtnBack).setOnClickListener {
                clickDialogListener?.onDismissClick()
            }
        } else {
            //-------------练习结束---------------
            findViewById<RelativeLayout>(R.id.RlResultView).visibility = View.VISIBLE
            findViewById<ShadowContainer>(R.id.ShadowContainerBlue).visibility = View.GONE
            //计算正确率
            var orgRateValue = 0.0
            // The correctRate values of all questions are summed, scaled by 100 and passed with
            // the question count to getCorrectRateInt, whose result is truncated with toInt(); an
            // empty list passes a sum of 0 and a count of 0.
            val size = sameQuesDetail.size
            for (index in 0 until size) {
                orgRateValue += sameQuesDetail[index].tkModel.correctRate
            }
            orgRateValue *= 100
            val realityRate = ZenrerenMethod.getCorrectRateInt(orgRateValue, size)
            val rightRate = realityRate.toInt()
            val content = rightRate.toString()
            // Spreads the percentage across the hundreds, tens and units images and clears unused
            // leading places; for example, 73 becomes "73", giving tens 7, units 3 and a cleared
            // hundreds image. Values below 0 or above 100 match no branch and leave the images as
            // they were.
            when (rightRate) {
                0 -> {
                    //0% 只显示个位
                    findViewById<ImageView>(R.id.IvScoreBai).setImageResource(0)
                    findViewById<ImageView>(R.id.IvScoreShi).setImageResource(0)
                    drawStuScore(findViewById<ImageView>(R.id.IvScoreGe), content)
                }
                in 1..9 -> {
                    //个位数
                    findViewById<ImageView>(R.id.IvScoreBai).setImageResource(0)
                    findViewById<ImageView>(R.id.IvScoreShi).setImageResource(0)
                    drawStuScore(findViewById<ImageView>(R.id.IvScoreGe), content)
                }
                in 10..99 -> {
                    //十位数
                    findViewById<ImageView>(R.id.IvScoreBai).setImageResource(0)
                    val str0 = content.substring(0, 1)
                    drawStuScore(findViewById<ImageView>(R.id.IvScoreShi), str0)
                    val str1 = content.substring(1, 2)
                    drawStuScore(findViewById<ImageView>(R.id.IvScoreGe), str1)
                }
                // 100 is drawn with fixed 1, 0, 0 digit images rather than through drawStuScore.
                100 -> {
                    //满分
                    findViewById<ImageView>(R.id.IvScoreBai).setImageResource(R.mipmap.img_yellow_score_1)
                    findViewById<ImageView>(R.id.IvScoreShi).setImageResource(R.mipmap.img_yellow_score_0)
                    findViewById<ImageView>(R.id.IvScoreGe).setImageResource(R.mipmap.img_yellow_score_0)
                }
            }
            //文字信息
            val infor = when (rightRate) {
                100 -> {
                    "祝贺你，错题轻松击破！"
                }
                in 85..99 -> {
                    "优秀，成功就在眼前！"
                }
                in 60..84 -> {
                    "加油，争取下次有更出色表现！"
                }
                else -> {
                    "别泄气，努力会给你更多惊喜！"
                }
            }
            findViewById<TextView>(R.id.TvMessage).text = infor
            // isPass is passed through unchanged; these two handlers use !!, so a tap with no
            // listener registered throws.
            findViewById<ScaleButton>(R.id.SBtnExitTrain).setOnClickListener {
                clickDialogListener!!.onFinishActivity(isPass)
            }
            // Hands the same SameQuesDetail instance back so the caller can rebuild its question
            // view.
            findViewById<ScaleButton>(R.id.SBtnContinueTrain).setOnClickListener {
                //重新刷新SameQuesSonView
                clickDialogListener!!.onRefreshSameQuesView((sameQuesDetail))
            }
        }


    }

    /**
     * super runs the default back handling first; only recommendState 1 then asks the listener to
     * finish the activity, so other non-zero states show results but do not finish on back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (recommendState == 1) {
            clickDialogListener!!.onFinishActivity(isPass)
        }
    }


    /**
     * 绘制学生成绩
     */
    fun drawStuScore(mIv: ImageView, strScore: String) {
        // Maps one digit character to its image; any other string, such as a multi-character
        // value, leaves the image untouched.
        when (strScore) {
            "0" -> mIv.setImageResource(R.mipmap.img_yellow_score_0)
            "1" -> mIv.setImageResource(R.mipmap.img_yellow_score_1)
            "2" -> mIv.setImageResource(R.mipmap.img_yellow_score_2)
            "3" -> mIv.setImageResource(R.mipmap.img_yellow_score_3)
            "4" -> mIv.setImageResource(R.mipmap.img_yellow_score_4)
            "5" -> mIv.setImageResource(R.mipmap.img_yellow_score_5)
            "6" -> mIv.setImageResource(R.mipmap.img_yellow_score_6)
            "7" -> mIv.setImageResource(R.mipmap.img_yellow_score_7)
            "8" -> mIv.setImageResource(R.mipmap.img_yellow_score_8)
            "9" -> mIv.setImageResource(R.mipmap.img_yellow_score_9)
        }
    }


    /**
     * 注册点击回调接口
     */
    fun setClickDialogListener(clickDialogListener: OnClickDialogListener?) {
        // Replaces any earlier listener; passing null clears it, after which the !! call sites
        // throw when triggered.
        this.clickDialogListener = clickDialogListener
    }

    /**
     * 点击事件回调接口
     */
    interface OnClickDialogListener {
        //点击子菜单
        fun onSortIndexClick(sortIndex: String)

        //退出Dialog
        fun onDismissClick()

        //交卷
        fun onSubmitClick()

        //关闭Activity
        fun onFinishActivity(isConsolidated: Int)

        //刷新View
        fun onRefreshSameQuesView(sameQuesDetail: SameQuesDetail)
    }

}
