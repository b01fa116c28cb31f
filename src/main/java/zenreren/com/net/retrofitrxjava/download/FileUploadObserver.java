/*
 * Upload callback base that turns byte counts into a whole percentage for onProgress.
 */
package zenreren.com.net.retrofitrxjava.download;

public abstract class FileUploadObserver<T> {
    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable throwable);

    public abstract void onProgress(int progress);

    public void onComplete() {
    }

    /**
     * Integer math truncates, so 512 of 2048 gives 25; total must be nonzero.
     */
    public void onProgressChange(long curr, long total) {
        onProgress((int) (100 * curr / total));
    }
}
