/*
 * Shows a bottom dialog, two thirds of the screen high, that lists five fixed feedback categories,
 * each holding tappable options or one free-text box. The same listDada beans back the adapter,
 * and the providers write the user's ticks and typed text into them, so submit reads the answers
 * straight from that list. Submit builds a request from the answered categories and posts it to
 * the klg service. On success it reveals an overlay and shows a toast, then dismisses after two
 * seconds. However the dialog closes, onDismiss resumes training when the host is
 * KlgRecommendTrainActivity.
 */
package com.zenreren.klgcourseware.ui.newKlg.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mellevia.stu.dialoglib.DialogManager;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.api.KlgEnglishApi;
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.helper.KlgLoadDialogHelper;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.feedback.bean.KlgFeedbackSubmitBean;
import com.zenreren.klgcourseware.ui.newKlg.feedback.bean.KlgFeedbackSubmitQuesBean;
import com.zenreren.klgcourseware.ui.newKlg.feedback.bean.KlgQuesPointBean;
import com.zenreren.klgcourseware.ui.newKlg.feedback.bean.KlgQuesTitleBean;
import com.zenreren.klgcourseware.ui.newKlg.train.KlgRecommendTrainActivity;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zenreren.com.net.HttpErrors;
import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;

/**
 * 反馈问题的弹框
 */
