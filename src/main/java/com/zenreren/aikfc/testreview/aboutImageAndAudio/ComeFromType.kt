/*
 * Tags where an audio upload comes from, which selects the storage credentials aibkAudioHwOBS
 * uses.
 */
package com.zenreren.aikfc.testreview.aboutImageAndAudio

enum class ComeFromType(
    val type : Int
) {
    HIGH(1),OS(2),WRONG(3)
}
