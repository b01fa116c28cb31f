/*
 * Request body for a study klg list: mode, user ID, class training ID and class training klg.
 * There are only setters, and Mode has none, so no method in this class changes it from its empty
 * default.
 */
package com.zenreren.klgcourseware.entity.newKlg;

public class StudyKlgListRequestBean {

    private String Mode = "";
    private String UserId;
    private String ClassTrainingId;
    private String ClassTrainingKlg;

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setClassTrainingId(String classTrainingId) {
        ClassTrainingId = classTrainingId;
    }

    public void setClassTrainingKlg(String classTrainingKlg) {
        ClassTrainingKlg = classTrainingKlg;
    }

}
