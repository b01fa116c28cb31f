/*
 * Lists search results for papers in one layer and state, lets the user open a paper, and exports
 * a paper's answer zip for sharing. initPaper always fetches page 1 and replaces `list` whole, so
 * "load more" works by growing `pageSize` by 10 rather than by asking for the next page. Export is
 * a chain of calls: a print tap stores the row in `llPrintPosition`, then checkPermission (or the
 * permission result), the reminder dialog, the progress dialog, the server request for the zip
 * path, and finally a share chooser. The share chooser opens either on an existing local copy or
 * after a download on a worker thread. `list`, `totalCount`, `pageSize`, `llPrintPosition` and
 * `shareFileLocalPath` are the state these steps share.
 */
package com.zenreren.znbkxx.homework.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.bean.SearchPaper
import com.zenreren.znbkk.base.helper.SpacesItemDecoration
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.BkApiMethods
import com.zenreren.znbkk.base.net.URLConstant
import com.zenreren.znbkk.base.route.AibkAnalysisAnswerSheetActivityUtil
import com.zenreren.znbkk.base.route.AibkExpiredPaperPracticeActivityUtil
import com.zenreren.znbkk.base.route.AibkPaperAnalysisActivityUtil
import com.zenreren.znbkk.base.route.AibkReadyActivityUtil
import com.zenreren.znbkk.base.utils.DateUtil
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.utils.SPUtils
import com.zenreren.znbkxx.homework.R
import com.zenreren.znbkxx.homework.activity.NewPaperListActivity
import com.zenreren.znbkxx.homework.adapter.PaperListAdapter_1v1
import com.zenreren.znbkxx.homework.view.ExportTestPaperDialog
import com.zenreren.znbkxx.homework.view.ZipLeadingOutRemindDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.TimeoutException

/**
 * Registers itself as the adapter's child-click listener in initView, so taps on paper cards,
 * answer-sheet links and print buttons all come to onItemChildClick.
 */
class MyWorkFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Lazy lookup that needs the fragment view to exist; initView is the first place it is
     * touched.
     */
    private val rv_search: RecyclerView by lazy {
        requireView().findViewById(R.id.rv_search)
    }

    /**
     * Total number of matches the server reported in the last successful response; loadMore
     * compares it with pageSize.
     */
    var totalCount = 0
    /**
     * One list backs the adapter, the click handlers and the export request, which reads
     * `list[position]` for the row that was tapped.
     */
    val list: MutableList<SearchPaper> = mutableListOf()
    private lateinit var adapter: PaperListAdapter_1v1
    /**
     * Falls back to "-1" when the argument key is missing, but is null when there is no arguments
     * bundle at all; loadMore and onResume force it with `!!`.
     */
    private val layer: String? by lazy {
        arguments?.getString("layer", "-1")
    }
    /**
     * Defaults to -999 when the key is missing; it is null without an arguments bundle, just like
     * layer.
     */
    private val state: Int? by lazy {
        arguments?.getInt("state", -999)
    }
    /**
     * Number of rows asked for in the single page-1 request; it starts at 10 and only grows in
     * steps of 10.
     */
    private var pageSize = 10
    /**
     * Written by both the existing-file check and the download, then read to build the share URI.
     */
    private var shareFileLocalPath = ""


    override fun createLayout(): Int {
        return R.layout.view_search
    }

    override fun initView(view: View) {
        adapter = PaperListAdapter_1v1(list)
        adapter.onItemChildClickListener = this

        // Shown by the adapter whenever the list is empty.
        val emptyView = layoutInflater.inflate(R.layout.empty_view, null)
        adapter.emptyView = emptyView
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_search.layoutManager = layoutManager
        // Only the top spacing key is set: 10dp converted to pixels for the current screen
        // density.
        val spaceMap: MutableMap<String, Any> = HashMap()
        spaceMap[SpacesItemDecoration.TOP_SPACE] = DensityUtils.dp2px(context, 10f)
        rv_search.addItemDecoration(SpacesItemDecoration(spaceMap))
        rv_search.adapter = adapter
    }

    /**
     * Resets paging to 10 rows and reloads with the given layer and state. loadMore and onResume
     * keep using the values from the arguments.
     */
    fun refresh(layer: String, stateValue: Int) {
        pageSize = 10
        initPaper(layer, stateValue)
    }

    /**
     * Grows the page only while the server still has at least as many rows as were asked for. With
     * 25 results, pageSize goes 10 → 20 → 30 and then stays at 30, because 25 < 30.
     */
    fun loadMore() {
        if (totalCount >= pageSize) {
            pageSize += 10
        }
        initPaper(layer!!, state!!)
    }

    /**
     * Sends an empty keyword, ScoreField "0" and PageNumber 1, so each call brings back the first
     * `pageSize` rows of the result set.
     */
    private fun initPaper(layerName: String, stateValue: Int) {
        val httpService = BkApiMethods(requireContext())
        val paramsMap = BkApiMethods.Paramas()
        paramsMap.put("KeyWords", "")
        paramsMap.put("Layer", layerName)
        paramsMap.put("State", stateValue)
        paramsMap.put("ScoreField", "0")
        paramsMap.put("PageNumber", 1)
        paramsMap.put("PageSize", pageSize)
        httpService.getPapersBySearch(URLConstant.BASE_URL, paramsMap)
            .subscribe(
                { paperResponse ->
                    if (!isAdded) return@subscribe
                    // A code of 1 means success; any other code shows the server's msg instead.
                    if (paperResponse.code == 1) {
                        val data = paperResponse.data
                        // 试卷列表
                        totalCount = data.count
                        // Clearing before adding replaces the rows instead of appending them,
                        // which fits re-fetching page 1 with a bigger page size.
                        list.clear()
                        list.addAll(data.list)
                        adapter.setNewData(list)
                        // 刷新结束
                        val refreshLayout = (activity as (NewPaperListActivity)).findViewById<SmartRefreshLayout>(R.id.swipe_layout)
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                    } else {
                        // On a non-success code the spinners are still stopped, so the pull
                        // gesture does not hang.
                        ZenrerenUtils.showShort(requireContext(), paperResponse.msg)
                        (activity as (NewPaperListActivity)).findViewById<SmartRefreshLayout>(R.id.swipe_layout).run { finishRefresh(); finishLoadMore() }
                    }
                }, { error ->
                    if (!isAdded) return@subscribe
                    // Timeouts and connection failures get the network-timeout text; every other
                    // error gets the server-error text.
                    val errorMsg = if (error is TimeoutException
                        || error is SocketTimeoutException
                        || error is ConnectException
                    ) {
                        getString(R.string.aibk_network_timeout)
                    } else
                        getString(R.string.aibk_server_sick)
                    ZenrerenUtils.showShort(requireContext(), errorMsg)
                    (activity as (NewPaperListActivity)).findViewById<SmartRefreshLayout>(R.id.swipe_layout).run { finishRefresh(); finishLoadMore() }
                })
    }

    /**
     * Reloads each time the fragment comes back to the foreground, with the argument layer and
     * state and the current pageSize.
     */
    override fun onResume() {
        super.onResume()
        initPaper(layer!!, state!!)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.cl_paper -> {
                // The adapter's data is the same `list` that was handed to it in initView.
                val data2 = adapter?.data as MutableList<SearchPaper>
                val state = data2[position].state
                val itemType = data2[position].itemType

                // For itemType 0, the ready screen opens only once the parsed startTime in
                // milliseconds is at or before the current time. Before that, a "not started"
                // toast is shown.
                if (itemType == 0) {
                    if (DateUtil.getStringToDate(data2[position].startTime, "yyyy-MM-dd HH:mm:ss") <= DateUtil.getCurTimeLong()) {
                        Log.e("得到SetID", "=========SetID==========" + data2[position].setID)
                        AibkReadyActivityUtil.launch(requireActivity(), data2[position].layer, data2[position].setID, data2[position].paperID, data2[position].paperName, data2[position].setName, false)
                    } else {
                        ZenrerenUtils.showShort(requireContext(), "试卷未开始")
                    }
                } else {
                    // For other item types, state 5 opens expired-paper practice and any other
                    // state opens paper analysis.
                    if (state == 5) {
                        AibkExpiredPaperPracticeActivityUtil.launch(requireActivity(), data2[position].setID, data2[position].paperID, data2[position].paperName, data2[position].setName, data2[position].layer)
                    } else {
                        AibkPaperAnalysisActivityUtil.launch(requireActivity(), data2[position].setID, data2[position].paperID, data2[position].paperName, data2[position].setName, "1",null)
                    }
                }
            }
            R.id.tv_answeredItemShowPaper -> {
                val data2 = adapter?.data as MutableList<SearchPaper>
                val state = data2[position].state

                if (state == 5) {
                    //如果状态等于5，表示状态是过期，如果是过期的状态
                    AibkExpiredPaperPracticeActivityUtil.launch(requireActivity(), data2[position].setID, data2[position].paperID, data2[position].paperName, data2[position].setName, data2[position].layer)
                } else {
                    // Every state other than 5 opens the answer-sheet analysis with `false` as the
                    // first flag.
                    AibkAnalysisAnswerSheetActivityUtil.launch(requireActivity(), false, data2[position].setID, data2[position].paperID, data2[position].paperName, data2[position].setName)
                }
            }
            R.id.ll_print -> {
                // The permission answer arrives later, so the tapped position is kept here for
                // checkPermission and onRequestPermissionsResult to read.
                llPrintPosition = position
                checkPermission()
            }
            else -> {
            }
        }
    }

    /**
     * Stays -1 until a print button is tapped; it carries the row across the asynchronous
     * permission request.
     */
    private var llPrintPosition = -1

    /**
     * 弹出压缩导出提醒
     * @param position
     */
    private fun showZipLeadingOutRemindDialog(position: Int) {
        // The stored flag becomes true only after "不再提示", which skips the reminder; a missing key
        // reads as false, so the reminder is shown.
        val isNeedShow = SPUtils.get("isZipLeadingOutRemindSecond", false) as Boolean
        if (!isNeedShow) {
            ZipLeadingOutRemindDialog.Builder(activity)
                    .setTitle("温馨提示")
                    .setTitleColor(Color.parseColor("#000000"))
                    .setMessage("使用第三方App导出时，可能会由于文件大小的限制导致导出失败!")
                    .setSureButton("确认") { dialog, which ->
                        dialog.dismiss()
                        // Confirming keeps the flag false, so the reminder appears again on the
                        // next export.
                        SPUtils.put("isZipLeadingOutRemindSecond", false)
                        //点击确认之后，我们进行弹窗
                        showExportTestPaperDialog(position)
                    }
                    .setNoRemindButton("不再提示") { dialog, which ->
                        dialog.dismiss()
                        SPUtils.put("isZipLeadingOutRemindSecond", true)
                        showExportTestPaperDialog(position)
                    }
                    .create()
                    .show()
        } else {
            showExportTestPaperDialog(position)
        }
    }

    /**
     * 弹出导出进度提示
     * @param position
     */
    private fun showExportTestPaperDialog(position: Int) {
        // The builder itself is passed to the request, so the network and download code can
        // dismiss the progress dialog when it finishes.
        val builder = ExportTestPaperDialog
                .Builder(activity)
        // The request starts from the dialog's callback rather than right away.
        builder.setRequestDate {
                    getExportTestPaperZipPath(builder, position)
                }
                .create().show()
    }

    /**
     * 开启线程来请求后台，获取答卷导出路径
     * @param mEtpDialog
     */
    private fun getExportTestPaperZipPath(mEtpDialog: ExportTestPaperDialog.Builder, position: Int) {
        // Uses `list[position]`, so the row must still be at the same index as when the print
        // button was tapped.
        val httpService = BkApiMethods(requireContext())
        val paramsMap = BkApiMethods.Paramas()
        paramsMap.put("SchoolID", UserInfoBean.getOuterSchoolID())
        paramsMap.put("PaperID", list[position].paperID)
        paramsMap.put("UserID", UserInfoBean.getOuterUserID())
        paramsMap.put("Token", UserInfoBean.getToken())
        paramsMap.put("SetID", list[position].setID)
        httpService.exportPaperPacket(URLConstant.BASE_URL, paramsMap)
                .subscribe(
                        { it ->
                            if (it.code == 1) {
                                // The file check, download and share run on a plain background
                                // thread, because Android forbids network I/O on the main thread.
                                Thread {
                                    val path = Environment.getExternalStorageDirectory().absolutePath + "/" + UserInfoBean.getOuterUserID() + "/" + layer

                                    val localSavePath = Environment.getExternalStorageDirectory().absolutePath
                                    // The name keeps its leading slash; for a returned path
                                    // "a/b/p.zip" this gives "/p.zip".
                                    val dataFileName = it.data.substring(it.data.lastIndexOf("/"))
                                    //拼接出本地答卷的路径
                                    shareFileLocalPath = localSavePath + "/" + path + "/" + dataFileName
                                    //如果本地答卷路径存在，表示答卷已经存在，直接弹出分享框即可
                                    if (File(shareFileLocalPath).exists()) {
                                        mEtpDialog.dissmissDialog()
                                        val intent = Intent(Intent.ACTION_SEND)
                                        val uri = isSeven(File(shareFileLocalPath), intent)
                                        intent.type = "*/*"
                                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                                        startActivity(Intent.createChooser(intent, "分享"))
                                    } else {
                                        //否则先下载到本地，然后再调用分享框
                                        downLoadFileFormUrl(mEtpDialog, it.data, path)
                                    }
                                }.start()
                            } else {
                                // A non-success code shows the server message, and the progress
                                // dialog is left to the dialog itself.
                                ZenrerenUtils.showShort(requireContext(), it.msg)
                            }

                        },
                        { error ->
                            val errorMsg = if (error is TimeoutException
                                    || error is SocketTimeoutException
                                    || error is ConnectException
                            ) {
                                getString(R.string.aibk_network_timeout)
                            } else
                                getString(R.string.aibk_server_sick)
                            // Same mapping of network errors to messages as in initPaper.
                            ZenrerenUtils.showShort(context, errorMsg)
                        }
                )
    }

    /**
     * When started, runs checkPermission on its own thread.
     */
    inner class CheckThread : Thread() {
        override fun run() {
            checkPermission()
        }
    }

    /**
     * Goes straight to the reminder dialog when storage write access is already granted; otherwise
     * it asks the user, and the answer comes back through onRequestPermissionsResult.
     */
    private fun checkPermission() {
        if (ActivityCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 identifies this request in onRequestPermissionsResult, which
            // resumes the export.
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
        } else {
            showZipLeadingOutRemindDialog(llPrintPosition)
        }
    }

    /**
     * Only request code 100 with a granted first result continues the export; a denial or an empty
     * result does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showZipLeadingOutRemindDialog(llPrintPosition)
                }
            }
        }
    }

    /**
     * Runs on the export worker thread. It returns false when storage is not mounted or an
     * IOException occurs, and true after the share chooser has been started.
     */
    private fun downLoadFileFormUrl(mEtpDialog: ExportTestPaperDialog.Builder, urlLoadPath: String, savaDirPath: String): Boolean {
        var `is`: InputStream? = null
        var os: FileOutputStream? = null
        var conn: HttpURLConnection? = null

        // 如果没有SD卡，直接退出
        val state = Environment.getExternalStorageState()
        // Anything other than MEDIA_MOUNTED, read-only media included, ends the download before
        // any file is touched.
        if (Environment.MEDIA_MOUNTED != state) {
            return false
        }

        //获取SD卡根目录
        val rootFile = Environment.getExternalStorageDirectory()
        //保存目录
        val saveFile = File(rootFile.absolutePath + File.separator + savaDirPath)
        //拼接出答卷的保存路径
        val path = saveFile.toString()
        val dataFileName = urlLoadPath.substring(urlLoadPath.lastIndexOf("/"))
        //拼接出本地答卷的路径
        shareFileLocalPath = path + "/" + dataFileName

        // 如果目录不存在，创建目录
        if (!saveFile.exists()) {
            // mkdirs also creates any missing parent folders, such as the user-ID folder.
            saveFile.mkdirs()
        }
        val path1 = urlLoadPath.substring(urlLoadPath.lastIndexOf("/") + 1)
        val saveFile1 = File(saveFile, path1)
        // The file is created ahead of time; FileOutputStream below would also create it if
        // needed.
        if (!saveFile1.exists()) {
            try {
                saveFile1.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        try {
            val url = URL(urlLoadPath)
            conn = url.openConnection() as HttpURLConnection
            conn!!.connect()
            if (conn!!.responseCode != 200) {
                // Toasts have to run on the main thread, so the message is posted through a
                // main-thread worker.
                AndroidSchedulers.mainThread().createWorker().schedule {
                    ZenrerenUtils.showShort(activity, "网络异常，导出试卷失败")
                }
                mEtpDialog.dissmissDialog()
            }
            `is` = conn!!.inputStream
            os = FileOutputStream(saveFile1)
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            val buffer = ByteArray(1024)
            var len = 0
            do {
                len = `is`!!.read(buffer)
                if (len == -1) {
                    break
                }
                os.write(buffer, 0, len)
            } while (true)

            //下载完毕后弹出分享
            mEtpDialog.dissmissDialog()
            val intent = Intent(Intent.ACTION_SEND)

            // Shares the path stored in shareFileLocalPath above, which is in the same folder as
            // the file that was just written.
            val uri = isSeven(File(shareFileLocalPath), intent)
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(intent, "分享"))
        } catch (e: IOException) {
            e.printStackTrace()
            // Deletes the partly written file so that a later export does not find it at the
            // existing-file check and share a broken zip.
            saveFile1.delete()
            mEtpDialog.dissmissDialog()
            AndroidSchedulers.mainThread().createWorker().schedule {
                ZenrerenUtils.showShort(activity, "网络异常，导出试卷失败")
            }
            return false
        } finally {
            // Runs on success and on failure alike; a null stream or connection is skipped through
            // the safe calls.
            try {
                `is`?.close()
                os?.close()
                conn?.disconnect()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return true
    }

    /**
     * 兼容 Android 7.0
     * @param file
     */
    private fun isSeven(file: File, intent: Intent): Uri {
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(requireContext(), requireActivity().packageName + "fileprovider", file)
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }
}
