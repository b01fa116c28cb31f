/*
 * Retrofit endpoints that each take a full URL per call: a multipart POST that uploads one part,
 * and a @Streaming GET whose body is not buffered in memory.
 */
package zenreren.com.net.retrofitrxjava.download;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

interface BASE_API {


    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file);

    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);

}
