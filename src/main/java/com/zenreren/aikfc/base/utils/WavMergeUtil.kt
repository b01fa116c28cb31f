package com.zenreren.aikfc.base.utils

import com.zenreren.answer.util.WavAppendUtils
import java.io.File

object WavMergeUtil {

    /**
     * Joins the recordings (WAV files with 44-byte headers) one after another into destFile, then
     * calls onMerged. Nothing happens when there is no recording.
     */
    fun mergeWav(files: List<File>?, destFile: File, onMerged: () -> Unit) {
        if (files.isNullOrEmpty()) return
        if (files[0].absolutePath != destFile.absolutePath) {
            destFile.parentFile?.mkdirs()
            files[0].copyTo(destFile, overwrite = true)
        }
        for (i in 1 until files.size) {
            WavAppendUtils.appendWav(destFile, files[i])
        }
        onMerged()
    }
}
