package com.zenreren.answer.widget.audioPlayView;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.util.DensityUtils;
import com.zenreren.answer.util.TimerUtil;
import com.zenreren.answer.widget.VoiceWaveView;
import com.zenreren.answer.widget.subject.ISelectSubjectListener;
import com.zenreren.answer.widget.subject.SubjectSelectAdapter;
import com.zenreren.answer.widget.subject.SubjectSelectHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements IAudioCallback so it can pass itself to setUpMedia as the receiver of progress,
 * buffering, completion and error events. Implements LifecycleObserver so the annotated methods
 * follow the host's lifecycle once it is registered as an observer.
 */
public class TopicAudioView extends RelativeLayout implements View.OnClickListener, IAudioCallback, LifecycleObserver {
    private TextView tv_time;
    private TextView tv_title, tv_count;
    private TextView tv_speed;
    private ImageView iv_play, iv_load;
    private SeekBar seekBar;
    private AudioPlayCallBack callBack;
    /**
     * Set by play() and delayPlay(), cleared by pause(), reset() and onDestroy(). onClick uses it
     * to choose between pausing and starting.
     */
    private boolean isPlaying = false;
    /**
     * Track length from the last updateProgress call. It is kept so reset() can still show
     * 00:00/total after clearing the seek bar.
     */
    private int duration;
    /**
     * True only while the user drags the seek bar, so the progress listener seeks the engine for
     * drags but not when updateProgress moves the bar.
     */
    private boolean isTouching;
    /**
     * True while no source is set up on the engine, so the next non-test play() calls setUpMedia
     * instead of start(). reset() and onError() set it back to true so the following play() loads
     * the current entry anew.
     */
    private boolean isRelease = true;
    private Config config;
    private RelativeLayout rl_border;
    private static final String TAG = "TopicAudioView";
    //音频自动播放当前剩余播放时间
    private long currentCount;
    //语音波浪动画
    private VoiceWaveView waveView;
    //测试模式下的喇叭动画
    private AnimationDrawable drawable_2;
    //当前选中的倍速索引
    private int currentPosition = 2;
    //当前播放音频的索引位置
    private int currentIndex=0;
    //当前播放的次数
    private int currentPlayCount;
    //音频禁止作答时的坐标旋转动画
    private View tv_enable;

