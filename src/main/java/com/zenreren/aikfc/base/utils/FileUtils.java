package com.zenreren.aikfc.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * File helpers: a folder made on construction and files created in it; deleting a local file;
 * appending to the speech-engine log file.
 */
public class FileUtils {

    /**
     * The log file that SingSoundLogObs uploads.
     */
    private static final String LOG_FILE = "/sdcard/SingSound/singsoundlog.txt";

    public FileUtils(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Creates (if needed) and returns the file fileName in the folder dirPath.
     */
    public File createFile(String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static boolean deleteLocalFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteLocalFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Appends one line to the log file.
     */
    public static void writeData(String data) {
        File file = new File(LOG_FILE);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(data);
            writer.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
