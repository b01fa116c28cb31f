/*
 * On each resume, it asks the server for the comments on one question type, using the student's
 * study level, the type number and the genre ID from the intent. It then fills a tab pager from
 * the reply. If any of the teacher's picture, audio, video or text fields has content, three tabs
 * show: teacher comment, answering skills and classic wrong questions. If all are empty, the
 * teacher tab is dropped and the other two move up one position. The pager adapter and the
 * TabLayoutMediator read the same isShow value, which keeps the fragments and the tab titles in
 * the same order.
 */
package com.zenreren.aikfc.oneonone

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.bean.AnsweringSkill
import com.zenreren.aikfc.base.bean.ClassicWrongQue
import com.zenreren.aikfc.base.net.BkApiMethods
import com.zenreren.aikfc.base.net.URLConstant
import com.zenreren.aikfc.base.route.AibkQuesSameActivity_1v1Util
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.cpbase.authentication.base.CurrentUser
import kotlinx.android.synthetic.main.activity_comment_detail.*
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class CommentDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read from the intent on first use and may be null; ExampleWrongQuesFragment asserts it
     * non-null, so callers must supply "typeName".
     */
    private val typeName by lazy {
        intent.getStringExtra("typeName")
    }
    private val typeNo by lazy {
        intent.getStringExtra("typeNo")
    }
    private val genreID by lazy {
        // Defaults to -1 when the extra is absent, and that value is sent as GenreID and passed on
        // unchanged by the expand button.
        intent.getIntExtra("genreID", -1)
    }
    /**
     * Titles are indexed for the three-tab layout; the mediator below shifts the index by one when
     * the teacher tab is hidden.
     */
    private val tabs = arrayOf("老师讲评", "技巧讲解", "典型错题")
    override fun initView() {
        iv_back.setOnClickListener(this)
        btn_expand.setOnClickListener(this)
    }

    override fun setLayout(): Int =com.zenreren.aikfc.R.layout.activity_comment_detail

    // True when the teacher's comment has any content, so its tab is shown
    private var isShow = false
    /**
     * Because the request runs in onResume rather than once in initView, each return to this
     * screen fetches again and installs a new pager adapter.
     */
    override fun onResume() {
        super.onResume()
        BkApiMethods(this).getQTypeCommentsForStuID(
            URLConstant.BASE_URL_CNT,
            BkApiMethods.Paramas().apply {
                put("StageNo", CurrentUser.getStudyLevel())
                put("TypeNo", typeNo)
                put("GenreID", genreID)
            }).subscribe({
                if (it.code == 1) {

                    // The tab is hidden only when all four fields are empty; for example, a reply
                    // with only an audio path still shows it.
                    isShow = !(it.data.picturePath.isEmpty()
                            && it.data.audioPath.isEmpty()
                            && it.data.videoPath.isEmpty()
                            && it.data.solutionContent.isEmpty())
                    initViewPager(
                        isShow,
                        it.data.solutionContent,
                        it.data.audioPath,
                        it.data.videoPath,
                        it.data.picturePath,
                        it.data.classicWrongQues,
                        it.data.answeringSkills
                    )
                } else {
                    ZenrerenUtils.showShort(this, it.msg)
                }

            }) {
                // Timeouts and refused connections get the network-timeout message; any other
                // error, including parse failures, gets the server message.
                val message = if (it is TimeoutException || it is SocketTimeoutException || it is ConnectException) {
                    getString(com.zenreren.aikfc.R.string.aibk_network_timeout)
                } else {
                    getString(com.zenreren.aikfc.R.string.aibk_server_sick)
                }
                ZenrerenUtils.showShort(this, message)
            }
    }
    private fun initViewPager(
        isShow: Boolean,
        solutionContent: String,
        audioPath: String,
        videoPath: String,
        picturePath: String,
        classicWrongQues: ArrayList<ClassicWrongQue>,
        skillList: ArrayList<AnsweringSkill>
    ) {
        vp.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            // Three pages with the teacher tab, two without; positions past this count are never
            // requested.
            override fun getItemCount() = if (isShow) 3 else 2

            override fun createFragment(position: Int): Fragment {
                when (position) {
                    // Position 0 is the teacher comment when it is shown, otherwise the skills
                    // page takes its place.
                    0 -> return if (isShow) TeacherCommentFragment().apply {
                        arguments = bundleOf(
                            "content" to solutionContent,
                            "audioPath" to audioPath,
                            "videoPath" to videoPath,
                            "imagePath" to picturePath,
                        )
                    } else SkillCommentFragment().apply {
                        arguments = Bundle().apply {
                            putParcelableArrayList("skillList", skillList)
                        }
                    }

                    // Position 1 is skills with the teacher tab, or the wrong-question list
                    // without it.
                    1 -> {
                        return if (isShow) SkillCommentFragment().apply {
                            arguments = Bundle().apply {
                                putParcelableArrayList("skillList", skillList)
                            }
                        } else {

                            ExampleWrongQuesFragment().apply {
                                arguments = Bundle().apply {
                                    putString("typeName", typeName)
                                    putParcelableArrayList("list", classicWrongQues)
                                }
                            }
                        }

                    }
                    else -> return ExampleWrongQuesFragment().apply {
                        arguments = Bundle().apply {
                            putString("typeName", typeName)
                            putParcelableArrayList("list", classicWrongQues)
                        }
                    }
                }

            }

        }
        // With isShow, tab i gets tabs[i]; without it, tab 0 gets tabs[1] and tab 1 gets tabs[2],
        // matching the shifted fragments above.
        TabLayoutMediator(tbl_comment, vp) { tab, i ->
            if (isShow) {
                tab.text = tabs[i]
            } else {
                if (i == 0)
                    tab.text = tabs[1]
                else
                    tab.text = tabs[2]
            }
         }.attach()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back button's id comes from the base module's resources, while the expand
            // button's comes from this module's.
            com.zenreren.aikfc.base.R.id.iv_back -> finish()
            com.zenreren.aikfc.R.id.btn_expand -> {
                AibkQuesSameActivity_1v1Util.launch(this, typeNo, genreID)
            }
        }
    }
}
