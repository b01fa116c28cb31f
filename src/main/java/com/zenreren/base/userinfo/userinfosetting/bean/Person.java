/*
 * A user profile record that is both Parcelable, for passing between Android components, and
 * annotated as an xUtils database table with one column per field. It has 26 fields: two ints
 * (UserType and UserClass) and 24 strings. writeToParcel and the Parcel constructor must handle
 * them in the same fixed order. decode percent-decodes every string field of a given Person in
 * place.
 */
package com.zenreren.base.userinfo.userinfosetting.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

@com.lidroid.xutils.db.annotation.Table
public class Person implements  Parcelable {
    @com.lidroid.xutils.db.annotation.Column
    private String UserID;
    @com.lidroid.xutils.db.annotation.Column
    private String UserName;
    @com.lidroid.xutils.db.annotation.Column
    private String Gender;
    @com.lidroid.xutils.db.annotation.Column
    private String PhotoPath;
    @com.lidroid.xutils.db.annotation.Column
    private int UserType;
    @com.lidroid.xutils.db.annotation.Column
    private int UserClass;
    @com.lidroid.xutils.db.annotation.Column
    private String SchoolID;
    @com.lidroid.xutils.db.annotation.Column
    private String SchoolName;
    @com.lidroid.xutils.db.annotation.Column
    private String GradeID;
    @com.lidroid.xutils.db.annotation.Column
    private String GradeName;
    @com.lidroid.xutils.db.annotation.Column
    private String GroupID;
    @com.lidroid.xutils.db.annotation.Column
    private String GroupName;
    @com.lidroid.xutils.db.annotation.Column
    private String ShortName;
    @com.lidroid.xutils.db.annotation.Column
    private String Sign;
    @com.lidroid.xutils.db.annotation.Column
    private String Telephone;
    @com.lidroid.xutils.db.annotation.Column
    private String Email;
    @com.lidroid.xutils.db.annotation.Column
    private String QQ;
    @com.lidroid.xutils.db.annotation.Column
    private String Weixin;
    @com.lidroid.xutils.db.annotation.Column
    private String Weibo;
    @com.lidroid.xutils.db.annotation.Column
    private String Renren;
    @com.lidroid.xutils.db.annotation.Column
    private String SubjectNames;
    @com.lidroid.xutils.db.annotation.Column
    private String StudentID;
    @com.lidroid.xutils.db.annotation.Column
    private String StudentName;
    @com.lidroid.xutils.db.annotation.Column
    private String PowerNames;
    @com.lidroid.xutils.db.annotation.Column
    private String AllowUpLoad;

    @com.lidroid.xutils.db.annotation.Column
    private String RoleNames;

    /**
     * The fields are read strictly by position: four strings, then the two ints, then twenty
     * strings. Reading a field out of place shifts every later field and garbles it.
     */
    public Person(Parcel in) {
        UserID = in.readString();
        UserName = in.readString();
        Gender = in.readString();
        PhotoPath = in.readString();
        // These two must stay readInt calls at positions five and six to match the writeInt calls
        // in writeToParcel.
        UserType = in.readInt();
        UserClass = in.readInt();
        SchoolID = in.readString();
        SchoolName = in.readString();
        GradeID = in.readString();
        GradeName = in.readString();
        GroupID = in.readString();
        GroupName = in.readString();
        ShortName = in.readString();
        Sign = in.readString();
        Telephone = in.readString();
        Email = in.readString();
        QQ = in.readString();
        Weixin = in.readString();
        Weibo = in.readString();
        Renren = in.readString();
        SubjectNames = in.readString();
        StudentID = in.readString();
        StudentName = in.readString();
        PowerNames = in.readString();
        AllowUpLoad = in.readString();
        RoleNames = in.readString();
    }

    public String getRoleNames() {
        return RoleNames;
    }

