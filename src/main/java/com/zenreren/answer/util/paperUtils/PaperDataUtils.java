/*
 * Turns the exam held in ConstantBean into the structures the answer screens use, and reads answer
 * state back out of it. The exam is a tree: types, then questions, then children, then items.
 * loadPaperData flattens the tree into page beans and a key-to-page map, and along the way
 * prepares image items for recognition and merges reference answers. loadAnswerSheetData builds
 * answer-sheet groups whose cells get their state from buildAnswerSheetChildBean; getUnAnswerCount
 * and isAnswerForLastChild use the same builder. Other helpers convert between flat numbers and
 * the four-level index, fill answers from reference answers, rebuild per-question SortIndex lists,
 * merge returned scores, and recognise collected images on a background thread. The exam bean,
 * task-control bean and task state on ConstantBean are the shared state that several of these
 * methods read and write.
 */
package com.zenreren.answer.util.paperUtils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hanvon.HWCloudManager;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.TaskState;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.ExamViewBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.ItemAsk;
import com.zenreren.answer.model.bean.ItemRecordAnswer;
import com.zenreren.answer.model.bean.ModelAnswerInfo;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.SortIndex;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.AnswerSheetBean;
import com.zenreren.answer.model.entity.AnswerSheetChildBean;
import com.zenreren.answer.model.entity.ImgRecognitionCollectionBean;
import com.zenreren.answer.model.entity.IndexBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.entity.TaskOperateBean;
import com.zenreren.answer.model.entity.callabck.ImgRecognitionCallBack;
import com.zenreren.answer.model.eventBean.ImageDownLoadEventBean;
import com.zenreren.answer.model.eventBean.SwitchQuesEventBean;
import com.zenreren.hanvon.GeneralText;
import com.zenreren.hanvon.Tool;
import com.zenreren.hanvon.sdk.SDK_GeneralTextLanguage;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no fields of its own. Every static method reads its inputs from its parameters or from
 * ConstantBean, and writes its results into the passed lists or back into the exam beans.
 */
public class PaperDataUtils {

    /**
     * Appends page beans to kindTypeNameList and records where each child's page landed in
     * quesIndexMap. Kind 0 marks a leader page and kind 1 marks a question page. Map values are
     * absolute positions in kindTypeNameList, so entries stay correct even if the list already
     * held beans. Along the way it also changes items in place: it queues images for recognition,
     * copies handwritten answers and joins reference answers.
     */
    public static void loadPaperData(List<TaskOperateBean> kindTypeNameList, Map<String, Integer> quesIndexMap) {

        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        TaskState taskState = ConstantBean.Companion.getTaskState();
        // With no task-control bean, or (below) no exam bean or type list, the method returns
        // early and leaves both outputs untouched.
        if (taskControlBean == null) {
            return;
        }

        int trainSence = taskControlBean.getTrainSence();
        if (taskControlBean.getPaperType() == 2) {
            trainSence = 1;
        }


        if (ConstantBean.Companion.getConstantExamBean() == null) {
            return;
        }

        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (typeList == null) {
            return;
        }

        // typeIndex is the position of the type in typeList, advanced on every path, including
        // types without questions. quesCount totals the numbered slots of the current type and is
        // reset after each type.
        int typeIndex = 0;
        int quesCount = 0;


        for (Type type : typeList) {
            // Created for every type but added only when the leader rules below allow it; its
            // total count is still set at the end of the type loop either way.
            TaskOperateBean taskOperateBean0 = new TaskOperateBean();

            //大题的总领
            if (taskControlBean.getIsCloseTypeLeader() == 1) {
                // Only when getIsCloseTypeLeader() returns 1 is a type leader page considered, and
                // it points at question 0 of the type.
                taskOperateBean0.setKindType(0);
                taskOperateBean0.setQuesIndex(0);
                taskOperateBean0.setTypeIndex(typeIndex);

                if (type.getQuesList() == null) {
                    typeIndex = typeIndex + 1;
                    continue;
                }

                boolean hasAddTitle;

                // The leader page carries the type's first question, so the question list is
                // expected to have at least one entry here.
                Ques ques = type.getQuesList().get(0);
                //大题总领为空且训练场景不小于2时不添加
                if (trainSence >= 2
                        && (TextUtils.isEmpty(type.getPartMsg())
                        && TextUtils.isEmpty(type.getTypeLeader()))) {
                    // With scene 2 or above, a type with neither part message nor type leader gets
                    // no title. Below scene 2 every type gets one. For example, scene 3 with both
                    // strings empty gives false.
                    hasAddTitle = false;
                } else {
                    hasAddTitle = true;
                }

                taskOperateBean0.setQuesBean(ques);

                // A first question with its own leader or section text brings the title back, even
                // when the type itself has none.
                if (!ques.getIsLimitShow() && !hasAddTitle) {
                    //但是大题的小题领内容是有的
                    if (!TextUtils.isEmpty(ques.getQuesLeader())
                            || !TextUtils.isEmpty(ques.getQuesSectionMsg())) {
                        hasAddTitle = true;
                    }
                }
                // A first question with limited show suppresses the type leader page, whatever the
                // title rules decided.
                if (!ques.getIsLimitShow() && hasAddTitle) {
                    kindTypeNameList.add(taskOperateBean0);
                }
            }

            if (type.getQuesList() == null) {
                // The type keeps its index, as the child fragments look types up by it.
                typeIndex = typeIndex + 1;
                continue;
            }

            // quesIndex is the question position written into page beans and map keys; it advances
            // at the end of the child-list block below.
            int quesIndex = 0;
            //遍历题目
            for (Ques ques : type.getQuesList()) {
                String sectionStr = ques.getQuesSectionMsg();
                String leaderStr = ques.getQuesLeader();
                if (!ques.getIsLimitShow() && (!TextUtils.isEmpty(sectionStr)
                        || !TextUtils.isEmpty(leaderStr))) {
                    // Question 0 is left out here, because its leader and section text are what
                    // the type leader page above carries.
                    if (quesIndex != 0) {
                        TaskOperateBean taskOperateBean = new TaskOperateBean();
                        taskOperateBean.setKindType(0);
                        taskOperateBean.setTypeIndex(typeIndex);
                        taskOperateBean.setQuesIndex(quesIndex);
                        taskOperateBean.setQuesBean(ques);
                        kindTypeNameList.add(taskOperateBean);
                    }
                }
                String quesStyle = ques.getTypeNo();

                if (ques.getChildList() != null) {
                    for (Child child : ques.getChildList()) {
                        // Children without items are passed over for both image preparation and
                        // reference-answer matching.
                        if (null == child.getItemList()) {
                            continue;
                        }
                        //区分并处理 - 识别图片
                        if (child.getChildAnswerType() == 4) {
                            //识别图片
                            Item item = child.getItemList().get(0);
                            // For child answer type 4, only the first item is prepared for image
                            // recognition.
                            List<String> sortedPath = item.getImagePathList();
                            // A collection list is built only when the item has no recognition
                            // text yet and has image paths, so items already recognised are not
                            // queued again.
                            if (TextUtils.isEmpty(item.getImgRecognitionTxt())
                                    && sortedPath != null
                                    && sortedPath.size() > 0) {
                                List<ImgRecognitionCollectionBean> imgs = new ArrayList<>();
                                for (String path : sortedPath) {
                                    ImgRecognitionCollectionBean collectionBean
                                            = new ImgRecognitionCollectionBean();
                                    collectionBean.setLocalPath(path);
                                    imgs.add(collectionBean);
                                    // Paths starting with http, in any case, also post an
                                    // ImageDownLoadEventBean. collectionImgsToRecognition later
                                    // resolves such paths through getImgsLocalPathMap.
                                    String lowerPath = path.toLowerCase();
                                    if (lowerPath.startsWith("http")
                                            || lowerPath.startsWith("https")) {
                                        ImageDownLoadEventBean eventBean =
                                                new ImageDownLoadEventBean();
                                        eventBean.setImgServicePath(path);
                                        EventBus.getDefault().post(eventBean);
                                    }
                                }
                                // Replaces any collection list the item held before.
                                item.setImgRecognitionDataList(imgs);


                            }
                            // For writing answer type 2, an existing text answer becomes the
                            // recognition text when none is set. In scene 0 the answer is then
                            // cleared, so the copy has to happen before the clear.
                            if (item.getWrittingAnswerType() == 2
                                    && !TextUtils.isEmpty(item.getStuAnswer())
                                    && TextUtils.isEmpty(item.getImgRecognitionTxt())) {
                                item.setImgRecognitionTxt(item.getStuAnswer());

                                //训练场景为0时需要清除原文答案
                                if (taskControlBean.getTrainSence() == 0) {
                                    item.setStuAnswer("");
                                }


                            }
                        }


                        // For questions of type number "U", each item is paired with the reference
                        // answer at the same position. The item answer becomes reference, then
                        // "@|", then the old answer. For example, reference "cat" and answer "dog"
                        // give "cat@|dog".
                        if (quesStyle != null
                                && TextUtils.equals("U", quesStyle)) {
                            List<ModelAnswerInfo> infoList =
                                    ques.getModelAnswerInfoList();
                            int itemIndex = 0;
                            //给空做答案匹配
                            for (Item item : child.getItemList()) {
                                // Matching runs only in scene 0, using the adjusted local scene,
                                // so paper type 2 never reaches it.
                                if (trainSence != 0) {
                                    continue;
                                }
                                if (ques.getModelAnswerInfoList() == null) {
                                    continue;
                                }


                                // Items past the end of the reference list keep their answer
                                // unchanged.
                                if (infoList.size() > itemIndex) {
                                    String modelAnswer = infoList.get(itemIndex).getAnswer();
                                    String itemAnswer = item.getItemAnswer();


                                    if (TextUtils.isEmpty(itemAnswer)) {
                                        // An empty answer still uses up its reference slot, so the
                                        // next item pairs with the next reference answer.
                                        itemIndex = itemIndex + 1;
                                        continue;
                                    }

                                    //已经拼接过答案了
                                    if (itemAnswer.contains("@|")) {
                                        itemIndex = itemIndex + 1;
                                        continue;
                                    }

                                    StringBuilder newAnswer =
                                            new StringBuilder();
                                    newAnswer.append(modelAnswer);
                                    newAnswer.append("@|");
                                    newAnswer.append(itemAnswer);

                                    item.setItemAnswer(newAnswer.toString());
                                }
                                itemIndex = itemIndex + 1;
                            }
                        }

                    }
                    // One question page is built per question that has a child list, after its
                    // children have been prepared.
                    String genreId = ques.getGenreID();
                    TaskOperateBean taskOperateBean1 = new TaskOperateBean();
                    taskOperateBean1.setQuesBean(ques);
                    taskOperateBean1.setQuesIndex(quesIndex);
                    taskOperateBean1.setKindType(1);
                    taskOperateBean1.setTypeIndex(typeIndex);

                    // A limited-show question gets no page, and the map step below also skips its
                    // children, so nothing can navigate to it.
                    if (!ques.getIsLimitShow()) {
                        kindTypeNameList.add(taskOperateBean1);
                    }


                    //看卷时视听题不再加入后续题目
                    if (!TextUtils.isEmpty("genreID")
                            && taskState == TaskState.LOOKING
                            && TextUtils.equals("VD", genreId)) {
                        // While the task state is LOOKING, a question with genre ID "VD" ends the
                        // loop over this type's questions right after its own page is added. Later
                        // questions of the type get no pages or map entries, and the children of
                        // that question are not counted.
                        break;
                    }

                    List<Child> childList = ques.getChildList();
                    // A question lacking type number or genre ID keeps its page but adds nothing
                    // to quesCount or to the map.
                    if (ques.getTypeNo() == null || ques.getGenreID() == null) {
                        continue;
                    }
                    if (childList == null) {
                        break;
                    }
                    int childIndex = 0;
                    //内部题目
                    for (Child child : childList) {
                        // A child whose sortIndexType is "0" counts as one numbered slot; any
                        // other child counts one slot per item. For example, a "0" child with 3
                        // items plus a "1" child with 2 items gives 1 + 2 = 3.
                        if (TextUtils.equals(child.getSortIndexType(), "0")) {
                            quesCount = quesCount + 1;
                        } else if (child.getItemList() != null) {
                            quesCount = quesCount + child.getItemList().size();
                        }
                        if (!ques.getIsLimitShow()) {
                            // Each child maps to the index of its question's page, which is the
                            // bean added just above, so this must stay after that add. The key is
                            // the three indices joined by commas; type 0, question 1, child 2 gives
                            // "0,1,2".
                            quesIndexMap.put(typeIndex + "," + quesIndex + "," + childIndex,
                                    kindTypeNameList.size() - 1);
                        }
                        childIndex++;
                    }
                    quesIndex++;
                }
            }

            // The count is stored on the leader bean even when that bean was not added to the
            // list.
            taskOperateBean0.setTotalQueseCount(quesCount);

            // typeIndex moves on and quesCount is reset, so each type's total covers only its own
            // children.
            typeIndex = typeIndex + 1;
            quesCount = 0;
        }

    }

