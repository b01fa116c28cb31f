/*
 * Builds a result dialog that shows a title, a score from 0 to 100 drawn as up to three digit
 * images, a message chosen by score band, and two buttons. The Builder collects title, color,
 * rate, button texts and listeners through chained setters. create() then inflates the layout,
 * fills the views, picks digit images through drawStuScore and wires each button to its stored
 * listener. Back and outside taps cannot close the dialog, so a listener or other code has to
 * close it.
 */
package com.zenreren.aikfc.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenreren.aikfc.base.R;
import com.zenreren.aikfc.base.widget.ScaleButton;

/**
 * 使用方式
 * Builder mBuilderCheck = new CheckResultDialog.Builder(mContext)
 *         .setTitle("答对" + (int) (mScorePer) + "%")
 *         .setTitleColor(Color.parseColor("#00AA60"))
 *         .setScoreRate(mScorePer / 100.0)
 *         .setExitButton("结束训练", new DialogInterface.OnClickListener() {
 *             @Override
 *             public void onClick(DialogInterface dialog, int which) {
 *                 dialog.cancel();
 *                 mHandler.sendEmptyMessage(0x43);
 *             }
 *         })
 *         .setContinueButton("继续出题", new DialogInterface.OnClickListener() {
 *             @Override
 *             public void onClick(DialogInterface dialog, int which) {
 *                 dialog.cancel();
 *                 mHandler.sendEmptyMessage(0x42);
 *             }
 *         });
 * mBuilderCheck.create().show();
 *
 */
public class CheckResultDialog extends Dialog {
    public CheckResultDialog(Context context) {
        super(context);
    }

    public CheckResultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CheckResultDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Sets the image for one digit given as a one-character string: "0" gives img_yellow_score_0,
     * "7" gives img_yellow_score_7. Any other string leaves the image unchanged, and null throws
     * NullPointerException.
     */
    public static void drawStuScore(ImageView mIv, String scoreStr) {
        if (scoreStr.equals("0"))
            mIv.setImageResource(R.mipmap.img_yellow_score_0);
        else if (scoreStr.equals("1"))
            mIv.setImageResource(R.mipmap.img_yellow_score_1);
        else if (scoreStr.equals("2"))
            mIv.setImageResource(R.mipmap.img_yellow_score_2);
        else if (scoreStr.equals("3"))
            mIv.setImageResource(R.mipmap.img_yellow_score_3);
        else if (scoreStr.equals("4"))
            mIv.setImageResource(R.mipmap.img_yellow_score_4);
        else if (scoreStr.equals("5"))
            mIv.setImageResource(R.mipmap.img_yellow_score_5);
        else if (scoreStr.equals("6"))
            mIv.setImageResource(R.mipmap.img_yellow_score_6);
        else if (scoreStr.equals("7"))
            mIv.setImageResource(R.mipmap.img_yellow_score_7);
        else if (scoreStr.equals("8"))
            mIv.setImageResource(R.mipmap.img_yellow_score_8);
        else if (scoreStr.equals("9"))
            mIv.setImageResource(R.mipmap.img_yellow_score_9);
    }

    // 建造者
    public static class Builder {
        // 上下文对象
        private Context context;
        private String title;
        private int titleColor;
        /**
         * Fraction of correct answers. create() multiplies it by 100 and truncates, and only
         * results from 0 to 100 get digit images.
         */
        private double scoreRate;
        /**
         * mIvScoreBai, mIvScoreShi and mIvScoreGe receive the hundreds, tens and ones digit as
         * create() fills them. The builder keeps the views of the last dialog it created.
         */
        private ImageView mIvScoreBai;
        private ImageView mIvScoreShi;
        private ImageView mIvScoreGe;
        /**
         * create() always assigns this from the score band before showing it, which replaces any
         * value given to setMessage.
         */
        private String message;
        private String sbtnExitText;
        private String sbtnContinueText;
        private DialogInterface.OnClickListener sbtnExitListener;
        private DialogInterface.OnClickListener sbtnContinueListener;
        private TextView mTvTitle;
        private TextView mTvMessage;
        private ScaleButton mSBtnExitTrain;
        private ScaleButton mSBtnContinueTrain;

        public Builder(Context context) {
            this.context = context;
        }

        // 设置Title
        public Builder setTitle(String title) {
            if (title == null)
                this.title = "提醒";
            else
                this.title = title;
            return this;
        }

        // 设置TitleColor
        public Builder setTitleColor(int titleColor) {
            // 0 is treated as unset and replaced by red, so the color int 0 itself cannot be
            // chosen through this setter.
            if (titleColor == 0)
                this.titleColor = Color.parseColor("#ff0000");
            else
                this.titleColor = titleColor;
            return this;
        }

        // 设置得分率
        public Builder setScoreRate(double scoreRate) {
            if (scoreRate == 0)
                this.scoreRate = 0;
            this.scoreRate = scoreRate;
            return this;
        }

