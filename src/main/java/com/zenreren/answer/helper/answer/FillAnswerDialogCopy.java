/*
 * Shows a bottom-anchored dialog of fill-in pages for a single question of the cached exam,
 * launched through a FragmentManager with a 200 ms click interval. initView decides the page count
 * and how a page position maps to a child or item index from the child count, the manual flag in
 * TaskControlBean and whether the question's genre is "21". The pager jumps to the starting page
 * after a delay and opens the keyboard. Each page change runs updateAnswerCallBack, which posts a
 * FillAnswerEventBean on EventBus with the mapped indices and the previous one.
 */
package com.zenreren.answer.helper.answer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.eventBean.FillAnswerEventBean;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.util.SoftInputUtils;

import org.greenrobot.eventbus.EventBus;

public class FillAnswerDialogCopy extends DialogFragment {
    public static final String TAG = "FillAnswerDialog";

    private int typeIndex;
    private int quesIndex;
    private int childIndex;

    /**
     * When true, a page position is a child index with item 0; when false, it is an item index of
     * child 0. Manual mode ignores it when creating pages.
     */
    private boolean isChildData;

    /**
     * Set when the question's genre ID is "21".
     */
    private boolean isSentenceFill;

    private long subTime;

    private int currentItemIndex;//当前item索引

    private int lastItemIndex;//上一次item索引

    /**
     * 重写onStart方法
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (null != dialog && getContext() != null) {
            if (dialog.getWindow() != null) {

                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.dimAmount = 0.1f;
                //设置显示在底部
                params.gravity = Gravity.BOTTOM;
                //不设置则全屏显示
                params.width = DpUtils.getWidthInPx(getContext());
                dialog.getWindow().setAttributes(params);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applied once the dialog exists, before it is shown.
        if(getDialog()!=null&&getDialog().getWindow()!=null){
            getDialog().getWindow().getAttributes().windowAnimations = R.style.answerFill_DialogAnimation; // 添加动画
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ev_dialog_layout_fill_answer, container, false);

        initView(view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.answerSheet_ColorStyle);
    }

    /**
     * 子子题和非子子题填空
     */
    private void initView(final View view) {

        if (getArguments() == null) {
            return;
        }

        subTime = System.currentTimeMillis();

        typeIndex = getArguments().getInt("typeIndex");
        quesIndex = getArguments().getInt("quesIndex");
        childIndex = getArguments().getInt("childIndex");
        int itemIndex = getArguments().getInt("itemIndex");

        int defaultIndex = itemIndex;

        // Starts at the launching child, so the first event reports it as the previous index.
        lastItemIndex = childIndex;

        //当前题目
        final Ques ques = ConstantBean.Companion.getConstantExamBean().getTypeList().get(typeIndex).getQuesList().get(quesIndex);


        //是否是造句填空
        String genreID = ques.getGenreID();
        int pageCount = 1;
        if (genreID != null && TextUtils.equals(genreID, "21")) {
            isSentenceFill = true;
        }

        //当前小题中子小题的个数
        int childCount = ques.getChildList().size();
        //当前小题中的子子题个数
        int itemCount = ques.getChildList().get(0).getItemList().size();

        //是否是子子题填空
        isChildData = ques.getChildList().size() > 1;
        // Outside manual and sentence-fill mode the pages follow the children and the start page
        // is the larger of childIndex and itemIndex. Otherwise the pages are items of the
        // launching child, and isChildData becomes true only when that child has exactly one item.
        if (!ConstantBean.Companion.getTaskControlBean().isManu() && !isSentenceFill) {
            defaultIndex = Math.max(childIndex, itemIndex);
            pageCount = childCount;
        } else {
            isChildData = ques.getChildList().get(childIndex).getItemList().size() == 1;
            itemCount = ques.getChildList().get(childIndex).getItemList().size();
        }
        // Example: three children with one item in child 0 give max(3, 1) = 3 pages with page p as
        // child p; one child with four items gives max(1, 4) = 4 pages with page p as item p.
        final int vpSize = Math.max(pageCount, itemCount);

        ViewPager2 viewPager2 = view.findViewById(R.id.viewpager2);

        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // In manual mode every page is an item of the launching child.
                if (ConstantBean.Companion.getTaskControlBean().isManu()){
                    return FillAnswerFragment.loadFragment(typeIndex, quesIndex, childIndex, position);
                }
                return FillAnswerFragment.loadFragment(typeIndex, quesIndex, isChildData ? position : 0, isChildData ? 0 : position);
            }

