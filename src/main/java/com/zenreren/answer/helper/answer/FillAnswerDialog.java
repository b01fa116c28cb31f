/*
 * Shows a bottom-anchored dialog holding a ViewPager2 of fill-in pages, one page per Item across
 * the questions of one type of the cached exam. launchFillAnswerDialog checks the answer gates and
 * a shared click interval, then shows the dialog with the type, question, child and item indices
 * as arguments. initView flattens the exam's Item tree into popupAnswerBeanList on an IO thread
 * and finds the page of the requested item; back on the main thread it builds the pager, jumps to
 * that page and focuses its edit text. Each later page change runs updateAnswerCallBack, which
 * compares the new page with the previous one and posts either a FillAnswerEventBean or an
 * AnswerSheetEventBean on EventBus. Dismissal posts a CompleteCurrentAnsPointEventBean.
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
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.ExamViewBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.eventBean.AnswerSheetEventBean;
import com.zenreren.answer.model.eventBean.CompleteCurrentAnsPointEventBean;
import com.zenreren.answer.model.eventBean.FillAnswerEventBean;
import com.zenreren.answer.ui.paper.PaperFragment;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.util.SoftInputUtils;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class FillAnswerDialog extends DialogFragment {
    public static final String TAG = "FillAnswerDialog";

    /**
     * Copied from the arguments in initView; typeIndex and quesIndex are what
     * forceUpdateAnswerIndex compares against, and they keep the launch values.
     */
    private int typeIndex;
    private int quesIndex;
    private int childIndex;

    /**
     * Time initView started; updateAnswerCallBack ignores calls made within 300 ms of it.
     */
    private long subTime;

    /**
     * Position in popupAnswerBeanList of the page on screen, written by onPageSelected and read by
     * updateAnswerCallBack.
     */
    int currentItemIndex;//当前item索引

    private int lastItemIndex;//上一次item索引

    /**
     * 重写onStart方法
     */
    @Override
    public void onStart() {
        // Window attributes are changed here because the dialog's window exists once the fragment
        // starts: light dim of 0.1, bottom gravity and a width equal to the screen width in
        // pixels.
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a dialog window no view is inflated and initView never runs, so the dialog stays
        // empty; the animation style is set before the window is shown.
        if(getDialog()!=null&&getDialog().getWindow()!=null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.answerFill_DialogAnimation; // 添加动画
            View view = inflater.inflate(R.layout.ev_dialog_layout_fill_answer, container, false);
            initView(view);

            return view;
        }
        return null;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because DialogFragment applies the style when it builds the dialog,
        // which happens after this and before onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.answerSheet_ColorStyle);
    }


    /**
     * One entry per Item in question, child, item order; an entry's index is its pager position.
     * Filled on an IO thread and only read after the Single delivers on the main thread.
     */
    List<PopupAnswerBean> popupAnswerBeanList;

    ViewPager2 viewPager2;
    /**
     * Stays 0 when the requested item is not met during the scan.
     */
    private int defaultLoadIndex;//默认加载的索引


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

        ExamViewBean examViewBean = ConstantBean.Companion.getConstantExamBean();
        if (examViewBean == null) {
            return;
        }

        List<Type> typeList = examViewBean.getTypeList();
        if (typeList == null) {
            return;
        }

        // typeIndex comes straight from the arguments and is not range-checked.
        final List<Ques> quesList = typeList.get(typeIndex).getQuesList();
        if (quesList == null) {
            return;
        }

        popupAnswerBeanList = new ArrayList<>();
        defaultLoadIndex = 0;

        // The callable's return value is unused; its output is popupAnswerBeanList and
        // defaultLoadIndex. RxLife binds the subscription to this dialog's lifecycle.
        Single.fromCallable(
                () -> {
                    boolean isFindIndex = false;
                    int tempQuesIndex = 0;
                    for (Ques ques : quesList) {
                        //如果没有子题目则直接返回
                        if (ques.getChildList() == null) {
                            // Ends the whole scan, so the list keeps only entries from questions
                            // before the first one without children.
                            return 0;
                        }
                        //被限制显示的小题，跳过
                        if (ques.getIsLimitShow()) {
                            // Skipped questions do not advance tempQuesIndex, so it counts only
                            // questions that are shown.
                            continue;
                        }
                        // For genre "82", a child whose sort index type is "1" marks the start of
                        // a section. Example: children H1, c0, c1, H2, c2, c3 with the target at
                        // child 2: H1 clears the list, c0 and c1 are added, H2 clears them, c2 is
                        // found at position 0 and c3 follows; a later marker would end the scan
                        // there. Marker children take no child index.
                        boolean isSortTypeRecount = TextUtils.equals("82", ques.getGenreID());
                        int tempChildIndex = 0;
                        for (final Child child : ques.getChildList()) {
                            //针对分大点的要重新计数做个特殊的处理
                            if (isSortTypeRecount && TextUtils.equals("1", child.getSortIndexType())) {
                                if (isFindIndex) {
                                    Log.e("eee", "获取到了，defaultLoadIndex：" + defaultLoadIndex);
                                    return 0;
                                }
                                Log.e("eee", "重置了，defaultLoadIndex：" + defaultLoadIndex);
                                popupAnswerBeanList.clear();

                                continue;
                            }

                            //子题目的答案数据源
                            if (child.getItemList() == null) {
                                // Skipping here also skips tempChildIndex++, so a child without
                                // items gets no index.
                                continue;
                            }

                            int tempItemIndex = 0;
                            for (Item item : child.getItemList()) {

                                // The match uses the running counters; defaultLoadIndex takes the
                                // list size before the add, which is the new entry's position.
                                if (childIndex == tempChildIndex && itemIndex == tempItemIndex && tempQuesIndex == quesIndex) {
                                    defaultLoadIndex = popupAnswerBeanList.size();
                                    isFindIndex = true;
                                }

                                PopupAnswerBean popupAnswerBean = new PopupAnswerBean();
                                popupAnswerBean.setItem(item);

                                popupAnswerBean.setTypeIndex(typeIndex);

                                popupAnswerBean.setQuesIndex(tempQuesIndex);
                                popupAnswerBean.setChildIndex(tempChildIndex);
                                popupAnswerBean.setItemIndex(tempItemIndex);

                                popupAnswerBeanList.add(popupAnswerBean);
                                tempItemIndex++;
                            }

                            tempChildIndex++;
                        }
                        tempQuesIndex++;
                    }
                    return 0;
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(FillAnswerDialog.this))
                .subscribe(a -> {
                    // Runs on the main thread after the list is complete, so the adapter sees a
                    // list that no longer changes.
                    viewPager2 = view.findViewById(R.id.viewpager2);

                    // The adapter creates each page's FillAnswerFragment when it is needed, from
                    // the indices stored in that position's entry.
                    viewPager2.setAdapter(new FragmentStateAdapter(this) {
                        @NonNull
                        @Override
                        public Fragment createFragment(int position) {
                            PopupAnswerBean popupAnswerBean = popupAnswerBeanList.get(position);
                            return FillAnswerFragment.loadFragment(popupAnswerBean.getTypeIndex(), popupAnswerBean.getQuesIndex(), popupAnswerBean.getChildIndex(), popupAnswerBean.getItemIndex());
                        }

                        @Override
                        public int getItemCount() {
                            return popupAnswerBeanList.size();
                        }
                    });

                    // Jumps without animation; lastItemIndex starts at the same page so the first
                    // comparison in updateAnswerCallBack is against the starting page.
                    viewPager2.setCurrentItem(defaultLoadIndex, false); // 默认跳转位置
                    currentItemIndex = defaultLoadIndex;

                    lastItemIndex = defaultLoadIndex;

                    // The 100 ms delay gives the pager time to create the page fragment before the
                    // keyboard is opened and its edit text is focused.
                    viewPager2.postDelayed(() -> {
                        if (getContext() == null) return;
                        SoftInputUtils.showSoftInput(getContext());

                        if (getContext() != null && viewPager2.getAdapter() != null) {
                            long id = viewPager2.getAdapter().getItemId(viewPager2.getCurrentItem()); // 通过FragmentStateAdapter的getItemId获得，用于拼接fragment的tag
                            // FragmentStateAdapter tags its fragments "f" plus the item id, and
                            // the default item id is the position.
                            Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + id);
                            if (fragment instanceof FillAnswerFragment) {
                                ((FillAnswerFragment) fragment).getEditTextFocus();
                            }
                        }
                    }, 100);

                    viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // Nothing is done once the dialog is detached from its context.
                            if (getContext() == null) return;

                            currentItemIndex = position;

                            if (getContext() == null) return;

                            updateAnswerCallBack(1);

                            // Disposed on ON_PAUSE, so a pause within 100 ms cancels the focus
                            // request.
                            Single.timer(100, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .as(RxLife.as(FillAnswerDialog.this, Lifecycle.Event.ON_PAUSE))
                                    .subscribe(aLong -> {
                                        if (getContext() != null && viewPager2.getAdapter() != null) {
                                            long id = viewPager2.getAdapter().getItemId(viewPager2.getCurrentItem()); // 通过FragmentStateAdapter的getItemId获得，用于拼接fragment的tag
                                            Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + id);
                                            if (fragment instanceof FillAnswerFragment) {
                                                ((FillAnswerFragment) fragment).getEditTextFocus();
                                            }
                                        }
                                    });
                        }
                    });
                });
    }

    /**
     * 展示填空答题弹窗
     */
    public static void launchFillAnswerDialog(Fragment fragment, int typeIndex, int quesIndex, int childIndex, int itemIndex) {

        // Entry point used by the paper screens; each guard below returns without showing
        // anything.
        Log.e(TAG, "launchAnswerDialog: typeIndex:" + typeIndex);
        Log.e(TAG, "launchAnswerDialog: quesIndex:" + quesIndex);
        Log.e(TAG, "launchAnswerDialog: childIntex:" + childIndex);
        Log.e(TAG, "launchAnswerDialog: itemIndex:" + itemIndex);

        // A caller that is not a PaperFragment is replaced by its direct parent; only one level is
        // climbed.
        if (!(fragment instanceof PaperFragment)){
            fragment = fragment.getParentFragment();
        }

        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (fragment == null) {
            return;
        }

        if (taskControlBean == null) {
            return;
        }

        if (taskControlBean.getEnableAnwer() == 0) {
            return;
        }

        // ConstantBean holds the last launch time across instances; a launch within 1000 ms of the
        // previous accepted one is ignored, and the time is only updated once every gate has
        // passed.
        if ((System.currentTimeMillis() - ConstantBean.Companion.getOnClickSubTime()) < 1000) {
            return;
        }

        ConstantBean.Companion.setOnClickSubTime(System.currentTimeMillis());
        // Called on the PaperFragment before the dialog appears.
        FragmentCommunicationUtils.unableVpChange(fragment);

        FillAnswerDialog answerSheetDialog = new FillAnswerDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("itemIndex", itemIndex);

        answerSheetDialog.setArguments(bundle);

        // Shown in the PaperFragment's child fragment manager under TAG.
        answerSheetDialog.show(fragment.getChildFragmentManager().beginTransaction(), TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Log.e(TAG, "dismissAllowingStateLoss: ");
        // Posted on every dismissal, before the superclass handles it.
        EventBus.getDefault().post(new CompleteCurrentAnsPointEventBean());

        super.onDismiss(dialog);
    }

    /**
     * 当前页与上一页属于同一小题时发送填空事件，否则发送答题卡聚焦事件
     *
     * @param msgType 消息类型
     */
    public void updateAnswerCallBack(int msgType) {
        // During the first 300 ms nothing is posted and lastItemIndex is not moved.
        if ((System.currentTimeMillis() - subTime) < 300L) {
            return;
        }

        PopupAnswerBean popupAnswerBean = popupAnswerBeanList.get(currentItemIndex);

        // lastItemIndex is set when the pager is built and moved to the current page on each
        // call, so every page is compared with the page shown before it.
        PopupAnswerBean lastAnswerBean = popupAnswerBeanList.get(lastItemIndex);
        lastItemIndex = currentItemIndex;

        //大题索引
        int quesIndex = popupAnswerBean.getQuesIndex();
        //小题索引
        int childIndex = popupAnswerBean.getChildIndex();
        //上一次的小题索引
        int lastPopupChildIndex = lastAnswerBean.getChildIndex();
        //小问 Item索引
        int itemIndex = popupAnswerBean.getItemIndex();
        //上一次的大题索引
        int lastPopupQuesIndex = lastAnswerBean.getQuesIndex();

        //是不是同一个大题
        boolean isSameQues = lastPopupQuesIndex == quesIndex;
        //是不是同一个小题
        boolean isSameChild = childIndex == lastPopupChildIndex;

        // Example: previous page (ques 0, child 1, item 0) and current (ques 0, child 1, item 1)
        // post a fill event carrying both; current (ques 0, child 2, item 0) instead posts an
        // answer sheet event with event type 1.
        if (isSameQues && isSameChild){
            FillAnswerEventBean fillAnswerEventBean = new FillAnswerEventBean();
            fillAnswerEventBean.setTypeIndex(popupAnswerBean.getTypeIndex());
            fillAnswerEventBean.setQuesIndex(popupAnswerBean.getQuesIndex());
            fillAnswerEventBean.setChildIndex(popupAnswerBean.getChildIndex());
            fillAnswerEventBean.setItemIndex(popupAnswerBean.getItemIndex());
            fillAnswerEventBean.setLastChidIndex(lastAnswerBean.getChildIndex());
            fillAnswerEventBean.setLastQuesIndex(lastAnswerBean.getQuesIndex());
            fillAnswerEventBean.setMsgType(msgType);

            EventBus.getDefault().post(fillAnswerEventBean);

            Log.e("20221207", "answer send2222:" + new Gson().toJson(fillAnswerEventBean));

            Log.e( currentItemIndex + "eeee", new Gson().toJson(fillAnswerEventBean));
        }else {
            //否则一定要发送答题卡聚焦事件
            AnswerSheetEventBean answerSheetEventBean = new AnswerSheetEventBean();
            answerSheetEventBean.setTypeIndex(popupAnswerBean.getTypeIndex());
            answerSheetEventBean.setQuesIndex(popupAnswerBean.getQuesIndex());
            answerSheetEventBean.setChildIndex(popupAnswerBean.getChildIndex());
            answerSheetEventBean.setItemIndex(popupAnswerBean.getItemIndex());
            answerSheetEventBean.setEventType(1);

            EventBus.getDefault().post(answerSheetEventBean);
            Log.e("20221207", "answer send1111:" + new Gson().toJson(answerSheetEventBean));
        }
    }

    /**
     * Same type with a different question: moves the pager with animation to the first entry of
     * that question and returns true. Same question, a null pager or no matching entry also return
     * true. A different type dismisses the dialog and returns false.
     */
    public boolean forceUpdateAnswerIndex(int typeIndex, int quesIndex, int childIndex) {
        //同一个type下切换
        if (typeIndex == this.typeIndex) {
            //不同的quesIndex，进行切换
            if (quesIndex != this.quesIndex) {
                if (viewPager2 != null) {
                    for (int i = 0; i < popupAnswerBeanList.size(); i++) {
                        PopupAnswerBean popupAnswerBean = popupAnswerBeanList.get(i);
                        if (popupAnswerBean.getTypeIndex() == typeIndex && popupAnswerBean.getQuesIndex() == quesIndex) {
                            viewPager2.setCurrentItem(i, true);
                            return true;
                        }
                    }
                }
            }
        } else {
            //不是同一个题型，直接dismiss当前的dialog
            this.dismiss();
            return false;
        }
        return true;
    }
}
