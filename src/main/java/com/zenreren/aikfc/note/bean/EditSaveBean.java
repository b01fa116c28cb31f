/*
 * Holds the values of one note save as plain properties. The top level carries the key, token and
 * id strings plus an int flag, and the note itself sits in a nested ModelBean. Every accessor
 * reads or writes its field directly with no checks or conversion, so callers fill the object with
 * setters and read it back with getters.
 */
package com.zenreren.aikfc.note.bean;

public class EditSaveBean {

    private String Key;
    private String Token;
    /**
     * Stays null until setModel is called; the outer object never creates a ModelBean itself.
     */
    private ModelBean Model;
    private String SchoolID;
    private String SubjectID;
    private String StuID;
    private String UserID;
    /**
     * As an int, Flag reads 0 when never set, unlike the String fields, which read null.
     */
    private int Flag;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public ModelBean getModel() {
        return Model;
    }

    public void setModel(ModelBean model) {
        Model = model;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getStuID() {
        return StuID;
    }

    public void setStuID(String stuID) {
        StuID = stuID;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    /**
     * Carries the note's own content. Because it is static, it can be built and filled without an
     * EditSaveBean instance and attached later through setModel.
     */
    public static class ModelBean {

        private String NoteID;

        private String QuesID;

        private String TypeNo;

        /**
         * GenreID is the only numeric field in the model and defaults to 0; every other field here
         * is a String that defaults to null.
         */
        private int GenreID;

        private String QuesBrief;

        private String Title;

        private String Content;

        private String GlobalGrade;

        private String CourseClassID;

        /**
         * Stored as a single String with no parsing here, so any splitting into separate paths is
         * left to whoever reads it.
         */
        private String ImagePath;

        public String getNoteID() {
            return NoteID;
        }

        public void setNoteID(String noteID) {
            NoteID = noteID;
        }

        public String getQuesID() {
            return QuesID;
        }

        public void setQuesID(String quesID) {
            QuesID = quesID;
        }

        public String getTypeNo() {
            return TypeNo;
        }

        public void setTypeNo(String typeNo) {
            TypeNo = typeNo;
        }

        public int getGenreID() {
            return GenreID;
        }

        public void setGenreID(int genreID) {
            GenreID = genreID;
        }

        public String getQuesBrief() {
            return QuesBrief;
        }

        public void setQuesBrief(String quesBrief) {
            QuesBrief = quesBrief;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getGlobalGrade() {
            return GlobalGrade;
        }

        public void setGlobalGrade(String globalGrade) {
            GlobalGrade = globalGrade;
        }

        public String getCourseClassID() {
            return CourseClassID;
        }

        public void setCourseClassID(String courseClassID) {
            CourseClassID = courseClassID;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String imagePath) {
            ImagePath = imagePath;
        }
    }
}
