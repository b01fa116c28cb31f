// Stand-in for AlphaTabs' AlphaTabsIndicator (com.yinglan.alphatabs): a row of AlphaTabViews bound to a ViewPager.
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

public class AlphaTabsIndicator extends LinearLayout {
    private final List<AlphaTabView> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private OnTabChangedListner listener;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tapping tab i shows page i; each page shown selects its tab. */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabs.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AlphaTabView) {
                final int index = tabs.size();
                tabs.add((AlphaTabView) child);
                child.setOnClickListener(v -> this.viewPager.setCurrentItem(index, false));
            }
        }
        // Tabs change only when a page is selected, switching selected state at once; AlphaTabs
        // itself also fades the tab icons between normal and selected while the pager is dragged.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    public void setOnTabChangedListner(OnTabChangedListner listener) {
        this.listener = listener;
    }
}
