package com.zenreren.aikfc.base.utils

import java.io.File

/**
 * Folder and file helpers for the picture answers.
 */
object AibkFileUtils {

    /**
     * Creates the folder (and its parents) if it does not exist yet.
     */
    fun createFilePackage(path: String) {
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    /**
     * Copies the file at oldPath to newPath; false when the source is missing or the copy fails.
     */
    fun fileCopy(oldPath: String?, newPath: String): Boolean {
        val source = File(oldPath ?: return false)
        if (!source.isFile) return false
        return try {
            source.copyTo(File(newPath), overwrite = true)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
