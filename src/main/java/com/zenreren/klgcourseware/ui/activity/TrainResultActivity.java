/*
 * Shows the end-of-training result screen. launch packs the course bean, module records,
 * expression list, articulation data and elapsed time into an Intent. setViewAndUpdata reads the
 * module records back to decide the isQuality flag, and that flag then drives the sound, the
 * button text and the pass or failure images. So the flag must be computed before initDripSound,
 * initView and initWeepFaceStyle run. The left button finishes with one of two result codes chosen
 * by isQuality, and the right button opens KlgMoreActivity, whose returned code is mapped to this
 * screen's result before it also finishes.
 */
package com.zenreren.klgcourseware.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.entity.MoreSlideMenuModel;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.utils.KlgTimeUtils;
import com.zenreren.klgcourseware.utils.KlgToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练结果页面
 */
public class TrainResultActivity extends KlgResulstBaseAcitivy {
    public final static String KEY_TOTALNUM = "totalNum";
    public final static String KEY_CORRECTNUM = "correctNum";
    private boolean isQuality;

    /**
     * Module records read from the "trainRecorder" extra; the same list is passed on unchanged
     * when the right button opens KlgMoreActivity.
     */
    private List<MoreSlideMenuModel> moreSlideMenuModels;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_activity_train_result;
    }

    @Override
    protected String getTitleName() {
        return klgCommonBean.getKlgName();
    }

    @Override
    protected void setViewAndUpdata() {
        if (mToolbar != null)
            mToolbar.setBackgroundResource(R.color.transparent);
        initWordMsg();
        moreSlideMenuModels = getIntent().getParcelableArrayListExtra("trainRecorder");
        isQuality = true;
        int neeTrain = 0;
        int passTrain = 0;

        // Counts only recommended modules that are not ignored: neeTrain is how many of those
        // exist and passTrain how many of them passed. The ignore check runs first, so an ignored
        // module never counts even if it is recommended. The loop needs the "trainRecorder" extra,
        // since a missing extra leaves the list null and iterating it throws.
        for (MoreSlideMenuModel moreSlideMenuModel : moreSlideMenuModels) {
            if (moreSlideMenuModel.isIgnoreTrain() == 1) {
                continue;
            }
            if (moreSlideMenuModel.getIsRecomModule() == 1) {
                neeTrain++;
                if (moreSlideMenuModel.getIsPass() == 1) {
                    passTrain++;
                }
            }
        }

        // Passing every counted module is a pass, including the case of zero counted modules (0 ==
        // 0). The only partial result accepted is 2 of 3: for example 3 needed and 2 passed gives
        // true, while 4 needed and 3 passed gives false.
        if (neeTrain == passTrain) {
            isQuality = true;
        } else {
            if (neeTrain == 3 && passTrain == 2) {
                isQuality = true;
            } else {
                isQuality = false;
            }
        }
        Log.e("result", "totalTrainSize:" + neeTrain);
        Log.e("result", "qualityCount:" + passTrain);
        // The sound flag is the inverse of isQuality, and this call and the two after it all read
        // isQuality, so they must stay after the decision above.
        initDripSound(!isQuality);
        initView();
        initWeepFaceStyle();
    }


    @Override
    public void onClick(View v) {
        // Drops a click that arrives within 500 ms of the last accepted one; time is inherited and
        // is updated here only when a click goes through.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();

        // The base handler runs first for every accepted click, before the two buttons handled
        // here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_btn_left) {
            // The result code reports whether this run met the isQuality rule: 401 when it did,
            // 402 otherwise.
            if (isQuality) {
                setResult(401);
            } else {
                setResult(402);
            }
            finish();
        } else if (id == R.id.tv_btn_right) {
            // Re-reads the articulation and expression extras from the launching Intent so
            // KlgMoreActivity gets the same data this screen was started with; its answer comes
            // back through onActivityResult.
            WordArticulation articulationList = (WordArticulation) getIntent().getSerializableExtra("articulation");
            ArrayList<ExpressPracticeModel> exPression = getIntent().getParcelableArrayListExtra("expressionList");

            KlgMoreActivity.launch(this, KlgBaseTrainActivity.REQUEST_TO_MORE, klgCommonBean,
                    articulationList, exPression, moreSlideMenuModels, true);
        }
    }

    /**
     * Packs everything this screen reads back into the Intent and starts it for result with
     * request code 201. Both lists are cast to ArrayList, so callers must pass ArrayList instances
     * or the cast throws ClassCastException.
     */
    public static void launch(Activity activity, KlgCommonBean klgCommonBean, WordArticulation articulationList,
                              List<ExpressPracticeModel> exPression,List<MoreSlideMenuModel> moreSlideMenuModels,
                              int trainTime) {
        Intent intent = new Intent(activity, TrainResultActivity.class);
        intent.putExtra("klgCommonBean", klgCommonBean);
        intent.putParcelableArrayListExtra("trainRecorder", (ArrayList<? extends Parcelable>) moreSlideMenuModels);
        intent.putParcelableArrayListExtra("expressionList", (ArrayList<? extends Parcelable>) exPression);
        intent.putExtra("articulation", articulationList);
        intent.putExtra("trainTime", trainTime);
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen finishes whatever KlgMoreActivity returns. Codes 102 and 103 both become 200
        // and 119 becomes 400, each passing the returned data on, and any other code finishes
        // without setting a result here.
        switch (resultCode) {
            case 102:
                setResult(200, data);
                break;
            case 103:
                setResult(200, data);
                break;
            case 119:
                setResult(400, data);
                break;
        }
        finish();
    }

    /**
     * 表情样式
     */
    private void initWeepFaceStyle() {
        ImageView img_weep_face = (ImageView) findViewById(R.id.img_weep_face);
        img_weep_face.setVisibility(View.VISIBLE);
        img_weep_face.setImageResource(isQuality ? R.mipmap.klg_icon_pass_on_train : R.mipmap.klg_icon_failure_train);
        // INVISIBLE hides the score block but keeps its layout space.
        findViewById(R.id.ll_score).setVisibility(View.INVISIBLE);
        ImageView img_bg = (ImageView) findViewById(R.id.img_result_bg);
        img_bg.setImageResource(isQuality ? R.mipmap.klg_icon_sprinkle_flowers_no_plage : R.mipmap.klg_icon_drip_rain);
        ImageView img_logo = (ImageView) findViewById(R.id.img_result_logo);
        img_logo.setImageResource(isQuality ? R.mipmap.klg_icon_congratulations : R.mipmap.klg_icon_keeptrying);
        img_bg.setScaleType(ImageView.ScaleType.MATRIX);
    }

    /************************************* 初始化控件 ***********************************************/


    private void initView() {
        TextView tv_train_time = findViewById(R.id.tv_train_time);
        Intent intent = getIntent();
        int trainTime = intent.getIntExtra("trainTime", 0);
        // A missing trainTime extra shows as a duration of 0.
        tv_train_time.setText(getString(R.string.klg_train_time) + KlgTimeUtils.getStudyTime(trainTime));

        TextView tv_btn_left = (TextView) findViewById(R.id.tv_btn_left);
        // The button text follows isQuality, matching the result code onClick picks for this
        // button.
        tv_btn_left.setText(isQuality ? R.string.klg_close_train : R.string.klg_train_again);
        TextView tv_btn_right = (TextView) findViewById(R.id.tv_btn_right);
        tv_btn_right.setText(R.string.klg_more_train_module);
        // Type "G" hides the right button together with its shadow and center point, leaving only
        // the left button.
        tv_btn_right.setVisibility(TextUtils.equals("G", klgCommonBean.getKlgType()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.view_shadow_right).setVisibility(TextUtils.equals("G", klgCommonBean.getKlgType()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.center_point).setVisibility(TextUtils.equals("G", klgCommonBean.getKlgType()) ? View.GONE : View.VISIBLE);
        tv_btn_left.setOnClickListener(this);
        tv_btn_right.setOnClickListener(this);


        // With the right button gone for "G", the left button moves to the parent's right edge and
        // reuses its left margin as its right margin.
        if (TextUtils.equals("G", klgCommonBean.getKlgType())) {
            RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) tv_btn_left.getLayoutParams();
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btnLayoutParams.rightMargin = btnLayoutParams.leftMargin;
        }
        // Types "E" and "ESP" also hide the right button and its shadow but keep center_point
        // visible, and they pin the left button right with a fixed 20 dp margin converted to
        // pixels. Because the type is compared by equality, this block and the "G" block never
        // both apply.
        boolean hasResultBottom1 = TextUtils.equals("E", klgCommonBean.getKlgType()) || TextUtils.equals("ESP", klgCommonBean.getKlgType());
        if (hasResultBottom1) {
            tv_btn_right.setVisibility(View.GONE);
            findViewById(R.id.view_shadow_right).setVisibility(View.GONE);
            RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) tv_btn_left.getLayoutParams();
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.rl_spell_result);
            btnLayoutParams.rightMargin = KlgToolUtils.dip2px(this, 20);

        }

    }
}
