/*
 * Shows two result bars inside a fragment, a cognitive index and an estimated score, each
 * comparing a current value with a previous one. initView reads the shared CognitiveBean from
 * ConstantBean and, when the companion flag set by loadFragment is true, passes it to
 * showResultCognitiveView; refreshResultCognitiveView runs the same path again with a new bean.
 * That method keeps a loading view up until the bean's returnFlag is true. It then fills the
 * number labels and posts two blocks to the main looper, which size the bar segments in pixels,
 * place the change bubbles and lay out the scale labels through showScaleX, showScaleY and
 * setTextFromLeft. Every view width is read inside a posted block, because a view reports width 0
 * until it has been laid out.
 */
package com.zenreren.answer.view.result

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zenreren.answer.R
import com.zenreren.answer.databinding.EvFragmentResultCognitiveBinding
import com.zenreren.answer.model.ConstantBean
import com.zenreren.answer.model.bean.CognitiveBean
import com.zenreren.answer.util.DoubleUtils
import com.zenreren.answer.util.MethodUtils
import com.zenreren.answer.util.ScoreSoundUtils
import com.zenreren.answer.view.base.BaseVMFragment

/**
 * loadFragment must run before initView, since initView reads the companion flag once to decide
 * whether the section appears at all.
 */
class ResultCognitiveFragmnet : BaseVMFragment<EvFragmentResultCognitiveBinding>() {

    /**
     * Set in initView and in refreshResultCognitiveView; reading it before either has run throws,
     * as it is lateinit.
     */
    private lateinit var cognitiveBean: CognitiveBean
    private var scoreSoundUtils: ScoreSoundUtils? = null
    private var isShowSoundAnim = true


    override fun getLayoutId() = R.layout.ev_fragment_result_cognitive

    override fun initView(view: View) {


        // ConstantBean.cognitiveBean is shared static state that must already be filled when the
        // view is built; if it is null, the !! throws NullPointerException.
        cognitiveBean = ConstantBean.cognitiveBean!!
        // mIsShowCognition lives in the companion, so it holds whatever the latest loadFragment
        // call stored, whichever instance reads it.
        if (mIsShowCognition) {
            mBinding.LlCognitiveView.visibility = View.VISIBLE
            // showResultCognitiveView hides this container again until returnFlag is true, so
            // VISIBLE here is only a starting state.
            showResultCognitiveView(cognitiveBean)
        } else {
            mBinding.LlCognitiveView.visibility = View.GONE
        }

    }


