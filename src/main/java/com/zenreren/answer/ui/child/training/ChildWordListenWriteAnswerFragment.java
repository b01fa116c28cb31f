/*
 * Runs one word dictation child. The word audio is played twice, a donut ring shows playback
 * progress, a row of answer slots is filled from a 4-column key grid, and a delete button clears
 * the last filled slot. Slots and keys both live in the WordListenWriteChild picked by question
 * index from ConstantBean's word list. The fragment changes their keyStr and selected flags in
 * place, and the adapters redraw them after notifyDataSetChanged. initData must run before
 * initView, because initView reads wordListenWriteChild and enableAnwer. Each change to the answer
 * is written to the child's first Item on an io thread. Audio and progress timers stop in onPause
 * and start again through bindInterval in onResume.
 */
package com.zenreren.answer.ui.child.training;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.answer.R;
import com.zenreren.answer.helper.ToastHelper;
import com.zenreren.answer.manager.MediaManager;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.entity.wordSpell.WordKeyDetailBean;
import com.zenreren.answer.model.entity.wordSpell.WordListenWriteChild;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;
import com.zenreren.answer.view.adapter.wordSpell.InputKeyBoardAdapter;
import com.zenreren.answer.view.adapter.wordSpell.WordSpellAnswerAdapter;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChildWordListenWriteAnswerFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "ChildWordListenWriteAns";
    /**
     * Shared debounce time: onClick ignores taps within 500 ms of it and key input within 200 ms.
     */
    private long clickTime;
    private MediaManager mediaManager;
    /**
     * Unfinished ring colour, applied in onTrainEnable.
     */
    private final int mColorProgressDim = 0xffededed;//进度条颜色 变深
    private final int mColorProgressPlay = 0xff2ac8ef;//进度条颜色 变亮
    private final int totalPlayTimes = 2;
    /**
     * onComplete counts up to 2. The first completion replays from the start after 500 ms, and the
     * second calls resetProgress, which sets the count back to 0.
     */
    private int currentPlayTimes = 0;//音频已播放次数 播放多次后 恢复原状
    private DonutProgress mDonutProgress;//复读机
    private ImageView mImgAudio;
    private ImageView mImgDelete;
    /**
     * 1 allows answering and 0 blocks it. Read from TaskControlBean in initData and again in
     * onTrainEnable.
     */
    private int enableAnwer;//是否允许作答
    private WordSpellAnswerAdapter answerAdapter;
    private InputKeyBoardAdapter inputAdapter;
    /**
     * Stays -1 until initData reads the arguments, and startAudioPlay does nothing while it is -1.
     */
    private int queseIndex = -1;
    /**
     * Progress ticker from bindInterval.
     */
    private Disposable disposable;
    /**
     * Delayed replay timer from onComplete. Both this timer and the ticker end on ON_PAUSE through
     * RxLife and are also disposed in onPause.
     */
    private Disposable nextPlayDisposebal;
    private WordListenWriteChild wordListenWriteChild;
    /**
     * First item of the child; updateAnswer writes the answer string and key list into it.
     */
    private Item item;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ev_fragment_answer_word_listen_write, container, false);
    }

    public static Fragment loadChildFragment(int typeIndex, int quesIndex, int childIndex) {
        ChildWordListenWriteAnswerFragment fragment = new ChildWordListenWriteAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView(view);
    }

    private void initData() {
        if (getArguments() == null || getContext() == null) {
            return;
        }

        mediaManager = new MediaManager(getContext());
        // On first creation this call returns at once, because wordListenWriteChild and
        // mDonutProgress are still null. Playback really starts from bindInterval in onResume.
        startAudioPlay();

        int typeIndex = getArguments().getInt("typeIndex");
        queseIndex = getArguments().getInt("quesIndex");
        int childIndex = getArguments().getInt("childIndex");
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        enableAnwer = taskControlBean.getEnableAnwer();
        // Only item 0 of the child gets the answer.
        item = typeList.get(typeIndex).getQuesList().get(queseIndex).getChildList().
                get(childIndex).getItemList().get(0);
        // Chosen by question index alone, not by type or child index.
        wordListenWriteChild = ConstantBean.Companion.getWordListenSpellList().get(queseIndex);

        // Keys start enabled only when enableAnwer is 1.
        for (WordKeyDetailBean wordKeyDetailBean : wordListenWriteChild.getInputWordKeys()) {
            wordKeyDetailBean.setEnable(enableAnwer == 1);
        }
    }

    private void initView(View view) {
        //复读机
        mDonutProgress = view.findViewById(R.id.mProgress);
        mImgAudio = view.findViewById(R.id.mImgAudio);
        mImgAudio.setOnClickListener(this);
        // onPrepare casts the image's drawable to AnimationDrawable, so the enabled resource must
        // stay an animation.
        mImgAudio.setImageResource(enableAnwer == 0 ? R.mipmap.ev_ic_word_audio_disable : R.drawable.ev_volume_blue_gif);

        answerAdapter = new WordSpellAnswerAdapter(wordListenWriteChild.getAnswerWordKeys());
        RecyclerView recyclerViewAnswer = view.findViewById(R.id.mRecyclerViewAnswer);
        recyclerViewAnswer.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerViewAnswer.setAdapter(answerAdapter);

        inputAdapter = new InputKeyBoardAdapter(wordListenWriteChild.getInputWordKeys());
        RecyclerView recyclerViewInputKey = view.findViewById(R.id.mRecyclerViewInputKey);
        recyclerViewInputKey.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        recyclerViewInputKey.setAdapter(inputAdapter);

        mImgDelete = view.findViewById(R.id.mImgDelete);
        mImgDelete.setOnClickListener(this);

        setDeleteImg();
        inputAdapter.setOnInputClickCallBack(new InputKeyBoardAdapter.OnInputClickCallBack() {
            @Override
            public void onInputClick(int position) {
                super.onInputClick(position);
                // Ignores positions outside the key list, such as stale adapter callbacks.
                if (position < 0 || position >= wordListenWriteChild.getInputWordKeys().size()) {
                    return;
                }
                //防抖
                if (System.currentTimeMillis() - clickTime < 200) {
                    return;
                }
                // Reads the live flag from TaskControlBean, not the cached field, so a change
                // takes effect before onTrainEnable runs.
                if (ConstantBean.Companion.getTaskControlBean().getEnableAnwer() == 0) {
                    return;
                }
                // Set only after the guards pass, so rejected taps do not extend the debounce
                // window.
                clickTime = System.currentTimeMillis();
                List<WordKeyDetailBean> wordKeyDetailBeans = wordListenWriteChild.getInputWordKeys();
                WordKeyDetailBean wordKeyDetailBean = wordKeyDetailBeans.get(position);

                // The last key in the list is not typed. It moves to the next question through
                // FragmentCommunicationUtils.
                if (position == wordKeyDetailBeans.size() - 1) {
                    FragmentCommunicationUtils.autoNextQuesFragment(ChildWordListenWriteAnswerFragment.this, false);
                    return;
                }

                // A selected key is ignored, so each key fills at most one slot until delete frees
                // it.
                if (!wordKeyDetailBean.isSelected()) {
                    List<WordKeyDetailBean> answerWordKeyList = wordListenWriteChild.getAnswerWordKeys();
                    //作答没有填完 才能操作 作答到最后不能操作
                    if (!TextUtils.isEmpty(answerWordKeyList.get(answerWordKeyList.size() - 1).getKeyStr())) {
                        return;
                    }
                    //点击后 该键盘按键选中
                    wordKeyDetailBean.setSelected(true);
                    // Fills the first empty slot. For example, with slots ["c","",""], key "a"
                    // goes into slot 1. Because the last slot was just checked to be empty, a slot
                    // is always found. If isFullInput ever stays true, the key stays selected
                    // without entering the answer.
                    boolean isFullInput = true;
                    for (WordKeyDetailBean answerWordKeyBean : answerWordKeyList) {
                        if (TextUtils.isEmpty(answerWordKeyBean.getKeyStr())) {
                            answerWordKeyBean.setKeyStr(wordKeyDetailBean.getKeyStr());
                            isFullInput = false;
                            break;
                        }
                    }
                    if (isFullInput) return;
                    answerAdapter.notifyDataSetChanged();//刷新答案
                    inputAdapter.notifyDataSetChanged();//刷新键盘
                    // Saves the new answer to the item after the lists redraw.
                    updateAnswer();
                    Log.e(TAG, "keyStr:" + wordKeyDetailBean.getKeyStr());
                }
            }
        });
    }

    private void setDeleteImg() {
        List<WordKeyDetailBean> wordKeyDetailBeans = wordListenWriteChild.getAnswerWordKeys();
        boolean has = false;
        for (WordKeyDetailBean wordKeyDetailBean : wordKeyDetailBeans) {
            if (!TextUtils.isEmpty(wordKeyDetailBean.getKeyStr())) {
                has = true;
                break;
            }
        }
        // The disabled icon shows when any slot has text or answering is blocked. The enabled icon
        // shows only when every slot is empty and answering is allowed.
        mImgDelete.setImageResource(has || enableAnwer == 0 ? R.mipmap.ev_ic_word_delete_disable : R.mipmap.ev_ic_word_delete_enable);
    }

    //进环 重新获取enableAnwer
    public void onTrainEnable() {
        Log.e("词汇听写", "进来拉onTrainEnable");
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) {
            return;
        }
        // The cached flag is refreshed before the null and zero checks, so startAudioPlay and
        // onDelteAnswer see the new value even if the UI is not updated.
        enableAnwer = taskControlBean.getEnableAnwer();
        if (wordListenWriteChild == null) {
            return;
        }
        // This method only enables; a value of 0 leaves keys and icons as they are.
        if (enableAnwer == 0) {
            return;
        }
        //可以作答时 键盘可用
        for (WordKeyDetailBean wordKeyDetailBean : wordListenWriteChild.getInputWordKeys()) {
            wordKeyDetailBean.setEnable(true);
        }
        setDeleteImg();
        inputAdapter.notifyDataSetChanged();
        // Brings back the animated icon that onPrepare casts and starts.
        mImgAudio.setImageResource(R.drawable.ev_volume_blue_gif);
        //默认 灰色
        mDonutProgress.setUnfinishedStrokeColor(mColorProgressDim);
        mDonutProgress.setFinishedStrokeColor(mColorProgressPlay);
        Log.e("词汇听写", "ui更新了");
    }

    public void autoPlayAudio() {
        startAudioPlay();
    }

    public void pauseChildAudioPlay() {
        // Reuses the onPause cleanup: it rewinds and pauses the player, disposes both timers and
        // resets the ring and play count.
        Log.e("词汇听写", "暂停小题音频播放");
        onPause();
    }

    @Override
    public void onClick(View view) {
       // Debounce for both delete and audio taps, sharing clickTime with key input.
       if (System.currentTimeMillis() - clickTime < 500) {
            return;
        }
        clickTime = System.currentTimeMillis();

        int viewId = view.getId();

        if (viewId == R.id.mImgDelete) {
            onDelteAnswer();
        } else if (viewId == R.id.mImgAudio) {
            // Stops any running playback and resets the count, so a replay starts fresh with the
            // full two plays.
            onPause();
            bindInterval();
            startAudioPlay();
        }
    }

    private void onDelteAnswer() {
        if (enableAnwer == 0) {
            return;
        }

        List<WordKeyDetailBean> wordKeyDetailBeans = wordListenWriteChild.getAnswerWordKeys();

        // Walks back to the last filled slot, clears it and frees the first selected key with the
        // same text. For slots ["c","a","t"], "t" is cleared and the selected "t" key is freed.
        // Only one slot is removed per tap.
        for (int i = wordKeyDetailBeans.size() - 1; i >= 0; i--) {
            WordKeyDetailBean wordKeyDetailBean = wordKeyDetailBeans.get(i);
            if (TextUtils.isEmpty(wordKeyDetailBean.getKeyStr())) {
                continue;
            }
            String keyStr = wordKeyDetailBean.getKeyStr();
            wordKeyDetailBean.setKeyStr("");
            List<WordKeyDetailBean> wordKeyDetailBeanList = wordListenWriteChild.getInputWordKeys();
            for (WordKeyDetailBean inputWordBean : wordKeyDetailBeanList) {
                if (TextUtils.equals(keyStr, inputWordBean.getKeyStr()) && inputWordBean.isSelected()) {
                    inputWordBean.setSelected(false);
                    break;
                }
            }
            break;
        }

        // Both lists are redrawn and saved even when no slot had text.
        inputAdapter.notifyDataSetChanged();
        answerAdapter.notifyDataSetChanged();

        updateAnswer();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mediaManager != null) {
            // Rewinding before pausing makes the next start play from the beginning.
            mediaManager.seekTo(0);
            mediaManager.pause();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (nextPlayDisposebal != null) {
            nextPlayDisposebal.dispose();
        }
        // Also sets the play count back to 0.
        resetProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaManager != null) {
            // Setting the field to null makes later startAudioPlay and ticker calls return early.
            mediaManager.release();
            mediaManager = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " + queseIndex);
        // Starts the ticker again (it ends on pause) and, during training, starts the audio again.
        bindInterval();
    }

    private void startAudioPlay() {
        Log.e(TAG, "startAudioPlay 开始音频播放 " + queseIndex);
        if (mediaManager == null || wordListenWriteChild == null) {
            return;
        }
        if (queseIndex == -1) {
            return;
        }
        Log.e(TAG, "startAudioPlay 开始音频播放 111");
        if (enableAnwer == 0) {
            return;
        }
        Log.e(TAG, "startAudioPlay 开始音频播放 2222");
        if (mDonutProgress == null) {
            return;
        }
        Log.e(TAG, "startAudioPlay 开始音频播放 3333");
        String audioUrl = wordListenWriteChild.getAudioUrl();
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        // Slows playback to 0.85 of normal speed before the source is set.
        mediaManager.setPlaySpeed(0.85f);
        mediaManager.setUpMedia(audioUrl, new MediaManager.OnPlayListener() {
            @Override
            public void onPrepare() {
                // Playback starts only once the source is prepared, together with the icon
                // animation.
                mediaManager.start();
                if (mImgAudio != null) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) mImgAudio.getDrawable();
                    animationDrawable.start();
                }
            }

            @Override
            public void onStartError() {
                ToastHelper.showAudioLoadErrorToast(getContext());
            }

            @Override
            public void onSourceError() {
                ToastHelper.showAudioLoadErrorToast(getContext());
            }

            @Override
            public void onComplete() {
                // Counts finished plays.
                currentPlayTimes++;
                if (currentPlayTimes == 2) {
                    resetProgress();
                } else {
                    if (nextPlayDisposebal != null) {
                        nextPlayDisposebal.dispose();
                    }
                    // Replaces any pending replay so only one is queued; it fires 500 ms later on
                    // the main thread.
                    nextPlayDisposebal = Flowable.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(RxLife.as(ChildWordListenWriteAnswerFragment.this, Lifecycle.Event.ON_PAUSE))
                            .subscribe(aLong -> {
                                mediaManager.seekTo(0);
                                mediaManager.start();
                            });
                }
            }

            @Override
            public void onStopPlay() {

            }

            @Override
            public void onPausePlay() {

            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }
        });
    }

    private void bindInterval() {
        if (disposable != null) {
            disposable.dispose();
        }
        //以30ms为间隔 刷新进度
        disposable = Flowable.interval(0, 30, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(ChildWordListenWriteAnswerFragment.this, Lifecycle.Event.ON_PAUSE))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Skips ticks until the player is prepared, and after it is released.
                        if (mediaManager == null || !mediaManager.isPrepared() || mDonutProgress == null) {
                            return;
                        }
                        int currentPosition = mediaManager.getCurrentPosition();
                        int totalTime = mediaManager.getDuring();
                        // Integer percent: 1500 ms of 3000 ms gives 50.
                        int progress = currentPosition * 100 / totalTime;
                        mDonutProgress.setProgress(progress);
                    }
                });

        // During training, rebinding also starts playback.
        if (ConstantBean.Companion.getTaskControlBean().isTraining()) {
            startAudioPlay();
        }
    }

    private void resetProgress() {
        if (mDonutProgress == null) {
            return;
        }
        mDonutProgress.setProgress(0);
        currentPlayTimes = 0;
        if (mImgAudio != null) {//暂停
            // Sets back the icon that matches the current enable state.
            mImgAudio.clearAnimation();
            mImgAudio.setImageResource(enableAnwer == 0 ? R.mipmap.ev_ic_word_audio_disable : R.drawable.ev_volume_blue_gif);
        }
    }

    //更新实体
    private void updateAnswer() {
        // Nothing is saved when initData returned before setting the item.
        if (item == null) {
            return;
        }

        //耗时操作 另开线程
        Flowable.timer(0, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .as(RxLife.as(this))
                .subscribe(aLong -> {
                    // Joins the filled slots, adding a space after slots marked nextSpace, and
                    // trims the result. Slots "a"(nextSpace), "b", "" give "a b" and keys [a, b].
                    // Empty slots are skipped, so a gap does not show in the answer.
                    List<WordKeyDetailBean> wordKeyDetailBeans = wordListenWriteChild.getAnswerWordKeys();
                    StringBuilder stringBuilder = new StringBuilder();
                    List<String> keyList = new ArrayList<>();
                    for (WordKeyDetailBean wordKeyDetailBean : wordKeyDetailBeans) {
                        if (!TextUtils.isEmpty(wordKeyDetailBean.getKeyStr())) {
                            stringBuilder.append(wordKeyDetailBean.getKeyStr());
                            stringBuilder.append(wordKeyDetailBean.isNextSpace() ? " " : "");
                            keyList.add(wordKeyDetailBean.getKeyStr().trim());
                        }
                    }
                    item.setStuAnswer(stringBuilder.toString().trim());
                    item.setSelectedKeyBoards(keyList);
                });
    }

}
