/*
 * Picks which Fragment to show for a question, its child question or its question body, from the
 * global task state in ConstantBean and, for bodies, the question's genre ID and type code.
 * loadQueseFragment is the entry for a whole question: it reads the position and default load
 * indices from a TaskOperateBean, resets those defaults on the bean, and hands the question to a
 * per-state helper. loadChildFragment does the same dispatch one level down, and
 * loadQuesBodyFragment picks the body view. Any task state outside the four handled ones yields a
 * WaitToDockFragment.
 */
package com.zenreren.answer.util.paperUtils;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.TaskOperateBean;
import com.zenreren.answer.ui.ques.IntroductionFragment;
import com.zenreren.answer.ui.ques.WaitToDockFragment;
import com.zenreren.answer.ui.ques.quesBody.CompoundMatchQuseBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.CompoundMatchQuseBodyLookingFragment;
import com.zenreren.answer.ui.ques.quesBody.CompoundWritingQuesBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.EmptyQuseBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.HightLightQuseBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.ListenArticleQuseBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.NormalQuseBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.TranslationQuseBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.WanXingFillQuseBodyFragment;
import com.zenreren.answer.ui.ques.quesBody.WordTranslationQuseBodyFragment;
import com.zenreren.answer.util.paperUtils.fragmentUtils.child.ChildLookingFragmentUtils;
import com.zenreren.answer.util.paperUtils.fragmentUtils.child.ChildMuteValueteFragmentUtils;
import com.zenreren.answer.util.paperUtils.fragmentUtils.child.ChildOriginalFragmentUtils;
import com.zenreren.answer.util.paperUtils.fragmentUtils.child.ChildTrainingingFragmentUtils;
import com.zenreren.answer.util.paperUtils.fragmentUtils.ques.QuesLookingingFragmentUtils;
import com.zenreren.answer.util.paperUtils.fragmentUtils.ques.QuesMuteValueteFragmentUtils;
import com.zenreren.answer.util.paperUtils.fragmentUtils.ques.QuesOriginalFragmentUtils;
import com.zenreren.answer.util.paperUtils.fragmentUtils.ques.QuesTrainingingFragmentUtils;

import java.util.ArrayList;
import java.util.List;

//加载题目
public class FragmentLoadUtils {
    private final static String TAG = "FragmentLoadUtils";

