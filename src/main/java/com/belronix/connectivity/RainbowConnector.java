package com.belronix.connectivity;

import android.content.Context;

import com.belronix.generic.ChakLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One synchronous HTTP request whose response body is parsed as a JSON object. It blocks, so
 * callers run it off the main thread.
 */
public class RainbowConnector {
	public static final String TAG = RainbowConnector.class.getSimpleName();
	public static final int TIMEOUT_MS = 15000;

	private String url;
	private boolean doInput = true;
	private String requestMethod = "GET";
	private boolean debug = false;

	public RainbowConnector(Context context, String url){
		this.url = url;
	}

	public void setDoInput(boolean doInput){
		this.doInput = doInput;
	}

	public void setRequestMethod(String requestMethod){
		this.requestMethod = requestMethod;
	}

	public void setDebug(boolean debug){
		this.debug = debug;
	}

	/**
	 * Sends body when it is not empty. Returns the parsed response, or null when the request fails,
	 * the status is not 2xx or the body is not a JSON object.
	 */
	public JSONObject execute(String body){
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoInput(doInput);
			conn.setRequestMethod(requestMethod);
			if(body != null && body.length() > 0){
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			ChakLog.d(TAG, debug, requestMethod + " " + url + " -> " + status);
			if(status < 200 || status >= 300){
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while((n = in.read(buffer)) != -1){
				bytes.write(buffer, 0, n);
			}
			in.close();
			return new JSONObject(bytes.toString("UTF-8"));
		} catch (Exception e) {
			ChakLog.d(TAG, debug, "execute() failed: " + e);
			return null;
		} finally {
			if(conn != null){ conn.disconnect(); }
		}
	}
}
