/*
 * Resumes a paused practice session when the pause dialog's continue button is pressed. It closes
 * the dialog, clears the activity's pause flag, restarts the chronometer from its displayed time,
 * and resumes the activity's async work and the audio player.
 */
package com.zenreren.aikfc.testreview.paperPractice

import android.widget.Chronometer

import com.zenreren.aikfc.base.aboutAudioPlayer.MntAudioPlayer
import com.zenreren.aikfc.base.utils.TimeUtils
import com.zenreren.aikfc.testreview.R
import com.zenreren.aikfc.testreview.aboutDialog.DialogAnswerPause

/**
 * 暂停对话框监听
 */
class AnswerPauseDialogListener(private val dialogAnswerPause: DialogAnswerPause, private val activity: AibkPaperPracticeActivity) :
    DialogAnswerPause.OnClickDialogListener {
    override fun onClickContinue() {
        dialogAnswerPause.dismiss()
        activity.isShowPauseDialog = 0
        // The base is set before start() because Chronometer shows elapsed time measured from its
        // base, and the new base is derived from the text it showed while paused.
        activity.findViewById<Chronometer>(R.id.ChronometerTime).base =
            TimeUtils.convertStrTimeToLong(activity.findViewById<Chronometer>(
                R.id.ChronometerTime).text.toString())
        activity.findViewById<Chronometer>(R.id.ChronometerTime).start()
        activity.startAnsy()
        activity.findViewById<MntAudioPlayer>(R.id.mnt_player).restart()
    }
}
