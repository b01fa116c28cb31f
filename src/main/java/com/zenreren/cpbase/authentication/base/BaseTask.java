/*
 * Fetches the url as JSON off the main thread through LoginNetUtil with its timeout. Any exception
 * becomes null. On the main thread, null shows a toast and any other answer goes to onSuccess, so
 * subclasses handle only successful answers. Like any AsyncTask, an instance runs only once.
 */
package com.zenreren.cpbase.authentication.base;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zenreren.cpbase.authentication.utils.LoginNetUtil;

import org.json.JSONObject;

/** GETs a Login.ashx url off the main thread and hands the JSON answer to onSuccess. */
public abstract class BaseTask extends AsyncTask<Void, Void, JSONObject> {
	private final LoginNetUtil util;
	private final Context context;
	private final String url;

	public BaseTask(LoginNetUtil util, Context context, String url) {
		this.util = util;
		this.context = context;
		this.url = url;
	}

	@Override
	protected JSONObject doInBackground(Void... voids) {
		try {
			return util.get(url, LoginNetUtil.TIME_OUT);
		} catch (Exception e) {
			// null is the only failure signal that onPostExecute checks.
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject jObject) {
		if (jObject != null) {
			onSuccess(jObject);
		} else {
			Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs on the main thread and only with a non-null answer.
	 */
	public abstract void onSuccess(JSONObject jObject);
}
