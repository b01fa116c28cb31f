/*
 * Draws a circular progress ring with a percentage label. XML attributes fix sizes, colours and
 * timing. onSizeChanged derives the radius, the arc rectangle and the label baseline, and onDraw
 * paints the label, a background arc, a gradient progress arc with round caps and a dot at its
 * end. setValue turns a value into a fraction of mMaxValue and animates mPercent up to it from
 * zero, and each frame updates mPercent and mValue and invalidates the view. The gradient shader
 * depends on the view's width and height, so it is rebuilt on every size change and whenever new
 * colours are set.
 */
package com.zenreren.aikfc.base.uikit

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.zenreren.aikfc.base.R
import com.zenreren.aikfc.base.utils.DensityUtils
import java.math.BigDecimal
import kotlin.math.cos
import kotlin.math.sin

/**
 * <pre>
 *     @name : circleProgressBar
 *     @des  : 自定义圆形进度条
 * </pre>
 */
class CircleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Read in initAttrs and copied onto all five paints in initPaint, so it must be set before
     * initPaint runs.
     */
    private var antiAlias = false // 抗锯齿
    /**
     * The label shows this rounded half-up to a whole number plus "%". The animator overwrites it
     * each frame with mPercent * mMaxValue, so setValue(40) with a max of 100 ends with a label of
     * 40%.
     */
    private var mValue = 0f
    /**
     * setValue clamps its input to this value and then divides by it.
     */
    private var mMaxValue = 0f //最大数值
    private var mPrecision //精度
            = 0
    private var mValueColor //数值文字颜色
            = 0
    private var mValueSize //数值文字大小
            = 0f
    private var mArcWidth //弧形宽度
            = 0f
    private var mStartAngle = 0f //起始角度
    private var mSweepAngle = 0f //整体弧形的角度
    private var mBgArcColor //背景圆弧颜色
            = 0
    private var mBgArcWidth //背景圆弧宽度
            = 0f
    private var mBgRadius //终点小圆半径
            = 0f
    private var mTextOffsetPercentInRadius = 0f //文字离圆心的间距（相对半径的比例）
    /**
     * Duration in milliseconds of every animation started by setValue.
     */
    private var mAnimTime //弧形的动画时间
            = 0L
    private val mValuePaint = TextPaint() //数值画笔
    private var mPrecisionFormat = "" //数值格式
    private val mArrowPaint = Paint() //圆弧头画笔
    private val mArcPaint = Paint() //圆弧画笔

    /**
     * 150 dp in pixels, used as the fallback size for both dimensions in onMeasure.
     */
    private var mDefaultSize = 0 //控件默认宽高

    // handle measure
    private var mRadius = 0f //半径

    /**
     * Bounds shared by both arcs and by the cap and end-dot positions computed in drawArc.
     */
    private val mRectF = RectF() //弧形的大矩形区域

    private val mSpiltPaint = Paint()
    /**
     * Only the first two entries are read, and updateArcPaint uses index 1 as the start colour and
     * index 0 as the end colour.
     */
    private var mGradientColors = intArrayOf(-0xff0100, -0x100, -0x10000) // 渐变颜色数组
    // 白色
    private val mSpiltColors = intArrayOf(0xFFFFFF, -1)
    /**
     * Fraction of the sweep that is drawn. For example, 0.25 with a 360 degree sweep gives a 90
     * degree progress arc.
     */
    private var mPercent // 百分比（0-1）
            = 0f
    /**
     * Replaced by a new animator on every startAnimator call.
     */
    private var mAnimator = ValueAnimator()

    private val mBgArcPaint = Paint() //背景圆弧画笔

    private val mCenterPoint = Point() // 中心点
    /**
     * Absolute y of the label baseline, not an offset from the centre.
     */
    private var mValueOffset = 0f // 数值垂直居中偏移量

    /**
     * Order matters: initPaint reads the fields that initAttrs fills. A null AttributeSet fails at
     * attrs!!, so the view must be created with attributes.
     */
    init {
        mDefaultSize = DensityUtils.dip2px(150f, context)
        initAttrs(attrs!!)
        initPaint()
    }


    private fun initAttrs(attrs: AttributeSet) {
        //获取自定义属性
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircleProgressBar
        )
        antiAlias =
            typedArray.getBoolean(R.styleable.CircleProgressBar_antiAlias, true)
        mValue = typedArray.getFloat(R.styleable.CircleProgressBar_value, 1000f)
        mMaxValue = typedArray.getFloat(R.styleable.CircleProgressBar_maxValue, 100f)
        mPrecision = typedArray.getInt(R.styleable.CircleProgressBar_precision, 0)
        mPrecisionFormat = DensityUtils.getPrecisionFormat(mPrecision)
        mValueColor = typedArray.getColor(
            R.styleable.CircleProgressBar_valueColor,
            -0x1000000
        )
        mValueSize =
            typedArray.getDimension(R.styleable.CircleProgressBar_valueSize, 15f)
        mArcWidth =
            typedArray.getDimension(R.styleable.CircleProgressBar_arcWidth, 15f)
        mStartAngle =
            typedArray.getFloat(R.styleable.CircleProgressBar_startAngle, 270f)
        mSweepAngle =
            typedArray.getFloat(R.styleable.CircleProgressBar_sweepAngle, 360f)
        mBgArcColor =
            typedArray.getColor(R.styleable.CircleProgressBar_bgArcColor, -0x1)
        mBgArcWidth =
            typedArray.getDimension(R.styleable.CircleProgressBar_bgArcWidth, 15f)
        mBgRadius =
            typedArray.getDimension(R.styleable.CircleProgressBar_bgRadius, 15f)
        mTextOffsetPercentInRadius = typedArray.getFloat(
            R.styleable.CircleProgressBar_textOffsetPercentInRadius, 0.5f
        )
        mAnimTime = typedArray.getInt(R.styleable.CircleProgressBar_animTime, 1000).toLong()
        // 获取圆弧渐变颜色
        val colorsId = typedArray.getResourceId(R.styleable.CircleProgressBar_arcColors, 0)
        // A colour array with fewer than two entries is padded to two identical colours, because
        // the gradient in updateArcPaint reads two. An empty array means the resource is read as a
        // single colour instead.
        if (colorsId != 0) {
            try {
                // 获取一个颜色数组
                val colors = resources.getIntArray(colorsId)
                if (colors.isEmpty()) {
                    // 尝试只获取一个颜色
                    val color = resources.getColor(colorsId)
                    mGradientColors = intArrayOf(color, color)
                } else if (colors.size == 1) {
                    mGradientColors =
                        intArrayOf(colors[0], colors[0])
                } else {
                    mGradientColors = colors
                }
            } catch (e: Resources.NotFoundException) {
                throw Resources.NotFoundException("the give resource not found")
            }
        }
        // Recycled only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        typedArray.recycle()
    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        mValuePaint.isAntiAlias = antiAlias
        mValuePaint.textSize = mValueSize
        mValuePaint.color = mValueColor
        //设置字体
        mValuePaint.typeface =
            Typeface.createFromAsset(context.assets, "fonts/DIN Condensed Bold.ttf")
        // Centre alignment lets drawText take the ring's centre x directly as the label position.
        mValuePaint.textAlign = Paint.Align.CENTER

        mSpiltPaint.isAntiAlias = antiAlias
        mSpiltPaint.style = Paint.Style.FILL

        mArcPaint.isAntiAlias = antiAlias
        mArcPaint.style = Paint.Style.STROKE
        mArcPaint.strokeWidth = mArcWidth

        mBgArcPaint.isAntiAlias = antiAlias
        mBgArcPaint.color = mBgArcColor
        mBgArcPaint.style = Paint.Style.STROKE
        mBgArcPaint.strokeWidth = mBgArcWidth
        mBgArcPaint.strokeCap = Paint.Cap.ROUND

        mArrowPaint.isAntiAlias = antiAlias
        mArrowPaint.style = Paint.Style.FILL
        mArrowPaint.setColor(-0x1)
    }

    /**
     * 测量宽度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size computed by super is discarded; setMeasuredDimension below replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth =
            DensityUtils.measure(widthMeasureSpec, mDefaultSize)
        val measuredHeight =
            DensityUtils.measure(heightMeasureSpec, mDefaultSize)

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * 确定控件位置
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 算出弧形的半径
        // 取最大的圆弧宽度（可能背景圆弧更宽，展示部分背景者画笔圈）
        val arcMaxWidth = Math.max(mArcWidth, mBgArcWidth)
        // Worked example: w = h = 300 with no padding and a 15 px arc width gives 300 - 30 = 270.
        // The radius is 135 and the centre is 150, so mRectF spans 7.5 to 292.5.
        val diameter = w - paddingLeft - paddingRight - arcMaxWidth.toInt() * 2
        val diameter1 =
            h - paddingTop - paddingBottom - arcMaxWidth.toInt() * 2
        // The division is done on Ints before conversion, so an odd diameter of 271 gives a radius
        // of 135.
        mRadius = ((Math.min(diameter, diameter1)) / 2).toFloat()
        // 中心点
        mCenterPoint.x = w / 2
        mCenterPoint.y = h / 2
        // 弧形的矩阵区域
        // 绘制矩形时需要按照中线进行绘制。比如圆弧的宽度为20，则半径需要加减10。
        mRectF.left = mCenterPoint.x - mRadius - arcMaxWidth / 2
        mRectF.top = mCenterPoint.y - mRadius - arcMaxWidth / 2
        mRectF.right = mCenterPoint.x + mRadius + arcMaxWidth / 2
        mRectF.bottom = mCenterPoint.y + mRadius + arcMaxWidth / 2
        //计算文字坐标
        mValueOffset = mCenterPoint.y + getBaselineOffsetFromY(mValuePaint)
        // 创建圆弧渐变器
        updateArcPaint()
    }

    /**
     * 计算文字的垂直偏移量
     */
    private fun getBaselineOffsetFromY(paint: Paint): Float {
        return DensityUtils.measureTextHeight(paint) / 2 +
                DensityUtils.dp2px(context, 5f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The label is drawn first, so the arcs are painted over it where they overlap.
        drawText(canvas)
        drawArc(canvas)
    }

    /**
     * 绘制文本
     */
    private fun drawText(canvas: Canvas?) {
        if (canvas != null) {
            canvas.drawText(
                BigDecimal(mValue.toDouble())
                    .setScale(0, BigDecimal.ROUND_HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString() + "%", mCenterPoint.x.toFloat(), mValueOffset,
                mValuePaint
            )
        }
    }


    // 当前角度
    private var currentAngle = 0f

    /**
     * 画弧形：背景弧、进度弧、两端的圆头和终点小圆
     *
     * @param canvas Canvas
     */
    private fun drawArc(canvas: Canvas?) {
        currentAngle = mSweepAngle * mPercent

        // 保存画布状态
        canvas?.save()
        // 背景弧
        canvas?.drawArc(mRectF, 0F, mSweepAngle, false, mBgArcPaint)
        // mArcPaint is shared: it is switched to FILL for the round caps and back to STROKE before
        // the progress arc, so the caps carry the same gradient.
        mArcPaint.style = Paint.Style.FILL // 画圆头
        // The angle is measured counter-clockwise from 3 o'clock. At 0 progress it is 90 degrees,
        // with cos 0 and sin 1, which places the point at the top centre. At a 90 degree sweep it
        // is 0 degrees, with cos 1 and sin 0, which places it at the right middle of mRectF.
        var angle: Float = ((90 - currentAngle) * (Math.PI / 180)).toFloat() //将角度转换为弧度
        // arcLeft1 holds the rectangle's top and arcTop1 its left; below, arcTop1 feeds the x
        // coordinates and arcLeft1 the y coordinates.
        val arcLeft1: Float = mRectF.top
        val arcTop1: Float = mRectF.left
        val arcWidth1: Float = mRectF.width()
        val arcHeight1: Float = mRectF.height()
        // Start cap at the top centre, with a radius of half the arc width so the stroke looks
        // rounded there.
        canvas?.drawCircle(arcTop1 + arcWidth1 / 2, arcLeft1, mArcWidth / 2, mArcPaint)
        // End cap at the point where the progress arc currently stops.
        canvas?.drawCircle(
            (arcTop1 + arcWidth1 / 2 * (1 + cos(angle.toDouble()))).toFloat(),
            (arcLeft1 + -1 * arcHeight1 / 2 * (sin(angle.toDouble()) - 1)).toFloat(),
            mArcWidth / 2, mArcPaint
        )

        mArcPaint.style = Paint.Style.STROKE // 渐变进度弧
        currentAngle = (mSweepAngle * mPercent)
        angle = currentAngle
        canvas?.drawArc(mRectF, 270f, angle, false, mArcPaint) // 在rectF这个矩形区域上画一个从270°开始的弧，长度为mSweepAngle*mPercent


        angle = ((90 - currentAngle) * (Math.PI / 180)).toFloat() //将角度转换为弧度
        // 终点小圆
        canvas?.drawCircle(
            (arcTop1 + arcWidth1 / 2 * (1 + cos(angle.toDouble()))).toFloat(),
            (arcLeft1 + -1 * arcHeight1 / 2 * (sin(angle.toDouble()) - 1)).toFloat(),
            mBgRadius, mArrowPaint
        )

        // 分隔画笔的渐变
        val r0 = (mCenterPoint.x - mRadius * 0.80).toFloat()
        val r1 = (mCenterPoint.y + mRadius * 0.10).toFloat()
        val r2 = mCenterPoint.x
        val r3 = mCenterPoint.x.toFloat()
        val r4 = (mCenterPoint.y + mRadius * 0.15).toFloat()
        mSpiltPaint.setShader(LinearGradient(r0, r1, r3, r4, mSpiltColors[0], mSpiltColors[1], Shader.TileMode.MIRROR))

        // 恢复画布状态
        canvas?.restore()
    }


    /**
     * 更新圆弧画笔
     */
    private fun updateArcPaint() {
        // 线性渐变
        val linearGradient = LinearGradient(
            0f, 0f, this.width.toFloat(), this.height.toFloat(),
            mGradientColors[1], mGradientColors[0], Shader.TileMode.CLAMP
        )
        mArcPaint.shader = linearGradient
    }

    /**
     * 设置带动画的数值
     */
    fun setValue(value: Float) {
        // For example, with a max of 100, 150 is clamped to 100 and becomes 1.0, while 40 becomes
        // 0.4. Every call starts the ring from empty again.
        var v = value
        if (v > mMaxValue) {
            v = mMaxValue
        }
        v /= mMaxValue
        startAnimator(0f, v, mAnimTime)
    }

    /**
     * start value animator
     * 将两个数值设为动画起始和结束值并开启动画
     *
     * @param start start value
     * @param end   end value
     * @param animTime 动画时间
     */
    private fun startAnimator(
        start: Float, end: Float,
        animTime: Long
    ) {
        //startAnimator
        mAnimator = ValueAnimator.ofFloat(start, end)
        //setDuration
        mAnimator.duration = animTime
        //每次更新时重绘
        mAnimator.addUpdateListener { animation ->
            //将动画执行值赋给mPercent
            mPercent = animation.animatedValue as Float
            // Recomputing mValue from mPercent makes the label count up in step with the arc.
            mValue = mPercent * mMaxValue
            invalidate() //刷新视图
        }
        mAnimator.start()
    }

    /**
     * set max value
     * @param maxValue max value
     */
    fun setMaxValue(maxValue: Float) {
        // Nothing is redrawn here; the new maximum affects later setValue calls and the values
        // computed on later animation frames.
        mMaxValue = maxValue
    }

    /**
     * 设置颜色数组
     * @param gradientColors gradient colors
     */
    fun setGradientColors(gradientColors: IntArray) {
        // Needs at least two colours, since updateArcPaint reads indices 0 and 1. No redraw is
        // requested, and onSizeChanged rebuilds the shader again at the real size.
        mGradientColors = gradientColors
        updateArcPaint()
    }
}
