/*
 * Shows an exam paper as pages in a ViewPager2 and moves between them. Page data and a
 * "type,ques,child" to page-position map are loaded off the main thread, then initView builds the
 * pager; each page is a question fragment from FragmentLoadUtils. Jumps come from answer-sheet
 * events, a restore position stored in the shared TaskControlBean, and public calls. Each jump is
 * resolved through queseIndexMap to a page, and the call is forwarded to that page's fragment,
 * found by its "f"+itemId tag. A global-layout listener on the window decor view compares visible
 * heights to detect the soft keyboard and relays its state to the current page.
 */
package com.zenreren.answer.ui.paper;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.answer.R;
import com.zenreren.answer.helper.answer.FillAnswerDialog;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.ExamViewBean;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.IndexBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.entity.TaskOperateBean;
import com.zenreren.answer.model.eventBean.AnswerSheetEventBean;
import com.zenreren.answer.model.eventBean.CompleteCurrentAnsPointEventBean;
import com.zenreren.answer.model.eventBean.KeyBoardEventBean;
import com.zenreren.answer.ui.answerSheet.AnswerSheetDialog;
import com.zenreren.answer.ui.ques.NoSpliteLayoutFragment;
import com.zenreren.answer.ui.ques.SpliteLayoutFragment;
import com.zenreren.answer.ui.ques.WaitToDockFragment;
import com.zenreren.answer.util.SoftInputUtils;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;
import com.zenreren.answer.util.paperUtils.FragmentLoadUtils;
import com.zenreren.answer.util.paperUtils.PaperDataUtils;
import com.zenreren.answer.widget.ViewPagerContainer;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperFragment extends Fragment implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Root view of this fragment; the keyboard listener is only registered while it is non-null.
     */
    private View convertView;
    /**
     * Keys are "typeIndex,quesIndex,childIndex" built by string concatenation and values are pager
     * positions. It is cleared and refilled by PaperDataUtils.loadPaperData on an io thread.
     */
    private final Map<String, Integer> queseIndexMap = new HashMap<>();
    /**
     * Answer-sheet scroll offset saved when the sheet closes; it is handed back only if the sheet
     * reopens at the same four indices.
     */
    private int answerSheetScrollY = 0;
    private ViewPagerContainer viewpagerContainer;
    /**
     * Pager position last reported by onPageSelected; it indexes taskOperateBeanList in most
     * lookups below.
     */
    private int currentTopicIndex;
    private ViewPager2 viewPager2;
    /**
     * Last visible window height seen by onGlobalLayout; 0 means no baseline has been taken yet.
     */
    private int rootViewVisibleHeight;
    /**
     * One entry per pager page; a null entry is shown as a WaitToDockFragment.
     */
    private List<TaskOperateBean> taskOperateBeanList;
    /**
     * Time of the last answer-sheet event or sheet opening, shared by two debounces: events within
     * 100 ms are dropped, and openings within 200 ms are dropped.
     */
    private long subTime;

    public PaperFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        convertView = inflater.inflate(R.layout.ev_fragment_paper_test, container, false);
        return convertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration lets the @Subscribe handlers below receive events; it is paired with
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initData(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, since the handlers touch viewPager2 and
        // child fragments.
        EventBus.getDefault().unregister(this);
        if (convertView != null) {
            convertView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Registers the keyboard listener, then loads page data on an io thread and builds the views
     * back on the main thread. RxLife.as(this) ties the subscription to this fragment's lifecycle.
     */
    private void initData(View view) {
        SoftKeyBoardListener();
        taskOperateBeanList = new ArrayList<>();
        Single.fromCallable(() -> {
                    // Clearing first keeps keys from an earlier load from pointing at the wrong
                    // pages.
                    queseIndexMap.clear();
                    PaperDataUtils.loadPaperData(taskOperateBeanList, queseIndexMap);
                    PaperDataUtils.zuobi();
                    // The returned string is ignored; the Single only signals that loading has
                    // finished.
                    return "";
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(s -> {
                    // Runs on the main thread because it touches views.
                    initView(view);
                });
    }

    private void initView(View view) {
        // Without task control nothing is set up and viewPager2 stays null, which the null checks
        // in later methods rely on.
        if (ConstantBean.Companion.getTaskControlBean() == null) return;
        viewPager2 = view.findViewById(R.id.viewpager2);
        viewpagerContainer = view.findViewById(R.id.viewpagerContainer);
        // The container callback opens the answer sheet only when all of these hold. Auto-show is
        // 1, the last page is shown, and the state is TRAINING. The current child must be the
        // question's last child. The question's ID must match the last question of the last type.
        // Example: with 3 pages, currentTopicIndex 2 and 4 children, child 3 passes on to the
        // quesID check.
        viewpagerContainer.setListener(() -> {
            boolean isLeadPart = false;
            if (ConstantBean.Companion.getTaskControlBean().getIsAutoShowSubmitBtn() == 1) {
                isLeadPart = true;
            }
            if (currentTopicIndex == taskOperateBeanList.size() - 1 && isLeadPart) {
                if (ConstantBean.getTaskState() == TaskState.TRAINING) {
                    Ques quesBean = taskOperateBeanList.get(currentTopicIndex).getQuesBean();
                    List<Child> childList = quesBean.getChildList();
                    Triple<Integer, Integer, Integer> currentIndex = getCurrentIndex();
                    // The third value of getCurrentIndex is the child index reported by the
                    // current page fragment.
                    if (childList != null && childList.size() - 1 == currentIndex.getThird()) {
                        if (ConstantBean.Companion.getConstantExamBean() == null) return;
                        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
                        if (typeList == null) return;
                        Type type = typeList.get(typeList.size() - 1);
                        if (type != null && type.getQuesList() != null) {
                            if (TextUtils.equals(type.getQuesList().get(type.getQuesList().size() - 1).getQuesID(), quesBean.getQuesID())) {
                                showAnswerSheetDialog();
                            }
                        }
                    }
                }
            }
        });
        // Pager positions map one to one onto taskOperateBeanList, and getItemCount reads the list
        // size live.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                TaskOperateBean taskOperateBean = taskOperateBeanList.get(position);
                if (taskOperateBean == null) {
                    return new WaitToDockFragment();
                }
                // Non-null entries get their fragment type chosen by FragmentLoadUtils from the
                // bean.
                return FragmentLoadUtils.loadQueseFragment(taskOperateBean);
            }

            @Override
            public int getItemCount() {
                return taskOperateBeanList.size();
            }
        });
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A null context means the fragment is detached, so nothing is updated.
                if (getContext() == null) {
                    return;
                }
                currentTopicIndex = position;
                viewpagerContainer.setCurrentIndex(currentTopicIndex);
                IndexBean allRealIndex = getAllRealIndex();
                TaskOperateBean taskOperateBean = taskOperateBeanList.get(position);
                int quesKindType = taskOperateBean.getKindType();
                FragmentCommunicationUtils.switchTestQuesionToEvent(taskOperateBean.getTypeIndex(), taskOperateBean.getQuesIndex(), allRealIndex.getChildIndex(), quesKindType == 0, 0);
                if (getActivity() != null) {
                    // While a FillAnswerDialog is open the keyboard stays up. A
                    // SpliteLayoutFragment page is also told the keyboard is shown.
                    if (isIgnoreHideKeySoft()) {
                        long itemId = viewPager2.getAdapter().getItemId(position);
                        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + itemId);
                        if (fragment instanceof SpliteLayoutFragment) {
                            showKeyBoardState(true);
                        }
                        return;
                    }
                    // Otherwise every page change hides the keyboard.
                    SoftInputUtils.hideSoftInput(getActivity());
                }
            }
        });
        // Keeps one page on each side of the current one alive.
        viewPager2.setOffscreenPageLimit(1);

        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) return;
        // Restore position from the task control; a negative type index means there is nothing to
        // restore.
        int lastTypeIndex = taskControlBean.getLoadTypIndex();
        if (lastTypeIndex < 0) {
            return;
        }
        int lastQuesIndex = taskControlBean.getLoadQuesIndex();
        int lastChildIndex = taskControlBean.getLoadChildIndex();
        int lastItemIndex = taskControlBean.getLoadItemIndex();
        // Resetting all four to -1 makes the restore one-shot, so a later initView will not jump
        // again.
        taskControlBean.setLoadTypIndex(-1);
        taskControlBean.setLoadQuesIndex(-1);
        taskControlBean.setLoadChildIndex(-1);
        taskControlBean.setLoadItemIndex(-1);
        boolean isLoadToLead = taskControlBean.isLoadToLead();
        taskControlBean.setLoadToLead(false);
        // Auto play is turned off for the jump when the type index is not 0. The saved value is
        // put back in the timer callback just before skipToAimFragment runs.
        int enableAutoPlay = taskControlBean.getEnableAutoPlay();
        if (lastTypeIndex != 0) {
            taskControlBean.setEnableAutoPlay(0);
        }
        IndexBean indexBean = new IndexBean();
        indexBean.setTypeIndex(lastTypeIndex);
        indexBean.setQuesIndex(lastQuesIndex);
        indexBean.setChildIndex(lastChildIndex);
        indexBean.setItemIndex(lastItemIndex);
        // Clears any pending skip target so it does not compete with the restore jump.
        ConstantBean.Companion.setSkipToAimIndexBean(null);
        // A zero-delay timer moves the jump into a later main-thread message, after initView has
        // returned and the adapter is attached.
        Single.timer(0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(aLong -> {
                    taskControlBean.setEnableAutoPlay(enableAutoPlay);
                    // directJump true makes the pager switch without smooth scrolling.
                    skipToAimFragment(lastTypeIndex, lastQuesIndex, lastChildIndex, lastItemIndex, isLoadToLead, true);
                });
    }


    /**
     * Moves one page forward; on the last page it does nothing.
     */
    public void jumpNextQuese() {
        if (currentTopicIndex < taskOperateBeanList.size() - 1) {
            viewPager2.setCurrentItem(currentTopicIndex + 1);
        }
    }

    /**
     * @param isSkipToLast 是否跳转到前一页的引导页
     */
    private void jumpToAimFragment(AnswerSheetEventBean eventBean, boolean isSkipToLast, boolean directJump) {
        // Looks up the target page by full index key. If the key is missing, nothing changes.
        // Before switching, it stores the target child and item on the model objects. It then
        // moves the pager and forwards the event to the page fragment. Smooth scrolling happens
        // only when task control allows it and directJump is false.
        final int aimTypeIndex = eventBean.getTypeIndex();
        final int aimQuesIndex = eventBean.getQuesIndex();
        int aimChildIndex = eventBean.getChildIndex();
        // Example: type 1, question 2, child 0 gives the key "1,2,0".
        Integer fragmentIndex = queseIndexMap.get(aimTypeIndex + "," + aimQuesIndex + "," + aimChildIndex);
        boolean enableAnimalate;
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) return;
        enableAnimalate = taskControlBean.isSmoothScrollPaperFromAnswerSheet();
        if (fragmentIndex != null && viewPager2.getAdapter() != null && ConstantBean.Companion.getTaskControlBean() != null) {
            ExamViewBean constantExamBean = ConstantBean.Companion.getConstantExamBean();
            if (constantExamBean != null) {
                List<Type> typeList = constantExamBean.getTypeList();
                if (typeList != null) {
                    List<Ques> quesList = typeList.get(aimTypeIndex).getQuesList();
                    if (quesList != null && aimQuesIndex < quesList.size() && aimQuesIndex >= 0) {
                        Ques aimQues = quesList.get(aimQuesIndex);
                        // The child index is stored on the question even when it falls outside its
                        // child list; only the item index store is range checked.
                        aimQues.setCurrentLoadChildIndex(aimChildIndex);
                        List<Child> subQuesList = aimQues.getChildList();
                        if (subQuesList != null && aimChildIndex < subQuesList.size() && aimChildIndex >= 0) {
                            Child aimChild = subQuesList.get(aimChildIndex);
                            aimChild.setCurrentLoadItemIndex(eventBean.getItemIndex());
                        }
                    }
                }
            }
            //前一页为引导页时跳转到引导页
            if (isSkipToLast && fragmentIndex > 0) {
                TaskOperateBean taskOperateBean = taskOperateBeanList.get(fragmentIndex - 1);
                if (taskOperateBean.getKindType() == 0) {
                    // Landing on the lead page returns without forwarding the event to any
                    // fragment.
                    viewPager2.setCurrentItem(fragmentIndex - 1, enableAnimalate && !directJump);
                    return;
                }
            }
            viewPager2.setCurrentItem(fragmentIndex, enableAnimalate && !directJump);
            // findFragmentByTag returns null when no page fragment with that tag exists yet, and
            // that null is what gotoAimFragment receives.
            long itemId = viewPager2.getAdapter().getItemId(fragmentIndex);
            FragmentCommunicationUtils.gotoAimFragment(getChildFragmentManager().findFragmentByTag("f" + itemId), eventBean, taskOperateBeanList.get(fragmentIndex));
        }
    }

    /**
     * Clamps every index to at least 0 and checks the type, question and child lists. It fixes
     * child and item indices that are out of range, then calls jumpToAimFragment. An open
     * FillAnswerDialog gets the first chance: if forceUpdateAnswerIndex returns true, no page jump
     * happens.
     */
    public void skipToAimFragment(int lastTypeIndex, int lastQuesIndex, int lastChildIndex, int lastItemIndex, boolean isLoadToLead, boolean directJump) {
        if (ConstantBean.Companion.getConstantExamBean() == null) return;
        int typeIndex = Math.max(0, lastTypeIndex);
        int quesIndex = Math.max(0, lastQuesIndex);
        int childIndex = Math.max(0, lastChildIndex);
        int itemIndex = Math.max(0, lastItemIndex);
        Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag("FillAnswerDialog");
        if (fragmentByTag instanceof FillAnswerDialog) {
            boolean isFinish = ((FillAnswerDialog) fragmentByTag).forceUpdateAnswerIndex(typeIndex, quesIndex, childIndex);
            if (isFinish) {
                return;
            }
        }
        // Checked again after the dialog call.
        if (ConstantBean.Companion.getConstantExamBean() == null) return;
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (typeList == null) {
            return;
        }
        if (typeIndex >= typeList.size()) {
            return;
        }
        List<Ques> quesList = typeList.get(typeIndex).getQuesList();
        if (quesList == null || quesList.size() <= quesIndex) {
            return;
        }
        List<Child> childList = quesList.get(quesIndex).getChildList();
        if (childList == null) return;
        //小题序号越界时落到第一个小题，对按空排序的小题把该序号当作空的序号
        int sortedItemIndex = itemIndex;
        if (childIndex >= childList.size()) {
            sortedItemIndex = childIndex;
            childIndex = 0;
        }
        // Example: childIndex 5 with 3 children gives sortedItemIndex 5 and childIndex 0. If child
        // 0 has sort type "1", itemIndex becomes 5. If it has fewer than 6 items, itemIndex then
        // resets to 0.
        Child child = childList.get(childIndex);
        if (TextUtils.equals(child.getSortIndexType(), "1")) {
            itemIndex = sortedItemIndex;
        }
        if (child.getItemList() == null) return;
        // Any item index past the end of the list falls back to the first item.
        if (itemIndex >= child.getItemList().size()) {
            itemIndex = 0;
        }
        AnswerSheetEventBean answerSheetEventBean = new AnswerSheetEventBean();
        answerSheetEventBean.setTypeIndex(typeIndex);
        answerSheetEventBean.setQuesIndex(quesIndex);
        answerSheetEventBean.setChildIndex(childIndex);
        answerSheetEventBean.setItemIndex(itemIndex);
        Log.e("eeee", "paperfragment jumpToAimChildFragment" + childIndex + "," + itemIndex);
        // isLoadToLead becomes isSkipToLast, so a restore can land on the lead page before the
        // target.
        jumpToAimFragment(answerSheetEventBean, isLoadToLead, directJump);
    }

    public void updateChildAnswerCountdown(int typeIndex, int quesIndex, int childIndex, int countdown, boolean start) {
        // Passes the countdown to the page holding this child; if the key or the fragment is
        // missing, the helper receives no page or a null fragment.
        Integer fragmentIndex = queseIndexMap.get(typeIndex + "," + quesIndex + "," + childIndex);
        if (fragmentIndex != null && viewPager2 != null && viewPager2.getAdapter() != null) {
            long itemId = viewPager2.getAdapter().getItemId(fragmentIndex);
            FragmentCommunicationUtils.updateChildAnswerCountdown(getChildFragmentManager().findFragmentByTag("f" + itemId), countdown, start);
        }
    }

    public void updateQuesAudioPlayState(int typeIndex, int quesIndex, boolean isError) {
        // Audio state is per question, so it is looked up with child 0, which is the page holding
        // the first child.
        Integer fragmentIndex = queseIndexMap.get(typeIndex + "," + quesIndex + "," + 0);
        if (fragmentIndex != null && viewPager2 != null && viewPager2.getAdapter() != null) {
            long itemId = viewPager2.getAdapter().getItemId(fragmentIndex);
            FragmentCommunicationUtils.updateQuesAudioPlayState(getChildFragmentManager().findFragmentByTag("f" + itemId), isError);
        }
    }

    public void closeAudioAnswerProcess() {
        // The helper receives this fragment rather than a single page fragment.
        FragmentCommunicationUtils.closeAudioAnswerProcess(this);
    }

    /**
     * Every NoSpliteLayoutFragment currently held by the child fragment manager gets
     * onTrainStateChange, not only the current one. Only the current page is asked to auto play.
     */
    public void autoPlayAudio() {
        if (viewPager2 != null && viewPager2.getAdapter() != null) {
            int currentItem = viewPager2.getCurrentItem();
            long itemId = viewPager2.getAdapter().getItemId(currentItem);
            Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + itemId);
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment1 : fragments) {
                if (fragment1 instanceof NoSpliteLayoutFragment) {
                    ((NoSpliteLayoutFragment) fragment1).onTrainStateChange();
                }
            }
            FragmentCommunicationUtils.autoPlayAudio(fragment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(final AnswerSheetEventBean eventBean) {
        if (System.currentTimeMillis() - subTime < 100) {
            return;
        }
        subTime = System.currentTimeMillis();
        closeAnswerSheetDialog();
        if (eventBean.getEventType() == 0) {
            IndexBean indexBean = new IndexBean();
            indexBean.setTypeIndex(eventBean.getTypeIndex());
            indexBean.setQuesIndex(eventBean.getQuesIndex());
            indexBean.setChildIndex(eventBean.getChildIndex());
            indexBean.setItemIndex(eventBean.getItemIndex());
            ConstantBean.Companion.setSkipToAimIndexBean(indexBean);
        } else {
            ConstantBean.Companion.setSkipToAimIndexBean(null);
        }
        jumpToAimFragment(eventBean, false, false);
    }


    public void showAnswerSheetDialog() {
        // Because the event handler also sets subTime, the sheet cannot reopen within 200 ms of a
        // selection made on it.
        if (System.currentTimeMillis() - subTime < 200) {
            return;
        }
        if (viewPager2 == null || viewPager2.getAdapter() == null) {
            return;
        }
        if (ConstantBean.Companion.getTaskControlBean() == null) return;
        // The pager's current height is passed to the dialog.
        int lastHeight = viewPager2.getHeight();
        subTime = System.currentTimeMillis();
        TaskOperateBean taskOperateBean = taskOperateBeanList.get(currentTopicIndex);
        int typeIndex = taskOperateBean.getTypeIndex();
        int quesIndex = taskOperateBean.getQuesIndex();
        int currentItem = viewPager2.getCurrentItem();
        long itemId = viewPager2.getAdapter().getItemId(currentItem);
        int kindType = taskOperateBean.getKindType();
        Fragment fragmnet = getChildFragmentManager().findFragmentByTag("f" + itemId);
        int quesChildIndex = FragmentCommunicationUtils.getCurrentQuesChildIndex(fragmnet);
        int quesItemIndex = FragmentCommunicationUtils.getCurrentQuesItemIndex(fragmnet);
        // The saved scroll is reused only when all four indices equal those of the last opening;
        // otherwise -1 is passed.
        boolean isContainIndex = lastTypeIndex == typeIndex && lastQuesIndex == quesIndex && lastChildIndex == quesChildIndex && lastItemIndex == quesItemIndex;
        AnswerSheetDialog.launchAnswerSheetDialog(getChildFragmentManager(), typeIndex, quesIndex, quesChildIndex, quesItemIndex, isContainIndex ? answerSheetScrollY : -1, lastHeight, kindType);
        // Remembers where the sheet was last opened, for the next isContainIndex check.
        lastTypeIndex = typeIndex;
        lastQuesIndex = quesIndex;
        lastChildIndex = quesChildIndex;
        lastItemIndex = quesItemIndex;
    }

    /**
     * Indices of the last sheet opening; they start at 0, so a first opening at 0,0,0,0 already
     * counts as matching.
     */
    private int lastTypeIndex;
    private int lastQuesIndex;
    private int lastChildIndex;
    private int lastItemIndex;

    public void closeAnswerSheetDialog() {
        Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag("AnswerSheetDialog");
        if (fragmentByTag instanceof AnswerSheetDialog) {
            AnswerSheetDialog answerSheetDialog = (AnswerSheetDialog) fragmentByTag;
            // The scroll is read before dismissal. dismissAllowingStateLoss avoids an exception if
            // the state has already been saved.
            answerSheetScrollY = answerSheetDialog.getScrollY();
            answerSheetDialog.dismissAllowingStateLoss();
        }

    }

    public void closeAllAudioPlay() {
        FragmentCommunicationUtils.closeAllMediaPlay(this);
    }

    /**
     * 获取当前作答答题卡index
     */
    public Triple<Integer, Integer, Integer> getCurrentIndex() {
        // Returns (0,0,0) until the pager and task control exist. The type and question come from
        // the current page bean and the child from its fragment.
        if (viewPager2 == null) {
            return new Triple<>(0, 0, 0);
        }
        if (ConstantBean.Companion.getTaskControlBean() == null) return new Triple<>(0, 0, 0);
        if (viewPager2.getAdapter() == null) {
            return new Triple<>(0, 0, 0);
        }
        TaskOperateBean taskOperateBean = taskOperateBeanList.get(currentTopicIndex);
        int typeIndex = taskOperateBean.getTypeIndex();
        int quesIndex = taskOperateBean.getQuesIndex();
        int currentItem = viewPager2.getCurrentItem();
        long itemId = viewPager2.getAdapter().getItemId(currentItem);
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + itemId);
        int currentQuesChildIndex = FragmentCommunicationUtils.getCurrentQuesChildIndex(fragment);
        return new Triple<Integer, Integer, Integer>(typeIndex, quesIndex, currentQuesChildIndex);
    }

    /**
     * 获取当前题目的完整索引
     */
    public IndexBean getAllRealIndex() {
        // Returns a freshly created IndexBean with untouched fields when the pager or task control
        // is missing. Otherwise it fills the type, question, child, item, lead-page flag and page
        // position.
        IndexBean indexBean = new IndexBean();
        if (viewPager2 == null) {
            return indexBean;
        }
        if (ConstantBean.Companion.getTaskControlBean() == null) return indexBean;
        if (viewPager2.getAdapter() == null) {
            return indexBean;
        }
        TaskOperateBean taskOperateBean = taskOperateBeanList.get(currentTopicIndex);
        int typeIndex = taskOperateBean.getTypeIndex();
        int quesIndex = taskOperateBean.getQuesIndex();
        int currentItem = viewPager2.getCurrentItem();
        long itemId = viewPager2.getAdapter().getItemId(currentItem);
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + itemId);
        int currentQuesChildIndex = FragmentCommunicationUtils.getCurrentQuesChildIndex(fragment);
        int currentQuesItemIndex = FragmentCommunicationUtils.getCurrentQuesItemIndex(fragment);
        indexBean.setTypeIndex(typeIndex);
        indexBean.setQuesIndex(quesIndex);
        indexBean.setChildIndex(currentQuesChildIndex);
        indexBean.setItemIndex(currentQuesItemIndex);
        indexBean.setLeadPage(taskOperateBean.getKindType() == 0);
        indexBean.setCurrentPageIndex(currentTopicIndex);
        return indexBean;
    }

    @Override
    public void onGlobalLayout() {
        if (getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        if (window == null) return;
        View decorView = getActivity().getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int displayHeight = rect.height();
        System.out.println("" + displayHeight);
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = displayHeight;
            return;
        }
        if (rootViewVisibleHeight == displayHeight) {
            return;
        }
        if (rootViewVisibleHeight - displayHeight > 200) {
            keyBoardShow();
            rootViewVisibleHeight = displayHeight;
            return;
        }
        if (displayHeight - rootViewVisibleHeight > 200) {
            keyBoardHide();
            rootViewVisibleHeight = displayHeight;
        }
    }

    /**
     * Listens on the window decor view so the visible frame changes when the keyboard opens.
     * Nothing is registered without a view or activity.
     */
    private void SoftKeyBoardListener() {
        if (convertView == null || getActivity() == null) {
            return;
        }
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Activity中获取软键盘打开的监听
     */
    private void keyBoardShow() {
        showKeyBoardState(true);

    }

    /**
     * Activity中获取软键盘收起的监听
     */
    private void keyBoardHide() {
        // Without a view there are no pages to notify.
        if (convertView == null) {
            return;
        }
        showKeyBoardState(false);
    }

    /**
     * Posts the state globally as 1 or 0 and also tells the current page directly. It uses
     * currentTopicIndex as the adapter position.
     */
    private void showKeyBoardState(boolean flag) {
        if (viewPager2 == null || viewPager2.getAdapter() == null) {
            return;
        }
        KeyBoardEventBean keyBoardEventBean = new KeyBoardEventBean();
        keyBoardEventBean.setKeyBoardShowState(flag ? 1 : 0);
        EventBus.getDefault().post(keyBoardEventBean);
        long itemId = viewPager2.getAdapter().getItemId(currentTopicIndex);
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + itemId);
        FragmentCommunicationUtils.showSoftKeyBoardState(fragment, flag);
    }

    /**
     * Blocks swiping for 250 ms, then re-enables it on the main thread; RxLife drops the re-enable
     * if the fragment is destroyed first.
     */
    public void disableVpScorll() {
        if (viewPager2 == null) {
            return;
        }
        viewPager2.setUserInputEnabled(false);
        Single.timer(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(aLong -> {
                    viewPager2.setUserInputEnabled(true);
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompleteCurrentAnsPointEven(CompleteCurrentAnsPointEventBean eventBean) {
        boolean isAutoshowSubmit = false;
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) {
            return;
        }
        if (taskControlBean.getIsAutoShowSubmitBtn() == 1) {
            isAutoshowSubmit = true;
        }
        if (currentTopicIndex == taskOperateBeanList.size() - 1 && isAutoshowSubmit) {
            if (PaperDataUtils.isAnswerForLastChild()) {
                showAnswerSheetDialog();
            }
        }
        Log.e("completeEvent", "需要判断是否全部完成作答");
    }

    /**
     * Returns true only while a FillAnswerDialog is attached to this fragment's child manager.
     */
    public boolean isIgnoreHideKeySoft() {
        Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag("FillAnswerDialog");
        if (fragmentByTag instanceof FillAnswerDialog) {
            return true;
        }
        return false;
    }
}