public class KlgFeedbackDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Holds the time of the last accepted click, so onClick can drop any click that arrives within
     * 500 ms of it.
     */
    private long time;
    /**
     * Holds the category nodes behind the list, which the providers mutate and submit reads back.
     * initView must fill it before submit runs.
     */
    private List<KlgQuesTitleBean> listDada;

    public static void showDialog(FragmentManager fragmentManager) {
        KlgFeedbackDialog klgFeedbackDialog = new KlgFeedbackDialog();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Tagging with the current time gives each dialog that is shown its own tag.
        klgFeedbackDialog.show(fragmentTransaction, System.currentTimeMillis() + "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.klg_NoBgColorStyle);

        // The dialog cannot be cancelled by back press or an outside touch, so only the cancel
        // button or the timer after a successful submit closes it.
        setCancelable(false);
    }

    private View convertView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a dialog window nothing is inflated, initView is skipped and listDada stays
        // null.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return null;
        }
        getDialog().getWindow().getAttributes().windowAnimations = R.style.lgklg_DialogAnimation;
        // convertView is kept so that showSubmitCallBack can later reveal the view_over view
        // inside it.
        convertView = inflater.inflate(R.layout.klg_dialog_feedback, container, false);
        initView(convertView);
        return convertView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        //设置宽度为屏宽、靠近屏幕底部。
        if (dialog != null && getContext() != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = KlgToolUtils.getWidthInPx(getContext());
            // This uses integer division, so a screen 1920 px tall gives a dialog 1280 px high.
            wlp.height = (KlgToolUtils.getHeightInPx(getContext()) * 2 / 3);
            dialog.getWindow().setAttributes(wlp);
        }
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Builds five categories in this order: three whose rows are options of type 0, then two
        // with a single input row of type 1. Every category starts collapsed.
        listDada = new ArrayList<>();
        KlgQuesTitleBean audioQues = new KlgQuesTitleBean();
        audioQues.setQuesTitle("音频问题");
        audioQues.setExpanded(false);
        List<KlgQuesPointBean> audioPointList = new ArrayList<>();
        KlgQuesPointBean audioPoint1 = new KlgQuesPointBean();
        audioPoint1.setPointType(0);
        audioPoint1.setPointContent("知识点发音有误");
        audioPointList.add(audioPoint1);
        KlgQuesPointBean audioPoint2 = new KlgQuesPointBean();
        audioPoint2.setPointType(0);
        audioPoint2.setPointContent("句子/段落发音有误");
        audioPointList.add(audioPoint2);
        KlgQuesPointBean audioPoint3 = new KlgQuesPointBean();
        audioPoint3.setPointType(0);
        audioPoint3.setPointContent("句子/段落音频不完整");
        audioPointList.add(audioPoint3);
        audioQues.setPointBeanList(audioPointList);

        listDada.add(audioQues);

        KlgQuesTitleBean textQues = new KlgQuesTitleBean();
        textQues.setQuesTitle("文本问题");
        textQues.setExpanded(false);
        List<KlgQuesPointBean> textPointList = new ArrayList<>();
        KlgQuesPointBean textPoint1 = new KlgQuesPointBean();
        textPoint1.setPointType(0);
        textPoint1.setPointContent("音标不准");
        textPointList.add(textPoint1);
        KlgQuesPointBean textPoint2 = new KlgQuesPointBean();
        textPoint2.setPointType(0);
        textPoint2.setPointContent("音节划分不准确");
        textPointList.add(textPoint2);
        KlgQuesPointBean textPoint3 = new KlgQuesPointBean();
        textPoint3.setPointType(0);
        textPoint3.setPointContent("词性有误");
        textPointList.add(textPoint3);
        KlgQuesPointBean textPoint4 = new KlgQuesPointBean();
        textPoint4.setPointType(0);
        textPoint4.setPointContent("句子/段落音频不完整");
        textPointList.add(textPoint4);
        textQues.setPointBeanList(textPointList);

        listDada.add(textQues);

        KlgQuesTitleBean systemQues = new KlgQuesTitleBean();
        systemQues.setQuesTitle("系统问题");
        systemQues.setExpanded(false);
        List<KlgQuesPointBean> systemPointList = new ArrayList<>();
        KlgQuesPointBean systemPoint1 = new KlgQuesPointBean();
        systemPoint1.setPointType(0);
        systemPoint1.setPointContent("平台卡顿/闪退");
        systemPointList.add(systemPoint1);
        KlgQuesPointBean systemPoint2 = new KlgQuesPointBean();
        systemPoint2.setPointType(0);
        systemPoint2.setPointContent("加载缓慢/失败");
        systemPointList.add(systemPoint2);
        KlgQuesPointBean systemPoint3 = new KlgQuesPointBean();
        systemPoint3.setPointType(0);
        systemPoint3.setPointContent("听不见声音");
        systemPointList.add(systemPoint3);
        systemQues.setPointBeanList(systemPointList);

        listDada.add(systemQues);

        KlgQuesTitleBean recommendQues = new KlgQuesTitleBean();
        recommendQues.setQuesTitle("推荐学习");
        recommendQues.setExpanded(false);
        List<KlgQuesPointBean> recommendPointList = new ArrayList<>();
        KlgQuesPointBean recommendPoint1 = new KlgQuesPointBean();
        // A type 1 row has no content text; the point provider shows it as a text box instead.
        recommendPoint1.setPointType(1);
        recommendPointList.add(recommendPoint1);
        recommendQues.setPointBeanList(recommendPointList);

        listDada.add(recommendQues);

        KlgQuesTitleBean otherQues = new KlgQuesTitleBean();
        otherQues.setQuesTitle("其他问题或建议");
        otherQues.setExpanded(false);
        List<KlgQuesPointBean> otherPointList = new ArrayList<>();
        KlgQuesPointBean otherPoint1 = new KlgQuesPointBean();
        otherPoint1.setPointType(1);
        otherPointList.add(otherPoint1);
        otherQues.setPointBeanList(otherPointList);

        listDada.add(otherQues);

        KlgFeedbackAdapter klgFeedbackAdapter = new KlgFeedbackAdapter();
        // The adapter is given this same list, so edits made through the providers land in
        // listDada.
        klgFeedbackAdapter.setList(listDada);
        recyclerView.setAdapter(klgFeedbackAdapter);

    }

    @Override
    public void onClick(View v) {

        long currentTime = System.currentTimeMillis();
        // With a click at 1000 ms, a second click at 1300 ms is ignored and one at 1600 ms is
        // accepted. Only accepted clicks move time forward.
        if (currentTime - time < 500) {
            return;
        }
        time = currentTime;

        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_submit) {
            submit();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs however the dialog was closed, whether by cancel or by the timer after a successful
        // submit.
        if (getActivity() instanceof KlgRecommendTrainActivity) {
            ((KlgRecommendTrainActivity) getActivity()).resumeTrain();
        }
    }

    /**
     * 提交
     */
    private void submit() {

        // The loading popup is shown before the work starts, and both the success and the error
        // path dismiss it.
        BasePopupView basePopupView = KlgLoadDialogHelper.showLoadPopup(getContext(), R.string.klg_submitting, false);

        // Reads KlgManager.klgConfigBean and klgUIBean inside the observable. If either is null,
        // the throw is routed to the error handler below rather than crashing.
        Observable.create((ObservableOnSubscribe<KlgFeedbackSubmitBean>) emitter -> {
            KlgUIBean klgUIBean = KlgManager.klgUIBean;
            KlgConfigBean klgConfigBean = KlgManager.klgConfigBean;
            KlgFeedbackSubmitBean klgFeedbackSubmitBean = new KlgFeedbackSubmitBean();
            klgFeedbackSubmitBean.setUserID(klgConfigBean.getUserID());
            klgFeedbackSubmitBean.setKlgCode(klgUIBean.getKlgCode());
            List<KlgFeedbackSubmitQuesBean> listUsual = new ArrayList<>();
            List<KlgFeedbackSubmitQuesBean> listPersonal = new ArrayList<>();
            boolean hasAnswer = false;
            for (KlgQuesTitleBean klgQuesTitleBean : listDada) {
                // Creates one submit bean per category, with the category title as its type.
                KlgFeedbackSubmitQuesBean klgFeedbackSubmitQuesBean = new KlgFeedbackSubmitQuesBean();
                klgFeedbackSubmitQuesBean.setType(klgQuesTitleBean.getQuesTitle());
                StringBuilder optionBuilder = new StringBuilder();
                StringBuilder inputBuilder = new StringBuilder();
                //该分类下是否有作答
                boolean isAnswered = false;
                //最后一个条目是否为选项类型，决定归入常规问题还是个性问题
                boolean isOption = true;
                for (KlgQuesPointBean klgQuesPointBean : klgQuesTitleBean.getPointBeanList()) {

                    int pointType = klgQuesPointBean.getPointType();
                    // isOption is overwritten for every row, so after the loop it reflects the
                    // last row only. In the list built by initView each category's rows share one
                    // type, so option categories go to the usual list and input categories go to
                    // the personal list.
                    isOption = pointType == 0;

                    if (pointType == 0) {
                        if (klgQuesPointBean.isChoice()) {
                            // Ticked options are joined with "|", so ticking options A and C in
                            // one category gives "A|C".
                            if (!TextUtils.isEmpty(optionBuilder)) {
                                optionBuilder.append("|");
                            }
                            optionBuilder.append(klgQuesPointBean.getPointContent());
                        } else {
                            // Skipping unticked or empty rows leaves hasAnswer and isAnswered
                            // unchanged for them.
                            continue;
                        }
                    } else {
                        if (!TextUtils.isEmpty(klgQuesPointBean.getInputContent())) {
                            if (!TextUtils.isEmpty(inputBuilder)) {
                                inputBuilder.append("|");
                            }
                            inputBuilder.append(klgQuesPointBean.getInputContent());
                        } else {
                            continue;
                        }
                    }
                    // Reached only for a ticked option or a non-empty text entry.
                    hasAnswer = true;
                    isAnswered = true;
                }

                klgFeedbackSubmitQuesBean.setOption(optionBuilder.toString());
                klgFeedbackSubmitQuesBean.setInput(inputBuilder.toString());
                // Categories with no answer are left out of both lists, so the server never
                // receives them.
                if (isAnswered) {
                    if (isOption) {
                        listUsual.add(klgFeedbackSubmitQuesBean);
                    } else {
                        listPersonal.add(klgFeedbackSubmitQuesBean);
                    }
                }
            }
            Gson gson = new Gson();
            // Both lists are sent as JSON strings; an empty list serializes as "[]".
            klgFeedbackSubmitBean.setUsualQues(gson.toJson(listUsual));
            klgFeedbackSubmitBean.setPersonalQues(gson.toJson(listPersonal));
            klgFeedbackSubmitBean.setHasAnswer(hasAnswer);
            emitter.onNext(klgFeedbackSubmitBean);
        }).flatMap((Function<KlgFeedbackSubmitBean, ObservableSource<String>>) klgFeedbackSubmitBean -> {

            // A form with no answer at all becomes a DataError instead of a request, and the error
            // handler turns it into the empty-submission toast.
            if (!klgFeedbackSubmitBean.isHasAnswer()) {
                return Observable.error(new HttpErrors.DataError());
            }
            // The request goes to the klg service at KlgManager.klgUrl, and the response body
            // comes back as a string.
            return Network.getXmlData(KlgEnglishApi.class, KlgManager.klgUrl).submitFeedback(
                    klgFeedbackSubmitBean.getUserID(), klgFeedbackSubmitBean.getKlgCode(), klgFeedbackSubmitBean.getUsualQues(),
                    klgFeedbackSubmitBean.getPersonalQues(), klgFeedbackSubmitBean.getSentence());
        })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(s -> {
                    // Only a body equal to "success" counts as success; any other body shows a
                    // retry toast and leaves the dialog open.
                    basePopupView.dismiss();
                    Log.e("success", "success:" + s);
                    if (TextUtils.equals(s, "success")) {
                        showSubmitCallBack();
                    } else {
                        DialogManager.getInstance().showToast(getContext(), 0, "提交失败，请重试！");
                    }
                }, throwable -> {
                    basePopupView.dismiss();
                    // Errors other than DataError are only logged, with no message to the user,
                    // and the dialog stays open for another try.
                    if (throwable instanceof HttpErrors.DataError) {
                        DialogManager.getInstance().showToast(getContext(), 1, "提交为空！");
                    }
                    Log.e("error", throwable.toString());
                });
    }

    /**
     * 显示提交后的回调
     */
    private void showSubmitCallBack() {
        // Reveals the view_over layer in the inflated layout before the delayed close.
        convertView.findViewById(R.id.view_over).setVisibility(View.VISIBLE);
        DialogManager.getInstance().showToast(getContext(), 2, "提交成功！");
        // Waits 2000 ms and then closes on the main thread. The timer is bound to this fragment's
        // lifecycle through RxLife.
        Single.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(aLong -> {
                    // DialogManager is released before dismiss, and dismiss then triggers
                    // onDismiss and the training resume.
                    DialogManager.getInstance().release();
                    dismiss();
                }, throwable -> {
                });
    }
}
