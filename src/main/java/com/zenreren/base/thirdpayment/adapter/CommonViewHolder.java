/*
 * Makes a holder, inflating the layout, only when the given view has none in its tag; otherwise it
 * returns the holder already stored there.
 */
package com.zenreren.base.thirdpayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Holds an item view of CommonAdapter, kept in the view's tag for reuse. */
public class CommonViewHolder {
    private final View contentView;

    private CommonViewHolder(View contentView) {
        this.contentView = contentView;
        // The tag is what get looks for when a view is reused.
        contentView.setTag(this);
    }

    static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof CommonViewHolder) {
            return (CommonViewHolder) convertView.getTag();
        }
        // attachToRoot is false: the list adds the view itself, while parent supplies the layout
        // params.
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getContentView() {
        return contentView;
    }
}
