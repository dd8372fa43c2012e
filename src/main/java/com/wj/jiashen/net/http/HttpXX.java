/*
 * Sends JSON POST requests through one lazily created AsyncHttpClient. A caller fills a map, often
 * starting from getParams, and calls post, which turns the map into a UTF-8 JSON body through
 * getEntity and getJsonString and hands it to the client as application/json with the caller's
 * response handler. getInstance and getClient each create their object on first call and return
 * that same object afterwards.
 */
package com.wj.jiashen.net.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.wj.jiashen.utils.LogTag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;

public class HttpXX {
	
	private final String TAG = "HttpXX";
	
	private static HttpXX httpXX = null;
	
	public static HttpXX getInstance(){
		if(httpXX == null){
			httpXX = new HttpXX();
		}
		return httpXX;
	}
	
	public HttpXX(){
		
	}

	public final Header[] header = { 
			new BasicHeader("Content-Type", "application/json; charset=utf-8"),
			new BasicHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8"),
			new BasicHeader("Accept", "*/*"),
			new BasicHeader("Accept-Language", "zh-cn"),
			new BasicHeader("Accept-Encoding", "gzip, deflate"),
			new BasicHeader("Accept-Charset", "utf-8") };

	private AsyncHttpClient client = null;

	public AsyncHttpClient getClient() {
		if(client == null){
			client = new AsyncHttpClient();
		}
		return client;
	}

	/**
	 * 直接塞一个map进去,然后自己读取设置
	 * @param context
	 * @param url
	 * @param entity
	 * @param responseHandler
	 */
	public RequestHandle post(Context context, String url, HashMap<String, Object> entity, ResponseHandlerInterface responseHandler) {
		// A null map, or a failure while building the body, makes getEntity return null, and that
		// null goes to the client unchanged.
		return getClient().post(context, url, getEntity(entity), "application/json", responseHandler);
	}
	
	/**
	 * 设置参数
	 */
	public HashMap<String, Object> getParams(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		return params;
	}
	
	/**
	 * 将请求的参数转换成json的格式
	 * @param params
	 */
	public ByteArrayEntity getEntity(HashMap<String, Object> params){
		ByteArrayEntity entity = null;
		// A null map yields no entity at all rather than an empty {} body.
		if(params == null){
			return null;
		}
		try {
			LogTag.i(TAG, "params string :" + getJsonString(params));
			byte[] b = getJsonString(params).getBytes("utf-8");// 注意指定编码格式，发送方和接收方一定要统一，建议使用UTF-8
			entity = new ByteArrayEntity(b);
		} catch (Exception e) {
			e.printStackTrace();
			
			LogTag.d(TAG, "HttpXX ---> getEntity return null");
			return null;
		}
		return entity;
	}
	
	/**
	 * Builds JSON by hand. Example: {a="1", b={c="2"}} gives {"a":"1","b":{"c":"2"}}. Only String,
	 * Map and List values are written; others are dropped. Text is written as an escaped JSON string. Key
	 * order follows HashMap iteration and is not fixed.
	 */
	public static String getJsonString(HashMap<String, Object> params){
		if(params != null){
			String data = "{";
			Set<String> key = params.keySet();
			for(Iterator<String> it = key.iterator(); it.hasNext();){
				String k = it.next();
				Object obj = params.get(k);
				if(obj instanceof String){
					// Only the value passes through Gson, which quotes and escapes it; the key is
					// put between quotes as it is.
					data += "\"" + k + "\":" + MyHttpResponseHandler.getGson().toJson(obj) + ",";
				}
				else if(obj instanceof Map){
					data += "\"" + k + "\":" + getJsonString((HashMap<String, Object>)obj) + "," ;
				}
				else if(obj instanceof List){
					// Each element is cast to HashMap as the loop reads it, so list elements must
					// be maps.
					List<HashMap<String, Object>> l = (List<HashMap<String, Object>>)obj;
					String list = "[";
					
					for(HashMap<String, Object> item : l){
						list += getJsonString(item) + ",";
					}
					// 去掉最后的逗号
					if(list.endsWith(",")){
						// Drops the trailing comma; an empty list skips the loop and becomes [].
						list = list.substring(0, list.length()-1);
					}
					data += "\"" + k + "\":" + list + "],";
				}
				
			}
			
			// 去掉最后的逗号
			if(data.endsWith(",")){
				// An empty map, or one holding only unsupported values, appended nothing, so the
				// result is {}.
				data = data.substring(0, data.length()-1);
			}
			
			data += "}";
			
			return data;
		}
		return null;
	}

}
