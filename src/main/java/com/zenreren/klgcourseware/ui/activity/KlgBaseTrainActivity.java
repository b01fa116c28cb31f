/*
 * Shared base for training screens that runs a three-second start countdown, a per-second
 * study-time counter, two sound effects and speech scoring, and leaves the screen-specific steps
 * to overridable no-op hooks. A start request goes through startTrainCountTime, which waits for
 * the SoundPool tick sample to load and then runs a 20 ms timer until 3500 ms have passed. At that
 * point the study timer starts and the drip audio plays, and the drip's completion calls
 * startTrainAfterCountTime. onPause stops both timers and both sounds, and onResume shows a pause
 * dialog unless flags suppress it. Scoring results come through the recorder listener and end in
 * either the success hook or a dialog that finishes the activity, while SharedPreferences record
 * which first-time instruction dialogs were already shown and can override the training level.
 */
package com.zenreren.klgcourseware.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.tu.loadingdialog.LoadingDialog;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgActivity;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.entity.MoreSlideMenuModel;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;
import com.zenreren.klgcourseware.ui.fragment.pronounceTrain.PronounceBaseFragment;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.LgEvaluateObj;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses fill in the protected no-op methods at the bottom; the public methods near the end
 * forward to the private machinery so it can be driven from outside the activity.
 */
public abstract class KlgBaseTrainActivity extends BaseKlgActivity {


    private static final String TAG = "KlgBaseTrainActivity";
    public final static int REQUEST_TO_MORE = 112;
    /**
     * Intent extra key read by isCurrentTrainModel; any non-empty value makes every train type
     * count as allowed and skips all first-time instruction dialogs.
     */
    public final static String KEY_TRAINTAG = "trainTag";
    /**
     * Level codes returned by getTrainLevel; a stored "train_level" preference of -1, or none,
     * means the level is derived from the course tag instead.
     */
    public static final int TRAIN_LEVEL_JUNIOR = 0;

    public static final int TRAIN_LEVEL_MIDDLE = 1;

    public static final int TRAIN_LEVEL_HIGH = 2;


    /**
     * Fixed at the junior level; getTrainLevel does not consult it.
     */
    public static final int TRAIN_LEVEL = TRAIN_LEVEL_JUNIOR;

    /**
     * When false, onResume does not show the pause dialog; the evaluation error dialog clears it
     * so the two dialogs do not stack, and onActivityResult and isCurrentTrainModel set it back to
     * true.
     */
    protected boolean enableShowPauseDialog = true;

    protected boolean isContinueTrain = false;

    /**
     * Compared with the requested train type in isCurrentTrainModel; the values "translation" and
     * "listen_repeat" also choose scoring mode 2 in startSpeechEvaluation.
     */
    protected String currentTrainTag = "spell";

    /**
     * Set in onActivityResult and consumed by the next onResume, which Android calls after it, so
     * returning from a launched screen does not pop the pause dialog.
     */
    protected boolean isActiviyBackForReuslt;

    /**
     * Non-cancelable wait dialog shown while a score is pending; created lazily once and reused.
     */
    private LoadingDialog evaluationDialog;

    private AlertDialog restAlertDialog;

    private AlertDialog evaluationErrorDialog;

    protected long startTime;

    /**
     * onResume does nothing until this is true; it is only read in this class.
     */
    protected boolean isLoadSuccess;

    /**
     * Guards the drip completion callback: pausing clears it, so a drip that ends after a pause
     * does not start the training.
     */
    protected boolean enableDripContinue;

    /**
     * Seconds counted by the study timer; never reset here, so it keeps accumulating across pause
     * and resume and is passed to the usage result screen.
     */
    protected int studyTime;

    private TimerTask timerTask_studyTime;

    private Timer timer_studyTime;

    /**
     * Records that a countdown was requested, so the SoundPool load callback can start it if the
     * request came before the sample finished loading.
     */
    protected boolean isStartTrain;

    protected int countTime = 3;

    /**
     * Milliseconds elapsed in the current countdown, advanced by 20 per tick on the UI thread; the
     * countdown ends when it equals 3500.
     */
    protected int countTimeMills;

