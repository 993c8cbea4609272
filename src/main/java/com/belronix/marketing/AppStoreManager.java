package com.belronix.marketing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * This class provides the abstraction to different app stores. Any 
 * marketing communication with the app store should use the 
 * methods getDeveloperStoreUri() and getAppStoreUri()
 * @category marketing
 */ 
public class AppStoreManager {
	public static final String TAG = AppStoreManager.class.getSimpleName();
	/**
	 * Store ids for appStoreChoice. appStoreChoice is a compile-time constant, so each switch
	 * below takes only the one branch for this build.
	 */
	static final int APP_STORE_GOOGLE_PLAY = 0;
	static final int APP_STORE_AMAZON = 1;
	static final int APP_STORE_SAMSUNG = 2;
	//customize appStoreChoice based on your app store deployment
	static final int appStoreChoice = APP_STORE_GOOGLE_PLAY;

	
	/**
	 * Given the type of app store the app is deployed to, 
	 * the function returns the deeplink (Uri) to the developer's page
	 * 
	 */
	public static Uri getDeveloperStoreUri(){
		// Only Google Play has a developer page here. For Amazon and Samsung this method throws
		// RuntimeException instead of returning a Uri.
		String url = null;
		switch(appStoreChoice)
		{
		case APP_STORE_GOOGLE_PLAY:
			url = "market://search?q=pub:Sample Studio";
			break;
		case APP_STORE_AMAZON:
			throw new RuntimeException("Unsupported app store");

		case APP_STORE_SAMSUNG:
			throw new RuntimeException("Unsupported app store");
		
		}

		return Uri.parse(url);
	}
	
	/**
	 * Returns the URI of the given package on the app store. Use carefully. It is provided
	 * so this app can link to other apps from the same developer
	 * 
	 */
	public static Uri getAppStoreUri(String packageName){
		String url = null;
		switch(appStoreChoice)
		{
		case APP_STORE_GOOGLE_PLAY:
            url = "market://details?id=" + packageName;
            break;
			
		case APP_STORE_AMAZON:
		    url = "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
			break;

		case APP_STORE_SAMSUNG:
            url = "samsungapps://ProductDetail/" + packageName;
			break;
		}
		
		return Uri.parse(url);
	}

	/**
	 * Returns the Google Play web URL of the given package
	 */
	public static String getAppStoreUrl(String packageName){
		// Always a Google Play web link, whatever appStoreChoice is.
		return "https://play.google.com/store/apps/details?id=" + packageName;
	}	
	
	/**
	 * Returns the URL of this app on the app store.
	 * 
	 */
	public static String getAppStoreUrl(){
		return getAppStoreUrl("com.obrolix.malaysia");
	}
	
	/**
	 * Returns the URI of this app on the app store.
	 * 
	 */
	public static Uri getAppStoreUri(){
		return getAppStoreUri("com.obrolix.malaysia");
	}
	
	/**
	 * Returns if this app has been deployed to Samsung's app store
	 * 
	 */
	public static boolean isOnSamsungAppStore() {
		return appStoreChoice == APP_STORE_SAMSUNG;
	}

	
	/**
	 * Go to the Developer/Publisher's page in the AppStore app
	 * 
	 * @param c is usually a reference to an Activity, used for calling startActivity()
	 * @see #gotoAppStore(Activity)
	 */
	public static void gotoDeveloperPage(Context c){
		Intent intent = new Intent(Intent.ACTION_VIEW);			
		intent.setData(getDeveloperStoreUri());
		try
		{
			// Any Exception is caught, so a device with no handler for the store Uri only prints a
			// trace.
			c.startActivity(intent);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens this app's own store page. If no app handles the Uri, ActivityNotFoundException is
	 * swallowed and nothing happens.
	 */
	public static void gotoAppStore(Activity activity){
		Intent intent = new Intent(Intent.ACTION_VIEW);			
		intent.setData(getAppStoreUri());
		try
		{
			activity.startActivity(intent);
		}
		catch(ActivityNotFoundException e)
		{
			
		}
	}
	
	public static void gotoWebsite(Context context){
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sample-studio.example"));
		// ActivityNotFoundException is not caught here, so it reaches the caller.
		context.startActivity(browserIntent);		
	}
}
