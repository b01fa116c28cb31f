/*
 * Wraps another RequestBody so that its upload reports progress. It keeps the wrapped body's
 * content type and length, and counts bytes as they pass through a forwarding sink on their way to
 * the real one.
 */
package zenreren.com.net.retrofitrxjava.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 上传进度:写出 requestBody 时把已写字节数报给 listener
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final UploadProgressListener listener;

    public ProgressRequestBody(RequestBody requestBody, UploadProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // If the wrapped body does not know its length, this is -1, and that value is passed on as
        // total.
        final long total = contentLength();
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are counted only after the write succeeds, so a failed write reports no
                // progress.
                super.write(source, byteCount);
                written += byteCount;
                // Arguments are in the order (total, written).
                if (listener != null) listener.onProgress(total, written);
            }
        });
        requestBody.writeTo(bufferedSink);
        // The buffered wrapper may still hold bytes that have not reached the forwarding sink;
        // without this flush, the final progress report would be missing.
        bufferedSink.flush();
    }
}
