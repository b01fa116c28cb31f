// Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss.OSSClient): no cloud here, an uploaded file is copied to <java.io.tmpdir>/cloud-storage/<bucket>/<key>.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSClient {
    /**
     * The endpoint and credential provider are ignored in this stub, whereas the real OSSClient
     * uses them to reach the service and sign each request.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
    }

    public void putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File target = new File(new File(System.getProperty("java.io.tmpdir"), "cloud-storage"),
                request.getBucketName() + "/" + request.getObjectKey());
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(request.getUploadFilePath()); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new ClientException(e.getMessage());
        }
    }
}
