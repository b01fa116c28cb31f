package com.mellevia.easycamera.util;

import java.io.File;

/**
 * File helpers of the camera library.
 */
public class FileUtil {

    /**
     * Deletes the file at path; true when it is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
