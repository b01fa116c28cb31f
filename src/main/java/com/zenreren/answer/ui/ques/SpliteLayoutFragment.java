/*
 * Shows one question from the global exam bean as a split screen: a body fragment on top, tagged
 * with TAG, and a ViewPager2 below with one page per child, per item, or a single page, depending
 * on the question's genre and type. loadFragment packs the type, question and starting indices
 * into arguments, and initView reads them to build the statistics bar, the pager and its page
 * callback, a delayed jump to the starting page, and the header audio player configured from the
 * global TaskControlBean. The page callback keeps currentChildIndex current, and the getters,
 * jumps and autoToNextChild all read it. Pager pages are found by the "f" plus item id tags that
 * FragmentStateAdapter gives its fragments, and the top fragment is found by TAG.
 */
package com.zenreren.answer.ui.ques;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.QuesAudio;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.eventBean.AnswerSheetEventBean;
import com.zenreren.answer.ui.paper.PaperFragment;
import com.zenreren.answer.util.RichTextUtils;
import com.zenreren.answer.util.SoftInputUtils;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;
import com.zenreren.answer.util.paperUtils.FragmentLoadUtils;
import com.zenreren.answer.util.paperUtils.SplitViewHeightAdjustTuils;
import com.zenreren.aikfc.base.widget.SplitView;
import com.zenreren.answer.widget.audioPlayView.AudioPlayCallBack;
import com.zenreren.answer.widget.audioPlayView.TopicAudioView;
import com.zenreren.answer.widget.audioPlayView.TopicMediaEngine;
import com.zenreren.answer.widget.combinationView.ChildStatisticsView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SpliteLayoutFragment extends Fragment {
    /**
     * Also used as the tag of the top body fragment, so every findFragmentByTag(TAG) call refers
     * to that fragment and not to a pager page.
     */
    public static final String TAG = "SpliteLayoutFragment";
    private Ques ques;
    private ViewPager2 viewPager2;
    /**
     * Last page reported by onPageSelected; starts at 0 and is reset to 0 by reposition.
     */
    private int currentChildIndex;
    /**
     * Starting page, taken from "loadChildIndex", or from "loadItemIndex" for genre "82"; a value
     * of -1 skips the delayed jump.
     */
    private int loadQueseIndex;
    private ChildStatisticsView childStatisticsView;
    private int typeIndex;
    private int quesIndex;
    private String sortIndexType;
    private TopicAudioView topicAudioView;
    /**
     * Kept so updateSplitLayout can find split_view after creation.
     */
    private View convertView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.ev_fragment_splite_layout, container, false);
        return convertView;
    }

    /**
     * loadItemIndex is read again later, in createFragment and loadQuesBodyFragment, so all four
     * keys must be present for those reads to match what the caller meant.
     */
    public static Fragment loadFragment(int typeIndex, int quesIndex, int loadChildIndex, int loadItemIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("loadChildIndex", loadChildIndex);
        bundle.putInt("loadItemIndex", loadItemIndex);
        SpliteLayoutFragment spliteLayoutFragment = new SpliteLayoutFragment();
        spliteLayoutFragment.setArguments(bundle);
        return spliteLayoutFragment;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The header audio is paused every time the fragment pauses, whatever the train scene.
        pauseQuesAudioPlay();
    }


    @Override
    public void onDestroyView() {
        if (topicAudioView != null && getActivity() != null) {
            // The audio view may have been added as an observer of the activity lifecycle, which
            // lasts longer than this view, so it is detached here before the view goes away.
            getActivity().getLifecycle().removeObserver(topicAudioView);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each early return leaves ques, viewPager2 and the audio view unset, and the public methods
     * below then find no pager.
     */
    private void initView(View view) {
        if (getArguments() == null) return;
        if (getContext() == null) return;
        if (ConstantBean.Companion.getConstantExamBean() == null) return;
        loadQueseIndex = getArguments().getInt("loadChildIndex");
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        typeIndex = getArguments().getInt("typeIndex");
        quesIndex = getArguments().getInt("quesIndex");
        if (typeList == null || typeList.get(typeIndex).getQuesList() == null) return;
        List<Ques> quesList = typeList.get(typeIndex).getQuesList();
        if (quesList == null || quesIndex >= quesList.size()) return;
        ques = quesList.get(quesIndex);
        // nodeSize is the upper bound for the delayed jump; for genre "82" the pages are the first
        // child's items, e.g. 5 items and loadItemIndex 3 gives a jump to page 3.
        int nodeSize = ques.getChildList().size();
        if (TextUtils.equals(ques.getGenreID(), "82")) {
            loadQueseIndex = getArguments().getInt("loadItemIndex");
            nodeSize = ques.getChildList().get(0).getItemList().size();
        }
        Log.e("splitLayout", typeIndex + "试题名称：" + ques.getTypeName() + quesIndex);
        Log.e("0726", typeIndex + "试题名称：" + ques.getTypeName() + loadQueseIndex);
        //添加child_statistics_view
        childStatisticsView = view.findViewById(R.id.child_statistics_view);
        childStatisticsView.setQues(ques);
        // The statistics bar is hidden for type "x" or "L" unless the genre is "93".
        if ((ques.getTypeNo().equals("x") || ques.getTypeNo().equals("L")) && !TextUtils.equals("93", ques.getGenreID())) {
            childStatisticsView.setVisibility(View.GONE);
        }
        //加载viewPager2下的fragment
        viewPager2 = view.findViewById(R.id.viewPager2);
        // Page count: genre "82" with feature code "2" gives one page per item of the first child,
        // type "L" gives a single page, anything else gives one page per child, or 0 if there is
        // no child list.
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                if (TextUtils.equals(ques.getGenreID(), "82") && TextUtils.equals("2", ques.getSpecialFeatureCodes()))
                    return ques.getChildList().get(0).getItemList().size();
                if (ques.getTypeNo().equals("L")) return 1;
                return ques.getChildList() != null ? ques.getChildList().size() : 0;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                Log.e("splitLayout", typeIndex + "," + quesIndex + "试题名称：" + ques.getTypeName() + " createFragment加载小题的下标" + position);
                if (ques == null) return new WaitToDockFragment();
                Log.e("听力排序", "createFragment：" + ques.getTypeName() + loadQueseIndex);
                int loadItemIndex = getArguments().getInt("loadItemIndex");
                // Page fragments are built by FragmentLoadUtils from the page position plus the
                // starting indices taken from the arguments.
                Fragment fragment = FragmentLoadUtils.loadChildFragment(ques, typeIndex, quesIndex, position, loadQueseIndex, loadQueseIndex, loadItemIndex); //创建fragment
                Log.e("2-2", position + "fragment name:" + fragment.getClass().getName());
                return fragment;
            }

        };
        viewPager2.setAdapter(adapter);
        // Read from the first child only; jumpToAimChildFragment uses it for genre "65".
        sortIndexType = ques.getChildList().get(0).getSortIndexType();
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (getContext() == null) return;
                int oldChildIndex = currentChildIndex;
                currentChildIndex = position;
                childStatisticsView.updateChildIndex(currentChildIndex);
                // The top fragment is looked up before the event is sent and is then synced to the
                // new child index.
                Fragment oldTopFragment = getChildFragmentManager().findFragmentByTag(TAG);
                FragmentCommunicationUtils.switchTestQuesionToEvent(typeIndex, quesIndex, position, false, 1);
                if (oldChildIndex == position) return;  //两次index一样则说明没有改变试题
                FragmentCommunicationUtils.synchroTopFragment(oldTopFragment, currentChildIndex);
                //父页面要求时不收起软键盘
                if (getParentFragment() instanceof PaperFragment) {
                    // A PaperFragment parent can ask for the soft keyboard to stay open across
                    // page changes.
                    if (((PaperFragment) getParentFragment()).isIgnoreHideKeySoft()) return;
                }
                if (getActivity() != null) SoftInputUtils.hideSoftInput(getActivity());

            }
        });
        // Jumps to the starting page after 200 ms on the main thread. The subscription ends at
        // ON_PAUSE, so pausing before the timer fires cancels the jump, and errors are ignored.
        if (loadQueseIndex != -1 && loadQueseIndex < nodeSize) {
            Log.e("eee", "delay anInt:" + loadQueseIndex);
            Single.timer(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                    .subscribe(tick -> {
                        Log.e("eee", "delay12 anInt:" + loadQueseIndex);
                        viewPager2.setCurrentItem(loadQueseIndex);
                    }, throwable -> {

                    });
        }

        //加载头音频
        topicAudioView = view.findViewById(R.id.topicAudioView);
        // The header player and passage text appear only when the question has at least one audio
        // entry.
        if (ques.getAudioList() != null && ques.getAudioList().size() > 0) {
            // The passage is shown only when its text is still non-blank after the HTML markup is
            // stripped.
            if (!TextUtils.isEmpty(ques.getQuesIndexText()) && !TextUtils.isEmpty(Html.fromHtml(ques.getQuesIndexText()).toString().trim())) {
                TextView textView = view.findViewById(R.id.tv_listen_passage);
                textView.setText(RichTextUtils.getQueseAnalysisCharSequence(Html.fromHtml(ques.getQuesIndexText())));
                textView.setVisibility(View.VISIBLE);
            }
            view.findViewById(R.id.tv_listen_passage);
            topicAudioView.setVisibility(View.VISIBLE);
            // The player URL is always the first entry's path, even when that path is empty.
            String url = ques.getAudioList().get(0).getPath();
            List<String> durArray = new ArrayList<>();
            // i counts only the entries that reach the type check. Leading entries with empty
            // paths are skipped and not counted. Type 1 or 2 entries add their duration when it is
            // positive, and stop the loop when i equals the last index; other entries add their
            // path. E.g. [path p1; type 1, duration 5; path p2] gives [p1, "5", p2].
            int i = 0;
            for (QuesAudio quesAudio : ques.getAudioList()) {
                if (durArray.size() == 0 && TextUtils.isEmpty(quesAudio.getPath())) continue;
                if (quesAudio.getType() == 2 || quesAudio.getType() == 1) {
                    if (i == ques.getAudioList().size() - 1) {
                        break;
                    } else if (quesAudio.getDuration() > 0) {
                        durArray.add(quesAudio.getDuration() + "");
                    }
                    i++;
                    continue;
                }
                durArray.add(quesAudio.getPath());
                i++;
            }
            TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
            // Without a task control bean the player is left unconfigured, while the split height,
            // the top body fragment and the default child index are still set up below.
            if (taskControlBean != null) {
            int trainSence = taskControlBean.getTrainSence();
            TaskState taskState = ConstantBean.Companion.getTaskState();
            boolean examPlay = taskControlBean.isForceOpenPlay();
            // In timed mode the config flags are fixed. Otherwise the fourth flag is true only
            // when the train scene is nonzero during TRAINING, and the fifth is true outside that
            // case or when forced play is set.
            boolean enableAutoPlay = taskControlBean.getEnableAutoPlay() == 1;  //是否定时
            if (enableAutoPlay) {
                TopicAudioView.Config config = new TopicAudioView.Config("", url, true, false,
                        examPlay, false, null, 1, new TopicMediaEngine(getContext().getApplicationContext()), durArray);
                topicAudioView.setConfig(config);
            } else {
                topicAudioView.setConfig(new TopicAudioView.Config(ques.getQuesIndexText(), url, taskControlBean.getEnableAutoPlay() == 1, trainSence != 0 && (taskState == TaskState.TRAINING),
                        (trainSence == 0 || (taskState != TaskState.TRAINING)) || examPlay, false, null, 1, new TopicMediaEngine(getContext().getApplicationContext()), durArray));
            }
            // When the header audio starts, the other media players this fragment can reach are
            // closed.
            topicAudioView.setCallBack(new AudioPlayCallBack() {
                @Override
                public void onAudioPlay() {
                    super.onAudioPlay();
                    FragmentCommunicationUtils.closeAllMediaPlay(SpliteLayoutFragment.this);
                }
            });
            // With a nonzero train scene the player follows the activity lifecycle, which is why
            // onDestroyView removes it, and it resumes playing if question audio is already marked
            // as playing; otherwise it follows this fragment's lifecycle.
            if (ConstantBean.Companion.getTaskControlBean().getTrainSence() != 0 && getActivity() != null) {
                getActivity().getLifecycle().addObserver(topicAudioView);
                if (taskControlBean.isQuesAudioPlaying()) {
                    updateExamPlayState(true);
                }
            } else {
                getLifecycle().addObserver(topicAudioView);
            }
            }
        }
        // The split height and the top fragment are set up even when the question has no audio.
        SplitView splitView = view.findViewById(R.id.split_view);
        SplitViewHeightAdjustTuils.splitViewDefaultLoadHeight(ques, splitView);
        loadQuesBodyFragment(loadQueseIndex);
        FragmentCommunicationUtils.changeDefaultChildIndex(this, loadQueseIndex);
    }


    //加载顶部试题详情
    private void loadQuesBodyFragment(int anInt) {
        // replace with TAG means at most one body fragment stays in the frame and later lookups
        // find it. commitAllowingStateLoss lets the commit run after state has been saved, at the
        // cost of the change possibly being lost on restore.
        if (getArguments() == null) return;
        Log.e("eee", "loadQuesBodyFragment anInt:" + anInt);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        int loadItemIndex = getArguments().getInt("loadItemIndex");
        // Page position 0 is always passed; anInt is the starting index from initView.
        Fragment fragment = FragmentLoadUtils.loadQuesBodyFragment(ques, typeIndex, quesIndex, 0, anInt, loadItemIndex);
        ft.replace(R.id.framelayout_topicBody, fragment, TAG);
        ft.commitAllowingStateLoss();
    }

    // 暂停试题音频
    public void pauseQuesAudioPlay() {
        // Timed mode pauses the timer, otherwise the player; without a TaskControlBean or player
        // this does nothing.
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) return;
        if (topicAudioView != null) {
            if (taskControlBean.getEnableAutoPlay() == 1) {
                topicAudioView.pauseTimeer();
            } else {
                topicAudioView.pause();
            }
        }
    }

    /**
     * For type "L" the single page is asked for its child, genre "82" always gives 0, and any
     * other question uses the page index from the callback.
     */
    public int getCurrentChildIndex() {
        int curIndex = 0;
        if (TextUtils.equals("L", ques.getTypeNo()) && viewPager2 != null) {
            long l = viewPager2.getAdapter().getItemId(0);
            Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + l);//在ViewPager2中，通过tag来查找
            curIndex = FragmentCommunicationUtils.getCurrentQuesChildIndex(fragment);
        } else if (TextUtils.equals("82", ques.getGenreID()))
            curIndex = 0; //听力排序表示当前试题子节点下只有一个小题
        else curIndex = currentChildIndex;
        return curIndex;
    }

    /**
     * Genre "82" returns the page index, since the pages are items there. Type "k" on page 0 asks
     * the top body fragment. Any other question asks the fragment of the pager's current item, and
     * the result is 0 when no adapter is set.
     */
    public int getCurrentItemIndex() {
        int itemIndex = 0;
        if (TextUtils.equals("82", ques.getGenreID()))
            itemIndex = currentChildIndex; //听力排序子节点和小题节点用同一个下标
        else if (viewPager2 != null) {
            int index = viewPager2.getCurrentItem();
            if (viewPager2.getAdapter() == null) {
                return itemIndex;
            }
            if (index == 0 && TextUtils.equals("k", ques.getTypeNo())) {
                Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG);
                itemIndex = FragmentCommunicationUtils.getCurrentQuesItemIndex(fragment);
            } else {
                long l = viewPager2.getAdapter().getItemId(index);
                Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + l);//在ViewPager2中，通过tag来查找
                itemIndex = FragmentCommunicationUtils.getCurrentQuesItemIndex(fragment);
            }

        }
        return itemIndex;
    }

    /**
     * Genre "82" moves to page childQuesIndex. Genre "65" stays on page 0 and tells that page
     * which child and item to show, passing childIndex twice when the sort index type is "0". Any
     * other genre moves to page childIndex and forwards the child and item to that page.
     */
    public void jumpToAimChildFragment(int childIndex, int childQuesIndex, int itemIndex) {
        if (viewPager2 != null) {
            if (TextUtils.equals(ques.getGenreID(), "82")) {  //听力排序
                viewPager2.setCurrentItem(childQuesIndex, true); //跳到指定index的fragment
            } else if (TextUtils.equals(ques.getGenreID(), "65")) {
                long l = viewPager2.getAdapter().getItemId(0);
                Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + l);//在ViewPager2中，通过tag来查找
                if (TextUtils.equals(sortIndexType, "0")) { //小题按照固定下标
                    FragmentCommunicationUtils.jumpToItemFragment(fragment, childIndex, childIndex); //传入当前选择的子节点和被点击的item
                } else FragmentCommunicationUtils.jumpToItemFragment(fragment, childIndex, childQuesIndex); //其他
            } else {
                Child child = ques.getChildList().get(childIndex);
                String propName = child.getSortIndexType();
                viewPager2.setCurrentItem(childIndex, true); //跳到指定index的fragment
                long l = viewPager2.getAdapter().getItemId(childIndex);
                Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + l);//在ViewPager2中，通过tag来查找
                if (TextUtils.equals(propName, "0")) { //小题按照固定下标
                    if (child.getItemList().size() > 1) {
                        FragmentCommunicationUtils.jumpToItemFragment(fragment, childIndex, childQuesIndex); //传入当前选择的子节点和被点击的item
                    } else
                        FragmentCommunicationUtils.jumpToItemFragment(fragment, childIndex, childQuesIndex); //传入当前选择的子节点和被点击的item
                } else
                    FragmentCommunicationUtils.jumpToItemFragment(fragment, childIndex, childQuesIndex); //其他
                // The top body fragment gets the same child and item, so both halves of the split
                // move together.
                Fragment fragment1 = getChildFragmentManager().findFragmentByTag(TAG);
                if (fragment1 != null) {
                    FragmentCommunicationUtils.jumpToItemFragment(fragment1, childIndex, childQuesIndex); //传入当前选择的子节点和被点击的item
                }
            }

        }
    }

    /**
     * Within this question the arguments shift by one: (quesIndex, childIndex, itemIndex, io)
     * becomes (childIndex, itemIndex, io). E.g. (3, 1, 2, 0) with this.quesIndex 3 calls the
     * three-argument version with (1, 2, 0). A different question is reached through an EventBus
     * event with event type 1.
     */
    public void jumpToAimChildFragment(int quesIndex, int childIndex, int itemIndex, int io) {
        Log.e("0713", "jumpToAimChildFragment" + childIndex + "," + itemIndex);
        if (quesIndex == this.quesIndex) { //在同一个大题下面
            jumpToAimChildFragment(childIndex, itemIndex, io);
        } else {
            AnswerSheetEventBean answerSheetEventBean = new AnswerSheetEventBean();
            answerSheetEventBean.setTypeIndex(typeIndex);
            answerSheetEventBean.setQuesIndex(quesIndex);
            answerSheetEventBean.setChildIndex(childIndex);
            answerSheetEventBean.setItemIndex(itemIndex);
            answerSheetEventBean.setEventType(1); // 标记不在一个大题下面
            EventBus.getDefault().post(answerSheetEventBean);
        }
    }

    public void jumpToAimItemFragment(int itemIndex) {
        if (viewPager2 != null) {
            if (viewPager2.getAdapter() == null) return;
            // The item is routed to the page for currentChildIndex with child index 0.
            long l = viewPager2.getAdapter().getItemId(currentChildIndex);
            Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + l);//在ViewPager2中，通过tag来查找
            FragmentCommunicationUtils.jumpToItemFragment(fragment, 0, itemIndex); //传入当前选择的子节点和被点击的item
        }
    }


    // 自动化跳转  true退出  false跳转
    public boolean autoToNextChild() {
        // true tells the caller to leave the question, and false means stay. Auto-skip advances
        // one child at a time and returns true only on the last child when question audio is not
        // playing. E.g. with 3 children, index 1 moves to page 2 and returns false, and index 2
        // returns true.
        if (ques.getChildList() == null) return false;
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        TaskState taskState = ConstantBean.Companion.getTaskState();
        if (null == taskControlBean) return false;
        // While question audio plays in a training scene, nothing advances.
        if ((taskControlBean.getTrainSence() != 0 && taskControlBean.isQuesAudioPlaying()) && taskState == TaskState.TRAINING)
            return false;
        if (!taskControlBean.isEnableAutoSkipAnswer()) return false;// 不允许跳转就退出
        //子节点是否触底
        else if (currentChildIndex < ques.getChildList().size() - 1) {
            if (viewPager2 != null) {
                viewPager2.setCurrentItem(currentChildIndex + 1);
            }
            return false;
        } else if (taskControlBean.isQuesAudioPlaying()) return false;
        return true;

    }


    public void updateSplitLayout(boolean hide) {
        // The keyboard height is applied only when hide is true, 250 ms later, on the main thread;
        // the wait is dropped if the lifecycle ends first.
        if (convertView != null && hide) {
            SplitView splitView = convertView.findViewById(R.id.split_view);
            Single.timer(250, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            SplitViewHeightAdjustTuils.splitViewLoadHeightToKeyBoard(ques, splitView);
                        }
                    }, throwable -> {

                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 开启音频
    public void audioPlayAudio() {
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) return;
        // Answering is enabled only when the flag equals 1, and the count starts with playback
        // tied to the auto-play flag.
        int enableAnwer = taskControlBean.getEnableAnwer();  //能否作答
        int enableAutoPlay = taskControlBean.getEnableAutoPlay();  //能否自动播放
        if (topicAudioView != null) {
            topicAudioView.changeEnableState(enableAnwer == 1);
            topicAudioView.startTimeCountAndPlay(enableAutoPlay == 1);
        }
    }

    public void updateChildCountdown(int countCount, boolean showCountDown) {
        // The statistics view exists only after initView has got past its early returns.
        if (childStatisticsView != null) {
            childStatisticsView.updateAnswerCountdown(countCount, showCountDown);
        }
    }

    public void updateExamPlayState(boolean play) {
        if (topicAudioView != null) {
            // false only stops the testing animation; it does not pause playback.
            if (play) {
                topicAudioView.play();
            } else {
                topicAudioView.stopPlayTestingAnimation();
            }
        }
    }

    /**
     * 暂时禁止viewPager2滑动，250毫秒后恢复
     */
    public void disableVpScorll() {
        if (viewPager2 != null) {
            // Swiping stays blocked for 250 ms and is then re-enabled on the main thread, unless
            // the lifecycle ends first.
            viewPager2.setUserInputEnabled(false);
            Single.timer(250, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            viewPager2.setUserInputEnabled(true);
                        }
                    }, throwable -> {

                    });
        }
    }

    public void reposition() {
        if (currentChildIndex == 0) return;
        if (viewPager2 != null) {
            // The index is set to 0 before the pager moves, so onPageSelected(0) sees no change.
            // It still sends the switch event but skips syncing the top fragment and hiding the
            // keyboard.
            currentChildIndex = 0;
            viewPager2.setCurrentItem(0);
        }
    }
}
