/*
 * Builds its three children in code, stacked vertically and centred: image, then message, then
 * retry text. setErrorSet fills them and shows the layout, and setLlErrorVisiblity shows or hides
 * it. Only the retry text gets a click listener.
 */
package com.zenreren.base.thirdpayment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The error / no-data view of the VIP screens: a picture, a message and a retry text. */
public class EmptyLayout extends LinearLayout {
    private final ImageView image;
    private final TextView message;
    private final TextView retry;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        message = new TextView(context);
        retry = new TextView(context);
        message.setGravity(Gravity.CENTER);
        retry.setGravity(Gravity.CENTER);
        // 12 dp in pixels, e.g. 24 px at density 2; the padding enlarges the retry text's touch
        // area.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        retry.setPadding(pad, pad, pad, pad);
        addView(image);
        addView(message);
        addView(retry);
    }

    public void setLlErrorVisiblity(int visibility) {
        // Changes the visibility of the whole layout, not just of its children.
        setVisibility(visibility);
    }

    public void setonErrorClick(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }

    /** Shows the view with the picture, the message and the retry text. */
    public void setErrorSet(int imageRes, String msg, String retryText) {
        image.setImageResource(imageRes);
        message.setText(msg);
        retry.setText(retryText);
        setVisibility(VISIBLE);
    }
}
