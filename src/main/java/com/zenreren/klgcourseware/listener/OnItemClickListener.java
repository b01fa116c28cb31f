package com.zenreren.klgcourseware.listener;

/**
 * Item点击监听
 */
public interface OnItemClickListener {
    /**
     * Item Click
     *
     * @param position 当前选择item的postion
     */
    void onItemClick(int position);
}
