/*
 * Gathers the switches and settings one answering task runs under: answer modes, display toggles,
 * playback flags, a default load position, a media engine and an exam-requirement bean. Many
 * switches are ints where the field comments make 0 mean off, and their defaults come from the
 * field initialisers. Every accessor reads or writes its own field except the task state. That
 * state is passed through ConstantBean's static methods, so it is not held by this object.
 */
package com.zenreren.answer.model.entity;

import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.widget.audioPlayView.MediaEngine;

public class TaskControlBean {
    private boolean isHp;
    private boolean isManu;
    /**
     * Starts at 2; no other values are defined here.
     */
    private int userType = 2;

    /**
     * 默认加载到的题目索引
     */
    private int loadTypIndex = -1;
    /**
     * Each load index starts at -1, which no list position can take, so an index never set stays
     * distinct from position 0. TaskOperateBean uses the same -1 for its default load indices.
     */
    private int loadQuesIndex = -1;
    private int loadChildIndex = -1;
    private int loadItemIndex = -1;

    /**
     *控制是否可以进行语音作答
     *0 表示录音和录像不启用，反之可以语音作答
     */
    private int recordAnswer=1;


    /**
     * 控制图片拍照
     */
    private int imageAnswer=1;

    /**
     * 手动答题控制是否可以输入文本
     * 0 表示输入文本不启用，反之可以输入文本
     */
    private int txtAnwer=0;


    /**
     * 手动答题控制是否可以录制视频
     * 默认不启用
     * 0 表示录制视频不启用，反之可以录制视频
     */
    private int videoAnwer=0;


    /**
     * Starts false and is only read and written through isOpenZuobiAnswer() and
     * setOpenZuobiAnswer().
     */
    private boolean isOpenZuobiAnswer;

    /**
     * 手动控制是否可关闭题面名称
     * 0表示正常显示题面名称，
     * 1表示去掉题面名称
     */
    private int isCloseTypeLeader = 1;

    /**
     * 控制是否可以进行答题
     * 0表示禁用
     */
    private int enableAnwer = 1;

    /**
     * 控制音频是否自动播放
     */
    private int enableAutoPlay = 0;

    /**
     * 是否关闭答题卡提交按钮
     */
    private int isCloseAnswerSheetSubmitBtn = 1;

    /**
     * Starts at 0; setIsOpenLighTabToBody() stores any other int unchecked.
     */
    private int isOpenLighTabToBody = 0;
    /**
     * 是否自动显示提交按钮
     * 0 表示不显示
     * 1 表示显示
     */
    private int isAutoShowSubmitBtn = 1;

    /**
     * 是否为训练模式
     */
    private boolean isTraining=true;


    /**
     * 训练场景
     */
    private int trainSence = 0;

    /**
     * 媒体作答的保存方式
     */
    private int mediaAnswerSaveType=1;

    /**
     * Held by reference only: this class neither creates nor releases the engine, so
     * getMediaEngine() returns null until setMediaEngine() is called.
     */
    private MediaEngine mediaEngine;
    /**
     * Starts at 1 and, like the other int switches, accepts any value without a range check.
     */
    private int isShowSubmitConfirmDialog = 1;
    /**
     * Null until set, so callers must check it before reading the exam name or time length from
     * it.
     */
    private ExamRequireBean examRequireBean;
    //答题卡弹框高度
    private int answerSheetDialogHeight;
    /**
     * Starts false and is not derived from mediaEngine; it changes only when setQuesAudioPlaying()
     * is called.
     */
    private boolean isQuesAudioPlaying = false;

    /**
     * 是否从答题卡弹框 平滑跳转到指定页码
     */
    private boolean isSmoothScrollPaperFromAnswerSheet = true;
    /**
     * Starts at 0f and is the only float among these settings.
     */
    private float splitHeigthDeviation = 0f;

    /**
     * 是否加载到引导页
     */
    private boolean isLoadToLead;

    /**
     * 查看分数的显示类型
     */
    private int showLookingScoreType = 0;

    /**
     * 是否隐藏答题卡类型的名称
     * true 隐藏
     * false 显示
     */
    private boolean isHideAnswerSheetTypeName=false;
    /**
     * 是否开启自动跳转
     */
    private boolean enableAutoSkipAnswer = true;

    /**
     * 是否强制开启播放
     **/
    private boolean isForceOpenPlay;

    /**
     * 小题的状态
     */
    private SpokenChildState spokenChildState;



    /**
     * 是否隐藏引导页的分数显示
     */
    private boolean isHideLeadPagerScore;

    /**
     * 试卷类型
     */
    private int paperType = 0;



    /**
     * 答题卡名称
     */
    private String answerSheetName;

    /**
     * 是否过期
     * true 当前任务过期
     * false 当前任务未过期
     */
    private Boolean isExpired = false;


    /**
     * 是否开启音频播放
     **/
    private boolean isOpenAudioPlay = false;

    /**
     * Returns the boxed Boolean, so it is null if setExpired(null) was called, and unboxing that
     * into a boolean throws NullPointerException.
     */
    public Boolean getExpired() {
        return isExpired;
    }

