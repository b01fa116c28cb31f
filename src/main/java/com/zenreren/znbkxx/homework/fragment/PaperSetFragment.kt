/*
 * Shows a user's paper sets as a sectioned list with pull-to-refresh and load-more, and lets each
 * paper be opened, reviewed or exported as a shared package. initPaper fetches page 1 with a page
 * size that grows by five on each load-more, flattens each set into a header row followed by its
 * paper rows, and hands the shared list to the adapter. Row taps are routed by view id to launch
 * helpers. The print tap stores its position, checks storage permission, may show a reminder, and
 * then opens an export dialog whose callback asks the server for a package URL that a background
 * thread downloads if needed and shares.
 */
package com.zenreren.znbkxx.homework.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.bean.Paper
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
import com.zenreren.znbkxx.homework.adapter.PaperSetsAdapter_1v1
import com.zenreren.znbkxx.homework.bean.PaperSetSection_1v1
import com.zenreren.znbkxx.homework.view.ExportTestPaperDialog
import com.zenreren.znbkxx.homework.view.ZipLeadingOutRemindDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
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

class PaperSetFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Read once from the fragment arguments and null when no "layer" argument was set; every later
     * use unwraps it with !!.
     */
    val layer by lazy { arguments?.getInt("layer") }

    lateinit var adapter: PaperSetsAdapter_1v1
    /**
     * Number of server items asked for. The request always asks for page 1, so growing this value
     * fetches everything shown so far plus five more.
     */
    var pageSize = 5
    /**
     * Total count from the last successful response, compared with pageSize to decide whether
     * load-more stays enabled.
     */
    var totalCount = 0
    /**
     * Backing list of section rows, cleared and refilled on each successful fetch. The adapter is
     * given this same instance, and getExportTestPaperZipPath indexes it by adapter position.
     */
    private val list: MutableList<PaperSetSection_1v1> = mutableListOf()

    override fun createLayout(): Int {
        return R.layout.fragment_paper_list
    }

    /**
     * Wires up the list, its spacing and the refresh callbacks but loads no data; onResume
     * triggers the first initPaper call.
     */
    override fun initView(view: View) {
        adapter = PaperSetsAdapter_1v1(R.layout.item_paperset_name, list)

        val emptyView = layoutInflater.inflate(R.layout.empty_view, null)
        adapter.emptyView = emptyView

        adapter.setOnItemChildClickListener(this)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.xrv_jcfxList).layoutManager = manager
        val hashMap = HashMap<String, Any>()
        // Adds 10 dp of top spacing to each item, converted to pixels for the current screen.
        hashMap[SpacesItemDecoration.TOP_SPACE] = DensityUtils.dp2px(context, 10f)
        requireView().findViewById<RecyclerView>(R.id.xrv_jcfxList).addItemDecoration(SpacesItemDecoration(hashMap))
        requireView().findViewById<RecyclerView>(R.id.xrv_jcfxList).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with totalCount 12, successive load-mores raise pageSize 5 → 10 → 15,
                // and the response then disables load-more because 15 ≥ 12. The else branch runs
                // only when pageSize already covers the total.
                if (totalCount > pageSize) {
                    pageSize += 5
                } else {
                    pageSize = totalCount
                }
                initPaper(layer!!)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh goes back to the first five items and drops whatever load-more had
                // added.
                pageSize = 5
                initPaper(layer!!)
            }
        })
    }

    /**
     * Requests page 1 at the current pageSize and rebuilds the whole list from the response, so
     * each call replaces the rows instead of appending to them.
     */
    private fun initPaper(layer: Int) {
        val bkApiMethods = BkApiMethods(context)
        val params = BkApiMethods.Paramas()
        params["Layer"] = layer
        params["PageNumber"] = 1
        params["PageSize"] = pageSize
        bkApiMethods.getSetsOfPapers(URLConstant.BASE_URL, params).subscribe({ t ->
            if (t.code == 1) {
                totalCount = t.data.count
                list.clear()
                for (paperSet in t.data.list) {
                    // Sets with no papers are dropped entirely, so no header appears without rows.
                    // The header's layer comes from the set's first paper.
                    if (paperSet.paperList.size > 0) {
                        val paperSetSection = PaperSetSection_1v1(true, paperSet.setName, (paperSet.paperList[0] as Paper).layer)
                        list.add(paperSetSection)
                        for (paper in paperSet.paperList) {
                            // Each paper row gets its set's name, which the launch helpers later
                            // pass on.
                            paper.setSetName(paperSet.setName)
                            val paperSet1 = PaperSetSection_1v1(paper)
                            list.add(paperSet1)
                        }
                    }
                }

                adapter.setNewData(list)
                // The response can arrive after the view is gone. The adapter is still updated,
                // but the refresh layout is not touched.
                if (view == null) return@subscribe
                requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
                // Load-more stays enabled only while fewer items than the total have been asked
                // for.
                requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableLoadMore(pageSize < totalCount)
                if (pageSize >= totalCount) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMoreWithNoMoreData()
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishLoadMore()
                }
            } else {
                // On a server error code the list stays as it was, and both the refresh and
                // load-more spinners are stopped.
                ZenrerenUtils.showShort(context, t.msg)
                view?.findViewById<SmartRefreshLayout>(R.id.swipe_layout)?.finishRefresh()
                view?.findViewById<SmartRefreshLayout>(R.id.swipe_layout)?.finishLoadMore()
            }
        }, { e ->
            val showMsg: String?
            if (e is TimeoutException || e is SocketTimeoutException || e is ConnectException) {
                showMsg = getString(R.string.aibk_network_timeout)
            } else {
                showMsg = getString(R.string.aibk_server_sick)
            }
            ZenrerenUtils.showShort(context, showMsg)
            view?.findViewById<SmartRefreshLayout>(R.id.swipe_layout)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.swipe_layout)?.finishLoadMore()
        })
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume at the current pageSize, so coming back from a paper screen
        // shows updated states.
        initPaper(layer!!)
    }

    override fun onDestroyView() {
        // A new adapter is built with the next view, and its rows start their timers again.
        adapter.cancelAllTimers()
        super.onDestroyView()
    }

    /**
     * Positions index the adapter data, which mixes header rows and paper rows.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.cl_paper -> {
                val dataSource = adapter?.data as MutableList<PaperSetSection_1v1>
                val state = dataSource[position].t.state
                // Item type 0 opens the ready screen only once its start time, parsed as
                // yyyy-MM-dd HH:mm:ss, is at or before now; otherwise a not-started message is
                // shown.
                if (dataSource[position].itemType == 0) {//未完成或无记录
                    if (DateUtil.getStringToDate(dataSource[position].t.startTime, "yyyy-MM-dd HH:mm:ss") <= DateUtil.getCurTimeLong()) {
                        AibkReadyActivityUtil.launch(requireActivity(), dataSource[position].t.layer, dataSource[position].t.setID,
                            dataSource[position].t.paperID, dataSource[position].t.paperName, dataSource[position].t.setName, false)
                    } else {
                        ZenrerenUtils.showShort(requireContext(), "试卷未开始")
                    }
                } else {
                    // Other item types split on state: 5 goes to expired practice, and anything
                    // else goes to the paper analysis with a result argument of "1".
                    if (state == 5) {//已过期
                        AibkExpiredPaperPracticeActivityUtil.launch(
                            requireActivity(), dataSource[position].t.setID,
                            dataSource[position].t.paperID, dataSource[position].t.paperName,
                            dataSource[position].t.setName, dataSource[position].t.layer
                        )
                    } else {//已做
                        val result = 1
                        AibkPaperAnalysisActivityUtil.launch(
                            requireActivity(), dataSource[position].t.setID, dataSource[position].t.paperID,
                            dataSource[position].t.paperName, dataSource[position].t.setName, result.toString(), null
                        )
                    }
                }
            }

            // The answered-row button uses the same state 5 split, but it opens the answer-sheet
            // analysis instead of the paper analysis.
            R.id.tv_answeredItemShowPaper -> {
                val dataSource = adapter?.data as MutableList<PaperSetSection_1v1>
                val state = dataSource[position].t.state
                if (state == 5) {//已过期
                    AibkExpiredPaperPracticeActivityUtil.launch(
                        requireActivity(), dataSource[position].t.setID,
                        dataSource[position].t.paperID, dataSource[position].t.paperName, dataSource[position].t.setName, dataSource[position].t.layer
                    )
                } else {//已做
                    AibkAnalysisAnswerSheetActivityUtil.launch(
                        requireActivity(),
                        false,
                        dataSource[position].t.setID,
                        dataSource[position].t.paperID,
                        dataSource[position].t.paperName,
                        dataSource[position].t.setName
                    )
                }

            }

            R.id.ll_print -> {
                // The permission answer arrives later, so the tapped position is kept here for
                // checkPermission and onRequestPermissionsResult to read.
                llPrintPosition = position
                checkPermission()
            }
        }
    }

    /**
     * Position of the last print tap, -1 until one happens.
     */
    private var llPrintPosition = -1

    /**
     * Shows the large-file reminder unless the saved flag is true. Both buttons continue to the
     * export dialog, and only "no more reminders" sets the flag to true, so later exports skip
     * straight ahead.
     */
    private fun showZipLeadingOutRemindDialog(position: Int) {
        val isZipLeadingOutRemind = SPUtils.get("isZipLeadingOutRemindSecond", false) as Boolean
        if (!isZipLeadingOutRemind) {
            ZipLeadingOutRemindDialog.Builder(requireContext())
                .setTitle("温馨提示")
                .setTitleColor(Color.parseColor("#000000")).setMessage("使用第三方App导出时，可能会由于文件大小的限制导致导出失败!")
                .setSureButton("确认") { dialog, which ->
                    dialog.dismiss()
                    SPUtils.put("isZipLeadingOutRemindSecond", false)
                    showExportTestPaperDialog(position)
                }.setNoRemindButton("不再提示") { dialog, which ->
                    dialog.dismiss()
                    SPUtils.put("isZipLeadingOutRemindSecond", true)
                    showExportTestPaperDialog(position)
                }.create().show()
        } else {
            showExportTestPaperDialog(position)
        }
    }

    /**
     * The export request waits until the dialog fires its setRequestDate callback. The same
     * builder is passed on so the request path can dismiss the dialog.
     */
    private fun showExportTestPaperDialog(position: Int) {
        val mEtpDialog = ExportTestPaperDialog.Builder(requireContext())
        mEtpDialog.setRequestDate {
            getExportTestPaperZipPath(mEtpDialog, position)
        }.create().show()
    }

    /**
     * 导出试卷
     */
    private fun getExportTestPaperZipPath(mEtpDialog: ExportTestPaperDialog.Builder, position: Int) {
        //请求参数
        val bkApiMethods = BkApiMethods(requireContext())
        // Identifies the paper by the row at the stored position in list, together with the
        // logged-in user's school ID, user ID and token.
        val params = BkApiMethods.Paramas()
        params["SchoolID"] = UserInfoBean.getOuterSchoolID()
        params["PaperID"] = list[position].t.paperID
        params["UserID"] = UserInfoBean.getOuterUserID()
        params["Token"] = UserInfoBean.getToken()
        params["SetID"] =  list[position].t.setID
        bkApiMethods.exportPaperPacket(URLConstant.BASE_URL, params).subscribe({ response ->
            if (response.code == 1) {
                // The file check, download and share run on a new thread so the network copy stays
                // off the main thread.
                val runnable = Runnable {
                    // The directory is the user ID followed by this fragment's layer.
                    // response.data is used as a URL whose last segment names the file.
                    val shareFileLocalDirPath =
                        (Environment.getExternalStorageDirectory().absolutePath + "/"
                                + UserInfoBean.getOuterUserID() + "/" + layer)
                    // substring keeps the leading slash of the last segment, so a URL ending in
                    // /a.zip gives a path ending in //a.zip.
                    shareFileLocalPath =
                        Environment.getExternalStorageDirectory().absolutePath + "/" + shareFileLocalDirPath +
                                "/" + response.data.substring(
                            response.data.lastIndexOf("/")
                        )
                    // A file that was already downloaded is shared directly without being fetched
                    // again.
                    if (File(shareFileLocalPath).exists()) {
                        mEtpDialog.dissmissDialog()
                        val intent = Intent(Intent.ACTION_SEND)
                        val uri = isSeven(File(shareFileLocalPath), intent)
                        intent.type = "*/*"
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        startActivity(Intent.createChooser(intent, "分享"))
                    } else {
                        downLoadFileFormUrl(mEtpDialog, response.data, shareFileLocalDirPath)
                    }
                }
                val downLoadThread = Thread(runnable)
                downLoadThread.start()
            } else {
                ZenrerenUtils.showShort(requireContext(), response.msg)
            }
        }, { e ->
            val showMsg: String?
            if (e is TimeoutException || e is SocketTimeoutException || e is ConnectException) {
                showMsg = getString(R.string.aibk_network_timeout)
            } else {
                showMsg = getString(R.string.aibk_server_sick)
            }
            ZenrerenUtils.showShort(context, showMsg)
        })
    }

    /**
     * Full path of the file to share. getExportTestPaperZipPath and downLoadFileFormUrl write it
     * on the download thread before sharing.
     */
    private var shareFileLocalPath = ""
    /**
     * Goes straight to the reminder when write access is already granted; otherwise the flow
     * resumes in onRequestPermissionsResult.
     */
    private fun checkPermission() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 100 identifies this request in onRequestPermissionsResult, which
            // resumes the export.
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                100
            )
        } else {
            showZipLeadingOutRemindDialog(llPrintPosition)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                // A denial, or an empty result from a cancelled request, ends the export with no
                // message.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showZipLeadingOutRemindDialog(llPrintPosition)
                }
            }
        }
    }

    /**
     * Runs the permission check off the main thread.
     */
    inner class CheckThread : Thread() {
        override fun run() {
            checkPermission()
        }
    }

    /**
     * Builds the share URI for the file: a FileProvider content URI on Android 7.0 and above, and
     * a plain file URI below that.
     */
    private fun isSeven(sharedFile: File, intent: Intent): Uri {
        val uri: Uri
        // 判读版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 第二个参数即对应AndroidManifest中provider的authorities属性
            uri = FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().packageName + "fileprovider",
                sharedFile
            )
            // Granting temporary permission for the URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(sharedFile)
        }
        return uri
    }


    /**
     * Downloads urlLoadPath into savaDirPath under external storage and then shares it. Returns
     * true only once the copy is done and the chooser is started, and returns false at once when
     * storage is not mounted.
     */
    private fun downLoadFileFormUrl(
        mEtpDialog: ExportTestPaperDialog.Builder,
        urlLoadPath: String, savaDirPath: String
    ): Boolean {
        val sDCardState = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED != sDCardState) return false
        val dirFile = File(
            Environment.getExternalStorageDirectory().absolutePath + File.separator + savaDirPath
        )
        val shareFileLocalDirPath = dirFile.toString()
        // Stores the share path first. It uses the slash-prefixed last segment while the saved
        // file below uses the segment without the slash, and both name the same file.
        shareFileLocalPath = shareFileLocalDirPath +
                "/" + urlLoadPath.substring(
            urlLoadPath.lastIndexOf("/")
        )
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        val getFileName = urlLoadPath.substring(urlLoadPath.lastIndexOf("/") + 1)
        val loadFile = File(dirFile, getFileName)
        // An empty file is created ahead of the copy. A failure here is only logged, and opening
        // the output stream later surfaces the real error.
        if (!loadFile.exists()) {
            try {
                loadFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(urlLoadPath)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connect()

            // Any status other than 200 stops before the file is written. The message goes through
            // runOnUiThread because this code runs on the download thread.
            if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
                activity?.runOnUiThread { ZenrerenUtils.showShort(context, "网络异常，导出试卷失败") }
                mEtpDialog.dissmissDialog()
                return false
            }
            inputStream = urlConnection.inputStream
            fos = FileOutputStream(loadFile)
            // Copies in 1 KB chunks. read returns -1 at the end of the stream, and only the ch
            // bytes actually read are written each time.
            val buf = ByteArray(1024)
            var ch = -1
            while (true) {
                ch = inputStream.read(buf)
                if (ch == -1) {
                    break
                }
                fos.write(buf, 0, ch)
            }
            mEtpDialog.dissmissDialog()
            val intent = Intent(Intent.ACTION_SEND)
            // The share intent is built from the path stored above, through isSeven as in the
            // already-downloaded case.
            val uri = isSeven(File(shareFileLocalPath), intent)
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(intent, "分享"))
            return true
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closes the input stream, the file stream and the connection whatever the outcome,
            // including after the early non-200 return.
            try {
                inputStream?.close()
                fos?.close()
                urlConnection?.disconnect()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Reached only after a malformed URL or an I/O error, both of which close the dialog and
        // show a message.
        activity?.runOnUiThread { ZenrerenUtils.showShort(context, "网络异常，导出试卷失败") }
        mEtpDialog.dissmissDialog()
        return false
    }
}