    /**
     * * 加载题目fragment
     *
     * @param taskOperateBean 题目操作信息
     * @return 对应的fragment
     */
    public static Fragment loadQueseFragment(TaskOperateBean taskOperateBean) {
        // Read into locals first because the three default indices are overwritten with -1 just
        // below; only this call receives them, and a later call with the same bean gets -1.
        int typeIndex = taskOperateBean.getTypeIndex();
        int quesIndex = taskOperateBean.getQuesIndex();
        int defaultLoadIndex = taskOperateBean.getDefaultLoadIndex();
        int defaultLoadChildIndex = taskOperateBean.getDefaultLoadChildIndex();
        int defaultLoadItemIndex = taskOperateBean.getDefaultLoadItemIndex();

        Log.e(TAG, "0726: typeInedx:" + taskOperateBean.getTypeIndex() + ",quesIndex:" + taskOperateBean.getQuesIndex() + "defaultLoadIndex:" + defaultLoadIndex);
        taskOperateBean.setDefaultLoadIndex(-1);
        taskOperateBean.setDefaultLoadChildIndex(-1);
        taskOperateBean.setDefaultLoadItemIndex(-1);

        Fragment fragment;

        // Kind type 0 short-circuits to the introduction page before any task-state lookup; the
        // defaults have already been reset by then.
        if (taskOperateBean.getKindType() == 0) {
            fragment = IntroductionFragment.loadTopicFragment(taskOperateBean);
            return fragment;
        }
        //ques主身子
        Type curType = new Type();
        List<Ques> list = new ArrayList<>();

        Ques questionBean = taskOperateBean.getQuesBean();
        taskOperateBean.setDefaultLoadIndex(-1);
        list.add(questionBean);
        curType.setQuesList(list);

        // The task state is global, not taken from the bean, so the same bean can yield different
        // fragments depending on the current mode; a null state throws NullPointerException at the
        // enum switch.
        TaskState taskState = ConstantBean.Companion.getTaskState();

        switch (taskState) {
            case TRAINING:
                // Argument order differs per helper: training takes defaultLoadIndex before the
                // child and item defaults, while original and looking take it last, so any change
                // here must match each helper's signature.
                fragment = QuesTrainingingFragmentUtils.loadQuesTrainingFragment(questionBean, typeIndex, quesIndex,
                        defaultLoadIndex, defaultLoadChildIndex, defaultLoadItemIndex);
                break;
            case ORIGINAL:
                fragment = QuesOriginalFragmentUtils.loadQuesQriginalFragment(questionBean, typeIndex, quesIndex,
                        defaultLoadChildIndex, defaultLoadItemIndex, defaultLoadIndex);
                break;
            case MUTEVALUATE:
                // Mute evaluation receives no defaultLoadIndex at all, only the child and item
                // defaults.
                fragment = QuesMuteValueteFragmentUtils.loadQuesMuteValueteFragment(questionBean, typeIndex, quesIndex,
                        defaultLoadChildIndex, defaultLoadItemIndex);
                break;
            case LOOKING:
                fragment = QuesLookingingFragmentUtils.loadQuesLookingFragment(questionBean, typeIndex, quesIndex,
                        defaultLoadChildIndex, defaultLoadItemIndex, defaultLoadIndex);
                break;
            default:
                fragment = new WaitToDockFragment();
                break;
        }
        return fragment;
    }


    /**
     * Child-level counterpart of loadQueseFragment: the caller passes all indices directly,
     * nothing is reset, and the same global task state chooses the helper.
     */
    public static Fragment loadChildFragment(Ques ques, int typeIndex, int quesIndex, int childIndex, int itemIndex, int defaultLoadIndex, int defaultLoadChildIndex) {

        Fragment fragment;

        Log.e(TAG, "loadChildFragment: genreID:" + ques.getGenreID() + ",typeNo:" + ques.getTypeNo());
        TaskState taskState = ConstantBean.Companion.getTaskState();
        switch (taskState) {
            case TRAINING:
                fragment = ChildTrainingingFragmentUtils.loadChildTrainingFragment(ques, typeIndex, quesIndex, childIndex, itemIndex, defaultLoadIndex, defaultLoadChildIndex);
                break;
            case ORIGINAL:
                fragment = ChildOriginalFragmentUtils.loadChildOriginalFragment(ques, typeIndex, quesIndex, childIndex, itemIndex, defaultLoadIndex, defaultLoadChildIndex);
                break;
            case MUTEVALUATE:
                // As at question level, mute evaluation drops both default indices.
                fragment = ChildMuteValueteFragmentUtils.loadChildmuteValueteFragment(ques, typeIndex, quesIndex, childIndex, itemIndex);
                break;
            case LOOKING:
                fragment = ChildLookingFragmentUtils.loadChildLookingFragment(ques, typeIndex, quesIndex, childIndex, itemIndex, defaultLoadIndex, defaultLoadChildIndex);
                break;
            default:
                fragment = new WaitToDockFragment();
                break;
        }
        return fragment;
    }

