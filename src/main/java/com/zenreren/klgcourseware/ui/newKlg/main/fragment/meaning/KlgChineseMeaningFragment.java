/*
 * Shows a word's Chinese meaning, using the bean that onCreate takes from the host activity
 * (either the card main activity or the train result activity). initView shows the short meaning
 * with a "more" control when one exists, and otherwise the full meaning. Tapping "more" swaps in
 * the full text and hides the control. Any other click routed here asks the parent card fragment,
 * or else the result activity, to show meaning fragment 1. Under the result activity the explain
 * label also gets its own margins.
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
import com.zenreren.klgcourseware.ui.newKlg.main.fragment.KlgEnglishCardFragment;
import com.zenreren.klgcourseware.ui.newKlg.result.KlgTrainResultActivity;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

public class KlgChineseMeaningFragment extends BaseKlgFragment {

    private KlgUIBean klgUIBean;

    public static Fragment getInstance() {
        return new KlgChineseMeaningFragment();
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
        String meaningChineseShort = klgUIBean.getMeaningChineseShort();
        String meaningChinese = klgUIBean.getMeaningChinese();

        TextView tv_meaning_chinese = convertView.findViewById(R.id.tv_meaning_chinese);
        //如果有短的，一行显示，有更多选项，默认显示短的
        if (!TextUtils.isEmpty(meaningChineseShort)) {
            tv_meaning_chinese.setText(Html.fromHtml(meaningChineseShort));
            convertView.findViewById(R.id.tv_more_chinese).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.tv_more_chinese).setOnClickListener(this);
        } else {//默认显示长文本，没有更多选项
            tv_meaning_chinese.setText(Html.fromHtml(meaningChinese));
            convertView.findViewById(R.id.tv_more_chinese).setVisibility(View.GONE);
        }

        // A click on the explain label goes to the else branch of onClick and switches to meaning
        // fragment 1.
        view.findViewById(R.id.tv_meaning_explain).setOnClickListener(this);
        setWordMsgStyleMargin(view.findViewById(R.id.tv_meaning_explain));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // "more" works only once: it hides itself, so the full text stays until the view is
        // rebuilt. The parent fragment is checked before the activity in the other branch.
        if (v.getId() == R.id.tv_more_chinese) {
            v.setVisibility(View.GONE);
            TextView tv_meaning_chinese = (TextView) convertView.findViewById(R.id.tv_meaning_chinese);
            if (tv_meaning_chinese != null) {
                // klgUIBean is non-null here, because the "more" listener is only set after
                // initView's null check.
                tv_meaning_chinese.setText(Html.fromHtml(klgUIBean.getMeaningChinese()));
            }
        } else {
            //切换Fragment逻辑
            if (getParentFragment() instanceof KlgEnglishCardFragment) {
                ((KlgEnglishCardFragment) getParentFragment()).showMeaningFragment(1);
            } else if (getActivity() instanceof KlgTrainResultActivity) {
                ((KlgTrainResultActivity) getActivity()).showMeaningFragment(1);
            }
        }
    }

    //view控件间距处理，结果页使用不同的间距
    private void setWordMsgStyleMargin(View view) {
        // Only under the result activity does the label get a 17dp top margin and a 10dp bottom
        // margin; other hosts keep the layout's margins. The cast requires the label's parent to
        // be a LinearLayout.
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
}
