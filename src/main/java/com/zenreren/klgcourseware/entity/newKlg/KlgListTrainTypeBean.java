/*
 * Six strings grouping klg values by training status: class training, untrained, untrained without
 * training, failed, completed, and completed without training. There are only getters, so the
 * private fields can be filled only through reflection-based field access, and each getter returns
 * null until then.
 */
package com.zenreren.klgcourseware.entity.newKlg;

public class KlgListTrainTypeBean {
    private String ClassTrainingKlg;
    private String UnTrainingKlg;
    private String UnTrainingKlg_NoTraining;
    private String FailTrainingKlg;
    private String CompleteTrainingKlg;
    private String CompleteTrainingKlg_NoTraining;

    public String getClassTrainingKlg() {
        return ClassTrainingKlg;
    }

    public String getUnTrainingKlg() {
        return UnTrainingKlg;
    }

    public String getUnTrainingKlg_NoTraining() {
        return UnTrainingKlg_NoTraining;
    }

    public String getFailTrainingKlg() {
        return FailTrainingKlg;
    }

    public String getCompleteTrainingKlg() {
        return CompleteTrainingKlg;
    }

    public String getCompleteTrainingKlg_NoTraining() {
        return CompleteTrainingKlg_NoTraining;
    }
}
