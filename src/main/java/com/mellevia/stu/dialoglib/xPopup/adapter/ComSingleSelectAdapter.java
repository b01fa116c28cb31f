/*
 * Shows named beans as single-choice rows and marks the row whose adapter position equals the
 * current position. Tapping a name moves the current position there and redraws all rows. No
 * listener is told about the change, so the owner reads the choice back through
 * getCurrentPosition.
 */
package com.mellevia.stu.dialoglib.xPopup.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.xPopup.CommonSingleSelectPopup;

import java.util.List;

/**
 *  通用单选对话框---适配器
 */

public class ComSingleSelectAdapter extends RecyclerView.Adapter<ComSingleSelectAdapter.MyViewHolder> {
    private List<CommonSingleSelectPopup.CommonBean> mFilterResultBeans;
    private Context mContext;

    /**
     * An adapter position. Any value outside 0 to size-1, for example -1, marks no row.
     */
    private int currentPosition = 0;

    public ComSingleSelectAdapter(Context mContext, List<CommonSingleSelectPopup.CommonBean> filterResultBeans, int currentPosition) {
        this.mFilterResultBeans = filterResultBeans;
        this.mContext = mContext;
        this.currentPosition = currentPosition;
    }

    /**
     * Only stores the value and does not refresh. Call notifyDataSetChanged afterwards for the
     * change to appear.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_item_single_select, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CommonSingleSelectPopup.CommonBean commonBean = mFilterResultBeans.get(position);
        holder.tv_name.setText(commonBean.getName());

        // INVISIBLE, unlike GONE, keeps the mark's space, so names stay aligned whether or not
        // their row is chosen.
        holder.iv_select.setVisibility(currentPosition == position ? View.VISIBLE : View.INVISIBLE);

        // Only the name text is clickable, not the whole row. The position captured at bind time
        // stays correct because every click rebinds all rows.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = position;
                // Rebinding every row clears the mark from the previously chosen row, which is not
                // tracked separately.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterResultBeans == null ? 0 : mFilterResultBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_select;


        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            iv_select = view.findViewById(R.id.iv_correct);
        }
    }

}
