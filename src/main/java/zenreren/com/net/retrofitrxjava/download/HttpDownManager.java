/*
 * Lazily created singleton that starts file downloads and uploads through the Retrofit API and
 * passes each outcome to the caller's observer object. A download deletes any existing target,
 * streams the body to disk through FileDownLoadObserver.saveFile off the main thread, and delivers
 * the File on the main thread, bound to a lifecycle. An upload wraps the file together with its
 * observer in a multipart part. Each method returns the Disposable of its subscription.
 */
package zenreren.com.net.retrofitrxjava.download;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;
import zenreren.com.net.retrofitrxjava.network.Network;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class HttpDownManager {
    private static HttpDownManager mInstance;
    private static String mBaseUrl;

    public static HttpDownManager getInstance() {
        if (mInstance == null) {
            mInstance = new HttpDownManager();
        }
        return mInstance;
    }

    /**
     * Gets the API implementation from Network.getJsonData1, called anew for each transfer.
     */
    public <T> T create(Class<T> api) {
        return Network.getJsonData1(api);
    }

    private HttpDownManager() {

    }

    public Disposable downloadFile(String url, final String destFileDir, final String destFileName, final FileDownLoadObserver<File> fileDownLoadObserver, LifecycleOwner lifecycleOwner) {
        // Any file already at destFileDir/destFileName is deleted before the request starts;
        // saveFile then creates it again.
        File file = new File(destFileDir, destFileName);
        if (file.exists()) {
            file.delete();
        }
        return create(BASE_API.class)
                .downLoadFile(url)
                .subscribeOn(Schedulers.io())//网络请求的线程
                .observeOn(Schedulers.io())//异步线程免得ui假死
                .observeOn(Schedulers.computation())//用于计算任务
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        return fileDownLoadObserver.saveFile(responseBody, destFileDir, destFileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(lifecycleOwner))
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        fileDownLoadObserver.onDownLoadSuccess(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both request errors and IOExceptions thrown by saveFile arrive here.
                        fileDownLoadObserver.onDownLoadFail(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        fileDownLoadObserver.onComplete();
                    }
                });
    }

    public Disposable upLoadFile(String url, File file, final FileUploadObserver<ResponseBody> fileUploadObserver) {
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody<ResponseBody>(file, fileUploadObserver);

        // The part is sent under the form field name file, with the file's own name as its
        // filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);


        // NetworkTransformer.commonSchedulers sets the threading, and no lifecycle owner is bound
        // here, so the returned Disposable is the caller's only handle for cancelling the upload.
        return create(BASE_API.class)
                .uploadFile(url, part)
                .compose(NetworkTransformer.commonSchedulers())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        fileUploadObserver.onUpLoadSuccess(responseBody);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        fileUploadObserver.onUpLoadFail(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        fileUploadObserver.onComplete();
                    }
                });


    }


}
