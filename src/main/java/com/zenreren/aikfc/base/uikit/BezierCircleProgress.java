/*
 * Custom view that shows a formatted number with an optional unit beneath it, drawn over a stroked
 * background arc. Attributes from the CircleProgressBar styleable set sizes, colours, angles,
 * precision and animation time. onSizeChanged derives the radius, centre, arc bounds, text
 * baselines and the arc gradient that onDraw uses. setValue and reset run a ValueAnimator that
 * writes mPercent and mValue on each frame and invalidates, so the number counts toward its
 * target.
 */
package com.zenreren.aikfc.base.uikit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zenreren.aikfc.base.R;
import com.zenreren.aikfc.base.utils.DensityUtils;

/**
 * 圆形进度条控件
 * <p>
 * 支持设置数值, 单位文字, 精度, 数值(单位文字)的字体大小和颜色, 弧形宽度, 进度条圆环宽度等属性.
 */
public class BezierCircleProgress extends View {
    /**
     * Tag for the debug log written in onSizeChanged.
     */
    private final static String TAG = BezierCircleProgress.class.getSimpleName();
    /**
     * 当前所剩电量
     */
    private float mValue;
    /**
     * 电量最大值
     */
    private float mMaxValue;
    /**
     * 精确小数位数，默认为0
     */
    private int mPrecision;
    /**
     * 格式化显示电量的格式
     */
    private String mPrecisionFormat;

    /**
     * 电量数字字体颜色
     */
    private int mValueColor;

    /**
     * 电量单位字体颜色
     */
    private int mUnitColor;

    /**
     * 弧形圆环宽度
     */
    private float mArcWidth;

    /**
     * 背景弧颜色
     */
    private int mBgArcColor;

    /**
     * 背景弧宽度
     */
    private float mBgArcWidth;

    /**
     * 箭头宽度
     */
    private float mCircleWidth;

    /**
     * 圆心坐标
     */
    private Point mCenterPoint;

    /**
     * 圆半径
     */
    private float mRadius;

    /**
     * 支持抗锯齿
     */
    private boolean antiAlias;

    /**
     * 文字偏移量(圆周百分比), 当前只实现电量数字的上下偏移
     */
    private float mTextOffsetPercentInRadius;

    /**
     * 用于画电量百分比的矩形
     */
    private RectF mRectF;
    /**
     * 电量文字属性
     */
    private TextPaint mValuePaint;
    /**
     * 电量字体大小
     */
    private float mValueSize;
    /**
     * 电量文字的Y轴偏移
     */
    private float mValueOffset;
    /**
     * 单位文字属性
     */
    private TextPaint mUnitPaint;
    /**
     * 电量单位字体大小
     */
    private float mUnitSize;

    /**
     * 单位文字的Y轴偏移
     */
    private float mUnitOffset;

    /**
     * 电量单位
     */
    private CharSequence mUnit;

    /**
     * 环形进度条弧形(含渐变色)画笔
     */
    private Paint mArcPaint;

    /**
     * 显示箭头画笔
     */
    private Paint mArrowPaint;

    /**
     * 分割线画笔
     */
    private Paint mSpiltPaint;

    /**
     * 背景弧画笔
     */
    private Paint mBgArcPaint;


    /**
     * 渐变弧度渐变样式
     */
    private SweepGradient mSweepGradient;

    /**
     * 弧形渐变颜色表
     */
    private int[] mGradientColors = {Color.GREEN, Color.YELLOW, Color.RED};

    /**
     * 分割线渐变表
     */
    private int[] mSpiltColors = {0x00FFFFFF, Color.WHITE};


    /**
     * 弧形起始角度
     */
    private float mStartAngle;
    /**
     * 弧形经过角度
     */
    private float mSweepAngle;
    /**
     * 剩余电量进度
     */
    private float mPercent = 0;
    /**
     * 环形动画
     */
    private ValueAnimator mAnimator;
    /**
     * 动画时间ms
     */
    private long mAnimTime;

