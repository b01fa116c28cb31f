/*
 * Feeds a ListView with one row per ReferenceBean. Each row shows a 1-based index and the bean's
 * content text. Rows use the view-holder pattern: the holder is stored in the row's tag when the
 * row is inflated, and read back when the row is recycled.
 */
package com.mellevia.stu.dialoglib.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.bean.ReferenceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RefrenceAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports zero rows, so getItem and getView are not reached.
     */
    private List<ReferenceBean> refrenceList;

    public RefrenceAdapter(List<ReferenceBean> referenceList) {
        this.refrenceList = referenceList;
    }

    @Override
    public int getCount() {
        return refrenceList == null ? 0 : refrenceList.size();
    }

    @Override
    public Object getItem(int position) {
        return refrenceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RefrenceVH refrenceVH = null;
        // A new row is inflated and its holder cached in the tag. A recycled row reuses that
        // holder, so findViewById runs only once per inflated row.
        if (convertView == null) {
            refrenceVH = new RefrenceVH();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item_refrence, parent, false);
            refrenceVH.tv_index = convertView.findViewById(R.id.tv_index);
            refrenceVH.tv_refrence = convertView.findViewById(R.id.tv_refrence);
            convertView.setTag(refrenceVH);
        } else {
            refrenceVH = (RefrenceVH) convertView.getTag();
        }
        // Java evaluates this left to right, so the numbers are added before the string is
        // appended: position 0 gives 0+1 = 1, shown as "1. ".
        refrenceVH.tv_index.setText(position + 1 + ". ");
        String srcKnowledgeJumpLink = refrenceList.get(position).getJumpLink();

        String webUrl = srcKnowledgeJumpLink;
        Log.e("eee",":来源:"+webUrl);
        Pattern pattern = Pattern
                .compile("((http|ftp|https|rtsp|mmsh)://)?(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})" +
                        "|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,5})*(/[a-zA-Z0-9" +
                        "\\&%_\\./-~-]*)?");
        Matcher matcher = pattern.matcher(webUrl);
        final ArrayList<String> listUrl = new ArrayList<>();
        // The row shows the bean's content; the jump link itself is not displayed.
        refrenceVH.tv_refrence.setText(refrenceList.get(position).getContent());

        return convertView;
    }


    /**
     * Caches the two TextViews of a row so that recycled rows skip the lookups.
     */
    private class RefrenceVH {
        TextView tv_index;
        TextView tv_refrence;
    }
}