    /**
     * Builds both bars from cognitionInfo. When returnFlag is false, nothing past the check runs
     * and the loading animation stays up. A null returnFlag, index, score or range list throws
     * through the !! operators.
     */
    private fun showResultCognitiveView(cognitiveBean: CognitiveBean) {
        Glide.with(this)
            .load(R.raw.ev_loading_cognitive)
            .into(mBinding.IvLoadingCognitive)
        val ll_loading_cognitive = mBinding.LlLoadingCognitive
        val ll_cognitive_view = mBinding.LlCognitiveView
        val tv_cognitive_index = mBinding.TvCognitiveIndex
        val tv_estimate_score = mBinding.TvEstimateScore
        val view_cognition_progress1 = mBinding.ViewCognitionProgress1
        val view_cognition_progress2 = mBinding.ViewCognitionProgress2
        val view_cognition_progress3 = mBinding.ViewCognitionProgress3
        val view_cognition_progress4 = mBinding.ViewCognitionProgress4
        val view_estimate_progress1 = mBinding.ViewEstimateProgress1
        val view_estimate_progress2 = mBinding.ViewEstimateProgress2
        val view_estimate_progress3 = mBinding.ViewEstimateProgress3
        val view_estimate_progress4 = mBinding.ViewEstimateProgress4
        val bl_change_cognitive = mBinding.BlChangeCognitive
        val bl_change_estimate = mBinding.BlChangeEstimate
        val tv_change_cognitive = mBinding.TvChangeCognitive
        val tv_change_estimate = mBinding.TvChangeEstimate
        val rl_scale_cognitive = mBinding.RlScaleCognitive
        val rl_scale_estimate = mBinding.RlScaleEstimate
        // Reset to the loading state on every call, refreshes included, before the flag decides
        // whether content is shown.
        ll_loading_cognitive.visibility = View.VISIBLE
        ll_cognitive_view.visibility = View.GONE

        if (cognitiveBean.cognitionInfo?.returnFlag!!) {
            ll_loading_cognitive.visibility = View.GONE
            ll_cognitive_view.visibility = View.VISIBLE
            var current_cognitive_grade = cognitiveBean.cognitionInfo?.currCognitiveGradeName
            var last_cognitive_grade = cognitiveBean.cognitionInfo?.lastCognitiveGradeName
            var feature_num = cognitiveBean.cognitionInfo?.passRate?.toFloat()
            var current_cognitive_index = cognitiveBean.cognitionInfo?.currCognitiveIndex!!.toDouble()
            var last_cognitive_index = cognitiveBean.cognitionInfo?.lastCognitiveIndex!!.toDouble()
            var current_estimate_score = cognitiveBean.cognitionInfo?.currEstimateScore!!.toDouble()
            var last_estimate_score = cognitiveBean.cognitionInfo?.lastEstimateScore!!.toDouble()
            var cognitive_range = cognitiveBean.cognitionInfo?.cognitiveRangeList?.size!!
            // The last entry of the range list is taken as the bar's full-scale value; an empty
            // list makes the index -1 and the lookup throws.
            var max_cognitive_range = cognitiveBean.cognitionInfo?.cognitiveRangeList!![cognitive_range - 1] //获取最大值
            var estimate_range = cognitiveBean.cognitionInfo?.estimateScoreRangeList?.size!!
            var max_estimate_score_range =
                cognitiveBean.cognitionInfo?.estimateScoreRangeList!![estimate_range - 1] //获取最大值

            tv_cognitive_index.text =
                DoubleUtils.killlingDouble(DoubleUtils.formatDouble(current_cognitive_index, 1))
            tv_cognitive_index.typeface =
                Typeface.createFromAsset(
                    requireContext().getAssets(),
                    "fonts/DIN Condensed Bold.ttf"
                );

            //宽度转换比例
            var width_A = 0
            // Posted so that the bar's width is read after layout; outside this block width_A
            // stays 0 until the block has run.
            Handler().post {
                //获取进度条的宽度
                //刷新进度条
                width_A = view_cognition_progress1.width
                // Positions are pixel offsets proportional to value over full scale. Example:
                // width_A 600, max 100, last 40, current 43 gives a last offset of 240 and a
                // current offset of 258.
                var last_progress_view2_margin_left =
                    (width_A * last_cognitive_index / max_cognitive_range.toInt()).toInt()

                var current_progress_view2_margin_left =
                    (width_A * current_cognitive_index / max_cognitive_range.toInt()).toInt()

                //设置进度区域
                var layoutParams =
                    view_cognition_progress2.layoutParams as RelativeLayout.LayoutParams
                // The base bar ends at the larger of the two offsets; when the gap is under 20 px
                // that end is pushed out by 20. With 240 and 258 the gap of 18 pads current to
                // 278, so the bar is 278 wide. Equal values take the else branch and pad last by
                // 20.
                if (current_cognitive_index > last_cognitive_index) {
                    if((current_progress_view2_margin_left - last_progress_view2_margin_left)<20){//宽度小于最小的宽度
                        current_progress_view2_margin_left = current_progress_view2_margin_left+20

                    }
                    layoutParams.width =
                        (current_progress_view2_margin_left)
                } else {
                    if((last_progress_view2_margin_left -current_progress_view2_margin_left )<20){//宽度小于最小的宽度
                        last_progress_view2_margin_left = last_progress_view2_margin_left+20

                    }
                    layoutParams.width =
                        (last_progress_view2_margin_left)
                }
                // Assigning the params back applies the new width; the same variable is then
                // reused for the change segment's params.
                view_cognition_progress2.layoutParams = layoutParams
                //设置变化进度区域  增加/降低
                if (current_cognitive_index > last_cognitive_index) {
                    layoutParams =
                        view_cognition_progress3.layoutParams as RelativeLayout.LayoutParams
                    if ((current_progress_view2_margin_left - last_progress_view2_margin_left) < 20) {//宽度小于最小的宽度
                        layoutParams.width = 20//长度最小
                    } else {
                        layoutParams.width =
                            (current_progress_view2_margin_left - last_progress_view2_margin_left) //获取变化宽度
                    }
                    layoutParams.setMargins(last_progress_view2_margin_left, 0, 0, 0)
                    view_cognition_progress3.layoutParams = layoutParams
                    //刷新数字
                    bl_change_cognitive.setBubbleColor(Color.parseColor("#22d7bb"))
                    bl_change_cognitive.setBubbleBorderColor(Color.parseColor("#ffffff"))
                    // The label is a literal plus sign followed by the DoubleUtils.sub and round
                    // result for current and last, truncated by toInt.
                    tv_change_cognitive.text =
                        "+" + DoubleUtils.round(
                            DoubleUtils.sub(
                                current_cognitive_index,
                                last_cognitive_index
                            ), 0
                        ).toInt().toString()

                    // If the previous value is at or below half the full scale (integer half, so
                    // 99 gives 49), the bubble gets look position 0 at the segment midpoint plus
                    // 20: in the example 240 + 20 + 38 / 2 = 279. Otherwise it gets look position
                    // 100 and, once the text has a width, moves left by that width plus 10.
                    if (last_cognitive_index <= max_cognitive_range.toInt() / 2) {
                        bl_change_cognitive.setLookPosition(0)
                        bl_change_cognitive.setX(
                            (last_progress_view2_margin_left + 20 + (current_progress_view2_margin_left - last_progress_view2_margin_left) / 2).toFloat()
                        )
                    } else {
                        bl_change_cognitive.setLookPosition(100)
                        Handler().post {
                            val width = tv_change_cognitive.width
                            bl_change_cognitive.setX(
                                (last_progress_view2_margin_left + 20 + (current_progress_view2_margin_left - last_progress_view2_margin_left) / 2).toFloat() - width - 10
                            )
                        }


                    }

                    bl_change_cognitive.visibility = View.VISIBLE
                }
                //认知指数降低
                if (current_cognitive_index < last_cognitive_index) {
                    layoutParams =
                        view_cognition_progress4.layoutParams as RelativeLayout.LayoutParams
                    if ((last_progress_view2_margin_left - current_progress_view2_margin_left) < 20) {//宽度小于最小的宽度
                        layoutParams.width = 20//长度最小
                    } else {
                        layoutParams.width =
                            (last_progress_view2_margin_left - current_progress_view2_margin_left) //获取变化宽度
                    }
                    layoutParams.setMargins(current_progress_view2_margin_left, 0, 0, 0)
                    view_cognition_progress4.layoutParams = layoutParams
                    //刷新数字
                    bl_change_cognitive.setBubbleColor(Color.parseColor("#ff4d4d"))
                    bl_change_cognitive.setBubbleBorderColor(Color.parseColor("#ffffff"))
                    // Math.abs removes any sign the computed value carries, so only the literal
                    // minus prefix shows.
                    tv_change_cognitive.text = "-" + Math.abs(
                        DoubleUtils.round(
                            DoubleUtils.sub(
                                current_cognitive_index,
                                last_cognitive_index
                            ), 0
                        ).toInt()
                    ).toString()

                    // The same half-scale test picks the bubble's look position, measured from the
                    // current offset because the segment now starts there.
                    if (last_cognitive_index <= max_cognitive_range.toInt() / 2) {
                        bl_change_cognitive.setLookPosition(0)
                        bl_change_cognitive.setX(
                            (current_progress_view2_margin_left + 20 + (last_progress_view2_margin_left - current_progress_view2_margin_left) / 2).toFloat()
                        )
                    } else {
                        bl_change_cognitive.setLookPosition(100)
                        Handler().post {
                            val width = tv_change_cognitive.width
                            bl_change_cognitive.setX(
                                (current_progress_view2_margin_left + 20 + (last_progress_view2_margin_left - current_progress_view2_margin_left) / 2).toFloat() - width - 10
                            )
                        }
                    }

                    bl_change_cognitive.visibility = View.VISIBLE
                }
                //认知指数未变化
                if (last_cognitive_index == current_cognitive_index) {
                    bl_change_cognitive.setBubbleColor(Color.parseColor("#00afff"))
                    bl_change_cognitive.setBubbleBorderColor(Color.parseColor("#ffffff"))
                    tv_change_cognitive.text = "暂无变化"
                    bl_change_cognitive.setX((current_progress_view2_margin_left / 2 + 20).toFloat())
                    bl_change_cognitive.visibility = View.VISIBLE
                }
                // Tick values are the range entries as strings; showScaleX uses them only to
                // compute each label's position.
                var scale_label_cognitive = ArrayList<String>(cognitive_range)
                if (cognitive_range > 0) {
                    for (i in 0 until cognitive_range) {
                        scale_label_cognitive.add(cognitiveBean.cognitionInfo?.cognitiveRangeList!![i].toString())
                    }
                }
                //赋值标签
                var list_flag = ArrayList<String>(cognitive_range)
                if (cognitive_range > 0) {
                    for (i in 0 until cognitive_range) {
                        if (i == cognitive_range - 1){
                            list_flag.add("")
                        }else{
                            list_flag.add(
                                ('A'.toInt() + cognitive_range - 2 - i).toChar().toString()
                            )
                        }

                    }
                }
                // Cleared first so that a refresh does not stack a second set of labels on top of
                // the old ones.
                rl_scale_cognitive.removeAllViews()
                showScaleX(rl_scale_cognitive, width_A, scale_label_cognitive, list_flag)

            }

            tv_estimate_score.text =
                DoubleUtils.killlingDouble(DoubleUtils.formatDouble(current_estimate_score, 1))
            tv_estimate_score.typeface =
                Typeface.createFromAsset(
                    requireContext().getAssets(),
                    "fonts/DIN Condensed Bold.ttf"
                )


            // The estimate bar repeats the cognitive layout, measured against the estimate range
            // list and the estimate bar's own width.
            var width_B = 0;
            Handler().post {
                //获取进度条的宽度

                width_B = view_estimate_progress1.width
                var last_estimate_view2_margin_left =
                    (width_B * last_estimate_score / max_estimate_score_range.toInt()).toInt()

                var current_estimate_view2_margin_left =
                    (width_B * current_estimate_score / max_estimate_score_range.toInt()).toInt()

                //设置进度区域
                var layoutParams =
                    view_estimate_progress2.layoutParams as RelativeLayout.LayoutParams
                // Here padding applies only for a gap of 1..19 px, so a zero gap is left unpadded.
                // Example: width_B 500, max 750, last 600 gives 400 and current 615 gives 410; the
                // gap of 10 pads current to 430, so the base bar is 430 wide.
                if (current_estimate_score > last_estimate_score) {
                    if (current_estimate_view2_margin_left - last_estimate_view2_margin_left in 1..19) {//宽度小于最小的宽度
                        current_estimate_view2_margin_left = current_estimate_view2_margin_left+20
                    }
                    layoutParams.width = (current_estimate_view2_margin_left)
                } else {
                    if (last_estimate_view2_margin_left - current_estimate_view2_margin_left in 1..19) {//宽度小于最小的宽度
                        last_estimate_view2_margin_left = last_estimate_view2_margin_left+20
                    }
                    layoutParams.width = (last_estimate_view2_margin_left)
                }
                view_estimate_progress2.layoutParams = layoutParams
                //设置变化进度区域  增加/降低
                if (current_estimate_score > last_estimate_score) {
                    layoutParams =
                        view_estimate_progress3.layoutParams as RelativeLayout.LayoutParams
                    // Continuing the example: progress3 is 30 wide at margin 400. A zero gap still
                    // gets the 20 px minimum here.
                    if ((current_estimate_view2_margin_left - last_estimate_view2_margin_left) < 20) {//宽度小于最小的宽度
                        layoutParams.width = 20//长度最小
                    } else {
                        layoutParams.width =
                            (current_estimate_view2_margin_left - last_estimate_view2_margin_left) //获取变化宽度
                    }
                    layoutParams.setMargins(last_estimate_view2_margin_left, 0, 0, 0)
                    view_estimate_progress3.layoutParams = layoutParams
                    //刷新数字
                    bl_change_estimate.setBubbleColor(Color.parseColor("#22d7bb"))
                    bl_change_estimate.setBubbleBorderColor(Color.parseColor("#ffffff"))
                    tv_change_estimate.text =
                        "+" + DoubleUtils.round(
                            DoubleUtils.sub(
                                current_estimate_score,
                                last_estimate_score
                            ), 0
                        ).toInt().toString()
                    // In the upper-half case the shift uses the bubble's own width and adds 10. In
                    // the example, last 600 is above 375, so x = 400 + 20 + 15 minus the bubble
                    // width plus 10.
                    if (last_estimate_score <= max_estimate_score_range.toInt() / 2) {
                        bl_change_estimate.setLookPosition(0)
                        bl_change_estimate.setX(
                            (last_estimate_view2_margin_left + 20 + (current_estimate_view2_margin_left - last_estimate_view2_margin_left) / 2).toFloat()
                        )
                    } else {
                        bl_change_estimate.setLookPosition(100)
                        Handler().post {
                            val width = bl_change_estimate.width
                            bl_change_estimate.setX(
                                (last_estimate_view2_margin_left + 20 + (current_estimate_view2_margin_left - last_estimate_view2_margin_left) / 2).toFloat() - width + 10
                            )
                        }

                    }


                    bl_change_estimate.visibility = View.VISIBLE
                }
                //估分降低
                if (current_estimate_score < last_estimate_score) {
                    layoutParams =
                        view_estimate_progress4.layoutParams as RelativeLayout.LayoutParams
                    if ((last_estimate_view2_margin_left - current_estimate_view2_margin_left) < 20) {//宽度小于最小的宽度
                        layoutParams.width = 20//长度最小
                    } else {
                        layoutParams.width =
                            (last_estimate_view2_margin_left - current_estimate_view2_margin_left) //获取变化宽度
                    }
                    layoutParams.setMargins(current_estimate_view2_margin_left, 0, 0, 0)
                    view_estimate_progress4.layoutParams = layoutParams
                    //刷新数字
                    bl_change_estimate.setBubbleColor(Color.parseColor("#ff4d4d"))
                    bl_change_estimate.setBubbleBorderColor(Color.parseColor("#ffffff"))
                    tv_change_estimate.text = "-" + Math.abs(
                        DoubleUtils.round(
                            DoubleUtils.sub(
                                current_estimate_score,
                                last_estimate_score
                            ), 0
                        ).toInt()
                    ).toString()

                    if (last_estimate_score <= max_estimate_score_range.toInt() / 2) {
                        bl_change_estimate.setLookPosition(0)
                        bl_change_estimate.setX(
                            (current_estimate_view2_margin_left + 20 + (last_estimate_view2_margin_left - current_estimate_view2_margin_left) / 2).toFloat()
                        )
                    } else {
                        bl_change_estimate.setLookPosition(100)
                        Handler().post {

                            val width = bl_change_estimate.width
                            bl_change_estimate.setX(
                                (current_estimate_view2_margin_left + 20 + (last_estimate_view2_margin_left - current_estimate_view2_margin_left) / 2).toFloat() - width + 10
                            )

                        }
                    }
                    bl_change_estimate.visibility = View.VISIBLE
                }
                //估分未变化
                if (current_estimate_score == last_estimate_score) {
                    bl_change_estimate.setBubbleColor(Color.parseColor("#00afff"))
                    bl_change_estimate.setBubbleBorderColor(Color.parseColor("#ffffff"))
                    tv_change_estimate.text = "暂无变化"
                    bl_change_estimate.setX((current_estimate_view2_margin_left / 2 + 20).toFloat())
                    bl_change_estimate.visibility = View.VISIBLE
                }
                // The estimate ticks show the range values themselves; no letter list is built for
                // this axis.
                var scale_label_estimate =
                    ArrayList<String>(estimate_range)
                if (estimate_range > 0) {
                    for (i in 0 until estimate_range) {
                        scale_label_estimate.add(cognitiveBean.cognitionInfo?.estimateScoreRangeList!![i].toString())
                    }
                }
                // Cleared before the labels are added again, so a refresh replaces the old ticks.
                rl_scale_estimate.removeAllViews()
                showScaleY(rl_scale_estimate, width_A, scale_label_estimate)

            }


        }


    }


