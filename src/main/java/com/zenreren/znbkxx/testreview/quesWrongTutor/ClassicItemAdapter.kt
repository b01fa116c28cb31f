/*
 * Builds one card per entry of hardSolution.classicalList for a list view. Each card has a title,
 * a text answer passed to CustomTextViewToPicture, an optional audio row and an optional
 * three-column grid of answer images. Horizontal swipes on the card, on the text view or on the
 * grid are reported to the host through CallTouchListener. The audio row uses the shared
 * KAudioTracker: it downloads the file when the row is bound and plays the local copy when the
 * icon is tapped. Tapping an image rebuilds selectList from that row's image paths and opens the
 * PictureSelector preview at the tapped index.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenreren.znbkk.base.aboutAudioPlayer.KAudioTracker
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.networkRequest.entity.AnswerW
import com.zenreren.znbkk.base.networkRequest.entity.Classical
import com.zenreren.znbkk.base.networkRequest.entity.HardSolution
import com.zenreren.znbkk.base.networkRequest.entity.ItemW
import com.zenreren.znbkk.base.utils.GlideEngine
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkk.base.utils.MyToast
import com.zenreren.znbkk.base.widget.CustomTextViewToPicture
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.aiPhotoPick.FullyGridLayoutManager
import com.zenreren.znbkxx.testreview.aiPhotoPick.photoViewStyle
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ScreenUtils
import java.io.File

/**
 * typeNo decides how a multi-item answer is joined, and adapterSize alone sets the row count.
 */