    /**
     * Set by pauseCountTimeTimer so ticks already posted to the UI thread are ignored and a late
     * SoundPool load does not start the countdown.
     */
    protected boolean isCountTimePause;

    private TimerTask timerTask_countTime;

    private Timer timer_countTime;


    /**
     * Becomes true once a countdown starts, and false again whenever isCurrentTrainModel shows a
     * first-time instruction dialog.
     */
    protected boolean haiTrainRecord;

    /**
     * Player for the drip asset; created on the first countdown and released in onDestroy.
     */
    private KlgLocalMediaManager dripMedia;

    private SoundPool soundPool;

    /**
     * Sample id returned by SoundPool.load, needed to play the tick sound.
     */
    private int voiceId;

    /**
     * Stream id from the latest play call, which pause needs; SoundPool returns 0 when play fails.
     */
    private int playId;


    /**
     * Set by the load callback; showCountTimeDialog refuses to start the countdown until then.
     */
    protected boolean isSoundPoolLoad;

    /**
     * Handles the pause dialog's two buttons. Retrain hands the restart to reTrainStart. Continue
     * resumes the subclass state and restarts the study timer, which onPause had cancelled.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_dialog_retrain) {
            dismissDialog();
            reTrainStart();

        } else if (i == R.id.tv_dialog_continue_retrain) {
            dismissDialog();
            continueTrain();
            startStudyTimeTimer();
        }
    }


    /**
     * Freezes everything when leaving the foreground: both timers stop (pausing the study timer
     * also pauses both sounds), a running recording is stopped with false, and the pause and wait
     * dialogs close. The error dialog is left open.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseCountTimeTimer();
        pauseStudyTimeTimer();
        stopSpeechEvaluation(false);
        dismissDialog();

    }

    /**
     * Timers are cancelled so their background threads end, and both audio players release their
     * resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyCountTimeTimer();
        destroyStudyTimeTimer();
        if (dripMedia != null) {
            dripMedia.release();
        }
        if (soundPool != null) {
            soundPool.release();
        }

    }

    /**
     * Shows the pause dialog on each return to the foreground, except before loading has
     * succeeded, while enableShowPauseDialog suppresses it, or once right after onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("aaaaa", "onResume1:" + enableShowPauseDialog);
        if (!isLoadSuccess) {
            Log.e("aaaaa", "onResume2," + isLoadSuccess);
            return;
        }


        if (!enableShowPauseDialog) {
            Log.e("aaaaa", "onResume3," + enableShowPauseDialog);
            return;
        }

        if (isActiviyBackForReuslt) {
            isActiviyBackForReuslt = false;
            Log.e("aaaaa", "onResume4," + isActiviyBackForReuslt);
            return;
        }

        showTrainPauseDialog();
    }

    /**
     * Runs before the matching onResume, so setting the flag here makes that onResume skip the
     * pause dialog; the dialog is also re-enabled for later resumes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult,requestCode:" + requestCode + ",resultCode:" + resultCode);
        isActiviyBackForReuslt = true;
        enableShowPauseDialog = true;
        Log.e("aaaaa", "onActivityResult:" + enableShowPauseDialog);
    }

    /**
     * 初始化3s倒计时
     */
    protected void initCountTimeTimer() {
        // Builds a fresh task and timer, because a cancelled java.util.Timer or TimerTask cannot
        // be scheduled again; each start therefore discards the old pair first. Ticks fire on the
        // timer thread and do the countdown work on the UI thread.
        timerTask_countTime = new TimerTask() {
            @Override
            public void run() {
                countTime--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Ticks posted before a pause can still run after it, so the flag is
                        // checked here on the UI thread.
                        if (isCountTimePause) {
                            return;
                        }

                        countTimeMills += 20;

                        // Example: after 100 ticks the hook gets (2000, 3500); the cap keeps
                        // runnables posted before cancellation from reporting more than 3500.
                        updateCountTimeProgress(Math.min(countTimeMills, 3500), 3500);
                        // Reached exactly on the 175th tick, because the count moves in steps of
                        // 20 from 0; later runnables pass 3500 and do not repeat this block.
                        if (countTimeMills == 3500) {
                            startStudyTimeTimer();
                            destroyCountTimeTimer();
                            dismissDialog();
                            startDripMusic();
                        }
                    }
                });

            }
        };
        timer_countTime = new Timer();
    }

    /**
     * Cancels both objects and drops them so the next start builds new ones; does nothing when
     * nothing was started.
     */
    protected void destroyCountTimeTimer() {
        if (timer_countTime != null) {
            timer_countTime.cancel();
            timer_countTime = null;
        }
        if (timerTask_countTime != null) {
            timerTask_countTime.cancel();
            timerTask_countTime = null;
        }
    }

    /**
     * Always restarts from 0 ms. There is no resume path, so a paused countdown runs its full 3.5
     * s again when it is next started; the first tick comes after 20 ms.
     */
    protected void startCountTimeTimer() {
        Log.e("aaaaa", "启动3s倒计时");
        countTimeMills = 0;
        isCountTimePause = false;
        destroyCountTimeTimer();
        initCountTimeTimer();
        timer_countTime.schedule(timerTask_countTime, 20, 20);
        startTimerMusic();
    }

    /**
     * Unlike destroyCountTimeTimer, this keeps the references, but once cancelled they cannot be
     * rescheduled, so continuing means calling startCountTimeTimer.
     */
    protected void pauseCountTimeTimer() {
        Log.e("aaaaa", "暂停3s倒计时");
        isCountTimePause = true;
        if (timer_countTime != null) {
            timer_countTime.cancel();
        }

        if (timerTask_countTime != null) {
            timerTask_countTime.cancel();
        }
    }


    /**
     * The task increments studyTime once per run on the timer thread.
     */
    protected void initStudyTimeTimer() {
        timerTask_studyTime = new TimerTask() {
            @Override
            public void run() {
                Log.e("作答时长", "studyTime:" + studyTime);
                studyTime++;
            }
        };
        timer_studyTime = new Timer();
    }

    protected void destroyStudyTimeTimer() {
        if (timer_studyTime != null) {
            timer_studyTime.cancel();
            timer_studyTime = null;
        }
        if (timerTask_studyTime != null) {
            timerTask_studyTime.cancel();
            timerTask_studyTime = null;
        }
    }

    /**
     * Replaces any previous timer; the first increment comes one second after the call, so a
     * session shorter than a second adds nothing.
     */
    protected void startStudyTimeTimer() {
        destroyStudyTimeTimer();
        initStudyTimeTimer();
        timer_studyTime.schedule(timerTask_studyTime, 1000, 1000);
    }

    /**
     * Cancels the timer without dropping it, keeping studyTime, and also pauses the drip and the
     * tick sound.
     */
    protected void pauseStudyTimeTimer() {
        if (timer_studyTime != null) {
            timer_studyTime.cancel();
        }
        pauseDripMusic();
        pauseTimerMusic();
    }

    /**
     * Creates the drip player once; later calls return at once. The asset goes to the player with
     * a listener whose only active callback is onComplete.
     */
    protected void initDripSound() {
        if (dripMedia != null) {
            return;
        }

        dripMedia = new KlgLocalMediaManager(KlgBaseTrainActivity.this);

        // 设置滴答音频源
        try {
            AssetFileDescriptor afd = getAssets().openFd("klg_drip_music.mp3");
            dripMedia.setUpMedia(afd, new KlgLocalMediaManager.OnPlayListener() {
                @Override
                public void onPrepare() {

                }

                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

                }

                @Override
                public void onStartError() {

                }

                @Override
                public void onComplete() {
                    // Completion starts the training only if the drip was started by the countdown
                    // or by playDripMusic and has not been paused since.
                    if (!enableDripContinue) {
                        return;
                    }

                    startTrainAfterCountTime();
                }

                @Override
                public void onSourceError() {

                }

                @Override
                public void onResumePlay() {

                }

                @Override
                public void onPausePlay() {

                }

                @Override
                public void onStopPlay() {

                }

            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-stream SoundPool on the music stream and starts loading the tick sample;
     * loading is asynchronous, and the listener below hands off to the countdown.
     */
    protected void initTimerMusic() {
        /**
         * 因为版本问题,使用了两种构建SoundPool的方式
         *   (int maxStreams, int streamType, int srcQuality)
         * 最高音轨,音乐类型(流类型),音质(默认0)
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder spb = new SoundPool.Builder();
            //设置音频流的最大数量
            spb.setMaxStreams(1);
            //设置流音频的类型
            AudioAttributes.Builder aab = new AudioAttributes.Builder();
            //设置音频流的合适属性
            aab.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            spb.setAudioAttributes(aab.build());
            soundPool = spb.build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        voiceId = soundPool.load(this, R.raw.klg_timer_music, 1);
        //监听是否加载完毕
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Log.e("aaaa", "soundPool 加载完毕");
                // Set before the checks so a later startTrainCountTime can proceed even when this
                // callback returns early.
                isSoundPoolLoad = true;
                if (isFinishing()) {
                    return;
                }

                if (isCountTimePause) {
                    return;
                }
                // 已开始训练时，加载完毕后开启倒计时
                if (isStartTrain) {
                    Log.e("pppm", "倒计时1");
                    startTrainCountTime(0);
                }
            }
        });
    }

    /**
     * Sets the continue flag before starting so the completion callback may start the training; if
     * the player was never created, only the flag changes.
     */
    private void startDripMusic() {
        Log.e(TAG, "startDripMusic: ");
        enableDripContinue = true;
        if (dripMedia != null) {
            dripMedia.start();
        }
    }

    private void pauseDripMusic() {
        enableDripContinue = false;
        if (dripMedia != null) {
            dripMedia.pause();
        }
    }

    private void startTimerMusic() {
        // Plays the tick sample at full volume with loop count 2, which means three plays in
        // total, at normal rate, and keeps the stream id for pauseTimerMusic.
        if (soundPool != null) {
            //返回正在播放的音频ID
            playId = soundPool.play(voiceId, 1.0f, 1.0f, 1, 2, 1.0f);
        }
    }

    protected void pauseTimerMusic() {
        Log.e("aaaa", "暂停3s音频");
        if (soundPool != null) {
            soundPool.pause(playId);
        }
    }

    /**
     * 开始语音评测
     */
    private void startSpeechEvaluation(String targetString, String token) {
        Log.e("aaaaaaaaaa", "开始音频评测，" + targetString);
        int startType;
        // Scoring mode passed to the recorder: 2 for the "translation" and "listen_repeat" trains,
        // and 0 for any other tag, including the default "spell".
        if (TextUtils.equals(currentTrainTag, "translation") || TextUtils.equals(currentTrainTag, "listen_repeat")) {
            startType = 2;
        } else {
            startType = 0;
        }
        // onRecordEnd posts its work to the UI thread before touching the dialog and the success
        // hook.
        ZenrerenSkEgnManager.getInstance(KlgBaseTrainActivity.this).startRecord(targetString, startType, new ZenrerenSkEgnManager.OnZenrerenRecordListener() {
            @Override
            public void onRecordStart() {

            }

            @Override
            public void onRecordStop() {
            }

            @Override
            public void onRecordEnd(int score, String mp3Url, LgEvaluateObj skegnResult) {
                Log.e("pmp", "onRecordEnd");
                // Checked twice: here to skip posting at all, and again inside the runnable,
                // because the activity may start finishing before the runnable runs.
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }

                        if (evaluationDialog != null && evaluationDialog.isShowing()) {
                            evaluationDialog.dismiss();
                        }
                        onEvaluationSuccessCallBack(score, mp3Url, skegnResult);
                    }
                });
            }

            @Override
            public void onRecording(int volume, int duration) {
                Log.e("pmp", "onRecording:" + duration);
            }

            @Override
            public void onRecordError(String errorMessage) {
                Log.e("pmp", "onRecordError:" + errorMessage);
                // A recorder error leads to the dialog whose only button finishes the activity.
                showEvaluationErrorDialog();
            }
        });
    }


    protected void stopSpeechEvaluation(boolean isCancel) {
        ZenrerenSkEgnManager.getInstance(KlgBaseTrainActivity.this).stopRecord(isCancel);
        // isCancel is passed on as needResult: false cancels and hides the wait dialog; true stops
        // to wait for the score, so the wait dialog is built once and shown until the result or
        // the error dialog dismisses it.
        if (!isCancel) {
            if (evaluationDialog != null && evaluationDialog.isShowing()) {
                evaluationDialog.dismiss();
            }
        } else {
            if (evaluationDialog == null) {
                LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
                builder.setCancelable(false);
                builder.setMessage(getString(R.string.klg_evaluation_wait));
                evaluationDialog = builder.create();
            }
            if (!evaluationDialog.isShowing()) {
                evaluationDialog.show();
            }
        }
    }

    /**
     * 展示暂停对话框
     */
    protected void showTrainPauseDialog() {
        // The subclass is paused before the dialog shows; the dialog's buttons later resume or
        // restart it through onClick.
        pauseCurrentTrainProgress();
        // Built once and reused. Both buttons call this activity's onClick, and the dialog is
        // non-cancelable, so the user must choose one of them.
        if (restAlertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.klg_NoBgColorStyle);
            @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.klg_dialog_pause_train, null);
            builder.setView(view);
            builder.setCancelable(false);
            restAlertDialog = builder.create();

            view.findViewById(R.id.tv_dialog_continue_retrain).setOnClickListener(this);
            view.findViewById(R.id.tv_dialog_retrain).setOnClickListener(this);
        }
        if (!restAlertDialog.isShowing()) {
            restAlertDialog.show();
        }
    }

    private void showCountTimeDialog(int current) {

        Log.e("倒计时", "id:" + current);
        Log.e("pmpmpm", "倒计时 484" + current);
        // Without the loaded tick sample the countdown does not start; startTrainCountTime has
        // already set isStartTrain, so the SoundPool load callback starts it later.
        if (!isSoundPoolLoad) {
            return;
        }
        haiTrainRecord = true;
        initDripSound();
        // Counters are reset here as well as in startCountTimeTimer.
        countTime = 3;
        countTimeMills = 0;
        startCountTimeTimer();
    }

    /**
     * 展示语音评测失败对话框，点击结束训练，退出训练
     */
    protected void showEvaluationErrorDialog() {
        // Ignored once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        if (evaluationDialog != null && evaluationDialog.isShowing()) {
            evaluationDialog.dismiss();
        }

        pauseCurrentTrainProgress();
        // Keeps onResume from adding the pause dialog on top of this error dialog.
        enableShowPauseDialog = false;
        Log.e("aaaaa", "showEvaluationErrorDialog:" + enableShowPauseDialog);
        if (evaluationErrorDialog == null) {
            View view = LayoutInflater.from(KlgBaseTrainActivity.this).inflate(R.layout.klg_dialog_evaluation_error, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(KlgBaseTrainActivity.this, R.style.klg_NoBgColorStyle);
            builder.setCancelable(false);
            builder.setView(view);
            evaluationErrorDialog = builder.create();

            // The end-train button closes the dialog and finishes the activity; because the dialog
            // is non-cancelable, there is no other way out.
            view.findViewById(R.id.tv_end_train).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    evaluationErrorDialog.dismiss();
                    finish();
                }
            });
        }

        if (!evaluationErrorDialog.isShowing()) {
            evaluationErrorDialog.show();
        }

    }

    /**
     * 关闭对话框
     */
    private void dismissDialog() {
        // Closes only the pause and wait dialogs; the evaluation error dialog stays up, for
        // example through onPause.
        if (restAlertDialog != null && restAlertDialog.isShowing()) {
            restAlertDialog.dismiss();
        }

        if (evaluationDialog != null && evaluationDialog.isShowing()) {
            evaluationDialog.dismiss();
        }
    }

    /*是否可以训练*/
    protected boolean isCurrentTrainModel(String trainType, boolean isRealTrain) {
        // A non-empty trainTag extra short-circuits the check: it returns true with no alert and
        // no preference changes.
        String trainTag = getIntent().getStringExtra(KEY_TRAINTAG);
        if (!TextUtils.isEmpty(trainTag)) {
            return true;
        }
        // Empty or null on either side means this is not the current train.
        if (TextUtils.isEmpty(currentTrainTag) || TextUtils.isEmpty(trainType)) {
            return false;
        }

        /*当前是拼写，进行拼写训练*/
        enableShowPauseDialog = true;
        // Each known type below follows the same rule when it equals currentTrainTag. It reads its
        // preference flag (default false). If the flag was false or this is a real start, it
        // clears haiTrainRecord, stores true and shows that type's instruction dialog. It returns
        // the value read before storing. Example for "spell": the first call with isRealTrain
        // false reads false, shows the dialog and returns false; the next call reads true, shows
        // nothing and returns true.
        if (TextUtils.equals(trainType, "spell") && TextUtils.equals(trainType, currentTrainTag)) {
            SharedPreferences sharedPreferences = getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
            boolean isAlertSpellTrain = sharedPreferences.getBoolean(KlgDbConstant.SP_ALERT_SPELL_TRAIN, false);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (!isAlertSpellTrain || isRealTrain) {
                haiTrainRecord = false;
                editor.putBoolean(KlgDbConstant.SP_ALERT_SPELL_TRAIN, true);
                editor.apply();
                showSpellTrainOperateAlertDialog(isRealTrain);
            }
            return isAlertSpellTrain;

        } else if (TextUtils.equals(trainType, "read_sentence_fill") && TextUtils.equals(trainType, currentTrainTag)) {
            /*当前训练是用法训练，进行用法训练*/
            SharedPreferences sharedPreferences = getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
            boolean isAlertUsageTrain = sharedPreferences.getBoolean(KlgDbConstant.SP_ALERT_USAGE_TRAIN, false);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (!isAlertUsageTrain || isRealTrain) {
                haiTrainRecord = false;
                editor.putBoolean(KlgDbConstant.SP_ALERT_USAGE_TRAIN, true);
                editor.apply();
                showUsageTrainOperateAlertDialog();
            }
            return isAlertUsageTrain;
        } else if (TextUtils.equals(trainType, "spell_memory_write") && TextUtils.equals(trainType, currentTrainTag)) {
            /*当前训练是临时记忆-默写训练，进行默写训练*/
            SharedPreferences sharedPreferences = getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
            boolean isAlertSpellMemoryWriteTrain = sharedPreferences.getBoolean(KlgDbConstant.SP_ALERT_SPELL_MEMORY_WRITE_TRAIN, false);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (!isAlertSpellMemoryWriteTrain || isRealTrain) {
                haiTrainRecord = false;
                editor.putBoolean(KlgDbConstant.SP_ALERT_SPELL_MEMORY_WRITE_TRAIN, true);
                editor.apply();
                showSpellMemoryWriteTrainOperateAlertDialog(isRealTrain);
            }
            return isAlertSpellMemoryWriteTrain;
        } else if (TextUtils.equals(trainType, "spell_fill") && TextUtils.equals(trainType, currentTrainTag)) {
            /*当前训练是拼写填空训练，进行拼写填空训练*/
            SharedPreferences sharedPreferences = getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
            boolean isAlertSpellFillTrain = sharedPreferences.getBoolean(KlgDbConstant.SP_ALERT_SPELL_FILL_TRAIN, false);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (!isAlertSpellFillTrain || isRealTrain) {
                haiTrainRecord = false;
                showSpellFillTrainOperateAlertDialog(isRealTrain);
                editor.putBoolean(KlgDbConstant.SP_ALERT_SPELL_FILL_TRAIN, true);
                editor.apply();
            }
            return isAlertSpellFillTrain;
        } else if (TextUtils.equals(trainType, "phonetic") && TextUtils.equals(trainType, currentTrainTag)) {
            /*当前训练是发音单词,进行单词跟读训练*/
            SharedPreferences sharedPreferences = getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
            boolean isAlertPhoneticTrain = sharedPreferences.getBoolean(KlgDbConstant.SP_ALERT_PHONETIC_TRAIN, false);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (!isAlertPhoneticTrain || isRealTrain) {
                haiTrainRecord = false;
                editor.putBoolean(KlgDbConstant.SP_ALERT_PHONETIC_TRAIN, true);
                editor.apply();
                // Word pronunciation passes true to the shared phonetic dialog hook; the phrase
                // variant below passes false.
                showPhoneticTrainOperateAlertDialog(true);
            }
            return isAlertPhoneticTrain;
        } else if (TextUtils.equals(trainType, "phonetic_phase") && TextUtils.equals(trainType, currentTrainTag)) {
            /*当前训练是发音词组,进行词组跟读训练*/
            SharedPreferences sharedPreferences = getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
            boolean isAlertPhoneticPhraseTrain = sharedPreferences.getBoolean(KlgDbConstant.SP_ALERT_PHONETIC_PHRASE_TRAIN, false);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (!isAlertPhoneticPhraseTrain || isRealTrain) {
                haiTrainRecord = false;
                editor.putBoolean(KlgDbConstant.SP_ALERT_PHONETIC_PHRASE_TRAIN, true);
                editor.apply();
                showPhoneticTrainOperateAlertDialog(false);
            }
            return isAlertPhoneticPhraseTrain;
        } else if (TextUtils.equals(trainType, "listen_repeat") && TextUtils.equals(trainType, currentTrainTag)) {
            /*当前训练是句子跟读，进行句子跟读训练*/
            SharedPreferences sharedPreferences = getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
            boolean isAlertRepeatTrain = sharedPreferences.getBoolean(KlgDbConstant.SP_ALERT_PHONETIC_REPEAT_TRAIN, false);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (!isAlertRepeatTrain || isRealTrain) {
                haiTrainRecord = false;
                editor.putBoolean(KlgDbConstant.SP_ALERT_PHONETIC_REPEAT_TRAIN, true);
                editor.apply();
                showRepeatTrainOperateAlertDialog();
            }
            return isAlertRepeatTrain;
        }
        // Types without a preference flag, such as "translation", are allowed whenever they equal
        // currentTrainTag.
        return TextUtils.equals(trainType, currentTrainTag);
    }

    /**
     * Leaving the training goes through the normal back handling.
     */
    public void giveUpTrain() {
        onBackPressed();
    }

    /**
     * A stored "train_level" preference other than -1 wins; otherwise the level comes from the
     * fourth character from the end of courseTag.
     */
    protected int getTrainLevel(String courseTag) {
        SharedPreferences sharedPreferences = this.getSharedPreferences("zenreren_sp_klg_course", MODE_PRIVATE);
        int level = sharedPreferences.getInt("train_level", -1);
        if (level != -1) {
            return level;
        }
        if (TextUtils.isEmpty(courseTag)) {
            return TRAIN_LEVEL_JUNIOR;
        }
        String tag = "";
        // Tags of three characters or fewer are junior. Example: "AE123" has length 5,
        // substring(1, 2) is "E", so the level is middle.
        if (courseTag.length() > 3) {
            Log.e("aaaaa", "getTrainLevel:" + courseTag + "..." + courseTag.substring(courseTag.length() - 4, courseTag.length() - 3));
            tag = courseTag.substring(courseTag.length() - 4, courseTag.length() - 3);
        }else{
            return TRAIN_LEVEL_JUNIOR;
        }

        // Case-sensitive: "C" and "E" give middle, "F", "H" and "J" give high, and any other
        // character gives junior.
        switch (tag) {
            case "C":
            case "E":
                return TRAIN_LEVEL_MIDDLE;
            case "F":
            case "H":
            case "J":
                return TRAIN_LEVEL_HIGH;
        }
        return TRAIN_LEVEL_JUNIOR;
    }

    /**
     * No-op here; called from the pause dialog's continue button before the study timer restarts.
     */
    protected void continueTrain() {
    }

    /**
     * Closes the score wait dialog without touching the recorder.
     */
    protected void dismissEvaluationDialog() {
        if (evaluationDialog != null && evaluationDialog.isShowing()) {
            evaluationDialog.dismiss();
        }
    }

    /*训练是否可以开始*/
    public boolean enableStartTrain(String trainTag) {
        // Runs the check as a preview (isRealTrain false), so each instruction dialog appears only
        // while its flag is still unset.
        return isCurrentTrainModel(trainTag, false);
    }

    /*训练三秒倒计时*/
    public void startTrainCountTime(int id) {
        // Records the request before trying, so a request made before the tick sample loads is
        // replayed by the load callback; the id is only logged.
        isStartTrain = true;
        showCountTimeDialog(id);
    }

    /*开启评测引擎*/
    public void startSpeechEvaluationEngine(String targetString, String token) {
        startSpeechEvaluation(targetString, token);
    }

    /**
     * The flag goes straight to stopSpeechEvaluation as isCancel.
     */
    public void stopSpeechEvaluationEngine(boolean stop) {
        stopSpeechEvaluation(stop);
    }

    /*开始下个训练*/
    public void startNextTrainModel() {
        enterNextTrainModel();
    }

    /*改变展示状态显示对话框状态*/
    public void changeEnableShowPauseTrainDialogState(boolean isEnable) {
        Log.e("aaaaa", "changeEnableShowPauseTrainDialogState:" + isEnable);
        enableShowPauseDialog = isEnable;
    }

    /*播放滴滴音频*/
    public void playDripMusic() {
        startDripMusic();
    }

    /*暂停滴滴音频*/
    public void pauseDripMusicPlay() {
        pauseDripMusic();
    }

    /**
     * Stops and discards the study timer, then moves on through enterNextTrainModel.
     */
    public void enterPronounceTrainResultActivity(final int useTime, List<String> voicePath, String mToken) {
        destroyStudyTimeTimer();
        enterNextTrainModel();
    }

    /**
     * Stops the study timer and opens the result screen with the seconds accumulated in studyTime
     * and the bean from getKlgCommonBean.
     */
    public void enterUsageTrainResultActivity(WordArticulation currentWordForTrain, List<MoreSlideMenuModel> menuModelList, List<ExpressPracticeModel> lsPassedWords) {
        destroyStudyTimeTimer();
        TrainResultActivity.launch(KlgBaseTrainActivity.this,getKlgCommonBean(), currentWordForTrain, lsPassedWords, menuModelList, studyTime);
    }


    /**
     * Pauses the countdown and both of its sounds, but leaves the study timer running.
     */
    public void pauseThreeSecondTimer() {
        pauseDripMusic();
        pauseCountTimeTimer();
        pauseTimerMusic();
    }

    public void upDateTrainRecordResult(boolean result, float score) {
        updateCurrentTrainResult(result, score);
    }


    /**
     * Returns null unless overridden; the value goes to the usage result screen.
     */
    protected KlgCommonBean getKlgCommonBean(){
        return null;
    }

    protected void updateCurrentTrainResult(boolean result, float score) {
    }

    protected void enterPronounceSubTrainModel(PronounceBaseFragment.PronounceState type) {

    }

    /**
     * Instruction dialog hooks, no-ops here; isCurrentTrainModel calls them when a type's
     * first-time flag is unset or a real start is checked.
     */
    protected void showSpellTrainOperateAlertDialog(boolean isStart) {

    }

    protected void showSpellMemoryWriteTrainOperateAlertDialog(boolean isStart) {

    }

    protected void showSpellFillTrainOperateAlertDialog(boolean isStart) {

    }

    protected void showRepeatTrainOperateAlertDialog() {

    }

    protected void showUsageTrainOperateAlertDialog() {

    }

    protected void showPhoneticTrainOperateAlertDialog(boolean isStart) {

    }

    /**
     * No-op here; reached from startNextTrainModel and enterPronounceTrainResultActivity.
     */
    protected void enterNextTrainModel() {

    }

    /**
     * Runs on the UI thread after the wait dialog is dismissed, with the recorder's score, audio
     * URL and result object.
     */
    protected void onEvaluationSuccessCallBack(int score, String mp3Url, LgEvaluateObj skegnResult) {

    }

    /**
     * No-op here; called by the pause dialog's retrain button after the dialog closes.
     */
    protected void reTrainStart() {

    }

    /**
     * No-op here; called before the pause dialog and the evaluation error dialog are shown.
     */
    protected void pauseCurrentTrainProgress() {
    }

    protected void resetUsageTrain() {
    }

    /**
     * Called on each 20 ms countdown tick with elapsed milliseconds capped at 3500 and a total of
     * 3500.
     */
    protected void updateCountTimeProgress(int current, int total) {

    }

    /**
     * Called when the drip audio completes while enableDripContinue is set, that is, after the
     * countdown finishes and the drip plays through.
     */
    protected void startTrainAfterCountTime() {

    }
}
