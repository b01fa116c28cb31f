/*
 * Runs a recommended sequence of training modes, one fragment per mode in a ViewPager2 paired with
 * a MagicIndicator tab strip, with the list supplied by KlgRecommendTrainPresenter. Every mode's
 * KlgTrainModelData carries an enableTrain flag that the activity clears to pause all training and
 * sets again to resume or restart it. Pages are reached by the "f" + position tags that
 * FragmentStateAdapter gives them, and KlgTrainHelper resets, pauses or resumes them. KlgManager
 * statics hold shared state; operateType is set by onPause, by click handlers or by other screens,
 * and read then cleared in onResume. While resumed, a 20 ms tick adds to the training time stored
 * in klgUIBean, and finishing the last page opens the result screen.
 */
package com.zenreren.klgcourseware.ui.newKlg.train;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgActivity;
import com.zenreren.klgcourseware.base.BaseKlgPresenter;
import com.zenreren.klgcourseware.entity.bean.ErrorStates;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.cardDialog.KlgCardDialog;
import com.zenreren.klgcourseware.ui.newKlg.feedback.KlgFeedbackDialog;
import com.zenreren.klgcourseware.ui.newKlg.klgList.KlgListDialog;
import com.zenreren.klgcourseware.ui.newKlg.manager.DripSoundPlayer;
import com.zenreren.klgcourseware.ui.newKlg.manager.ResultSoundPlayer;
import com.zenreren.klgcourseware.ui.newKlg.manager.ThreeSecondCountDownPlayer;
import com.zenreren.klgcourseware.ui.newKlg.more.KlgMoreTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.result.KlgTrainResultActivity;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTestFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillDialogue.KlgReadDialogueFillFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillSentence.KlgReadSentenceFillFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.listenRepeat.KlgListenRepeatFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.KlgPhrasePronunciationFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.KlgWordPronunciationFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.speechTranslate.KlgSpeechTranslationFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.spell.KlgSpellDictationFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.spell.KlgSpellFillFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.spell.KlgSpellReadFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence.KlgListenWordToSentenceFragment;
import com.zenreren.klgcourseware.ui.widget.CustomColorTransitionPagerTitleView;
import com.zenreren.klgcourseware.utils.KlgPopupWindowUtil;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;


/**
 * Implements IKlgRecommendTrainView, so the presenter reports loading, success and failure back
 * through showLoadingPg, loadingSuccess and loadingFailure.
 */
public class KlgRecommendTrainActivity extends BaseKlgActivity implements IKlgRecommendTrainView {

    private AlertDialog pauseDialog;
    private PopupWindow feedbackPopupWindow;
    private AlertDialog recommendDialog;
    private ViewPager2 viewPager2;
    private KlgUIBean klgUIBean;
    /**
     * Set once the page-change callback is registered, so a later initTabData call after a reload
     * does not register a second callback on the same ViewPager2.
     */
    private boolean isAddListener;
    private KlgRecommendTrainPresenter mPresenter;
    private ThreeSecondCountDownPlayer threeSecondCountDownPlayer;
    private DripSoundPlayer dripSoundPlayer;
    private ResultSoundPlayer resultSoundPassPlayer;
    private ResultSoundPlayer resultSoundUnPassPlayer;
    /**
     * Accumulated training time in milliseconds. It survives pause and resume and is set back to
     * zero only by restartTrain.
     */
    private long trainTime;
    /**
     * Subscription for the training-time tick. It is kept so pauseTrainTime can dispose it.
     */
    private Disposable timeDisposable;
    // 上一次的训练模型数据，恢复的时候需要将上一次的数据恢复到初始状态。
    private int lastTrainModeIndex = -1;

