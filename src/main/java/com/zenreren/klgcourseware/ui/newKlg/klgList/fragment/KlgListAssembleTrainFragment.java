/*
 * Shows the user's progress in word assembly training, using the shared card list bean in
 * KlgManager, and lets them start, continue or reset that training. initView builds the count
 * text, sets the start-button label and the reset-button visibility, fixes the count view's height
 * and wires both buttons. onResume rebuilds the same text and labels from convertView, so
 * returning from training shows fresh counts. Both buttons open KlgWordAssembleTrainActivity:
 * start passes false and reset passes true. They share one 500 ms guard through the time field.
 */
package com.zenreren.klgcourseware.ui.newKlg.klgList.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardListBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.KlgWordAssembleTrainActivity;

//单词组装训练介绍
public class KlgListAssembleTrainFragment extends BaseKlgFragment {

    /**
     * Builds a new, argument-free instance on each call; all data comes from
     * KlgManager.klgCardListBean, not from fragment arguments.
     */
    public static Fragment getInstance(){
        return new KlgListAssembleTrainFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_assemble_train;
    }

    /**
     * A null bean returns before any view is touched, so the layout stays as inflated and no click
     * listeners are set. A total of zero shows the empty layout instead.
     */
    @Override
    protected void initView(View view) {
        KlgCardListBean klgCardListBean = KlgManager.klgCardListBean;
        if (klgCardListBean == null) return;
        int allCount = klgCardListBean.getCount();
        int passCount = klgCardListBean.getPassCount();
        if (allCount == 0) {
            showEmptyLayout();
            return;
        }
        final TextView tv_wordTrainNum=(TextView)view.findViewById(R.id.tv_word_train_num);
        Log.e("Fragment","width:"+tv_wordTrainNum.getWidth());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        final TextView tvStartTrain = view.findViewById(R.id.tv_start_train);
        // Picks one of three displays. With 10 cards and 0 passed, it shows "10个", the start
        // button reads "开始训练吧" and reset is hidden. With 10 of 10 passed, it shows "10/10个", the
        // button reads "再练一遍" and reset is hidden. Any other pass count, such as 4, shows "4/10个",
        // the button reads "继续训练" and reset is shown.
        if (passCount==0){ //没有训练过
            stringBuilder.append(String.format("%s", allCount));
            SpannableString spannableString = new SpannableString("个");
            // The 14-unit size with dip=true applies only to the unit suffix. The leading number
            // keeps the TextView's own text size, so it stands out.
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            tvStartTrain.setText("开始训练吧");
            view.findViewById(R.id.tv_reset_train).setVisibility(View.GONE);
        }else if (passCount == allCount) {//训练全部过关
            stringBuilder.append(String.format("%s", passCount));
            SpannableString spannableString = new SpannableString("/" + allCount + "个");
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            tvStartTrain.setText("再练一遍");
            view.findViewById(R.id.tv_reset_train).setVisibility(View.GONE);
        }else{
            stringBuilder.append(String.format("%s", passCount));
            SpannableString spannableString = new SpannableString("/" + allCount + "个");
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            tvStartTrain.setText("继续训练");
            view.findViewById(R.id.tv_reset_train).setVisibility(View.VISIBLE);
        }
        tv_wordTrainNum.setText(stringBuilder);
        //宽度的1.05倍为高度
        tv_wordTrainNum.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so the resize runs only once. Returning false
                // cancels this frame, so the view is drawn after the new height is laid out. For
                // example, a width of 200 px gives a height of (int) 210.0 = 210 px.
                tv_wordTrainNum.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.LayoutParams layoutParams = tv_wordTrainNum.getLayoutParams();
                layoutParams.height = (int) (tv_wordTrainNum.getWidth() * 1.05f);
                tv_wordTrainNum.setLayoutParams(layoutParams);
                return false;
            }
        });
        // A click within 500 ms of the last accepted click on either button is ignored, because
        // both handlers read and write the same time field. False asks the training screen to
        // continue from the current progress.
        view.findViewById(R.id.tv_start_train).setOnClickListener(v->{
            if (System.currentTimeMillis()-time<500){
                return;
            }
            time=System.currentTimeMillis();
            KlgWordAssembleTrainActivity.launcher(getContext(),false);
        });
        view.findViewById(R.id.tv_reset_train).setOnClickListener(v->{
            if (System.currentTimeMillis()-time<500){
                return;
            }
            time=System.currentTimeMillis();
            // True asks the training screen to start over.
            KlgWordAssembleTrainActivity.launcher(getContext(),true);
        });

    }

    /**
     * Repeats initView's text and label logic so the counts stay current after coming back from
     * training. The pre-draw resize and click listeners are not added again here. They are set
     * only once in initView.
     */
    @Override
    public void onResume() {
        super.onResume();
        KlgCardListBean klgCardListBean = KlgManager.klgCardListBean;
        // convertView is null until the view exists, and a null bean leaves the current display as
        // it is.
        if (klgCardListBean == null || convertView==null) return;
        int allCount = klgCardListBean.getCount();
        int passCount = klgCardListBean.getPassCount();
        if (allCount == 0) {
            showEmptyLayout();
            return;
        }
        final TextView tv_wordTrainNum=(TextView)convertView.findViewById(R.id.tv_word_train_num);
        Log.e("Fragment","width:"+tv_wordTrainNum.getWidth());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        final TextView tvStartTrain = convertView.findViewById(R.id.tv_start_train);
        if (passCount==0){ //没有训练过
            stringBuilder.append(String.format("%s", allCount));
            SpannableString spannableString = new SpannableString("个");
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            tvStartTrain.setText("开始训练吧");
            convertView.findViewById(R.id.tv_reset_train).setVisibility(View.GONE);
        }else if (passCount == allCount) {//训练全部过关
            stringBuilder.append(String.format("%s", passCount));
            SpannableString spannableString = new SpannableString("/" + allCount + "个");
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            tvStartTrain.setText("再练一遍");
            convertView.findViewById(R.id.tv_reset_train).setVisibility(View.GONE);
        }else{
            stringBuilder.append(String.format("%s", passCount));
            SpannableString spannableString = new SpannableString("/" + allCount + "个");
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            tvStartTrain.setText("继续训练");
            convertView.findViewById(R.id.tv_reset_train).setVisibility(View.VISIBLE);
        }
        tv_wordTrainNum.setText(stringBuilder);
    }
}
