/*
 * Builds the header of a composition question: its sort number and four icons for the answer type,
 * coded 0 text, 1 recording, 2 photo, 3 screen recording. The host sets the close flags and the
 * callback, then calls intData. intData picks the current Item, applies the flags and task
 * permissions, selects the stored or default type and reports it. Icon taps pass a 200 ms debounce
 * and, unless the user has turned it off, a confirmation dialog. switchAnswerType then writes the
 * new type to the Item and notifies the callback, so the type is kept both in currentAnswerType
 * and on the Item.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.TaskControlBean;

public class CompositionQueseView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "CompositionQueseView";

    private final String SP_NAME = "sp_exame";
    private final String KEY_ALEART_AGAIN = "key_aleart_again";

    private TextView tv_queseBody;
    private int currentAnswerType = 0;//0：文本；1：录音；2：拍照；3:录屏
    private OnAnswerTypeChangeCallback onAnswerTypeChangeCallback;
    /**
     * Holds the time of the last accepted click in milliseconds. The icons and both dialog buttons
     * share it, so a tap within 200 ms of any accepted one is dropped.
     */
    private long subTime;
    private Child child;
    /**
     * Set by intData before the click listeners are attached; switchAnswerType writes the chosen
     * type onto it.
     */
    private Item item;


    public CompositionQueseView(Context context) {
        super(context);
        init(context);
    }

    public CompositionQueseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompositionQueseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Log.e(TAG, "init view");
        LayoutInflater.from(context).inflate(R.layout.ev_layout_composition, this);
        tv_queseBody = findViewById(R.id.tv_quese_body);
    }


    /**
     * Call this after the setClose* setters and setOnAnswerTypeChangeCallback, because it reads
     * the flags once and fires the callback once at the end. A null child leaves the view
     * untouched.
     */
    public void intData(Child child) {
        Log.e(TAG, "intData child");
        if (child == null) {
            Log.e(TAG, "child is null");
            return;
        }
        this.child = child;
        // The selected index is clamped to the last item: selected index 5 with 3 items uses index
        // 2.
        item = child.getItemList().get(Math.min(child.getSelectedItemIndex(), child.getItemList().size() - 1));
        // The number always comes from the first item's sort index, but visibility follows the
        // selected item: an empty sort index on it hides the label.
        tv_queseBody.setText(String.format("%s.", child.getItemList().get(0).getSortIndex()));
        if (TextUtils.isEmpty(item.getSortIndex())) {
            tv_queseBody.setVisibility(GONE);
        }

        // When the task control bean disables answering, the icons stay visible but disabled.
        // Without a bean all icons stay enabled.
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean != null) {
            if (taskControlBean.getEnableAnwer() == 0) {
                findViewById(R.id.img_pencil).setEnabled(false);
                findViewById(R.id.img_photograph).setEnabled(false);
                findViewById(R.id.img_microphone).setEnabled(false);
                findViewById(R.id.img_video).setEnabled(false);
            }
        }


        findViewById(R.id.img_pencil).setOnClickListener(this);
        findViewById(R.id.img_photograph).setOnClickListener(this);
        findViewById(R.id.img_microphone).setOnClickListener(this);
        findViewById(R.id.img_video).setOnClickListener(this);

        // Each close flag hides its icon (GONE), so a closed type cannot be tapped even though its
        // listener is set.
        findViewById(R.id.img_video).setVisibility(isCloseVideoAnswer ? GONE : VISIBLE);
        findViewById(R.id.img_microphone).setVisibility(isCloseAudioAnswer ? GONE : VISIBLE);
        findViewById(R.id.img_pencil).setVisibility(isCloseTxtAnswer ? GONE : VISIBLE);
        findViewById(R.id.img_photograph).setVisibility(isCloseImgAnswer ? GONE : VISIBLE);

        if (isCloseTxtAnswer) {
            ((ImageView) findViewById(R.id.img_microphone)).setImageResource(R.drawable.ev_vector_pencil);
        }

        Log.e("aaaa", "之前i：" + item.getWrittingAnswerType());
        if (item.getWrittingAnswerType() == 0) {//类型未定义，就使用默认的逻辑
            if (isCloseTxtAnswer) {
                //如果文本作答关闭了，就默认是录音
                item.setWrittingAnswerType(1);
            }
        }

        Log.e("aaaa", "当前答题点answerType：" + item.getWrittingAnswerType());


        int type = 0;
        // Types 1 to 3 select their own icon. 0, or any other stored value, falls to default.
        // There, recording is selected and 1 stored when text answering is closed; otherwise the
        // pencil is selected.
        switch (item.getWrittingAnswerType()) {
            case 1: //录音
                type = 1;
                findViewById(R.id.img_microphone).setSelected(true);
                break;
            case 2: //照片
                type = 2;
                findViewById(R.id.img_photograph).setSelected(true);
                break;
            case 3: //录屏
                type = 3;
                findViewById(R.id.img_video).setSelected(true);
                break;
            default:
                if (isCloseTxtAnswer) {
                    //文本作答被关闭，默认选中录音
                    type = 1;
                    findViewById(R.id.img_microphone).setSelected(true);
                    item.setWrittingAnswerType(1);
                } else {
                    //文字
                    type = 0;
                    findViewById(R.id.img_pencil).setSelected(true);
                }
                break;
        }

        currentAnswerType = type;
        if (onAnswerTypeChangeCallback != null) {
            onAnswerTypeChangeCallback.onAnswerTypeSelected(currentAnswerType);
        }
    }


    @Override
    public void onClick(View v) {
        // A tap within 200 ms of the last accepted one returns before the timer is updated: a
        // second tap at 150 ms is ignored and does not push the window forward.
        if ((System.currentTimeMillis() - subTime) < 200)
            return;
        subTime = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.img_pencil) {
            showSwitchAnswerTypeDialog(0);
        } else if (id == R.id.img_microphone) {
            showSwitchAnswerTypeDialog(1);
        } else if (id == R.id.img_photograph) {
            showSwitchAnswerTypeDialog(2);
        } else if (id == R.id.img_video) {
            showSwitchAnswerTypeDialog(3);
        }
    }

    /**
     * Applies the user's choice. Only the matching icon is selected, the type is stored on the
     * item (values outside 0 to 3 are stored as 0), and the callback is notified.
     * currentAnswerType keeps the raw argument.
     */
    private void switchAnswerType(int answerType) {
        findViewById(R.id.img_pencil).setSelected(answerType == 0);
        findViewById(R.id.img_microphone).setSelected(answerType == 1);
        findViewById(R.id.img_photograph).setSelected(answerType == 2);
        findViewById(R.id.img_video).setSelected(answerType == 3);

        currentAnswerType = answerType;
        switch (answerType) {
            case 0:
                item.setWrittingAnswerType(0);
                break;
            case 1:
                item.setWrittingAnswerType(1);
                break;
            case 2:
                item.setWrittingAnswerType(2);
                break;

            case 3:
                item.setWrittingAnswerType(3);
                break;
            default:
                item.setWrittingAnswerType(0);
                break;
        }

        if (onAnswerTypeChangeCallback != null) {
            onAnswerTypeChangeCallback.onAnswerTypeSelected(currentAnswerType);
        }
    }


    //切换作答类型  answerType 0：文本；1：录音；2：拍照；3:录屏
    private void showSwitchAnswerTypeDialog(int answerType) {
        // Tapping the type that is already selected does nothing.
        if (currentAnswerType == answerType || getContext() == null) return;

        SharedPreferences sp = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean != null) {
            taskControlBean.getUserType();
        }

        // Once the flag has been stored, later switches apply at once with no dialog.
        boolean isAleartAgain = sp.getBoolean(KEY_ALEART_AGAIN, false);
        if (isAleartAgain) {
            switchAnswerType(answerType);
            return;
        }
        // The view is inflated without a parent because the dialog supplies its own window.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ev_dialog_switch_answer_type, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.ev_dialogStyle);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        // After show(), the window width is set to three quarters of the screen width: 1080px
        // gives 810px.
        WindowManager.LayoutParams params = window.getAttributes();

        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        width = width * 3 / 4;
        params.width = Math.min(width, width);
        window.setAttributes(params);


        // Cancel dismisses the dialog, stores the flag so the dialog never appears again, and
        // still switches the type. Both buttons use the same 200 ms debounce as the icons.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((System.currentTimeMillis() - subTime) < 200)
                    return;
                subTime = System.currentTimeMillis();
                dialog.dismiss();
                SharedPreferences.Editor editor = getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
                editor.putBoolean(KEY_ALEART_AGAIN, true);
                editor.apply();
                switchAnswerType(answerType);
            }
        });
        // Confirm switches the type without storing the flag, so the next switch asks again.
        view.findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((System.currentTimeMillis() - subTime) < 200)
                    return;
                subTime = System.currentTimeMillis();
                dialog.dismiss();
                switchAnswerType(answerType);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Log.e(TAG, "onDetachedFromWindow");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        Log.e(TAG, "onWindowFocusChanged:" + hasWindowFocus);
    }

    /**
     * Set this before intData to receive the initial type as well as later switches.
     */
    public void setOnAnswerTypeChangeCallback(OnAnswerTypeChangeCallback callback) {
        onAnswerTypeChangeCallback = callback;
    }

    /**
     * Hosts subclass this to receive the answer type, 0 to 3, after intData and after each switch;
     * the default body does nothing.
     */
    public static abstract class OnAnswerTypeChangeCallback {
        public void onAnswerTypeSelected(int answerType) {
        }
    }

    /**
     * Only intData reads these flags, so changing them has no effect until intData runs again.
     */
    private boolean isCloseAudioAnswer;
    private boolean isCloseVideoAnswer;
    private boolean isCloseTxtAnswer;
    private boolean isCloseImgAnswer;

    public void setCloseAudioAnswer(boolean closeAudioAnswer) {
        isCloseAudioAnswer = closeAudioAnswer;
    }

    public void setCloseVideoAnswer(boolean closeVideoAnswer) {
        isCloseVideoAnswer = closeVideoAnswer;
    }

    public void setCloseTxtAnswer(boolean closeTxtAnswer) {
        isCloseTxtAnswer = closeTxtAnswer;
    }

    public void setCloseImgAnswer(boolean closeImgAnswer) {
        isCloseImgAnswer = closeImgAnswer;
    }

    /**
     * INVISIBLE, unlike the GONE set in intData, keeps the label's space in the layout.
     */
    public void hideSortIndex() {
        if (tv_queseBody == null) return;
        tv_queseBody.setVisibility(INVISIBLE);
    }
}