    /**
     * Passes no extras; the screen reads everything it needs from KlgManager statics and the
     * presenter.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, KlgRecommendTrainActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Takes the shared bean from KlgManager, so the training time written by the timer is
        // visible to other screens holding the same object.
        klgUIBean = KlgManager.klgUIBean;
        // The sound players are created before super.onCreate runs, and all four are released in
        // onDestroy.
        dripSoundPlayer = new DripSoundPlayer(this);
        resultSoundPassPlayer = new ResultSoundPlayer(this, true);
        resultSoundUnPassPlayer = new ResultSoundPlayer(this, false);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_activity_recommend_train;
    }

    @Override
    protected String getTitleName() {
        return "";
    }

    @Override
    protected void setViewAndUpdata() {
        // The presenter is created here and the load is started at once; its callbacks then drive
        // initTabData and the recommend dialog.
        threeSecondCountDownPlayer = new ThreeSecondCountDownPlayer(this);
        mPresenter = new KlgRecommendTrainPresenter(this, this, this);
        mPresenter.getRecommendTrainModelInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.klg_menu_basic_train, menu);
        if (klgUIBean != null) {
            // Shows the model-change icon only when the bean reports that more training is
            // available.
            ImageView klg_icon_model_change = menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.klg_icon_model_change);
            boolean isHasMoreTrain = klgUIBean.isHasMoreTrain();
            klg_icon_model_change.setVisibility(isHasMoreTrain ? View.VISIBLE : View.GONE);
        }
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the training menu while the model list is empty, for example during a reload.
        // showLoadingPg and loadingSuccess both call invalidateOptionsMenu so this check runs
        // again.
        menu.findItem(R.id.menu_train).setVisible(mPresenter.getRecommendTrainModelData().size() > 0);
        ((ImageView) menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.klg_icon_model_change)).setImageResource(R.mipmap.klg_icon_model_change);


        // The listeners are bound again on every prepare, so the action view's buttons always
        // route to onClick in this activity.
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_train_pause).setOnClickListener(this);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_operate).setOnClickListener(this);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_card).setOnClickListener(this);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.klg_icon_model_change).setOnClickListener(this);
        menu.findItem(R.id.menu_train).getActionView().findViewById(R.id.img_more).setOnClickListener(this);
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void loadingSuccess(KlgUIBean klgUIBean, BaseKlgPresenter.LoadStatus loadStatus) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Rebuilds the adapter and tabs from the presenter's current list. After a reload this
        // replaces the previous pages.
        initTabData();
        // 加载数据推荐数据展示之后需要更新菜单项。
        invalidateOptionsMenu();
        showRecommendTrainDialog();
    }

    @Override
    public void showLoadingPg() {
        // 需要触发onPrepareOptionsMenu更新页面
        invalidateOptionsMenu();
        showLoadingProgress();
        // Clears the last index so onPause does not read a stale position from a list that is
        // being replaced.
        lastTrainModeIndex = -1;
    }

    @Override
    public void loadingFailure(ErrorStates errState) {
        showFailureLoad(errState);
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        mPresenter.getRecommendTrainModelInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If the current mode was still enabled when the screen left the foreground, flags
        // operateType as 4 so the next onResume shows the pause dialog. A mode that is already
        // disabled leaves the flag as it is.
        if (mPresenter.getRecommendTrainModelData() != null && lastTrainModeIndex >= 0) {
            if (mPresenter.getRecommendTrainModelData().get(lastTrainModeIndex).isEnableTrain()) {
                KlgManager.operateType = 4;
            }
        }
        pauseTrainTime();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // startTrainTime disposes any previous tick before it starts a new one, so resuming never
        // runs two timers at once.
        startTrainTime();
        // Acts on what onPause or another screen requested: 1 finishes, 2 restarts from the first
        // page, and 4 shows the pause dialog. Any other value does nothing, and the flag is then
        // cleared so it is handled only once.
        switch (KlgManager.operateType) {
            case 1:
                endTrain();
                break;
            case 2:
                restartTrain(true);
                break;
            case 4:
                pauseTrain();
                break;
        }
        KlgManager.operateType = 0;
    }


    @Override
    public void onClick(View v) {
        // Ignores a tap that comes within 500 ms of the last handled one. The timestamp is updated
        // only after a tap gets through.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        super.onClick(v);
        time = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.tv_dialog_continue_retrain) {
            pauseDialog.dismiss();
            resumeTrain();
        } else if (id == R.id.tv_dialog_retrain) {
            // Restarts without the recommend flag, so the user stays on the current page and that
            // page resumes from its reset state.
            pauseDialog.dismiss();
            KlgManager.operateType = 0;
            restartTrain(false);

        } else if (id == R.id.img_train_pause) {
            // Sets the flag to 4 so that, if the app goes to the background now, returning also
            // lands on the pause dialog.
            KlgManager.operateType = 4;
            pauseTrainTime();
            pauseTrain();
            pauseCurrentModelTrainData();
        } else if (id == R.id.klg_icon_model_change) {
            // Copies pass results into the more-training list before opening it. On return,
            // onPause has usually set operateType to 4, so onResume shows the pause dialog.
            synPassState();
            KlgMoreTrainActivity.launcher(this, 0);
        } else if (id == R.id.img_card) {
            KlgManager.operateType = 4;
            pauseTrainTime();
            // The card view stops the timer and disables every mode. The training is enabled again
            // later through resumeTrain or restartTrain.
            for (KlgTrainModelData data : mPresenter.getRecommendTrainModelData()) {
                data.setEnableTrain(false);
            }
            pauseCurrentModelTrainData();
            KlgCardDialog.show(getSupportFragmentManager());
        } else if (id == R.id.img_operate) {
            KlgManager.operateType = 4;
            for (KlgTrainModelData data : mPresenter.getRecommendTrainModelData()) {
                data.setEnableTrain(false);
            }
            pauseCurrentModelTrainData();
            // Shows the guide for the current page. Training stays disabled until the user resumes
            // it.
            KlgTrainHelper.showCurrentTrainGuideMap(this, viewPager2.getCurrentItem());
        } else if (id == R.id.img_more) {
            showMoreListPopupWindow(v);
        } else if (id == R.id.tv_feedback) {
            KlgManager.operateType = 4;
            for (KlgTrainModelData data : mPresenter.getRecommendTrainModelData()) {
                data.setEnableTrain(false);
            }
            pauseCurrentModelTrainData();
            KlgFeedbackDialog.showDialog(getSupportFragmentManager());
            feedbackPopupWindow.dismiss();
        } else if (id == R.id.tv_klg_list) {
            feedbackPopupWindow.dismiss();
            KlgManager.operateType = 4;
            for (KlgTrainModelData data : mPresenter.getRecommendTrainModelData()) {
                data.setEnableTrain(false);
            }
            pauseCurrentModelTrainData();
            KlgListDialog.showDialog(getSupportFragmentManager());
        } else if (id == R.id.tv_recommend_sure) {
            recommendDialog.dismiss();
            // Accepting the recommendation tells the presenter to resume its data, then restarts
            // from page 0 with the timer cleared.
            mPresenter.resumeTrainData();
            restartTrain(true);
        } else if (id == R.id.tv_recommend_reset) {
            recommendDialog.dismiss();
            // Leaves the reload to the presenter, which reports back through showLoadingPg and
            // loadingSuccess.
            mPresenter.resetRecommendTrain();
        }
    }

    private void initTabData() {
        // A one-element array holds the list, so every anonymous adapter below reads the same
        // reference through tagList[0].
        final List<KlgTrainModelData>[] tagList = new List[]{mPresenter.getRecommendTrainModelData()};
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        viewPager2 = findViewById(R.id.viewpager);
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(KlgRecommendTrainActivity.this) {
            @Override
            public Fragment createFragment(int position) {
                // Maps trainType codes 1 to 10 to their fragment classes, passing the page
                // position so each fragment can fetch its data by index. Any other code gets a
                // KlgTestFragment.
                switch (tagList[0].get(position).getTrainType()) {
                    case 1:
                        return KlgSpellReadFragment.getInstance(position);
                    case 2:
                        return KlgSpellDictationFragment.getInstance(position);
                    case 3:
                        return KlgSpellFillFragment.getInstance(position);
                    case 4:
                        return KlgWordPronunciationFragment.getInstance(position);
                    case 5:
                        return KlgPhrasePronunciationFragment.getInstance(position);
                    case 6:
                        return KlgReadSentenceFillFragment.getInstance(position);
                    case 7:
                        return KlgReadDialogueFillFragment.getInstance(position);
                    case 8:
                        return KlgListenRepeatFragment.getInstance(position);
                    case 9:
                        return KlgSpeechTranslationFragment.getInstance(position);
                    case 10:
                        return KlgListenWordToSentenceFragment.getInstance(position);
                    default:
                        return KlgTestFragment.getInstance();
                }
            }

            @Override
            public int getItemCount() {
                return tagList[0].size();
            }
        };
        viewPager2.setAdapter(fragmentStateAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With three tabs or fewer, adjust mode spreads the titles evenly across the width instead
        // of letting them scroll.
        if (tagList[0].size() <= 3) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tagList[0].size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new CustomColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#81c2ee"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#009de6"));
                simplePagerTitleView.setText(tagList[0].get(index).getTrainModelName());
                // Tapping a title jumps to its page without animation. onPageSelected still fires
                // and resets the page being left.
                simplePagerTitleView.setOnClickListener(v -> viewPager2.setCurrentItem(index, false));
                return simplePagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line indicator is transparent, so only the title colours show the selection.
                indicator.setColors(Color.TRANSPARENT);
                indicator.setLineWidth(KlgToolUtils.dip2px(context, 50));
                indicator.setRoundRadius(KlgToolUtils.dip2px(context, 1.5f));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // On a second call the new adapter and navigator are installed, but the existing callback
        // is kept. It still drives the same indicator view.
        if (isAddListener) {
            return;
        }
        isAddListener = true;
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
                // The order matters here: the page being left is reset using the old
                // lastTrainModeIndex before that index is overwritten with the new position.
                resetLastTrainData();
                lastTrainModeIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
    }

    /**
     * Looks up the fragment of the previously selected page by its adapter tag. While
     * lastTrainModeIndex is -1 the tag is "f-1", which matches no page, so no page fragment is
     * found.
     */
    private void resetLastTrainData() {
        Log.e(KlgSpellReadFragment.class.getSimpleName(), "resetLastTrainData重置上一个训练数据");
        String f = "f" + lastTrainModeIndex;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(f);
        KlgTrainHelper.resetCurrentTrain(fragment);
    }