    /**
     * Each constructor inflates and wires the child views through init(), so the views exist
     * before setConfig is called.
     */
    public TopicAudioView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TopicAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Applies a Config to the inflated views: title, one of three looks (manual, auto with
     * countdown, auto but disabled), enable state, test-mode icon, and the speed label with its
     * picker. A null config is stored and nothing else changes.
     */
    public void setConfig(Config config) {
        this.config = config;
        if (config == null) {
            return;
        }

        // soundName is rendered as HTML, so markup in it is shown styled. An empty or null name
        // hides the title but keeps its space (INVISIBLE).
        if (tv_title != null && !TextUtils.isEmpty(config.soundName)) {
            Log.e("aaaa", "进来设置soundname：" + config.soundName);
            tv_title.setText(Html.fromHtml(config.soundName));
            tv_title.setVisibility(VISIBLE);
        } else {
            tv_title.setVisibility(INVISIBLE);
        }
        if (!config.isAutoMode) {
            rl_border.setBackgroundResource(R.drawable.ev_shape_oval_sound_play_bg);
            iv_play.setBackgroundResource(R.drawable.ev_shape_oval_sound_play);
            iv_play.setImageResource(R.mipmap.ev_ic_sound_play);
            tv_count.setVisibility(GONE);
            tv_enable.setVisibility(GONE);
        } else {
            // In auto mode with answering enabled, the play image is blanked and the count shows
            // 3. That is the first digit startTimeCountAndPlay displays, so the view already looks
            // like the countdown before it starts.
            if (config.isEnable) {
                rl_border.setBackgroundResource(R.drawable.ev_shape_oval_sound_play_bg);
                iv_play.setBackgroundResource(R.drawable.ev_shape_oval_sound_play);
                iv_play.setImageResource(R.drawable.ev_bg_null);
                tv_count.setText("3");
                tv_count.setVisibility(VISIBLE);
                tv_count.bringToFront();
            } else {
                rl_border.setBackgroundResource(R.drawable.ev_shape_oval_sound_play_bg_unable);
                iv_play.setBackgroundResource(R.drawable.ev_shape_oval_sound_play_unable);
                iv_play.setImageResource(R.mipmap.ev_ic_sound_play);
                tv_count.setVisibility(GONE);
                tv_enable.setVisibility(GONE);
                tv_enable.bringToFront();
            }
        }
        //未开放音频播放时，按可作答状态控制播放
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        // isEnable locks the button and seek bar only when the task control bean has not opened
        // audio play; otherwise both keep their current state.
        if (taskControlBean != null && !taskControlBean.isOpenAudioPlay()) {
            seekBar.setEnabled(config.isEnable);
            iv_play.setEnabled(config.isEnable);
        }
        // Without a task control bean the paper type counts as 0, so only isTestMode can select
        // the speaker look below.
        int paperType = taskControlBean != null ? taskControlBean.getPaperType() : 0;
        // Test mode and paper type 3 both override the looks chosen above with the static speaker
        // icon. Paper type 3 also gets a random wave, and onClick ignores clicks for that paper
        // type.
        if (config.isTestMode || paperType == 3) {
            iv_play.setVisibility(VISIBLE);
            iv_play.setEnabled(config.isEnable);
            iv_play.setImageResource(R.mipmap.ev_ic_media_play_1);
            tv_count.setVisibility(GONE);
            tv_enable.setVisibility(GONE);
            if(paperType==3){
                waveView.randomWave();
            }
        }
        // Widens the wave's right margin to 35dp when the speed label is shown and 10dp otherwise.
        // The cast requires the wave view's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        if (config.isSpeedEnable) {
            ((LinearLayout.LayoutParams) waveView.getLayoutParams()).rightMargin = DensityUtils.dp2px(getContext(), 35);
            waveView.requestLayout();
        } else {
            ((LinearLayout.LayoutParams) waveView.getLayoutParams()).rightMargin = DensityUtils.dp2px(getContext(), 10);
            waveView.requestLayout();
        }
        tv_speed.setVisibility(config.isSpeedEnable ? VISIBLE : GONE);
        tv_speed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on each click, from speedRates or, when that is null or
                // empty, from the five defaults. With the defaults, the starting currentPosition
                // of 2 selects 1.0.
                List<Float> data = new ArrayList<>();
                if (config.speedRates != null && config.speedRates.size() > 0) {
                    data.addAll(config.speedRates);
                } else {
                    data.add(0.8f);
                    data.add(0.9f);
                    data.add(1.0f);
                    data.add(1.1f);
                    data.add(1.2f);
                }
                new SubjectSelectHelper.Builder(getContext())
                        .isShowTop(false)
                        .title("筛选")
                        .cancle("取消")
                        .confirm("确定")
                        .adapter(data, new SubjectSelectAdapter<Float>(currentPosition) {
                            @Override
                            public void convert(TextView tvSelect, Float bean) {
                                tvSelect.setText(bean.toString() + "X");
                                tvSelect.setTextSize(16);
                            }
                        })
                        .listener(new ISelectSubjectListener<Float>() {
                            @Override
                            public void onConfirm(int currentIndex) {
                                // The parameter shadows the audio-index field currentIndex, so
                                // only the rate index is stored, in currentPosition. Index 3 of
                                // the defaults, for example, calls speed(1.1f) and shows the label
                                // 1.1X.
                                currentPosition = currentIndex;
                                if (config.mediaEngine != null) {
                                    config.mediaEngine.speed(data.get(currentIndex));
                                }
                                tv_speed.setText(data.get(currentIndex).toString() + "X");
                            }
                        })
                        .show();
            }
        });
    }
    /**
     * Starts auto play after a four-tick countdown, but only when isPlay is true and
     * config.isEnable is set; otherwise nothing happens. It forces isAutoMode on and stops the
     * wave before counting.
     */
    public void startTimeCountAndPlay(boolean isPlay){
        if ((isPlay && config.isEnable)) {
            //开启自动播放
            config.isAutoMode = isPlay;
            if(waveView!=null) {
                waveView.stop();
            }
            TimerUtil.startCount(4, new TimerUtil.IcountTimer() {
                @Override
                public void onCountdown(Long countdown) {
                    Log.e("aaaa","倒计时中："+countdown);
                    if (!config.isAutoMode) {
                        iv_play.setImageResource(R.mipmap.ev_ic_sound_play);
                        tv_count.setVisibility(GONE);
                    } else {
                        // Shows one less than the tick value, so ticks 4, 3 and 2 display 3, 2 and
                        // 1, and the count is hidden at tick 1. If auto mode was switched off
                        // meanwhile, the play icon is restored instead.
                        tv_count.setText((countdown - 1) + "");
                        iv_play.setImageResource(R.drawable.ev_bg_null);
                        tv_count.setVisibility(countdown == 1 ? GONE : VISIBLE);
                        tv_count.bringToFront();
                    }
                    // The button and seek bar stay disabled while the countdown runs and are
                    // enabled together with play() on tick 1, so a click can't start playback
                    // early.
                    if (countdown == 1) {
                        play();
                        iv_play.setEnabled(true);
                        seekBar.setEnabled(true);
                    } else {
                        iv_play.setEnabled(false);
                        seekBar.setEnabled(false);
                    }
                    // Every tick above 1 plays the countdown tone, which gives three tones for a
                    // countdown of 4.
                    if (countdown > 1) {
                       playTipSound();
                    }
                    if (countdown == 1) {
                        iv_play.setVisibility(VISIBLE);
                        iv_play.setImageResource(R.mipmap.ev_ic_sound_pause);
                    }
                    tv_enable.setVisibility(GONE);
                }
            });
        }
    }
    /**
     * Plays the bundled countdown asset once. A new SoundPool is built on each call with up to
     * five streams on the music stream type. Playback waits for the load-complete listener because
     * a sample can't play before it has loaded. An IOException from opening the asset is only
     * logged.
     */
    private void playTipSound(){
        SoundPool.Builder builder = new SoundPool.Builder();
        //传入最多播放音频数量,
        builder.setMaxStreams(5);
        //AudioAttributes是一个封装音频各种属性的方法
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        //设置音频流的合适的属性
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        //加载一个AudioAttributes
        builder.setAudioAttributes(attrBuilder.build());
        SoundPool mSoundPool=builder.build();
        AssetManager assetManager = getContext().getAssets();
        try {
            AssetFileDescriptor file_1 = assetManager.openFd("pet_train_countdown.mp3");
            Log.e("aaa", "路径：" + file_1.getFileDescriptor().toString());
            //获取声音的id
            int id = mSoundPool.load(file_1, 1);
            Log.e("aaa", "播放id：" + id);
            //加载完成后播放：id，左右声道音量，优先级，不循环，正常速率
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    Log.e("aaa", "加载完毕");
                    soundPool.play(id, 1, 1, 1, 0, 1);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("aaa", "播放出错" + e.toString());
        }

    }
    /**
     * Acts only in auto mode: it pauses the shared TimerUtil countdown, then playback through
     * pause(). A null config is ignored.
     */
    public void pauseTimeer() {
        if (config != null) {
            if (config.isAutoMode) {
                TimerUtil.pauseCount();
                pause();
            }
        }
    }

    /**
     * 创建
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Log.e(TAG, "ON_CREATE");

    }

    /**
     * 退出
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Stops audio and releases the engine when the host is destroyed, leaving currentIndex at
        // 0. In test mode it only clears the playing flag and the speaker and wave animations
        // before releasing.
        Log.e(TAG, "ON_DESTROY");
        if (config.isTestMode) {
            isPlaying = false;
            //需要重置到第一首
            currentIndex = 0;
            release();
            stopPlayTestingAnimation();
            if (waveView != null) {
                waveView.stop();
            }
        } else {
            // The current entry is treated as the last, so reset() does not move on to the next one.
            currentIndex = config.audioList.size() - 1;
            // With the index on the last entry, reset() takes its finishing branch. It pauses the
            // engine, clears progress and restores the play icon without starting anything.
            reset();
            isPlaying = false;
            //需要重置到第一首
            currentIndex = 0;
            release();
        }
    }

    /**
     * 暂停
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Test-mode audio keeps playing across a pause. In auto mode the countdown timer is paused
        // as well; otherwise only playback is paused.
        if (config.isTestMode) {
            Log.e("aaaa", "考试模式不触发onPause的逻辑");
            return;
        }
        Log.e(TAG, "ON_PAUSE");
        if (config.isAutoMode) {
            pauseTimeer();
        } else {
            pause();
        }
    }

    /**
     * 出现
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Acts only outside test mode and only on training pages. It reloads the auto-play and
        // enable flags from the task control bean, where forced play also enables, and restarts
        // the countdown when both are on. For example, enableAutoPlay 1 with enableAnwer 0 and no
        // forced play gives isAutoMode true and isEnable false, so no countdown starts.
        if (config.isTestMode) {
            Log.e("aaaa", "考试模式不触发onResume的逻辑");
            return;
        }
        Log.e(TAG, "ON_RESUME");
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) {
            return;
        }
        if (!taskControlBean.isTraining()) {
            //只处理训练页面
            return;
        }
        config.isAutoMode = taskControlBean.getEnableAutoPlay() == 1;
        config.isEnable = taskControlBean.getEnableAnwer() == 1 || taskControlBean.isForceOpenPlay();
        changeEnableState(config.isEnable);
        if (config.isAutoMode && config.isEnable) {
            startTimeCountAndPlay(config.isAutoMode);
        }
    }

    /**
     * 更改音频可以点击
     */
    public void changeEnableState(boolean isEnable) {
        // Always stores the flag in config, which must be set. The controls and their enabled or
        // disabled backgrounds change only when the bean exists and audio play is not opened.
        config.isEnable = isEnable;
        //未开放音频播放时，按可作答状态控制播放
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean != null && !taskControlBean.isOpenAudioPlay()) {
            if (seekBar != null)
                seekBar.setEnabled(isEnable);
            if (iv_play != null)
                iv_play.setEnabled(isEnable);
            if (rl_border != null)
                rl_border.setBackgroundResource(isEnable ? R.drawable.ev_shape_oval_sound_play_bg :
                        R.drawable.ev_shape_oval_sound_play_bg_unable);
            if (iv_play != null)
                iv_play.setBackgroundResource(isEnable ? R.drawable.ev_shape_oval_sound_play :
                        R.drawable.ev_shape_oval_sound_play_unable);
        }

    }

    /**
     * Inflates the control layout into this view and wires the play button and seek bar. The bar
     * runs 0 to 100 until the first updateProgress sets its max to the track length.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_sound_play_control_layout, this);
        rl_border = findViewById(R.id.rl_border);
        iv_play = findViewById(R.id.img_playState);
        tv_count = findViewById(R.id.tv_count);
        tv_time = findViewById(R.id.tv_progress_time);
        tv_title = findViewById(R.id.tv_sound_name);
        iv_load = findViewById(R.id.img_load);
        waveView = findViewById(R.id.voiceWaveView5);
        tv_speed = findViewById(R.id.tv_speed);
        iv_load.setVisibility(GONE);
        iv_play.setOnClickListener(this);
        tv_enable = findViewById(R.id.tv_enable);
        // tv_enable is rotated 20 degrees only here; setConfig and the countdown only toggle its
        // visibility.
        tv_enable.setRotation(20);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setProgress(0);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags seek the engine. Progress set by updateProgress arrives with
                // isTouching false and is ignored, and progress is in the same units the engine
                // reported as total.
                if (isTouching) {
                    if (config.mediaEngine != null) {
                        config.mediaEngine.seekTo(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback is paused for the drag; onStopTrackingTouch calls play() when the thumb
                // is released, so audio continues from the new position.
                isTouching = true;
                pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouching = false;
                play();
            }
        });

    }

    private void initWaveView() {
        waveView.setLineColor(Color.parseColor("#63B8FF"));
        //如果是pad 则构建14个长度的view 否则7个
        for (int i = 0, size = DensityUtils.isPad(getContext()) ? 14 : 7; i < size; i++) {
            waveView.addBody(5);
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks are dropped when there is no task control bean, and when answering is off
        // (enableAnwer 0) while audio play is neither opened nor forced. They are also dropped for
        // paper type 3 and while the loading spinner shows, that is, while a source is being set
        // up.
        int id = v.getId();
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) {
            return;
        }
        int enableAnwer = ConstantBean.Companion.getTaskControlBean().getEnableAnwer();
        boolean isOpenAudioPlay = ConstantBean.Companion.getTaskControlBean().isOpenAudioPlay();
        if (enableAnwer == 0 && !isOpenAudioPlay&&!taskControlBean.isForceOpenPlay()) {
            Log.e("aaaa", "onClick：" + " 不可作答" + isPlaying);
            return;
        }
        if (ConstantBean.Companion.getTaskControlBean().getPaperType()==3) {
            Log.e("aaaa", "onClick：" + " 导入试卷不可作答");
            return;
        }
        if (iv_load.getVisibility() == VISIBLE) {
            Log.e("aaaa", "加载动效执行中不允许点击");
            return;
        }
        if (id == R.id.img_playState) {
            Log.e("aaaa", "触发了点击事件：" + isPlaying);
            // A playing view pauses. Otherwise, outside test mode, the callback's onAudioPlay is
            // reported before playback starts.
            if (isPlaying) {
                pause();
            } else {
                if (callBack != null) {
                    if (!config.isTestMode) {
                        callBack.onAudioPlay();
                    }
                }
                // Without list entries the single audioUrl is played. An index past the end means
                // everything has played.
                if (config.audioList == null || config.audioList.isEmpty()) {
                    play();
                    return;
                }
                if (currentIndex >= config.audioList.size()) {
                    return;
                }
                // An entry shorter than 20 characters is a delay count, not a media source. If a
                // delay was paused midway, currentCount holds the remaining ticks and the delay
                // restarts from them; a pause at 3, for example, restarts delayPlay("3"). A count
                // of 0 or 1 calls play() directly.
                if (config.audioList.get(currentIndex).length() < 20) {
                    if (currentCount != 1 && currentCount != 0) {
                        delayPlay(currentCount + "");
                    } else {
                        play();
                    }
                } else {
                    play();
                }

            }
        }
    }

    /**
     * 将毫秒 转换成 mm:SS 格式的
     */
    public String getFormatMMSS(long time) {
        // Formats in UTC so the local zone offset isn't added to the length: 75000 ms gives 01:15.
        // Hours are dropped, so 3725000 ms gives 02:05.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time);
    }

    /**
     * Spins the loading icon two full turns every 1.5 s around its center, repeating until it is
     * cleared. The icon's visibility doubles as the loading flag that onClick and play() check.
     */
    private void showLoadingAnim() {
        RotateAnimation anim = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(1500);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        iv_load.setAnimation(anim);
        iv_load.setVisibility(VISIBLE);
    }

    /**
     * updateProgress calls this, so the spinner stops as soon as the engine reports any progress.
     */
    private void clearLoadingAnim() {
        iv_load.clearAnimation();
        iv_load.setVisibility(GONE);
    }

    private void loading() {
        showLoadingAnim();
    }

    @Override
    public void play() {
        if (config == null || config.mediaEngine == null) {
            Log.e("aaaa", "为空！！！");
            return;
        }
        if (!config.isTestMode) {
            if (isRelease && iv_load.getVisibility() != VISIBLE) {
                if (currentIndex == 0) {
                    loading();
                }
                isRelease = false;
                if (config.audioList != null && config.audioList.size() > 0) {
                    config.mediaEngine.setUpMedia(config.audioList.get(currentIndex), this);
                } else {
                    config.mediaEngine.setUpMedia(config.audioUrl, this);
                }
                Log.e("aaa", "音频还在加载中...");
                return;
            }
            Log.e("aaa", "TopicAudioView:play被调用");
            config.mediaEngine.start();
            iv_play.setVisibility(VISIBLE);
            iv_play.setImageResource(R.mipmap.ev_ic_sound_pause);
            iv_play.setBackgroundResource(R.drawable.ev_shape_oval_sound_play);
            rl_border.setBackgroundResource(R.drawable.ev_shape_oval_sound_play_bg);
            // Keeps the screen on during playback; pause() and the finishing branch of reset()
            // turn it off.
            iv_play.setKeepScreenOn(true);
            isPlaying = true;
            isRelease = false;
            if (waveView != null) {
                waveView.start();
            }
            updatePalyingMode(true);
        } else {
            //开启测试模式的喇叭播放动画
            isPlaying = true;
            // The engine is not touched in this branch: the view is only marked playing, and the
            // speaker frames and the wave start if the wave isn't already running.
            isRelease = false;
            startPlayTestingAnimation();
            if (waveView != null && !waveView.isStart()) {
                waveView.start();
            }
        }

    }

    /**
     * Builds a fresh three-frame loop at 300 ms per frame and puts it in the play image. It is
     * kept in drawable_2 so stopPlayTestingAnimation can stop it.
     */
    private void startPlayTestingAnimation() {
        Log.e("aaaa", "开启喇叭动效！！");
        drawable_2 = new AnimationDrawable();
        drawable_2.addFrame(getResources().getDrawable(R.mipmap.ev_ic_media_play_1), 300);
        drawable_2.addFrame(getResources().getDrawable(R.mipmap.ev_ic_media_play_2), 300);
        drawable_2.addFrame(getResources().getDrawable(R.mipmap.ev_ic_media_play_3), 300);
        //设置循环播放，false为播放一次
        drawable_2.setOneShot(false);
        iv_play.setImageDrawable(drawable_2);
        drawable_2.start();
    }

    /**
     * Stops the frame loop and restores the first speaker frame. When the wave view is missing, it
     * returns before clearing the shared playing flag.
     */
    public void stopPlayTestingAnimation() {
        Log.e("aaaa", "停止喇叭动效！！");
        if (drawable_2 != null) {
            drawable_2.stop();
        }
        if (iv_play != null) {
            iv_play.setImageResource(R.mipmap.ev_ic_media_play_1);
        }
        if (waveView == null) {
            return;
        }
        updatePalyingMode(false);
        waveView.stop();
    }


    @Override
    public void pause() {
        // Returns early without config or engine, and in test mode, so test-mode audio isn't
        // paused here. Otherwise the spinner is always cleared before the bean check below.
        Log.e("aaaa", "pause被调用");
        if (config == null || config.mediaEngine == null) {
            return;
        }
        if (config.isTestMode) {
            Log.e("aaaa", "考试不允许调用pause方法");
            return;
        }
        if (iv_load != null) {
            iv_load.clearAnimation();
            iv_load.setVisibility(GONE);
        }
        if (config.isTestMode) {
            isPlaying = false;
            stopPlayTestingAnimation();
            if (waveView != null) {
                waveView.stop();
            }
        } else {
            // The task control bean must be non-null here. Playback, the icon and the countdown
            // are paused only when answering is enabled, audio play is opened or play is forced;
            // otherwise pause() leaves them untouched.
            int enableAnwer = ConstantBean.getTaskControlBean().getEnableAnwer();
            boolean isForceOpenPlay = ConstantBean.getTaskControlBean().isForceOpenPlay();
            boolean isOpenAudioPlay = ConstantBean.getTaskControlBean().isOpenAudioPlay();
            if (enableAnwer == 1 || isForceOpenPlay || isOpenAudioPlay) {
                config.mediaEngine.pause();
                iv_play.setKeepScreenOn(false);
                iv_play.setImageResource(R.mipmap.ev_ic_sound_play);
                isPlaying = false;
                iv_play.setEnabled(true);
                tv_count.setVisibility(GONE);
                //停止语音波浪
                if (waveView != null) {
                    waveView.stop();
                    updatePalyingMode(false);
                }
                // Also pauses any running TimerUtil countdown, either the auto start or a delay.
                // For a delay, currentCount keeps the remaining ticks that onClick resumes from.
                TimerUtil.pauseCount();
            }
        }

    }

    /**
     * Toggles the wave and writes the matching playing flag to the bean.
     */
    private void playOrPauseVoiceView() {
        if (waveView == null) {
            return;
        }
        Log.e("aaaa", "wave是否开启播放：" + waveView.isStart());
        if (waveView.isStart()) {
            waveView.stop();
            updatePalyingMode(false);
        } else {
            waveView.start();
            updatePalyingMode(true);
        }
    }

    @Override
    public void reset() {
        // Ends the current entry: it pauses the engine, marks the source for a new setup, clears
        // the seek bar and count, then either finishes the list or moves to the next entry. It
        // reads audioList.size() directly, so audioList must be non-null here.
        if (config == null || config.mediaEngine == null) {
            return;
        }
        config.mediaEngine.pause();
        isRelease = true;
        isPlaying = false;
        if (seekBar != null) {
            Log.e("aaaa", "seekbar设置进度未0");
            seekBar.setProgress(0);
            // The max is set to 0 so the bar shows empty until updateProgress supplies the next
            // length.
            seekBar.setMax(0);
            seekBar.setSecondaryProgress(0);
        }
        tv_time.setText(getFormatMMSS(0) + "/" + getFormatMMSS(duration));
        tv_count.setVisibility(GONE);
        // Example with entries [source A, "3", source B]. After A, index 0 is not last (2), so the
        // index becomes 1 and "3" starts delayPlay. At tick 1 the delay moves to index 2 and
        // play() sets up B. After B, index 2 is last, so the index wraps to 0.
        if (currentIndex == config.audioList.size() - 1) {
            //完成所有内容的播放 索引清空
            currentIndex = 0;
            if (waveView != null) {
                waveView.stop();
            }
            iv_play.setImageResource(R.mipmap.ev_ic_sound_play);
            iv_play.setKeepScreenOn(false);
            updatePalyingMode(false);
        } else {
            //没有结束，那么current+1播放下一首
            currentIndex++;
            //索引越界时不再播放
            if (config.audioList.size() <= currentIndex) {
                return;
            }
            if (config.audioList.get(currentIndex).length() < 20) {
                //短内容为延迟秒数，倒计时后播放
                delayPlay(config.audioList.get(currentIndex));
            } else {
                play();
            }
        }
    }

    @Override
    public void onError() {
        // Marks the source as released so the next play() sets it up again instead of calling
        // start(), then restores the paused UI through pause().
        isRelease = true;
        pause();
    }

    private void updatePalyingMode(boolean isPlay) {
        // Writes the playing state to the shared task control bean, but only for train scene 0.
        // The bean is dereferenced directly, so it must exist.
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean.getTrainSence() != 0) {
            ///不是训练页面 退出
            return;
        }
        taskControlBean.setQuesAudioPlaying(isPlay);
    }


    /**
     * 延迟播放
     */
    private void delayPlay(String countStr) {
        // Waits countStr ticks before playing the next entry. During the wait the view counts as
        // playing (pause icon, wave running), so a click pauses it. countStr must parse as an int;
        // otherwise parseInt throws NumberFormatException.
        if (TextUtils.isEmpty(countStr)) {
            return;
        }
        isPlaying = true;
        iv_play.setImageResource(R.mipmap.ev_ic_sound_pause);
        if (waveView != null) {
            waveView.start();
        }
        int count = Integer.parseInt(countStr);
        this.currentCount = count;
        TimerUtil.startCount(count, new TimerUtil.IcountTimer() {
            @Override
            public void onCountdown(Long countdown) {
                Log.e("aaaa", "延迟倒计时中：" + countdown);
                // currentCount tracks the remaining ticks so onClick can resume a paused delay. At
                // tick 1 the delay entry is skipped by advancing currentIndex, and play() sets up
                // the following entry because reset() left isRelease true.
                currentCount = countdown;
                if (countdown == 1) {
                    currentIndex++;
                    play();
                }
            }
        });
    }

    @Override
    public void updateProgress(int progress, int total) {
        //音频加载完毕 并且准备开始渲染动画
        Log.e("aaaa", "传进来的进度：" + progress);
        // Stops the spinner, stores total as duration, and sizes the seek bar to total so progress
        // and seekTo share units. Because isTouching is false, the seek listener ignores this
        // setProgress.
        clearLoadingAnim();
        this.duration = total;
        if (seekBar != null) {
            seekBar.setMax(total);
            seekBar.setProgress(progress);
        }
        if (tv_time != null) {
            tv_time.setText(getFormatMMSS(progress) + "/" + getFormatMMSS(total));
        }
    }

    @Override
    public void onLoading(int total, int current) {
        if (seekBar == null) {
            return;
        }
        // Acts only when current is positive and at least total; current then becomes the bar's
        // max and total its secondary progress. For example, total 40 with current 100 gives max
        // 100 and secondary 40, while total 100 with current 40 changes nothing.
        if (current < total || current <= 0) {
            return;
        }
        Log.e("aaa", "拿到的缓冲进度：" + current);
        seekBar.setMax(current);
        seekBar.setSecondaryProgress(total);
    }

    /**
     * Passes release to the engine; onDestroy calls it after resetting. It is ignored without
     * config or engine.
     */
    public void release() {
        if (config == null || config.mediaEngine == null) {
            return;
        }
        config.mediaEngine.release();
    }

    /**
     * Settings for one view. isAutoMode and isEnable are also rewritten by the view itself in
     * onResume, startTimeCountAndPlay and changeEnableState, so the object reflects the current
     * state.
     */
    public static class Config {
        private String soundName;
        /**
         * The default of 1 is always overwritten by the constructor.
         */
        private int replayCount = 1;
        private String audioUrl;
        private MediaEngine mediaEngine;
        private boolean isAutoMode;
        private boolean isEnable;
        /**
         * Each entry is either a source passed to setUpMedia or, when shorter than 20 characters,
         * an integer delay count. When the list is null or empty, audioUrl is played instead.
         */
        private List<String> audioList;
        private boolean isTestMode;
        private boolean isSpeedEnable;
        /**
         * Rates offered by the speed picker; null or empty means the 0.8 to 1.2 defaults.
         */
        private List<Float> speedRates;

        public Config(String soundName, String audioUrl, boolean isAutoMode, boolean isTestMode, boolean isEnable,
                      boolean isSpeedEnable, List<Float> speedRates, int replayCount, MediaEngine mediaEngine, List<String> audioList) {
            this.soundName = soundName;
            this.audioUrl = audioUrl;
            this.mediaEngine = mediaEngine;
            this.isAutoMode = isAutoMode;
            this.isEnable = isEnable;
            this.replayCount = replayCount;
            this.audioList = audioList;
            this.isTestMode = isTestMode;
            this.isSpeedEnable = isSpeedEnable;
            this.speedRates = speedRates;
        }
    }

    /**
     * The callback's onAudioPlay is called when the user starts playback by click outside test
     * mode. Without a callback, the click still plays.
     */
    public void setCallBack(AudioPlayCallBack callBack) {
        this.callBack = callBack;
    }

}
