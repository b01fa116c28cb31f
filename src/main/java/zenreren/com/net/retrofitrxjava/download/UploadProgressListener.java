/*
 * Callback that receives a total and a progress count, with the total first.
 */
package zenreren.com.net.retrofitrxjava.download;

public interface UploadProgressListener {
    public void onProgress(long total, long progress);
}
