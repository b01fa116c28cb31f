package com.zenreren.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 为了防止滑动冲突 (joined from com.zenreren.klgcourseware.ui.widget.viewpager.ViewPager2Container)
 */
public class ViewPager2Container extends RelativeLayout {

    private ViewPager2 mViewPager2;

    public ViewPager2Container(Context context) {
        super(context);
    }

    public ViewPager2Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2Container(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only direct children are searched, and the first ViewPager2 found is used. Inflating without
     * one throws, so this layout cannot be used empty.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager2) {
                mViewPager2 = (ViewPager2) child;
                break;
            }
        }
        if (mViewPager2 == null) {
            throw new IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2");
        }
    }

    private float startX = 0;
    private float startY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mViewPager2 == null) {
            return super.onInterceptTouchEvent(e);
        }
        // With user input off, or an adapter of one item or none, the parent's interception is
        // left as it is. A null adapter does not take this path.
        if (!mViewPager2.isUserInputEnabled() || (mViewPager2.getAdapter() != null && mViewPager2.getAdapter().getItemCount() <= 1)) {
            return super.onInterceptTouchEvent(e);
        }
        int actionMasked = e.getAction();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                startX = e.getX();
                startY = e.getY();
                int currentItem = mViewPager2.getCurrentItem();
                // On down, the parent may intercept only while the first page is shown. Any other
                // page keeps the gesture for the pager.
                getParent().requestDisallowInterceptTouchEvent(currentItem != 0);
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = e.getX();
                float endY = e.getY();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                if (mViewPager2.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
                    onVerticalActionMove();
                } else if (mViewPager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                    onHorizontalActionMove(endX, distanceX, distanceY);
                }
                // The start point moves with every move event, so distances are per-event steps,
                // not totals from the down point.
                startX = endX;
                startY = endY;
                break;
            case MotionEvent.ACTION_CANCEL:
            // Up or cancel hands control back so the next gesture starts with the parent free to
            // intercept.
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(e);
    }


    /**
     * A vertical pager always keeps the move, whatever its direction or page.
     */
    private void onVerticalActionMove() {
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * A mostly horizontal step on the first page is kept only when moving left, and on the last
     * page only when moving right; middle pages keep it always. A mostly vertical step goes to the
     * parent, and equal distances change nothing.
     */
    private void onHorizontalActionMove(float endX, float distanceX, float distanceY) {
        if (mViewPager2 == null || mViewPager2.getAdapter() == null)
            return;
        if (distanceX > distanceY) {
            int currentItem = mViewPager2.getCurrentItem();
            int itemCount = mViewPager2.getAdapter().getItemCount();
            if (itemCount == 1) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                if (currentItem == 0) {
                    getParent().requestDisallowInterceptTouchEvent((endX - startX) < 0);
                } else if (currentItem == itemCount - 1) {
                    getParent().requestDisallowInterceptTouchEvent((endX - startX) > 0);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        } else if (distanceY > distanceX) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

}
