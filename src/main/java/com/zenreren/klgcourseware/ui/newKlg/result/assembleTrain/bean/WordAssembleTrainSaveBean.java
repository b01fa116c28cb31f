/*
 * A plain holder for the state of one word assemble training session: study time, current train
 * index, total and passed word counts, the class training and user identifiers, and the list of
 * per-word train beans. It has only getters and setters with no checks, so the counts and index
 * accept any int, and until a setter is called the strings and the list stay null.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.bean;

import com.zenreren.klgcourseware.entity.newKlg.assemble.KlgAssembleWordTrainBean;

import java.util.List;

public class WordAssembleTrainSaveBean {

    private int StudyTime;
    private int CurrentTrainIndex;
    private int TotalWordCount;
    private int PassWordCount;
    private String ClassTrainingId;
    private String UserId;
    /**
     * The setter stores the list reference it is given, so later changes the caller makes to that
     * list show through this bean.
     */
    private List<KlgAssembleWordTrainBean> TrainDataList;


    public int getStudyTime() {
        return StudyTime;
    }

    public void setStudyTime(int studyTime) {
        StudyTime = studyTime;
    }

    public List<KlgAssembleWordTrainBean> getTrainDataList() {
        return TrainDataList;
    }

    public void setTrainDataList(List<KlgAssembleWordTrainBean> trainDataList) {
        TrainDataList = trainDataList;
    }

    public int getCurrentTrainIndex() {
        return CurrentTrainIndex;
    }

    public void setCurrentTrainIndex(int currentTrainIndex) {
        CurrentTrainIndex = currentTrainIndex;
    }

    public int getTotalWordCount() {
        return TotalWordCount;
    }

    public void setTotalWordCount(int totalWordCount) {
        TotalWordCount = totalWordCount;
    }

    public int getPassWordCount() {
        return PassWordCount;
    }

    public void setPassWordCount(int passWordCount) {
        PassWordCount = passWordCount;
    }

    public String getClassTrainingId() {
        return ClassTrainingId;
    }

    public void setClassTrainingId(String classTrainingId) {
        ClassTrainingId = classTrainingId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }


}
