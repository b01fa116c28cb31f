// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator): a rounded line under the current tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private List<Integer> colors = new ArrayList<>();
    private List<View> titles = new ArrayList<>();
    private int position;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    private float[] span(View title) {
        float center = (title.getLeft() + title.getRight()) / 2f;
        float width;
        if (mode == MODE_EXACTLY) {
            width = lineWidth;
        } else if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            width = text.getPaint().measureText(text.getText().toString());
        } else {
            width = title.getWidth();
        }
        return new float[]{center - width / 2, center + width / 2};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty() || position >= titles.size()) {
            return;
        }
        float[] from = span(titles.get(position));
        float[] to = position + 1 < titles.size() ? span(titles.get(position + 1)) : from;
        // Both edges move linearly with the offset; LinePagerIndicator runs them through start and
        // end interpolators that can be set.
        rect.left = from[0] + (to[0] - from[0]) * offset;
        rect.right = from[1] + (to[1] - from[1]) * offset;
        rect.bottom = getHeight() - yOffset;
        rect.top = rect.bottom - lineHeight;
        // Uses the colour of the current position alone, while LinePagerIndicator blends it toward
        // the next position's colour by the scroll offset.
        paint.setColor(colors.isEmpty() ? 0 : colors.get(position % colors.size()));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
