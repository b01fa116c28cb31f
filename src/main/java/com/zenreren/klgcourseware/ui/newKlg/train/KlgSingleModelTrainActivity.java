/*
 * Runs a single training model, picked by index from KlgManager.moreTrainDataList, as a one-page
 * ViewPager2 with a MagicIndicator tab strip above it. The page's fragment depends on the model's
 * train type, and it calls back into the activity for its model data and for countdown, drip and
 * result sounds. Pausing, resuming and restarting work through the static KlgManager.operateType
 * flag, the model's enableTrain switch and KlgTrainHelper calls on the visible fragment. Once the
 * model has been trained, pressing back copies the pass result into
 * KlgManager.recommendTrainDataList and posts a collect record to the recommend server. The
 * activity finishes only when that post succeeds.
 */
package com.zenreren.klgcourseware.ui.newKlg.train;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.api.KlgRecommendApi;
import com.zenreren.klgcourseware.base.BaseKlgActivity;
import com.zenreren.klgcourseware.entity.KlgApiRecommendResponse;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitInfo;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainWordToSentenceUnitInfo;
import com.zenreren.klgcourseware.entity.recommend.RecommendCollectBean;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.cardDialog.KlgCardDialog;
import com.zenreren.klgcourseware.ui.newKlg.feedback.KlgFeedbackDialog;
import com.zenreren.klgcourseware.ui.newKlg.klgList.KlgListDialog;
import com.zenreren.klgcourseware.ui.newKlg.manager.DripSoundPlayer;
import com.zenreren.klgcourseware.ui.newKlg.manager.ResultSoundPlayer;
import com.zenreren.klgcourseware.ui.newKlg.manager.ThreeSecondCountDownPlayer;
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

