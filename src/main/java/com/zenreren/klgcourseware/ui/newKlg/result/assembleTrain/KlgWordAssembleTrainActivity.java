/*
 * Runs a word-training session in a pager. The presenter loads a WordAssembleTrainSaveBean, and
 * loadingSuccess copies its entry list, counts and elapsed time into fields before building one
 * page per entry. Each answer arrives through finishCurrentWordTrain, which scores it and plays a
 * sound. Two seconds later it either moves to the next page or, once every word has passed, sends
 * the study time to the presenter. When the last page is reached with words still failed, those
 * entries are appended again with a rotated training type. A 20 ms interval counts study time
 * while the screen is resumed, and leaving before the session is finished saves progress through
 * the presenter.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgActivity;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.entity.newKlg.assemble.KlgAssembleWordTrainBean;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardListBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.feedback.KlgFeedbackDialog;
import com.zenreren.klgcourseware.ui.newKlg.guideMap.KlgGuideMapAssembleTrainFragment;
import com.zenreren.klgcourseware.ui.newKlg.klgList.KlgListDialog;
import com.zenreren.klgcourseware.ui.newKlg.manager.KlgTotalResultSoundPlayer;
import com.zenreren.klgcourseware.ui.newKlg.manager.WordTrainResultPlayer;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.bean.WordAssembleTrainSaveBean;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.fragment.KlgWordEnglishSelectionsFragment;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.fragment.KlgWordSoundSelectionsFragment;
import com.zenreren.klgcourseware.utils.KlgPopupWindowUtil;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

/**
 * 词汇学习大章训练组装
 */
public class KlgWordAssembleTrainActivity extends BaseKlgActivity implements IKlgWordAssembleTrainView {
    private AlertDialog resultDialog;//成功弹框
    private KlgWordAssembleTrainPresenter mPresenter;
    private ViewPager2 viewPager2;//主体界面

    private List<KlgAssembleWordTrainBean> assembleWordTrainBeanList;//数据
    private int totalCount;//训练总数量
    /**
     * Restored from saved progress on load; the session ends once it equals totalCount.
     */
    private int correctCount;//训练正确数量
    /**
     * Held in milliseconds: the saved value in seconds is multiplied by 1000 on load and divided
     * by 1000 when saved or reported.
     */
    private long studyTime;//训练用时
    /**
     * Interval subscription that adds to studyTime; disposed on pause and replaced on each resume.
     */
    private Disposable timerDisposable;
    /**
     * Cleared while an answer is being resolved and set again when the next page appears; the
     * feedback and word-list entries are ignored while it is false.
     */
    private boolean enableOperate = true;//是否允许操作

    private WordTrainResultPlayer resultSoundPassPlayer;//正确音效
    private WordTrainResultPlayer resultSoundUnPassPlayer;//错误音效
    private KlgTotalResultSoundPlayer resultSoundPlayer;
    /**
     * Set only when the user confirms the result dialog, so onBackPressed then closes without
     * saving.
     */
    private boolean isFinishedTrain;
    /**
     * Recreated on every tap of the more icon; the feedback and list handlers dismiss the one
     * created last.
     */
    private PopupWindow feedbackPopupWindow;
    /**
     * Copied from KlgManager at setup and used by destroyActivity to compare salts.
     */
    private KlgUIBean klgUIBean;

    /**
     * isRestart is read back in setViewAndUpdata and handed to the presenter.
     */
    public static void launcher(Context context, boolean isRestart) {
        Intent intent = new Intent(context, KlgWordAssembleTrainActivity.class);
        intent.putExtra("isRestart", isRestart);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_activity_assemble_train;
    }