        // 设置提示信息
        public Builder setMessage(String message) {
            if (message == null)
                this.message = "您没有填写提示信息哦";
            else
                this.message = message;
            return this;
        }

        // 设置ExitButtonText
        public Builder setExitButton(String text, DialogInterface.OnClickListener listener) {
            if (text == null)
                this.sbtnExitText = "退出";
            else
                this.sbtnExitText = text;
            // The click handler in create() calls this listener with no null check, so it must be
            // set before the exit button is tapped.
            this.sbtnExitListener = listener;
            return this;
        }

        // 设置ContinueButton text
        public Builder setContinueButton(String text, DialogInterface.OnClickListener listener) {
            if (text == null)
                this.sbtnContinueText = "确定";
            else
                this.sbtnContinueText = text;
            this.sbtnContinueListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and points the builder's view fields at that dialog's
         * views.
         */
        public CheckResultDialog create() {
            // 创建一个dialog对象
            CheckResultDialog dialog = new CheckResultDialog(context);
            // 获取布局
            View layout = LayoutInflater.from(context).inflate(R.layout.bk_layout_check_result_dialog, null);
            // 添加布局：删除dialog标题，填充设计界面，设置宽高
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(
                    layout,
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
            mTvTitle = (TextView) layout.findViewById(R.id.tv_title);
            mIvScoreBai = (ImageView) layout.findViewById(R.id.iv_scoreBai);
            mIvScoreShi = (ImageView) layout.findViewById(R.id.iv_scoreShi);
            mIvScoreGe = (ImageView) layout.findViewById(R.id.iv_scoreGe);
            mTvMessage = (TextView) layout.findViewById(R.id.tv_message);
            mSBtnExitTrain = (ScaleButton) layout.findViewById(R.id.sbtn_exitTrain);
            mSBtnContinueTrain = (ScaleButton) layout.findViewById(R.id.sbtn_continueTrain);

            mTvTitle.setText(title);
            mTvTitle.setTextColor(titleColor);
            // The cast truncates. A rate of 0.857 gives 85, and 0.29 gives 28, because 0.29 * 100
            // is 28.999999999999996 in double.
            int result = (int) (scoreRate * 100.0);
            String resultStr = String.valueOf(result);
            // True for 1 to 99. The values 0 and 100, and anything outside 0 to 100, go to the
            // else branch.
            boolean IsNorPass = (result > 0) & (result < 100);
            if (IsNorPass) {
                // 1.如果当前0 <paseflag <100
                if ((result >= 0) & (result <= 9)) {
                    // 0-9
                    mIvScoreBai.setImageResource(0);
                    mIvScoreShi.setImageResource(0);
                    drawStuScore(mIvScoreGe, resultStr);
                } else if ((result >= 10) & (result <= 99)) {
                    // 10-99
                    mIvScoreBai.setImageResource(0);
                    // For 85, resultStr is "85". substring(0, 1) gives "8" for the tens, and
                    // substring(1, 2) gives "5" for the ones.
                    String shiStr = resultStr.substring(0, 1);
                    drawStuScore(mIvScoreShi, shiStr);
                    String geStr = resultStr.substring(1, 2);
                    drawStuScore(mIvScoreGe, geStr);
                }
            } else {
                // 如果当前paseflag为0或100
                if (result == 0) {
                    // 0
                    mIvScoreBai.setImageResource(0);
                    mIvScoreShi.setImageResource(0);
                    mIvScoreGe.setImageResource(R.mipmap.img_yellow_score_0);
                } else if (result == 100) {
                    // 100
                    mIvScoreBai.setImageResource(R.mipmap.img_yellow_score_1);
                    mIvScoreShi.setImageResource(R.mipmap.img_yellow_score_0);
                    mIvScoreGe.setImageResource(R.mipmap.img_yellow_score_0);
                }
            }

            // The bands are 100, 85 to 99, 60 to 84, and everything else, including 0 and
            // negatives. For example, 85 gets the second message and 59 gets the last.
            if (result == 100)
                message = "祝贺你，错题轻松击破！";
            else if ((result >= 85) & (result < 100))
                message = "优秀，成功就在眼前！";
            else if ((result >= 60) & (result < 85))
                message = "加油，争取下次有更出色表现！";
            else
                message = "别泄气，努力会给你更多惊喜！";
            mTvMessage.setText(message);

            mSBtnExitTrain.setText(sbtnExitText);
            mSBtnContinueTrain.setText(sbtnContinueText);

            // 修改dialog属性
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.MyDialogScale); // 动画
            window.setBackgroundDrawable(new ColorDrawable(0)); // 原生Dialog背景设置为透明

            // Exit reports BUTTON_NEGATIVE and continue reports BUTTON_POSITIVE. Neither tap
            // closes the dialog unless the listener does.
            mSBtnExitTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sbtnExitListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            mSBtnContinueTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sbtnContinueListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            // Outside taps are off and back is consumed below, so only code, such as a button
            // listener, can close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes both the down and up events of back, so the dialog's
                    // default cancel never runs. Other keys pass through.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            return dialog;
        }
    }
}
