/*
 * Resumes a paused session when Continue is tapped in the pause dialog. It clears
 * isShowPauseDialog, restarts the timer, restarts auto-save through startAnsy and resumes audio on
 * mnt_player.
 */
package com.zenreren.znbkxx.testreview.paperPractice

import android.widget.Chronometer

import com.zenreren.znbkk.base.aboutAudioPlayer.MntAudioPlayer
import com.zenreren.znbkk.base.utils.TimeUtils
import com.zenreren.znbkxx.testreview.R
import com.zenreren.znbkxx.testreview.aboutDialog.DialogAnswerPause

//点击事件的监听器
class AnswerPauseDialogClickListener (private val dialogAnswerPause: DialogAnswerPause,private val activity: AibkPaperPracticeActivity): DialogAnswerPause.onClickDialogListener {
    override fun onClickContinue() {
        dialogAnswerPause.dismiss()
        activity.isShowPauseDialog = 0
        //继续计时
        activity.findViewById<Chronometer>(R.id.ChronometerTime).base = TimeUtils.convertStrTimeToLong(activity.findViewById<Chronometer>(R.id.ChronometerTime).text.toString())
        activity.findViewById<Chronometer>(R.id.ChronometerTime).start()
        //启动自动保存
        activity.startAnsy()
        //继续播放音频
        activity.findViewById<MntAudioPlayer>(R.id.mnt_player).restart()
    }

}