    @Override
    protected void setViewAndUpdata() {
        klgUIBean = KlgManager.klgUIBean;
        resultSoundPassPlayer = new WordTrainResultPlayer(this, true);
        resultSoundUnPassPlayer = new WordTrainResultPlayer(this, false);
        boolean isRestart = getIntent().getBooleanExtra("isRestart", false);
        mPresenter = new KlgWordAssembleTrainPresenter(this, this, this, isRestart);
        KlgCardListBean klgCardListBean = KlgManager.klgCardListBean;
        // With no card list nothing is requested, and the screen stays as laid out.
        if (klgCardListBean == null) {
            return;
        }
        // An empty card list shows the empty view instead of requesting training data.
        if (klgCardListBean.getCount() == 0) {
            showEmptyLayout();
            return;
        }
        mPresenter.requestInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops counting study time while the screen is paused; onResume starts a fresh interval.
        pauseTimer();
        if (resultSoundPlayer != null) {
            resultSoundPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    protected String getTitleName() {
        return "";
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Retries the same request the initial setup makes.
        mPresenter.requestInfo();
    }

    @Override
    public void loadingSuccess(WordAssembleTrainSaveBean WordAssembleTrainSaveBean, BaseKlgPresenter.LoadStatus loadStatus) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Reset first so an empty result keeps no time from an earlier session.
        studyTime = 0;
        List<KlgAssembleWordTrainBean> wordTrainBeans = WordAssembleTrainSaveBean.getTrainDataList();
        if (wordTrainBeans == null || wordTrainBeans.size() == 0) {
            showEmptyLayout();
            return;
        }
        totalCount = WordAssembleTrainSaveBean.getTotalWordCount();
        correctCount = WordAssembleTrainSaveBean.getPassWordCount();
        // Saved time is in seconds; for example, 90 becomes 90000 ms, and the 20 ms timer keeps
        // adding to that.
        studyTime = WordAssembleTrainSaveBean.getStudyTime() * 1000L;
        assembleWordTrainBeanList = wordTrainBeans;
        initTabData();
        // Lets onPrepareOptionsMenu show the train menu now that the list is non-empty.
        invalidateOptionsMenu();
    }

    @Override
    public void showLoadingPg() {
        showLoadingProgress();
    }

    @Override
    public void loadingFailure(ErrorStates errorStates) {
        showFailureLoad(errorStates);
    }

    private void showEmptyLayout() {
        // inflate runs only while the stub is still found in the layout.
        ViewStub viewStub = findViewById(R.id.viewstub_empty);
        if (viewStub != null) {
            viewStub.inflate();
        }
    }

    private void initTabData() {
        viewPager2 = findViewById(R.id.viewpager);

        viewPager2.setAdapter(new FragmentStateAdapter(this) {

            @Override
            public Fragment createFragment(int position) {
                // Types 0 and 1 use the English selection page, and any other type uses the sound
                // page; each fragment receives only its position.
                int titleType = assembleWordTrainBeanList.get(position).getTrainType();
                if (titleType == 0 || titleType == 1) {
                    return KlgWordEnglishSelectionsFragment.getInstance(position);
                }
                return KlgWordSoundSelectionsFragment.getInstance(position);
            }

            @Override
            public int getItemCount() {
                // Read live from the list, so entries appended in finishCurrentWordTrain become
                // pages after notifyDataSetChanged.
                return assembleWordTrainBeanList.size();
            }

        });
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // Swiping is off; pages advance only through setCurrentItem after an answer.
        viewPager2.setUserInputEnabled(false);
        updateCorrectCount();
    }

    private void updateCorrectCount() {
        TextView tv_correct_count = findViewById(R.id.tv_correct_count);
        // Shows correct over total with the correct count colored, for example 3/10.
        tv_correct_count.setText(Html.fromHtml("<font color='#0099ff'>" + correctCount + "</font>/" + totalCount));
    }

    public KlgAssembleWordTrainBean getWordTrain(int position) {
        // Returns null until data has loaded; a position past the end of the list throws.
        if(assembleWordTrainBeanList == null) {
            return null;
        }
        return assembleWordTrainBeanList.get(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放音效播放器
        if (resultSoundPassPlayer != null) {
            resultSoundPassPlayer.release();
        }
        if (resultSoundUnPassPlayer != null) {
            resultSoundUnPassPlayer.release();
        }
        if (resultSoundPlayer != null) {
            resultSoundPlayer.release();
        }
    }

    public void finishCurrentWordTrain(boolean isPass) {
        // Blocks the menu actions until the delayed step below moves to the next page; it stays
        // false once all words have passed.
        enableOperate = false;
        if (isPass) {
            correctCount++;
            if (resultSoundPassPlayer != null) {
                resultSoundPassPlayer.play();
            }
        } else {
            if (resultSoundPassPlayer != null) {
                resultSoundUnPassPlayer.play();
            }
            int currentItem = viewPager2.getCurrentItem();
            // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is
            // the position, so this finds the page on screen.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + currentItem);
            if (fragment instanceof KlgWordSoundSelectionsFragment) {
                ((KlgWordSoundSelectionsFragment) fragment).showAnimation();
            } else if (fragment instanceof KlgWordEnglishSelectionsFragment) {
                ((KlgWordEnglishSelectionsFragment) fragment).showAnimation();
            }
        }
        // Stored on the bean at the current page; re-queued entries are the same objects, so the
        // original position sees the latest result too.
        assembleWordTrainBeanList.get(viewPager2.getCurrentItem()).setPass(isPass);
        updateCorrectCount();
        // Waits two seconds before moving on, leaving the result sound and animation on screen.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .map(aLong -> {
                    //最后一题结束且未全部通过时，将未通过的词汇追加到末尾继续训练
                    if (correctCount != totalCount && viewPager2.getCurrentItem() == assembleWordTrainBeanList.size() - 1) {
                        // Each failed word advances this counter and takes counter % 3 as its
                        // type; for example, a last page of type 2 with two failed words gives
                        // types 0 and then 1.
                        int startTrainType = assembleWordTrainBeanList.get(assembleWordTrainBeanList.size() - 1).getTrainType();
                        List<KlgAssembleWordTrainBean> correctWordTrainList = new ArrayList<>();
                        int loopCount = 0;
                        for (KlgAssembleWordTrainBean train : assembleWordTrainBeanList) {
                            // Only the first totalCount entries are checked; these are the
                            // original words, and any appended copies share their objects, so the
                            // latest result shows here.
                            if (loopCount == totalCount) {
                                break;
                            }
                            if (!train.isPass()) {
                                startTrainType++;
                                List<String> englishList = train.getEnglishContentList();
                                // Shuffled in place, so the options appear in a new order.
                                Collections.shuffle(englishList);
                                List<String> chineseList = train.getChineseContentList();
                                Collections.shuffle(chineseList);
                                train.setEnglishContentList(englishList);
                                train.setChineseContentList(chineseList);
                                int trainType = startTrainType % 3;
                                train.setTrainType(trainType);
                                // Type 2 is skipped for words without a voice path; for example,
                                // counter 2 becomes 3 and the type becomes 0, and later words
                                // continue counting from 3.
                                if (train.getTrainType() == 2) {
                                    if (TextUtils.isEmpty(train.getKlgVoicePath())) {
                                        startTrainType++;
                                        train.setTrainType(startTrainType % 3);
                                    }
                                }
                                correctWordTrainList.add(train);
                            }
                            loopCount++;
                        }
                        // Appends the same objects, so a re-queued word now appears twice in the
                        // list.
                        assembleWordTrainBeanList.addAll(correctWordTrainList);
                        if (viewPager2 != null && viewPager2.getAdapter() != null) {
                            viewPager2.getAdapter().notifyDataSetChanged();
                        }
                    }
                    return aLong;
                })
                .as(RxLife.as(this))
                .subscribe(aLong -> {
                    // Every word has passed: the presenter receives the study time in whole
                    // seconds, and enableOperate stays false.
                    if (correctCount == totalCount) {
                        Log.e("123333", "最后一个训练结束了");
                        mPresenter.updateStudyTime(this, (int) (studyTime / 1000));
                    } else {
                        int currentItem = viewPager2.getCurrentItem();
                        // When entries were just appended on the last page, this moves to the
                        // first of them.
                        viewPager2.setCurrentItem(currentItem + 1);
                        enableOperate = true;
                    }
                }, throwable -> {
                });
    }