    /**
     * 数据刷新
     * @param mCognitiveBean
     */
    fun refreshResultCognitiveView(mCognitiveBean: CognitiveBean) {
        // Stores the new bean and reruns the full build. The flag checked in initView is not
        // consulted, so this shows content whenever returnFlag is true.
        this.cognitiveBean = mCognitiveBean
        showResultCognitiveView(mCognitiveBean)
    }

    /**
     * 动态创建TextView显示X轴刻度
     */
    private fun showScaleX(
        mRlScaleCognitive: RelativeLayout,
        width_A: Int,
        list: ArrayList<String>,
        listFalg: ArrayList<String>
    ) {
        // Each label is added to the container before it is positioned, so setTextFromLeft can
        // read and replace its RelativeLayout params. listFalg must have at least as many entries
        // as list, since listFalg[i] is read for each index of list.
        val size = list.size
        if (size > 0) {
            for (i in 0 until size) {
                val textView = TextView(requireContext())
                textView.setTextColor(Color.parseColor("#333333"))
                textView.textSize = 10F
                textView.text = listFalg[i]
                mRlScaleCognitive.addView(textView)
                //计算刻度位置比例
                var index_num = list[i].toDouble()
                var max_num = list[list.size - 1].toDouble()
                var i1: Double = MethodUtils.getBusiness(index_num, max_num)

                if (i == 0) { //0的值是默认从左开始继续 0不用减
                    setTextFromLeft(
                        textView, (width_A * i1).toInt()
                    )
                } else {
                    // Every label after the first is moved a further 10 px left before centring.
                    setTextFromLeft(
                        textView, (width_A * i1).toInt() - 10
                    )
                }

            }


        }
    }

