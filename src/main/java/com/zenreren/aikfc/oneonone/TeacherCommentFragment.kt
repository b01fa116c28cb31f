/*
 * Shows a teacher's written commentary and a three-column grid of attached audio, image and video
 * files, all read from fragment arguments. initView sets the text, then initRecyclerView parses
 * the argument strings into LocalMedia entries in mediaList. That same list is the data handed to
 * GridMediaAdapter, so grid positions match list indexes. For the video, saveVideoInfo reads a
 * first frame and a duration on a worker thread and passes them to the adapter on the UI thread.
 * Taps are routed by MIME type to a picture preview, a video player activity or an audio player.
 */
package com.zenreren.aikfc.oneonone

import android.media.MediaMetadataRetriever
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenreren.aikfc.R
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.route.AibkVideoExplainActivityUtil
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.base.utils.EvenItemDecoration
import com.zenreren.aikfc.base.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileInputStream
import org.json.JSONArray
import org.json.JSONObject

class TeacherCommentFragment : BaseFragment(), OnItemClickListener {
    lateinit var adapter: GridMediaAdapter

    /**
     * Handed to GridMediaAdapter at construction; nothing in this fragment writes to it.
     */
    val videoMap = HashMap<String, Any>()

    /**
     * Each argument is read once, on first access; a missing argument yields null.
     */
    private val content by lazy { arguments?.getString("content") }
    private val audioPath by lazy { arguments?.getString("audioPath") }
    private val imagePath by lazy { arguments?.getString("imagePath") }
    private val videoPath by lazy { arguments?.getString("videoPath") }


    override fun createLayout(): Int {
        return R.layout.fragment_teacher_comment
    }


    override fun initView(view: View) {
        val tvContent = requireView().findViewById<TextView>(R.id.tv_content)
        // A null or whitespace-only content shows the fixed placeholder text instead.
        tvContent.text = if (content == null || content!!.isBlank()) "暂无讲评" else content
        initRecyclerView()
    }

    /**
     * Filled in the order audio, images, then at most one video; an index here is the grid
     * position that onItemClick receives.
     */
    val mediaList: MutableList<LocalMedia> = ArrayList()

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_media).isFocusableInTouchMode = false
        // Three columns with an even 10dp spacing decoration between cells.
        val manager = GridLayoutManager(activity, 3)
        requireView().findViewById<RecyclerView>(R.id.rv_media).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rv_media).addItemDecoration(
            EvenItemDecoration(
                DensityUtils.dp2px(
                    activity,
                    10f
                ), 3
            )
        )


        // mediaList is passed as the adapter's data list, so the entries appended below go into
        // that same list.
        adapter = GridMediaAdapter(R.layout.item_preview, mediaList, videoMap)
        adapter.setOnItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_media).adapter = adapter

        // When all three strings are blank, the section header and the grid are hidden and nothing
        // is parsed.
        if (audioPath!!.isBlank() && imagePath!!.isBlank() && videoPath!!.isBlank()) {
            requireView().findViewById<TextView>(R.id.tv_comment).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_media).visibility = View.GONE
            return
        }
        // The audio argument is a JSON array of objects whose src is a path appended to
        // UserInfoBean.serverWithBucket.
        if (!audioPath!!.isBlank()) {
            val audioList = JSONArray(audioPath)
            val audioCount = audioList.length()
            if (audioCount > 0) {
                for (i in 0 until audioCount) {
                    val audioObject = audioList.getJSONObject(i)
                    val localMedia = LocalMedia()
                    val audio = audioObject.getString("src")
                    localMedia.path = UserInfoBean.serverWithBucket + audio
                    // The text after the last dot becomes the MIME subtype, so "x/a.mp3" gives
                    // "audio/mp3"; with no dot, lastIndexOf returns -1 and the whole src is used.
                    val audioType = audio.substring(audio.lastIndexOf(".") + 1)
                    localMedia.mimeType = "audio/$audioType"
                    mediaList.add(localMedia)
                }
            }
        }
        if (!imagePath!!.isBlank()) {
            // An image string containing "{}" is skipped entirely rather than parsed.
            if (!imagePath!!.contains("{}")) {
                val imgList = JSONArray(imagePath)
                val imgCount = imgList.length()
                if (imgCount > 0) {
                    for (i in 0 until imgCount) {
                        val imgObject: JSONObject = imgList.getJSONObject(i)
                        val localMedia = LocalMedia()
                        val img = imgObject.getString("src")
                        localMedia.path = UserInfoBean.serverWithBucket + img
                        val imgType = img.substring(img.lastIndexOf(".") + 1)
                        localMedia.mimeType = "image/$imgType"
                        mediaList.add(localMedia)
                    }
                }
            }
        }
        if (!videoPath!!.isBlank()) {
            var videoSrcList = JSONArray()
            val videoObj = JSONObject()
            val video: String
            // videoPath is either a JSON array of {"src": ...} objects or a plain path
            if (videoPath!!.contains("src")) {
                videoSrcList = JSONArray(videoPath)
                // Only the first array element is shown, even if the array holds more.
                video = videoSrcList.getJSONObject(0).getString("src")
            } else {
                video = videoPath!!
            }
            val localMedia = LocalMedia()
            localMedia.path = UserInfoBean.serverWithBucket + video
            var videoType = video.substring(video.lastIndexOf(".") + 1)
            localMedia.mimeType = "video/$videoType"
            mediaList.add(localMedia)
            // The thumbnail and duration load asynchronously for this single video.
            saveVideoInfo(localMedia.path)
        }
    }

    /**
     * Reads the first frame and the duration on a new thread, then gives a map with the keys
     * bitmap and videoTimes to adapter.updateMap on the UI thread; any exception ends the thread
     * with nothing sent.
     */
    private fun saveVideoInfo(path: String) {
        Thread {
            try {
                val hashMap = java.util.HashMap<String, Any>()
                val retriever = MediaMetadataRetriever()
                // Paths containing "http" are opened as URLs with empty headers; anything else is
                // opened as a local file descriptor.
                if (path.contains("http")) {
                    retriever.setDataSource(path, java.util.HashMap<String, String>())
                } else {
                    val path = File(path).absolutePath
                    val inputStream = FileInputStream(path)
                    retriever.setDataSource(inputStream.fd)
                }
                val bitmap = retriever.getFrameAtTime()
                val s = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // METADATA_KEY_DURATION is reported in milliseconds.
                val videoTime: Long = s.toLong()
                retriever.release()
                hashMap["bitmap"] = bitmap!!
                hashMap["videoTimes"] = videoTime
                // If the fragment is no longer attached, activity is null and the result is
                // dropped.
                activity?.runOnUiThread {
                    adapter.updateMap(hashMap)
                }
            } catch (e: Exception) {
                // The video cell is left without a thumbnail or duration.
            }
        }.start()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes mediaList directly, which lines up with the grid because the
        // adapter shows that same list.
        val localMedia = mediaList[position]
        val mimeType = localMedia.mimeType
        if (mimeType.contains("image")) {
            // The preview gets the whole mediaList plus the tapped position, so the user can swipe
            // across all entries.
            PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, mediaList)
        } else if (mimeType.contains("video")) {
            // On Android 10 and later androidQToPath is preferred; if it is null, the launch falls
            // back to path.
            val videoPath: String?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10
                videoPath = localMedia.androidQToPath
            } else {
                videoPath = localMedia.path
            }
            AibkVideoExplainActivityUtil.launch(requireActivity(), videoPath ?: localMedia.path)
        } else if (mimeType.contains("audio")) {
            PictureSelector.create(this).externalPictureAudio(localMedia.path)
        }
    }

}
