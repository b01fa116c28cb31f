/*
 * Draws a rounded body with a triangular pointer on one side behind its children. Padding reserves
 * the border plus the radius on every side, plus lookLength on the pointer side, so the content
 * stays inside the body. onDraw insets the rounded rectangle by half the border and joins a
 * triangle that reaches to the view edge. It fills the shape and, when there is a border, strokes
 * it. Setters that change the space needed go through updatePadding; the colour setters and
 * setLookWidth only redraw.
 */
package com.zenreren.bubledialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a rounded bubble with a pointer ("look") on one side; the content sits inside
 * the bubble.
 */
public class BubbleLayout extends FrameLayout {
    /**
     * One Paint serves both the fill and the stroke, so its style and colour are set again before
     * each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int radius;
    private int bubbleColor = Color.WHITE;
    private int bubbleBorderColor = Color.BLACK;
    private int bubbleBorderSize;
    private int lookLength;
    private int lookWidth;
    /** The side the pointer sits on, and its centre along that side (-1: the middle). */
    private BubbleDialog.Position look = BubbleDialog.Position.TOP;
    private int lookPosition = -1;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so without this the bubble would never be drawn.
        setWillNotDraw(false);
        radius = Util.dpToPx(context, 6f);
        lookLength = Util.dpToPx(context, 8f);
        lookWidth = Util.dpToPx(context, 12f);
        // Reserves room for the default TOP pointer before any setLook call.
        updatePadding();
    }

    public int getBubbleColor() { return bubbleColor; }

    public void setBubbleColor(int color) { bubbleColor = color; invalidate(); }

    public int getBubbleBorderColor() { return bubbleBorderColor; }

    public void setBubbleBorderColor(int color) { bubbleBorderColor = color; invalidate(); }

    public int getBubbleBorderSize() { return bubbleBorderSize; }

    public void setBubbleBorderSize(int size) { bubbleBorderSize = size; updatePadding(); }

    public int getLookLength() { return lookLength; }

    public void setLookLength(int length) { lookLength = length; updatePadding(); }

    public int getLookWidth() { return lookWidth; }

    public void setLookWidth(int width) { lookWidth = width; invalidate(); }

    /**
     * Package-private and called by BubbleDialog. A position of -1 centres the pointer on its
     * side.
     */
    void setLook(BubbleDialog.Position side, int position) {
        look = side;
        lookPosition = position;
        updatePadding();
    }

    private void updatePadding() {
        // Example: with border 2, radius 18 px and lookLength 24 px, a TOP pointer gives padding
        // 20 left, 44 top, 20 right and 20 bottom.
        int pad = bubbleBorderSize + radius;
        setPadding(pad + (look == BubbleDialog.Position.LEFT ? lookLength : 0),
                pad + (look == BubbleDialog.Position.TOP ? lookLength : 0),
                pad + (look == BubbleDialog.Position.RIGHT ? lookLength : 0),
                pad + (look == BubbleDialog.Position.BOTTOM ? lookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so a half-border inset keeps it inside the view.
        float b = bubbleBorderSize / 2f;
        RectF rect = new RectF(b + (look == BubbleDialog.Position.LEFT ? lookLength : 0),
                b + (look == BubbleDialog.Position.TOP ? lookLength : 0),
                getWidth() - b - (look == BubbleDialog.Position.RIGHT ? lookLength : 0),
                getHeight() - b - (look == BubbleDialog.Position.BOTTOM ? lookLength : 0));
        boolean vertical = look == BubbleDialog.Position.TOP || look == BubbleDialog.Position.BOTTOM;
        float side = vertical ? getWidth() : getHeight();
        float at = lookPosition < 0 ? side / 2 : lookPosition;
        // The pointer is kept clear of the rounded corners. With side 300, radius 18 and lookWidth
        // 36, at stays within 36..264.
        at = Math.max(radius + lookWidth / 2f, Math.min(at, side - radius - lookWidth / 2f));
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        Path pointer = new Path();
        if (look == BubbleDialog.Position.TOP) {
            // The base sits b inside the body's edge so the triangle overlaps the body, and the
            // tip reaches b short of the view edge.
            pointer.moveTo(at - lookWidth / 2f, rect.top + b);
            pointer.lineTo(at, b);
            pointer.lineTo(at + lookWidth / 2f, rect.top + b);
        } else if (look == BubbleDialog.Position.BOTTOM) {
            pointer.moveTo(at - lookWidth / 2f, rect.bottom - b);
            pointer.lineTo(at, getHeight() - b);
            pointer.lineTo(at + lookWidth / 2f, rect.bottom - b);
        } else if (look == BubbleDialog.Position.LEFT) {
            pointer.moveTo(rect.left + b, at - lookWidth / 2f);
            pointer.lineTo(b, at);
            pointer.lineTo(rect.left + b, at + lookWidth / 2f);
        } else {
            pointer.moveTo(rect.right - b, at - lookWidth / 2f);
            pointer.lineTo(getWidth() - b, at);
            pointer.lineTo(rect.right - b, at + lookWidth / 2f);
        }
        pointer.close();
        // The union makes one outline, so the stroke does not run across the pointer's base.
        path.op(pointer, Path.Op.UNION);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        if (bubbleBorderSize > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(bubbleBorderSize);
            paint.setColor(bubbleBorderColor);
            canvas.drawPath(path, paint);
        }
        // Children are drawn after onDraw, so the content stays on top of the bubble.
        super.onDraw(canvas);
    }
}