    /**
     *  加载ques身子
     * @param questionBean ques
     * @param typeIndex  type 在父试卷 中的位置
     * @param quesIndex 题目 在type中的位置
     * @param childIndex 小题 在父题目中位置
     * @param itemIndex 空格 在父小题 中的位置
     * @param defaultLoadIndex 默认加载位置
     * @return 回复fragment
     */
    public static Fragment loadQuesBodyFragment(Ques questionBean, int typeIndex, int quesIndex, int childIndex, int itemIndex,
                                                int defaultLoadIndex) {

        Fragment fragment;

        // Both codes are switched on as strings, so genreID must be non-null and TypeNo too
        // whenever the genre is not a special one; a null in either switch throws
        // NullPointerException. Matching is case-sensitive, so "x" and "X" land in different
        // groups.
        String TypeNo = questionBean.getTypeNo();
        String genreID = questionBean.getGenreID();

        TaskState taskState = ConstantBean.Companion.getTaskState();
        // Genre is checked first and wins over the type code; e.g. genre "39" with type "C" gets
        // the translation body, not the cloze body.
        switch (genreID) {
            case "27":
            case "39":
            case "41":
            case "50":
            case "51":
                fragment = TranslationQuseBodyFragment.loadQueseFragment(typeIndex, quesIndex, itemIndex);
                break;
            case "82":
                fragment = WordTranslationQuseBodyFragment.loadQueseFragment(typeIndex, quesIndex, itemIndex);
                break;
            case "78":
                fragment = CompoundWritingQuesBodyFragment.loadQueseFragment(typeIndex, quesIndex, childIndex, itemIndex);
                break;
            default:
                // Only genres not listed above reach this type-code switch.
                switch (TypeNo) {
                    case "C":
                        Log.e("完型填空", childIndex + "," + itemIndex + "," + defaultLoadIndex);
                        fragment = WanXingFillQuseBodyFragment.loadQueseFragment(typeIndex, quesIndex, childIndex, itemIndex);
                        break;
                    case "E":
                    case "F":
                    case "G":
                    case "L":
                    case "S":
                    case "W":
                    case "x":
                        // These types show the article body only in LOOKING or ORIGINAL; training
                        // and mute evaluation get the empty body.
                        if (taskState == TaskState.LOOKING || taskState ==TaskState.ORIGINAL) {
                            fragment = ListenArticleQuseBodyFragment.loadQueseFragment(typeIndex, quesIndex);
                        } else {
                            fragment = EmptyQuseBodyFragment.loadQueseFragment(typeIndex, quesIndex);
                        }
                        break;
                    case "D":
                    case "H":
                    case "N":
                    case "P":
                    case "Q":
                    case "X":
                    case "f":
                    case "g":
                        // The highlight body needs both LOOKING and a control flag equal to 1; any
                        // other flag value falls back to the normal body. Because &&
                        // short-circuits, the control bean is read only in LOOKING, and it must be
                        // non-null then.
                        if (ConstantBean.Companion.getTaskState() == TaskState.LOOKING &&
                                ConstantBean.Companion.getTaskControlBean().getIsOpenLighTabToBody() == 1) {
                            fragment = HightLightQuseBodyFragment.loadQueseFragment(typeIndex, quesIndex, childIndex, itemIndex);
                        } else {
                            fragment = NormalQuseBodyFragment.loadQueseFragment(typeIndex, quesIndex, childIndex, itemIndex);
                        }
                        break;
                    case "k":
                        // The compound-match bodies are the only ones given defaultLoadIndex;
                        // every other body here ignores it.
                        if (taskState == TaskState.LOOKING || taskState ==TaskState.ORIGINAL) {
                            fragment = CompoundMatchQuseBodyLookingFragment.loadQueseFragment(typeIndex, quesIndex, childIndex, itemIndex,defaultLoadIndex);
                        } else {
                            fragment = CompoundMatchQuseBodyFragment.loadQueseFragment(typeIndex, quesIndex, childIndex, itemIndex,defaultLoadIndex);
                        }
                        break;
                    default:
                        // Unknown type codes get the empty body, so a new code shows nothing until
                        // it is added to a case.
                        fragment = EmptyQuseBodyFragment.loadQueseFragment(typeIndex, quesIndex);
                        break;
                }
                break;
        }
        return fragment;
    }


}
