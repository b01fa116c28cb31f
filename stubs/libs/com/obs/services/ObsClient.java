// Stand-in for the Huawei OBS SDK (com.obs.services.ObsClient): no cloud here, an uploaded file is copied to <java.io.tmpdir>/cloud-storage/<bucket>/<key>.
package com.obs.services;

import com.obs.services.exception.ObsException;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ObsClient implements Closeable {
    /**
     * The keys and endpoint are ignored here. Unlike the real client, nothing connects to a
     * service or signs a request.
     */
    public ObsClient(String accessKey, String secretKey, String endPoint) {
    }

    public void putObject(String bucketName, String objectKey, File file) {
        File target = new File(new File(System.getProperty("java.io.tmpdir"), "cloud-storage"), bucketName + "/" + objectKey);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new ObsException(e.getMessage());
        }
    }

    @Override
    public void close() throws IOException {
    }
}