class ClassicItemAdapter(val activity: Activity, val typeNo: String, val hardSolution: HardSolution, val adapterSize: Int,
                         val audioTrackerA: KAudioTracker, val callTouchListener: CallTouchListener) : BaseAdapter() {
    /**
     * These four coordinates are shared by every row and all three touch listeners below;
     * ACTION_DOWN resets the move point, so ACTION_UP compares against this gesture only.
     */
    private var pressX = 0f
    private var pressY = 0f
    private var moveX = 0f
    private var moveY = 0f

    /**
     * getView reads classicalList[position] directly, so adapterSize must not exceed the size of
     * that list.
     */
    override fun getCount(): Int {
        return adapterSize
    }

    /**
     * Returns the position itself rather than a Classical entry.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A recycled convertView keeps its old listeners, tracker binding and grid setup, so every
     * bind sets all of them again.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        if (view == null) {
            // parent is only dereferenced when a new row has to be inflated.
            val inflater = LayoutInflater.from(parent!!.context)
            view = inflater.inflate(R.layout.aibk_adapter_item_card, parent, false)
        }

        // A missing name gives a title numbered from 1, so position 0 shows "…作答1".
        val name=hardSolution.classicalList[position].stuName
        if (name.isNullOrEmpty()){
            view!!.findViewById<TextView>(R.id.Tvname).setText("推荐的优秀作答${position+1}")
        }else{
            view!!.findViewById<TextView>(R.id.Tvname).setText("${name}的作答")
        }

        // On ACTION_UP, a net rightward move with vertical drift under 150 calls toRight. For
        // example, down at (100,200) and up at (180,260) gives dx 80 and dy 60, so it calls
        // toRight. A leftward move calls toLeft, and equal x calls neither. Returning true
        // consumes every event on the card.
        view.findViewById<LinearLayout>(R.id.LlItemView).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressX = event.x
                    pressY = event.y
                    moveX = event.x
                    moveY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    moveX = event.x
                    moveY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    if (moveX - pressX > 0 && Math.abs(moveY - pressY) < 150) {
                        Log.e("messageAAAA", "向右")
                        callTouchListener.toRight()
                    } else if (moveX - pressX < 0 && Math.abs(moveY - pressY) < 150) {
                        Log.e("messageAAAA", "向左")
                        callTouchListener.toLeft()
                    }
                }

            }
            true
        }

        // Uses the same swipe rule on the text answer and writes into the same shared coordinate
        // fields.
        view.findViewById<TextView>(R.id.TvWordAnswer).setOnTouchListener { v, event ->

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressX = event.x
                    pressY = event.y
                    moveX = event.x
                    moveY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    moveX = event.x
                    moveY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    if (moveX - pressX > 0 && Math.abs(moveY - pressY) < 150) {
                        Log.e("messageBBBBBBB", "向右")
                        callTouchListener.toRight()
                    } else if (moveX - pressX < 0 && Math.abs(moveY - pressY) < 150) {
                        Log.e("messageBBBBBBBBBB", "向左")
                        callTouchListener.toLeft()
                    }
                }
            }
            true
        }

        // Uses the same swipe rule on the image grid, again sharing the coordinate fields.
        view.findViewById<RecyclerView>(R.id.RvClassicPhoto).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressX = event.x
                    pressY = event.y
                    moveX = event.x
                    moveY = event.y
                }
                MotionEvent.ACTION_MOVE -> {

                    moveX = event.x
                    moveY = event.y
                }
                MotionEvent.ACTION_UP -> {

                    if (moveX - pressX > 0 && Math.abs(moveY - pressY) < 150) {
                        Log.e("messageCCCCCCCCC", "向右")

                        callTouchListener.toRight()
                    } else if (moveX - pressX < 0 && Math.abs(moveY - pressY) < 150) {
                        Log.e("messageCCCCCCCCCC", "向左")
                        callTouchListener.toLeft()
                    }
                }

            }
            true
        }


        //是否有音频文件
        val num=hardSolution.classicalList[position].answerList[0].itemList.size
        // Only the first item of the first answer is checked for audio, and with no items the path
        // stays empty.
        var audioPathStr=""
        if (num>0){
            audioPathStr=hardSolution.classicalList[position].answerList[0].itemList[0].audioPath
        }
        // An empty audio path hides the whole audio row.
        if (audioPathStr.isEmpty()) {
            view.findViewById<LinearLayout>(R.id.LlAudioView).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.LlAudioView).visibility = View.VISIBLE
            // The URL is the server base plus the stored path. fileName is the text after the last
            // "/", so "a/b/c.mp3" gives "c.mp3", and a path with no slash gives the whole string
            // because -1 + 1 is 0.
            var serverPlayUrl = "${UserInfoBean.serverWithBucket}$audioPathStr"
            val lastIndexOf = serverPlayUrl.lastIndexOf("/") + 1
            val fileName = serverPlayUrl.substring(lastIndexOf)
            // One tracker is shared by all rows; each bind calls setImageView and setPlayListener
            // on it again, and a tap points it at the tapped row's icon and downloaded file.
            audioTrackerA.setImageView(view.findViewById(R.id.IvAudio))
            // The tap handler below looks for this same fileName under the external files audio
            // folder.
            audioTrackerA.downLoadAudio(activity, serverPlayUrl, fileName)
            // playPrepare's toast is wrapped in runOnUiThread, so it runs on the main thread
            // whichever thread calls it.
            audioTrackerA.setPlayListener(object : KAudioTracker.PlayListener {
                override fun playFinish() {
                }

                override fun playPrepare() {
                    activity.runOnUiThread {
                        MyToast.showToast("音频正在加载中...")
                    }
                }

                override fun playStart() {
                }

            })
            view.findViewById<ImageView>(R.id.IvAudio).setOnClickListener {
                audioTrackerA.setImageView(it as ImageView)
                // Builds the local path from the same fileName passed to downLoadAudio.
                val filePath = activity.getExternalFilesDir("")!!.absolutePath + "/audio/" + fileName
                // A file not downloaded yet leaves the path empty, so the loading toast shows.
                audioTrackerA.setMFilePath(if (File(filePath).exists()) filePath else "")
                audioTrackerA.start()
            }
        }


        //文字答案
        val answerList=hardSolution.classicalList[position].answerList
        // A single answer yields just its item text. Several answers are numbered and joined with
        // <br>, as in "1. a<br>2. b".
        var wordString=""

        // Worked example for typeNo "Q" with items "x$" and "y": the item text becomes "1. x<br>2.
        // y". For any other type it becomes "x、y", and a lone item stays "x".
        if (answerList.size>0){
            for (k1 in 0 ..answerList.size-1 ){
                val count=k1+1
                val itemList=hardSolution.classicalList[position].answerList[k1].itemList
                var itemString=""

                if (itemList.size>0){
                    for (w in 0..itemList.size-1 ){
                        val num1=w+1
                        val temp=hardSolution.classicalList[position].answerList[k1].itemList[w].stuAnswer
                        // The regex removes every literal dollar sign from the student answer.
                        var stuAnswerW = temp.replace(Regex("\\$"), "")//去除$符号
                        if (itemList.size != 1) {  //选项不为1时
                            if (typeNo == "Q" || typeNo == "b") {
                                if (itemString.isEmpty()) {//每行一个带序号答案
                                    stuAnswerW = "$num1. $stuAnswerW"
                                } else {
                                    stuAnswerW = "$itemString<br>$num1. $stuAnswerW"
                                }
                            } else { //非Q和b类型，答案以顿号相隔
                                if (itemString.isNotEmpty()) {
                                    stuAnswerW = "$itemString、$stuAnswerW"
                                }
                            }
                            // itemString accumulates the joined text and is read again on the next
                            // pass of the loop.
                            itemString = stuAnswerW
                        }else{//选项为一个时
                            // With exactly one item, no number or separator is added.
                            itemString = stuAnswerW
                        }

                    }
                }

                // With one answer the loop stops after its first pass, so no "1. " prefix appears.
                if (answerList.size==1){
                    wordString=itemString
                    break
                }else{
                    if (wordString.isEmpty()){
                        wordString="$count. $itemString"
                    }else{
                        wordString="$wordString<br>$count. $itemString"
                    }
                }
            }
        }
        // The assembled string, possibly empty, is handed over together with this row's text view.
        CustomTextViewToPicture(activity, view.findViewById(R.id.TvWordAnswer), wordString)


        //图片答案
        var ImageAnswer=""
        // As with audio, only the first item of the first answer supplies image paths.
        if (num>0){
            ImageAnswer=hardSolution.classicalList[position].answerList[0].itemList[0].imagePath
        }
        if (ImageAnswer.isEmpty()) { //图片为空
            view.findViewById<RecyclerView>(R.id.RvClassicPhoto).visibility = View.GONE
        } else {
            view.findViewById<RecyclerView>(R.id.RvClassicPhoto).visibility = View.VISIBLE
            // selectList is shared by all rows, so binding a row with images empties it.
            selectList.clear()
            //获取视图样式
            photoViewStyle.getWeChatStyleAnalysis(activity)
            // The grid has 3 columns, with 8dp spacing added by the decoration.
            val layoutManager: RecyclerView.LayoutManager = FullyGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.RvClassicPhoto).layoutManager = layoutManager
            view.findViewById<RecyclerView>(R.id.RvClassicPhoto).addItemDecoration(GridSpacingItemDecoration(3,
                    ScreenUtils.dip2px(activity, 8f), false))

            //答案图片
            val length = ZenrerenMethod.getKeyCount(ImageAnswer, "|")
            // Holds length + 1 full URLs, one per index of returnArray's result, each prefixed
            // with the server base.
            val list: MutableList<String> = ArrayList(length + 1)
            if (length + 1 > 0) {
                for (i in 0 until length + 1) {
                    val str = ZenrerenMethod.returnArray(ImageAnswer, "|", 1)
                    list.add(i, "${UserInfoBean.serverWithBucket}${str!![i]!!}")
                }
            }
            // The row position is passed in so a click reports it back as parentPos.
            val adapter = photoItemAdapter(activity, list, position)
            adapter.setHasStableIds(true)
            view.findViewById<RecyclerView>(R.id.RvClassicPhoto).adapter = adapter
            adapter.setOnItemClickListener(object : photoItemAdapter.OnClickListener {
                // The path is re-read from parentPos at tap time, and every entry gets the full
                // URL as both path and compressPath.
                override fun onItemClick(parentPos: Int, childPos: Int) {
                    selectList.clear()
                    ImageAnswer = hardSolution.classicalList[parentPos].answerList[0].itemList[0].imagePath
                    val length2 = ZenrerenMethod.getKeyCount(ImageAnswer, "|")
                    if (length2 + 1 > 0) {
                        for (i in 0 until length2 + 1) {
                            val str = ZenrerenMethod.returnArray(ImageAnswer, "|", 1)
                            val localMedia = LocalMedia()
                            localMedia.path = "${UserInfoBean.serverWithBucket}${str!![i]}"
                            localMedia.compressPath= "${UserInfoBean.serverWithBucket}${str[i]}"
                            selectList.add(i, localMedia)
                        }
                    }
                    // 1 为图片类型
                    if (!selectList.isEmpty()&&PictureMimeType.getMimeType(selectList.get(childPos).mimeType) == 1) {
                        // 预览图片
                        PictureSelector.create(activity)
                                .setPictureStyle(photoViewStyle.mPictureParameterStyle) // 主题样式设置
                                .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                                .openExternalPreview(childPos, selectList)
                    }
                }
            })
        }

        // The same instance is returned whether it was inflated or recycled.
        return view
    }


    /**
     * Implemented by the host, which receives the swipe direction from any of the three touch
     * listeners.
     */
    interface CallTouchListener {
        fun toRight()
        fun toLeft()
    }


    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Holds the media for the most recent preview, rebuilt on each image tap from the tapped row
     * only.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()
}
