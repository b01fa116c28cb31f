/*
 * Abstract list-backed base: subclasses build a View for each position, while items come from
 * mList, which the array constructor copies into a new resizable ArrayList.
 */
package com.zenreren.answer.view.adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FlowAdapter<T> {
    public List<T> mList;

    public FlowAdapter(List<T> list) {
        mList = list;
    }

    public FlowAdapter(T[] data) {
        mList = new ArrayList<T>(Arrays.asList(data));
    }


    public abstract View getView(int position);

    public T getItem(int position) {
        return mList.get(position);
    }

    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

}