    public void setExpired(Boolean expired) {
        isExpired = expired;
    }

    public void setHp(boolean hp){
        isHp = hp;
    }

    public boolean isHp() {
        return isHp;
    }

    public void setManu(boolean manu) {
        isManu = manu;
    }

    public boolean isManu() {
        return isManu;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Returns -1 until setLoadTypIndex() is called.
     */
    public int getLoadTypIndex() {
        return loadTypIndex;
    }

    public void setLoadTypIndex(int loadTypIndex) {
        this.loadTypIndex = loadTypIndex;
    }

    public int getLoadQuesIndex() {
        return loadQuesIndex;
    }

    public void setLoadQuesIndex(int loadQuesIndex) {
        this.loadQuesIndex = loadQuesIndex;
    }

    public int getLoadItemIndex() {
        return loadItemIndex;
    }

    public void setLoadItemIndex(int loadItemIndex) {
        this.loadItemIndex = loadItemIndex;
    }

    /**
     * Default 1, so recording and video are on unless a caller stores 0; any nonzero value, such
     * as 2, also counts as on under the field's rule.
     */
    public int getRecordAnswer() {
        return recordAnswer;
    }

    public void setRecordAnswer(int recordAnswer) {
        this.recordAnswer = recordAnswer;
    }

    public int getImageAnswer() {
        return imageAnswer;
    }

    public void setImageAnswer(int imageAnswer) {
        this.imageAnswer = imageAnswer;
    }

    /**
     * Default 0, so text input stays off until a nonzero value is stored.
     */
    public int getTxtAnwer() {
        return txtAnwer;
    }

    public void setTxtAnwer(int txtAnwer) {
        this.txtAnwer = txtAnwer;
    }

    /**
     * Default 0, so video recording stays off until a nonzero value is stored.
     */
    public int getVideoAnwer() {
        return videoAnwer;
    }

    public void setVideoAnwer(int videoAnwer) {
        this.videoAnwer = videoAnwer;
    }

    public boolean isOpenZuobiAnswer() {
        return isOpenZuobiAnswer;
    }

    public void setOpenZuobiAnswer(boolean openZuobiAnswer) {
        isOpenZuobiAnswer = openZuobiAnswer;
    }

    /**
     * Returns -1 until setLoadChildIndex() is called, like the other load indices.
     */
    public int getLoadChildIndex() {
        return loadChildIndex;
    }

    public void setLoadChildIndex(int loadChildIndex) {
        this.loadChildIndex = loadChildIndex;
    }

    /**
     * Returns 1 by default, so the type name is hidden unless a caller sets 0.
     */
    public int getIsCloseTypeLeader() {

        return isCloseTypeLeader;
    }

    public void setIsCloseTypeLeader(int isCloseTypeLeader) {
        this.isCloseTypeLeader = isCloseTypeLeader;
    }

    /**
     * Returns 1 by default. Only 0 disables answering, so values such as 2 or -1 still count as
     * enabled under the field's rule.
     */
    public int getEnableAnwer() {
        return enableAnwer;
    }

    public void setEnableAnwer(int enableAnwer) {
        this.enableAnwer = enableAnwer;
    }

    public int getEnableAutoPlay() {
        return enableAutoPlay;
    }

    public void setEnableAutoPlay(int enableAutoPlay) {
        this.enableAutoPlay = enableAutoPlay;
    }

    /**
     * Starts true, so a new bean is in training mode until setTraining(false) is called.
     */
    public boolean isTraining() {
        return isTraining;
    }

    public void setTraining(boolean training) {
        isTraining = training;
    }

    public int getIsCloseAnswerSheetSubmitBtn() {
        return isCloseAnswerSheetSubmitBtn;
    }

    public void setIsCloseAnswerSheetSubmitBtn(int isCloseAnswerSheetSubmitBtn) {
        this.isCloseAnswerSheetSubmitBtn = isCloseAnswerSheetSubmitBtn;
    }

    public void setIsOpenLighTabToBody(int isOpenLighTabToBody) {
        this.isOpenLighTabToBody = isOpenLighTabToBody;
    }

    public int getIsOpenLighTabToBody() {
        return isOpenLighTabToBody;
    }

    /**
     * Returns 1 by default, which the field comment maps to showing the button; values other than
     * 0 and 1 are stored unchecked.
     */
    public int getIsAutoShowSubmitBtn() {
        return isAutoShowSubmitBtn;
    }

    public void setIsAutoShowSubmitBtn(int isAutoShowSubmitBtn) {
        this.isAutoShowSubmitBtn = isAutoShowSubmitBtn;
    }

    public int getTrainSence() {
        return trainSence;
    }

    public void setTrainSence(int trainSence) {
        this.trainSence = trainSence;
    }

    public MediaEngine getMediaEngine() {
        return mediaEngine;
    }

    public void setMediaEngine(MediaEngine mediaEngine) {
        this.mediaEngine = mediaEngine;
    }

    public int getMediaAnswerSaveType() {
        return mediaAnswerSaveType;
    }

    public void setMediaAnswerSaveType(int mediaAnswerSaveType) {
        this.mediaAnswerSaveType = mediaAnswerSaveType;
    }

    public int getIsShowSubmitConfirmDialog() {
        return isShowSubmitConfirmDialog;
    }

    public void setIsShowSubmitConfirmDialog(int isShowSubmitConfirmDialog) {
        this.isShowSubmitConfirmDialog = isShowSubmitConfirmDialog;
    }

    public ExamRequireBean getExamRequireBean() {
        return examRequireBean;
    }

    public void setExamRequireBean(ExamRequireBean examRequireBean) {
        this.examRequireBean = examRequireBean;
    }

    /**
     * Not backed by a field: each call asks ConstantBean's static getTaskState(), so the result
     * does not depend on which TaskControlBean is asked and can change without this object being
     * touched.
     */
    public TaskState getTaskState() {
        return ConstantBean.getTaskState();
    }

    /**
     * Writes through ConstantBean.setTaskState() and keeps nothing in this instance;
     * getTaskState() then returns whatever ConstantBean reports.
     */
    public void setTaskState(TaskState state) {
        ConstantBean.setTaskState(state);
    }

    /**
     * Returns 0 until set, since no default height is given.
     */
    public int getAnswerSheetDialogHeight() {
        return answerSheetDialogHeight;
    }

    public void setAnswerSheetDialogHeight(int answerSheetDialogHeight) {
        this.answerSheetDialogHeight = answerSheetDialogHeight;
    }

    public boolean isQuesAudioPlaying() {
        return isQuesAudioPlaying;
    }

    public void setQuesAudioPlaying(boolean quesAudioPlaying) {
        isQuesAudioPlaying = quesAudioPlaying;
    }

    /**
     * Starts true, so jumps from the answer sheet dialog to a page scroll smoothly unless a caller
     * turns this off.
     */
    public boolean isSmoothScrollPaperFromAnswerSheet() {
        return isSmoothScrollPaperFromAnswerSheet;
    }

    public void setSmoothScrollPaperFromAnswerSheet(boolean smoothScrollPaperFromAnswerSheet) {
        isSmoothScrollPaperFromAnswerSheet = smoothScrollPaperFromAnswerSheet;
    }

    public float getSplitHeigthDeviation() {
        return splitHeigthDeviation;
    }

    public void setSplitHeigthDeviation(float splitHeigthDeviation) {
        this.splitHeigthDeviation = splitHeigthDeviation;
    }

    public int getShowLookingScoreType() {
        return showLookingScoreType;
    }

    public void setShowLookingScoreType(int showLookingScoreType) {
        this.showLookingScoreType = showLookingScoreType;
    }

    /**
     * Starts false until setLoadToLead(true) is called.
     */
    public boolean isLoadToLead() {
        return isLoadToLead;
    }

    public void setLoadToLead(boolean loadToLead) {
        isLoadToLead = loadToLead;
    }

    /**
     * Null until setSpokenChildState() is called; no default state object is created.
     */
    public SpokenChildState getSpokenChildState() {
        return spokenChildState;
    }

    public void setSpokenChildState(SpokenChildState spokenChildState) {
        this.spokenChildState = spokenChildState;
    }

    /**
     * Starts false, so under the field comment the answer sheet type name is shown by default.
     */
    public boolean isHideAnswerSheetTypeName() {
        return isHideAnswerSheetTypeName;
    }

    public void setHideAnswerSheetTypeName(boolean hideAnswerSheetTypeName) {
        isHideAnswerSheetTypeName = hideAnswerSheetTypeName;
    }

    public String getAnswerSheetName() {
        return answerSheetName;
    }

    public void setAnswerSheetName(String answerSheetName) {
        this.answerSheetName = answerSheetName;
    }

    /**
     * Starts true, so automatic skipping is on until a caller turns it off.
     */
    public boolean isEnableAutoSkipAnswer() {
        return enableAutoSkipAnswer;
    }

    public void setEnableAutoSkipAnswer(boolean enableAutoSkipAnswer) {
        this.enableAutoSkipAnswer = enableAutoSkipAnswer;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    /**
     * Starts false, so the lead page score is shown by default.
     */
    public boolean isHideLeadPagerScore() {
        return isHideLeadPagerScore;
    }

    public void setHideLeadPagerScore(boolean hideLeadPagerScore) {
        isHideLeadPagerScore = hideLeadPagerScore;
    }

    /**
     * Starts false. It is a separate flag from isForceOpenPlay and enableAutoPlay, and nothing
     * here combines the three.
     */
    public boolean isOpenAudioPlay() {
        return isOpenAudioPlay;
    }

    public void setOpenAudioPlay(boolean openAudioPlay) {
        isOpenAudioPlay = openAudioPlay;
    }

    public void setForceOpenPlay(boolean forceOpenPlay) {
        isForceOpenPlay = forceOpenPlay;
    }

    /**
     * Starts false and is not combined with isOpenAudioPlay() inside this class.
     */
    public boolean isForceOpenPlay() {
        return isForceOpenPlay;
    }
}
