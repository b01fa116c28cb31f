/*
 * Reads and writes one JSON document per fileName in a hidden file under the app's private files
 * directory, passing the text through CipherUtil on the way in and out. Writes fall back to plain
 * text when encryption fails, and reads accept plain text when decryption fails, so files in
 * either form load.
 */
package com.zenreren.cpbase.authentication.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtil {

    /**
     * 在手机文件系统中的保存地址（绝对路径）
     */
    private String AUTHEN_PATH;

    private CipherUtil cipherUtil = new CipherUtil();

    private final String KEY_WORDS = "YOUR_CIPHER_KEY";

    public FileUtil(Context context, String fileName) {
        // The directory is created up front, and getAuthenFile creates it again if it has since
        // gone.
        File file = new File(getAuthenPath(context));
        if (!file.exists()) file.mkdirs();
        // The name gets a leading dot inside the .authen directory, e.g. fileName "abc" gives
        // files/zenreren/.authen/.abc.
        AUTHEN_PATH = getAuthenPath(context) + "." + fileName;
    }

    /**
     * @return 文件所在地址
     */
    public String getAuthenPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "zenreren" + File.separator + ".authen" + File.separator;
    }

    /**
     * 读取文件中的数据转成JSONObject格式返回
     */
    public JSONObject readAuthenFile() throws JSONException, IOException {
        File file = getAuthenFile();
        if (file == null) return null;
        FileInputStream fin = new FileInputStream(file);
        // available gives the byte count, so the whole file is read into one buffer and decoded
        // with the platform default charset.
        int length = fin.available();
        byte[] buffer = new byte[length];
        fin.read(buffer);
        fin.close();
        String res = new String(buffer);
        // An empty file, such as one just created by getAuthenFile or resetFile, reads as an empty
        // JSONObject.
        if (TextUtils.isEmpty(res)) return new JSONObject();
        else {
            try {
                res = cipherUtil.decrypt(KEY_WORDS, res);
            } catch (Exception e) {
                //解密失败说明还是明文
            }
            // Text that neither decrypts nor parses as JSON makes this throw JSONException.
            return new JSONObject(res);
        }
    }

    /**
     * 将String写入文件(已加密处理)
     *
     * @param str
     * @return
     * @throws IOException
     */
    public synchronized boolean writeAuthenFile(String str) throws IOException {
        File file = getAuthenFile();
        // Null input returns false, although getAuthenFile has already created the file by this
        // point.
        if (str == null) return false;
        try {
            str = cipherUtil.encrypt(KEY_WORDS, str);
        } catch (Exception e) {
            //加密失败 此时str还是明文。不影响
        }
        if (file == null) return false;
        // The stream truncates the file, so each write replaces the previous content.
        FileOutputStream out = new FileOutputStream(file);
        out.write(str.getBytes());
        out.flush();
        out.close();
        return true;
    }

    /**
     * 获得保存个人信息的文件
     *
     * @return
     */
    private File getAuthenFile() {
        File file = new File(AUTHEN_PATH);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // A null file makes readAuthenFile return null and writeAuthenFile return false
                // instead of throwing.
                file = null;
            }
        }
        return file;
    }

    /**
     * 重置账号文件
     */
    public boolean resetFile() {
        // Deletes the file and recreates it empty; the result reports only whether the recreate
        // worked.
        File file = new File(AUTHEN_PATH);
        if (file.exists()) {
            file.delete();
        }
        file = getAuthenFile();
        if (file == null) return false;
        return true;
    }
}
