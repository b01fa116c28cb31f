/*
 * Shows a paged list of papers for one layer and state, reloads it from the server on resume,
 * pull-to-refresh and load-more, and sends taps on a row to start, practice, analysis or
 * answer-sheet screens. Each fetch asks for page 1 with a growing page size and replaces the whole
 * list. It also writes the server's total into the count label of a tab, in either the parent
 * fragment or the host activity. The print button starts a chain of steps: remember the tapped
 * position, check storage permission, maybe show a reminder, open the export dialog, ask the
 * server for the zip, then share the local file or download it first. llPrintPosition and
 * shareFileLocalPath carry state between these steps, which can run on different threads.
 */
package com.zenreren.znbkxx.homework.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.zenreren.znbkk.base.base.BaseFragment
import com.zenreren.znbkk.base.bean.SearchPaper
import com.zenreren.znbkk.base.bean.SearchPaperList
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
import com.zenreren.znbkxx.homework.activity.BasicPaperActivity
import com.zenreren.znbkxx.homework.adapter.PaperListAdapter_1v1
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
import java.util.HashMap
import java.util.concurrent.TimeoutException

//试卷列表
class PaperListWithPageFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Backing list handed to the adapter; each successful fetch clears and refills it rather than
     * appending, so it always mirrors the last response.
     */
    val list = mutableListOf<SearchPaper>()
    private lateinit var adapter: PaperListAdapter_1v1
    /**
     * Read from the fragment arguments on first use and defaults to "-1" if the key is absent;
     * callers unwrap it with !!, so arguments must be set before the first fetch.
     */
    private val layer by lazy { arguments?.getString("layer", "-1") }



    /**
     * Also used as the tab index whose count label a fetch updates, because getTabAt(state) takes
     * it directly.
     */
    private val state by lazy { arguments?.getInt("state", 1) }
    override fun createLayout() = R.layout.fragment_paper_list

    /**
     * Only wires the list and the refresh listeners; the first load comes from onResume, not from
     * here.
     */
    override fun initView(view: View) {
        adapter = PaperListAdapter_1v1(list)
        adapter.onItemChildClickListener = this
        // Inflated with no parent; the adapter shows it whenever the list is empty.
        val emptyView = layoutInflater.inflate(R.layout.empty_view, null)
        adapter.setEmptyView(emptyView)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.xrv_jcfxList).layoutManager =
            linearLayoutManager
        val paramas: HashMap<String, Int> = HashMap()
        // Only the top spacing key is set, giving 10dp above each row.
        paramas[SpacesItemDecoration.TOP_SPACE] = DensityUtils.dp2px(context, 10f)
        requireView().findViewById<RecyclerView>(R.id.xrv_jcfxList)
            .addItemDecoration(SpacesItemDecoration(paramas))
        requireView().findViewById<RecyclerView>(R.id.xrv_jcfxList).adapter = adapter

        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load-more adds 10 to the requested size while the server reports more items
                    // than were asked for, or before any total is known (0); otherwise it clamps
                    // to the total. With 25 papers the sizes go 10, 20, 30, then back to 25.
                    pageSize = if (totalCount > pageSize || totalCount == 0)
                        pageSize + 10
                    else totalCount

                    initPaper(layer!!, state!!, true)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh drops back to the first 10 rows.
                    pageSize = 10
                    initPaper(layer!!, state!!, false)
                }

            })
    }

    /**
     * Total reported by the last successful fetch; stays 0 until one succeeds.
     */
    private var totalCount = 0

    /**
     * Always asks for page 1 and varies only PageSize, so a load-more fetches every row again, not
     * just the next batch.
     */
    private fun initPaper(layer: String, state: Int, isLoadMore: Boolean) {
        BkApiMethods(requireContext()).getPapersBySearch(URLConstant.BASE_URL,
            BkApiMethods.Paramas().apply {
                this["KeyWords"] = ""
                this["Layer"] = layer
                this["State"] = state
                this["ScoreField"] = "0"
                this["PageNumber"] = 1
                this["PageSize"] = pageSize
            })
            .subscribe({
                // Code 1 means success; any other code shows the server's message and stops the
                // spinner.
                if (it.code == 1) {
                    totalCount = it.data.count
                    // The list is replaced, not appended to, and the same list object is passed
                    // back to setNewData.
                    list.clear()
                    list.addAll(it.data.list)
                    adapter.setNewData(list)
                    // The data is stored even after the view is gone, but the tab label and the
                    // refresh layout both need a live view, so the update stops here.
                    if (view == null) return@subscribe
                    // Layer "8" means the TabLayout belongs to a parent EmuFragment; otherwise it
                    // is looked up in a BasicPaperActivity. The casts need that host, and the tab
                    // at index state must have a custom view containing tv_num.
                    if ("8" == layer) {
                        (parentFragment as EmuFragment).requireView()
                            .findViewById<TabLayout>(R.id.tbl).getTabAt(state)!!.customView!!
                            .findViewById<TextView>(R.id.tv_num).text =
                            "${it.data.count}份"
                    } else {
                        (activity as BasicPaperActivity).findViewById<TabLayout>(R.id.tbl)
                            .getTabAt(state)!!.customView!!.findViewById<TextView>(R.id.tv_num).text =
                            "${it.data.count}份"
                    }
                    // Stops whichever spinner began this request, as chosen by isLoadMore.
                    if (isLoadMore) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout)
                            .finishLoadMore()
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout)
                            .finishRefresh()
                    }

                } else if (isAdded) {
                    finishLoading(isLoadMore)
                    ZenrerenUtils.showShort(requireContext(), it.msg)
                }
            }, {
                // Once the fragment is detached, getString and requireContext cannot be used, so
                // the error is dropped.
                if (!isAdded) return@subscribe
                // Timeouts and refused connections get the network message; any other error gets
                // the server message.
                val msg = if (it is TimeoutException || it is SocketTimeoutException ||
                    it is ConnectException
                ) {
                    getString(R.string.aibk_network_timeout)
                } else {
                    getString(R.string.aibk_server_sick)
                }
                if (isAdded) {
                    finishLoading(isLoadMore)
                    ZenrerenUtils.showShort(requireContext(), msg)
                }
            })
    }

    /**
     * A null view means the layout is already destroyed, so there is no spinner left to stop.
     */
    private fun finishLoading(isLoadMore: Boolean) {
        val layout = view?.findViewById<SmartRefreshLayout>(R.id.swipe_layout) ?: return
        if (isLoadMore) layout.finishLoadMore() else layout.finishRefresh()
    }

    /**
     * Requested page size; starts at 10 and is changed only by refresh and load-more.
     */
    private var pageSize = 10
    /**
     * Reloads every time the fragment resumes, including on return from the screens it launches,
     * so changes in paper state show up; the result finishes the refresh spinner.
     */
    override fun onResume() {
        super.onResume()
        initPaper(layer!!, state!!, false)
    }

    /**
     * position indexes the adapter's data, which is the same list the fetch fills.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.cl_paper -> {
                val data = adapter?.data as MutableList<SearchPaper>
                // This local state is the tapped paper's own state and hides the fragment's state
                // field.
                val state = data[position].state
                // itemType 0 rows open the ready screen, but only after their start time; other
                // rows go to expired practice when state is 5 and to analysis otherwise.
                if (data[position].itemType == 0) {
                    // Start time is parsed with the given pattern and compared with the current
                    // time in milliseconds; a start exactly now counts as started.
                    if (DateUtil.getStringToDate(
                            data[position].startTime,
                            "yyyy-MM-dd HH:mm:ss"
                        ) <= DateUtil.getCurTimeLong()
                    ) {
                        AibkReadyActivityUtil.launch(
                            requireActivity(),
                            data[position].layer,
                            data[position].setID,
                            data[position].paperID,
                            data[position].paperName,
                            data[position].setName,
                            false
                        )
                    } else {
                        ZenrerenUtils.showShort(requireContext(), "试卷未开始")
                    }
                } else {
                    if (state == 5) {
                        AibkExpiredPaperPracticeActivityUtil.launch(
                            requireActivity(),
                            data[position].setID,
                            data[position].paperID,
                            data[position].paperName,
                            data[position].setName,
                            data[position].layer
                        )
                    } else {
                        AibkPaperAnalysisActivityUtil.launch(
                            requireActivity(), data[position].setID,
                            data[position].paperID, data[position].paperName,
                            data[position].setName, "1", null
                        )
                    }
                }
            }


            // The answer button uses the same state 5 rule, but otherwise opens the answer sheet
            // instead of analysis.
            R.id.tv_answeredItemShowPaper -> {
                val data = adapter?.data as MutableList<SearchPaper>
                if (data[position].state == 5) {
                    AibkExpiredPaperPracticeActivityUtil.launch(
                        requireActivity(),
                        data[position].setID,
                        data[position].paperID,
                        data[position].paperName,
                        data[position].setName,
                        data[position].layer
                    )
                } else
                    AibkAnalysisAnswerSheetActivityUtil.launch(
                        requireActivity(), false, data[position].setID,
                        data[position].paperID, data[position].paperName,
                        data[position].setName
                    )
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
     * -1 until a print button is tapped; read by both checkPermission and the permission callback.
     */
    private var llPrintPosition = -1

    /**
     * Written by both the share path and the download path, on the worker thread, and read back
     * when sharing.
     */
    private var shareFileLocalPath = ""

    //显示提示dialog
    private fun showZipLeadingOutRemindDialog(position: Int) {
        // Becomes true only after the no-remind button is pressed; from then on the reminder is
        // skipped.
        val isZipLeadingOutRemindSecond = SPUtils.get("isZipLeadingOutRemindSecond", false)
        //先判断是不是第一次使用
        if (isZipLeadingOutRemindSecond as Boolean) {
            // 直接弹出导出dialog
            showExportTestPaperDialog(position)
        } else {
            ZipLeadingOutRemindDialog.Builder(activity)
                .setTitle("温馨提示")
                .setTitleColor(Color.parseColor("#000000"))
                .setMessage("使用第三方App导出时，可能会由于文件大小的限制导致导出失败!")
                .setSureButton(
                    "确认"
                ) { dialog, _ ->
                    dialog.dismiss()
                    // Confirm keeps the flag false, so the reminder shows again next time; both
                    // buttons go on to the export dialog.
                    SPUtils.put("isZipLeadingOutRemindSecond", false)
                    // 弹出导出dialog
                    showExportTestPaperDialog(position)
                }
                .setNoRemindButton("不再提示"
                ) { dialog, _ ->
                    dialog.dismiss()
                    SPUtils.put("isZipLeadingOutRemindSecond", true)
                    // 弹出导出dialog
                    showExportTestPaperDialog(position)
                }
                .create().show()
        }
    }

    //显示导出试卷dialog
    private fun showExportTestPaperDialog(position: Int) {
        // The builder is kept so the request callback can dismiss the dialog through
        // dissmissDialog once sharing starts or fails.
        val builder = ExportTestPaperDialog.Builder(activity)
        val dialog = builder
            .setRequestDate {
                // 请求数据
                getExportTestPaperZipPath(builder, position)
            }
            .create()
        dialog.show()
    }

    /**
     * 获取导出试卷压缩包的路径并分享
     */
    private fun getExportTestPaperZipPath(mEtpDialog: ExportTestPaperDialog.Builder, position: Int) {
        // Identifies the row's paper and set and sends the current user's school, user id and
        // token.
        val paramas = BkApiMethods.Paramas()
        paramas["SchoolID"] = UserInfoBean.outerSchoolID
        paramas["PaperID"] = list[position].paperID
        paramas["UserID"] = UserInfoBean.outerUserID
        paramas["Token"] = UserInfoBean.token
        paramas["SetID"] = list[position].setID
        BkApiMethods(requireContext()).exportPaperPacket(URLConstant.BASE_URL, paramas)
            .subscribe({
                // On success data holds the zip's remote path; the file check and the blocking
                // download run on a new thread.
                if (it.code == 1) {
                    Thread {
                        var shareFilePath =
                            Environment.getExternalStorageDirectory().absolutePath + UserInfoBean.outerUserID + "/" + layer

                        //取出文件名
                        val fileName = it.data.substring(it.data.lastIndexOf("/"))
                        shareFileLocalPath =
                            Environment.getExternalStorageDirectory().absolutePath + "/" + shareFilePath + "/" + fileName


                        // A file already on disk is shared at once, with no download.
                        if (File(shareFileLocalPath).exists()) {
                            mEtpDialog.dissmissDialog()
                            val intent_cj = Intent(Intent.ACTION_SEND)
                            // isSeven picks the Uri form for the platform version and adds a read
                            // grant to this intent.
                            val uri = isSeven(File(shareFileLocalPath), intent_cj)
                            intent_cj.type = "*/*"
                            intent_cj.putExtra(Intent.EXTRA_STREAM, uri)
                            startActivity(Intent.createChooser(intent_cj, "分享"))
                        } else {
                            //下载到指定路径，然后分享出去
                            downLoadFileFormUrl(mEtpDialog, it.data, shareFilePath)
                        }
                    }.start()
                } else {
                    ZenrerenUtils.showShort(requireContext(), it.msg)
                }
            }, {
                val msg = if (it is TimeoutException || it is SocketTimeoutException ||
                    it is ConnectException
                ) {
                    getString(R.string.aibk_network_timeout)
                } else {
                    getString(R.string.aibk_server_sick)
                }
                ZenrerenUtils.showShort(context, msg)
            })
    }

    /**
     * When started, runs the permission check on its own thread instead of the caller's.
     */
    inner class CheckThread : Thread() {
        override fun run() {
            //sd卡写入的权限需要动态添加
            checkPermission()
        }
    }

    /**
     * If storage permission is already granted it goes straight to the reminder; otherwise request
     * code 100 resumes in onRequestPermissionsResult.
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
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 100
            )
        } else {
            showZipLeadingOutRemindDialog(llPrintPosition)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                // An empty result means the request was cancelled; both that and a denial leave
                // the export unstarted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showZipLeadingOutRemindDialog(llPrintPosition)
                }
            }
        }
    }

    /**
     * Returns true only when the copy and the share launch both complete; false if storage is not
     * mounted or an exception is thrown.
     */
    private fun downLoadFileFormUrl(
        mEtpDialog: ExportTestPaperDialog.Builder,
        urlLoadPath: String,
        savaDirPath: String
    ): Boolean {
        val state = Environment.getExternalStorageState()
        // Anything other than MEDIA_MOUNTED, including read-only media, ends the download before
        // any file is touched.
        if (Environment.MEDIA_MOUNTED != state) {
            //没有挂载SD卡，无法下载文件
            return false
        }
        var filePath: String? = null
        var returnValue = false
        var httpUrl: URL? = null
        var fos: FileOutputStream? = null
        var `is`: InputStream? = null
        var urlConnection: HttpURLConnection? = null
        try {
            val root = Environment.getExternalStorageDirectory()
            val fileDir = File(root.absolutePath + File.separator + savaDirPath)
            filePath = fileDir.toString()

            //手动生成路径
            val fileName = urlLoadPath.substring(urlLoadPath.lastIndexOf("/"))
            // Set before the download so the share step after the rename points at the final file
            // name.
            shareFileLocalPath = "$filePath/$fileName"
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            val downFileName = urlLoadPath.substring(urlLoadPath.lastIndexOf("/") + 1)
            // Bytes go to a ".part" file that is renamed to its real name only after the copy loop
            // ends, so an interrupted download never takes the final name.
            val file = File(fileDir, "$downFileName.part")
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            //1.建立连接
            httpUrl = URL(urlLoadPath)
            urlConnection = httpUrl.openConnection() as HttpURLConnection
            urlConnection.connect()

            //需要判断响应码
            if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
                ZenrerenUtils.showShort(activity, "网络异常，导出试卷失败")
                mEtpDialog.dissmissDialog()
            }
            //2.输入流
            `is` = urlConnection.inputStream
            //3.输出流
            fos = FileOutputStream(file)
            var count: Int
            // 1 KB buffer; count holds the bytes read on each pass, and -1 marks the end of the
            // stream.
            val bytes = ByteArray(1024)
            //循环写入
            while (`is`!!.read(bytes).also { count = it } != -1) {
                fos.write(bytes, 0, count)
            }
            // Closed before the rename so all bytes are flushed; the second close in finally is
            // then harmless.
            fos.close()
            file.renameTo(File(fileDir, downFileName))
            mEtpDialog.dissmissDialog()
            val intent_cj = Intent(Intent.ACTION_SEND)
            val uri = isSeven(File(shareFileLocalPath), intent_cj)
            intent_cj.type = "*/*"
            intent_cj.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(intent_cj, "分享"))
            returnValue = true
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            returnValue = false
        } catch (e: IOException) {
            e.printStackTrace()
            returnValue = false
            // This method runs on the worker thread, so the toast and the dialog dismissal are
            // posted to the UI thread.
            activity?.runOnUiThread {
                ZenrerenUtils.showShort(activity, "网络异常，导出试卷失败")
                mEtpDialog.dissmissDialog()
            }
        } finally {
            //4.关闭资源
            try {
                // Each close is null-safe because an exception may come before the stream or the
                // connection exists.
                `is`?.close()
                fos?.close()
                urlConnection?.disconnect()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return returnValue

    }

    // uri  路径
    private fun isSeven(file: File, intent: Intent): Uri {
        val uri: Uri
        // On API 24 and up a content Uri comes from FileProvider under the authority package name
        // + "fileprovider", which must match a declared provider, plus a read grant for the
        // receiving app; older versions use a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                requireContext(),
                requireActivity().packageName + "fileprovider",
                file
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }



}
