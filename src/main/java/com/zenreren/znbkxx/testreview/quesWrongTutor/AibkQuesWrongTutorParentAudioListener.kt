package com.zenreren.znbkxx.testreview.quesWrongTutor

import com.zenreren.znbkk.base.aboutAudioPlayer.ChildAudioPlayer
import com.zenreren.znbkxx.testreview.quesWrongTutor.aibkToturXZT.WrongTutorAdapterParentXzt

/**
 * Satisfies the parent-audio pause callback with an empty body, so calls to it have no effect.
 */
class AibkQuesWrongTutorParentAudioListener : WrongTutorAdapterParentXzt.OnParentAudioListener {
    override fun pauseParentAudio(childAudioPlayer: ChildAudioPlayer) {
    }
}