    private void startTimer() {
        // Disposing any earlier interval first keeps a single timer running; for example, three
        // resumed seconds add about 150 ticks, or 3000 ms.
        pauseTimer();
        timerDisposable = Observable.interval(20, TimeUnit.MILLISECONDS)
                .as(RxLife.as(this))
                .subscribe(aLong -> {
                    studyTime += 20;
                }, throwable -> {
                });
    }

    private void pauseTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    public void showRecommendTrainDialog() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.klg_dialog_assemble_train_result_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.klg_NoBgColorStyle);
        builder.setView(rootView);
        // Not cancelable, so it closes only through its two buttons.
        builder.setCancelable(false);
        resultDialog = builder.create();
        resultDialog.show();
        final View img_bg = rootView.findViewById(R.id.img_bg);
        final TextView tv_content = rootView.findViewById(R.id.tv_content);
        img_bg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs once after layout, when the image size is known: top padding is 195/325 of
                // its height, so 325 px gives 195 px. Returning false cancels this draw pass, and
                // the padding change brings a new layout.
                img_bg.getViewTreeObserver().removeOnPreDrawListener(this);
                int imgHeight = img_bg.getHeight();
                int imgWidth = img_bg.getWidth();
                int paddingTop = ((imgHeight * 195) / 325);
                tv_content.setPadding(0, paddingTop, 0, 0);
                return false;
            }
        });
        tv_content.setText("词汇全部练习完毕~");
        // Both buttons go through onClick, which either finishes or restarts the session.
        rootView.findViewById(R.id.tv_know).setOnClickListener(this);
        rootView.findViewById(R.id.tv_retrain).setOnClickListener(this);
    }

    @Override
    protected void destroyActivity(String lastSalt) {
        // Without a stored KlgUIBean the screen is never closed here; otherwise it closes when the
        // given salt differs from the stored one.
        if (klgUIBean == null) {
            return;
        }
        if (!TextUtils.equals(lastSalt, klgUIBean.getLastSalt())) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Taps within 500 ms of the previous handled tap are ignored; time is a field this class
        // inherits.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        int id = view.getId();
        if (id == R.id.tv_know) {
            // Marks the session finished so onBackPressed does not save it again while closing.
            isFinishedTrain = true;
            resultDialog.dismiss();
            finish();
        } else if (id == R.id.tv_retrain) {//重新训练
            enableOperate = true;
            resultDialog.dismiss();

            correctCount = 0;
            List<KlgAssembleWordTrainBean> reTrains = new ArrayList<>();
            // Rebuilds only the original words, the first totalCount entries, as new beans with
            // the same type, names and voice path and freshly shuffled options; the shuffle also
            // reorders the old beans' lists in place.
            for (int index = 0; index < totalCount; index++) {
                KlgAssembleWordTrainBean train = assembleWordTrainBeanList.get(index);
                KlgAssembleWordTrainBean newTrain = new KlgAssembleWordTrainBean();
                newTrain.setTrainType(train.getTrainType());
                newTrain.setKlgName(train.getKlgName());
                newTrain.setKlgChineseName(train.getKlgChineseName());
                newTrain.setKlgVoicePath(train.getKlgVoicePath());
                List<String> chinese = train.getChineseContentList();
                List<String> english = train.getEnglishContentList();
                Collections.shuffle(chinese);
                Collections.shuffle(english);
                newTrain.setEnglishContentList(english);
                newTrain.setChineseContentList(chinese);
                reTrains.add(newTrain);
            }
            WordAssembleTrainSaveBean saveBean = new WordAssembleTrainSaveBean();
            saveBean.setTotalWordCount(totalCount);
            saveBean.setTrainDataList(reTrains);
            saveBean.setPassWordCount(0);
            // Goes through the normal load path, which rebuilds the pager and resets the counter
            // display.
            loadingSuccess(saveBean, BaseKlgPresenter.LoadStatus.REFRESH);
        } else if (id == R.id.img_close_train) {
            // operateType is set on the shared KlgManager before the back path saves progress.
            KlgManager.operateType = 1;
            onBackPressed();
        } else if (id == R.id.img_more) {
            //更多
            showMoreListPopupWindow(view);
        } else if (id == R.id.tv_feedback) {
            // Both popup entries do nothing while an answer is being resolved.
            if (!enableOperate) {
                return;
            }
            KlgFeedbackDialog.showDialog(getSupportFragmentManager());
            feedbackPopupWindow.dismiss();
        } else if (id == R.id.tv_klg_list) {
            if (!enableOperate) {
                return;
            }
            feedbackPopupWindow.dismiss();
            KlgListDialog.showDialog(getSupportFragmentManager());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.klg_menu_basic_train, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The train menu appears only once data has loaded; of its icons only more and close are
        // shown, and both are routed to onClick.
        menu.findItem(R.id.menu_train).setVisible(assembleWordTrainBeanList != null && assembleWordTrainBeanList.size() > 0);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_train_pause).setVisibility(View.GONE);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_card).setVisibility(View.GONE);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_operate).setVisibility(View.GONE);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.klg_icon_model_change).setVisibility(View.GONE);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_more).setVisibility(View.VISIBLE);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_close_train).setVisibility(View.VISIBLE);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_more).setOnClickListener(this);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_close_train).setOnClickListener(this);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow takes the same save-or-close path as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showMoreListPopupWindow(View showView) {
        // A new popup is built on every call and kept in feedbackPopupWindow so the click handlers
        // can dismiss it.
        View popWindow = LayoutInflater.from(showView.getContext()).inflate(R.layout.klg_list_item_more, null);
        feedbackPopupWindow = new PopupWindow(popWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        feedbackPopupWindow.setOutsideTouchable(true);
        feedbackPopupWindow.setFocusable(true);
        // Focusable and outside-touchable with a background, so touches outside close it.
        feedbackPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // The x offset puts the popup's right edge 4 dp left of the anchor's right edge, using the
        // widths from getViewWidth; for example, a 48 px anchor, a 300 px popup and 4 dp = 8 px
        // give x = -260.
        KlgPopupWindowUtil.showAsDropDownCompat(feedbackPopupWindow, showView,
                KlgToolUtils.getViewWidth(showView) - KlgToolUtils.getViewWidth(popWindow) - KlgToolUtils.dip2px(showView.getContext(), 4),
                KlgToolUtils.dip2px(showView.getContext(), 5));
        popWindow.findViewById(R.id.tv_klg_list).setOnClickListener(this);
        popWindow.findViewById(R.id.tv_feedback).setOnClickListener(this);
    }

    /**
     * 展示引导图
     *
     * @param targetY
     */
    public void showAssembleGuideMap(int targetY, String targetContent) {
        int[] viewPagerLocation = new int[2];
        viewPager2.getLocationOnScreen(viewPagerLocation);
        Log.e("122133", "height:" + targetY + "->" + "viewpager:" + viewPagerLocation[1]);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int realTargetY = targetY + viewPagerLocation[1];
        // The pager's screen top is added only when targetY is at most about twice that top; for
        // example, a top of 200 with targetY 400 gives 600, while targetY 1000 stays 1000.
        if (targetY - viewPagerLocation[1] <= targetY / 2) {
            realTargetY = targetY + viewPagerLocation[1];
        } else {
            realTargetY = targetY;
        }

        Fragment guideFragment = KlgGuideMapAssembleTrainFragment.getInstance(realTargetY, targetContent);
        // A timestamp tag makes each replace unique; commitAllowingStateLoss avoids an exception
        // if state was already saved, and the container is then made visible.
        transaction.replace(R.id.frame_layout_guide_map, guideFragment, "" + System.currentTimeMillis());
        transaction.commitAllowingStateLoss();
        findViewById(R.id.frame_layout_guide_map).setVisibility(View.VISIBLE);
    }

    @Override
    public void finishTrainCallBack(boolean isSuccess) {
        // Only success shows the result dialog and creates the result sound player; failure leaves
        // the screen as it is.
        if (isSuccess) {
            showRecommendTrainDialog();
            resultSoundPlayer = new KlgTotalResultSoundPlayer(this, true);
        }
    }

    @Override
    public void saveTrainCallBack(boolean isSave) {
        // Closes the screen whether or not the save succeeded.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Until the session is confirmed finished, back saves counts, current page and seconds
        // through the presenter instead of closing; closing is left to saveTrainCallBack.
        if (!isFinishedTrain && viewPager2 != null && assembleWordTrainBeanList != null) {
            mPresenter.save(this, totalCount, correctCount, viewPager2.getCurrentItem(), (int) (studyTime / 1000), assembleWordTrainBeanList);
        } else {
            super.onBackPressed();
        }
    }
}
