/*
 * Draws a line chart of integer values. init() builds the paints, paths and a scaled marker
 * bitmap, and onSizeChanged divides the width into equal columns. onDraw then renders a smoothed
 * curve with a gradient fill, a marker on the last value and a white mask that slides right to
 * reveal them, and finally the grid lines and x labels on top. init() must run before layout and
 * sizing, because both read objects it creates. setVisible(true) starts the reveal, and the
 * registered callback is called as the reveal nears its end.
 */
package com.zenreren.aikfc.base.uikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zenreren.aikfc.base.R;

public class LineChartView extends ViewGroup {
    /**
     * Holds 5 nulls until setxLabel supplies labels; drawCoordinate measures every entry, so
     * labels must be set before drawing.
     */
    private String[] xLabel = new String[5];

    private Paint paintCoordinate;//坐标轴
    private Paint paintTable;//表格
    private Paint paintCurve;//曲线
    private Paint paintDash;//渐变曲线
    private Paint paintRectF;//渐变面积
    private Paint paintValueCircle;//拐点小圆圈
    private Paint paintValue;//拐点处数值
    private Paint paintValueBg;//拐点处数值背景
    private Paint paintAnim;//曲线生长动画

    private int[] datas = new int[5];
    private float rectLeft, rectBottom, rectRight, rectTop;

    /**
     * Entries equal to this are skipped by drawCurve, so the curve joins their neighbours
     * directly.
     */
    private final int NON_SENSE = -1;//无意义点的标记值

    /**
     * Zero dp, so margin is 0 px and the columns span the full width.
     */
    private int margin = dip2px(getContext(), 0);
    private int xScale;//一个刻度的宽度
    private int xPoint;//x出发点
    private int yPoint;//y出发点
    /**
     * Only while this is true are the curve, the last-value marker and the reveal mask drawn.
     */
    private boolean isVisible = false;

