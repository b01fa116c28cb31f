/*
 * Displays a bundled text asset in a titled screen: the title and asset path come from the intent
 * extras "title" and "ptah", the file is decoded as GBK, and the left image closes the screen.
 */
package com.zenreren.base.thirdpayment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenreren.base.thirdpayment.R;
import com.zenreren.base.thirdpayment.activity.base.VipBaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class TxtActivity extends VipBaseActivity{

	TextView textview;
	String path;
	String title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textview = new TextView(this);
		setContentView(R.layout.basethirdpayment_activity_txt_activity);
		textview = (TextView) findViewById(R.id.tv_basethirdpayment_activity_txt_activty);
		setLeftImgClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		title = getIntent().getStringExtra("title");
		setCenterTitle(title);
		path = getIntent().getStringExtra("ptah");
		// A null path becomes empty so that open receives a string.
		if(path == null){
			path = "";
		}
		inti();
	}
	
	private void inti() {
		getIntent().getFlags();
		// If the asset cannot be opened, the IOException is only logged and the text view keeps
		// its layout text.
		try {
			InputStream is = getAssets().open(path);
			String content = getString(is);
			textview.setText(content);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 将InputStream转换成字符串
	 */
	public static String getString(InputStream is){
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(is, "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		BufferedReader bufferedReader = new BufferedReader(reader);
		StringBuffer buffer = new StringBuffer("");
		String str;
		
		try {
			while((str=bufferedReader.readLine())!=null){
				buffer.append(str);
				buffer.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}
	
}
