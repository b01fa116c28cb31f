/*
 * Joins two WAV files by appending the second file's sample bytes onto the first, then patching
 * the size fields in the first file's header. Both files are taken to have the 44-byte canonical
 * header. The new file's header is skipped while copying and the target keeps its own header.
 * updateWavHead rewrites that header's length fields only after a copy that finished without an
 * IOException.
 */
package com.zenreren.answer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 用于合并wav文件
 */
public class WavAppendUtils {
    public final static int BUFFER_SIZE = 50 * 1024;
    public final static int WAV_HEAD_TOTAL_LENGTH = 44;

    /**
     * 将newFile文件的数据追加到targetFile(wav格式文件)后面
     *
     * @param targetFile 被追加数据的文件(wav格式文件)
     * @param newFile    将此文件中的数据追加到targetFile文件中
     * @return 是否追加成功。
     */
    public static boolean appendWav(File targetFile, File newFile) {
        //对输入合法性的检查
        if (!targetFile.exists() || targetFile.length() <= 0) {
            // A missing or empty file of either kind returns false before the target is opened.
            return false;
        } else if (!newFile.exists() || newFile.length() <= 0) {
            return false;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        // 是否已经写入第一段数据，因为后面的数据要去掉header数据
        boolean flagAlreadyWrite = false;
        // 读写出错时不更新wav头
        boolean ioFailed = false;
        try {
            fis = new FileInputStream(newFile);
            // Opened in append mode, so the target's existing header and samples stay in place.
            fos = new FileOutputStream(targetFile, true);
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = fis.read(buffer)) != -1) {
                if (!flagAlreadyWrite) {
                    flagAlreadyWrite = true;
                    // Only the first buffer read is trimmed; its first 44 bytes are treated as the
                    // new file's header and are not written.
                    n -= WAV_HEAD_TOTAL_LENGTH;
                    if (n > 0) {
                        fos.write(buffer, 44, n);
                    }
                } else {
                    fos.write(buffer, 0, n);
                }
            }
            fos.flush();
        } catch (IOException e) {
            ioFailed = true;
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after both streams are closed, so the header rewrite sees the final length; the
            // catch branch's return false still passes through here but skips the rewrite.
            if (!ioFailed) {
                updateWavHead(targetFile);
            }
        }
        return true;
    }

    private static void updateWavHead(File targetFile) {
        RandomAccessFile writer = null;
        try {
            writer = new RandomAccessFile(targetFile, "rw");
            // Offset 4 holds the RIFF size (file length minus 8) and offset 40 the data size
            // (length minus 44), both little-endian, so reverseBytes is needed because writeInt
            // writes big-endian. A 1044-byte file gets 1036 and 1000.
            writer.seek(4);
            writer.writeInt(Integer.reverseBytes((int) (targetFile.length() - 8)));
            writer.seek(40);
            writer.writeInt(Integer.reverseBytes((int) (targetFile.length() - WAV_HEAD_TOTAL_LENGTH)));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
