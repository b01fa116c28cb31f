/*
 * Draws a vertical "mountain road" progress map as a custom Android View. A fixed SVG-style string
 * of cubic Bezier segments becomes one Path, and every stage marker, the green progress line and
 * the avatar head are placed by distance along that Path using PathMeasure. setData supplies the
 * score (currentIndex) and the caller's stage thresholds (realRangeList), and setHeadBitmap
 * supplies the avatar. startAnimator then drives mCurrentValue from 1 to 0, which enables drawing
 * and grows the green line. onDraw must run drawDashLine, drawGreenRoad, drawCognitiveState and
 * drawHead in that order, because each later step reads positions, sizes or measures that an
 * earlier step stored in fields.
 */
package com.zenreren.aikfc.newoutschool.view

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

import com.zenreren.aikfc.base.utils.DensityUtils.dpTopx
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.callback.DrawCallback
import com.zenreren.aikfc.newoutschool.utils.BitMapUtil

import java.math.BigDecimal
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Every geometric field below is built once in init/getPoints or rebuilt on each onDraw. They are
 * read by the public getters and by onTouchEvent, so their values lag the last completed draw.
 */
class MountainRoadView : View {
    private var mPaint: Paint? = null
    private var mDashPaint: Paint? = null
    private var mValuePaint: TextPaint? = null
    private var mRemindPaint: TextPaint? = null
    private var mIconPaint: Paint? = null
    /**
     * Each entry is one coordinate pair from originPoints, already passed through dpTopx and
     * halved. init replaces this initial list before getPoints fills it.
     */
    private var mControlPointList: MutableList<RoadPoint>? = ArrayList()

    /**
     * 虚线路径
     */

    private var mDashPath: Path? = null

    /**
     * 完整路径的测量及长度
     */

    private var mBezierPath: Path? = null
    /**
     * Measure over the whole road. Every stage position is a fraction of mBezierPathLength counted
     * from the road's first point.
     */
    private var mBezierPathMeasure: PathMeasure? = null
    private var mBezierPathLength = 0f


    /**
     * 缩减后的虚线路径
     */

    private var newDashPath: Path? = null
    /**
     * Rebuilt on every draw from the first scaleFloat share of the road. Only the path itself is
     * drawn; this measure and its length are stored.
     */
    private var newDashPathMeasure: PathMeasure? = null
    private var newDashPathLength = 0f


    /**
     * 伪路径 A-E段
     */
    private var fakePath: Path? = null
    private var fakePathLength = 0f
    private var fakePathMeasure: PathMeasure? = null

    /**
     * E点到起点
     */
    private var ePath: Path? = null
    private var ePathLength = 0f
    private var ePathMeasure: PathMeasure? = null

    /**
     * E点到D
     */
    private var edPath: Path? = null
    private var edPathLength = 0f
    private var edPathMeasure: PathMeasure? = null
    private var newEdPath: Path? = null

    /**
     * D点到C
     */
    private var dcPath: Path? = null
    private var dcPathLength = 0f
    private var dcPathMeasure: PathMeasure? = null
    private var newDcPath: Path? = null

    /**
     * C点到B
     */
    private var cbPath: Path? = null
    private var cbPathLength = 0f
    private var cbPathMeasure: PathMeasure? = null
    private var newCbPath: Path? = null

    /**
     * B点到A
     */
    private var baPath: Path? = null
    private var baPathLength = 0f
    private var baPathMeasure: PathMeasure? = null
    private var newBaPath: Path? = null

    /**
     * 路径开端到A点
     */
    private var aPath: Path? = null
    private var aPathLength = 0f
    private var aPathMeasure: PathMeasure? = null
    private var newAPath: Path? = null
    /**
     * Path and measure used to place the head icon. They are reassigned in each drawGreenRoad
     * branch and stay unchanged when no branch matches.
     */
    private var goFakePath: Path? = null
    private var goFakePathLength: Float = 0f
    private var goFakePathMeasure: PathMeasure? = null
    private var headBitmap: Bitmap? = null

