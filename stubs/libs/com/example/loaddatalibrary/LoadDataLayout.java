// Stand-in for LoadDataLayout (com.example.loaddatalibrary): shows its content, or in its place an empty or error page (an image the caller loads, and a text).
package com.example.loaddatalibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadDataLayout extends FrameLayout {
    /** Loads the page's image. */
    public interface ImageLoader {
        void load(ImageView image);
    }

    private LinearLayout statePage;
    private ImageView stateImage;
    private TextView stateText;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showSuccess() {
        showContent(true);
    }

    public void showEmpty(String text, ImageLoader imageLoader) {
        showPage(text, imageLoader);
    }

    public void showError(String text, ImageLoader imageLoader) {
        showPage(text, imageLoader);
    }

    private void showPage(String text, ImageLoader imageLoader) {
        if (statePage == null) {
            statePage = new LinearLayout(getContext());
            statePage.setOrientation(LinearLayout.VERTICAL);
            statePage.setGravity(Gravity.CENTER);
            stateImage = new ImageView(getContext());
            stateText = new TextView(getContext());
            stateText.setGravity(Gravity.CENTER);
            statePage.addView(stateImage);
            statePage.addView(stateText);
            addView(statePage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        stateText.setText(text);
        if (imageLoader != null) {
            imageLoader.load(stateImage);
        }
        showContent(false);
    }

    private void showContent(boolean content) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean page = child == statePage;
            child.setVisibility(page != content ? VISIBLE : GONE);
        }
    }
}
