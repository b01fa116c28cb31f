// Stand-in for Veken ChartView's LineChartView (com.veken.chartview): draws its points plainly as a line chart between the given min and max, with the average as a dashed line.
package com.veken.chartview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import com.veken.chartview.bean.ChartBean;
import com.veken.chartview.drawtype.DrawLineType;
import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {
    private static final int LINE_COLOR = 0xff0099ff;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float textSize;
    private float maxData = 1;
    private float avgData;
    private float minData;
    private String yLableText = "";
    private List<ChartBean> data = new ArrayList<>();
    private int xLableTextColor = 0xff333333;
    private int yLableTextColor = 0xff999999;
    private boolean needBg;
    private DrawLineType drawLineType;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textSize = 12 * density;
    }

    /** In sp. */
    public void setDefaultTextSize(int size) {
        textSize = size * getResources().getDisplayMetrics().scaledDensity;
        invalidate();
    }

    public void setMaxData(float maxData) {
        this.maxData = maxData;
        invalidate();
    }

    public void setAvgData(float avgData) {
        this.avgData = avgData;
        invalidate();
    }

    public void setMinData(float minData) {
        this.minData = minData;
        invalidate();
    }

    public void setyLableText(String text) {
        yLableText = text == null ? "" : text;
        invalidate();
    }

    public void setData(List<ChartBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
        invalidate();
    }

    public void setxLableTextColor(int color) {
        xLableTextColor = color;
        invalidate();
    }

    public void setyLableTextColor(int color) {
        yLableTextColor = color;
        invalidate();
    }

    public void setNeedBg(boolean needBg) {
        this.needBg = needBg;
        invalidate();
    }

    public void setDrawLineType(DrawLineType type) {
        drawLineType = type;
        invalidate();
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = maxData > minData ? maxData : minData + 1;
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        float left = paint.measureText(String.valueOf((int) max)) + 8 * density;
        float top = textSize * 2;
        float bottom = getHeight() - textSize * 2;
        float right = getWidth() - 16 * density;
        // y labels: five steps from min to max, the y title above them
        paint.setColor(yLableTextColor);
        canvas.drawText(yLableText, 0, textSize, paint);
        for (int i = 0; i <= 4; i++) {
            float v = minData + (max - minData) * i / 4;
            canvas.drawText(String.valueOf(Math.round(v)), 0, bottom - (bottom - top) * i / 4 + textSize / 3, paint);
        }
        int n = data.size();
        if (n == 0) {
            return;
        }
        float step = n > 1 ? (right - left) / (n - 1) : 0;
        float[] xs = new float[n];
        float[] ys = new float[n];
        paint.setColor(xLableTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            xs[i] = n > 1 ? left + step * i : (left + right) / 2;
            ys[i] = bottom - (bottom - top) * (parse(data.get(i).getValue()) - minData) / (max - minData);
            String date = data.get(i).getDate();
            canvas.drawText(date == null ? "" : date, xs[i], getHeight() - textSize / 2, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            if (drawLineType == DrawLineType.Draw_Curve) {
                float mid = (xs[i - 1] + xs[i]) / 2;
                line.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
        }
        if (needBg) {
            Path bg = new Path(line);
            bg.lineTo(xs[n - 1], bottom);
            bg.lineTo(xs[0], bottom);
            bg.close();
            paint.setColor(0x330099ff);
            canvas.drawPath(bg, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(LINE_COLOR);
        canvas.drawPath(line, paint);
        if (avgData >= minData && avgData <= max) {
            float y = bottom - (bottom - top) * (avgData - minData) / (max - minData);
            paint.setStrokeWidth(density);
            paint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
            canvas.drawLine(left, y, right, y, paint);
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(xs[i], ys[i], 3 * density, paint);
        }
    }
}
