/*
 * Gives each install a random UUID, kept in a hidden file beside the authentication files and
 * cached for the process. The file name comes from the authenFlag manifest meta-data, cached
 * through FileManager, so a given flag maps to one file.
 */
package com.zenreren.cpbase.authentication.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zenreren.cpbase.authentication.base.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * User installation identifier
 */
public class Installation {
    /**
     * Cached id; once it is set, later calls return it without touching the file.
     */
    private static String sID = null;
    private static String INSTALLATION = "";

    synchronized public static String id(Context context) {
        if (sID == null) {
            // With authenFlag abc, the path ends in zenreren/.authen/.abcINSTALLATION.
            INSTALLATION = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "zenreren" + File.separator
                    + ".authen" + File.separator + "." + getFileName(context) + "INSTALLATION";
            File installation = new File(INSTALLATION);
            try {
                // A missing file first gets a fresh UUID written to it, so in both cases the id is
                // read back from disk.
                if (!installation.exists())
                    writeInstallationFile(installation);
                sID = readInstallationFile(installation);
            } catch (Exception e) {
                // Any I/O failure, such as a missing parent directory, surfaces as an unchecked
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    public static String getFileName(Context context) {
        String fileName = FileManager.getInstence().getFileName();
        if (TextUtils.isEmpty(fileName)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // If the manifest has no meta-data at all, metaData is null and this call throws
                // NullPointerException without the custom message.
                fileName = appInfo.metaData.getString("authenFlag");
                if (!TextUtils.isEmpty(fileName)) {
                    FileManager.getInstence().setFileName(context, fileName);
                } else {
                    throw new NullPointerException("Not configuration the meta tag which name is authenFlag in AndroidManifest.xml");
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new NullPointerException("Not configuration the meta tag which name is authenFlag in AndroidManifest.xml");
            }
        }
        return fileName;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

}
