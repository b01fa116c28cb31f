/*
 * Backs a ListView of resource names and highlights the row at the chosen index with its own text
 * and background colours. Row views are recycled through a holder kept in the view tag. Nothing
 * here changes the chosen index after construction.
 */
package com.mellevia.stu.dialoglib.xPopup.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellevia.stu.dialoglib.R;

import java.util.List;

/**
 *   资源切换列表适配器
 */
public class ResourceChangeAdapter extends BaseAdapter {

    private List<String> resources;
    /**
     * The highlighted position. A value outside the list's range highlights no row.
     */
    private int choiceIndex;

    public ResourceChangeAdapter(List<String> resources, int currentChoiceIndex)
    {
        super();
        this.resources = resources;
        this.choiceIndex = currentChoiceIndex;
    }

    @Override
    public int getCount() {
        // The count is the list size, so the list must not be null.
        return resources.size();
    }

    @Override
    public Object getItem(int position) {
        return resources.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view is inflated and tagged with its holder only when there is no recycled view
        // to reuse.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item_resource_change, parent, false);
            holder = new ViewHolder();
            holder.tv_resName = (TextView) convertView.findViewById(R.id.tv_res_name);
            // Ellipsizing is set once at inflation because it stays on the view through recycling.
            holder.tv_resName.setEllipsize(TextUtils.TruncateAt.END);//以...显示
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();

        holder.tv_resName.setText(resources.get(position));
        // Text colour and background are both set on every call, so a recycled row drops the
        // highlight of the position it showed before.
        holder.tv_resName.setTextColor((choiceIndex == position)?(Color.parseColor("#de6800")):(parent.getContext().getResources().getColor(R.color.fsbl_color_main_txt)));
        holder.tv_resName.setBackgroundResource((choiceIndex == position)?(R.color.dialog_color_resource_selected):(R.color.fsbl_white));
        return convertView;
    }

    private class ViewHolder
    {
        private TextView tv_resName;
    }
}
