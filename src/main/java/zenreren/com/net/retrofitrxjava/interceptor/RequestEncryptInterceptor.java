/*
 * OkHttp interceptor that decides, for each request, how its parameters leave the app, using URL
 * substrings, parameter content and the systemID header. A request is either encrypted and signed
 * by addSecretParams, rewritten into a JSON body or query string by notSecretParams, URL-decoded
 * and resent (for two endpoints), given signature headers (systemID 930), or passed on unchanged.
 * The static Authorization field supplies the bearer token for the 930 headers. Timestamps are
 * shifted by Network.serverTime minus Network.localTime so they follow the server clock.
 */
package zenreren.com.net.retrofitrxjava.interceptor;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import zenreren.com.net.retrofitrxjava.network.Network;
import com.zenreren.cpbase.authentication.utils.EncryptUtil;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RequestEncryptInterceptor implements Interceptor {
    /**
     * Shared by all instances and read whenever Bearer headers are built; if it is still null,
     * string concatenation makes the header read Bearer null.
     */
    public static String Authorization;

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url_src = chain.request().url().toString();

        Log.e("url", url_src);
        Request request = chain.request();
        // The URL checks run before any header check, so URLs containing Gather, Cheat or Decrypt
        // are always encrypted, whatever systemID says.
        if (url_src.contains("Gather") || url_src.contains("Cheat")) {// 默认加密

            return addSecretParams(chain);
        } else if (url_src.contains("Decrypt")) {//当接口含 Decrypt 字符串时，加密
            return addSecretParams(chain);
        } else {//默认不加密


            RequestBody requestBody = request.body();
            String paramsStr = "";
            if (requestBody != null) {
                // The body is written into an Okio Buffer so it can be read as text, using the
                // content type's charset or UTF-8 by default.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                paramsStr = buffer.readString(charset);
                Log.e("aaaa", "不加密的接口。。。paramsStr:" + paramsStr);


            } else {
                //Get方式

                paramsStr = url_src.substring(url_src.indexOf("?") + 1);

            }
            // These two endpoints are percent-decoded and resent before the token check, so %2F
            // becomes a slash; URLDecoder also turns + into a space.
            if (url_src.contains("DebrisPublicWeb.asmx/WS_Get") || url_src.contains("Service_Basic.asmx/WS_G_GetSubSystemServerInfoForAllSubject")) {
                String url = chain.request().url().toString();
                String urlDecode = URLDecoder.decode(url, "UTF-8");
                Log.e("aaaa", "urlDecode:" + urlDecode);
                return chain.proceed(request.newBuilder().url(urlDecode).build());
            } else {
                Log.e("aaaa", "GET不加密的接口。。。paramsStr:" + paramsStr);

            }

            // Parameters that mention token, in any letter case, are encrypted only when systemID
            // is 624; otherwise notSecretParams reshapes them without encryption.
            if (!TextUtils.isEmpty(paramsStr) && paramsStr.toLowerCase().contains("token")) {
                Log.e("aaaa", "GET加密的接口。。。paramsStr:" + paramsStr);
                String headersAdapter = request.headers().get("systemID");
                if (!TextUtils.isEmpty(headersAdapter) && TextUtils.equals("624", headersAdapter)) {
                    return addSecretParams(chain);
                } else {
                    return notSecretParams(chain);
                }
            } else {
                String headersAdapter = request.headers().get("systemID");
                // Without a token, systemID 930 gets signature headers on the unchanged request
                // and 624 is encrypted. Anything else, including a missing header, passes through
                // untouched.
                if (!TextUtils.isEmpty(headersAdapter) && TextUtils.equals("930", headersAdapter)) {
                    Request.Builder requestBuilder = request.newBuilder();
                    // A fresh random nonce for each request means two requests in the same
                    // millisecond still sign different strings.
                    String nonce = UUID.randomUUID().toString();
                    // Server-adjusted time: if Network.serverTime is 5000 above Network.localTime,
                    // the timestamp is the device clock plus 5000.
                    String timestamp = System.currentTimeMillis() + Network.serverTime - Network.localTime + "";
                    // The order secret, then timestamp, then nonce is part of the signature.
                    String sign = EncryptUtil.MD5("YOUR_APP_SECRET" + timestamp + nonce);
                    Log.e("teachMaterial", "url:" + url_src);
                    Log.e("teachMaterial", "sign:" + sign);
                    Log.e("teachMaterial", "timestamp:" + timestamp);
                    Log.e("teachMaterial", "nonce:" + nonce);
                    Log.e("teachMaterial", "appkey:" + "YOUR_APP_KEY");


                    // addHeader appends, so any header of the same name already on the request
                    // stays alongside these.
                    requestBuilder.addHeader("sign", sign);
                    requestBuilder.addHeader("timestamp", timestamp);
                    requestBuilder.addHeader("nonce", nonce);
                    requestBuilder.addHeader("appkey", "YOUR_APP_KEY");
                    requestBuilder.addHeader("Authorization", "Bearer " + Authorization);
                    Log.e("pmp", "教材的接口" + url_src);

                    return chain.proceed(requestBuilder.url(url_src).build());
                } else if (!TextUtils.isEmpty(headersAdapter) && TextUtils.equals("624", headersAdapter)) {
                    return addSecretParams(chain);
                }
                return chain.proceed(request);
            }

        }

    }

    /**
     * 不加密
     */
    private Response notSecretParams(Chain chain) throws IOException {
        // Keeps parameters in plain text but changes how they travel. A request with a body is
        // resent as a POST with the text in a JSON-typed body; a request without one has its query
        // rebuilt from the extracted parameters.
        String url_src = chain.request().url().toString();
        Request request = chain.request();
        String paramsStr = "";
        // GET parameters come from the query string, taken only when '?' appears after position 0;
        // other methods read the body as text.
        if (TextUtils.equals("GET", request.method())) {
            int index = url_src.indexOf("?");
            if (index > 0) {
                paramsStr = url_src.substring(index + 1);
            }

        } else {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                paramsStr = buffer.readString(charset);
                Log.e("aaaa", "参数：" + paramsStr);


            }
        }

        // The new body always declares application/json, whatever the original content type; a
        // form body a=1&b=2, for example, is resent as that same text under the JSON type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsStr);
        Request.Builder requestBuilder = request.newBuilder();

        if (request.body() != null) {
            Headers headersAyder = request.headers();
            request.headers("");
            String headersAdapter = headersAyder.get("systemID");
            // For systemID 930, the same secret-timestamp-nonce signature as in intercept is added
            // before sending.
            if (!TextUtils.isEmpty(headersAdapter) && TextUtils.equals("930", headersAdapter)) {
                String nonce = UUID.randomUUID().toString();
                String timestamp = System.currentTimeMillis() + Network.serverTime - Network.localTime + "";
                String sign = EncryptUtil.MD5("YOUR_APP_SECRET" + timestamp + nonce);
                requestBuilder.addHeader("sign", sign);
                requestBuilder.addHeader("timestamp", timestamp);
                requestBuilder.addHeader("nonce", nonce);
                requestBuilder.addHeader("appkey", "YOUR_APP_KEY");
                requestBuilder.addHeader("Authorization", "Bearer " + Authorization);
                Log.e("teachMaterial", "url:" + url_src);
                Log.e("teachMaterial", "sign:" + sign);
                Log.e("teachMaterial", "timestamp:" + timestamp);
                Log.e("teachMaterial", "nonce:" + nonce);
                Log.e("teachMaterial", "appkey:" + "YOUR_APP_KEY");
                Log.e("pmp", "教材的接口" + url_src);


            }
            // post() also forces the method to POST for any request that had a body.
            return chain.proceed(requestBuilder.post(body).build());//添加json字符串
        } else {
            int index = url_src.indexOf("?");
            if (index > 0) {
                url_src = url_src.substring(0, index);
            }

            Log.e("pmp", url_src);

            Headers headersAyder = request.headers();
            request.headers("");
            String headersAdapter = headersAyder.get("systemID");
            if (!TextUtils.isEmpty(headersAdapter) && TextUtils.equals("930", headersAdapter)) {
                String nonce = UUID.randomUUID().toString();
                String timestamp = System.currentTimeMillis() + Network.serverTime - Network.localTime + "";
                String sign = EncryptUtil.MD5("YOUR_APP_SECRET" + timestamp + nonce);
                requestBuilder.addHeader("sign", sign);
                requestBuilder.addHeader("timestamp", timestamp);
                requestBuilder.addHeader("nonce", nonce);
                requestBuilder.addHeader("appkey", "YOUR_APP_KEY");
                requestBuilder.addHeader("Authorization", "Bearer " + Authorization);
                Log.e("teachMaterial", "url:" + url_src);
                Log.e("teachMaterial", "sign:" + sign);
                Log.e("teachMaterial", "timestamp:" + timestamp);
                Log.e("teachMaterial", "nonce:" + nonce);
                Log.e("teachMaterial", "appkey:" + "YOUR_APP_KEY");
                Log.e("pmp", "教材的接口" + url_src);
            }

            return chain.proceed(requestBuilder
                    .url(url_src + "?" + paramsStr).build());//参数拼接到 URL

        }


    }

    /**
     * 加密
     */
    private Response addSecretParams(Chain chain) throws IOException {
        // Extracts parameters the same way as notSecretParams, then replaces the text with its
        // EncryptUtil.EncryptCode result under the platform key and signs it with MD5 over
        // platform, timestamp and ciphertext.
        String url_src = chain.request().url().toString();
        Request request = chain.request();
        String paramsStr = "";
        if (TextUtils.equals("GET", request.method())) {
            int index = url_src.indexOf("?");
            if (index > 0) {
                paramsStr = url_src.substring(index + 1);
            }

        } else {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                paramsStr = buffer.readString(charset);
            }
        }

        /*-----------------------------------加密操作-------------------------------------*/

        String timestamp = "";
        String platform = "";
        String context = "CONTEXT03";
        String sign = "";
        // If EncryptCode throws, the error is only logged, and the plaintext parameters are signed
        // and sent instead, with platform already set.
        try {
            Log.e("aaa", "加密前的paramsStr:" + paramsStr);
            platform = "YOUR_PLATFORM_KEY";
            paramsStr = EncryptUtil.EncryptCode(platform, paramsStr);
            Log.e("aaa", "加密后的paramsStr:" + paramsStr);

        } catch (Exception e) {
            Log.e("network error", e.toString());
        }

        timestamp = System.currentTimeMillis() + Network.serverTime - Network.localTime + "";
        // The signature is computed over the encrypted text, so it depends on the encryption step
        // above having finished first.
        sign = EncryptUtil.MD5(platform + timestamp + paramsStr);

        Log.e("timestamp", timestamp);

        Log.e("platform", platform);
        Log.e("sign", sign);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsStr);
        Request.Builder requestBuilder = request.newBuilder();
        // header() replaces any existing value of the same name, unlike the addHeader calls used
        // for systemID 930.
        requestBuilder.header("platform", platform)
                .header("context", context)
                .header("timestamp", timestamp)
                .header("sign", sign);
        if (request.body() != null) {
            return chain.proceed(requestBuilder.post(body).build());//添加json字符串
        } else {
            int index = url_src.indexOf("?");
            if (index > 0) {
                url_src = url_src.substring(0, index);
            }

            return chain.proceed(requestBuilder
                    .url(url_src + "?" + paramsStr).build());//参数拼接到 URL

        }


    }

}
