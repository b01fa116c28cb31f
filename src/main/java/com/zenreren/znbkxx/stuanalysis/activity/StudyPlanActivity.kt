/*
 * Shows a student's weak-item study plan for either vocabulary (type 0) or grammar (any other type
 * value), and lets the student export it as a report to share. initView sets up the header and
 * fetches the matching list from MarkViewModel using the zsdArea extra. When the list arrives, it
 * writes a greeting with the total weak-item count and attaches the matching fragment with the
 * response data. The share button goes through checkPermission, which either asks for storage
 * write access or calls exportReport. exportReport gets a report URL from the server, then on a
 * background thread reuses a cached copy in a per-user folder or downloads it there.
 */
package com.zenreren.znbkxx.stuanalysis.activity

import ralleNo.networkRequest.entity.StuStudyPlanGrammarInfo
import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Environment
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import com.zenreren.znbkk.base.base.BaseActivity
import com.zenreren.znbkk.base.dialog.ExportDialog
import com.zenreren.znbkk.base.helper.DownLoadHelp
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.bindLifeCycle
import com.zenreren.znbkk.base.networkRequest.entity.StuStudyPlanVocabInfo
import com.zenreren.znbkk.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.znbkk.base.utils.ExportUtil
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkxx.stuanalysis.R
import com.zenreren.znbkxx.stuanalysis.fragment.GrammarCognitiveFragment
import com.zenreren.znbkxx.stuanalysis.fragment.VocabCognitiveFragment
import java.io.File
import java.net.URLDecoder
import kotlinx.android.synthetic.main.activity_study_plan_vocab.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class StudyPlanActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read once from the "type" extra and defaulting to 0; across this class 0 selects vocabulary
     * and every other value selects grammar.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }
    private val viewModel by viewModel<MarkViewModel>()
    /**
     * Null when the extra is absent; passed unchanged to every request and to the search screen.
     */
    private val zsdArea by lazy { intent.getStringExtra("zsdArea") }
    override fun setLayout(): Int {
        return R.layout.activity_study_plan_vocab
    }

    override fun isNeedToolBar(): Boolean {
        return false
    }

    override fun initView() {
        iv_back.setOnClickListener(this)
        // Only the vocabulary plan offers search.
        if (type == 0)
            iv_search.visibility = View.VISIBLE
        else
            iv_search.visibility = View.GONE
        iv_search.setOnClickListener(this)
        iv_share.setOnClickListener(this)
        textView109.typeface = Typeface.createFromAsset(assets, "fonts/cool_black.TTF")
        // The gradient runs vertically from y=0 to y=30 pixels. CLAMP extends the end colors
        // beyond that range, so text taller than 30px keeps the second color below that point.
        val linearGradient = LinearGradient(
            0f, 0f, 0f, 30f, Color.parseColor("#00d0ff"), Color.parseColor("#0074ff"),
            Shader.TileMode.CLAMP
        )
        val paint = textView109.paint
        paint.shader = linearGradient
        textView109.invalidate()
        tv_title.text = "个人薄弱" + if (type == 0) "词汇" else "语法"
        textView99.text = "我的薄弱" + (if (type == 0) "词汇" else "语法") + "清单"
        // Shown before the request starts and dismissed in both the success and error callbacks.
        loadingDialog.show()
        if (type == 0)
            // The vocabulary request passes 50 in the position where the grammar request passes 5;
            // the other fixed arguments are the same.
            viewModel.getStuVocabInfoList(zsdArea, "", 1, 50, -1).doOnSubscribe {
            }.bindLifeCycle(this).subscribe({
                loadingDialog.dismiss()
                // The weak total is the sum of three counts, e.g. 3 + 5 + 2 gives 10. The user
                // name is URL-decoded as UTF-8 before it is inserted into the greeting.
                tv_hint.text = "${URLDecoder.decode(UserInfoBean.OuterUserIDName, "UTF-8")}同学你好，\n云杉大数据基于你的历次学习轨迹，系统智能诊断你共有${(it.data as StuStudyPlanVocabInfo).firstVocab + (it.data as StuStudyPlanVocabInfo).secondVocab + (it.data as StuStudyPlanVocabInfo).thirdVocab}个薄弱词汇"
                // The fragment is added into the fcv container rather than replacing anything
                // there, and it receives the whole response data under the "data" key.
                supportFragmentManager.beginTransaction().add(R.id.fcv, VocabCognitiveFragment().apply {
                    arguments = bundleOf("data" to it.data)
                }).commit()
            }, {
                loadingDialog.dismiss()
                ZenrerenUtils.showShort(this, it.message)
            })
        else
            viewModel.getStuGrammerList(zsdArea, "", 1, 5, -1).doOnSubscribe {
            }.bindLifeCycle(this).subscribe({
                loadingDialog.dismiss()
                tv_hint.text = "${URLDecoder.decode(UserInfoBean.OuterUserIDName, "UTF-8")}同学你好，\n云杉大数据基于你的历次学习轨迹，系统智能诊断你共有${(it.data as StuStudyPlanGrammarInfo).firstGrammer + (it.data as StuStudyPlanGrammarInfo).secondGrammer + (it.data as StuStudyPlanGrammarInfo).thirdGrammer}个薄弱语法"
                supportFragmentManager.beginTransaction().add(R.id.fcv, GrammarCognitiveFragment().apply {
                    arguments = bundleOf("data" to it.data)
                }).commit()
            }, {
                loadingDialog.dismiss()
                ZenrerenUtils.showShort(this, it.message)
            })
    }

    /**
     * Runs only after checkPermission finds write access granted, and picks the vocabulary or
     * grammar export endpoint by type.
     */
    private fun exportReport() {
        // Shown when the request subscribes. The error path, a non-1 code and a cache hit dismiss
        // it; otherwise it is handed to DownLoadHelp along with the download.
        val loadDialog: Dialog = ExportDialog.Builder(this).create()
        if (type == 0)
            viewModel.getExportStuVocabPlans(zsdArea).doOnSubscribe {
                loadDialog.show()
            }.bindLifeCycle(this)
                .subscribe({
                    // Code 1 counts as success, and data then holds the report URL; any other code
                    // only shows the server message.
                    if (it.code == 1) {
                        it.data.let { shareUrl ->
                            // Share the cached report if it was already downloaded, otherwise download it
                            Thread {
                                // Each directory level is checked and created separately, because
                                // mkdir creates only the last path element, so the report folder
                                // must exist before the per-user folder inside it.
                                val file =
                                    Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/data/com.zenreren.aikfc/report/"
                                if (!File(file).exists())
                                    File(file).mkdir()
                                val file1 =
                                    file + UserInfoBean.outerUserID + File.separator
                                if (!File(file1).exists())
                                    File(file1).mkdir()
                                // The local name is the URL text after the last slash, e.g.
                                // ".../plan/abc.zip" gives "abc.zip". With no slash, lastIndexOf
                                // returns -1 and the whole string is used.
                                val file2 =
                                    file1 + it.data.substring(it.data.lastIndexOf("/") + 1)
                                // A file already saved under that name is shared without
                                // downloading; otherwise the zip is fetched into the user folder
                                // file1.
                                if (File(file2).exists()) {
                                    loadDialog.dismiss()
                                    ExportUtil.shareFile(this, file2)
                                } else
                                    DownLoadHelp.downLoadShareZip(
                                        this,
                                        loadDialog,
                                        shareUrl,
                                        file1
                                    )
                            }.start()
                        }
                    } else {
                        loadDialog.dismiss()
                        ZenrerenUtils.showShort(this, it.message)
                    }
                }, {
                    ZenrerenUtils.showShort(this, it.message)
                    loadDialog.dismiss()
                })
        else
            viewModel.getExportStuGrammerPlans(zsdArea).doOnSubscribe {
                loadDialog.show()
            }.bindLifeCycle(this)
                .subscribe({
                    if (it.code == 1) {
                        it.data.let { shareUrl ->
                            Thread {
                                val file =
                                    Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/data/com.zenreren.aikfc/report/"
                                if (!File(file).exists())
                                    File(file).mkdir()
                                val file1 =
                                    file + UserInfoBean.outerUserID + File.separator
                                if (!File(file1).exists())
                                    File(file1).mkdir()
                                val file2 =
                                    file1 + it.data.substring(it.data.lastIndexOf("/") + 1)
                                if (File(file2).exists()) {
                                    loadDialog.dismiss()
                                    ExportUtil.shareFile(this, file2)
                                } else
                                    DownLoadHelp.downLoadShareZip(
                                        this,
                                        loadDialog,
                                        shareUrl,
                                        file1
                                    )
                            }.start()
                        }
                    } else {
                        loadDialog.dismiss()
                        ZenrerenUtils.showShort(this, it.message)
                    }
                }, {
                    ZenrerenUtils.showShort(this, it.message)
                    loadDialog.dismiss()
                })
    }

    /**
     * Guards export behind the external-storage write permission, since the report is written
     * under external storage.
     */
    private fun checkPermission() {
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 100 is passed to the permission request; this branch does not start the
            // export.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                100
            );
        } else {
            exportReport()
        }
    }

    override fun onClick(v: View?) {
        // v may be null, and then no branch matches and nothing happens.
        when (v?.id) {
            R.id.iv_back -> finish()
            // Opens the search screen for the same zsdArea; the search icon is visible only for
            // type 0.
            R.id.iv_search -> startActivity(
                Intent(
                    this,
                    VocabSearchListActivity::class.java
                ).putExtra(
                    "zsdArea",
                    zsdArea
                )
            )
            // Share goes through the permission check instead of calling exportReport directly.
            R.id.iv_share -> checkPermission()
        }
    }

}
