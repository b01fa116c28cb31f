/*
 * Holds the items for a layout whose views subclasses build by position; getCount treats a null
 * list as empty.
 */
package com.zenreren.aikfc.base.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FlowAdapter<T> {

    private List<T> mList;

    public FlowAdapter(List<T> list) {
        mList = list;
    }

    public FlowAdapter(T[] data) {
        // The array is copied into a resizable list, while the List constructor keeps the caller's
        // list itself.
        this.mList = new ArrayList<>(Arrays.asList(data));
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public abstract View getView(int position);

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setmList(List<T> mList) {
        this.mList = mList;
    }

    public List<T> getmList() {
        return mList;
    }
}
