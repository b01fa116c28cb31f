/*
 * A ViewPager that ignores all touch input, so pages change only from code, and whose height
 * follows its content plus a fixed 58dp. With an adapter it measures the view of the current
 * page's Fragment. Without one it takes the tallest child. The result goes to ViewPager's own
 * measuring as an exact height.
 */
package com.zenreren.aikfc.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenreren.aikfc.base.utils.DensityUtils

/**
 * 高度根据里面的View或Fragment变化而变化
 * 重写onMeasure方法，每次加载布局时设置为当前显示的View/Fragment的高度
 */
class WrapHeightViewPager @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    ViewPager(context!!, attrs) {
    
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false
    override fun onTouchEvent(ev: MotionEvent?) = false
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        // 有Adapter时，高度根据当前显示的fragment而改变
        if (adapter != null) {
            val index = currentItem
            // Fails with ClassCastException unless the adapter returns Fragments; while the
            // fragment has no view yet, height stays 0.
            val fragment: Fragment = adapter!!.instantiateItem(this, index) as Fragment
            val view = fragment.view
            if (view != null) {
                // An UNSPECIFIED height lets the page report its full content height.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                val h = view.measuredHeight
                // 额外加上58dp的高度
                height = h + DensityUtils.dp2px(context, 58f)
            }
        } else {
            // 无Adapter时，选取子布局中高度最高的作为ViewPager的高度
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight + DensityUtils.dp2px(context, 58f)
                if (h > height) {
                    height = h
                }
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
