/*
 * Shows a student's weak-vocabulary or weak-grammar list, chosen by the integer "type" extra, and
 * lets the student export that report. initView fetches the summary through MarkViewModel, writes
 * a greeting with the decoded user name and the sum of three weakness tiers, then adds a fragment
 * that receives the response data. The share button goes through checkPermission, which either
 * requests write-storage permission or opens the export dialog whose callback runs exportReport.
 * The export saves the server-returned file into a per-user folder on external storage, and shares
 * an already present file of the same name instead of fetching it again.
 */
package com.zenreren.aikfc.stuanalysis.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf

import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.dialog.DialogHelpUtils
import com.zenreren.aikfc.base.dialog.ExportLoadingDialog
import com.zenreren.aikfc.base.helper.DownLoadHelp
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.ExportUtil
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.fragment.GrammarCognitiveFragment
import com.zenreren.aikfc.stuanalysis.fragment.VocabCognitiveFragment

import java.io.File
import java.net.URLDecoder

import org.koin.androidx.viewmodel.ext.android.viewModel

class StudyPlanActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read lazily from the intent; a missing extra gives 0, which selects vocabulary mode
     * everywhere below, and any other value selects grammar mode.
     */
    private val type by lazy {
        intent.getIntExtra("type", 0)
    }

    /**
     * May be null when the extra is absent; it is passed unchanged to every request and to the
     * search screen.
     */
    private val zsdArea by lazy {
        intent.getStringExtra("zsdArea")
    }
    private val viewModel by viewModel<MarkViewModel>()

    override fun setLayout(): Int {
        return R.layout.activity_study_plan_vocab
    }

    override fun isNeedToolBar(): Boolean {
        return false
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        // The search icon is only visible in vocabulary mode, so its click branch in onClick is
        // only reachable there.
        if (type == 0) {
            findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.textView109).typeface =
            Typeface.createFromAsset(this.assets, "fonts/cool_black.TTF")
        // The gradient runs vertically from y 0 to 30 px; CLAMP repeats the end colour past 30 px,
        // so text taller than that is drawn solid in the second colour.
        val shader =
            LinearGradient(0f, 0f, 0f, 30f, Color.parseColor("#00d0ff"), Color.parseColor("#0074ff"), Shader.TileMode.CLAMP)
        findViewById<TextView>(R.id.textView109).paint.shader = shader
        // The shader is set on the paint after the view was created, so the view is invalidated to
        // make the next draw use it.
        findViewById<TextView>(R.id.textView109).invalidate()
        findViewById<TextView>(R.id.tv_title).text = "个人薄弱" + if (type == 0) "词汇" else "语法"
        findViewById<TextView>(R.id.textView99).text = "我的薄弱${if (type == 0) "词汇" else "语法"}清单"
        // This is the inherited loading dialog, not the ExportLoadingDialog built inside
        // exportReport; both result callbacks below dismiss it.
        loadingDialog.show()
        if (type == 0) {
            // Vocabulary mode asks for page 1 with 50 items, while grammar mode below asks for 5
            // items.
            viewModel.getStuVocabInfoList(zsdArea, "", 1, 50, -1)
                .doOnSubscribe { }
                .bindLifeCycle(this).subscribe({
                    loadingDialog.dismiss()
                    // The count is the sum of the three tiers: tiers of 3, 5 and 2 show 10. The
                    // stored user name is URL-decoded as UTF-8, so "+" becomes a space.
                    findViewById<TextView>(R.id.tv_hint).text = "${
                        URLDecoder.decode(
                            UserInfoBean.OuterUserIDName,
                            "UTF-8"
                        )
                    }同学你好，\n示例大数据基于你的历次学习轨迹，系统智能诊断你共有${it.data.firstVocab + it.data.secondVocab + it.data.thirdVocab}个薄弱词汇"
                    // The whole response data goes to the fragment under the key "data"; bundleOf
                    // throws if that type cannot be stored in a Bundle.
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fcv, VocabCognitiveFragment().apply {
                            arguments = bundleOf("data" to it.data)
                        })
                        .commit()
                }, {
                    loadingDialog.dismiss()
                    ZenrerenUtils.showShort(this, it.message)
                })
        } else {
            // Grammar mode mirrors the vocabulary branch, with the total built from the three
            // grammar tiers and a GrammarCognitiveFragment.
            viewModel.getStuGrammerList(zsdArea, "", 1, 5, -1)
                .doOnSubscribe { }
                .bindLifeCycle(this)
                .subscribe({
                    loadingDialog.dismiss()
                    findViewById<TextView>(R.id.tv_hint).text = "${
                        URLDecoder.decode(
                            UserInfoBean.OuterUserIDName,
                            "UTF-8"
                        )
                    }同学你好，\n示例大数据基于你的历次学习轨迹，系统智能诊断你共有${it.data.firstGrammer + it.data.secondGrammer + it.data.thirdGrammer}个薄弱语法"
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fcv, GrammarCognitiveFragment().apply {
                            arguments = bundleOf("data" to it.data)
                        })
                        .commit()
                }, {
                    loadingDialog.dismiss()
                    ZenrerenUtils.showShort(this, it.message)
                })
        }
    }


    /**
     * Builds its own ExportLoadingDialog, shown when the request subscribes. It is dismissed
     * directly on a request error, on a result code other than 1, or when the file already exists;
     * otherwise it is handed to DownLoadHelp.downLoadShareZip.
     */
    private fun exportReport() {
        val loadingDialog = ExportLoadingDialog.Builder(this).create()
        if (type == 0) {
            viewModel.getExportStuVocabPlans(zsdArea)
                .doOnSubscribe {
                    loadingDialog.show()
                }.bindLifeCycle(this)
                .subscribe({ res ->
                    if (res.code == 1) {
                        // res.data is both the download source and the source of the local file
                        // name: the part after the last "/", so ".../plan/abc.zip" gives
                        // "abc.zip", and a string with no "/" is used whole because lastIndexOf
                        // returns -1.
                        val downLoadPath = res.data
                        // The directory checks and the download run on a new plain thread instead
                        // of inside the Rx callback.
                        Thread(Runnable {
                            //获取保存路径
                            var savePath =
                                Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/data/com.zenreren.aikfc/report/"
                            //创建保存目录
                            if (!File(savePath).exists()) {
                                // mkdirs also makes the missing parents, so the report
                                // directory exists before the per-user subdirectory below is
                                // made; this order is why the two steps are separate.
                                File(savePath).mkdirs()
                            }
                            // For userID 42 the path becomes ".../report/42/"; mkdir only creates
                            // this last level, which works because the report directory was
                            // ensured just above.
                            savePath = savePath + UserInfoBean.userID + File.separator
                            //创建保存目录
                            if (!File(savePath).exists()) {
                                File(savePath).mkdir()
                            }
                            //获取下载文件
                            val downloadFile =
                                savePath + res.data.substring(res.data.lastIndexOf("/") + 1)
                            // Existence is checked by name only, so a file saved by an earlier
                            // export with the same name is shared as is, without downloading it
                            // again.
                            if (File(downloadFile).exists()) {
                                loadingDialog.dismiss()
                                ExportUtil.shareFile(this@StudyPlanActivity, downloadFile)
                            } else {
                                DownLoadHelp.downLoadShareZip(
                                    this@StudyPlanActivity, loadingDialog,
                                    downLoadPath,
                                    savePath
                                )
                            }
                        }).start()
                    } else {
                        // Any result code other than 1 ends the export here and shows the server's
                        // message.
                        loadingDialog.dismiss()
                        ZenrerenUtils.showShort(this, res.message)
                    }
                }, {
                    // A failed request shows the error message and closes the export dialog.
                    ZenrerenUtils.showShort(this, it.message)
                    loadingDialog.dismiss()
                })
        } else {
            // Grammar mode repeats the same save-or-download steps, with only the export request
            // changed.
            viewModel.getExportStuGrammerPlans(zsdArea)
                .doOnSubscribe {
                    loadingDialog.show()
                }.bindLifeCycle(this)
                .subscribe({ res ->
                    if (res.code == 1) {
                        val downLoadPath = res.data
                        Thread(Runnable {
                            //获取保存路径
                            var savePath =
                                Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/data/com.zenreren.aikfc/report/"
                            //创建保存目录
                            if (!File(savePath).exists()) {
                                File(savePath).mkdirs()
                            }
                            savePath = savePath + UserInfoBean.userID + File.separator
                            //创建保存目录
                            if (!File(savePath).exists()) {
                                File(savePath).mkdir()
                            }
                            //获取下载文件
                            val downloadFile = savePath + res.data.substring(res.data.lastIndexOf("/") + 1)
                            if (File(downloadFile).exists()) {
                                loadingDialog.dismiss()
                                ExportUtil.shareFile(this@StudyPlanActivity, downloadFile)
                            } else {
                                DownLoadHelp.downLoadShareZip(
                                    this@StudyPlanActivity, loadingDialog,
                                    downLoadPath,
                                    savePath
                                )
                            }
                        }).start()
                    } else {
                        loadingDialog.dismiss()
                        ZenrerenUtils.showShort(this, res.message)
                    }
                }, {
                    ZenrerenUtils.showShort(this, it.message)
                    loadingDialog.dismiss()
                })
        }
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                this.finish()
            }

            R.id.iv_share -> {
                checkPermission()
            }

            R.id.iv_search -> {
                // Only the area is forwarded; the search screen gets no type extra.
                startActivity(Intent(this@StudyPlanActivity, VocabSearchListActivity::class.java).also {
                    it.putExtra("zsdArea", zsdArea)
                })
            }
        }
    }

    //检查内存卡授权
    private fun checkPermission() {
        // If write permission is missing, this tap only sends the request with code 100 and
        // exports nothing; the export dialog opens only when the permission is already held at the
        // time of the tap.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100
            )
        } else {
            // exportReport is reached only through this listener, so every export passes both the
            // permission check and the dialog.
            DialogHelpUtils.showExportZipDialog(
                this,
                object : DialogHelpUtils.OnShowLoadingListener {
                    override fun onShowLoading() {
                        exportReport()
                    }
                })
        }
    }
}
