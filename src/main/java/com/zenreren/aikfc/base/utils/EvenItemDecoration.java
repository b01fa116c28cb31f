package com.zenreren.aikfc.base.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps (space px) around the cells of a grid with the given number of columns; every cell
 * keeps the same width.
 */
public class EvenItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int column;


    public EvenItemDecoration(int space, int column) {
        this.space = space;
        this.column = column;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int postion = parent.getChildAdapterPosition(view);
        // With space 10 and 4 columns, totalSpace is 50 and perSize 12 (integer division).
        // Offsets are left/right 10/2, 8/4, 6/6 and 4/8, so each column loses 12 in total and
        // all cells stay the same width.
        int totalSpace = (column + 1) * space;
        int perSize = totalSpace / column;
        int columnPosition = postion % column;
        outRect.left = space * (columnPosition + 1) - columnPosition * perSize;
        outRect.right = perSize * (columnPosition + 1) - space * (columnPosition + 1);
        // Only rows after the first get a top gap; the first row sits flush with the top.
        if (postion >= column) {
            outRect.top = space;
        }
    }
}
