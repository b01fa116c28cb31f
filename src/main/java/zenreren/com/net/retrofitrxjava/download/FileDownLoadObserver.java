/*
 * Callback base for downloads that also does the disk write. saveFile copies a response body into
 * a file and reports progress as it goes, and subclasses receive progress, success, failure and
 * completion from the caller's pipeline.
 */
package zenreren.com.net.retrofitrxjava.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileDownLoadObserver<T> {
    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    public abstract void onProgress(long progress, long total);

    public void onComplete() {
    }

    /**
     * Creates destFileDir when it is absent, then copies the stream in chunks of up to 2048 bytes.
     * After each chunk it calls onProgress on the calling thread with the bytes so far and
     * contentLength, which is -1 when unknown; for example, reads of 2048, 2048 and 904 bytes
     * report 2048, 4096 and 5000.
     */
    public File saveFile(ResponseBody body, String destFileDir, String destFileName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        File file = null;
        try {
            is = body.byteStream();
            final long total = body.contentLength();
            long sum = 0;

            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                final long finalSum = sum;
                this.onProgress(finalSum, total);

            }
            fos.flush();
        } finally {
            try {
                if (is != null) is.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (fos != null) fos.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return file;

    }


}
