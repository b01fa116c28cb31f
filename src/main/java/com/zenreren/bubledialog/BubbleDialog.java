/*
 * Setters only store options and return the dialog for chaining. show does the work: it wraps the
 * content in a BubbleLayout, measures it, and places the window by absolute x and y from the
 * top-left. It keeps the window at least margin away from the screen edges and aims the pointer at
 * the clicked view's centre. The pointer sits on the side opposite the position, so a bubble above
 * the view points down. Options set after show apply only on the next show.
 */
package com.zenreren.bubledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog shown as a bubble beside the clicked view (Position: the side of the view it appears on),
 * its pointer aimed at the view's centre.
 */
public class BubbleDialog extends Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    private Position position = Position.TOP;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** Least distance from the screen edges. */
    private int margin;

    public BubbleDialog(Context context) {
        super(context);
        // The window feature must be requested before any content is set, hence here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog setLayout(int width, int height, int margin) {
        this.width = width;
        this.height = height;
        this.margin = margin;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    public BubbleDialog setTransParentBackground() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout layout) {
        bubbleLayout = layout;
        return this;
    }

    public BubbleDialog setBubbleContentView(View view) {
        contentView = view;
        return this;
    }

    @Override
    public void show() {
        if (bubbleLayout == null) bubbleLayout = new BubbleLayout(getContext());
        // A view that already has a parent cannot be added again, which happens on a second show.
        if (contentView != null && contentView.getParent() == null) bubbleLayout.addView(contentView);
        setContentView(bubbleLayout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        // With TOP|START gravity, lp.x and lp.y are offsets from the screen's top-left corner.
        lp.gravity = Gravity.TOP | Gravity.START;
        if (clickedView != null) {
            int screenW = getContext().getResources().getDisplayMetrics().widthPixels;
            int screenH = getContext().getResources().getDisplayMetrics().heightPixels;
            // The pointer side is set before measuring because it changes the padding and so the
            // measured size.
            bubbleLayout.setLook(opposite(position), -1);
            bubbleLayout.measure(spec(width, screenW), spec(height, screenH));
            int w = bubbleLayout.getMeasuredWidth();
            int h = bubbleLayout.getMeasuredHeight();
            int[] at = new int[2];
            clickedView.getLocationOnScreen(at);
            int cx = at[0] + clickedView.getWidth() / 2;
            int cy = at[1] + clickedView.getHeight() / 2;
            boolean vertical = position == Position.TOP || position == Position.BOTTOM;
            // Example for TOP: a view at (100, 500) sized 80×40 and a 200×120 bubble give cx 140,
            // x 140-100=40 and y 500-120=380.
            int x = vertical ? cx - w / 2 : position == Position.LEFT ? at[0] - w : at[0] + clickedView.getWidth();
            int y = !vertical ? cy - h / 2 : position == Position.TOP ? at[1] - h : at[1] + clickedView.getHeight();
            // Clamping uses the range margin..screen-size-margin. With margin 10 an x of -30
            // becomes 10, and an x past the right is pulled back so the bubble's far edge sits
            // margin from the screen edge.
            lp.x = Math.max(margin, Math.min(x, screenW - w - margin));
            lp.y = Math.max(margin, Math.min(y, screenH - h - margin));
            // The pointer offset is measured from the clamped window corner, so it still meets the
            // view's centre. In the example, 140-40=100 is the bubble's middle.
            bubbleLayout.setLook(opposite(position), vertical ? cx - lp.x : cy - lp.y);
        }
        window.setAttributes(lp);
        super.show();
    }

    /**
     * A fixed size is measured exactly. A negative size (WRAP_CONTENT or MATCH_PARENT) is measured
     * as at most the screen.
     */
    private static int spec(int size, int screen) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
    }

    private static Position opposite(Position p) {
        return p == Position.TOP ? Position.BOTTOM : p == Position.BOTTOM ? Position.TOP
                : p == Position.LEFT ? Position.RIGHT : Position.LEFT;
    }
}