    /**
     * Fraction of the road length where the grey road ends and the start icon and flag sit. At
     * 0.92, the last 8% of the curve is never drawn.
     */
    private var scaleFloat: Float = 0.92f
    private var remindText: String = ""

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.setMeasuredDimension(
            dpTopx(
                this@MountainRoadView.context,
                800f
            ).toInt() / 2, (dpTopx(this@MountainRoadView.context, 1920f)).toInt()
        )

    }

    /**
     * Head position in the translated canvas frame, written by drawHead and read by onTouchEvent
     * for the hit test.
     */
    private val mCurrentPosition = floatArrayOf(0f, 0f)
    private val mCurrentPositionA = floatArrayOf(0f, 0f)
    private val mCurrentPositionB = floatArrayOf(0f, 0f)
    private val mCurrentPositionC = floatArrayOf(0f, 0f)
    private val mCurrentPositionD = floatArrayOf(0f, 0f)
    private val mCurrentPositionE = floatArrayOf(0f, 0f)
    /**
     * Point at scaleFloat along the road. drawHead falls back to it when no green-line measure
     * exists yet.
     */
    private val mCurrentPositionStart = floatArrayOf(0f, 0f)

    /**
     * Scaled width of the white marker icon. It is -1 until the first drawCognitiveState, and
     * drawHead and onTouchEvent both use half of it as an offset.
     */
    private var bitmapWidth: Int = -1
    private var currPosBitmapWidth: Int = -1
    private var currPosBitmapHeight: Int = -1

    /**
     * Score compared against realRangeList to decide which stages count as reached and how far the
     * green line extends.
     */
    private var currentIndex: Float = 0F

    /**
     * 贝塞尔曲线模型设置有坐标范围，目前只支持0-10000
     */
    private var rangeList = ArrayList<String>()

    /**
     * 需要传递的判断区间的最后一个值
     */
    private var realRangeList = ArrayList<String>()
    /**
     * Animation progress, running from 1 to 0. The initial -1 keeps onDraw from drawing anything
     * until startAnimator has produced a value.
     */
    private var mCurrentValue = -1.0f

    private var drawCallback: DrawCallback? = null


    /**
     * 原始控制点（SVG 路径数据）
     */
    private val originPoints = "M63.160,6.250 C174.847,25.529 244.543,58.257 240.78,110.259 C233.999,181.56 4.626,184.691 6.999,279.999 C9.466,379.36 324.109,335.563 329.33,431.301 C333.789,523.784 18.791,490.664 8.519,622.224 C0.123,732.920 229.512,715.603 266.499,801.999 C289.798,856.420 207.50,980.164 179.999,1031.999"

    /**
     * Kotlin runs the property initialisers, including originPoints and the position arrays,
     * before this body, so init can rely on them.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs, defStyleAttr
    ) {
        init()
    }


    /**
     * The guard needs both setData (to fill rangeList) and a first animator tick (to make
     * mCurrentValue non-negative).
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 平移画布
        canvas.translate(dpTopx(context, 240f) / 2, dpTopx(context, 320f) / 2)
        if (rangeList.isNotEmpty() && mCurrentValue >= 0) {
            drawDashLine(canvas)
            drawGreenRoad(canvas)
            drawCognitiveState(canvas)
            drawHead(canvas)


        }

    }

    /**
     * Only ACTION_DOWN is checked. The touch is shifted by fixed offsets and then tested against
     * the box where drawHead drew the head icon.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val eventX = event.x - dpTopx(context, 240f) / 2
                val eventY = event.y - dpTopx(context, 300f) / 2
                if (eventX >= mCurrentPosition[0] - currPosBitmapWidth / 2 && eventX <= mCurrentPosition[0] + currPosBitmapWidth / 2) {
                    // The vertical band runs from the icon's top edge, drawn at height minus half
                    // of bitmapWidth above the point, down to the point itself. This matches the
                    // offsets used when the icon is drawn.
                    if (eventY >= mCurrentPosition[1] - currPosBitmapHeight + bitmapWidth / 2 && eventY <= mCurrentPosition[1]) {
                        clickListener?.onClick()
                    }
                }
            }
        }

        // The click is reported through clickListener, but the return value is still whatever
        // View's default handling gives.
        return super.onTouchEvent(event)
    }


    /**
     * 绘制大山路径
     */
    fun drawDashLine(canvas: Canvas) {
        // newDashPath is reset first because getSegment appends to its destination. Without the
        // reset, each frame would stack another copy of the road.
        newDashPath!!.reset()
        mBezierPathMeasure!!.getSegment(
            0 * mBezierPathLength,
            mBezierPathLength * scaleFloat,
            newDashPath,
            true
        )
        newDashPathMeasure = PathMeasure(newDashPath, false)
        newDashPathLength = newDashPathMeasure!!.length
        canvas.drawPath(newDashPath!!, mDashPaint!!)
    }

    /**
     * Places the start icon, the flag and five stage markers (E, D, C, B, A). Each marker uses its
     * coloured icon once currentIndex reaches the matching realRangeList entry, and the white icon
     * otherwise.
     */
    private fun drawCognitiveState(canvas: Canvas) {
        val bitmapStart: Bitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.os_icon_start_flag)
        val bitmapWhite: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.os_icon_road_white)
        val bitmapStartIcon: Bitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.os_icon_road_start)
        val bitmapBStartIcon: Bitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.os_icon_road_start)

        val bitmapCIcon: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.os_icon_road_c)
        val bitmapDIcon: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.os_icon_road_d)
        val bitmapEIcon: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.os_icon_road_e)

        // getScaledWidth(canvas) converts the bitmap's density to the canvas density. This width
        // is also used as the height offset, so the icons are centred as if they were square.
        bitmapWidth = bitmapWhite.getScaledWidth(canvas)

        // A fixed stage value v maps to the fraction 1 - v/10000 of the road. For example, 1400
        // gives eP = 0.86 and 8800 gives aP = 0.12, so higher stages lie closer to the road's
        // first point. rangeList[0] is never used for placement.
        val eP = 1 - rangeList[1].toDouble() / 10000
        val dP = 1 - rangeList[2].toDouble() / 10000
        val cP = 1 - rangeList[3].toDouble() / 10000
        val bP = 1 - rangeList[4].toDouble() / 10000
        val aP = 1 - rangeList[5].toDouble() / 10000

        mBezierPathMeasure!!.getPosTan(scaleFloat * mBezierPathLength, mCurrentPositionStart, null)

        mBezierPathMeasure!!.getPosTan((eP * mBezierPathLength).toFloat(), mCurrentPositionE, null)
        mBezierPathMeasure!!.getPosTan((dP * mBezierPathLength).toFloat(), mCurrentPositionD, null)
        mBezierPathMeasure!!.getPosTan((cP * mBezierPathLength).toFloat(), mCurrentPositionC, null)
        mBezierPathMeasure!!.getPosTan((bP * mBezierPathLength).toFloat(), mCurrentPositionB, null)
        mBezierPathMeasure!!.getPosTan((aP * mBezierPathLength).toFloat(), mCurrentPositionA, null)

        canvas.drawBitmap(
            bitmapStartIcon,
            mCurrentPositionStart[0] - bitmapWidth / 2,
            mCurrentPositionStart[1] - bitmapWidth / 2,
            mIconPaint
        )

        // The flag sits left of the start point by its own width plus 10 dp, and is raised by
        // three quarters of its height.
        canvas.drawBitmap(
            bitmapStart,
            (mCurrentPositionStart[0] - bitmapStart.width).toFloat() - dpTopx(
                context,
                10f
            ),
            mCurrentPositionStart[1] - bitmapStart.height * 0.75f, mIconPaint
        )

        // realRangeList[0] through [4] are the thresholds for E, D, C, B and A in that order, so
        // realRangeList needs at least five entries.
        if (currentIndex >= realRangeList[0].toFloat()) {
            canvas.drawBitmap(
                bitmapEIcon,
                mCurrentPositionE[0] - bitmapWidth / 2,
                mCurrentPositionE[1] - bitmapWidth / 2,
                mIconPaint
            )
        } else {
            canvas.drawBitmap(
                bitmapWhite,
                mCurrentPositionE[0] - bitmapWidth / 2,
                mCurrentPositionE[1] - bitmapWidth / 2,
                mIconPaint
            )

        }

        if (currentIndex >= realRangeList[1].toFloat()) {
            canvas.drawBitmap(
                bitmapDIcon,
                mCurrentPositionD[0] - bitmapWidth / 2,
                mCurrentPositionD[1] - bitmapWidth / 2,
                mIconPaint
            )

        } else {
            canvas.drawBitmap(
                bitmapWhite,
                mCurrentPositionD[0] - bitmapWidth / 2,
                mCurrentPositionD[1] - bitmapWidth / 2,
                mIconPaint
            )

        }

        if (currentIndex >= realRangeList[2].toFloat()) {
            canvas.drawBitmap(
                bitmapCIcon,
                mCurrentPositionC[0] - bitmapWidth / 2,
                mCurrentPositionC[1] - bitmapWidth / 2,
                mIconPaint
            )
        } else {
            canvas.drawBitmap(
                bitmapWhite,
                mCurrentPositionC[0] - bitmapWidth / 2,
                mCurrentPositionC[1] - bitmapWidth / 2,
                mIconPaint
            )
        }


        if (currentIndex >= realRangeList[3].toFloat()) {
            // Stage B reuses the os_icon_road_start image, the same one drawn at the start and at
            // A.
            canvas.drawBitmap(
                bitmapBStartIcon,
                mCurrentPositionB[0] - bitmapWidth / 2,
                mCurrentPositionB[1] - bitmapWidth / 2,
                mIconPaint
            )
        } else {
            canvas.drawBitmap(
                bitmapWhite,
                mCurrentPositionB[0] - bitmapWidth / 2,
                mCurrentPositionB[1] - bitmapWidth / 2,
                mIconPaint
            )
        }

        if (currentIndex >= realRangeList[4].toFloat()) {
            canvas.drawBitmap(
                bitmapStartIcon,
                mCurrentPositionA[0] - bitmapWidth / 2,
                mCurrentPositionA[1] - bitmapWidth / 2,
                mIconPaint
            )
        } else {
            canvas.drawBitmap(
                bitmapWhite,
                mCurrentPositionA[0] - bitmapWidth / 2,
                mCurrentPositionA[1] - bitmapWidth / 2,
                mIconPaint
            )
        }

        // Runs on every draw, after all marker positions are updated, so the callback can read
        // getPositionA to getPositionE.
        drawCallback?.callback()

    }

    /**
     * 画绿色路线
     */

    fun drawGreenRoad(canvas: Canvas) {
        val eP = 1 - rangeList[1].toDouble() / 10000
        val dP = 1 - rangeList[2].toDouble() / 10000
        val cP = 1 - rangeList[3].toDouble() / 10000
        val bP = 1 - rangeList[4].toDouble() / 10000
        val aP = 1 - rangeList[5].toDouble() / 10000

        // All destination paths are reset because getSegment appends to them.
        fakePath!!.reset()
        ePath!!.reset()
        edPath!!.reset()
        dcPath!!.reset()
        cbPath!!.reset()
        baPath!!.reset()
        aPath!!.reset()
        newAPath!!.reset()
        newBaPath!!.reset()
        newCbPath!!.reset()
        newDcPath!!.reset()
        newEdPath!!.reset()
        // fakePath, its measure and its length are filled on each call but are not read elsewhere
        // in this class.
        mBezierPathMeasure!!.getSegment(
            mBezierPathLength * aP.toFloat(), mBezierPathLength * eP.toFloat(), fakePath, true
        )
        fakePathMeasure = PathMeasure(fakePath, false)
        fakePathLength = fakePathMeasure!!.length
        mBezierPathMeasure!!.getSegment(
            mBezierPathLength * eP.toFloat(), mBezierPathLength * scaleFloat, ePath, true
        )
        ePathMeasure = PathMeasure(ePath, false)
        ePathLength = ePathMeasure!!.length

        mBezierPathMeasure!!.getSegment(
            mBezierPathLength * dP.toFloat(), mBezierPathLength * eP.toFloat(), edPath, true
        )
        edPathMeasure = PathMeasure(edPath, false)
        edPathLength = edPathMeasure!!.length

        mBezierPathMeasure!!.getSegment(
            mBezierPathLength * cP.toFloat(), mBezierPathLength * dP.toFloat(), dcPath, true
        )
        dcPathMeasure = PathMeasure(dcPath, false)
        dcPathLength = dcPathMeasure!!.length

        mBezierPathMeasure!!.getSegment(
            mBezierPathLength * bP.toFloat(), mBezierPathLength * cP.toFloat(), cbPath, true
        )
        cbPathMeasure = PathMeasure(cbPath, false)
        cbPathLength = cbPathMeasure!!.length

        mBezierPathMeasure!!.getSegment(
            mBezierPathLength * aP.toFloat(), mBezierPathLength * bP.toFloat(), baPath, true
        )
        baPathMeasure = PathMeasure(baPath, false)
        baPathLength = baPathMeasure!!.length

        mBezierPathMeasure!!.getSegment(
            0f, mBezierPathLength * aP.toFloat(), aPath, true
        )
        aPathMeasure = PathMeasure(aPath, false)
        aPathLength = aPathMeasure!!.length

        // Branches are checked from the highest threshold down, so the first match is the furthest
        // stage reached. This relies on realRangeList being in ascending order. Below
        // realRangeList[0], nothing green is drawn and the head measure from the previous frame is
        // kept.
        when {
            currentIndex >= realRangeList[4].toFloat() -> {
                // Past A, the progress above realRangeList[4] is scaled against 10000 and taken
                // from aPathLength. For example, with a threshold of 9000 and a score of 9500, the
                // fraction is 0.5, so the start becomes 0.12L - 0.06L = 0.06L.
                mBezierPathMeasure!!.getSegment(
                    ((aP * mBezierPathLength) - (((currentIndex - realRangeList[4].toFloat()) / (10000 - realRangeList[4].toFloat())) * aPathLength)).toFloat(),
                    (mBezierPathLength * scaleFloat),
                    newAPath!!,
                    true
                )
                // Unlike the other branches, this branch finally keeps the trimmed, drawn piece
                // (path) as the head's measure, not the whole newAPath.
                goFakePath = newAPath
                goFakePathMeasure = PathMeasure(newAPath, false)

                var pathMeasure = PathMeasure(newAPath, false)
                val pathLength = pathMeasure.length

                val path = Path()
                // This takes the part from mCurrentValue times the length to the end. At 1 the
                // part is empty at the start flag, and at 0 it is the whole piece, so the line
                // grows from the start toward the score's point.
                pathMeasure.getSegment(mCurrentValue * pathLength, pathLength, path, true)
                goFakePath = path
                goFakePathMeasure = PathMeasure(path, false)

                canvas.drawPath(path, mPaint!!)

            }

            currentIndex >= realRangeList[3].toFloat() -> {
                mBezierPathMeasure!!.getSegment(
                    ((bP * mBezierPathLength) - (((currentIndex - realRangeList[3].toFloat()) / (realRangeList[4].toFloat() - realRangeList[3].toFloat())) * baPathLength)).toFloat(),
                    (mBezierPathLength * scaleFloat),
                    newBaPath!!,
                    true
                )
                // This measure covers the whole new path. drawHead then asks for the point at
                // mCurrentValue times its length, which is the growing tip of the drawn green
                // line.
                goFakePath = newBaPath
                goFakePathMeasure = PathMeasure(newBaPath, false)

                var pathMeasure = PathMeasure(newBaPath, false)
                val pathLength = pathMeasure.length

                val path = Path()
                pathMeasure.getSegment(mCurrentValue * pathLength, pathLength, path, true)

                canvas.drawPath(path, mPaint!!)
            }

            currentIndex >= realRangeList[2].toFloat() -> {
                mBezierPathMeasure!!.getSegment(
                    ((cP * mBezierPathLength) - (((currentIndex - realRangeList[2].toFloat()) / (realRangeList[3].toFloat() - realRangeList[2].toFloat())) * cbPathLength)).toFloat(),
                    (mBezierPathLength * scaleFloat),
                    newCbPath!!, true
                )
                goFakePath = newCbPath
                goFakePathMeasure = PathMeasure(newCbPath, false)

                var pathMeasure = PathMeasure(newCbPath, false)
                val pathLength = pathMeasure.length

                val path = Path()
                pathMeasure.getSegment(mCurrentValue * pathLength, pathLength, path, true)

                canvas.drawPath(path, mPaint!!)
            }

            currentIndex >= realRangeList[1].toFloat() -> {
                mBezierPathMeasure!!.getSegment(
                    ((dP * mBezierPathLength) - (((currentIndex - realRangeList[1].toFloat()) / (realRangeList[2].toFloat() - realRangeList[1].toFloat())) * dcPathLength)).toFloat(),
                    (mBezierPathLength * scaleFloat),
                    newDcPath, true
                )
                goFakePath = newDcPath
                goFakePathMeasure = PathMeasure(newDcPath, false)

                var pathMeasure = PathMeasure(newDcPath, false)
                val pathLength = pathMeasure.length

                val path = Path()
                pathMeasure.getSegment(mCurrentValue * pathLength, pathLength, path, true)

                canvas.drawPath(path, mPaint!!)
            }

            currentIndex >= realRangeList[0].toFloat() -> {
                // Progress between E and D is interpolated along edPathLength, which is about
                // 0.17L. For example, with thresholds 1000 and 3000 and a score of 2000, the
                // fraction is 0.5, so the green line spans roughly 0.775L to 0.92L.
                mBezierPathMeasure!!.getSegment(
                    ((eP * mBezierPathLength) - (((currentIndex - realRangeList[0].toFloat()) / (realRangeList[1].toFloat() - realRangeList[0].toFloat())) * edPathLength)).toFloat(),
                    (mBezierPathLength * scaleFloat),
                    newEdPath, true
                )
                goFakePath = newEdPath
                goFakePathMeasure = PathMeasure(newEdPath, false)
                var pathMeasure = PathMeasure(newEdPath, false)
                val pathLength = pathMeasure.length
                val path = Path()
                pathMeasure.getSegment(mCurrentValue * pathLength, pathLength, path, true)

                canvas.drawPath(path, mPaint!!)
            }

        }
    }

    /**
     * 头部图标
     */
    fun drawHead(canvas: Canvas) {

        //原始头部图片
        val bitmapIcon = BitmapFactory.decodeResource(resources, R.mipmap.os_icon_currposition)
        //头部图片宽高
        currPosBitmapWidth = bitmapIcon.getScaledWidth(canvas)
        currPosBitmapHeight = bitmapIcon.getScaledHeight(canvas)
        //当前位置在绿色路线上的坐标
        goFakePathLength = goFakePathMeasure?.length ?: 0f
        goFakePathMeasure?.getPosTan(mCurrentValue * goFakePathLength, mCurrentPosition, null)
            ?: mCurrentPositionStart.copyInto(mCurrentPosition)

        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.os_bg_cognitive)

        val cognitiveBitmap = BitmapFactory.decodeResource(resources, R.mipmap.os_bg_cognitive_remin)

        canvas.drawBitmap(
            bitmap,
            mCurrentPosition[0] - currPosBitmapWidth * 1.5f,
            mCurrentPosition[1] - currPosBitmapHeight / 1.4f,
            mIconPaint
        )

        canvas.drawBitmap(
            bitmapIcon,
            mCurrentPosition[0] - currPosBitmapWidth / 2,
            mCurrentPosition[1] - currPosBitmapHeight + bitmapWidth / 2,
            mIconPaint
        )

        canvas.drawBitmap(
            cognitiveBitmap,
            mCurrentPosition[0] - cognitiveBitmap.width / 2,
            mCurrentPosition[1] - currPosBitmapHeight - dpTopx(
                context,
                20f
            ),
            mIconPaint
        )

        // mRemindPaint is centre-aligned, so the reminder text is centred horizontally on the head
        // position.
        canvas.drawText(
            remindText,
            mCurrentPosition[0],
            mCurrentPosition[1] - currPosBitmapHeight - cognitiveBitmap.height / 4,
            mRemindPaint!!
        )

        // headBitmap must have been set through setHeadBitmap before the first draw, or the !!
        // throws. Each step writes its result back, so the next frame starts from the already
        // processed bitmap.
        headBitmap = BitMapUtil.cropRectImage(headBitmap!!)
        headBitmap = BitMapUtil.getOvalBitmap(headBitmap!!)
        // The avatar is resized to a square 18 dp narrower than the head icon, then drawn with a
        // 6.5 dp and 12.5 dp inset.
        headBitmap = BitMapUtil.resizeBitmap(
            headBitmap!!,
            (currPosBitmapWidth - dpTopx(context, 18f).toInt()),
            (currPosBitmapWidth - dpTopx(context, 18f).toInt())
        )

        canvas.drawBitmap(
            headBitmap!!,
            mCurrentPosition[0] - currPosBitmapWidth / 2 + dpTopx(
                context,
                6.5f
            ).toInt(),
            mCurrentPosition[1] - currPosBitmapHeight + dpTopx(
                context,
                12.5f
            ).toInt(),
            mIconPaint
        )

        // The score is converted through its decimal string and rounded half up to a whole number.
        // For example, 72.5 becomes "73分" and 72.4 becomes "72分".
        val indexString = BigDecimal(currentIndex.toString()).setScale(0, BigDecimal.ROUND_HALF_UP)
            .toString() + "分"
        canvas.drawText(
            indexString,
            mCurrentPosition[0] - currPosBitmapWidth + dpTopx(context, 5f),
            mCurrentPosition[1] - currPosBitmapHeight / 2.15f,
            mValuePaint!!
        )
    }

    /**
     * 设置数据
     */
    fun setData(currentIndex: Double, rangeList: List<String>) {
        this.currentIndex = currentIndex.toFloat()

        this.realRangeList.addAll(rangeList)

        // 固定的坐标区间 0 1400 3100 5100 7300 8800
        this.rangeList.add("0")
        this.rangeList.add("1400")
        this.rangeList.add("3100")
        this.rangeList.add("5100")
        this.rangeList.add("7300")
        this.rangeList.add("8800")


    }

    /**
     * Changes the score without requesting a redraw. The new value appears on the next draw.
     */
    fun setCurrentIndex(currentIndex: Double) {
        this.currentIndex = currentIndex.toFloat()
    }

    fun setHeadBitmap(bitmap: Bitmap) {
        headBitmap = bitmap
    }


    /**
     * 初始化
     */
    private fun init() {

        mValuePaint = TextPaint()
        mValuePaint!!.isAntiAlias = true
        mValuePaint!!.textSize = dpTopx(context, 12f)
        mValuePaint!!.color = Color.WHITE
        mValuePaint!!.typeface = Typeface.DEFAULT_BOLD
        mValuePaint!!.textAlign = Paint.Align.CENTER


        mRemindPaint = TextPaint()
        mRemindPaint!!.isAntiAlias = true
        mRemindPaint!!.textSize = dpTopx(context, 8f)
        mRemindPaint!!.color = Color.WHITE
        mRemindPaint!!.typeface = Typeface.DEFAULT_BOLD
        mRemindPaint!!.textAlign = Paint.Align.CENTER

        mControlPointList = ArrayList()

        //路径的画笔属性
        mPaint = Paint()
        mPaint!!.color = Color.parseColor("#68b350")
        mPaint!!.isAntiAlias = true
        mPaint!!.style = Paint.Style.STROKE
        // The green stroke (10 dp halved) is wider than the grey dashed road (7 dp halved), so the
        // green line covers the dashes under it.
        mPaint!!.strokeWidth = dpTopx(context, 10f) / 2

        mBezierPath = Path()

        mDashPaint = Paint()
        mDashPaint!!.style = Paint.Style.STROKE
        mDashPaint!!.isAntiAlias = true
        mDashPaint!!.strokeWidth = dpTopx(context, 7f) / 2
        mDashPaint!!.color = Color.parseColor("#a9a39e")

        mDashPath = Path()

        newDashPath = Path()

        fakePath = Path()
        ePath = Path()
        edPath = Path()
        newEdPath = Path()
        dcPath = Path()
        newDcPath = Path()
        cbPath = Path()
        newCbPath = Path()
        baPath = Path()
        newBaPath = Path()
        aPath = Path()
        newAPath = Path()
        goFakePath = Path()

        // The dash on and off lengths come from 7 and 4, each passed twice through dpTopx and
        // halved twice, with no phase offset.
        mDashPaint!!.pathEffect =
            DashPathEffect(
                floatArrayOf(
                    dpTopx(
                        context,
                        dpTopx(context, 7f) / 2
                    ) / 2, dpTopx(
                        context,
                        dpTopx(context, 4f) / 2
                    ) / 2
                ), 0f
            )

        mIconPaint = Paint()
        mIconPaint!!.isAntiAlias = true
        mIconPaint!!.style = Paint.Style.FILL
        getPoints()

    }

    /**
     * 计算控制点的绝对位置并生成路径
     */
    private fun getPoints() {

        val split = originPoints.split(" ")

        for (string in split) {
            // Each token such as "C174.847,25.529" is split on the comma, and the M or C prefix is
            // removed, giving x = 174.847 and y = 25.529. A token without a comma would throw
            // here.
            val x01 = string.split(",")[0].replace("M", "").replace("C", "")
            val y01 = string.split(",")[1].replace("M", "").replace("C", "")

            val point =
                RoadPoint(dpTopx(context, x01.toFloat()) / 2, dpTopx(context, y01.toFloat()) / 2)
            mControlPointList!!.add(point)
        }

        var i = 0
        for (point in mControlPointList!!) {

            if (i == 0) {
                mDashPath!!.moveTo(point.x, point.y)
            }

            // Index 0 is the move point, and each curve starts at indices 1, 4, 7 and so on, using
            // that point and the next two as control, control and end points. The bounds check
            // skips any trailing group shorter than three points.
            if (i % 3 == 1 && (i + 1) < mControlPointList!!.size && (i + 2) < mControlPointList!!.size) {
                val point1 = mControlPointList!![i + 1]
                val point2 = mControlPointList!![i + 2]
                mDashPath!!.cubicTo(point.x, point.y, point1.x, point1.y, point2.x, point2.y)
            }

            i++
        }

        // forceClosed is false, so the length covers only the open curve, not a return segment to
        // the start.
        mBezierPathMeasure = PathMeasure(mDashPath, false)
        mBezierPathLength = mBezierPathMeasure!!.length
    }

    /**
     * 开始动画
     */
    fun startAnimator() {
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = 800
        animator.addUpdateListener { animation ->
            mCurrentValue = animation.animatedValue as Float
            postInvalidate()
        }
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = 0
        animator.start()
    }

    inner class RoadPoint {
        var x: Float
        var y: Float

        constructor(x: Float, y: Float) {
            this.x = x
            this.y = y
        }

    }

    /**
     * These getters return the live arrays that drawCognitiveState overwrites on each draw. They
     * hold zeros until the first draw.
     */
    fun getPositionA(): FloatArray {
        return mCurrentPositionA
    }

    fun getPositionB(): FloatArray {
        return mCurrentPositionB
    }

    fun getPositionC(): FloatArray {
        return mCurrentPositionC
    }

    fun getPositionD(): FloatArray {
        return mCurrentPositionD
    }

    fun getPositionE(): FloatArray {
        return mCurrentPositionE
    }


    /**
     * Clears whichever Path goFakePath currently points to. drawGreenRoad reassigns goFakePath and
     * rebuilds its paths on the next draw.
     */
    fun resetGreedRoad() {
        goFakePath?.reset()
    }

    /**
     * Stores the text for the bubble above the head and posts a redraw so it appears.
     */
    fun setRemindText(remind: String) {
        this.remindText = remind
        postInvalidate()
    }

    /**
     * The callback is invoked after the marker positions are updated on every draw, not only the
     * first one.
     */
    fun setDrawFinishCallBack(callback: DrawCallback) {
        this.drawCallback = callback
    }

    private var clickListener: RoadClickListener? = null

    fun setClickListener(clickListener: RoadClickListener) {
        this.clickListener = clickListener
    }

    interface RoadClickListener {
        fun onClick()
    }


    /**
     * Estimates the diagonal in inches from pixels per dpi on each axis. For example, 1080 x 2340
     * px at 420 dpi gives sqrt(2.571² + 5.571²) ≈ 6.14, so it returns true.
     */
    private fun isPad(): Boolean {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        val x =
            (displayMetrics.widthPixels / displayMetrics.xdpi).toDouble().pow(2.00)
        val y =
            (displayMetrics.heightPixels / displayMetrics.ydpi).toDouble().pow(2.00)
        val screenInches = sqrt(x + y) // 屏幕尺寸
        return screenInches >= 6.0 //6寸以上视为平板

    }

}
