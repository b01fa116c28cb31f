/*
 * Records where the cursor lands each time the selection changes: the first non-zero start
 * position, and a rolling list of recent starts. getSelectIndex reads the second-to-last start
 * when the list has two or more entries, else the first recorded one; resetSelectIndex clears
 * both.
 */
package com.zenreren.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TranslateEditText extends AppCompatEditText {

    private int selectIndex = -1; //光标位置，-1：未记录

    /**
     * Oldest first, capped at four entries by onSelectionChanged.
     */
    private List<Integer> selectIndexList = new ArrayList<>();

    public TranslateEditText(Context context) {
        super(context);
    }

    public TranslateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslateEditText(final Context context, AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A stored 0 counts as unrecorded too, so a later non-zero start overwrites it.
        if(selectIndex == -1||selectIndex==0){
            selectIndex=selStart;
        }
        if (selectIndexList==null){
            selectIndexList=new ArrayList<>();
        }
        // 只保留最近的几次光标位置
        selectIndexList.add(selStart);
        if(selectIndexList.size()>4){
            selectIndexList.remove(0);
        }

        Log.e("eee", "TranslateEditText onSelectionChanged:"+selStart);
    }

    public void resetSelectIndex(){
        this.selectIndex=-1;
        if (selectIndexList!=null){
            selectIndexList.clear();
        }
    }

    // 有至少两条记录时返回倒数第二次的光标位置
    public int getSelectIndex(){
        if(selectIndexList!=null&&selectIndexList.size()>=2){
            Log.e("eee", "获取json:"+new Gson().toJson(selectIndexList));
            // With the list [3, 5, 7], this returns 5, the start before the latest change.
            return selectIndexList.get(selectIndexList.size()-2);
        }
        return selectIndex;
    }
}
