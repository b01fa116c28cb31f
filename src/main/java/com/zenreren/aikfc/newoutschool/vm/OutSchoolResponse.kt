/*
 * Wraps the calls of OutSchoolService for the out-of-school package screens. Each suspend method
 * builds a request map from Constants.createParamas(), adds its own keys, and hands
 * BaseRepository.executeRequest both a lambda that makes the service call and the StateLiveData
 * that should receive the result. The lambda form lets executeRequest decide when the call runs,
 * and the LiveData is the only channel back to the caller. getCognitiveGradeForCenter works
 * differently: it returns an RxJava Single for the caller to subscribe to.
 */
package com.zenreren.aikfc.newoutschool.vm

import com.zenreren.aikfc.base.base.BaseRepository
import com.zenreren.aikfc.base.bean.StuGradeForCenterInfo
import com.zenreren.aikfc.base.model.BaseData
import com.zenreren.aikfc.base.model.StateLiveData
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.Constants
import com.zenreren.aikfc.newoutschool.api.OutSchoolService
import com.zenreren.aikfc.newoutschool.bean.PackageTypeListBean
import com.zenreren.aikfc.newoutschool.bean.PaperBriefBean
import com.zenreren.aikfc.newoutschool.bean.PaperListBean
import com.zenreren.aikfc.newoutschool.bean.PurchasePackageBean
import com.zenreren.aikfc.newoutschool.bean.SelectedProgressBean
import com.zenreren.aikfc.newoutschool.bean.SetBriefInfoBean
import io.reactivex.Single

class OutSchoolResponse(val service: OutSchoolService) :BaseRepository() {

    /**
     * Only this method calls createParamas inside the lambda, so its base map is built when
     * executeRequest runs the block, not before.
     */
    suspend fun getPurchasePackage(purchasePackage: StateLiveData<PurchasePackageBean>){
        executeRequest({
            service.getPurchasePackage(Constants.createParamas())
        },purchasePackage)
    }

    suspend fun getPackageTypeList(bean: StateLiveData<List<PackageTypeListBean>>){
        val paramas = Constants.createParamas()
        executeRequest({
            service.getPackageTypeList(paramas)
        },bean)
    }

    /**
     * PackageType is layered onto the shared base parameters, so it replaces any same-named key
     * createParamas might already supply.
     */
    suspend fun getSetBriefInfo(packageType:Int,mSetBriefInfoList: StateLiveData<List<SetBriefInfoBean>>){
        val paramas = Constants.createParamas()
        paramas["PackageType"] = packageType
        executeRequest({
            service.getSetBriefInfo(paramas)
        },mSetBriefInfoList)
    }

    suspend fun aIStartSelected(packageType:Int,useType:Int,multiSetType:String,resultStr: StateLiveData<String>){
        val paramas = Constants.createParamas()
        paramas["PackageType"] = packageType
        paramas["UseType"] = useType
        paramas["MultiSetType"] = multiSetType
        executeRequest({
            service.aIStartSelected(paramas)
        },resultStr)
    }

    /**
     * Sends the same three keys as aIStartSelected, with MultiSetType passed as a String rather
     * than an Int.
     */
    suspend fun getSelectedProgress(packageType:Int,useType:Int,multiSetType:String,progressBean: StateLiveData<SelectedProgressBean>){
        val paramas = Constants.createParamas()
        paramas["PackageType"] = packageType
        paramas["UseType"] = useType
        paramas["MultiSetType"] = multiSetType
        executeRequest({
            service.getSelectedProgress(paramas)
        },progressBean)
    }

    /**
     * Uses an Int SetType key here instead of the String MultiSetType used by the selection calls.
     */
    suspend fun getPaperList(packageType:Int,useType:Int,setType:Int,mPaperList: StateLiveData<List<PaperListBean>>){
        val paramas = Constants.createParamas()
        paramas["PackageType"] = packageType
        paramas["UseType"] = useType
        paramas["SetType"] = setType
        executeRequest({
            service.getPaperList(paramas)
        },mPaperList)
    }

    /**
     * Sends only PaperID on top of the base parameters, and exportPaperPacket builds the same
     * request.
     */
    suspend fun getPaperBrief(paperId:String,mPaperBrief: StateLiveData<PaperBriefBean>){
        val paramas = Constants.createParamas()
        paramas["PaperID"] = paperId
        executeRequest({
            service.getPaperBrief(paramas)
        },mPaperBrief)
    }

    suspend fun exportPaperPacket(paperId:String,mPaperDownUrl:StateLiveData<String>){
        val paramas = Constants.createParamas()
        paramas["PaperID"] = paperId
        executeRequest({
            service.exportPaperPacket(paramas)
        },mPaperDownUrl)
    }

    suspend fun saveUserPurchaseInfo(packageType:Int,useType:Int,mSaveSuccess: StateLiveData<Boolean>){
        val paramas = Constants.createParamas()
        paramas["PackageType"] = packageType
        paramas["UseType"] = useType
        executeRequest({
            service.saveUserPurchaseInfo(paramas)
        },mSaveSuccess)
    }
    // 获取成绩等第
    fun getCognitiveGradeForCenter(): Single<BaseData<StuGradeForCenterInfo>> {
        // Starts from an empty HashMap instead of createParamas, so none of the shared base
        // parameters are sent. The four UserInfoBean values are read at call time, so the user
        // fields must already be filled in.
        val paramas: MutableMap<String, Any> = HashMap()
        paramas["ZsdArea"] = UserInfoBean.zsdArea
        paramas["StageNo"] = UserInfoBean.stageNo
        paramas["SchoolID"] = UserInfoBean.schoolID
        paramas["StuID"] = UserInfoBean.userID
        return service.getCognitiveGradeForCenter(paramas)
    }

}