    /**
     * 加载答题卡数据
     *
     * @return 选中位置、未作答数目、序号总数
     */
    public static Triple<Integer, Integer, Integer>
    loadAnswerSheetData(List<AnswerSheetBean> answerSheetList,
                        int typeIndex,
                        int queIndex,
                        int childPosition,
                        int itemPosition,
                        int need2Clear) {
        // Builds one group per type; in scene 3, types without a part message are merged into the
        // previous group. Cells follow question and child order. The four position arguments pick
        // the cell to mark as selected. The result holds the group index where a selected cell was
        // seen, the number of cells in state 0, and the number of cells built.
        ExamViewBean examViewBean = ConstantBean.Companion.getConstantExamBean();
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        // Missing task control, exam or type list gives (0, 0, 0) and leaves answerSheetList as it
        // was.
        if (taskControlBean == null) {
            return new Triple(0, 0, 0);
        }

        if (examViewBean == null) {
            return new Triple(0, 0, 0);
        }
        // As in loadPaperData, paper type 2 counts as scene 1. Here the local scene only decides
        // the scene-3 merge; the "H" reorder below reads the bean's scene directly.
        int trainSence = taskControlBean.getTrainSence();
        if (taskControlBean.getPaperType() == 2) {
            trainSence = 1;
        }

        int selectedPosition = 0;
        int alreadyReadCount = 0;
        // wordIndex starts at 1 and moves once per cell built, so wordIndex - 1 in the result is
        // the cell count.
        int wordIndex = 1;
        // indexCount is the type position given to each cell and compared with the typeIndex
        // argument.
        int indexCount = 0;

        List<Type> typeNameList = examViewBean.getTypeList();
        if (typeNameList == null) {
            return new Triple(0, 0, 0);
        }

        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();


        for (Type type : typeList) {
            if (type == null) {
                continue;
            }
            List<AnswerSheetChildBean> answerSheetChildBeans = new ArrayList<>();

            if (type.getQuesList() == null) {
                // Advanced as in loadPaperData, so later types keep their own index.
                indexCount = indexCount + 1;
                continue;
            }

            //总分
            float totalScore = 0f;
            //得分
            float evalScore = 0f;
            int quesIndex = 0;

            //遍历题目
            for (Ques ques : type.getQuesList()) {
                String quesStyle = ques.getTypeNo();

                if (ques.getChildList() == null) {
                    continue;
                }
                int childIndex = 0;
                //遍历小题
                for (Child child : ques.getChildList()) {

                    // partChildPosition becomes the cell's item index. For the per-item branch it
                    // counts 0, 1, 2 and so on; otherwise it stays 0 unless the genre-"52" case
                    // below applies.
                    int partChildPosition = 0;

                    if (TextUtils.equals(ques.getGenreID(), "52")) {
                        // For genre ID "52", when this child is the one being selected, both the
                        // cell's item index and the selection's itemPosition are set to the
                        // child's selectedItemIndex. That way the cell that matches is the item
                        // the child currently shows.
                        if (typeIndex == indexCount
                                && queIndex == quesIndex
                                && childPosition == childIndex) {
                            partChildPosition = child.getSelectedItemIndex();
                            itemPosition = child.getSelectedItemIndex();
                        }
                    }

                    // A cell is built only when the question has a type number and the child has a
                    // sortIndexType. Other children produce no cell and do not advance childIndex.
                    if (quesStyle != null) {
                        String sortIndexType = child.getSortIndexType();
                        if (sortIndexType != null) {
                            //sortIndexType为1时按空逐个展开
                            if (TextUtils.equals(sortIndexType, "1")) {
                                // With sortIndexType "1", each item gets its own cell. The item is
                                // wrapped in a temporary Child so buildAnswerSheetChildBean judges
                                // it alone. For example, three blanks give cells with item index
                                // 0, 1 and 2.
                                for (Item item : child.getItemList()) {
                                    Child partChild = new Child();
                                    // Every item's total score is added, but only positive
                                    // evaluation scores count toward the group's earned score.
                                    totalScore = totalScore + item.getTotalScore();
                                    if (item.getEvalScore() > 0) {
                                        evalScore = evalScore + item.getEvalScore();
                                    }
                                    List<Item> itemList = new ArrayList<>();
                                    itemList.add(item);
                                    partChild.setItemList(itemList);

                                    AnswerSheetChildBean answerSheetChildBean =
                                            buildAnswerSheetChildBean(
                                                    item.getSortIndex(),
                                                    indexCount,
                                                    quesIndex,
                                                    childIndex,
                                                    partChildPosition,
                                                    partChild,
                                                    typeIndex,
                                                    queIndex,
                                                    childPosition,
                                                    itemPosition,
                                                    ques.getGenreID(),
                                                    ques.getSpecialAnswerMethod()
                                            );

                                    //限制做答
                                    if (ques.getIsLimitShow()) {
                                        // Limited-show cells are mapped before counting: an
                                        // unanswered cell (0) becomes 5 and any other state
                                        // becomes 6. Such cells therefore never count as
                                        // unanswered.
                                        if (answerSheetChildBean.getShowState() == 0) {
                                            answerSheetChildBean.setShowState(5);
                                        } else {
                                            answerSheetChildBean.setShowState(6);
                                        }
                                    }

                                    answerSheetChildBeans.add(answerSheetChildBean);
                                    // The group position is answerSheetList.size() taken before
                                    // this group is added, which is the index the group gets when
                                    // it is appended.
                                    if (answerSheetChildBean.getIsSelected() == 1) {
                                        //选中当前的小题
                                        selectedPosition = answerSheetList.size();
                                    }
                                    // Clearing comes after the position is recorded, so need2Clear
                                    // 0 still reports where the selection was but returns every
                                    // cell unselected.
                                    if (need2Clear == 0) {
                                        answerSheetChildBean.setIsSelected(0);
                                    }
                                    //计算未作答数目
                                    if (answerSheetChildBean.getShowState() == 0) {
                                        alreadyReadCount = alreadyReadCount + 1;
                                    }
                                    wordIndex = wordIndex + 1;
                                    partChildPosition = partChildPosition + 1;
                                }
                            } else {
                                // Other sort types give one cell per child, numbered from the
                                // first item's sort index.
                                String sortIndex = child.getItemList().get(0).getSortIndex();
                                AnswerSheetChildBean answerSheetChildBean;
                                if (TextUtils.equals(ques.getGenreID(), "52")) {
                                    // For genre ID "52", the cell is built from only the item at
                                    // selectedItemIndex and carries that index. Its answered state
                                    // and score rate therefore reflect that item alone.
                                    int partPosition =
                                            child.getSelectedItemIndex();
                                    Child partChild = new Child();
                                    List<Item> itemList = new ArrayList<>();

                                    itemList.add(child.getItemList().get(child.getSelectedItemIndex()));
                                    partChild.setItemList(itemList);
                                    answerSheetChildBean =
                                            buildAnswerSheetChildBean(sortIndex,
                                                    indexCount,
                                                    quesIndex,
                                                    childIndex,
                                                    partPosition,
                                                    partChild,
                                                    typeIndex,
                                                    queIndex,
                                                    childPosition,
                                                    itemPosition,
                                                    ques.getGenreID(),
                                                    ques.getSpecialAnswerMethod()
                                            );
                                } else {
                                    // Here the cell's item index is partChildPosition, which is
                                    // still 0. Such a cell matches the selection only when
                                    // itemPosition is 0.
                                    answerSheetChildBean =
                                            buildAnswerSheetChildBean(sortIndex,
                                                    indexCount,
                                                    quesIndex,
                                                    childIndex,
                                                    partChildPosition,
                                                    child,
                                                    typeIndex,
                                                    queIndex,
                                                    childPosition,
                                                    itemPosition,
                                                    ques.getGenreID(),
                                                    ques.getSpecialAnswerMethod()
                                            );
                                }
                                //限制做答
                                if (ques.getIsLimitShow()) {
                                    // The same limited-show mapping as in the per-item branch: 0
                                    // becomes 5, anything else becomes 6.
                                    if (answerSheetChildBean.getShowState() == 0) {
                                        answerSheetChildBean.setShowState(5);
                                    } else {
                                        answerSheetChildBean.setShowState(6);
                                    }
                                }

                                //H题型需要按序号重排序
                                if (taskControlBean.getTrainSence() == 0
                                        && TextUtils.equals("H", type.getQuesList().get(0).getTypeNo())) {
                                    //这里需要知道要插入到哪个位置
                                    if (answerSheetChildBeans.size() > 0) {
                                        // In scene 0, when the type's first question has type
                                        // number "H", the cell goes right after the existing cell
                                        // whose numeric sort index is one less. For example, with
                                        // cells "1" and "3", a new "2" finds "1" at position 1 and
                                        // is inserted there, giving "1","2","3".
                                        int insertIndex = answerSheetChildBeans.size();
                                        String sortIndexInfo = answerSheetChildBean.getSortIndex();
                                        try {
                                            int sortIndexInt = Integer.parseInt(sortIndexInfo);
                                            int forIndex = 1;
                                            for (AnswerSheetChildBean childBean : answerSheetChildBeans) {
                                                int indexForInfo = Integer.parseInt(childBean.getSortIndex());
                                                if (indexForInfo + 1 == sortIndexInt) {
                                                    insertIndex = forIndex;
                                                    break;
                                                }
                                                forIndex++;
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        answerSheetChildBeans.add(insertIndex, answerSheetChildBean);
                                    } else {
                                        answerSheetChildBeans.add(answerSheetChildBean);
                                    }
                                } else {
                                    answerSheetChildBeans.add(answerSheetChildBean);
                                }


                                // As in the per-item branch, the recorded position is the group
                                // index, not the cell index.
                                if (answerSheetChildBean.getIsSelected() == 1) {
                                    selectedPosition = answerSheetList.size();
                                }
                                if (need2Clear == 0) {
                                    answerSheetChildBean.setIsSelected(0);
                                }
                                if (answerSheetChildBean.getShowState() == 0) {
                                    alreadyReadCount = alreadyReadCount + 1;
                                }
                                // partScore sums only this child's positive evaluation scores and
                                // is used just for the genre-"14" check below.
                                float partScore = 0;
                                for (Item item : child.getItemList()) {
                                    totalScore = totalScore + item.getTotalScore();
                                    if (item.getEvalScore() > 0) {
                                        evalScore = evalScore + item.getEvalScore();
                                        partScore = partScore + item.getEvalScore();
                                    }
                                }
                                //部分给分的情况
                                if (answerSheetChildBean.getShowState() == 2
                                        && TextUtils.equals(ques.getGenreID(), "14")
                                        && partScore > 0) {
                                    // A genre-"14" cell in state 2 that earned some score moves to
                                    // state 3, the same state the builder gives cells whose rate
                                    // is at least 0.6.
                                    answerSheetChildBean.setShowState(3);
                                }
                                wordIndex = wordIndex + 1;
                            }
                            childIndex++;
                        }
                    }


                }

                quesIndex = quesIndex + 1;

            }

            AnswerSheetBean answerSheetBean = new AnswerSheetBean();
            //获取大题本身的
            answerSheetBean.setTypeIndex(type.getTypeIndex());
            // The group's typeIndex comes from the Type itself, which updateScore numbers from 1,
            // not from indexCount.
            answerSheetBean.setPartMsg(type.getPartMsg());
            answerSheetBean.setSectionMsg(type.getSectionMsg());
            // Name fallback order: other name, then genre name, then type name. Paper type 3
            // ignores all three and uses the type leader instead.
            String kindTypeName = type.getOtherName();
            if (TextUtils.isEmpty(kindTypeName)) {
                kindTypeName = type.getGenreName();
            }
            if (TextUtils.isEmpty(kindTypeName)) {
                kindTypeName = type.getTypeName();
            }
            if (ConstantBean.Companion.getTaskControlBean().getPaperType() == 3) {
                answerSheetBean.setKindTypeName(type.getTypeLeader());
            } else {
                if (kindTypeName == null) {
                    kindTypeName = "";
                }
                answerSheetBean.setKindTypeName(kindTypeName);
            }

            answerSheetBean.setTotalScore(DecimalFormatUtils.RoundToTheNearestDecimalPlace1(totalScore));
            // 得分
            answerSheetBean.setAnswerScore(DecimalFormatUtils.RoundToTheNearestDecimalPlace1(evalScore));
            // Pass means the earned score is at least 60 percent of the total, compared on the
            // unrounded sums. Total 10 and earned 6 passes; total 0 and earned 0 also passes.
            if (totalScore * 0.6 <= evalScore) {
                answerSheetBean.setPassed(true);
            } else {
                answerSheetBean.setPassed(false);
            }


            answerSheetBean.setAnswerSheetChildBeanList(answerSheetChildBeans);

            // In scene 3, a type without a part message has its cells appended to the last group
            // already in the list. Its own score and name are dropped. The first group is added
            // even without a part message.
            if (trainSence == 3) {
                if (!TextUtils.isEmpty(type.getPartMsg())) {
                    answerSheetList.add(answerSheetBean);
                } else {
                    //没有分部说明时并入上一大题
                    if (answerSheetList.size() != 0) {
                        //首先获取最后一大题的内容
                        AnswerSheetBean lastSheetBean = answerSheetList.get(answerSheetList.size() - 1);
                        List<AnswerSheetChildBean> newChildBeanList = lastSheetBean.getAnswerSheetChildBeanList();
                        newChildBeanList.addAll(answerSheetChildBeans);
                        lastSheetBean.setAnswerSheetChildBeanList(newChildBeanList);
                    } else {
                        answerSheetList.add(answerSheetBean);
                    }
                }

            } else {
                answerSheetList.add(answerSheetBean);
            }

            // indexCount is the type index handed to the builder; a null type skipped above does
            // not advance it.
            indexCount = indexCount + 1;
        }
        // The last value subtracts the starting 1 of wordIndex. For example, five cells leave
        // wordIndex at 6 and report 5.
        return new Triple<>(selectedPosition, alreadyReadCount, wordIndex - 1);
    }


    /**
     * Builds a sheet for the given types in the TRAINING state and puts the previous task state
     * back in finally, even if building throws. The exam bean replaced by the inner call is not
     * put back.
     */
    public static List<AnswerSheetBean> loadAnswerSheetData(List<Type> typeNames) {

        //按TaskState.TRAINING生成，结束后恢复原状态

        TaskState taskState = ConstantBean.Companion.getTaskState();
        try {
            return loadAnswerSheetData(typeNames, TaskState.TRAINING);
        } finally {
            ConstantBean.Companion.setTaskState(taskState);
        }

    }


    /**
     * Installs a new exam bean wrapping typeNames and sets the task state; both stay in
     * ConstantBean after return. Positions of -1 never equal the non-negative cell indices, so no
     * cell is selected. The returned triple is discarded.
     */
    public static List<AnswerSheetBean> loadAnswerSheetData(List<Type> typeNames, TaskState taskState) {
        //根据传入的题目列表生成答题卡
        ExamViewBean examViewBean = new ExamViewBean();
        examViewBean.setTypeList(typeNames);
        ConstantBean.Companion.setConstantExamBean(examViewBean);
        ConstantBean.Companion.setTaskState(taskState);

        List<AnswerSheetBean> answerSheetList = new ArrayList<>();

        loadAnswerSheetData(answerSheetList,
                -1,
                -1,
                -1,
                -1,
                1);

        return answerSheetList;
    }


    /**
     * Builds one answer-sheet cell and gives it a showState. In isHp() mode the state is 2, 3 or 4
     * from the first item's mutual score. In LOOKING the state is 2, 3 or 4 from scores, unless
     * the task has expired. In every other case it is the answered flag, 0 or 1, and callers treat
     * 0 as unanswered.
     */
    private static AnswerSheetChildBean buildAnswerSheetChildBean(
            String sortIndex,
            int typeIndex,
            int quesIndex,
            int childIndex,
            int itemIndex,
            Child child,
            int selectedTypeIndex,
            int selectedQuesIndex,
            int selectedChildIndex,
            int selectedItemIndex,
            String genreId,
            int specialAnswerMethod
    ) {
        AnswerSheetChildBean answerSheetChildBean = new AnswerSheetChildBean();

        // String concatenation turns a null sort index into the text "null" rather than failing.
        answerSheetChildBean.setSortIndex("" + sortIndex);
        answerSheetChildBean.setTypeIndex(typeIndex);
        answerSheetChildBean.setQuesIndex(quesIndex);
        answerSheetChildBean.setChildIndex(childIndex);
        answerSheetChildBean.setItemIndex(itemIndex);

        // Selected only when all four indices equal the selection; a single differing index leaves
        // it unselected.
        if (typeIndex == selectedTypeIndex
                && quesIndex == selectedQuesIndex
                && childIndex == selectedChildIndex
                && itemIndex == selectedItemIndex) {
            answerSheetChildBean.setIsSelected(1);
        } else {
            answerSheetChildBean.setIsSelected(0);
        }

        // itemScore sums score rates for the average used in LOOKING. childScore sums evaluation
        // scores, negatives included, and any negative total gives state 4.
        float itemScore = 0f;
        int isAnswered = 0;
        float childScore = 0f;
        List<Item> itemList = child.getItemList();

        if (itemList != null) {
            for (Item item : itemList) {
                //累计得分率与得分
                itemScore = itemScore + item.getScoreRate();

                childScore = childScore + item.getEvalScore();

                //这里需要区分作答类型

                if (item.getWrittingAnswerType() == 2) {
                    // Writing answer type 2 counts as answered with a non-empty first image path,
                    // a non-empty image answer, or recognition text.
                    if (item.getImagePathList() != null
                            && item.getImagePathList().size() > 0
                            && !TextUtils.isEmpty(item.getImagePathList().get(0))) {
                        isAnswered = 1;
                    }

                    if (item.getImageAnswer() != null
                            && !item.getImageAnswer().isEmpty()) {
                        isAnswered = 1;
                    }

                    //手写需要考虑是从哪里取答案的
                    if (!TextUtils.isEmpty(item.getImgRecognitionTxt())) {
                        isAnswered = 1;
                    }
                    // For genre ID "34" with an ask list, the flag is reset and decided only by
                    // the asks' recognition text or image path. The reset also discards what
                    // earlier items in this loop had set.
                    if (TextUtils.equals("34", genreId)) {
                        List<ItemAsk> itemsAskList = item.getItemAskList();
                        if (itemsAskList != null) {
                            isAnswered = 0;
                            for (ItemAsk ask : itemsAskList) {
                                if (!TextUtils.isEmpty(ask.getImgRecognitionTxt())) {
                                    isAnswered = 1;
                                }


                                if (!TextUtils.isEmpty(ask.getImagePath())) {
                                    isAnswered = 1;
                                }
                            }
                        }
                    }
                } else if (item.getWrittingAnswerType() == 3) {
                    // Writing answer type 3 counts as answered only through a video path.
                    if (!TextUtils.isEmpty(item.getVideoPath())) {
                        isAnswered = 1;
                    }

                } else {

                    // Any other answer type counts as answered with a text answer, an audio path,
                    // a non-empty record list or a local audio path.
                    List<ItemRecordAnswer> recordAnswers = item.getRecordAnswer();
                    if (!TextUtils.isEmpty(item.getStuAnswer())) {
                        isAnswered = 1;
                    }
                    if (!TextUtils.isEmpty(item.getAudioPath())) {
                        isAnswered = 1;
                    }
                    if (recordAnswers != null && !recordAnswers.isEmpty()) {
                        isAnswered = 1;
                    }

                    //这里要考虑是从哪里获取语音数据的
                    if (!TextUtils.isEmpty(item.getAudioLocalPath())) {
                        isAnswered = 1;
                    }


                    //对话题对方不展开的情况。
                    if (specialAnswerMethod != 1
                            && TextUtils.equals("34", genreId)) {
                        // For genre ID "34" when specialAnswerMethod is not 1, the asks alone
                        // decide again: text answer, audio path or remote audio path. The flag is
                        // first reset, as in the type-2 branch.
                        List<ItemAsk> itemsAskList = item.getItemAskList();
                        if (itemsAskList != null) {
                            isAnswered = 0;
                            for (ItemAsk ask : itemsAskList) {
                                if (!TextUtils.isEmpty(ask.getStuAnswer())) {
                                    isAnswered = 1;
                                }
                                if (!TextUtils.isEmpty(ask.getAudioPath())) {
                                    isAnswered = 1;
                                }
                                if (!TextUtils.isEmpty(ask.getAudioHttpPath())) {
                                    isAnswered = 1;
                                }
                            }
                        }
                    }

                }

                //所有题型都需要考虑是否含有扫图的情况。
                if (!TextUtils.isEmpty(item.getScanImagePath())) {
                    // A scan image path marks the item answered for every answer type, and it is
                    // checked after the genre resets, so they cannot undo it for this item.
                    isAnswered = 1;
                }

            }
        }


        // In isHp() mode only the first item is read, so the item list must be non-empty. A
        // negative mutual score gives 4. Otherwise the state is 3 at 60 percent or more of the
        // total, else 2. For example, total 5 and mutual 3 gives 3 >= 3, so state 3.
        if (ConstantBean.Companion.getTaskControlBean().isHp()) {
            Item item = child.getItemList().get(0);
            if (item.getMutEvaluateScore() < 0) {
                answerSheetChildBean.setShowState(4);
            } else {
                if (item.getMutEvaluateScore() >= item.getTotalScore() * 0.6) {
                    answerSheetChildBean.setShowState(3);
                } else {
                    answerSheetChildBean.setShowState(2);
                }
            }
        } else if (ConstantBean.getTaskState() == TaskState.LOOKING) {
            // Above a negative score sum, the average score rate decides. For example, rates 0.5
            // and 0.8 average to 0.65, which is at least 0.6, so state 3.
            if (childScore < 0) {
                answerSheetChildBean.setShowState(4);
            } else {
                if (itemScore / itemList.size()
                        >= 0.6) {
                    answerSheetChildBean.setShowState(3);
                } else {
                    answerSheetChildBean.setShowState(2);
                }
            }

            //过期后按作答状态显示
            if (ConstantBean.Companion.getTaskControlBean().getExpired()) {
                // Once the task has expired, the answered flag replaces the score-based state,
                // even in LOOKING.
                answerSheetChildBean.setShowState(isAnswered);
            }
        } else {
            answerSheetChildBean.setShowState(isAnswered);
        }
        return answerSheetChildBean;
    }

    /**
     * 用参考答案填充未作答的题目
     */
    public static void zuobi() {
        // Answers are filled only when the exam is loaded, the state is TRAINING, getEnableAnwer()
        // is not 0 and isOpenZuobiAnswer() is true. Any failed gate leaves every item as it was.
        if (ConstantBean.Companion.getConstantExamBean() == null) {
            return;
        }

        if (ConstantBean.Companion.getTaskState() != TaskState.TRAINING) {
            return;
        }

        if (ConstantBean.Companion.getTaskControlBean().getEnableAnwer() == 0) {
            return;
        }

        //开关打开时才填充作答
        if (!ConstantBean.Companion.getTaskControlBean().isOpenZuobiAnswer()) {
            return;
        }


        List<ModelAnswerInfo> infoList;


        for (Type type : ConstantBean.Companion.getConstantExamBean().getTypeList()) {
            if (type.getQuesList() == null) {
                continue;
            }
            for (Ques ques : type.getQuesList()) {
                String quesStyle = ques.getTypeNo();

                if (ques.getChildList() == null) {
                    continue;
                }
                for (Child child : ques.getChildList()) {
                    if (child.getItemList() == null) {
                        continue;
                    }

                    int itemIndex = 0;

                    // Items that already have a text answer, or that have no reference answer, are
                    // skipped. Existing item answers are therefore kept.
                    for (Item item : child.getItemList()) {
                        if (item.getStuAnswer() != null
                                && !TextUtils.isEmpty(item.getStuAnswer())) {
                            continue;
                        }
                        if (item.getItemAnswer() == null) {
                            continue;
                        }

                        // For type number "U", each item is paired with the reference entry at
                        // itemIndex. These items then skip the ask filling at the end of the loop
                        // through the continue.
                        if (quesStyle != null
                                && TextUtils.equals("U", quesStyle)) {
                            infoList = ques.getModelAnswerInfoList();
                            if (infoList.size() > itemIndex) {
                                String modelAnswer = infoList.get(itemIndex).getAnswer();
                                Log.e("zuobi", "参考答案" + item.getItemAnswer());
                                // When the reference answer holds "$/", the part after the last
                                // "$/" is the text placed after "@|". For example, "a$/b$/c" gives
                                // "c". A reference entry "x$|y" contributes only "x", giving
                                // "x@|c".
                                if (item.getItemAnswer().contains("$/")) {

                                    String[] newItemAnswer = item.getItemAnswer().split("\\$/");

                                    String realUserAnswer = newItemAnswer[newItemAnswer.length - 1];
                                    //如果参考答案包含$|
                                    if (modelAnswer.contains("$|")) {
                                        //那么原答案为$|前
                                        StringBuilder newAnswer =
                                                new StringBuilder();
                                        newAnswer.append(modelAnswer.split("\\$\\|")[0]);
                                        newAnswer.append("@|");
                                        newAnswer.append(realUserAnswer);
                                        item.setStuAnswer(newAnswer.toString());
                                    } else {
                                        StringBuilder newAnswer =
                                                new StringBuilder();
                                        newAnswer.append(modelAnswer);
                                        newAnswer.append("@|");
                                        newAnswer.append(realUserAnswer);
                                        item.setStuAnswer(newAnswer.toString());
                                    }
                                } else {
                                    // A reference entry with "$|" whose first part appears in the
                                    // item's reference answer takes the part after "$|" of that
                                    // answer. For example, entry "x$|y" with answer "x$|z" gives
                                    // "z".
                                    if (modelAnswer.contains("$|")) {
                                        if (item.getItemAnswer().contains(modelAnswer.split("\\$\\|")[0])) {
                                            item.setStuAnswer(item.getItemAnswer().split("\\$\\|")[1]);
                                        } else {
                                            StringBuilder newAnswer =
                                                    new StringBuilder();
                                            newAnswer.append(modelAnswer.split("\\$\\|")[0]);
                                            newAnswer.append("@|");
                                            newAnswer.append(item.getItemAnswer());
                                            item.setStuAnswer(newAnswer.toString());
                                        }
                                    } else {
                                        // With a plain entry, an answer that already contains it
                                        // is used as is; otherwise the result is entry, "@|",
                                        // answer. For example, entry "cat" with answer "cats"
                                        // gives "cats".
                                        if (item.getItemAnswer().contains(modelAnswer)) {
                                            item.setStuAnswer(item.getItemAnswer());
                                        } else {
                                            StringBuilder newAnswer =
                                                    new StringBuilder();
                                            newAnswer.append(modelAnswer);
                                            newAnswer.append("@|");
                                            newAnswer.append(item.getItemAnswer());
                                            item.setStuAnswer(newAnswer.toString());
                                        }
                                    }
                                }
                            }
                            itemIndex = itemIndex + 1;
                            continue;
                        } else if (TextUtils.equals("" + child.getChildAnswerType(), "2")) {

                            if (item.getItemAnswer().contains("$/")) {
                                String newAnswer1 = item.getItemAnswer().split("\\$/")[0];
                                item.setStuAnswer(Html.fromHtml(newAnswer1).toString());
                            } else {
                                item.setStuAnswer(Html.fromHtml(item.getItemAnswer()).toString());
                            }
                        } else {
                            // For type number "f", the answer is filled only when the item has no
                            // audio, record answers, video, images or image answer. Other types
                            // are filled from the reference answer without those checks.
                            if (TextUtils.equals("f", ques.getTypeNo())) {
                                String itemAudioPath = item.getAudioPath();
                                String itemVideoPath = item.getVideoPath();
                                List<String> itemImagePaths = item.getImagePathList();
                                //没有答案的时候填充作答
                                if (TextUtils.isEmpty(itemAudioPath)
                                        && item.getRecordAnswer() == null
                                        && TextUtils.isEmpty(itemVideoPath)
                                        && (itemImagePaths == null || itemImagePaths.size() == 0)
                                        && (item.getImageAnswer() == null
                                        || item.getImageAnswer().isEmpty())) {
                                    item.setStuAnswer(Html.fromHtml(item.getItemAnswer()).toString());
                                }
                            } else {
                                item.setStuAnswer(Html.fromHtml(item.getItemAnswer()).toString());
                            }
                        }

                        // Each ask gets its own reference answer with HTML stripped, replacing any
                        // ask answer already there.
                        List<ItemAsk> itemAskList = item.getItemAskList();
                        if (itemAskList == null) {
                            continue;
                        }

                        for (ItemAsk itemAsk : item.getItemAskList()) {
                            itemAsk.setStuAnswer(Html.fromHtml(itemAsk.getAnswer()).toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取未作答的数目
     */
    public static int getUnAnswerCount() {
        // Counts cells in state 0 using the same builder as the sheet. The question's type numbers
        // "U", "P", "m", "S" and "N" split a child into one cell per item; other types give one
        // cell per child. The sheet splits by the child's sortIndexType instead. In isHp() mode,
        // or in LOOKING before expiry, the builder never returns 0, so the count is 0.
        int unAnsweredCount = 0;
        // Unlike the loaders, this does not check for a missing exam bean or type list.
        for (Type type : ConstantBean.Companion.getConstantExamBean().getTypeList()) {
            if (type.getQuesList() == null) {
                continue;
            }
            for (Ques ques : type.getQuesList()) {
                String quesStyle = ques.getTypeNo();
                if (ques.getChildList() == null) {
                    continue;
                }
                for (Child child : ques.getChildList()) {
                    // Children of a question without a type number are not counted.
                    if (quesStyle == null) {
                        continue;
                    }
                    switch (quesStyle) {
                        case "U":
                        case "P":
                        case "m":
                        case "S":
                        case "N":
                            // This continue moves on to the next child, because it sits in the
                            // child loop around the switch.
                            if (child.getItemList() == null) {
                                continue;
                            }
                            //按空逐个统计
                            for (Item item : child.getItemList()) {
                                Child partChild = new Child();
                                List<Item> itemList = new ArrayList<>();
                                itemList.add(item);
                                partChild.setItemList(itemList);
                                AnswerSheetChildBean answerSheetChildBean =
                                        buildAnswerSheetChildBean(
                                                "",
                                                0,
                                                0,
                                                0,
                                                0,
                                                partChild,
                                                0,
                                                0,
                                                0,
                                                0,
                                                ques.getGenreID(),
                                                ques.getSpecialAnswerMethod()
                                        );
                                if (answerSheetChildBean.getShowState() == 0) {
                                    unAnsweredCount = unAnsweredCount + 1;
                                }
                            }
                            break;
                        default:
                            if (buildAnswerSheetChildBean(
                                    "",
                                    0,
                                    0,
                                    0,
                                    0,
                                    child,
                                    0,
                                    0,
                                    0,
                                    0,
                                    ques.getGenreID(),
                                    ques.getSpecialAnswerMethod()
                            ).getShowState() == 0) {
                                unAnsweredCount = unAnsweredCount + 1;
                            }
                            break;
                    }
                }
            }
        }
        return unAnsweredCount;
    }

    /**
     * 判断最后一个小题是否作答
     */
    public static boolean isAnswerForLastChild() {
        // Looks only at the last child of the last question of the last type, and returns true
        // when none of its cells are in state 0. The lists it indexes into are expected to be
        // non-empty.
        boolean isAnswer = false;

        //获取卷子数据内容
        ExamViewBean examViewBean = ConstantBean.Companion.getConstantExamBean();

        if (examViewBean == null) {
            return false;
        }

        //列表内容
        List<Type> typeNameList = examViewBean.getTypeList();
        if (typeNameList == null) {
            return false;
        }

        //最后一个大题
        List<Ques> quesList = typeNameList.get(typeNameList.size() - 1).getQuesList();
        if (quesList == null) {
            return false;
        }

        //最后一个小题
        Ques lastQues = quesList.get(quesList.size() - 1);

        //内部小题实体类
        List<Child> partChildList = lastQues.getChildList();
        if (partChildList == null) {
            return false;
        }

        //小题
        Child lastChild = partChildList.get(partChildList.size() - 1);

        //题目类型
        String quesStyle = lastQues.getTypeNo();
        if (quesStyle == null) {
            return false;
        }

        int unAnsweredCount = 0;
        switch (quesStyle) {
            case "U":
            case "P":
            case "m":
            case "S":
            case "N":
                // With no items, nothing is counted here, so the result is true.
                if (lastChild.getItemList() == null) {
                    break;
                }
                //必须所有小空都做完成了 才做完了小题
                for (Item item : lastChild.getItemList()) {
                    Child partChild = new Child();
                    List<Item> itemList = new ArrayList<>();
                    itemList.add(item);
                    partChild.setItemList(itemList);
                    AnswerSheetChildBean answerSheetChildBean =
                            buildAnswerSheetChildBean(
                                    "",
                                    0,
                                    0,
                                    0,
                                    0,
                                    partChild,
                                    0,
                                    0,
                                    0,
                                    0,
                                    lastQues.getGenreID(),
                                    lastQues.getSpecialAnswerMethod()
                            );
                    if (answerSheetChildBean.getShowState() == 0) {
                        unAnsweredCount = unAnsweredCount + 1;
                    }
                }
                break;
            default:
                AnswerSheetChildBean answerSheetChildBean =
                        buildAnswerSheetChildBean(
                                "",
                                0,
                                0,
                                0,
                                0,
                                lastChild,
                                0,
                                0,
                                0,
                                0,
                                lastQues.getGenreID(),
                                lastQues.getSpecialAnswerMethod()
                        );
                if (answerSheetChildBean.getShowState() == 0) {
                    unAnsweredCount = unAnsweredCount + 1;
                }
                break;
        }
        // As with getUnAnswerCount, isHp() mode or LOOKING before expiry never produces state 0,
        // so this then returns true.
        if (unAnsweredCount == 0) {
            isAnswer = true;
        }

        return isAnswer;
    }

    /**
     * 根据多层索引获取从0开始的小题序号与子序号
     */
    public static Pair<Integer, Integer> getSortQuesIndexAndChildIndexFromZero(IndexBean indexBean) {
        // Unpacks the four indices and uses the overload below.
        return getSortQuesIndexAndChildIndexFromZero(
                indexBean.getTypeIndex(),
                indexBean.getQuesIndex(),
                indexBean.getChildIndex(),
                indexBean.getItemIndex()
        );
    }

    /**
     * Converts a four-level index into a question number counted from 0 across all types, paired
     * with the position inside that question. Type numbers "U", "P", "m", "S" and "N" give the
     * item index; other types give the child index. Without an exam it returns (quesIndex, 0). The
     * target question must have a type number.
     */
    public static Pair<Integer, Integer> getSortQuesIndexAndChildIndexFromZero(int typeIndex,
                                                                               int quesIndex,
                                                                               int childIndex,
                                                                               int itemIndex) {

        ExamViewBean examViewBean = ConstantBean.Companion.getConstantExamBean();
        if (examViewBean == null) {
            return new Pair<>(quesIndex, 0);
        }

        List<Type> typeNameList = examViewBean.getTypeList();
        if (typeNameList == null) {
            return new Pair<>(quesIndex, 0);
        }


        int finalChildIndex = 0;

        //获得第N小题
        int realQuesIndex = 0;

        //退出小题循环时停留的小题索引
        int tempIndex;

        // Example: types with 3 and 2 questions, target type 1 question 1. Type 0 adds 3, type 1
        // adds 1 before matching, which gives (4, position). A type with no question list ends the
        // scan, and so does a question with no child list for its type.
        for (int typeLoop = 0; typeLoop < typeNameList.size(); typeLoop++) {
            List<Ques> quesList = typeNameList.get(typeLoop).getQuesList();
            if (quesList == null) {
                break;
            }
            tempIndex = 0;
            for (int quesIndexLoop = 0; quesIndexLoop < quesList.size(); quesIndexLoop++) {
                Ques ques = quesList.get(quesIndexLoop);
                if (ques.getChildList() == null) {
                    break;
                }
                // When no question matches, the result is the number of questions scanned with
                // position 0.
                if (typeIndex == typeLoop && quesIndex == quesIndexLoop) {
                    tempIndex = quesIndexLoop;
                    String typeNo = ques.getTypeNo();
                    switch (typeNo) {
                        case "U":
                        case "P":
                        case "m":
                        case "S":
                        case "N":
                            finalChildIndex = itemIndex;
                            break;
                        default:
                            finalChildIndex = childIndex;
                            break;
                    }
                    break;
                } else {
                    realQuesIndex = realQuesIndex + 1;
                }
                tempIndex = quesIndexLoop;
            }

            // The outer loop stops only once the inner loop has matched in the target type;
            // otherwise it goes on to the next type.
            if (typeIndex == typeLoop && quesIndex == tempIndex) {
                break;
            }
        }
        return new Pair<>(realQuesIndex, finalChildIndex);
    }

    /**
     * 根据小题序号与子序号获取多层索引
     *
     * @param tapIndex       小题序号
     * @param childDataIndex 子序号
     * @return 大题，小题，子小题（部分题型），空（有空的才有）
     */
    public static IndexBean getRealIndex(int tapIndex, int childDataIndex, List<? extends Type> typeNameList) {
        // The inverse of the question-number conversion: it walks questions in order until the
        // count reaches tapIndex. childDataIndex becomes the item index for "U", "P", "m", "S" and
        // "N" and the child index otherwise. Example: types with 3 and 2 questions and tapIndex 4
        // give type 1, question 1.
        IndexBean indexBean = new IndexBean();
        if (typeNameList == null) {
            return indexBean;
        }

        int typeLoop = 0;
        int lastTypeIndex = 0;
        int quesLoop = 0;
        int finalChildIndex = 0;
        int finalItemIndex = 0;

        int baseIndex = 0;

        while (true) {
            if (typeLoop >= typeNameList.size()) {
                // A tapIndex past the end keeps the last type visited and, through lastQuesIndex,
                // its last question, with child and item left at 0.
                typeLoop = lastTypeIndex;
                break;
            }
            List<Ques> quesList = typeNameList.get(typeLoop).getQuesList();
            if (quesList == null) {
                break;
            }
            //上一次停留的小题索引
            int lastQuesIndex = quesLoop;
            quesLoop = 0;
            while (true) {
                if (quesLoop >= quesList.size()) {
                    // Restores the last valid question position, so quesLoop never ends up equal
                    // to the list size.
                    quesLoop = lastQuesIndex;
                    break;
                }
                Ques ques = quesList.get(quesLoop);
                if (ques.getChildList() == null) {
                    break;
                }
                if (baseIndex != tapIndex) {
                    baseIndex = baseIndex + 1;
                    lastQuesIndex = quesLoop;
                    quesLoop++;
                    continue;
                }
                String typeNo = ques.getTypeNo();
                switch (typeNo) {
                    case "U":
                    case "P":
                    case "m":
                    case "S":
                    case "N":
                        finalChildIndex = 0;
                        finalItemIndex = childDataIndex;
                        break;
                    default:
                        finalChildIndex = childDataIndex;
                        finalItemIndex = 0;
                        break;
                }
                baseIndex = baseIndex + 1;
                break;
            }
            if (baseIndex > tapIndex) {
                break;
            }
            lastTypeIndex = typeLoop;
            typeLoop++;
        }
        indexBean.setTypeIndex(typeLoop);
        indexBean.setQuesIndex(quesLoop);
        indexBean.setChildIndex(finalChildIndex);
        indexBean.setItemIndex(finalItemIndex);
        return indexBean;
    }

    /**
     * A page-number variant: each type gives one leader page before its first question, then one
     * page per question. Example: types with 2 and 1 questions give pages 0 lead, 1 and 2
     * questions, 3 lead, 4 question. Index 3 gives type 1 leader and index 4 gives type 1 question
     * 0. Every type needs a non-null question list here.
     */
    public static IndexBean getRealIndex(int index, List<Type> typeNameList) {
        IndexBean indexData = new IndexBean();
        if (typeNameList == null) {
            return indexData;
        }
        int wordIndex = 0;
        int quesIndex = 0;
        int theIndex = 0;
        boolean isFind = false;
        boolean isLeadPage = false;
        for (Type type : typeNameList) {
            int quesCount = 0;
            quesIndex = 0;
            for (Ques ques : type.getQuesList()) {
                //每个大题的第一个小题前有一页总领
                if (quesCount == 0) {
                    if (index == wordIndex) {
                        isLeadPage = true;
                        isFind = true;
                        break;
                    }
                    wordIndex = wordIndex + 1;
                }
                quesCount = quesCount + 1;
                if (index == wordIndex) {
                    isLeadPage = false;
                    isFind = true;
                    break;
                }
                wordIndex = wordIndex + 1;
                quesIndex = quesIndex + 1;
                isLeadPage = false;
            }
            // When nothing matches, the type index ends at the list size and quesIndex at the last
            // type's question count.
            if (isFind) {
                break;
            }
            theIndex = theIndex + 1;
        }
        indexData.setTypeIndex(theIndex);
        indexData.setChildIndex(0);
        indexData.setItemIndex(0);
        indexData.setQuesIndex(quesIndex);
        indexData.setLeadPage(isLeadPage);
        return indexData;
    }

    /**
     * The item index is not compared, so cells that differ only in blank count as the same
     * position.
     */
    public static boolean isRightIndex(SwitchQuesEventBean switchQuesEventBean, IndexBean taskIndexData) {
        return switchQuesEventBean.getTypeIndex() == taskIndexData.getTypeIndex()
                && switchQuesEventBean.getQuesIndex() == taskIndexData.getQuesIndex()
                && switchQuesEventBean.getChildIndex() == taskIndexData.getChildIndex();
    }

    /**
     * Rebuilds each question's SortIndex list from its items. A child with sortIndexType "0" gives
     * one entry, and genre ID "48" gives one entry labelled with its first-to-last range, such as
     * "3-5". Any other child gives one entry per item. Every list level must be non-null.
     */
    public static void rebuildSortIndexListData(List<Type> keys) {
        List<SortIndex> newSortIndexList;

        SortIndex sortIndex;
        int state;
        for (Type typeData : keys) {
            for (Ques quesData : typeData.getQuesList()) {
                newSortIndexList = new ArrayList<>();
                for (Child childData : quesData.getChildList()) {
                    if (TextUtils.equals(childData.getSortIndexType(), "0")) {
                        sortIndex = new SortIndex();
                        float rate = 0f;
                        float score = 0f;
                        state = 0;
                        for (Item item : childData.getItemList()) {
                            rate = rate + item.getScoreRate();

                            // An item qualifies when its evaluation score is not negative and its
                            // state is not 0. Only qualifying items add to the score.
                            if (!(item.getEvalScore() < 0 || item.getState() == 0)) {
                                sortIndex.setState(2);
                                score = score + item.getEvalScore();
                            } else {
                                sortIndex.setState(0);
                                state = 1;
                            }
                        }
                        sortIndex.setNewSortIndex(childData.getItemList().get(0).getSortIndex());
                        sortIndex.setSortIndex(childData.getItemList().get(0).getSortIndex());
                        sortIndex.setScoreRate((double) (rate / childData.getItemList().size()));
                        sortIndex.setScore(score + "");
                        // The final state overrides the calls inside the loop: 2 only when every
                        // item qualifies, else 0. For example, scores 2 and -1 give state 0 and
                        // score "2.0".
                        sortIndex.setState(state == 0 ? 2 : 0);
                        newSortIndexList.add(sortIndex);
                    } else if (TextUtils.equals(quesData.getGenreID(), "48")) {
                        sortIndex = new SortIndex();
                        float rate = 0f;
                        float score = 0f;
                        state = 0;
                        for (Item item : childData.getItemList()) {
                            rate = rate + item.getScoreRate();

                            if (!(item.getEvalScore() < 0 || item.getState() == 0)) {
                                sortIndex.setState(2);
                                score = score + item.getEvalScore();
                            } else {
                                sortIndex.setState(0);
                                state = 1;
                            }
                        }
                        sortIndex.setNewSortIndex(
                                childData.getItemList().get(0).getSortIndex()
                                        + "-" +
                                        childData.getItemList().get(childData.getItemList().size() - 1).getSortIndex()
                        );
                        sortIndex.setSortIndex(childData.getItemList().get(0).getSortIndex());
                        sortIndex.setScoreRate((double) (rate / childData.getItemList().size()));
                        sortIndex.setScore(score + "");
                        sortIndex.setState(state == 0 ? 2 : 0);
                        newSortIndexList.add(sortIndex);
                    } else {
                        // Per-item entries report "0" for items that do not qualify and the float
                        // text of the score otherwise, such as "1.5".
                        for (Item item : childData.getItemList()) {
                            sortIndex = new SortIndex();
                            sortIndex.setNewSortIndex(item.getSortIndex());
                            sortIndex.setSortIndex(item.getSortIndex());
                            if (item.getEvalScore() < 0 || item.getState() == 0) {
                                sortIndex.setState(0);
                                sortIndex.setScore("0");
                            } else {
                                sortIndex.setState(2);
                                sortIndex.setScore(item.getEvalScore() + "");
                            }
                            sortIndex.setScoreRate((double) item.getScoreRate());
                            newSortIndexList.add(sortIndex);
                        }
                    }
                }
                // Replaces the question's previous list, including for questions whose children
                // produce no entries.
                quesData.setSortIndexList(newSortIndexList);
            }
        }
    }

    /**
     * Recognises the images that loadPaperData collected, on an io thread. Results go into each
     * collection bean and, joined, into the item's recognition text. The callback's onSuccess runs
     * on the main thread after both success and failure. The context must be a LifecycleOwner
     * because of the RxLife cast.
     */
    public static void collectionImgsToRecognition(Context context, ImgRecognitionCallBack recognitionCallBack) {
        if (recognitionCallBack == null) {
            return;
        }
        long imgDisTipStart = System.currentTimeMillis();
        Single.fromCallable(() -> {

                    // 实现耗时的自定义操作
                    ExamViewBean examViewBean = ConstantBean.Companion.getConstantExamBean();
                    if (examViewBean == null) {
                        return "";
                    }

                    List<Type> typeList = examViewBean.getTypeList();
                    if (typeList == null) {
                        return "";
                    }
                    //开始识别
                    HWCloudManager hwCloudManager =
                            new HWCloudManager(context, "YOUR_HANVON_APP_KEY") {
                                // Sends recognition through
                                // SDK_GeneralTextLanguage.GeneralTextDiscern, passing two field
                                // values that Tool reads from this manager by name.
                                @Override
                                public String generalTextLanguage(String tocken
                                        , String imagePath) {
                                    return SDK_GeneralTextLanguage.GeneralTextDiscern(
                                            tocken,
                                            imagePath,
                                            Tool.findFieldValueOfHWCloudManager(this, "androidKey"),
                                            Tool.findFieldValueOfHWCloudManager(this, "whitelist")
                                    );
                                }

                                @Override
                                public String generateID() {
                                    return "GT2021";
                                }
                            };

                    //逐个识别已收集的图片
                    for (Type type : typeList) {
                        // Every question, child and item list is iterated without a null check.
                        for (Ques ques : type.getQuesList()) {
                            for (Child partChild : ques.getChildList()) {
                                for (Item item : partChild.getItemList()) {
                                    List<ImgRecognitionCollectionBean> collectionBeans =
                                            item.getImgRecognitionDataList();
                                    //识别的数据
                                    StringBuffer stringBuffer = new StringBuffer();
                                    // Items with no collection list, which includes any not
                                    // prepared by loadPaperData, keep their recognition text.
                                    if (collectionBeans == null) {
                                        continue;
                                    }
                                    for (int x = 0; x < collectionBeans.size(); x++) {
                                        String path = collectionBeans.get(x).getLocalPath();
                                        String lowerPath = path.toLowerCase();
                                        if (lowerPath.startsWith("http")
                                                || lowerPath.startsWith("https")) {
                                            // A remote path is resolved to a local file through
                                            // getImgsLocalPathMap. The lookup tries the lowercased
                                            // path as a key first, then scans for a key equal to
                                            // the original path. With no match, the remote path is
                                            // used as is.
                                            String value = ConstantBean.Companion.getImgsLocalPathMap().get(lowerPath);
                                            if (value == null) {
                                                Iterator<Map.Entry<String, String>> it =
                                                        ConstantBean.Companion.getImgsLocalPathMap().entrySet().iterator();
                                                while (it.hasNext()) {
                                                    Map.Entry<String, String> entry = it.next();
                                                    if (path.equals(entry.getKey())) {
                                                        path = entry.getValue();
                                                        break;
                                                    }
                                                }

                                            } else {
                                                path = value;
                                            }
                                        }
                                        String jsonResult =
                                                hwCloudManager.generalTextLanguage(
                                                        "0",
                                                        path);
                                        // An empty reply becomes "". Gson returns null for empty
                                        // input, so the single result stays "".
                                        if (TextUtils.isEmpty(jsonResult)) {
                                            jsonResult = "";
                                        }
                                        GeneralText.Result result = null;
                                        try {
                                            result = new Gson().fromJson(jsonResult,
                                                    GeneralText.Result.class);
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                        String singleResult = "";
                                        if (result != null) {
                                            singleResult = result.get();
                                        }


                                        // A space is added whenever text already exists, even
                                        // before an empty result. For example, results "ab", ""
                                        // and "cd" join to "ab  cd".
                                        if (!TextUtils.isEmpty(stringBuffer.toString())) {
                                            stringBuffer.append(" ");
                                        }
                                        if (!TextUtils.isEmpty(singleResult)) {
                                            stringBuffer.append(singleResult);
                                        }
                                        // Each image keeps its own result, empty or not.
                                        collectionBeans.get(x).setRecognitionContent(singleResult);


                                    }
                                    if (collectionBeans != null) {
                                        item.setImgRecognitionDataList(collectionBeans);
                                        // The joined text replaces the item's recognition text,
                                        // which loadPaperData then treats as already recognised.
                                        item.setImgRecognitionTxt(stringBuffer.toString());
                                    }
                                }
                            }
                        }
                    }
                    return "";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as((LifecycleOwner) context)) // 保证在主线程界面销毁后, 停止任务且不回调到主线程
                .subscribe(s -> {
                    // The error handler also calls onSuccess, so the caller continues after a
                    // failed run with whatever text was written before the failure.
                    long end = System.currentTimeMillis();
                    recognitionCallBack.onSuccess();
                }, Throwable -> {
                    long end = System.currentTimeMillis();
                    recognitionCallBack.onSuccess();
                });
    }

    /**
     * 更新所有分数的分布情况
     */
    public static void updateScore(List<Type> keys) {
        // Copies evaluation scores from keys into the loaded exam by position. All items of keys
        // are flattened in order and matched to the exam's items in the same order. Exam items
        // past the end of that list keep their old scores.
        ExamViewBean examViewBean = ConstantBean.Companion.getConstantExamBean();
        //本次homework回来的批改数据的总平铺集合
        List<Item> homeworkScoreList = new ArrayList<>();

        for (Type type : keys) {
            for (Ques ques : type.getQuesList()) {
                for (Child child : ques.getChildList()) {
                    homeworkScoreList.addAll(child.getItemList());
                }
            }
        }

        //开始遍历更新
        int homeworkPos = 0;

        //遍历卷子数据，赋予批改数据
        int indexCount = 1;
        // wordIndex numbers items across the whole paper from 1.
        int wordIndex = 1;

        for (Type type : examViewBean.getTypeList()) {

            //赋予大题索引
            type.setTypeIndex(indexCount);
            indexCount = indexCount + 1;

            boolean allUnUserful = true;
            float evalScore = 0;

            for (Ques ques : type.getQuesList()) {


                List<SortIndex> sortIndexList = new ArrayList<>();

                for (Child child : ques.getChildList()) {
                    for (Item item : child.getItemList()) {
                        SortIndex sortIndex = new SortIndex();
                        if (homeworkPos < homeworkScoreList.size()) {
                            Item homeworkItem = homeworkScoreList.get(homeworkPos);
                            item.setEvalScore(homeworkItem.getEvalScore());
                            homeworkPos = homeworkPos + 1;
                            //总分大于0时重新计算得分率
                            if (item.getTotalScore() > 0) {
                                item.setScoreRate(homeworkItem.getEvalScore() / item.getTotalScore());
                                item.setTotalScore(item.getTotalScore());
                            }

                            // State 0 for a negative returned score, else 2. Entries for exam
                            // items past the returned list keep the new SortIndex's default state.
                            sortIndex.setState(homeworkItem.getEvalScore() < 0 ? 0 : 2);

                            //额外重置一下评语
                            if (homeworkItem.getComment() != null) {
                                item.setComment(homeworkItem.getComment());
                                item.setDetailComment(homeworkItem.getDetailComment());
                            }
                        }
                        // Sort numbers continue across types. For example, after five items in the
                        // first type, the second type starts at "6".
                        sortIndex.setNewSortIndex(wordIndex + "");
                        sortIndex.setScoreRate((double) item.getScoreRate());
                        sortIndexList.add(sortIndex);

                        wordIndex = wordIndex + 1;
                        // Uses the item's current score, whether just copied or kept, so unmatched
                        // items still count toward the type total.
                        if (item.getEvalScore() >= 0) {
                            allUnUserful = false;
                            evalScore = evalScore + item.getEvalScore();
                        }
                    }
                }

                ques.setSortIndexList(sortIndexList);
            }

            // "--" when no item in the type has a non-negative score; otherwise the float sum as
            // text, such as "7.5".
            if (allUnUserful) {
                type.setEvalScore("--");
            } else {
                type.setEvalScore(evalScore + "");
            }
        }

    }
}
