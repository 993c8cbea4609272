package com.belronix.generic;

import android.util.Log;

/**
 * Debug logging through android.util.Log.
 */
public class ChakLog {
	public static void d(String tag, String msg){
		Log.d(tag, msg);
	}

	/**
	 * Logs only when debug is true, so callers can pass their own DEBUG flag.
	 */
	public static void d(String tag, boolean debug, String msg){
		if(debug){
			Log.d(tag, msg);
		}
	}
}
