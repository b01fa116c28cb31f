/*
 * Shows the answer sheet as a bottom-sheet dialog, listing AnswerSheetBean entries through
 * AnswerSheetAdapter with cancel and submit buttons. launchAnswerSheetDialog debounces against the
 * shared click time in ConstantBean and passes the current type, question, child and item indices
 * as arguments, which initView reads when the view is created. initView loads the list and counts
 * on an io thread, then on the main thread attaches the adapter and, after a short delay, scrolls
 * to the computed position. The submit button either dismisses, asks for confirmation when
 * practice questions remain unanswered, or posts a SubmitEventBean on EventBus with the child
 * totals.
 */
package com.zenreren.answer.ui.answerSheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenreren.answer.R;
import com.zenreren.answer.helper.SubmitConfirmDialogHelper;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.model.entity.AnswerSheetBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.eventBean.SubmitConfirmDialogShowEventBean;
import com.zenreren.answer.model.eventBean.SubmitEventBean;
import com.zenreren.answer.util.paperUtils.PaperDataUtils;
import com.zenreren.answer.widget.combinationView.TestRequirementView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

import org.greenrobot.eventbus.EventBus;

public class AnswerSheetDialog extends BottomSheetDialogFragment {
    public final static String TAG = "AnswerSheetDialog";
    /**
     * Positions of the question the caller was on, copied from the arguments in initView and
     * handed to PaperDataUtils to locate that question in the sheet.
     */
    private int currentQuesIndex, currentTypeIndex, currentChildIndex, currentItemIdex;
    private RecyclerView recyclerView;
    /**
     * Starts as the list position returned by loadAnswerSheetData, which autoScrollToHeight
     * scrolls to; the scroll listener then adds every later vertical delta to it.
     */
    private int scrollIndex = 0;
    /**
     * Both stay 0 until the background loader finishes, so a submit tap before then behaves as if
     * nothing were unanswered.
     */
    int totalUnAnswerCount, totalChildCount;

    @SuppressLint("Lifecycle")
    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: ");
        Dialog dialog = getDialog();

        // Without a dialog, activity or window none of the size, gravity or dim settings below are
        // applied.
        if (dialog != null && getActivity() != null && dialog.getWindow() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;

            TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
            if (taskControlBean != null) {

                // The configured height caps the dialog only when it is positive and not taller
                // than the screen: a 2000 px screen with 1200 configured gives 1200, while 2400 or
                // 0 keeps 2000.
                if (taskControlBean.getAnswerSheetDialogHeight() > 0 && height >= taskControlBean.getAnswerSheetDialogHeight()) {
                    height = taskControlBean.getAnswerSheetDialogHeight();
                }
            }
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.7f;//背景阴影度
            window.setAttributes(attributes);
        }

