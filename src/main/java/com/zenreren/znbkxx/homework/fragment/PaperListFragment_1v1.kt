/*
 * Shows a list of test papers for one layer and state inside a parent HomeworkFragment, and
 * reloads it on every resume and through the public refresh and loadMore methods. Each fetch asks
 * for page 1 with a page size that grows, replaces the list contents in place, and updates the
 * parent's tab count and container visibility. It also ends the parent's refresh animations
 * whether the fetch succeeds or fails. Tapping an item opens the ready, analysis, answer-sheet or
 * expired-practice screen, chosen by item type, state and start time. The print action runs a
 * chain of steps: the storage permission, an optional reminder dialog, an export dialog, a server
 * call for a zip URL, then a download on a background thread and a share chooser, with
 * llPrintPosition and shareFileLocalPath carrying state between the steps.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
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
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.TimeoutException

/**
 * The adapter forwards child-view clicks on each row to onItemChildClick here.
 */
class PaperListFragment_1v1 : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Read lazily from the arguments, defaulting to "-1" when the key is absent; if the arguments
     * themselves are null this is null and the later `!!` throws.
     */
    private val layer: String? by lazy { arguments?.getString("layer","-1") }
    /**
     * Defaults to 1 when absent; besides filtering the request, it is also used as the index of
     * the parent tab whose count label is updated.
     */
    private val state: Int? by lazy { arguments?.getInt("state",1) }

    private lateinit var rv_search: RecyclerView
    /**
     * Total paper count from the last successful response; loadMore compares it with pageSize to
     * decide whether to grow the page.
     */
    var totalCount = 0
    /**
     * Every request asks for page 1, so pageSize is in effect the number of items shown; it starts
     * at 10 and grows by 10 for each loadMore that finds more data.
     */
    private var pageSize = 10

    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned; export requests also read papers from it by tap position.
     */
    val list: MutableList<SearchPaper> = ArrayList()
    private lateinit var adapter: PaperListAdapter_1v1


    override fun createLayout(): Int {
        return com.zenreren.znbkxx.homework.R.layout.view_search
    }

    override fun initView(view: View) {
        rv_search = view.findViewById(com.zenreren.znbkxx.homework.R.id.rv_search)

        adapter = PaperListAdapter_1v1(list)

        adapter.setOnItemChildClickListener(this@PaperListFragment_1v1)
        // The adapter shows this view in place of rows while the list is empty.
        val mEmptyView = layoutInflater.inflate(com.zenreren.znbkxx.homework.R.layout.empty_view, null)

        mEmptyView.findViewById<ImageView>(com.zenreren.znbkxx.homework.R.id.iv_empty).setImageDrawable(resources.getDrawable(com.zenreren.znbkxx.homework.R.mipmap.image_no_work))
        adapter.setEmptyView(mEmptyView)
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_search.layoutManager = mLayoutManager
        // Adds a 10dp top gap above each item.
        val spacesItemDecoration = SpacesItemDecoration(hashMapOf(Pair(SpacesItemDecoration.TOP_SPACE, DensityUtils.dp2px(context, 10f))))
        rv_search.addItemDecoration(spacesItemDecoration)
        rv_search.adapter = adapter

    }

    /**
     * Resets to the first 10 items before fetching again.
     */
    fun refresh() {
        pageSize = 10
        initPaper(layer!!, state!!)
    }

    fun loadMore() {
        // Grows only while the server total reaches the current size. For example, with a total of
        // 25, pageSize goes from 10 to 20 to 30, then stays at 30 because 25 < 30, though the
        // fetch still runs so the load-more animation is finished.
        if (totalCount >= pageSize) {
            pageSize += 10
        }
        initPaper(layer!!, state!!)
    }

    /**
     * Takes layer and state as parameters, while pageSize is read from the field when the request
     * map is built.
     */
    private fun initPaper(layer: String, state: Int) {
        val methods = BkApiMethods(requireContext())
        val map = BkApiMethods.Paramas()
        map.put("KeyWords", "")
        map.put("Layer", layer)
        map.put("State", state)
        map.put("ScoreField", "0")
        // Always page 1 with a size of pageSize, so each response holds every item loaded so far
        // and replaces the whole list.
        map.put("PageNumber", 1)
        map.put("PageSize", pageSize)

        methods.getPapersBySearch(URLConstant.BASE_URL, map).subscribe({
            // A code of 1 is handled as success; any other code shows the server message.
            if (it.code == 1) {
                totalCount = it.data.count
                // The paper container is shown and the cl view hidden only when the count is
                // positive; with a count of zero their visibility is left as it was.
                if (totalCount > 0) {
                    // The cast needs the parent to be a HomeworkFragment, otherwise it throws
                    // ClassCastException; the same holds for each later parent lookup.
                    val homeworkFragment = parentFragment as HomeworkFragment
                    (homeworkFragment.view?.findViewById<View>(com.zenreren.znbkxx.homework.R.id.fcv_paperlist) as FragmentContainerView).visibility = View.VISIBLE
                    (homeworkFragment.view?.findViewById<View>(com.zenreren.znbkxx.homework.R.id.cl) as ConstraintLayout).visibility = View.GONE

                }

                // The list is cleared and refilled in place so the adapter, which holds the same
                // instance, sees the new rows after the notify.
                list.clear()
                list.addAll(it.data.list)
                // The next line writes the total count plus "份" into the tv_num view of the tab
                // whose index equals state, and `!!` throws if that tab has no custom view.
                adapter.notifyDataSetChanged()
                ((parentFragment as HomeworkFragment).view?.findViewById<View>(com.zenreren.znbkxx.homework.R.id.tbl) as TabLayout).getTabAt(state)?.customView!!.findViewById<TextView>(com.zenreren.znbkxx.homework.R.id.tv_num).text = it.data.count.toString()+"份"
                // Both animations are finished because this fetch does not know whether a refresh
                // or a load-more started it.
                val swipeLayout = (parentFragment as HomeworkFragment).view?.findViewById<View>(com.zenreren.znbkxx.homework.R.id.swipe_layout) as SmartRefreshLayout
                swipeLayout.finishRefresh()
                swipeLayout.finishLoadMore()
            } else {
                // On a failure code, the message is shown and the parent's animations are still
                // ended so the spinner stops.
                ZenrerenUtils.showShort(requireContext(), it.msg)
                ((parentFragment as HomeworkFragment).view?.findViewById<View>(com.zenreren.znbkxx.homework.R.id.swipe_layout) as SmartRefreshLayout).apply { finishRefresh(); finishLoadMore() }
            }
        }, {
            // Defaults to the server-error text; the timeout, socket-timeout and connect failures
            // below all map to the network-timeout text.
            var errMsg: String = getString(com.zenreren.znbkxx.homework.R.string.aibk_server_sick)
            when {
                it is TimeoutException -> errMsg = getString(com.zenreren.znbkxx.homework.R.string.aibk_network_timeout)
                it is SocketTimeoutException -> errMsg = getString(com.zenreren.znbkxx.homework.R.string.aibk_network_timeout)
                it is ConnectException -> errMsg = getString(com.zenreren.znbkxx.homework.R.string.aibk_network_timeout)

            }
            ZenrerenUtils.showShort(requireContext(), errMsg)
            ((parentFragment as HomeworkFragment).view?.findViewById<View>(com.zenreren.znbkxx.homework.R.id.swipe_layout) as SmartRefreshLayout).apply { finishRefresh(); finishLoadMore() }
        })
    }

    /**
     * Fetching on each resume makes the list reflect changes made on the screens this fragment
     * launches.
     */
    override fun onResume() {
        super.onResume()
        initPaper(layer!!, state!!)
    }

    /**
     * Dispatches on the id of the child view that was clicked inside the row at position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            com.zenreren.znbkxx.homework.R.id.cl_paper -> {
                // Reads the rows from the adapter's data, which here is the list given in
                // initView.
                val list = adapter?.data as MutableList<SearchPaper>
                val pList = list as List<SearchPaper>

                var state = pList[position].state
                // A pending paper opens its ready screen only when the parsed start time is at or
                // before the current time; otherwise a "not started" toast is shown.
                if (pList[position].itemType == 0){ //0是待开始
                    //开始时间和系统时间做比较
                    //如果系统时间比开始时间小，说明考试未开始，弹框提示
                    if (DateUtil.getStringToDate(pList[position].startTime,"yyyy-MM-dd HH:mm:ss") <= DateUtil.getCurTimeLong()) {
                        Log.e("得到SetID","=========SetID=========="+pList[position].setID)
                        AibkReadyActivityUtil.launch(requireActivity(), pList[position].layer, pList[position].setID, pList[position].paperID, pList[position].paperName, pList[position].setName, false)
                    } else {
                        ZenrerenUtils.showShort(requireContext(), "试卷未开始")
                    }
                }else{
                    // Per the comment under tv_answeredItemShowPaper, state 5 means expired, which
                    // opens expired practice; every other state opens the analysis screen with the
                    // "1" argument and a null.
                    if (state == 5) {
                        run {
                            AibkExpiredPaperPracticeActivityUtil.launch(requireActivity(), pList[position].setID, pList[position].paperID, pList[position].paperName, pList[position].setName, pList[position].layer)
                        }
                    } else {
                        AibkPaperAnalysisActivityUtil.launch(requireActivity(), pList[position].setID, pList[position].paperID, pList[position].paperName, pList[position].setName, "1", null)
                    }
                }

            }
            // This answered-item button sends expired papers (state 5) to practice and all others
            // to the answer-sheet analysis.
            com.zenreren.znbkxx.homework.R.id.tv_answeredItemShowPaper -> {
                val list = adapter?.data as MutableList<SearchPaper>
                val pList = list as List<SearchPaper>
                if (pList[position].state == 5) { //过期
                    AibkExpiredPaperPracticeActivityUtil.launch(requireActivity(), pList[position].setID, pList[position].paperID, pList[position].paperName, pList[position].setName, pList[position].layer)
                } else {
                    AibkAnalysisAnswerSheetActivityUtil.launch(requireActivity(), false, pList[position].setID, pList[position].paperID, pList[position].paperName, pList[position].setName)
                }
            }
            com.zenreren.znbkxx.homework.R.id.ll_print -> {
                // The position is stored because, when the permission has to be requested, the
                // result arrives later in onRequestPermissionsResult without it.
                llPrintPosition = position
                checkPermission()
            }
        }

    }
    /**
     * Stays -1 until a print button is tapped.
     */
    private var llPrintPosition = -1
    /**
     * Set both by getExportTestPaperZipPath and by downLoadFileFormUrl before the file is shared.
     */
    private var shareFileLocalPath = ""
    private fun showZipLeadingOutRemindDialog(position: Int) {
        // The stored flag defaults to false, so the reminder is shown until the user picks the
        // no-remind button.
        val isRemindSecond = SPUtils.get("isZipLeadingOutRemindSecond", false) as Boolean
        if (!isRemindSecond) {
            ZipLeadingOutRemindDialog.Builder(activity).setTitle("温馨提示")
                    .setTitleColor(Color.parseColor("#000000"))
                    .setMessage("使用第三方App导出时，可能会由于文件大小的限制导致导出失败!")
                    .setSureButton("确认") { dialog, _ ->
                        dialog.dismiss()
                        // Confirming keeps the flag false so the reminder appears again next time;
                        // both buttons continue to the export dialog.
                        SPUtils.put("isZipLeadingOutRemindSecond", false)
                        showExportTestPaperDialog(position)
                    }
                    .setNoRemindButton("不再提示") { dialog, _ ->
                        dialog.dismiss()
                        // This choice sets the flag to true, so later exports skip the reminder.
                        SPUtils.put("isZipLeadingOutRemindSecond", true)
                        showExportTestPaperDialog(position)
                    }.create().show()
        } else {
            showExportTestPaperDialog(position)
        }
    }
    /**
     * The dialog's request callback starts the export, and the builder is passed along so the
     * download code can dismiss it when it finishes or fails.
     */
    private fun showExportTestPaperDialog(position: Int) {
        val mEtpDialog = ExportTestPaperDialog.Builder(activity)
        mEtpDialog.setRequestDate {
            getExportTestPaperZipPath(mEtpDialog, position)
        }.create().show()
    }
    /**
     * 获取试卷zip包路径
     */
    private fun getExportTestPaperZipPath(mEtpDialog: ExportTestPaperDialog.Builder, position: Int) {
        // The request identifies the school, user, token and the paper and set of the row at
        // position.
        val methods = BkApiMethods(requireContext())

        val params = BkApiMethods.Paramas()
        params.put("SchoolID", UserInfoBean.outerSchoolID)
        params.put("PaperID", list[position].paperID)
        params.put("UserID", UserInfoBean.outerUserID)
        params.put("Token", UserInfoBean.token)
        params.put("SetID", list[position].setID)

        methods.exportPaperPacket(URLConstant.BASE_URL, params).subscribe({

            //得到zip包url
            if (it.code == 1) {
                // The file check and the download run on a new thread so the network and disk work
                // stay off the main thread.
                Thread {

                    // The directory is made from the storage root, the user id and this fragment's
                    // layer.
                    val zipDirPath = "${Environment.getExternalStorageDirectory().absolutePath}/${UserInfoBean.outerUserID}/$layer"
                    // substring starts at the last "/", so the name keeps its leading slash:
                    // ".../x/p.zip" gives "/p.zip". A URL with no "/" gives index -1 and substring
                    // throws.
                    val zipFileName = (it.data).substring(it.data.lastIndexOf("/"))
                    shareFileLocalPath = "${Environment.getExternalStorageDirectory().absolutePath}/$zipDirPath/$zipFileName"
                    val file = File(shareFileLocalPath)
                    // A file already at this path is shared directly without downloading it again.
                    if (file.exists()) {
                        mEtpDialog.dissmissDialog()
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        val uri = isSeven(file, shareIntent)
                        shareIntent.type = "*/*"
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        startActivity(Intent.createChooser(shareIntent, "分享"))
                    } else {
                        // Otherwise the zip is downloaded, which also opens the share chooser when
                        // it succeeds.
                        downLoadFileFormUrl(mEtpDialog, it.data, zipDirPath)
                    }

                }.start()
            } else {
                ZenrerenUtils.showShort(requireContext(), it.msg)
            }
        }, {
            // The same error-to-message mapping as in initPaper.
            var errMsg = getString(com.zenreren.znbkxx.homework.R.string.aibk_server_sick)
            when (it) {
                is TimeoutException -> errMsg = getString(com.zenreren.znbkxx.homework.R.string.aibk_network_timeout)
                is SocketTimeoutException -> errMsg = getString(com.zenreren.znbkxx.homework.R.string.aibk_network_timeout)
                is ConnectException -> errMsg = getString(com.zenreren.znbkxx.homework.R.string.aibk_network_timeout)
            }
            ZenrerenUtils.showShort(context, errMsg)
        })
    }
    /**
     * 检查权限
     */
    private fun checkPermission() {
        // If WRITE_EXTERNAL_STORAGE is missing it is requested with code 100 and the flow resumes
        // in onRequestPermissionsResult; if it is granted, the dialogs start at once.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
        } else {
            showZipLeadingOutRemindDialog(llPrintPosition)
        }
    }

    /**
     * 获取权限后返回
     *
     * @param requestCode  请求码
     * @param permissions  权限名
     * @param grantResults 权限结果
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                // Only one permission was requested, so only the first result is checked; an empty
                // result or a denial ends the flow silently.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showZipLeadingOutRemindDialog(llPrintPosition)
                }
            }
        }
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
     * 从网络Url中下载文件
     */
    private fun downLoadFileFormUrl(mEtpDialog: ExportTestPaperDialog.Builder, urlLoadPath: String, savaDirPath: String): Boolean {

        // Returns false when storage is not mounted or on a URL or I/O error, and true after the
        // file is written and the share chooser is started. The streams are declared outside the
        // try so the finally block can close them.
        var inputStream: InputStream? = null

        var fos: FileOutputStream? = null
        var con: HttpURLConnection? = null

        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            return false
        }
        val sdCard = Environment.getExternalStorageDirectory()
        // The folder is the storage root, a separator, then savaDirPath.
        val dir = File(sdCard.absolutePath + File.separator + savaDirPath)
        val folderPath = dir.toString()

        val zipFileName = urlLoadPath.substring(urlLoadPath.lastIndexOf("/"))
        // The name here keeps its leading slash, so for ".../p.zip" the path becomes folderPath +
        // "//p.zip".
        shareFileLocalPath = "$folderPath/$zipFileName"

        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Unlike zipFileName, this skips the slash: ".../p.zip" gives "p.zip".
        val fileName = urlLoadPath.substring(urlLoadPath.lastIndexOf("/") + 1)
        val file = File(dir, fileName)
        // An IOException from createNewFile is only printed, and opening the output stream below
        // then reports any real failure.
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        try {
            val url = URL(urlLoadPath)
            con = url.openConnection() as HttpURLConnection
            con.connect()
            if (con.responseCode != HttpURLConnection.HTTP_OK) {
                // This code runs on a background thread, so the toast is posted to the main thread
                // through an RxAndroid worker.
                AndroidSchedulers.mainThread().createWorker().schedule { ZenrerenUtils.showShort(activity, "网络异常，导出试卷失败") }
                mEtpDialog.dissmissDialog()
            }
            inputStream = con.inputStream
            fos = FileOutputStream(file)
            // Copies the response in chunks of 1024 bytes until read returns -1 at the end of the
            // stream.
            val buf = ByteArray(1024)
            var ch = -1
            while (true) {
                ch = inputStream.read(buf)
                if (ch == -1) {
                    break
                }
                fos.write(buf, 0, ch)
            }
            // After a full copy, the dialog is dismissed and the saved file is offered through the
            // system share chooser.
            mEtpDialog.dissmissDialog()
            val shareIntent = Intent(Intent.ACTION_SEND)
            val uri = isSeven(File(shareFileLocalPath), shareIntent)
            shareIntent.type = "*/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(shareIntent, "分享"))
            return true

        } catch (e: MalformedURLException) {
            // A partly written file is deleted so that a later export will not find it and share
            // it as complete.
            e.printStackTrace()
            file.delete()
            AndroidSchedulers.mainThread().createWorker().schedule { ZenrerenUtils.showShort(activity, "网络异常，导出试卷失败") }
            mEtpDialog.dissmissDialog()
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
            AndroidSchedulers.mainThread().createWorker().schedule { ZenrerenUtils.showShort(activity, "网络异常，导出试卷失败") }
            mEtpDialog.dissmissDialog()
            return false
        } finally {
            // Closes the stream, file and connection in order; an IOException thrown while closing
            // is only printed.
            try {
                inputStream?.close()
                fos?.close()

                con?.disconnect()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 判断文件分享
     *
     * @param file 文件
     * @return uri
     */
    private fun isSeven(file: File, shareIntent: Intent): Uri {
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(requireContext(), requireActivity().packageName + "fileprovider", file);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
