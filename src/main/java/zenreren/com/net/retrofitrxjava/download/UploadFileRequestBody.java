/*
 * Streams a file as a request body and reports progress to the observer after each chunk it passes
 * to the sink. The length comes from File.length, so it reflects the file at the moment it is
 * read.
 */
package zenreren.com.net.retrofitrxjava.download;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的请求体:写出文件时把进度报给 fileUploadObserver
 */
public class UploadFileRequestBody<T> extends RequestBody {
    private final File file;
    private final FileUploadObserver<T> fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver<T> fileUploadObserver) {
        this.file = file;
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        try (Source source = Okio.source(file)) {
            // Each read moves up to 2048 bytes straight into the sink's buffer and returns -1 at
            // the end of the file.
            for (long read; (read = source.read(sink.getBuffer(), 2048)) != -1; ) {
                written += read;
                // Flushing every chunk makes the reported progress follow the bytes actually
                // handed on.
                sink.flush();
                // The order is (written, total). For a 5000-byte file with full reads, the calls
                // are 2048, 4096 and 5000 of 5000.
                fileUploadObserver.onProgressChange(written, total);
            }
        }
    }
}