    public void setRoleNames(String roleNames) {
        RoleNames = roleNames;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild a Person from a Parcel.
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    /**
     * Declared explicitly because the Parcel constructor removes the implicit default one. Fields
     * start as null and 0.
     */
    public Person() {
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getUserClass() {
        return UserClass;
    }

    public void setUserClass(int userClass) {
        UserClass = userClass;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getGradeID() {
        return GradeID;
    }

    public void setGradeID(String gradeID) {
        GradeID = gradeID;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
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

    public void setWeixin(String weixin) {
        Weixin = weixin;
    }

    public String getWeibo() {
        return Weibo;
    }

    public void setWeibo(String weibo) {
        Weibo = weibo;
    }

    public String getRenren() {
        return Renren;
    }

    public void setRenren(String renren) {
        Renren = renren;
    }

    public String getSubjectNames() {
        return SubjectNames;
    }

    public void setSubjectNames(String subjectNames) {
        SubjectNames = subjectNames;
    }

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }


    public String getPowerNames() {
        return PowerNames;
    }

    public void setPowerNames(String powerNames) {
        PowerNames = powerNames;
    }

    public String getAllowUpLoad() {
        return AllowUpLoad;
    }

    public void setAllowUpLoad(String allowUpLoad) {
        AllowUpLoad = allowUpLoad;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors, only strings and ints.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. A new field must be added here and in Person(Parcel) at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserID);
        dest.writeString(UserName);
        dest.writeString(Gender);
        dest.writeString(PhotoPath);
        // Written with writeInt to match the readInt calls in the constructor.
        dest.writeInt(UserType);
        dest.writeInt(UserClass);
        dest.writeString(SchoolID);
        dest.writeString(SchoolName);
        dest.writeString(GradeID);
        dest.writeString(GradeName);
        dest.writeString(GroupID);
        dest.writeString(GroupName);
        dest.writeString(ShortName);
        dest.writeString(Sign);
        dest.writeString(Telephone);
        dest.writeString(Email);
        dest.writeString(QQ);
        dest.writeString(Weixin);
        dest.writeString(Weibo);
        dest.writeString(Renren);
        // same order as Person(Parcel) reads them
        dest.writeString(SubjectNames);
        dest.writeString(StudentID);
        dest.writeString(StudentName);
        dest.writeString(PowerNames);
        dest.writeString(AllowUpLoad);
        dest.writeString(RoleNames);
    }

    /**
     * 解码
     *
     * @param person
     * @return
     */


    public Person decode(Person person) {

        // Works on the argument, not on this, and mutates it in place. A null argument is returned
        // unchanged as null. UserType and UserClass are ints and are left alone.
        if (person != null) {
            // Each string goes through Uri.decode; for example "a%20b" becomes "a b".
            person.setUserID(decode(person.getUserID()));
            person.setUserName(decode(person.getUserName()));
            person.setGender(decode(person.getGender()));
            person.setPhotoPath(decode(person.getPhotoPath()));
            person.setSchoolID(decode(person.getSchoolID()));
            person.setSchoolName(decode(person.getSchoolName()));
            person.setGradeID(decode(person.getGradeID()));
            person.setGradeName(decode(person.getGradeName()));
            person.setGroupID(decode(person.getGroupID()));
            person.setGroupName(decode(person.getGroupName()));
            person.setShortName(decode(person.getShortName()));
            person.setSign(decode(person.getSign()));
            person.setTelephone(decode(person.getTelephone()));
            person.setEmail(decode(person.getEmail()));
            person.setQQ(decode(person.getQQ()));
            person.setWeixin(decode(person.getWeixin()));
            person.setWeibo(decode(person.getWeibo()));
            person.setRenren(decode(person.getRenren()));
            person.setPowerNames(decode(person.getPowerNames()));
            person.setStudentID(decode(person.getStudentID()));
            person.setStudentName(decode(person.getStudentName()));
            person.setSubjectNames(decode(person.getSubjectNames()));
            person.setGender(decode(person.getGender()));
            person.setAllowUpLoad(decode(person.getAllowUpLoad()));
            person.setRoleNames(decode(person.getRoleNames()));
        }

        // Returns the same reference that was passed in, so callers may ignore the return value.
        return person;
    }

    /**
     * Wraps Uri.decode, which turns %XX escapes back into characters read as UTF-8.
     */
    private String decode(String code) {
        return Uri.decode(code);
    }
}
