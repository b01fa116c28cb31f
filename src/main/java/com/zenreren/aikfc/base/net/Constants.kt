/*
 * Builds the common request payload from the shared UserInfoBean state, once as a JSONObject and
 * once as a HashMap. Both builders first derive UserInfoBean.stageNo from globalGrade and write it
 * back to the shared state, so calling either one changes stageNo for any later reader. The two
 * payloads are not identical: only the JSON carries CustomizedId, and only the map carries Source.
 */
package com.zenreren.aikfc.base.net

import com.zenreren.aikfc.base.model.UserInfoBean
import java.util.HashMap
import org.json.JSONObject

object Constants {

    fun createJSONObject(): JSONObject {
        // Grades K6 to K9 map to stage B, and K10 to K12 map to stage C. For example, "K11" sets
        // stageNo to "C". Any other grade leaves the previous stageNo untouched.
        if (UserInfoBean.globalGrade == "K6" || UserInfoBean.globalGrade == "K7" || UserInfoBean.globalGrade == "K8" || UserInfoBean.globalGrade == "K9" ){
            UserInfoBean.stageNo = "B"
        } else if (UserInfoBean.globalGrade == "K10" || UserInfoBean.globalGrade == "K11" || UserInfoBean.globalGrade == "K12"){
            UserInfoBean.stageNo = "C"
        }
        val json = JSONObject()
        json.put("Token", UserInfoBean.token)
        json.put("StuID", UserInfoBean.userID)
        json.put("UserID", UserInfoBean.userID)
        json.put("SchoolID", UserInfoBean.schoolID)
        json.put("CourseClassID", UserInfoBean.courseClassID)
        // SubjectID is always "C", whatever the stage.
        json.put("SubjectID", "C")
        json.put("StageNo", UserInfoBean.stageNo)
        json.put("GlobalGrade", UserInfoBean.globalGrade)
        json.put("IsSerial", true)
        json.put("IsReplace", true)
        json.put("PlatForm", 1)
        json.put("ProvinceID", UserInfoBean.ProvinceID)
        json.put("CityID", UserInfoBean.CityID)
        json.put("CountyID", UserInfoBean.CountyID)
        json.put("CustomizedId", "")
        return json
    }

    /**
     * Applies the same grade-to-stage rule as createJSONObject, so the two grade lists must be
     * kept in step.
     */
    fun createParamas(): HashMap<String, Any> {
        if (UserInfoBean.globalGrade == "K6" || UserInfoBean.globalGrade == "K7" || UserInfoBean.globalGrade == "K8" || UserInfoBean.globalGrade == "K9" ){
            UserInfoBean.stageNo = "B"
        } else if (UserInfoBean.globalGrade == "K10" || UserInfoBean.globalGrade == "K11" || UserInfoBean.globalGrade == "K12"){
            UserInfoBean.stageNo = "C"
        }
        val paramas = HashMap<String, Any>()
        paramas["Token"] = UserInfoBean.token
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["CourseClassID"] = UserInfoBean.courseClassID
        paramas["GlobalGrade"] = UserInfoBean.globalGrade
        paramas["SubjectID"] = "C"
        paramas["StageNo"] = UserInfoBean.stageNo
        paramas["UserID"] = UserInfoBean.userID
        paramas["StuID"] = UserInfoBean.userID
        paramas["IsSerial"] = true
        paramas["IsReplace"] = true
        paramas["PlatForm"] = 1
        paramas["ProvinceID"] = UserInfoBean.ProvinceID
        paramas["CityID"] = UserInfoBean.CityID
        paramas["CountyID"] = UserInfoBean.CountyID
        // Source is sent as the string "2", not a number.
        paramas["Source"] = "2"
        return paramas
    }
}
