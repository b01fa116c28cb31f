// Stand-in for CycleViewPager2 (com.wangpeiyuan.cycleviewpager2): a ViewPager2 that pages round its items without end; page callbacks get the endless position (position % count is the item).
package com.wangpeiyuan.cycleviewpager2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.wangpeiyuan.cycleviewpager2.adapter.CyclePagerAdapter;

public class CycleViewPager2 extends FrameLayout {
    private final ViewPager2 viewPager2;
    private CyclePagerAdapter<?> adapter;

    public CycleViewPager2(Context context) {
        this(context, null);
    }

    public CycleViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts in the middle of the endless range, on the first item. */
    public void setAdapter(CyclePagerAdapter<?> adapter) {
        this.adapter = adapter;
        viewPager2.setAdapter(adapter);
        int real = adapter.getRealItemCount();
        if (real > 1) {
            int middle = Integer.MAX_VALUE / 2;
            viewPager2.setCurrentItem(middle - middle % real, false);
        }
    }

    /** Goes to the page of the given item in the current round. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int real = adapter == null ? 0 : adapter.getRealItemCount();
        int current = viewPager2.getCurrentItem();
        viewPager2.setCurrentItem(real > 1 ? current - current % real + item : item, smoothScroll);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager2.registerOnPageChangeCallback(callback);
    }
}
