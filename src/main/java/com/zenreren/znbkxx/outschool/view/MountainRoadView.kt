/*
 * Draws a winding progress road: a fixed cubic Bézier route parsed once at construction, a dashed
 * grey background over the first 92 percent of its length, a green solid stretch starting at the
 * animated progress point, five node icons and, once the animation settles, a location marker with
 * avatar, prompt bubble and score. setData stores the score and node thresholds and starts
 * setAnimator, whose updates move mCurrentValue and trigger redraws; onDraw draws nothing until
 * setData has filled rangeList. Each frame recomputes the sub-paths and node positions from
 * mBezierPathMeasure and writes them into the position arrays read by getPositionA–E and the touch
 * handler, then notifies the DrawCallback. Positions are fractions of path length where a score s
 * maps to 1 - s/10000, so higher scores sit nearer the route's first point.
 */
package com.zenreren.znbkxx.outschool.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator

import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkxx.outschool.R
import com.zenreren.znbkxx.outschool.callback.DrawCallback
import com.zenreren.znbkxx.outschool.utils.BitMapUtil

import kotlin.math.pow
import kotlin.math.sqrt

class MountainRoadView : View {
    private lateinit var mPaint: Paint
    /**
     * Animated fraction where the green route begins, moving from scaleFloat toward 1 -
     * score/10000; in the main-path branch it is a fraction of mBezierPathLength, otherwise of
     * fakePathLength.
     */
    private var mCurrentValue = 0f
    /**
     * Anchor of the location marker, written only on the final animation frame and reused by
     * onTouchEvent for hit testing.
     */
    private val mCurrentPosition = FloatArray(2)
    /**
     * Node positions E, D, C, B, A from the last draw; A and E lie on the main route, B to D on
     * fakePath; exposed through getPositionA–E.
     */
    private val mCurrentPositionA = FloatArray(2)
    private val mCurrentPositionB = FloatArray(2)
    private val mCurrentPositionC = FloatArray(2)
    private val mCurrentPositionD = FloatArray(2)
    private val mCurrentPositionE = FloatArray(2)
    /**
     * Point at scaleFloat of the route length, where the start flag and start icon are drawn.
     */
    private val mCurrentPositionStart = FloatArray(2)
    private var mValue = 0F
    /**
     * Scaled width of the white node icon, also used as its height when centring nodes; -1 until
     * the first draw.
     */
    private var bitmapWight = -1
    /**
     * Scaled size of the location marker, refreshed each draw and shared by the marker layout and
     * the touch hit box.
     */
    private var currPosBitmapWight = -1
    private var currPosBitmapHeight = -1
    private var headBitmap: Bitmap? = null

    /**
     * Points parsed from originPoints, converted from dp and halved; index 0 is the move-to point,
     * then three points per cubic.
     */
    private lateinit var mControlPointList: ArrayList<RoadPoint>
    private lateinit var mBezierPath: Path
    /**
     * Measures mDashPath, the full route built once in getPoints; every segment and position
     * lookup goes through it.
     */
    private var mBezierPathMeasure: PathMeasure? = null
    private var mBezierPathLength = 0f
    private lateinit var mValuePaint: TextPaint
    private lateinit var mRemindPaint: TextPaint
    private lateinit var mDashPaint: Paint //虚线画笔
    private lateinit var mDashPath: Path
    private lateinit var newDashPath: Path

    /**
     * Spans the main route from node A's fraction to node E's fraction (0.12 to 0.86 with the
     * fixed thresholds); nodes B, C and D are placed along it by their own fractions.
     */
    private lateinit var fakePath: Path
    /**
     * Spans the main route from node E's fraction to the start-flag fraction scaleFloat.
     */
    private lateinit var ePath: Path
    private lateinit var ePathMeasure: PathMeasure
    private var ePathLength = 0f
    private lateinit var fakePathMeasure: PathMeasure
    private var fakePathLength = 0f

    /**
     * Part of fakePath from the animated fraction to its end, drawn green when the score is at or
     * below realRangeList[4].
     */
    private lateinit var goFakePath: Path
    private lateinit var goFakePathMeasure: PathMeasure
    private var goFakePathLength = 0f

    /**
     * Fraction of the route length where the start flag sits and where the dashed background and
     * the animation begin.
     */
    private var scaleFloat = 0.92f
    private lateinit var mIconPaint: Paint

    /**
     * Score passed to setData; compared against realRangeList to colour nodes and pick the route
     * branch.
     */
    private var currentIndex: Float = 0.0f
    private var drawCallback: DrawCallback? = null

