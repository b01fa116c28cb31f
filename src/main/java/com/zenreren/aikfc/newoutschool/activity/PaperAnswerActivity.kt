/*
 * Shows a horizontal tab strip of exam papers for one package or level, loaded through
 * OutSchoolVM, and puts a fragment for the selected paper below it: an ongoing-paper fragment for
 * state 1, or a completed-paper fragment for states 2 and 3. The list is fetched in initData, on
 * each resume after the first pause, on LoadSir retry, and when the "os_update_paper_list" bus
 * event carries true. mCurrentPosition links the tabs, the fragment and export: each list load and
 * each accepted tab click sets it, and export reads the paper ID from it. Export checks storage
 * permission, then requests a download URL, then shares the zip if it is already on disk or
 * downloads it.
 */
package com.zenreren.aikfc.newoutschool.activity

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zenreren.aikfc.base.base.BaseVMActivity
import com.zenreren.aikfc.base.dialog.ExportLoadingDialog
import com.zenreren.aikfc.base.helper.DownLoadHelp
import com.zenreren.aikfc.base.livedata.LiveDataBus
import com.zenreren.aikfc.base.livedata.Observer
import com.zenreren.aikfc.base.model.ResultException
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.stateChangeListener
import com.zenreren.aikfc.base.net.StateChangeListener
import com.zenreren.aikfc.base.utils.ExportUtil
import com.zenreren.aikfc.base.utils.PermissionsUtils
import com.zenreren.aikfc.base.widget.ErrorCallback
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.adapter.AnswerPaperTabAdapter
import com.zenreren.aikfc.newoutschool.bean.PaperListBean
import com.zenreren.aikfc.newoutschool.databinding.OsActivityPaperAnswerBinding
import com.zenreren.aikfc.newoutschool.fragment.PaperCompleteFragment
import com.zenreren.aikfc.newoutschool.fragment.PaperOngoingFragment
import com.zenreren.aikfc.newoutschool.view.CenterLayoutManager
import com.zenreren.aikfc.newoutschool.vm.OutSchoolVM
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaperAnswerActivity : BaseVMActivity<OsActivityPaperAnswerBinding>() {

    companion object{
        /**
         * Sets FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start it; the three ints are
         * read back by the lazy fields under the same keys, each defaulting to 0.
         */
        fun launch(context: Context,packageType:Int,useType:Int,setType:Int){
            val intent = Intent(context, PaperAnswerActivity::class.java)
            intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("PackageType",packageType)
            intent.putExtra("UseType",useType)
            intent.putExtra("SetType",setType)
            context.startActivity(intent)
        }
    }

    private val viewModel: OutSchoolVM by viewModel()

    /**
     * Stays true until the first onPause, so the first onResume skips a reload that initData
     * already makes.
     */
    private var isFirst:Boolean=true

    private val mPackageType by lazy {
        intent.getIntExtra("PackageType",0)
    }
    /**用途 0：套餐体验*/
    private val mUseType by lazy {
        intent.getIntExtra("UseType",0)
    }
    /**专业套餐 0：一关 1:二关 2：三关*/
    private val mSetType by lazy {
        intent.getIntExtra("SetType",0)
    }

    private var lastBean:PaperListBean? = null

    /**
     * The retry callback reloads the list with the same three arguments; being lazy, it registers
     * over viewRoot only when onSuccess or onError first touches it.
     */
    private val mLoadSir by lazy {
        LoadSir.getDefault().register(mBinding.viewRoot) {
            viewModel.getPaperList(mPackageType, mUseType, mSetType)
        }
    }

    private val mExportDialog: ExportLoadingDialog by lazy {
        ExportLoadingDialog.Builder(this).create()
    }


    /**
     * Backing list of the tab adapter; onSuccess clears and refills it in place, so the adapter
     * keeps holding the same reference.
     */
    private val mPaperList by lazy {
        mutableListOf<PaperListBean>()
    }

    private val mPaperTabAdapter by lazy {
        AnswerPaperTabAdapter(mPaperList)
    }

    /**
     * -1 means no paper is selected, which makes exportPaper return early.
     */
    private var mCurrentPosition:Int =-1

    override fun setLayoutID(): Int {
        return R.layout.os_activity_paper_answer
    }

    override fun initView() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }

        // UseType 0 picks a package title from PackageType (0 basic, anything else luxury);
        // otherwise SetType picks the level, and unknown values fall back to the first level, e.g.
        // UseType 1, SetType 2 gives "第三关".
        var title = "第一关"

        if (mUseType ==0){
            title=if(mPackageType ==0){
                "基础套餐体验"
            }else{
                "豪华套餐体验"
            }
        }else{
            title = when(mSetType){
                0->"第一关"
                1->"第二关"
                2->"第三关"
                else ->"第一关"
            }
        }

        mBinding.tvTitle.text = title

        mBinding.recyclerTab.layoutManager = CenterLayoutManager(this.baseContext,RecyclerView.HORIZONTAL,false)
        mBinding.recyclerTab.adapter=mPaperTabAdapter

        mPaperTabAdapter.setOnItemClickListener { _, _, position ->
            val answerPaperBean = mPaperTabAdapter.getItem(position)

            // Recorded even when the click below is ignored.
            lastBean = answerPaperBean

            // A state-1 tab opens only if it is the one marked current, meaning the first ongoing
            // paper; tabs in other states always go to showCurrentPaper.
            when {
                answerPaperBean?.state ==1 -> {
                    if(answerPaperBean!!.isCurrent)  showCurrentPaper(answerPaperBean,position)
                }

                else -> {
                    showCurrentPaper(answerPaperBean!!,position)
                }
            }

        }

        mBinding.ivTopExport.setOnClickListener{
            exportPaper()
        }

    }

    override fun onResume() {
        super.onResume()
        if(!isFirst){
            viewModel.getPaperList(mPackageType,mUseType,mSetType)
        }

    }

    override fun onPause() {
        super.onPause()
        isFirst=false
    }

    override fun initData() {
        super.initData()
        viewModel.getPaperList(mPackageType,mUseType,mSetType)
    }

    override fun startObserve() {
        super.startObserve()

        LiveDataBus.with<Boolean>("os_update_paper_list").observe(this, Observer<Boolean>{
            if(it){
                viewModel.getPaperList(mPackageType,mUseType,mSetType)
            }
        })

        viewModel.mPaperList.observe(this) {
            it.stateChangeListener(object : StateChangeListener<List<PaperListBean>> {
                override fun onLoading() {
                    showDialog()
                }

                override fun onError(exception: ResultException) {
                    dismissDialog()
                    mLoadSir.showCallback(ErrorCallback::class.java)
                }

                override fun onSuccess(data: List<PaperListBean>) {
                    dismissDialog()
                    mPaperList.clear()
                    mLoadSir.showSuccess()
                    // Defaults to the last index, so with no state-1 paper the last paper becomes
                    // current: states [2,1,1] give 1, states [2,3] give 1 as the last index, and
                    // an empty list gives -1.
                    var fistOngoingPaperIndex: Int = data.lastIndex

                    for (i in data.indices) {
                        if (data[i].state == 1) {
                            fistOngoingPaperIndex = i
                            break
                        }
                    }

                    // Marks exactly one bean as current and enlarged and clears both flags on
                    // every other bean.
                    for ((index, bean) in data.withIndex()) {
                        bean.isCurrent = index == fistOngoingPaperIndex
                        bean.animBig = index == fistOngoingPaperIndex
                        mPaperList.add(bean)
                    }

                    mPaperTabAdapter.notifyDataSetChanged()

                    // Set before the empty check, so an empty list leaves -1 and export stays
                    // disabled.
                    mCurrentPosition = fistOngoingPaperIndex

                    // no paper to show
                    if (data.isEmpty()) return

                    // States other than 1, 2 and 3 replace no fragment, so the one already shown
                    // stays.
                    if(data[fistOngoingPaperIndex].state ==1){
                        supportFragmentManager.beginTransaction().run {
                            replace(R.id.fragment_layout,PaperOngoingFragment.newInstance(data[fistOngoingPaperIndex]))
                            commit()
                        }
                    }else if(data[fistOngoingPaperIndex].state==2||data[fistOngoingPaperIndex].state==3){
                        supportFragmentManager.beginTransaction().run {
                            replace(R.id.fragment_layout,PaperCompleteFragment.newInstance(data[fistOngoingPaperIndex]))
                            commit()
                        }
                    }


                }
            })
        }

        viewModel.mPaperDownUrl.observe(this) { response ->
            response.stateChangeListener(object : StateChangeListener<String> {
                override fun onLoading() {
                }

                override fun onError(exception: ResultException) {
                    mExportDialog.dismiss()
                    toast(exception.msg!!)
                }

                override fun onSuccess(data: String) {
                    // Directory checks, the file-existence check and the share or download call
                    // run on a new plain thread.
                    Thread(Runnable {
                        // mkdirs creates any missing parents of the report folder; the per-user
                        // folder below needs only mkdir because its parent now exists.
                        val dirPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/data/com.zenreren.aikfc" + "/report/"
                        if (!File(dirPath).exists()) {
                            File(dirPath).mkdirs()
                        }

                        val userPath = dirPath + UserInfoBean.userID + File.separator
                        if (!File(userPath).exists()) {
                            File(userPath).mkdir()
                        }

                        // Takes the URL text after its last "/", e.g. ".../files/p12.zip" gives
                        // "p12.zip"; with no slash, lastIndexOf returns -1 and the whole string is
                        // kept.
                        val zipName = response.data!!.substring(response.data!!.lastIndexOf("/") + 1)

                        val filePath = userPath + zipName

                        // A zip with the same name already in the user folder is shared without
                        // downloading; otherwise DownLoadHelp gets the dialog and the target
                        // folder.
                        if (File(filePath).exists()) {
                            mExportDialog.dismiss()
                            ExportUtil.shareFile(this@PaperAnswerActivity, filePath)
                        } else {
                            DownLoadHelp.downLoadShareZip(this@PaperAnswerActivity, mExportDialog, data, userPath)
                        }

                    }).start()
                }
            })
        }

    }

    private fun showCurrentPaper(answerPaperBean: PaperListBean,position: Int){

        // Tapping the tab that is already selected does nothing, so its fragment is not rebuilt.
        if(mCurrentPosition == position) return

        // Moves the enlarged tab to the new position before the fragment swap.
        mPaperTabAdapter.setBigPosition(position)
        mCurrentPosition = position

        if(answerPaperBean.state ==1){
            supportFragmentManager.beginTransaction().run {
                replace(R.id.fragment_layout,PaperOngoingFragment.newInstance(answerPaperBean))
                commit()
            }
        }else if(answerPaperBean.state==2||answerPaperBean.state==3){

            supportFragmentManager.beginTransaction().run {
                replace(R.id.fragment_layout,PaperCompleteFragment.newInstance(answerPaperBean))
                commit()
            }
        }

    }

    private fun exportPaper() {
        // Blocks export when nothing is selected or the list is empty.
        if (mCurrentPosition == -1 || mPaperList.size <= 0) return
        // 权限判断
        PermissionsUtils.checkStorePermission(this) { getExportTestPaperZipPath() }
    }

    private fun getExportTestPaperZipPath() {
        mExportDialog.show()
        // Uses the paper selected by the last list load or tab click; the !! throws if that paper
        // has no ID.
        val paperID = mPaperList[mCurrentPosition].paperID!!
        viewModel.exportPaperPacket(paperID)
    }

}
