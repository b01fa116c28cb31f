package com.zenreren.znbkxx.testreview.aboutImageAndAudio

/**
 * Lists three sources, each with a fixed integer code from 1 to 3.
 */
enum class ComeFromType(val type: Int) {
    HIGH(1), OS(2), WRONG(3)
}