    /**
     * Route in SVG path syntax: one M point, then C groups of three space-separated x,y pairs;
     * getPoints relies on single spaces and only these prefixes.
     */
    private val originPoints = "M63.160,6.250 " +
            "C174.847,25.529 244.543,58.257 240.78,110.259 " +
            "C233.999,181.56 4.626,184.691 6.999,279.999 " +
            "C9.466,379.36 324.109,335.563 329.33,431.301 " +
            "C333.789,523.784 18.791,490.664 8.519,622.224 " +
            "C0.123,732.920 229.512,715.603 266.499,801.999 " +
            "C289.798,856.420 207.50,980.164 179.999,1031.999"

    /**
     * Fixed thresholds filled by setData; only indices 1 and 5 are read, placing node E at 0.86
     * and node A at 0.12 of the route length.
     */
    private val rangeList = ArrayList<String>()
    /**
     * Caller's thresholds: indices 0–4 decide whether nodes E, D, C, B, A get their coloured icon,
     * 1–3 also place D, C, B on fakePath, and 4 picks the route branch, so at least five entries
     * are needed.
     */
    private val realRangeList = ArrayList<String>()


    private var clickListener: RoadClickListener? = null

    constructor(context: Context?) : super(context) {
        // Every constructor runs init so paints, paths and the parsed route exist before any draw.
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Ignores the measure specs: always 400dp wide (800dp halved) and 1920dp tall.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            DensityUtils.dpTopx(context, 800f).toInt() / 2,
            DensityUtils.dpTopx(context, 1920f).toInt()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Shifts the origin 120dp right and 160dp down; every stored position is in this shifted
        // space.
        canvas.translate(DensityUtils.dpTopx(context, 240f) / 2, DensityUtils.dpTopx(context, 320f) / 2)
        // rangeList stays empty until setData, so nothing is drawn before data arrives.
        if (rangeList.isNotEmpty()) {
            getCognitiveState(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Moves the touch into drawing space by subtracting 120dp and 150dp, then
                    // tests it against the marker: half its width either side of the anchor x, and
                    // vertically from the marker's drawn top edge down to the anchor y.
                    if ((event.x - DensityUtils.dpTopx(context, 240f) / 2 >= mCurrentPosition[0] - currPosBitmapWight / 2)
                        && (event.x - DensityUtils.dpTopx(context, 240f) / 2 <= mCurrentPosition[0] + currPosBitmapWight / 2)
                        && (event.y - DensityUtils.dpTopx(context, 300f) / 2 >= mCurrentPosition[1] - currPosBitmapHeight + bitmapWight / 2)
                        && (event.y - DensityUtils.dpTopx(context, 300f) / 2 <= mCurrentPosition[1])
                    ) {
                        clickListener?.onClick()
                    }
                }
            }
        }
        // Returns the superclass result, so whether the rest of the gesture is delivered follows
        // View's default handling of clickability.
        return super.onTouchEvent(event)
    }

    /**
     * Rebuilds the whole scene each frame; needs realRangeList with five entries and, for the
     * final frame, a head bitmap.
     */
    private fun getCognitiveState(canvas: Canvas) {
        // 起始的标志的bitmap位图
        val startBitmap = BitmapFactory.decodeResource(resources, R.mipmap.os_icon_start_flag)
        //  初始化白色图标
        val whiteBitmap = BitmapFactory.decodeResource(resources, R.mipmap.os_icon_road_white)
        val bitmapA = BitmapFactory.decodeResource(resources, R.mipmap.os_icon_road_start)
        val bitmapB = BitmapFactory.decodeResource(resources, R.mipmap.os_icon_road_start)
        val bitmapC = BitmapFactory.decodeResource(resources, R.mipmap.os_icon_road_c)
        val bitmapD = BitmapFactory.decodeResource(resources, R.mipmap.os_icon_road_d)
        val bitmapE = BitmapFactory.decodeResource(resources, R.mipmap.os_icon_road_e)
        //  当前位置的定位图标
        val currentPositionBitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.os_icon_currposition)

        // Sizes come from the bitmaps scaled to the canvas density and are cached for the touch
        // handler.
        bitmapWight = whiteBitmap.getScaledWidth(canvas)
        currPosBitmapWight = currentPositionBitmap.getScaledWidth(canvas)
        currPosBitmapHeight = currentPositionBitmap.getScaledHeight(canvas)

        // getSegment appends to its destination path, so every sub-path is reset before being
        // refilled.
        newDashPath.reset()
        fakePath.reset()
        ePath.reset()
        mBezierPath.reset()
        goFakePath.reset()

        // Dashed background from the route's first point to scaleFloat, i.e. 0 to 0.92 of the
        // length.
        mBezierPathMeasure!!.getSegment(
            0f * mBezierPathLength,
            mBezierPathLength * scaleFloat,
            newDashPath, true
        )
        //  绘制虚线背景
        canvas.drawPath(newDashPath, mDashPaint)

        // Turns scores into fractions: E = 1 - 1400/10000 = 0.86 and A = 1 - 8800/10000 = 0.12 of
        // the route; D, C, B use the caller's thresholds as fractions of fakePath, so 3000 gives
        // 0.7.
        var mFloatE = 1 - rangeList[1].toDouble() / 10000
        var mFloatD = 1 - realRangeList[1].toDouble() / 10000
        var mFloatC = 1 - realRangeList[2].toDouble() / 10000
        var mFloatB = 1 - realRangeList[3].toDouble() / 10000
        var mFloatA = 1 - rangeList[5].toDouble() / 10000

        mBezierPathMeasure!!.getSegment(
            mFloatA.toFloat() * mBezierPathLength, mFloatE.toFloat() * mBezierPathLength, fakePath,
            true
        )
        // New measures are built each draw because the sub-paths change with every reset.
        fakePathMeasure = PathMeasure(fakePath, false)
        fakePathLength = fakePathMeasure.length
        mBezierPathMeasure!!.getSegment(
            mFloatE.toFloat() * mBezierPathLength, mBezierPathLength * scaleFloat, ePath, true
        )
        ePathMeasure = PathMeasure(ePath, false)
        ePathLength = ePathMeasure.length

        //  绘制已完成实心的路线轨迹
        if (currentIndex > realRangeList[4].toFloat()) {
            // Above node A's threshold the green route comes straight off the main path from
            // mCurrentValue to the route's end; score 9000 with threshold 8800 gives 0.1 to 1.0 of
            // the length.
            mBezierPathMeasure!!.getSegment(
                mCurrentValue * mBezierPathLength, 1F * mBezierPathLength, mBezierPath,
                true
            )
            canvas.drawPath(mBezierPath, mPaint)
        } else {
            // Otherwise ePath is drawn solid in full, and the green part of fakePath runs from the
            // animated fraction of fakePath to its end; score 6000 gives 0.4 of fakePath's length.
            canvas.drawPath(ePath, mPaint)
            fakePathMeasure.getSegment(
                mCurrentValue * fakePathLength, 1F * fakePathLength, goFakePath,
                true
            )
            goFakePathMeasure = PathMeasure(goFakePath, false)
            goFakePathLength = goFakePathMeasure.length
            canvas.drawPath(goFakePath, mPaint)
        }

        //  绘制图标
        //  得到点的位置，当前的位置
        mBezierPathMeasure!!.getPosTan(
            scaleFloat * mBezierPathLength, mCurrentPositionStart,
            null
        )

        //  得到点的位置，当前的位置
        mBezierPathMeasure!!.getPosTan(
            (mFloatE * mBezierPathLength).toFloat(), mCurrentPositionE,
            null
        )
        //  得到点的位置，当前的位置
        fakePathMeasure.getPosTan(
            (fakePathLength * mFloatD).toFloat(), mCurrentPositionD,
            null
        )
        //  得到点的位置，当前的位置
        fakePathMeasure.getPosTan(
            (fakePathLength * mFloatC).toFloat(), mCurrentPositionC,
            null
        )
        //  得到点的位置，当前的位置
        fakePathMeasure.getPosTan(
            (fakePathLength * mFloatB).toFloat(), mCurrentPositionB,
            null
        )
        //  得到点的位置，当前的位置
        mBezierPathMeasure!!.getPosTan(
            (mFloatA * mBezierPathLength).toFloat(), mCurrentPositionA,
            null
        )

        //  根据当前的位置绘制图标
        canvas.drawBitmap(
            bitmapA,
            mCurrentPositionStart[0] - bitmapWight / 2,
            mCurrentPositionStart[1] - bitmapWight / 2,
            mIconPaint
        )

        // Places the flag so its bottom-right corner sits on the start point.
        canvas.drawBitmap(
            startBitmap,
            mCurrentPositionStart[0] - startBitmap.width,
            mCurrentPositionStart[1] - startBitmap.height,
            mIconPaint
        )
        // Each node shows its coloured icon once the score reaches its threshold, otherwise the
        // white icon; icons are centred using bitmapWight on both axes.
        if (currentIndex >= realRangeList[0].toFloat()) {
            canvas.drawBitmap(
                bitmapE,
                mCurrentPositionE[0] - bitmapWight / 2,
                mCurrentPositionE[1] - bitmapWight / 2,
                mIconPaint
            )
        } else {
            canvas.drawBitmap(
                whiteBitmap,
                mCurrentPositionE[0] - bitmapWight / 2,
                mCurrentPositionE[1] - bitmapWight / 2,
                mIconPaint
            )
        }
        if (currentIndex >= realRangeList[1].toFloat()) {
            canvas.drawBitmap(
                bitmapD,
                mCurrentPositionD[0] - bitmapWight / 2,
                mCurrentPositionD[1] - bitmapWight / 2,
                mIconPaint
            )
        } else {
            canvas.drawBitmap(
                whiteBitmap,
                mCurrentPositionD[0] - bitmapWight / 2,
                mCurrentPositionD[1] - bitmapWight / 2,
                mIconPaint
            )
        }
        if (currentIndex >= realRangeList[2].toFloat()) {
            canvas.drawBitmap(
                bitmapC,
                mCurrentPositionC[0] - bitmapWight / 2,
                mCurrentPositionC[1] - bitmapWight / 2,
                mIconPaint
            )
        } else {
            canvas.drawBitmap(
                whiteBitmap,
                mCurrentPositionC[0] - bitmapWight / 2,
                mCurrentPositionC[1] - bitmapWight / 2,
                mIconPaint
            )
        }
        if (currentIndex >= realRangeList[3].toFloat()) {
            canvas.drawBitmap(
                bitmapB,
                mCurrentPositionB[0] - bitmapWight / 2,
                mCurrentPositionB[1] - bitmapWight / 2,
                mIconPaint
            )
        } else {
            canvas.drawBitmap(
                whiteBitmap,
                mCurrentPositionB[0] - bitmapWight / 2,
                mCurrentPositionB[1] - bitmapWight / 2,
                mIconPaint
            )
        }
        if (currentIndex >= realRangeList[4].toFloat()) {
            canvas.drawBitmap(
                bitmapA,
                mCurrentPositionA[0] - bitmapWight / 2,
                mCurrentPositionA[1] - bitmapWight / 2,
                mIconPaint
            )
        } else {
            canvas.drawBitmap(
                whiteBitmap,
                mCurrentPositionA[0] - bitmapWight / 2,
                mCurrentPositionA[1] - bitmapWight / 2,
                mIconPaint
            )
        }
        // Fires on every draw after node positions are written, so listeners can read
        // getPositionA–E here.
        drawCallback?.callback()

        //  处理点击移动图标到达的位置
        val mFloatValue =
            if ((1f - (currentIndex / 10000f)) < 0f) 0f else (1f - (currentIndex / 10000f))
        //  判断进度动画是否播放完成，播放完成的话头像和进度显示
        if (mCurrentValue == mFloatValue) {
            // The target fraction above mirrors setData, clamped to 0 for scores over 10000; this
            // block runs only when the animated value equals it, at the end of a run. The anchor
            // follows the same branch rule as the route, so it lands where the green stretch
            // begins.
            if (currentIndex > realRangeList[4].toFloat()) {
                mBezierPathMeasure!!.getPosTan(
                    mCurrentValue * mBezierPathLength,
                    mCurrentPosition,
                    null
                )
            } else {
                fakePathMeasure.getPosTan(mCurrentValue * fakePathLength, mCurrentPosition, null)
            }
            // Backgrounds are laid out around the anchor; the marker's lower edge reaches half a
            // node icon below it, matching the touch hit box.
            val bgBitmap = BitmapFactory.decodeResource(resources, R.mipmap.os_bg_cognitive)
            val bgRemindBitmap =
                BitmapFactory.decodeResource(resources, R.mipmap.os_bg_cognitive_remin)

            canvas.drawBitmap(
                bgBitmap,
                mCurrentPosition[0] - currPosBitmapWight * 1.5F,
                mCurrentPosition[1] - currPosBitmapHeight / 1.5F,
                mIconPaint
            )
            canvas.drawBitmap(
                currentPositionBitmap,
                mCurrentPosition[0] - currPosBitmapWight / 2,
                mCurrentPosition[1] - currPosBitmapHeight + bitmapWight / 2,
                mIconPaint
            )

            canvas.drawBitmap(
                bgRemindBitmap,
                mCurrentPosition[0] - bgRemindBitmap.width / 2,
                mCurrentPosition[1] - currPosBitmapHeight - DensityUtils.dpTopx(context, 20f),
                mIconPaint
            )
            // The prompt is centred on the anchor x because mRemindPaint aligns to centre.
            canvas.drawText(
                "点这里，新的复习任务已经准备好了",
                mCurrentPosition[0],
                mCurrentPosition[1] - currPosBitmapHeight - bgRemindBitmap.height / 4,
                mRemindPaint
            )
            // setHeadBitmap must be called first, since the avatar is dereferenced with !! below;
            // it is made oval, then resized to the marker width minus 20dp on each side length.
            headBitmap = headBitmap?.let { BitMapUtil.getOvalBitmap(it) }//相当于圆角把图片的四角处理掉
            headBitmap = headBitmap?.let {
                BitMapUtil.resizeBitmap(
                    it,
                    currPosBitmapWight - DensityUtils.dpTopx(context, 20f).toInt(),
                    currPosBitmapWight - DensityUtils.dpTopx(context, 20f).toInt()
                )
            }//设置图片的宽高
            //  绘制头像
            canvas.drawBitmap(
                headBitmap!!,
                mCurrentPosition[0] - currPosBitmapWight / 2
                        + DensityUtils.dpTopx(context, 8f).toInt(),
                mCurrentPosition[1] - currPosBitmapHeight +
                        DensityUtils.dpTopx(context, 13f).toInt(),
                mIconPaint
            )
            //  绘制进度
            canvas.drawText(
                "${currentIndex}分",
                mCurrentPosition[0] - currPosBitmapWight + DensityUtils.dpTopx(context, 5f),
                mCurrentPosition[1] - currPosBitmapHeight / 2.5f,
                mValuePaint
            )
        }
    }

    /**
     * 设置路由数据
     * currentIndex：进度
     * rangeList：各节点的分数
     */
    fun setData(currentIndex: Double, rangeList: List<String>) {
        // Stores the score, appends the caller's thresholds and the fixed ones, then animates from
        // scaleFloat to 1 - score/10000 clamped at 0; score 6000 animates 0.92 to 0.4. The lists
        // are never cleared, so on repeat calls the first call's values stay at the indices the
        // draw reads.
        this.currentIndex = currentIndex.toFloat()
        realRangeList.addAll(rangeList)
        this.rangeList.add("0")
        this.rangeList.add("1400")
        this.rangeList.add("3000")
        this.rangeList.add("5100")
        this.rangeList.add("7200")
        this.rangeList.add("8800")
        setAnimator(if ((1f - (this.currentIndex / 10000f)) < 0f) 0f else (1f - (this.currentIndex / 10000f)))
        postInvalidate()
    }


    /**
     * Avatar for the marker; must be set before the animation reaches its final frame.
     */
    fun setHeadBitmap(bitmap: Bitmap) {
        headBitmap = bitmap
    }

    /**
     * Paths must exist before getPoints runs, since it fills mDashPath and measures it.
     */
    private fun init() {
        mValuePaint = TextPaint()
        mValuePaint.apply {
            isAntiAlias = true
            textSize = DensityUtils.dpTopx(context, 12f)
            color = Color.WHITE
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }

        mRemindPaint = TextPaint()
        mRemindPaint.apply {
            isAntiAlias = true
            textSize = DensityUtils.dpTopx(context, 10f)
            color = Color.WHITE
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }

        mControlPointList = ArrayList()
        /*
        定义绘制路线的画笔
         */
        mPaint = Paint()
        mPaint?.apply {
            color = Color.parseColor("#68b350")
            isAntiAlias = true
            style = Paint.Style.STROKE
            // Stroke widths are half their dp value: 5dp here and 3.5dp for the dashed background.
            strokeWidth = DensityUtils.dpTopx(context, 10f) / 2
        }
        mBezierPath = Path()

        mDashPaint = Paint()
        mDashPaint.style = Paint.Style.STROKE
        mDashPaint.isAntiAlias = true
        mDashPaint.strokeWidth = DensityUtils.dpTopx(context, 7f) / 2
        mDashPaint.color = Color.parseColor("#a9a39e")
        mDashPath = Path()
        newDashPath = Path()
        fakePath = Path()
        ePath = Path()
        goFakePath = Path()


        // Dash and gap lengths pass through the dp conversion twice, once on the dp value and
        // again on its pixel result, then are halved.
        mDashPaint.pathEffect = DashPathEffect(
            floatArrayOf(
                DensityUtils.dpTopx(context, DensityUtils.dpTopx(context, 7f) / 2) / 2,
                DensityUtils.dpTopx(context, DensityUtils.dpTopx(context, 4f) / 2) / 2
            ), 0f
        )

        //图标所用的画笔
        mIconPaint = Paint()
        mIconPaint?.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        //在这里获取参考坐标
        getPoints()
    }

    /**
     * 这里是自己的计算方法得到的点
     */
    private fun getPoints() {
        // Splits on single spaces; each token is one x,y pair with any M or C prefix removed, then
        // converted from dp and halved.
        for (range in originPoints.split(" ")) {
            val x = range.split(",")[0].replace("M", "").replace("C", "")
            val y = range.split(",")[1].replace("M", "").replace("C", "")
            val roadPoint = RoadPoint(
                DensityUtils.dpTopx(context, x.toFloat()) / 2,
                DensityUtils.dpTopx(context, y.toFloat()) / 2
            )
            mControlPointList.add(roadPoint)
        }
        // Index 0 starts the path; each index with i % 3 == 1 opens a cubic from points i, i+1 and
        // i+2, and i then resumes at the next index. With 19 points this gives cubics from indices
        // 1, 4, 7, 10, 13 and 16.
        var i = 0
        for (road in mControlPointList) {
            val j = i + 1
            if (i == 0) {
                mDashPath.moveTo(road.x, road.y)
            } else if (i % 3 == 1) {
                if (j < mControlPointList.size) {
                    i += 2
                    if (i < mControlPointList.size) {
                        mDashPath.cubicTo(
                            road.x, road.y,
                            mControlPointList[j].x, mControlPointList[j].y,
                            mControlPointList[i].x, mControlPointList[i].y
                        )
                    }
                }
            }
            i = j
        }
        // Measured with forceClosed false, so the length covers only the open route.
        mBezierPathMeasure = PathMeasure(mDashPath, false)
        mBezierPathLength = mBezierPathMeasure?.length!!
    }

    /**
     * 设置动画
     */
    fun setAnimator(mFloatValue: Float) {

        // Runs linearly over 800 ms from scaleFloat to the target; repeatCount 1 plays it once
        // more from the start, and every update redraws. Each call starts a separate animator.
        val mValueAnimator = ValueAnimator.ofFloat(scaleFloat, mFloatValue)
        mValueAnimator.apply {
            duration = 800
            addUpdateListener { animation -> mCurrentValue = animation.animatedValue as Float
                postInvalidate()}
        }
        mValueAnimator.interpolator = LinearInterpolator()
        mValueAnimator.repeatCount = 1
        mValueAnimator.start()
    }

    /**
     * These getters return the live arrays filled during the last draw; they read 0,0 before any
     * draw and change every frame.
     */
    fun getPositionA(): FloatArray? {
        return mCurrentPositionA
    }

    fun getPositionB(): FloatArray? {
        return mCurrentPositionB
    }

    fun getPositionC(): FloatArray? {
        return mCurrentPositionC
    }

    fun getPositionD(): FloatArray? {
        return mCurrentPositionD
    }

    fun getPositionE(): FloatArray? {
        return mCurrentPositionE
    }

    /**
     * Invoked from onDraw after node positions are updated.
     */
    fun setDrawFinishCallBack(callback: DrawCallback) {
        this.drawCallback = callback
    }

    interface RoadClickListener {
        fun onClick()
    }

    fun setClickListener(clickListener: RoadClickListener) {
        this.clickListener = clickListener
    }

    /**
     * 点的数据
     */
    inner class RoadPoint(var x: Float, var y: Float)

    /**
     * 获取是否为平板
     */
    private fun isPad(): Boolean {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        wm!!.defaultDisplay.getMetrics(metrics)
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels // 屏幕分辨率
        /**
         * Diagonal in inches from pixel counts over physical dpi, 6 or more counting as a pad;
         * 1080x1920 at 420 dpi gives about 5.2 inches, so false.
         */
        val mInch = sqrt(
            ((screenWidth / metrics.xdpi).toDouble().pow(2.0) + (screenHeight / metrics.ydpi).toDouble().pow(2.0))
        )
        return mInch >= 6.0
    }
}
