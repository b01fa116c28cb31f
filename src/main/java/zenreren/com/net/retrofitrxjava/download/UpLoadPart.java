/*
 * Builds OkHttp multipart parts for file uploads, wrapping the file body in ProgressRequestBody
 * with a listener. It also has a helper that maps a list of files to numbered request bodies. The
 * media type is image/jpeg for images and a multipart form type otherwise, and callers reach the
 * methods through a shared, lazily created instance.
 */
package zenreren.com.net.retrofitrxjava.download;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpLoadPart {
    public static UpLoadPart mUpLoadPart;

    public static UpLoadPart getInstance() {
        if (mUpLoadPart == null) {
            synchronized (UpLoadPart.class) {
                mUpLoadPart = new UpLoadPart();
            }
        }
        return mUpLoadPart;
    }

    private final String MEDIATYPE_IMG = "image/jpeg";
    private final String MEDIATYPE_UNIMG = "multipart/form-data;charset=UTF-8";

    /**
     * Single-file part: the file body itself is wrapped in ProgressRequestBody, and partname
     * becomes the form field name, with the file's name as filename.
     */
    public MultipartBody.Part getPart(File imgfile, String partname, boolean isImg, UploadProgressListener listener) {
        String mMediaType = isImg ? MEDIATYPE_IMG : MEDIATYPE_UNIMG;
        RequestBody imgBody = RequestBody.create(MediaType.parse(mMediaType), imgfile);

        ProgressRequestBody requestBody = new ProgressRequestBody(imgBody, listener);
        return MultipartBody.Part.createFormData(partname, imgfile.getName(), requestBody);
    }

    // 表单中附带文件和固定的 JSON 部分 {"UserID":"123"}，参数 json 不参与
    public MultipartBody.Part getPart(String json, File file, String partName, boolean isImg, UploadProgressListener listener) {
        // Unlike the first overload, the wrapped body here is a whole FORM-type multipart body, so
        // the outer part's content is itself a boundary-delimited form.
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);
//        生成图片参数
        String mMediaType = isImg ? MEDIATYPE_IMG : MEDIATYPE_UNIMG;
        RequestBody requestBody = RequestBody.create(MediaType.parse(mMediaType), file);
        builder.addPart(requestBody);
//生成json
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , "{\"UserID\":\"123\"}");
        // The file part and the fixed JSON part make up the inner form inside progressRequestBody.
        builder.addPart(jsonBody);

        MultipartBody multipartBody = builder.build();

        ProgressRequestBody progressRequestBody = new ProgressRequestBody(multipartBody, listener);

//      partName 是表单多个数据中的参数名
        return MultipartBody.Part.createFormData(partName, file.getName(), progressRequestBody);
    }


    //多文件

    public Map<String, RequestBody> getMapRequestBodyByFile(List<File> fileArray, UploadProgressListener listener) {
        // Keys are numbered from 1 in list order, so three files give file1, file2 and file3.
        // Every body is typed image/jpeg whatever the file is, and an empty list gives an empty
        // map.
        Map<String, RequestBody> map = new HashMap<>();
        int index = 1;
        for (File file : fileArray) {
            String fileName = "file" + index++;
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);

            map.put(fileName, requestBody);
        }

        return map;
    }

}