        View view = getView();
        if (view == null) {
            return;
        }
        // Deferred until after layout so getMeasuredHeight is known; using it as the peek height
        // makes the collapsed sheet show the whole view.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
            if (params != null) {
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                if (behavior instanceof BottomSheetBehavior) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                    bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());
                }
            }
        });

    }

    @SuppressLint("Lifecycle")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @SuppressLint("Lifecycle")
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("Lifecycle")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: ");
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.answerSheet_DialogAnimation;
        }
        View rootView = inflater.inflate(R.layout.ev_fragment_dialog_answer_sheet, container, false);
        initView(rootView);
        getDialog().setOnCancelListener(null);
        return rootView;
    }

    @SuppressLint("Lifecycle")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: ");
        // setStyle has to run before DialogFragment creates its dialog, which happens after
        // onCreate, so the theme reaches the bottom sheet.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.answerSheet_ColorStyle);

    }

    @SuppressLint({"NotifyDataSetChanged", "Lifecycle"})
    private void initView(View rootView) {
        // Returning early here leaves the list without an adapter and both buttons without click
        // handlers.
        if (getArguments() == null) {
            return;
        }
        TaskControlBean taskControlBean = ConstantBean.getTaskControlBean();
        if (taskControlBean == null) {
            return;
        }
        TextView tv_card_title = rootView.findViewById(R.id.tv_card_title);
        // The title first follows isHp and is replaced further down when a non-empty answer sheet
        // name is configured.
        tv_card_title.setText(ConstantBean.getTaskControlBean().isHp() ? R.string.ev_huping_sheet : R.string.ev_answer_sheet);
        currentTypeIndex = getArguments().getInt("typeIndex");
        currentQuesIndex = getArguments().getInt("quesIndex");
        currentChildIndex = getArguments().getInt("childIndex");
        currentItemIdex = getArguments().getInt("itemIndex");
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // kindType goes to loadAnswerSheetData; the scene computed next is 1 whenever paper type
        // is 2, otherwise the bean's trainSence, and it decides the holder kind, the submit label,
        // the header and whether a confirmation is asked.
        int kindType = getArguments().getInt("kindType");
        //获取trainSence
        final int trainSence = taskControlBean.getPaperType() == 2 ? 1 : taskControlBean.getTrainSence();

        // Runs on the io thread and fills scrollIndex and both counts from there. A cached answer
        // sheet list is shown as it is; the counts and position still come from the paper.
        @SuppressLint("CheckResult") Single<List<AnswerSheetBean>> listSingle = Single.fromCallable(() -> {
            // Refreshing the shared click time here also restarts the 1500 ms window in which
            // launchAnswerSheetDialog ignores new requests.
            ConstantBean.Companion.setOnClickSubTime(System.currentTimeMillis());
            List<AnswerSheetBean> answerSheetBeanList = new ArrayList<>();
            List<AnswerSheetBean> answerSheetList = ConstantBean.getAnswerSheetList();
            if (answerSheetList != null) {
                answerSheetBeanList.addAll(answerSheetList);
            }
            // loadAnswerSheetData receives a throwaway empty list when a cached list exists, so
            // nothing it does to that list reaches the adapter; with no cache it receives the very
            // list returned below, so its contents are what the adapter shows.
            Log.e("dialog", "init currentItemIdex:" + currentItemIdex);
            //获取答题卡相关数据
            Triple<Integer, Integer, Integer> result = PaperDataUtils.loadAnswerSheetData(answerSheetList != null ? new ArrayList<>() : answerSheetBeanList, currentTypeIndex, currentQuesIndex, currentChildIndex, currentItemIdex, kindType);
            // The Triple is read as scroll position, then unanswered count, then total child
            // count.
            scrollIndex = result.component1();

            //当前未作答与总数量
            totalUnAnswerCount = result.component2();
            totalChildCount = result.component3();
            return answerSheetBeanList;
        });

        // The RxLife binding stops the result from being delivered after the fragment is
        // destroyed.
        listSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(answerSheetBeans -> {
                    AnswerSheetAdapter answerSheetAdapter = new AnswerSheetAdapter(answerSheetBeans, trainSence);

                    recyclerView.setAdapter(answerSheetAdapter);
                    // Scrolling is scheduled only once the adapter is attached, since
                    // smoothScrollToPosition needs items to reach.
                    autoScrollToHeight();

                });


        //取消按钮
        View tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });
        //确定按钮
        View tv_sure = rootView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(v -> {
            //复习与查看答案状态，直接关闭
            if ((ConstantBean.Companion.getTaskState() == TaskState.LOOKING || ConstantBean.Companion.getTaskState() == TaskState.ORIGINAL) && !taskControlBean.isHp()) {
                AnswerSheetDialog.this.dismiss();
                return;
            }
            //有未作答的点击后进行提醒
            if (totalUnAnswerCount != 0 && trainSence == 0) {
                SubmitConfirmDialogShowEventBean submitConfirmDialogShowEventBean=new SubmitConfirmDialogShowEventBean();
                submitConfirmDialogShowEventBean.setShowState(0);
                EventBus.getDefault().post(submitConfirmDialogShowEventBean);

                SubmitConfirmDialogHelper.showConfirmDialog(getContext(), totalUnAnswerCount, new SubmitConfirmDialogHelper.SubmitConfirCallBack() {
                    @Override
                    public void onSure() {
                        super.onSure();
                        // onSure posts the same counts as the direct path below; neither path
                        // dismisses this sheet.
                        ConstantBean.Companion.setOnClickSubTime(System.currentTimeMillis());
                        SubmitEventBean submitEventBean = new SubmitEventBean();
                        submitEventBean.setTotalChildCount(totalChildCount);
                        submitEventBean.setTotalChildUnAnswerCount(totalUnAnswerCount);
                        EventBus.getDefault().post(submitEventBean);
                    }

                    @Override
                    public void onCancel() {
                        SubmitConfirmDialogShowEventBean submitConfirmDialogShowEventBean=new SubmitConfirmDialogShowEventBean();
                        submitConfirmDialogShowEventBean.setShowState(1);
                        EventBus.getDefault().post(submitConfirmDialogShowEventBean);
                    }
                });
            } else {
                ConstantBean.Companion.setOnClickSubTime(System.currentTimeMillis());
                SubmitEventBean submitEventBean = new SubmitEventBean();
                submitEventBean.setTotalChildCount(totalChildCount);
                submitEventBean.setTotalChildUnAnswerCount(totalUnAnswerCount);
                EventBus.getDefault().post(submitEventBean);
            }

        });
        // The steps below override this in order, so the last write wins: 确认 outside training
        // unless isHp, hidden when getIsCloseAnswerSheetSubmitBtn returns 0, and 交卷 for any
        // non-practice scene.
        rootView.findViewById(R.id.tv_sure).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
        if (ConstantBean.getTaskState() != TaskState.TRAINING) {
            rootView.findViewById(R.id.tv_sure).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
            TextView tv_sure1 = rootView.findViewById(R.id.tv_sure);
            if (!taskControlBean.isHp()) {
                tv_sure1.setText("确认");
            }
        }
        // A value of 0 hides the submit button; its label is still set below but is not seen.
        if (taskControlBean.getIsCloseAnswerSheetSubmitBtn() == 0) {
            rootView.findViewById(R.id.tv_sure).setVisibility(View.GONE);
        }
        if (trainSence != 0) {
            ((TextView) rootView.findViewById(R.id.tv_sure)).setText("交卷");
        }

        if (!TextUtils.isEmpty(taskControlBean.getAnswerSheetName())) {
            tv_card_title.setText(taskControlBean.getAnswerSheetName());
        }

        // After the initial scroll, scrollIndex accumulates the pixel deltas of every later
        // scroll, including the automatic one started by autoScrollToHeight.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollIndex = scrollIndex + dy;
            }
        });

        //key ：0练习 1普测 2等第
        TestRequirementView tqv_head = rootView.findViewById(R.id.tqv_head);
        // The requirement header is filled and shown only for test scenes; in practice it keeps
        // its layout visibility.
        if (trainSence != 0) {
            tqv_head.setData();
            tqv_head.setVisibility(View.VISIBLE);
        }
        Log.e(TAG, "initView: trainSence：" + trainSence);
    }


    @SuppressLint("Lifecycle")
    private void autoScrollToHeight() {

        // The 200 ms delay lets the RecyclerView lay out the new adapter's rows before scrolling;
        // the subscription is bound to this fragment through RxLife and skips the scroll when
        // arguments or the list view are missing.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(aLong -> {
                    if (getArguments() == null) {
                        return;
                    }
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(scrollIndex);
                    }
                });

    }


    /**
     * 启动答题卡对话框
     */
    public static void launchAnswerSheetDialog(FragmentManager parentFragment, int typeIndex, int quesIndex, int childIndex, int itemIndex, int scrollY, int height, int kindType) {
        // A null manager shows nothing and leaves the shared click time untouched.
        if (parentFragment == null) {
            return;
        }
        // With the click time recorded at 10000 ms, a call at 11200 ms returns without showing
        // anything, while one at 11600 ms goes ahead and records 11600.
        if (System.currentTimeMillis() - ConstantBean.Companion.getOnClickSubTime() < 1500) {
            return;
        }

        ConstantBean.Companion.setOnClickSubTime(System.currentTimeMillis());

        Log.e(TAG, "typeIndex: " + typeIndex);
        Log.e(TAG, "quesIndex: " + quesIndex);
        Log.e(TAG, "childIndex: " + childIndex);
        Log.e(TAG, "itemIndex: " + itemIndex);


        AnswerSheetDialog answerSheetDialog = new AnswerSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("itemIndex", itemIndex);
        bundle.putInt("scrollY", scrollY);
        bundle.putInt("height", height);
        bundle.putInt("kindType", kindType);
        answerSheetDialog.setArguments(bundle);
        // show commits a new transaction under TAG; the list and window are set up later through
        // onCreate, onCreateView and onStart.
        answerSheetDialog.show(parentFragment.beginTransaction(), TAG);

    }


    @SuppressLint("Lifecycle")
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Returns scrollIndex, which combines the loaded position with the scroll deltas added since.
     */
    public int getScrollY() {
        return scrollIndex;
    }
}
