/*
 * Adapts a list of TextInfo items to FlowAdapter views. The same list is passed to the superclass
 * and kept locally, and getView reads from the local copy. Each view is a freshly inflated
 * item_textinfo layout whose tv_text shows the item's text.
 */
package com.zenreren.aikfc.base.networkRequest.entity.aboutGct;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenreren.aikfc.base.R;
import com.zenreren.aikfc.base.widget.FlowAdapter;

import java.util.List;

public class TextFlowAdapter extends FlowAdapter {

    private List<TextInfo> list;
    private LayoutInflater mLayoutInflater;




    public TextFlowAdapter(List<TextInfo> list, LayoutInflater mLayoutInflater) {
        super(list);
        this.list = list;
        this.mLayoutInflater = mLayoutInflater;
    }

    @Override
    public View getView(int position) {
        TextInfo textInfo = list.get(position);
        // Inflated with no parent, so the view is not attached here and is returned for the flow
        // container to place; a new view is built on every call.
        View view = mLayoutInflater.inflate(R.layout.item_textinfo, null, false);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setText(textInfo.getText());

        return view;
    }


}
