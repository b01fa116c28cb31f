/*
 * Holds a parsed user-profile reply: an error string plus a static nested DataBean with
 * twenty-four String fields, from UserID through Renren. Every setter stores its argument as
 * given, and every getter returns the stored value, which is null until set. There is no parsing
 * or validation. Unlike SecInfoBean, DataBean here is static, so it can be built on its own
 * without an outer instance.
 */
package com.zenreren.base.userinfo.userinfosetting.netrequest.bean;

public class UserInfoBean {

    private String error;
    /**
     * Stays null if never set; toString below copes with that.
     */
    private DataBean data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Concatenates data instead of calling data.toString(), so a missing data prints as
        // data=null rather than throwing. DataBean defines no toString, so a set data prints as
        // the class name and hash code inherited from Object.
        return "UserInfoBean{" +
                "error='" + error + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, constructed with new UserInfoBean.DataBean(). No enclosing UserInfoBean
     * reference is kept.
     */
    public static class DataBean {

        private String UserID;
        private String UserName;
        private String StudentID;
        private String StudentName;
        /**
         * PowerNames, like SubjectNames below, is a single String despite the plural name; this
         * class does no splitting of it.
         */
        private String PowerNames;
        private String Gender;
        private String PhotoPath;
        private String UserType;
        private String UserClass;
        /**
         * Each ID field here (SchoolID, GradeID, GroupID) has a matching Name field. Setting one
         * does not update the other, so callers must keep each pair consistent.
         */
        private String SchoolID;
        private String SchoolName;
        private String GradeID;
        private String GradeName;
        private String GroupID;
        private String GroupName;
        private String SubjectNames;
        private String ShortName;
        private String Sign;
        private String Telephone;
        private String Email;
        private String QQ;
        private String Weixin;
        private String Weibo;
        private String Renren;

        /**
         * Getters return the field directly, so any field never set comes back null.
         */
        public String getUserID() {
            return UserID;
        }

        /**
         * Setters accept any value, including null or empty, and overwrite the previous one.
         */
        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getStudentID() {
            return StudentID;
        }

        public void setStudentID(String StudentID) {
            this.StudentID = StudentID;
        }

        public String getStudentName() {
            return StudentName;
        }

        public void setStudentName(String StudentName) {
            this.StudentName = StudentName;
        }

        public String getPowerNames() {
            return PowerNames;
        }

        public void setPowerNames(String PowerNames) {
            this.PowerNames = PowerNames;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String Gender) {
            this.Gender = Gender;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String PhotoPath) {
            this.PhotoPath = PhotoPath;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String UserType) {
            this.UserType = UserType;
        }

        public String getUserClass() {
            return UserClass;
        }

        public void setUserClass(String UserClass) {
            this.UserClass = UserClass;
        }

        public String getSchoolID() {
            return SchoolID;
        }

        public void setSchoolID(String SchoolID) {
            this.SchoolID = SchoolID;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public void setSchoolName(String SchoolName) {
            this.SchoolName = SchoolName;
        }

        public String getGradeID() {
            return GradeID;
        }

        public void setGradeID(String GradeID) {
            this.GradeID = GradeID;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public String getGroupID() {
            return GroupID;
        }

        public void setGroupID(String GroupID) {
            this.GroupID = GroupID;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public String getSubjectNames() {
            return SubjectNames;
        }

        public void setSubjectNames(String SubjectNames) {
            this.SubjectNames = SubjectNames;
        }

        public String getShortName() {
            return ShortName;
        }

        public void setShortName(String ShortName) {
            this.ShortName = ShortName;
        }

        public String getSign() {
            return Sign;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getWeixin() {
            return Weixin;
        }

        public void setWeixin(String Weixin) {
            this.Weixin = Weixin;
        }

        public String getWeibo() {
            return Weibo;
        }

        public void setWeibo(String Weibo) {
            this.Weibo = Weibo;
        }

        public String getRenren() {
            return Renren;
        }

        public void setRenren(String Renren) {
            this.Renren = Renren;
        }
    }
}
