/*
 * Stand-in for Google Analytics v2's EasyTracker, which no package registry here serves. It sends
 * nothing anywhere: it only logs the activity starts and stops that the app reports.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class EasyTracker {
	private static final String TAG = "EasyTracker";
	private static EasyTracker instance;

	public static EasyTracker getInstance() {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity.getClass().getSimpleName());
	}
}