    private Bitmap mBitmap;


    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Half the scaled marker size, used to centre the marker over the last point; mBitmap must
        // already exist, so init() has to run before layout.
        mOffsetX = mBitmap.getWidth() / 2;
        mOffsetY = mBitmap.getHeight() / 2;
    }

    //初始化画笔
    public void init() {
        paintCoordinate = new Paint();
        paintCoordinate.setStyle(Paint.Style.STROKE);
        paintCoordinate.setDither(true);
        paintCoordinate.setAntiAlias(true);
        paintCoordinate.setColor(Color.parseColor("#bbbaba"));
        paintCoordinate.setTextSize(dip2px(getContext(), 11));
        paintCoordinate.setTextAlign(Paint.Align.CENTER);

        paintTable = new Paint();
        paintTable.setStyle(Paint.Style.STROKE);
        paintTable.setDither(true);
        paintTable.setAntiAlias(true);
        int gridColor = Color.parseColor("#cccccc");
        paintTable.setColor(gridColor);
        paintTable.setStrokeWidth(1);
        paintTable.setAlpha(128);

        paintCurve = new Paint();
        paintCurve.setStyle(Paint.Style.STROKE);
        paintCurve.setDither(true);
        paintCurve.setAntiAlias(true);
        paintCurve.setStrokeWidth(3);
        paintCurve.setColor(getResources().getColor(R.color.cf5a500));

        paintRectF = new Paint();
        paintRectF.setStyle(Paint.Style.FILL);
        paintRectF.setDither(true);
        paintRectF.setAntiAlias(true);


        paintValueCircle = new Paint();
        paintValueCircle.setStyle(Paint.Style.STROKE);
        paintValueCircle.setAntiAlias(true);
        paintValueCircle.setDither(true);
        paintValueCircle.setColor(getResources().getColor(R.color.cff8800));
        paintValueCircle.setStrokeWidth(dip2px(getContext(), 3.0f));

        paintValueBg = new Paint();
        paintValueBg.setStyle(Paint.Style.FILL);
        paintValueBg.setAntiAlias(true);
        paintValueBg.setDither(true);

        paintValue = new Paint();
        paintValue.setStyle(Paint.Style.FILL);
        paintValue.setTextSize(dip2px(getContext(), 13));
        paintValue.setAntiAlias(true);
        paintValue.setDither(true);
        paintValue.setColor(Color.WHITE);
        // Overrides the 13 dp size set above, so value text is drawn at 30 px.
        paintValue.setTextSize(30);
        paintValue.setTextAlign(Paint.Align.CENTER);

        paintAnim = new Paint();
        paintAnim.setStyle(Paint.Style.FILL);
        paintAnim.setDither(true);
        paintAnim.setAntiAlias(true);
        paintAnim.setColor(Color.WHITE);

        paintDash = new Paint();
        paintDash.setStyle(Paint.Style.STROKE);
        paintDash.setDither(true);
        paintDash.setAntiAlias(true);
        paintDash.setStrokeWidth(3);
        paintDash.setColor(getResources().getColor(R.color.cf6ede5));


        pathCurve = new Path();
        pathRectF = new Path();

        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_score);
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();

        // Scales the marker to 80 x 62 px whatever the resource size; for example, a 160 x 124
        // image gets factors of 0.5 and 0.5.
        Matrix matrix = new Matrix();
        float scaleW = (float) 80 / width;
        float scaleH = (float) 62 / height;

        matrix.postScale(scaleW, scaleH);

        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, height, matrix, true);
    }

    private Path pathCurve;
    private Path pathRectF;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Splits the width into label count plus two columns; with 5 labels and w = 700, xScale is
        // 100 and the chart starts at x = 100. This is only recomputed here, so a label array of
        // another length needs a new size pass.
        xScale = (w - margin * 2) / (xLabel.length + 2);
        xPoint = xScale;
        yPoint = h - margin;

        // The mask spans from half a column in to half a column before the right edge, at full
        // height; drawMask moves its left edge rightward.
        rectLeft = xScale / 2 + margin;
        rectBottom = margin;
        rectRight = w - margin - xScale / 2;
        rectTop = h - margin;


        // SRC_ATOP paints the fill only where the destination already has pixels.
        paintRectF.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isVisible) {
            drawCurve(canvas);
            drawValue(canvas);
            drawMask(canvas);
        }
        // Grid and labels are drawn last so the white mask never hides them.
        drawTable(canvas);
        drawCoordinate(canvas);
    }

    private void drawTable(Canvas canvas) {
        Path path = new Path();
        // Draws length + 1 lines at the column edges (x = 100 to 600 for 5 labels), stopping 40 px
        // above yPoint to leave room for the labels.
        for (int i = 0; i <= xLabel.length; i++) {
            int x = xPoint + xScale * i;
            path.moveTo(x, margin);
            path.lineTo(x, yPoint - 40);
            canvas.drawPath(path, paintTable);
        }
    }

    private void drawCoordinate(Canvas can) {
        // 计算x轴坐标
        Paint.FontMetrics metrics = paintCoordinate.getFontMetrics();
        float fontHeight = metrics.descent - metrics.ascent;
        for (int i = 0; i <= xLabel.length - 1; i += 1) {
            float len = paintCoordinate.measureText(xLabel[i]);
            // Works out to the middle of column i, since start + len/2 + (xScale - len)/2 equals
            // start + xScale/2; Align.CENTER needs that centre.
            int m = xPoint + i * xScale + ((int) len / 2) + ((int) (xScale - len) / 2);
            can.drawText(xLabel[i], m, yPoint + margin - fontHeight / 2, paintCoordinate);
        }
    }

    private void drawCurve(Canvas canvas) {
        pathCurve.reset();
        pathRectF.reset();
        pathCurve.moveTo(xPoint, toY(datas[0]) - 60);
        pathRectF.moveTo(xPoint, toY(datas[0]) - 60);
        float lastx = xPoint;
        float lasty = toY(datas[0]) - 60;
        // Starts at 0 and only decreases, so the gradient begins at the top edge unless a point
        // lies above it.
        float minY = 0;
        for (int i = 0; i < datas.length; i++) {
            if (datas[i] == NON_SENSE) {
                //无意义的点
            } else {
                // Point i sits at the middle of column i, under label i; for example, i = 2 with
                // xPoint 100 and xScale 100 gives x = 350.
                float x = (float) (xPoint + (i + 0.5) * xScale);
                float y = toY(datas[i]) - 60;
                minY = Math.min(minY, y);
                // Two quadratic segments meet at the midpoint of the previous and current point.
                // Each control point keeps the y of its nearer data point, giving flat tangents at
                // the points and an S-shaped join.
                pathCurve.quadTo((lastx + (lastx + x) / 2) / 2, lasty, (lastx + x) / 2, (lasty + y) / 2);
                pathCurve.quadTo(((lastx + x) / 2 + x) / 2, y, x, y);

                pathRectF.quadTo((lastx + (lastx + x) / 2) / 2, lasty, (lastx + x) / 2, (lasty + y) / 2);
                pathRectF.quadTo(((lastx + x) / 2 + x) / 2, y, x, y);

                lastx = x;
                lasty = y;
            }
        }

        // This reads the last entry of datas.
        pathCurve.lineTo(xScale / 2 + lastx, toY(datas[datas.length - 1]) - 60);

        pathRectF.lineTo(xScale / 2 + lastx, toY(datas[datas.length - 1]) - 60);
        // Drops to the baseline and runs back to the start; filling closes the shape against the
        // curve.
        pathRectF.lineTo(xScale / 2 + lastx, yPoint);
        pathRectF.lineTo(xPoint, yPoint);

        paintRectF.setShader(new LinearGradient(margin, minY, margin, yPoint, getResources().getColor(R.color.cf5ab00), getResources().getColor(R.color.transparent), Shader.TileMode.CLAMP));
        canvas.save();
        canvas.translate(0, dip2px(getContext(), -10));

        // Curve and fill are drawn 10 dp higher, then the curve is drawn once more at its
        // unshifted position after restore.
        canvas.drawPath(pathCurve, paintDash);
        canvas.drawPath(pathRectF, paintRectF);

        canvas.restore();

        canvas.drawPath(pathCurve, paintDash);
    }

    private void drawValue(Canvas canvas) {
        float radius = dip2px(getContext(), 5);
        canvas.save();
        canvas.translate(0, dip2px(getContext(), -10));
        // Marks the last entry at the middle of the last column: a circle on the point, the marker
        // bitmap centred with its bottom one radius above it, and the value text inside the
        // marker, all raised 10 dp.
        canvas.drawCircle((float) (xPoint + (datas.length - 0.5) * xScale), toY(datas[datas.length - 1]) - 60, radius, paintValueCircle);
        canvas.drawBitmap(mBitmap, (float) (xPoint + (datas.length - 0.5) * xScale) - mOffsetX, toY(datas[datas.length - 1]) - mOffsetY * 2 - radius - 60, paintValueBg);
        canvas.drawText(datas[datas.length - 1] + "", (float) (xPoint + (datas.length - 0.5) * xScale), toY(datas[datas.length - 1]) - mOffsetY - radius / 2 - 60, paintValue);
        canvas.restore();
    }

    private void drawMask(Canvas canvas) {
        // Each frame paints white over the unrevealed area, moves its left edge 5 px right and
        // schedules another frame. rectLeft is only reset in onSizeChanged, so the reveal runs
        // once per size change.
        if (rectLeft <= rectRight) {
            canvas.drawRect(rectLeft, rectBottom, rectRight, rectTop, paintAnim);
            rectLeft = rectLeft + 5;
            postInvalidate();
            // Fires on each frame once fewer than 10 px remain covered.
            if (callBack != null && rectRight - rectLeft < 10) {
                callBack.callback();
            }
        }
    }

    //设置x轴坐标名称
    public void setxLabel(String[] xLabel) {
        this.xLabel = xLabel;
        invalidate();
    }

    public void setDataList(int[] list) {
        // drawCurve and drawValue read the first and last entries, so the array must be non-empty.
        this.datas = list;
        invalidate();
    }

    private float toY(int value) {
        float y = 0;
        try {

            // Maps 0 to yPoint and 180 to the top edge; for example, yPoint 400 and value 90 give
            // 200. Callers subtract another 60 px.
            y = yPoint - value / 180.f * yPoint;
        } catch (Exception e) {
            return y;
        }
        return y;
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; 11 dp at density 3 gives 33.
        return (int) (dpValue * scale + 0.5f);
    }

    private float mOffsetX;
    private float mOffsetY;

    public void setVisible(boolean visible) {
        // When false, only the grid and labels are drawn.
        isVisible = visible;
        postInvalidate();
    }

    drawFinishCallBack callBack;

    public interface drawFinishCallBack {
        void callback();
    }

    public void setCallBack(drawFinishCallBack callBack) {
        this.callBack = callBack;
    }
}
