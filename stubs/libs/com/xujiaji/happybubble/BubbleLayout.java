// Stand-in for HappyBubble's BubbleLayout (com.xujiaji.happybubble): a FrameLayout drawn as a rounded bubble with a pointer on its bottom edge, lookPosition px from the left (kept inside the bubble).
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private final float lookLength;
    private int bubbleColor = 0xffffffff;
    private int bubbleBorderColor = 0xff000000;
    private int lookPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        lookLength = 6 * density;
        setWillNotDraw(false);
        int pad = (int) (8 * density);
        // Padding is fixed at 8 dp, plus the pointer length at the bottom, and no attributes from
        // attrs are read, unlike HappyBubble, which takes the bubble's colours and pointer
        // placement from its XML attributes.
        setPadding(pad, pad, pad, pad + (int) lookLength);
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    public void setBubbleBorderColor(int color) {
        bubbleBorderColor = color;
        invalidate();
    }

    public int getLookPosition() {
        return lookPosition;
    }

    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float border = density;
        float radius = 6 * density;
        float lookWidth = 12 * density;
        float bottom = getHeight() - lookLength - border;
        float lookLeft = Math.max(radius, Math.min(lookPosition, getWidth() - radius - lookWidth));
        path.reset();
        path.addRoundRect(new RectF(border, border, getWidth() - border, bottom), radius, radius, Path.Direction.CW);
        Path look = new Path();
        look.moveTo(lookLeft, bottom - border);
        look.lineTo(lookLeft + lookWidth / 2, getHeight() - border);
        look.lineTo(lookLeft + lookWidth, bottom - border);
        look.close();
        path.op(look, Path.Op.UNION);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(bubbleBorderColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