import java.util.ArrayList;
import java.util.List;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;
import zenreren.com.net.retrofitrxjava.subscriber.NormalSubscriber;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class KlgSingleModelTrainActivity extends BaseKlgActivity {

    /**
     * After a successful onCreate this holds exactly one model, which is why onPause,
     * onBackPressed and resetLastTrainData all read index 0.
     */
    private List<KlgTrainModelData> trainModelDataList;
    private KlgUIBean klgUIBean;
    /**
     * Built lazily by pauseTrain and reused afterwards. Its two buttons send their clicks to
     * onClick.
     */
    private AlertDialog pauseDialog;
    private ViewPager2 viewPager2;
    /**
     * A new popup replaces this on every showMoreListPopupWindow call, so the onClick branches
     * dismiss only the most recent one.
     */
    private PopupWindow feedbackPopupWindow;
    /**
     * Set when the submit path starts, so that onPause no longer flags a pause while the activity
     * is closing.
     */
    private boolean isFinished = false;
    /**
     * Set by the model-change icon. onBackPressed uses it to choose operateType 6 instead of 5.
     */
    private boolean isGotoRecommend = false;
    private ThreeSecondCountDownPlayer threeSecondCountDownPlayer;
    private ResultSoundPlayer resultSoundPassPlayer;
    private ResultSoundPlayer resultSoundUnPassPlayer;
    private DripSoundPlayer dripSoundPlayer;

    /**
     * The position is an index into KlgManager.moreTrainDataList. A negative or too large index
     * makes the activity finish as soon as it is created.
     */
    public static void launcher(Context context, int position) {
        Intent intent = new Intent(context, KlgSingleModelTrainActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The players are created before the range check, so onDestroy releases a consistent set
        // even when onCreate bails out early.
        threeSecondCountDownPlayer = new ThreeSecondCountDownPlayer(KlgSingleModelTrainActivity.this);
        resultSoundPassPlayer = new ResultSoundPlayer(KlgSingleModelTrainActivity.this, true);
        resultSoundUnPassPlayer = new ResultSoundPlayer(KlgSingleModelTrainActivity.this, false);
        dripSoundPlayer = new DripSoundPlayer(KlgSingleModelTrainActivity.this);

        trainModelDataList = new ArrayList<>();
        List<KlgTrainModelData> moreTrainDataList = KlgManager.moreTrainDataList;
        this.klgUIBean = KlgManager.klgUIBean;
        int position = getIntent().getIntExtra("position", 0);
        // Example: position 3 with a list of size 3 fails this check. super.onCreate must still be
        // called, because Android throws if an Activity's onCreate skips it. Passing null discards
        // any saved state for an activity that is closing anyway.
        if (moreTrainDataList == null || position >= moreTrainDataList.size() || position < 0) {
            super.onCreate(null);
            finish();
            return;
        }
        KlgTrainModelData klgTrainModelData = moreTrainDataList.get(position);
        // The model object is shared through KlgManager, so its hasTrained flag, its pass flags
        // and each unit's pass flag are cleared here. Results from an earlier run therefore do not
        // carry into this one, and the reset is also visible to other screens.
        klgTrainModelData.setHasTrained(false);
        klgTrainModelData.setEnableTrain(true);
        List<KlgTrainWordToSentenceUnitInfo> wordToSentence = klgTrainModelData.getWordToSentenceUnitInfoList();
        List<KlgTrainSentenceUnitInfo> sentenceTrainModel = klgTrainModelData.getSentenceTrainInfoList();
        if (wordToSentence != null) {
            for (KlgTrainWordToSentenceUnitInfo wordToSentenceUnitInfo : wordToSentence) {
                wordToSentenceUnitInfo.setPass(false);
            }

        }
        if (sentenceTrainModel != null) {
            for (KlgTrainSentenceUnitInfo sentenceTrainUnitInfo : sentenceTrainModel) {
                sentenceTrainUnitInfo.setPass(false);
            }

        }
        trainModelDataList.add(klgTrainModelData);
        // The base onCreate runs only after the list is filled, so any view setup it starts
        // already sees the single model.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_activity_recommend_train;
    }

    @Override
    protected void setViewAndUpdata() {
        initTabData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause is flagged only while the model is still enabled. If a dialog has already
        // disabled it, or the submit path has begun, nothing is flagged here.
        if (trainModelDataList != null && trainModelDataList.get(0).isEnableTrain() && !isFinished) {
            KlgManager.operateType = 4;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Value 1 closes this screen and value 4 opens the pause dialog. Any value is then reset
        // to 0, so each flag takes effect on one resume only.
        if (KlgManager.operateType == 1) {
            finish();
            return;
        }
        if (KlgManager.operateType == 4) {
            pauseTrain();
        }
        KlgManager.operateType = 0;
    }

    @Override
    protected void onDestroy() {
        // Releases all four players, including those created when onCreate finished early.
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

    private void initTabData() {

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager2 = findViewById(R.id.viewpager);
        // There is one page per model. Each fragment gets its page position and uses it to fetch
        // its data through getTrainModelData.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {


            @NonNull
            @Override
            public Fragment createFragment(int position) {
                int trainType = trainModelDataList.get(position).getTrainType();
                // Train types 1 to 10 map to the fragment classes below. Any other value falls
                // back to KlgTestFragment, which is created without a position.
                switch (trainType) {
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
                return trainModelDataList.size();
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With three or fewer tabs the titles share the full width. That is always the case here,
        // because the list holds one model.
        if (trainModelDataList.size() <= 3) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return trainModelDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomColorTransitionPagerTitleView simplePagerTitleView = new CustomColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#81c2ee"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#009de6"));

                simplePagerTitleView.setText(trainModelDataList.get(index).getTrainModelName());
                // Tapping a title moves the pager to that page.
                simplePagerTitleView.setOnClickListener(v -> viewPager2.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line colour is transparent, so the indicator is laid out but not visible.
                // Its width and radius are converted from dp to pixels.
                indicator.setColors(Color.TRANSPARENT);
                indicator.setLineWidth(KlgToolUtils.dip2px(context, 50));
                indicator.setRoundRadius(KlgToolUtils.dip2px(context, 1.5f));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every title gets equal weight, so adjust mode splits the width evenly.
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Each ViewPager2 callback is forwarded to the MagicIndicator, so the tab strip follows
        // swipes and selections.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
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
     * Public hooks that the training fragments call. Each one does nothing if its player was never
     * created.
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

    /**
     * isPass chooses between the pass and fail result players.
     */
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
     * Ending a model goes through onBackPressed, so it takes the same submit-or-leave path as the
     * back key.
     */
    public void startNextTrainModel() {
        onBackPressed();
    }

    /**
     * Pauses only the countdown and drip players. The result sounds are left to finish.
     */
    public void pauseSoundPlay() {
        if (threeSecondCountDownPlayer != null) {
            threeSecondCountDownPlayer.pause();
        }
        if (dripSoundPlayer != null) {
            dripSoundPlayer.pause();
        }
    }

    /**
     * Returns null when there is no list. Any position other than 0 would be out of bounds,
     * because only one model is held.
     */
    public KlgTrainModelData getTrainModelData(int position) {
        if (trainModelDataList == null) {
            return null;
        }
        return trainModelDataList.get(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Leaves without submitting when the model has not been trained yet.
        Log.e("submit", "onBackPressed");
        if (trainModelDataList != null) {
            Log.e("submit", "onBackPressed1");
            KlgTrainModelData klgTrainModelData = trainModelDataList.get(0);
            if (klgTrainModelData.isHasTrained()) {
                Log.e("submit", "onBackPressed2");

                // In test mode the model counts as passed whatever the real result was.
                if (KlgManager.isTest) {
                    klgTrainModelData.setPass(true);
                }
                // Example: after the model-change icon, isGotoRecommend is true, so operateType
                // becomes 6. A plain back press gives 5.
                isFinished = true;
                if (isGotoRecommend) {
                    KlgManager.operateType = 6;
                } else {
                    KlgManager.operateType = 5;
                }
                List<KlgTrainModelData> recommendTrainDataList = KlgManager.recommendTrainDataList;
                Log.e("submit", "onBackPressed3");

                if (recommendTrainDataList != null) {
                    // only the first model of the same train type takes over the result
                    for (KlgTrainModelData recommendTrainModelData : recommendTrainDataList) {
                        if (klgTrainModelData.getTrainType() == recommendTrainModelData.getTrainType()) {
                            recommendTrainModelData.setPass(klgTrainModelData.isPass());
                            break;
                        }
                    }
                }
                // Returning here skips the default back handling. The activity closes only in the
                // submit onNext, so after a network error it stays open and only logs the failure.
                submit(klgTrainModelData);
                return;

            }
        }
        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.klg_menu_basic_train, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the operate and card icons, replaces the model-change image, and routes the pause,
        // model-change and more icons to onClick.
        MenuItem item = menu.findItem(R.id.menu_train);
        item.getActionView().findViewById(R.id.img_operate).setVisibility(View.GONE);
        item.getActionView().findViewById(R.id.img_card).setVisibility(View.GONE);
        ImageView imageView = item.getActionView().findViewById(R.id.klg_icon_model_change);
        imageView.setImageResource(R.mipmap.klg_icon_model_more);
        item.getActionView().findViewById(R.id.img_train_pause).setOnClickListener(this);
        item.getActionView().findViewById(R.id.klg_icon_model_change).setOnClickListener(this);
        item.getActionView().findViewById(R.id.img_more).setOnClickListener(this);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks that come within 500 ms of the previous one are ignored. For example, a second
        // tap 300 ms after the first does nothing. The base class's onClick still runs before this
        // check.
        if (System.currentTimeMillis() - time < 500) return;
        time = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.klg_icon_model_change) {
            // Marks that the user is heading to the recommend models. The trained check in
            // onBackPressed then decides between submitting and leaving.
            isGotoRecommend = true;
            onBackPressed();
        } else if (id == R.id.img_train_pause) {
            // Sets operateType 4, shows the pause dialog, which disables the model, and then
            // pauses the visible fragment.
            KlgManager.operateType = 4;
            pauseTrain();
            pauseCurrentModelTrainData();
        } else if (id == R.id.tv_dialog_continue_retrain) {
            // Continue closes the dialog and resumes from where the fragment stopped.
            pauseDialog.dismiss();
            resumeTrain();
        } else if (id == R.id.tv_dialog_retrain) {
            // Retrain clears the pause flag before resetting, so a later onResume does not reopen
            // the dialog.
            pauseDialog.dismiss();
            KlgManager.operateType = 0;
            restartTrain();
        } else if (id == R.id.img_card) {
            // Disables the model and pauses the fragment before the card dialog opens. The
            // operateType 4 flag makes a later onResume show the pause dialog.
            KlgManager.operateType = 4;
            for (KlgTrainModelData trainModelData : trainModelDataList) {
                trainModelData.setEnableTrain(false);
            }
            pauseCurrentModelTrainData();
            KlgCardDialog.show(getSupportFragmentManager());

        } else if (id == R.id.img_more) {
            // Opens the popup that holds the knowledge-list and feedback entries.
            showMoreListPopupWindow(v);

        } else if (id == R.id.tv_feedback) {
            // Same pause sequence as the card branch, then the feedback dialog is shown and the
            // popup is closed.
            KlgManager.operateType = 4;
            for (KlgTrainModelData trainModelData : trainModelDataList) {
                trainModelData.setEnableTrain(false);
            }
            pauseCurrentModelTrainData();
            KlgFeedbackDialog.showDialog(getSupportFragmentManager());
            feedbackPopupWindow.dismiss();
        } else if (id == R.id.tv_klg_list) {
            // Closes the popup first, then pauses exactly as the feedback branch does before
            // showing the knowledge-list dialog.
            feedbackPopupWindow.dismiss();

            KlgManager.operateType = 4;
            for (KlgTrainModelData trainModelData : trainModelDataList) {
                trainModelData.setEnableTrain(false);
            }
            pauseCurrentModelTrainData();
            KlgListDialog.showDialog(getSupportFragmentManager());

        }
    }

    /**
     * Every model is disabled before the dialog appears. The dialog cannot be cancelled, so only
     * its continue and retrain buttons close it. It is shown only if it is not already visible,
     * which prevents stacking it from both onResume and the pause button.
     */
    private void pauseTrain() {
        for (KlgTrainModelData trainModelData : trainModelDataList) {
            trainModelData.setEnableTrain(false);
        }
        if (pauseDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(KlgSingleModelTrainActivity.this, R.style.klg_NoBgColorStyle);
            View view = LayoutInflater.from(KlgSingleModelTrainActivity.this).inflate(R.layout.klg_dialog_pause_train, null);
            builder.setView(view);
            builder.setCancelable(false);
            pauseDialog = builder.create();
            view.findViewById(R.id.tv_dialog_continue_retrain).setOnClickListener(this);
            view.findViewById(R.id.tv_dialog_retrain).setOnClickListener(this);
        }
        if (!pauseDialog.isShowing()) {
            pauseDialog.show();
        }
    }

    // FragmentStateAdapter tags its fragments as "f" + item id
    private void pauseCurrentModelTrainData() {
        // The fragment handed to the helper may be null if the current page has not been created
        // yet.
        KlgTrainHelper.pauseCurrentTrain(getSupportFragmentManager().findFragmentByTag("f" + viewPager2.getCurrentItem()));
    }

    /**
     * Public so that other code can resume. It clears the pause flag and re-enables the model
     * before resuming the fragment.
     */
    public void resumeTrain() {
        KlgManager.operateType = 0;
        for (KlgTrainModelData trainModelData : trainModelDataList) {
            trainModelData.setEnableTrain(true);
        }
        resumeCurrentModelTrainData();
    }

    private void resumeCurrentModelTrainData() {
        KlgTrainHelper.resumeCurrentTrain(getSupportFragmentManager().findFragmentByTag("f" + viewPager2.getCurrentItem()));
    }


    /**
     * The fragment's state is reset before the model is re-enabled and resumed, so the fragment
     * restarts from a clean state.
     */
    private void restartTrain() {
        resetLastTrainData();
        for (KlgTrainModelData trainModelData : trainModelDataList) {
            trainModelData.setEnableTrain(true);
        }
        resumeCurrentModelTrainData();
    }


    private void resetLastTrainData() {
        // The first page has the tag f0, and it is the only page in this activity.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f0");
        KlgTrainHelper.resetCurrentTrain(fragment);
    }

    @Override
    protected String getTitleName() {
        // No toolbar title is shown. The tab strip names the model instead.
        return "";
    }

    @Override
    protected void destroyActivity(String salt) {
        // The activity finishes only when the broadcast salt differs from the last salt in
        // klgUIBean. A matching salt, or a null klgUIBean, keeps it open. TextUtils.equals treats
        // two nulls as equal.
        if (klgUIBean != null && !TextUtils.equals(salt, klgUIBean.getLastSalt())) {
            finish();
        }
    }

    private void showMoreListPopupWindow(View v) {
        // The popup is not opened while the pause dialog is showing.
        if (pauseDialog != null && pauseDialog.isShowing()) return;
        View view = LayoutInflater.from(v.getContext()).inflate(R.layout.klg_list_item_more, null);
        feedbackPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        feedbackPopupWindow.setOutsideTouchable(true);
        feedbackPopupWindow.setFocusable(true);
        feedbackPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // The x offset lines up the popup's right edge 4 dp inside the anchor's right edge, and
        // the y offset places it 5 dp below the anchor. Example at density 3 with a 120 px anchor
        // and a 300 px popup: x = 120 - 300 - 12 = -192 px.
        KlgPopupWindowUtil.showAsDropDownCompat(feedbackPopupWindow, v, KlgToolUtils.getViewWidth(v) - KlgToolUtils.getViewWidth(view) - KlgToolUtils.dip2px(v.getContext(), 4), KlgToolUtils.dip2px(v.getContext(), 5));

        view.findViewById(R.id.tv_klg_list).setOnClickListener(this);
        view.findViewById(R.id.tv_feedback).setOnClickListener(this);
        // With no knowledge codes configured, the list entry and its divider are hidden, leaving
        // only feedback.
        if (TextUtils.isEmpty(KlgManager.klgConfigBean.getKlgCodeStrings())) {
            view.findViewById(R.id.tv_klg_list).setVisibility(View.GONE);
            view.findViewById(R.id.view_line).setVisibility(View.GONE);
        }

    }

    /**
     * Builds the collect record from the current knowledge point, the stage and user of the
     * config, and the model's name. Behavior is fixed at 0 and inlet at 1. It is posted to
     * KlgManager.recommendUrl, and RxLife ties the subscription to this activity's lifecycle.
     */
    private void submit(KlgTrainModelData klgTrainModelData) {
        Log.e("submit", "start");

        KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
        RecommendCollectBean recommendCollectBean = new RecommendCollectBean();
        recommendCollectBean.setBehavior(0);
        recommendCollectBean.setInlet(1);
        recommendCollectBean.setKnowledgeCode(klgUIBean.getKlgCode());
        recommendCollectBean.setModelType(klgTrainModelData.getTrainModelName());
        recommendCollectBean.setStage(klgConfigBean.getStageString());
        recommendCollectBean.setType(klgUIBean.getKlgType());
        recommendCollectBean.setUserId(klgConfigBean.getUserID());
        Network.getJsonData1(KlgRecommendApi.class, KlgManager.recommendUrl).submitRecommendTrain(recommendCollectBean)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(KlgSingleModelTrainActivity.this))
                .subscribe(new NormalSubscriber<KlgApiRecommendResponse<Object>>() {
                    @Override
                    public void onNext(KlgApiRecommendResponse<Object> bean) {
                        super.onNext(bean);
                        Log.e("submit", "onNext");
                        // Finishing happens only here, after the server has answered.
                        KlgSingleModelTrainActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing beyond logging happens, so the user stays on the
                        // screen and can press back again to retry.
                        super.onError(e);
                        Log.e("submit", "onError:" + e.toString());
                    }
                });


    }
}