            @Override
            public int getItemCount() {
                return vpSize;
            }
        });

        final int loadIndex = defaultIndex;
        // The jump runs 50 ms later, after the callback below is registered, so it reaches
        // onPageSelected; the 300 ms window after subTime in updateAnswerCallBack is what keeps
        // such an early jump from posting. The keyboard opens 50 ms after the jump.
        viewPager2.postDelayed(() -> {
            if (getContext() == null) return;
            viewPager2.setCurrentItem(loadIndex, false);

            viewPager2.postDelayed(() -> {
                if (getContext() == null) return;
                SoftInputUtils.showSoftInput(getContext());
            }, 50);
        }, 50);


        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentItemIndex = position;

                updateAnswerCallBack(1);

                // 50 ms later the new page's fragment is found by the adapter's "f" plus item id
                // tag and its edit text is focused.
                viewPager2.postDelayed(() -> {
                    if (getContext() == null) return;
                    long id = viewPager2.getAdapter().getItemId(viewPager2.getCurrentItem()); // 通过FragmentStateAdapter的getItemId获得，用于拼接fragment的tag
                    Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + id);
                    if (fragment instanceof FillAnswerFragment) {
                        ((FillAnswerFragment) fragment).getEditTextFocus();
                    }
                }, 50);

            }
        });
    }

    /**
     * 上一次点击的时间
     */
    private static long subClickTime;

    /**
     * The 200 ms interval is kept in the static subClickTime, updated before the null and
     * answer-enable checks, so a rejected call still restarts the window.
     */
    public static void launchFillAnswerDialog(FragmentManager fragmentManager, int typeIndex, int quesIndex, int childIndex, int itemIndex) {

        Log.e(TAG, "launchAnswerDialog: typeIndex:" + typeIndex);
        Log.e(TAG, "launchAnswerDialog: quesIndex:" + quesIndex);
        Log.e(TAG, "launchAnswerDialog: childIntex:" + childIndex);
        Log.e(TAG, "launchAnswerDialog: itemIndex:" + itemIndex);

        //再次点击的时间小于200毫秒，则直接返回
        if ((System.currentTimeMillis() - subClickTime) < 200) {
            return;
        }

        subClickTime = System.currentTimeMillis();

        if (fragmentManager == null) {
            return;
        }

        //不能答题
        if (ConstantBean.Companion.getTaskControlBean().getEnableAnwer() == 0) {
            return;
        }

        fragmentManager.findFragmentByTag(TAG);

        FillAnswerDialogCopy answerSheetDialog = new FillAnswerDialogCopy();

        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("itemIndex", itemIndex);

        answerSheetDialog.setArguments(bundle);

        // Shown in the given manager under TAG, the same tag string FillAnswerDialog uses.
        answerSheetDialog.show(fragmentManager.beginTransaction(), TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Log.e(TAG, "dismissAllowingStateLoss: ");
        super.onDismiss(dialog);
    }

    /**
     * 发送当前填空位置的填空事件
     *
     * @param msgType 消息类型
     */
    public void updateAnswerCallBack(int msgType) {
        // Page changes within 300 ms of initView post nothing and leave lastItemIndex as it is.
        if ((System.currentTimeMillis() - subTime) < 300L) {
            return;
        }
        FillAnswerEventBean fillAnswerEventBean = new FillAnswerEventBean();
        fillAnswerEventBean.setTypeIndex(typeIndex);
        fillAnswerEventBean.setQuesIndex(quesIndex);
        // Maps the page to a child or an item through isChildData; manual mode overrides both just
        // below.
        fillAnswerEventBean.setChildIndex(isChildData ? currentItemIndex : 0);
        fillAnswerEventBean.setItemIndex(isChildData ? 0 : currentItemIndex);
        fillAnswerEventBean.setLastChidIndex(lastItemIndex);
        fillAnswerEventBean.setMsgType(msgType);

        if (ConstantBean.Companion.getTaskControlBean().isManu()){
            fillAnswerEventBean.setChildIndex(childIndex);
            fillAnswerEventBean.setItemIndex(currentItemIndex);
        }

        EventBus.getDefault().post(fillAnswerEventBean);

        Log.e("eeee", new Gson().toJson(fillAnswerEventBean));


        // Example: with isChildData false outside manual and sentence-fill mode, moving to page 2
        // still stores 0; in manual mode the same move stores 2.
        lastItemIndex = isChildData ? currentItemIndex : 0;

        if (ConstantBean.Companion.getTaskControlBean().isManu() || isSentenceFill) {
            lastItemIndex = currentItemIndex;
        }
    }
}
