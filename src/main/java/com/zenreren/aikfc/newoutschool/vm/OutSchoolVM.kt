/*
 * Exposes one StateLiveData field per repo request, so screens observe results instead of
 * receiving return values. Each public method starts a launchIO block that forwards its arguments
 * to the repo method of the same name, along with the matching field. That field is the only
 * channel for the result. The methods share no other state, and none of them reads what another
 * has stored.
 */
package com.zenreren.aikfc.newoutschool.vm

import android.app.Application

import androidx.databinding.ObservableField

import com.zenreren.aikfc.base.base.BaseViewModel
import com.zenreren.aikfc.base.model.StateLiveData
import com.zenreren.aikfc.newoutschool.bean.PackageTypeListBean
import com.zenreren.aikfc.newoutschool.bean.PaperBriefBean
import com.zenreren.aikfc.newoutschool.bean.PaperListBean
import com.zenreren.aikfc.newoutschool.bean.PurchasePackageBean
import com.zenreren.aikfc.newoutschool.bean.SelectedProgressBean
import com.zenreren.aikfc.newoutschool.bean.SetBriefInfoBean

class OutSchoolVM(val app: Application, val repo: OutSchoolResponse) : BaseViewModel(app) {

    /**
     * One field per request, handed to the repo by reference, so what the repo writes into it is
     * what observers see.
     */
    val mPurchasePackage = StateLiveData<PurchasePackageBean>()
    val mPackageTypeList = StateLiveData<List<PackageTypeListBean>>()
    val mSetBriefInfoList = StateLiveData<List<SetBriefInfoBean>>()
    val mSelectedProgressBean = StateLiveData<SelectedProgressBean>()
    /**
     * Holds the plain String reply to aIStartSelected; this class does not parse or check it.
     */
    val mAiStartSelected = StateLiveData<String>()
    val mPaperList = StateLiveData<List<PaperListBean>>()
    val mPaperBrief = StateLiveData<PaperBriefBean>()
    /**
     * Filled by exportPaperPacket; getPaperBrief takes the same PaperID but writes to mPaperBrief
     * instead.
     */
    val mPaperDownUrl = StateLiveData<String>()
    val mSaveSuccess = StateLiveData<Boolean>()

    /**
     * Starts as false; no method in this class reads or writes it, so its value changes only
     * through code outside the class.
     */
    val mIsFreeTimeLimit = ObservableField<Boolean>(false)

    /**
     * 获取用户购买的套餐类型
     */
    fun getPurchasePackage() {
        // The method returns once the block is launched, so callers must observe mPurchasePackage
        // for the outcome.
        launchIO {
            repo.getPurchasePackage(mPurchasePackage)
        }
    }


    /**
     * 获取套餐类型展示
     */
    fun getPackageTypeList() {
        launchIO {
            repo.getPackageTypeList(mPackageTypeList)
        }
    }

    /**
     * 获取试卷信息
     */
    fun getSetBriefInfo(PackageType: Int) {
        launchIO {
            // PackageType is passed through unchanged; getSelectedProgress, aIStartSelected,
            // getPaperList and saveUserPurchaseInfo take the same int.
            repo.getSetBriefInfo(PackageType,mSetBriefInfoList)
        }
    }

    /**
     * 获取用户已自选试卷份数及类型
     */
    fun getSelectedProgress(PackageType: Int, UseType: Int, MultiSetType: String) {
        launchIO {
            // Takes the same three arguments as aIStartSelected but reports to a different field.
            repo.getSelectedProgress(PackageType, UseType, MultiSetType, mSelectedProgressBean)
        }
    }

    /**
     * 选卷开始
     */
    fun aIStartSelected(PackageType: Int, UseType: Int, MultiSetType: String) {
        launchIO {
            repo.aIStartSelected(PackageType, UseType, MultiSetType,mAiStartSelected)
        }
    }

    /**
     * 试卷列表
     */
    fun getPaperList(PackageType: Int, UseType: Int, SetType: Int) {
        launchIO {
            repo.getPaperList(PackageType, UseType, SetType, mPaperList)
        }
    }

    /**
     * 获取试卷摘要信息
     * @param PaperID 试卷id
     */
    fun getPaperBrief(PaperID: String) {
        launchIO {
            repo.getPaperBrief(PaperID, mPaperBrief)
        }
    }


    /**
     *  获取试卷下载地址
     * @param PaperID 试卷id
     */
    fun exportPaperPacket(PaperID: String){
        launchIO {
            repo.exportPaperPacket(PaperID,mPaperDownUrl)
        }
    }

    /**
     * 保存用户购买信息
     */
    fun saveUserPurchaseInfo(PackageType: Int, UseType: Int) {
        launchIO {
            // mSaveSuccess carries a Boolean outcome rather than a bean, so observers check its
            // value as well as its state.
            repo.saveUserPurchaseInfo(PackageType, UseType, mSaveSuccess)
        }
    }

}
