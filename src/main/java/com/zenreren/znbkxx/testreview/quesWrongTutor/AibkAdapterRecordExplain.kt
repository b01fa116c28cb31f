/*
 * Shows one row per audio clip named in the "|"-separated audioPath and plays the clips with
 * RecordAudioPlayer. Each bind stores the row's layout, icon and a new player into the caller's
 * arrays at that position. Those arrays must therefore hold at least audioSize entries, and
 * pauseAudioArrayList and the finish callback read from them. Starting a row first pauses every
 * stored player, and when a clip finishes the next row is clicked so playback chains. A background
 * task reads each clip's length, then sets the row's label and left margin.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.znbkk.base.aboutAudioPlayer.RecordAudioPlayer
import com.zenreren.znbkk.base.base.KBaseRecyclerAdapter
import com.zenreren.znbkk.base.base.KBaseRecyclerViewHolder
import com.zenreren.znbkk.base.utils.DensityUtils
import com.zenreren.znbkk.base.utils.ZenrerenMethod
import com.zenreren.znbkxx.testreview.R

/**
 * 录音辅导的适配器
 */
class AibkAdapterRecordExplain(val activity: AppCompatActivity, val audioPath: String, var mLlAudioExplain: Array<LinearLayout?>, var mIvAudioExplain: Array<ImageView?>, var mRecordAudioPlayer: Array<RecordAudioPlayer?>) : KBaseRecyclerAdapter() {

    override fun getHolderView(parent: ViewGroup?, position: Int): View? {
        return LayoutInflater.from(activity).inflate(R.layout.aibk_adapter_item_record_explain, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        mLlAudioExplain[position] = holder.convertView.findViewById<LinearLayout>(R.id.LlRecordExplain)
        mIvAudioExplain[position] = holder.convertView.findViewById<ImageView>(R.id.IvRecordExplain)
        // The path is split again on every bind, and the element at position is this row's clip.
        val audioPathArrays = ZenrerenMethod.returnArray(audioPath, "|", 1)
        mRecordAudioPlayer[position] = RecordAudioPlayer(activity, audioPathArrays!![position], mIvAudioExplain[position], object : RecordAudioPlayer.PlayListener {
            override fun onStartPlay() {
                pauseAudioArrayList()
                mRecordAudioPlayer[position]!!.play()
            }

            override fun onFinishPlay() {
                mRecordAudioPlayer[position]!!.pauseRecordAudio()
                // Plays the next clip in turn by clicking its row. That row must already be bound,
                // or nothing more plays.
                if (audioSize > position + 1) {
                    mLlAudioExplain[position + 1]?.performClick()
                }
            }
        })
        mLlAudioExplain[position]!!.setOnClickListener {
            pauseAudioArrayList()
            mRecordAudioPlayer[position]!!.play()
        }
        // Each bind starts its own task, and the label is filled in later on the main thread.
        startAsyncTask(holder.convertView.findViewById<TextView>(R.id.TvAudioLength), audioPathArrays[position])
    }

    private val audioSize: Int
        get() = ZenrerenMethod.getKeyCount(audioPath, "|") + 1

    override fun getItemCount(): Int {
        return audioSize
    }

    private fun startAsyncTask(mTv: TextView, audioPath: String){
        object : AsyncTask<String, String, String>() {

            override fun doInBackground(vararg voids: String): String? {
                return ZenrerenMethod.getRingDuring(audioPath)
            }

            override fun onPostExecute(s: String?) {
                super.onPostExecute(s)
                mTv.text = s + "s"
                // The length is capped at 60 for the margin: "12" gives 20 + 36 = 56dp, and "90"
                // gives 20 + 180 = 200dp.
                val width = (s!!.toInt()).let { if(s.toInt() < 60 ) s.toInt() else 60 }
                val lp = mTv.layoutParams as LinearLayout.LayoutParams
                lp.setMargins(DensityUtils.dp2px(activity, 20F + width * 3f), 0, 0, 0)
                mTv.layoutParams = lp
            }
        }.execute()
    }

    fun pauseAudioArrayList() {
        audioSize.takeIf { it > 0 }?.let{
            // Rows that are not yet bound have null players and are skipped.
            for (i in 0 until it) if (mRecordAudioPlayer[i] != null) mRecordAudioPlayer[i]!!.pauseRecordAudio()
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is only reused for the same position,
        // which keeps the array slots tied to their rows.
        return position
    }
}
