/*
 * Shows one entry per item of a Child in a list, labeled with its 1-based number, and highlights
 * the entry whose position equals the child's selected item index. Each tap goes from the tapped
 * holder to a callback set on the adapter, which receives the tapped adapter position. Every
 * holder copies the callback when it is created, so the callback must be set before the adapter is
 * attached.
 */
package com.zenreren.answer.view.fragment.composition.alternative;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.bean.Child;

public class AlternativeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the hosting fragment; the selection is read from it on every bind, so after the
     * fragment changes the selected index, calling notifyDataSetChanged redraws the highlight.
     */
    private Child child;
    private OnAlternativeChoiceCallBack callBack;

    public AlternativeAdapter(Child child) {
        this.child = child;
    }

    public void setOnAlternativeChoiceCallBack(OnAlternativeChoiceCallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_list_alternative_composition_item_layout, parent, false);
        // The callback is copied into the holder here; calling the setter later does not reach
        // holders that already exist.
        return new VH(view, callBack);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VH) holder).initData(position, child.getSelectedItemIndex());
    }

    @Override
    public int getItemCount() {
        // The count follows the child's item list, so that list must be non-null whenever the
        // adapter is attached.
        return child.getItemList().size();
    }

    private static class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnAlternativeChoiceCallBack callBack;

        public VH(@NonNull View itemView, OnAlternativeChoiceCallBack callBack) {
            super(itemView);
            this.callBack = callBack;
            itemView.setOnClickListener(this);
        }

        /**
         * For example, with selectedIndex 1, position 0 shows number 1 in the plain style and
         * position 1 shows number 2 in the highlighted style. Both branches set the color and the
         * background because a recycled view keeps whatever style it had before.
         */
        private void initData(int position, int selectedIndex) {
            TextView tv_order = itemView.findViewById(R.id.tv_order);
            tv_order.setText(String.format("题目 %s", position + 1));
            if (position == selectedIndex) {
                tv_order.setTextColor(0xffffffff);
                tv_order.setBackgroundResource(R.drawable.ev_shape_corner_5_solid_09f);
            } else {
                tv_order.setTextColor(0xff999999);
                tv_order.setBackgroundResource(R.drawable.ev_shape_corner_5_solid_ed);
            }
        }

        @Override
        public void onClick(View v) {
            if (callBack != null) {
                // The position is read from the adapter at tap time rather than stored at bind, so
                // it matches the item currently shown in this holder.
                callBack.onChoiceItem(getBindingAdapterPosition());
            }
        }
    }


    /**
     * The default method has an empty body, so calling it through super, as the fragment does, has
     * no effect.
     */
    public abstract static class OnAlternativeChoiceCallBack {

        public void onChoiceItem(int position) {

        }
    }
}
