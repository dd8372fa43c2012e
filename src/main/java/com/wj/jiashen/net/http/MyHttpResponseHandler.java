/*
 * Turns loopj's raw byte callbacks into typed ones: a subclass fixes T and implements onSucc and
 * onFail. On success the body is decoded as UTF-8; a not-login reply sends the app to the login
 * screen while MainActivity.instance exists, and any other body is parsed into T by a shared Gson.
 * Transport failures, unparseable bodies and a null parse all reach onFail, while the login
 * redirect calls neither callback unless starting the activity throws.
 */
package com.wj.jiashen.net.http;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.wj.jiashen.activity.MainActivity;
import com.wj.jiashen.utils.LogTag;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.Header;

public abstract class MyHttpResponseHandler<T> extends AsyncHttpResponseHandler {
	private final String TAG = "MyHttpResponseHandler";
	
	private int result;
	private Header[] headers;
	private Throwable throwable;
	
	public abstract void onFail(int statusCode, Header[] headers,
			byte[] binaryData, Throwable error);
	public abstract void onSucc(int statusCode, Header[] headers,
			T t);
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
		onFail(statusCode, headers, binaryData, error);
	}
	
	/**
	 * Last parsed result, replaced on each successful parse.
	 */
	private T t = null;
	
	@SuppressLint("InlinedApi") @Override
	public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
		try {
			String response = new String(binaryData, "utf-8");
			// 未登录时跳转到登录页
			if(response.contains("\"rspCode\":\"123456\",\"rspDesc\":\"not login\"") && MainActivity.instance != null){
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.setClassName("com.wj.jiashen", "com.wj.jiashen.activity.LoginActivity");
				MainActivity.instance.startActivity(intent);
			}
			else{
				Type superClass = getClass().getGenericSuperclass();
				// T comes from the direct generic superclass, so new
				// MyHttpResponseHandler<VillageDescInfo>() {...} works; a raw subclass, or one
				// whose direct superclass is not parameterized, fails this cast and reaches
				// onFail.
				Type type = ((ParameterizedType) superClass).getActualTypeArguments()[0]; // 获取第一个类型参数的真实类型
				t = getGson().fromJson(response, type);
	
				LogTag.d(TAG, "MyHttpResponseHandler" + "onSuccess: " + response);
				if (t == null) {
					throw new JsonParseException("empty response");
				}
				onSucc(statusCode, headers, t);
			}
		} catch (Exception e) {

			// A body that doesn't parse into T, or parses to null, is a failure.
			onFail(statusCode, headers, binaryData, e);
			
			LogTag.d(TAG, "MyHttpResponseHandler" + "onSuccess parser fail: " + e.getMessage());
			
			e.printStackTrace();
		}
	}
	
	private static Gson gson = null;

	public static Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	
	@SuppressWarnings("unchecked")
	public <T> T fromJson(String response, TypeToken<T> typeToken,String dateFormate) {
		T t = null;
		if (!TextUtils.isEmpty(response)) {
			GsonBuilder gsonBuilder = new GsonBuilder();
			// Without a format, Gson's default date format is kept.
			if (!TextUtils.isEmpty(dateFormate)) {
				gsonBuilder.setDateFormat(dateFormate);
			}
			Gson gson = gsonBuilder.create();
			try {
				t = gson.fromJson(response, typeToken.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return t;
	}

}