    private Context mContext;

    private PorterDuffXfermode mMode;


    private final static int WAVE_HEGHT = 20;//控制波浪的幅度
    private int WAVE_LENGTH = 300;
    private Paint paintPercent;
    private int paintPercentColor;
    private Path percentPath; // 路径
    private float percent = 0.3f; // 百分比
    /**
     * Rebuilt on every drawArc: degrees swept (mSweepAngle * mPercent), then (90 - that) converted
     * to radians; with sweep 360 and percent 0.25 it goes 90 → 0 → 0 rad.
     */
    private float currentAngle;

    /**
     * paintPercentColor must be set before init, because initPaint copies it into paintPercent.
     */
    public BezierCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paintPercentColor = Color.parseColor("#000000");

        init(context, attrs);
    }

    private int dx;
    private boolean needHead;
    /**
     * 150dp converted to pixels, passed to DensityUtils.measure in onMeasure.
     */
    private int mDefaultSize;

    /**
     * Geometry objects are allocated before onSizeChanged writes into them, and initAttrs must run
     * before initPaint, since the paints read the sizes and colours it loads.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mDefaultSize = DensityUtils.dip2px(150f, context);
        mAnimator = new ValueAnimator();
        mRectF = new RectF();
        mCenterPoint = new Point();
        initAttrs(attrs);
        initPaint();
    }

    private void initAttrs(AttributeSet attrs) {
        // All reads come from the CircleProgressBar styleable, and the TypedArray is recycled once
        // every attribute has been read.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        // 初始化, 设置默认值
        antiAlias = a.getBoolean(R.styleable.CircleProgressBar_antiAlias, true);
        // 电池电量
        mValue = a.getFloat(R.styleable.CircleProgressBar_value, 1000);
        // The mValue default of 1000 is what drawText shows until setValue or reset animates it.
        mMaxValue = a.getFloat(R.styleable.CircleProgressBar_maxValue, 100);
        mPrecision = a.getInt(R.styleable.CircleProgressBar_precision, 0);
        // The format string is applied with String.format to mValue in drawText.
        mPrecisionFormat = DensityUtils.getPrecisionFormat(mPrecision);
        mValueColor = a.getColor(R.styleable.CircleProgressBar_valueColor, Color.BLACK);
        mValueSize = a.getDimension(R.styleable.CircleProgressBar_valueSize, 15f);
        mUnit = a.getString(R.styleable.CircleProgressBar_unit);
        mUnitColor = a.getColor(R.styleable.CircleProgressBar_unitColor, Color.BLACK);
        mUnitSize = a.getDimension(R.styleable.CircleProgressBar_unitSize, 30f);
        mArcWidth = a.getDimension(R.styleable.CircleProgressBar_arcWidth, 15f);
        needHead = a.getBoolean(R.styleable.CircleProgressBar_needHead, true);
        mCircleWidth = a.getDimension(R.styleable.CircleProgressBar_circleWidth, 15f);
        mStartAngle = a.getFloat(R.styleable.CircleProgressBar_startAngle, 270);
        mSweepAngle = a.getFloat(R.styleable.CircleProgressBar_sweepAngle, 360);
        mBgArcColor = a.getColor(R.styleable.CircleProgressBar_bgArcColor, Color.WHITE);
        mBgArcWidth = a.getDimension(R.styleable.CircleProgressBar_bgArcWidth, 15f);
        // 默认为半径百分比为0.5f
        mTextOffsetPercentInRadius = a.getFloat(R.styleable.CircleProgressBar_textOffsetPercentInRadius, 0.5f);
        // 动画时间
        mAnimTime = a.getInt(R.styleable.CircleProgressBar_animTime, 1000);
        // A result of 0 means the arcColors attribute is absent, so the default green, yellow and
        // red stay in place.
        int colorArrayId = a.getResourceId(R.styleable.CircleProgressBar_arcColors, 0);
        if (colorArrayId != 0) {
            try {
                int[] intArray = getResources().getIntArray(colorArrayId);
                // updateArcPaint reads indices 0 and 1, so an empty array is reread as a single
                // colour and a one-entry array is doubled, giving two entries either way.
                if (intArray.length == 0) {
                    int color = getResources().getColor(colorArrayId);
                    mGradientColors = new int[2];
                    mGradientColors[0] = color;
                    mGradientColors[1] = color;

                } else if (intArray.length == 1) {
                    mGradientColors = new int[2];
                    mGradientColors[0] = intArray[0];
                    mGradientColors[1] = intArray[0];
                } else {
                    mGradientColors = intArray;
                }
            } catch (Resources.NotFoundException e) {
                int color;
                try {
                    color = getResources().getColor(colorArrayId);
                } catch (Resources.NotFoundException e2) {
                    throw new Resources.NotFoundException("the give resource not found");
                }
                mGradientColors = new int[]{color, color};
            }
        }
        a.recycle();
    }

    private void initPaint() {
        mValuePaint = new TextPaint();
        mValuePaint.setAntiAlias(antiAlias);
        mValuePaint.setTextSize(mValueSize);
        mValuePaint.setColor(mValueColor);
        mValuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        // With centre alignment, the x passed to drawText is the middle of the string, so
        // mCenterPoint.x centres both texts.
        mValuePaint.setTextAlign(Paint.Align.CENTER);

        mUnitPaint = new TextPaint();
        mUnitPaint.setAntiAlias(antiAlias);
        mUnitPaint.setTextSize(mUnitSize);
        mUnitPaint.setColor(mUnitColor);
        mUnitPaint.setTextAlign(Paint.Align.CENTER);

        mSpiltPaint = new Paint();
        mSpiltPaint.setAntiAlias(antiAlias);
        mSpiltPaint.setStyle(Paint.Style.FILL);

        mArcPaint = new Paint();
        // 抗锯齿
        mArcPaint.setAntiAlias(antiAlias);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);

        mBgArcPaint = new Paint();
        mBgArcPaint.setAntiAlias(antiAlias);
        mBgArcPaint.setColor(mBgArcColor);
        mBgArcPaint.setStyle(Paint.Style.STROKE);
        mBgArcPaint.setStrokeWidth(mBgArcWidth);
        //为背景弧设置圆角
        mBgArcPaint.setStrokeCap(Paint.Cap.ROUND);

        mArrowPaint = new Paint();
        mArrowPaint.setAntiAlias(antiAlias);
        mArrowPaint.setStyle(Paint.Style.FILL);
        mArrowPaint.setColor(Color.WHITE);

        // Anti-aliasing here is always on, whatever the antiAlias attribute says.
        paintPercent = new Paint();
        paintPercent.setAntiAlias(true);
        paintPercent.setColor(paintPercentColor);
        paintPercent.setStyle(Paint.Style.FILL);
        percentPath = new Path();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // viewWidth and viewHeight keep the raw spec sizes, not the dimensions just set.
        setMeasuredDimension(DensityUtils.measure(widthMeasureSpec, mDefaultSize), DensityUtils.measure(heightMeasureSpec, mDefaultSize));
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    private int viewWidth;
    private int viewHeight;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both ring widths are reserved so the thicker one fits. For example, w = h = 300, no
        // padding and both widths 15 give textMargin 30 and radius min(270, 270) / 2 = 135, centre
        // (150, 150), and a rect running from 7.5 to 292.5. The cast binds before the multiply
        // (15.6 → 15 * 2 = 30), and the int division floors odd sizes.
        float maxOfArcs = Math.max(mArcWidth, mBgArcWidth);
        int width = w - getPaddingLeft() - getPaddingRight();
        int textMargin = (int) maxOfArcs * 2; //当前暂不支持文本上下偏移
        mRadius = Math.min(width - textMargin, h - getPaddingTop() - getPaddingBottom() - textMargin) / 2;
        // The centre is taken from the full view size; padding does not shift it.
        mCenterPoint.x = w / 2;
        mCenterPoint.y = h / 2;
        mRectF.left = mCenterPoint.x - mRadius - maxOfArcs / 2;
        mRectF.top = mCenterPoint.y - mRadius - maxOfArcs / 2;
        mRectF.right = mCenterPoint.x + mRadius + maxOfArcs / 2;
        mRectF.bottom = mCenterPoint.y + mRadius + maxOfArcs / 2;

        // The number's baseline sits above the centre by offsetPercent * radius / 2, moved down by
        // half the text height; with 0.5 and a radius of 135 that is 33.75 px above the centre
        // before the half-height.
        mValueOffset = mCenterPoint.y + getBaselineOffsetFromY(mValuePaint) -
                mTextOffsetPercentInRadius * mRadius / 2;

        // The unit's baseline is offsetPercent * radius below the centre (67.5 px for 0.5 and
        // 135), plus half its text height.
        mUnitOffset = mCenterPoint.y + mTextOffsetPercentInRadius * mRadius +
                getBaselineOffsetFromY(mUnitPaint);
        // getWidth and getHeight are valid at this point, which the gradient in updateArcPaint
        // depends on.
        updateArcPaint();
        Log.d(TAG, "onSizeChanged: 控件大小 = (" + w + ", " + h + ")" + "圆心坐标 = "
                + mCenterPoint.toString() + ";圆半径 = " + mRadius + ";圆的外接矩形 = " + mRectF.toString());
    }

    private float getBaselineOffsetFromY(Paint pt) {
        // Half of the text height that DensityUtils.measureTextHeight reports for this paint.
        return DensityUtils.measureTextHeight(pt) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text is drawn first, so the arc paints over it wherever the two overlap.
        drawText(canvas);
        drawArc(canvas);
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        // 画text
        canvas.drawText(String.format(mPrecisionFormat, mValue), mCenterPoint.x, mValueOffset, mValuePaint);
        // The unit is null when the attribute is absent and setUnit was never called; in that case
        // only the number is drawn.
        if (mUnit != null) {
            canvas.drawText(mUnit.toString(), mCenterPoint.x, mUnitOffset, mUnitPaint);
        }
    }

    /**
     * 绘制弧形
     *
     * @param canvas
     */
    private void drawArc(Canvas canvas) {

        currentAngle = mSweepAngle * mPercent;
        // The background arc starts at 0° (three o'clock) whatever mStartAngle holds; with the
        // default sweep of 360 it is a full ring.
        float startAngle = 0;

        // save and restore enclose this drawing, so the canvas state is unchanged afterwards.
        canvas.save();
        canvas.drawArc(mRectF, startAngle, mSweepAngle, false, mBgArcPaint);
        mArcPaint.setStyle(Paint.Style.FILL);
        currentAngle = 90 - currentAngle;
//角度转换为弧度
//弧度= 角度*π/180
        currentAngle = (float) (currentAngle * (Math.PI / 180));
        float aboveRectTop = mRectF.top;
        float rectStart = mRectF.left;
        float a = mRectF.width() / 2;
        float b = mRectF.height() / 2;
        canvas.restore();

    }


    /**
     * 更新电池电量渐变色
     *
     * @see "设置渐变环绕色, 必须放在 {@link #onSizeChanged} 之后调用才有效, 或者放在onDraw()函数中"
     */
    private void updateArcPaint() {
        // A diagonal gradient runs from the top-left to the bottom-right of the view, from colour
        // [1] to colour [0]. Entries past index 1 are ignored. Before layout, getWidth and
        // getHeight are 0.
        LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), getHeight(),
                mGradientColors[1], mGradientColors[0], Shader.TileMode.CLAMP);

        mArcPaint.setShader(linearGradient);


    }

    /**
     * 是否支持抗锯齿
     *
     * @return
     */
    public boolean isAntiAlias() {
        return antiAlias;
    }

    /**
     * 获取电量单位
     *
     * @return
     */
    public CharSequence getUnit() {
        return mUnit;
    }

    /**
     * 设置单位
     *
     * @param unit
     */
    public void setUnit(CharSequence unit) {
        // No invalidate is called, so the new unit appears at the next redraw.
        mUnit = unit;
    }

    /**
     * 获取当前电池电量
     *
     * @return
     */
    public float getValue() {
        return mValue;
    }

    /**
     * 设置当前电池电量
     *
     * @param value
     */
    public void setValue(float value) {
        // Values above the maximum are clamped and negatives pass through, and the animation
        // always starts from 0. With max 100, 150 becomes 100 and animates from 0 to 1; with max
        // 0, the fraction is a float division by zero.
        if (value > mMaxValue) {
            value = mMaxValue;
        }
        startAnimator(0, value / mMaxValue, mAnimTime);
    }

    /**
     * 设置带有进度动画效果的电池电量
     *
     * @param start
     * @param end
     * @param animTime
     */
    private void startAnimator(float start, float end, long animTime) {
        // A new animator is created on each call and replaces the field.
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(animTime);
        mAnimator.addUpdateListener((animation) -> {
            // Each frame's fraction also rebuilds mValue, so the shown number tracks the
            // animation; a fraction of 0.5 with max 100 shows 50.
            mPercent = (float) animation.getAnimatedValue();
            mValue = mPercent * mMaxValue;
            invalidate();
        });
        mAnimator.start();
    }

    /**
     * 获取最大电量
     *
     * @return
     */
    public float getMaxValue() {
        return mMaxValue;
    }

    /**
     * 设置最大电量
     *
     * @param maxValue
     */
    public void setMaxValue(float maxValue) {
        // mPercent and mValue are not rescaled; the new maximum first takes effect on the next
        // setValue or animation frame.
        mMaxValue = maxValue;
    }

    /**
     * 获取小数精度
     *
     * @return
     */
    public int getPrecision() {
        return mPrecision;
    }

    /**
     * 设置小数精度
     *
     * @param precision
     */
    public void setPrecision(int precision) {
        mPrecision = precision;
        // The format is rebuilt without an invalidate, so the number picks it up at the next draw.
        mPrecisionFormat = DensityUtils.getPrecisionFormat(precision);
    }


    /**
     * 获取电池电量渐变色Colors
     *
     * @return
     */
    public int[] getGradientColors() {
        return mGradientColors;
    }

    /**
     * 设置电池电量渐变色
     *
     * @param gradientColors
     */
    public void setGradientColors(int[] gradientColors) {
        // The array needs at least two entries, because updateArcPaint reads indices 0 and 1.
        mGradientColors = gradientColors;
        updateArcPaint();
    }

    /**
     * 获取分割线渐变色
     *
     * @return
     */
    public int[] getSpiltColors() {
        return mSpiltColors;
    }

    /**
     * 设置分割线渐变色
     *
     * @param spiltColors
     */
    public void setSpiltColors(int[] spiltColors) {
        mSpiltColors = spiltColors;
        updateArcPaint();
    }

    /**
     * 获取电池电量更新时间
     *
     * @return
     */
    public long getAnimTime() {
        return mAnimTime;
    }

    /**
     * 设置电池电量更新时间
     *
     * @param animTime
     */
    public void setAnimTime(long animTime) {
        // The time applies to the next setValue; reset always uses 1000 ms.
        mAnimTime = animTime;
    }

    /**
     * 重置
     */
    public void reset() {
        // Animates from the current fraction down to 0, and mValue falls to 0 along with it.
        startAnimator(mPercent, 0, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}
