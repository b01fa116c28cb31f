/*
 * Adapter over the list of platform groups passed in by ThirdActivity. The list is kept by
 * reference, not copied, so the activity's changes show once it notifies the adapter. Groups and
 * children are both single TextViews made by row, with different text sizes. A bound account's row
 * takes its own clicks and asks the activity to confirm unbinding, while the placeholder row
 * leaves its click to the list.
 */
package com.zenreren.base.userinfo.securitysetting.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenreren.base.userinfo.securitysetting.activities.ThirdActivity;

import java.util.List;

/**
 * The platforms of ThirdActivity (groups) and their bound accounts (children). Each group ends with
 * an empty entry, the "add an account" row, whose click ThirdActivity handles; a bound account's
 * row asks to unbind it.
 */
public class ThirdAdapter extends BaseExpandableListAdapter {
    private final ThirdActivity activity;
    private final List<ThirdActivity.Group> groups;

    public ThirdAdapter(ThirdActivity activity, List<ThirdActivity.Group> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the placeholder entry too, so a group with one bound account has two children.
        return getGroup(groupPosition).thirdList.size();
    }

    @Override
    public ThirdActivity.Group getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ThirdActivity.Third getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).thirdList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions and hasStableIds is false, so the list keeps no state by id across
        // data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = row(convertView, 16);
        view.setText(getGroup(groupPosition).thirdName);
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = row(convertView, 14);
        ThirdActivity.Third third = getChild(groupPosition, childPosition);
        if (third.isNull) {
            view.setText("+ 绑定账号");
            // Must come before setClickable(false), because setting a listener, even a null one,
            // makes a view clickable. A non-clickable row lets the tap reach the list's own
            // child-click handling.
            view.setOnClickListener(null);
            view.setClickable(false);
        } else {
            // Shows the open id when the nickname is empty or null.
            view.setText(TextUtils.isEmpty(third.nickName) ? third.openId : third.nickName);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showDeleteDialog(groupPosition, childPosition);
                }
            });
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Needed for the list to deliver child clicks, such as on the placeholder row.
        return true;
    }

    private TextView row(View convertView, int textSizeSp) {
        // Reuses the recycled view only when it is a TextView. Padding and text size are set again
        // each time, because a recycled view may carry the other row kind's size.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
        // The left padding is twice the rest, 28 dp, to indent the text.
        view.setPadding(pad * 2, pad, pad, pad);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return view;
    }
}