    /**
     * 动态创建TextView显示Y轴刻度
     */
    private fun showScaleY(
        mRlScaleCognitive: RelativeLayout,
        width_A: Int,
        list: ArrayList<String>
    ) {

        // Places labels exactly as showScaleX does, but the text is the range value itself rather
        // than a separate flag.
        val size = list.size
        if (size > 0) {
            for (i in 0 until size) {
                val textView = TextView(requireContext())
                textView.setTextColor(Color.parseColor("#333333"))
                textView.textSize = 10F
                textView.text = list[i]
                mRlScaleCognitive.addView(textView)
                //计算刻度位置比例
                var index_num = list[i].toDouble()
                var max_num = list[list.size - 1].toDouble()
                var i1: Double = MethodUtils.getBusiness(index_num, max_num)
                if (i == 0) { //0的值是默认从左开始继续 0不用减
                    setTextFromLeft(
                        textView, (width_A * i1).toInt()
                    )
                } else {
                    setTextFromLeft(
                        textView, (width_A * i1).toInt() - 10
                    )
                }

            }
        }
    }

    /**
     * Centres the label on left + 20 by subtracting half its measured width from the margin.
     * Example: left 300 and width 24 give margin 300 - 12 + 20 = 308.
     */
    private fun setTextFromLeft(view: TextView, left: Int) {
        // 等待布局完成后再取TextView宽度
        Handler().post {
            // Read inside the posted block, because the TextView was only just added and has no
            // width until laid out.
            val width = view.width
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(left - (width / 2) + 20, 0, 0, 0)
            view.layoutParams = layoutParams
        }
    }

    companion object {
        /**
         * Held on the companion, so all instances share it and each loadFragment call overwrites
         * it.
         */
        private var mIsShowCognition: Boolean = false

        /**
         * @param isShowCognition 是否显示认知度指数
         */
        fun loadFragment(isShowCognition: Boolean?): ResultCognitiveFragmnet {
            val fragmnet = ResultCognitiveFragmnet()
            // A null argument throws NullPointerException through !!. The flag goes to the
            // companion, not to the returned instance.
            mIsShowCognition = isShowCognition!!
            return fragmnet
        }
    }


    /**
     * 隐藏认知指数相关
     */
    fun hideCognitionInfoView() {
        // Hides the LayoutCognitive container. showResultCognitiveView only toggles
        // LlLoadingCognitive and LlCognitiveView, so later refreshes leave this setting in place.
        mBinding.LayoutCognitive.visibility = View.GONE

    }
}
