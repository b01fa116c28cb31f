package com.zenreren.base.userinfo.userinfosetting.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.zenreren.base.userinfo.R;
import com.zenreren.cpbase.authentication.utils.EncryptUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * PicOperater.java
 * 图片处理
 */
public class PicOperater {

	/**
	 * 上传图片
	 *
	 * @param url    上传图片的路径
	 * @param token  验证码
	 * @param imgtype 图片类型
	 * @param imgdata 图片数据
	 * @param oldimg 旧照片
	 * @return 状态
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public String upload(String url, String token, String imgtype, String imgdata,
						 String oldimg) throws ClientProtocolException, IOException {
		// Uses the Apache client, and a non-200 status returns null. uploadByOkHttp returns "" in
		// the same case. Both calls block, so neither may run on the Android main thread.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("imgtype", imgtype));
		params.add(new BasicNameValuePair("imgdata", imgdata));
		params.add(new BasicNameValuePair("oldimg", oldimg));
		// Form fields go out in the order token, imgtype, imgdata, oldimg, encoded as UTF-8.
		httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		HttpResponse response = httpclient.execute(httppost);
		if (response.getStatusLine().getStatusCode() == 200) {
			return EntityUtils.toString(response.getEntity());
		} else {
			return null;
		}
	}

	/**
	 * 上传图片
	 *
	 * @param url    上传图片的路径
	 * @param token  验证码
	 * @param imgtype 图片类型
	 * @param imgdata 图片数据
	 * @param oldimg 旧照片
	 * @return 状态
	 * @throws IOException
	 */
	public String uploadByOkHttp(String url, String token, String imgtype, String imgdata,
								 String oldimg) throws IOException {
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("token", token);
		builder.add("imgtype", imgtype);
		builder.add("imgdata", imgdata);
		builder.add("oldimg", oldimg);
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(url);
		requestBuilder.post(builder.build());
		Request request = requestBuilder.build();
		OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
		OkHttpClient client = builder1.build();
		Call call = client.newCall(request);
		Response response = call.execute();
		if (response.code() == 200) {
			return response.body().string();
		}
		return "";
	}

	/**
	 * 上传图片
	 *
	 * @param url          上传图片的路径
	 * @param token        验证码
	 * @param imagePath    图片path
	 * @return 状态
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public String upload(String url, String token, String imagePath)
			throws ClientProtocolException, IOException {
		// Sends the fixed type ".jpg" and an empty oldimg. The whole file at imagePath is read
		// into memory first.
		return upload(url,token, ".jpg", getDataByPath(imagePath), "");
	}

	/**
	 * 上传图片
	 *
	 * @param url          上传图片的路径
	 * @param token        验证码
	 * @param imagePath    图片path
	 * @return 状态
	 * @throws IOException
	 */
	public String uploadByOkHttp(String url, String token, String imagePath)
			throws IOException {
		return uploadByOkHttp(url,token, ".jpg", getDataByPath(imagePath), "");
	}

	/**
	 * 上传图片
	 * @param url 上传图片的路径
	 * @param imgType 图片类型
	 * @param token        验证码
	 * @param imagePath    图片path
	 * @return 状态
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public String upload(String url, String imgType, String token, String imagePath)
			throws ClientProtocolException, IOException {
		// The argument order here is (url, imgType, token, imagePath), unlike the five-argument
		// overload's (url, token, imgtype, ...). Swapping token and imgType still compiles.
		return upload(url,token,imgType, getDataByPath(imagePath), "");
	}

	/**
	 * byte[]转成,分割的字符串
	 *
	 * @param imgUrl 图片path
	 * @return String imgdata
	 * @throws IOException
	 */
	private String getDataByPath(String imgUrl) throws IOException {
		StringBuffer imgdata = new StringBuffer();
		FileInputStream fis = new FileInputStream(imgUrl);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len = -1;
		while ((len = fis.read(buf)) != -1) {
			bos.write(buf, 0, len);
		}
		bos.flush();
		bos.close();
		fis.close();
		byte[] dataToShow = bos.toByteArray();
		// Each byte is written as an unsigned decimal followed by ",", so bytes 0x89 0x50 become
		// "137,80,".
		for (int i = 0; i < dataToShow.length; i++) {
			if (dataToShow[i] < 0) {
				imgdata.append((dataToShow[i] + 256));
			} else {
				imgdata.append(dataToShow[i]);
			}
			imgdata.append(",");
		}
		// Drops the trailing comma. An empty file leaves the buffer empty, so substring(0, -1)
		// throws StringIndexOutOfBoundsException.
		return imgdata.substring(0, imgdata.length() - 1);
	}

	/**
	 * 根据URI获取图片路径
	 *
	 * @param activity activity
	 * @param uri      uri
	 * @return String
	 */
	public String getDataByURI(Context activity, Uri uri) {

		// Stays null when the resolver returns no cursor. Otherwise the DATA column of the first
		// row is read.
		String dataPath = null;
		Cursor cursor = activity.getContentResolver().query(uri, null, null,
				null, null);
		if (cursor != null) {
			int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			if (cursor.moveToFirst() && dataIndex >= 0) {
				dataPath = cursor.getString(dataIndex);
			}
			cursor.close();
		}
		return dataPath;
	}

	/**
	 * 照片保存
	 *
	 * @param bitmap bitmap
	 * @param fileName 名字
	 * @param dirPath 保存目录
	 */
	public void savePic(Bitmap bitmap, String fileName, String dirPath) {
		// The file is stored under the result of EncryptUtil.MD5(fileName), not under fileName.
		// Finding it again needs the same call.
		fileName = EncryptUtil.MD5(fileName);
		File dirFile = new File(dirPath);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		FileOutputStream fosImg;
		try {
			File imgFile = new File(dirFile, fileName);
			fosImg = new FileOutputStream(imgFile);
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fosImg);
			fosImg.flush();
			fosImg.close();
		} catch (Exception e) {
			// Failures are printed and not rethrown, so the method returns normally either way.
			e.printStackTrace();
		}
	}

	/**
	 * 照片裁剪
	 *
	 * @param activity activity
	 * @param ContentURI uri
	 * @param OutputFileURI uri
	 * @param widthOutput 宽度
	 * @param heightOutput 高度
	 * @param requestCode requestCode
	 */
	public void cropImageUri(Activity activity, Uri ContentURI,
							 Uri OutputFileURI, int widthOutput, int heightOutput, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		// From API 24, a content URI needs this read grant before the crop app can open the source
		// image.
		if (Build.VERSION.SDK_INT >= 24) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		intent.setDataAndType(ContentURI, "image/*");
		intent.putExtra("crop", "true");
		// Fixes a 1:1 aspect. With return-data false, the cropped image is written to
		// OutputFileURI instead of coming back in the result Intent.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", widthOutput);
		intent.putExtra("outputY", heightOutput);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, OutputFileURI);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Log.e("PicOperater", e.getMessage());
			Toast.makeText(activity,
					R.string.manager_safe_que_operate_fail,
					Toast.LENGTH_SHORT).show();
		}
	}
}