    /**
     * 重启恢复当前模型训练数据。
     */
    private void resumeCurrentModelTrainData() {
        // Uses the same "f" + position tag scheme as FragmentStateAdapter, so this finds the
        // fragment showing the current page if it has been created.
        String f = "f" + viewPager2.getCurrentItem();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(f);
        KlgTrainHelper.resumeCurrentTrain(fragment);
    }

    /**
     * 暂停当前模型训练数据
     */
    private void pauseCurrentModelTrainData() {
        // Returns early when clicks or onPause arrive before initTabData has created the pager.
        if (viewPager2 == null) {
            return;
        }
        String f = "f" + viewPager2.getCurrentItem();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(f);
        KlgTrainHelper.pauseCurrentTrain(fragment);
    }

    private void startTrainTime() {
        pauseTrainTime();
        // Ticks every 20 ms from the start and adds 20 ms per tick; klgUIBean gets whole seconds.
        // For example, 150 ticks give trainTime 3000 and setTrainTime(3). The subscription is
        // bound to ON_PAUSE through RxLife, so it is disposed when the activity pauses even
        // without pauseTrainTime.
        timeDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    trainTime += 20;
                    klgUIBean.setTrainTime((int) (trainTime / 1000));
                }, throwable -> {
                });
    }

    private void pauseTrainTime() {
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
    }

    /**
     * Lets fragments fetch their mode data by page index. It returns null when there is no list,
     * and List.get throws for an index outside the list.
     */
    public KlgTrainModelData getTrainModelData(int index) {
        if (mPresenter.getRecommendTrainModelData() == null) {
            return null;
        }
        return mPresenter.getRecommendTrainModelData().get(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (threeSecondCountDownPlayer != null) {
            threeSecondCountDownPlayer.release();
        }
        if (dripSoundPlayer != null) {
            dripSoundPlayer.release();
        }
        if (resultSoundPassPlayer != null) {
            resultSoundPassPlayer.release();
        }
        if (resultSoundUnPassPlayer != null) {
            resultSoundUnPassPlayer.release();
        }

    }

    /**
     * The sound methods below are public so the page fragments can trigger the shared players.
     * Each does nothing once its player is missing.
     */
    public void startThreeSecondPlay() {
        if (threeSecondCountDownPlayer != null) {
            threeSecondCountDownPlayer.play();
        }
    }

    public void startDripSoundPlay() {
        if (dripSoundPlayer != null) {
            dripSoundPlayer.player();
        }
    }

    public void startResultSoundPlay(boolean isPass) {
        if (isPass) {
            if (resultSoundPassPlayer != null) {
                resultSoundPassPlayer.player();
            }
        } else {
            if (resultSoundPassPlayer != null) {
                resultSoundUnPassPlayer.player();
            }
        }
    }

    /**
     * Moves to the next page with animation; onPageSelected then resets the page just finished. On
     * the last page it syncs pass states and opens the result screen instead. For example, with
     * three modes and current item 2, 2 < 2 fails, so the results open.
     */
    public void startNextTrainModel() {
        int currentItem = viewPager2.getCurrentItem();
        if (currentItem < mPresenter.getRecommendTrainModelData().size() - 1) {
            viewPager2.setCurrentItem(currentItem + 1, true);
        } else {
            Log.e("eeee", "去成绩界面");
            synPassState();
            KlgTrainResultActivity.launcher(this);
        }
    }


    /**
     * Only the countdown and drip players are paused; the result players are left alone.
     */
    public void pauseSoundPlay() {
        if (threeSecondCountDownPlayer != null) {
            threeSecondCountDownPlayer.pause();
        }
        if (dripSoundPlayer != null) {
            dripSoundPlayer.pause();
        }
    }

    private void endTrain() {
        finish();
    }

    /**
     * Clears operateType so a later onResume takes no action. It then enables all modes and
     * resumes only the visible page.
     */
    public void resumeTrain() {
        KlgManager.operateType = 0;
        for (KlgTrainModelData data : mPresenter.getRecommendTrainModelData()) {
            data.setEnableTrain(true);
        }
        // 恢复当前训练项
        resumeCurrentModelTrainData();
    }

    /**
     * Resets the elapsed time and the page last selected, then enables every mode. When
     * isRecommend is set and the pager is not on page 0, it jumps to page 0 without animation and
     * does not call resume here. Otherwise it resumes the current page directly.
     */
    private void restartTrain(boolean isRecommend) {
        trainTime = 0;
        resetLastTrainData();
        for (KlgTrainModelData data : mPresenter.getRecommendTrainModelData()) {
            data.setEnableTrain(true);
        }
        if (isRecommend && viewPager2.getCurrentItem() != 0) {
            viewPager2.setCurrentItem(0, false);
        } else {
            resumeCurrentModelTrainData();
        }
    }

    /**
     * 弹出暂停对话框
     */
    private void pauseTrain() {
        // No pause dialog is shown while the more popup, the recommend dialog or any
        // DialogFragment is up. In those cases the modes also stay as they are instead of being
        // disabled here.
        if (feedbackPopupWindow != null && feedbackPopupWindow.isShowing()) {
            return;
        }
        if (recommendDialog != null && recommendDialog.isShowing()) {
            return;
        }

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                return;
            }
        }


        for (KlgTrainModelData data : mPresenter.getRecommendTrainModelData()) {
            data.setEnableTrain(false);
        }
        // The dialog is built once and reused. Because it cannot be cancelled, it is left only
        // through the continue or retrain buttons handled in onClick.
        if (pauseDialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.klg_NoBgColorStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.klg_dialog_pause_train, null);
            dialogBuilder.setView(view);
            dialogBuilder.setCancelable(false);
            pauseDialog = dialogBuilder.create();
            TextView tv_dialog_continue_retrain = view.findViewById(R.id.tv_dialog_continue_retrain);
            TextView tv_dialog_retrain = view.findViewById(R.id.tv_dialog_retrain);
            tv_dialog_continue_retrain.setOnClickListener(this);
            tv_dialog_retrain.setOnClickListener(this);
        }
        if (!pauseDialog.isShowing()) {
            pauseDialog.show();
        }
    }

    /**
     * 需要更新推荐训练和更多训练的是否通过情况，以便在更多训练界面能看到错误情况。
     */
    private void synPassState() {
        // Works on the KlgManager lists rather than the presenter's list. Each more-training entry
        // takes the pass state of the first recommended entry with the same trainType; an entry
        // with no match keeps its own state.
        List<KlgTrainModelData> recommend = KlgManager.recommendTrainDataList;
        List<KlgTrainModelData> moreTrainDataList = KlgManager.moreTrainDataList;
        for (KlgTrainModelData moreData : moreTrainDataList) {
            moreLabel:
            for (KlgTrainModelData recommendData : recommend) {
                if (moreData.getTrainType() == recommendData.getTrainType()) {
                    Log.e("synPassState", moreData.getTrainType() + "推荐：" + recommendData.isPass());
                    Log.e("synPassState", moreData.getTrainType() + "更多：" + moreData.isPass());
                    moreData.setPass(recommendData.isPass());
                    // The labelled break leaves only the inner loop, so the outer loop goes on to
                    // the next more-training entry.
                    break moreLabel;
                }
            }
        }

    }

    private void showMoreListPopupWindow(View view) {
        // The menu stays closed while the pause dialog is up, so the two cannot overlap.
        if (pauseDialog != null && pauseDialog.isShowing()) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());
        @SuppressLint("InflateParams") View klg_list_item_more = layoutInflater.inflate(R.layout.klg_list_item_more, null);
        // A new popup is built on each open and replaces the field, which the feedback and list
        // clicks later dismiss.
        feedbackPopupWindow = new PopupWindow(klg_list_item_more, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        feedbackPopupWindow.setOutsideTouchable(true);
        feedbackPopupWindow.setFocusable(true);
        feedbackPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // The x offset is the anchor width minus the popup width minus 4 dp, which aligns the
        // popup's right edge 4 dp in from the anchor's right edge. For example, a 100 px anchor
        // and a 300 px popup at 3x density give x = 100 - 300 - 12 = -212. The y offset drops it 5
        // dp below the anchor.
        KlgPopupWindowUtil.showAsDropDownCompat(feedbackPopupWindow, view, KlgToolUtils.getViewWidth(view) - KlgToolUtils.getViewWidth(klg_list_item_more) - KlgToolUtils.dip2px(view.getContext(), 4), KlgToolUtils.dip2px(view.getContext(), 5));
        klg_list_item_more.findViewById(R.id.tv_klg_list).setOnClickListener(this);
        klg_list_item_more.findViewById(R.id.tv_feedback).setOnClickListener(this);

        // With no code strings configured, both the list entry and its divider are hidden, leaving
        // only feedback.
        if (TextUtils.isEmpty(KlgManager.klgConfigBean.getKlgCodeStrings())) {
            klg_list_item_more.findViewById(R.id.tv_klg_list).setVisibility(View.GONE);
            klg_list_item_more.findViewById(R.id.view_line).setVisibility(View.GONE);
        }
    }

    /**
     * 显示推荐训练弹窗。
     */
    @SuppressLint("SetTextI18n")
    public void showRecommendTrainDialog() {
        // When the presenter says no dialog is needed, the current page resumes at once, because
        // nothing else will resume it.
        if (!mPresenter.isShowRecommendDialog()) {
            resumeCurrentModelTrainData();
            return;
        }
        View view = LayoutInflater.from(KlgRecommendTrainActivity.this).inflate(R.layout.klg_dialog_recommend_train_layout, null);
        AlertDialog.Builder recommendDialogBuilder = new AlertDialog.Builder(this, R.style.klg_NoBgColorStyle);
        recommendDialogBuilder.setView(view);
        recommendDialogBuilder.setCancelable(false);
        // A new dialog is built each time it is shown and stored so onClick and pauseTrain can
        // check and dismiss it. It cannot be cancelled, so the user must choose between confirm
        // and reset.
        recommendDialog = recommendDialogBuilder.create();
        recommendDialog.show();
        Log.e("1233221", "showRecommendTrainDialog");
        // 根据背景图高度设置内容的上边距
        TextView tv_content = view.findViewById(R.id.tv_content);
        View img_bg = view.findViewById(R.id.img_bg);
        img_bg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the padding is set only once. Returning
                // false skips this draw pass, so the next pass lays out the text with half the
                // image height as top padding.
                img_bg.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = img_bg.getHeight();
                int width = img_bg.getWidth();
                tv_content.setPadding(0, height / 2, 0, 0);
                return false;
            }
        });
        StringBuilder content = new StringBuilder();
        content.append("根据您最新学习轨迹分析，为您将学习模式调整为：");
        List<KlgTrainModelData> list = mPresenter.getRecommendTrainModelData();
        // Joins the mode names with "-", with no dash after the last one. For example, modes A, B
        // and C produce "A-B-C" between the fixed lead-in text and the closing full stop.
        for (int i = 0; i < list.size(); i++) {
            content.append(list.get(i).getTrainModelName());
            if (i < list.size() - 1) {
                content.append("-");
            }
        }
        content.append("。");
        tv_content.setText(content.toString());
        view.findViewById(R.id.tv_recommend_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_recommend_sure).setOnClickListener(this);
    }


    @Override
    protected void destroyActivity(String code) {
        // Finishes the screen only when the code differs from the bean's last salt. It does
        // nothing while klgUIBean is null.
        if (klgUIBean != null && !TextUtils.equals(code, klgUIBean.getLastSalt())) {
            finish();
        }
    }

    public int getChildIndex() {
        // Returns 0 before the pager exists. Otherwise the helper reads the index from the
        // fragment of the current page.
        if (viewPager2 == null) {
            return 0;
        }
        int currentItem = viewPager2.getCurrentItem();
        String f = "f" + currentItem;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(f);
        return KlgTrainHelper.getChildIndex(fragment);
    }
}
