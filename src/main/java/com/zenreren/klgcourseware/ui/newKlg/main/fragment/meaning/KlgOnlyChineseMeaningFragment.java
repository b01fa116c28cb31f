/*
 * Shows only the Chinese meaning, using the bean that onCreate takes from the host activity, in
 * the Chinese meaning layout. When a short meaning exists it is shown with a single-use "more"
 * control that reveals the full meaning; otherwise the full meaning is shown directly. The explain
 * label gets no click listener and has its compound drawables cleared. onClick handles only the
 * "more" control, so this view never switches to another meaning fragment. Under the result
 * activity the label gets its own margins.
 */
package com.zenreren.klgcourseware.ui.newKlg.main.fragment.meaning;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.ui.newKlg.main.KlgCardMainActivity;
import com.zenreren.klgcourseware.ui.newKlg.result.KlgTrainResultActivity;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

public class KlgOnlyChineseMeaningFragment extends BaseKlgFragment {

    private KlgUIBean klgUIBean;

    public static Fragment getInstance() {
        return new KlgOnlyChineseMeaningFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under any other host klgUIBean stays null, and initView then returns early, leaving the
        // layout as inflated.
        if (getActivity() instanceof KlgCardMainActivity) {
            klgUIBean = (((KlgCardMainActivity) getActivity()).getKlgUIBean());
        } else if (getActivity() instanceof KlgTrainResultActivity) {
            klgUIBean = (((KlgTrainResultActivity) getActivity()).getKlgUIBean());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_meaning_chinese;
    }

    @Override
    protected void initView(View view) {


        if (klgUIBean == null)
            return;

        TextView tv_meaning_chinese = convertView.findViewById(R.id.tv_meaning_chinese);
        //有短释义时先显示短释义，并显示更多选项
        if (!TextUtils.isEmpty(klgUIBean.getMeaningChineseShort())) {
            tv_meaning_chinese.setText(Html.fromHtml(klgUIBean.getMeaningChineseShort()));
            convertView.findViewById(R.id.tv_more_chinese).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.tv_more_chinese).setOnClickListener(this);
        } else {
            tv_meaning_chinese.setText(Html.fromHtml(klgUIBean.getMeaningChinese()));
            convertView.findViewById(R.id.tv_more_chinese).setVisibility(View.GONE);
        }

        // Clearing all four compound drawables removes any icon the layout gives the label. With
        // no listener set, the label is a plain caption.
        TextView tv_meaning_explain = view.findViewById(R.id.tv_meaning_explain);
        tv_meaning_explain.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        setWordMsgStyleMargin(tv_meaning_explain);
    }

    //view控件间距处理，结果页使用不同的间距
    private void setWordMsgStyleMargin(View view) {
        // Only under the result activity does the label get a 17dp top margin and a 10dp bottom
        // margin. The cast requires a LinearLayout parent.
        if (view == null)
            return;

        if (getActivity() instanceof KlgTrainResultActivity) {
            int marginTop = KlgToolUtils.dip2px(view.getContext(), 17);
            int marginBottom = KlgToolUtils.dip2px(view.getContext(), 10);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = marginTop;
            layoutParams.bottomMargin = marginBottom;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Hiding the control makes the expansion one-way. klgUIBean is non-null here, because the
        // listener is only set after initView's null check.
        if (v.getId() == R.id.tv_more_chinese) {
            v.setVisibility(View.GONE);
            TextView tv_meaning_chinese = (TextView) convertView.findViewById(R.id.tv_meaning_chinese);
            if (tv_meaning_chinese != null) {
                tv_meaning_chinese.setText(Html.fromHtml(klgUIBean.getMeaningChinese()));
            }
        }
    }
}
