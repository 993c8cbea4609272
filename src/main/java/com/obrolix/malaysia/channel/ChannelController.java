/*
 * Keeps the local channel table in step with the server's channel list. sync() starts
 * ChannelService, which calls startSyncSequence(). That method counts the stored channels and
 * broadcasts ACTION_SHOW_LOADING_DIALOG when there are none, then fetches the list over HTTP and
 * hands the JSON to handleUpdateResponse(). Each server item goes to add() or update(), depending
 * on whether a row with its service id already exists. All writes use the ContentResolver of the
 * constructor's context.
 */
package com.obrolix.malaysia.channel;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.belronix.connectivity.RainbowConnector;
import com.belronix.generic.ChakLog;
import com.obrolix.malaysia.controller.ChannelLogoManager;
import com.obrolix.malaysia.database.LocalDatabase;
import com.obrolix.malaysia.database.ResolverInterface;
import com.obrolix.malaysia.server.ServerSettings;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelController {
	public static final String TAG = ChannelController.class.getSimpleName();
	public static final boolean DEBUG = false;
	
	private ContentResolver resolver;
	private ResolverInterface resolverIf;
	
	private Context context;
	

	public static final int TABLE_FOR_UPDATE = 0;
	public static final int TABLE_DONT_UPDATE = 10;
	public static final int TABLE_FOR_UPDATE_EMPTY = 20;
	
	public static final String ACTION_SHOW_LOADING_DIALOG = "com.obrolix.singapore.controller.ACTION_SHOW_LOADING_DIALOG";
	
	
	public ChannelController(Context context){
		this.context = context;
		
		resolverIf = ResolverInterface.getInstance();
		resolver = context.getContentResolver();
		
	}
	
	
	public void add(int service_id, int service_key, String title, int channel_number, int display_flag, String channel_category, String njoi_category, String logo){
		resolverIf.addToChannel(resolver,service_id,service_key,title,channel_number,display_flag,channel_category,njoi_category, logo);
	}	
	
	/**
	 * Looks up the row's _id by service_id and overwrites every other column on that single-row
	 * URI, so no selection is passed.
	 */
	public void update(int service_id, int service_key, String title, int channel_number, int display_flag, String channel_category, String njoi_category, String logo){
		int _id = resolverIf.getChannelIdByServiceId(resolver,service_id);
		Uri uri = ResolverInterface.getUriOfChannelId(_id);
		
		ContentValues values = new ContentValues();
		values.put(LocalDatabase.CHANNEL_SERVICE_ID, service_id);
		values.put(LocalDatabase.CHANNEL_SERVICE_KEY, service_key);
		values.put(LocalDatabase.CHANNEL_TITLE, title);
		values.put(LocalDatabase.CHANNEL_CHANNEL_NUMBER, channel_number);
		values.put(LocalDatabase.CHANNEL_DISPLAY_FLAG, display_flag);
		values.put(LocalDatabase.CHANNEL_CHANNEL_CATEGORY, channel_category);
		values.put(LocalDatabase.CHANNEL_NJOI_CATEGORY, njoi_category);
		values.put(LocalDatabase.CHANNEL_LOGO, logo);
		resolver.update(uri,values,null,null);
	}
	
	private void removeAll(){
		resolver.delete(ResolverInterface.getUriOfChannel(),null,null);
	}
	
	public void sync(){
		Intent intent = new Intent(context, ChannelService.class);
		context.startService(intent);
	}	
	
	/**
	 * Blocks until the server replies, so it belongs on a worker thread such as the one
	 * ChannelService runs on.
	 */
	public void startSyncSequence(){
		int channel_count = resolverIf.getItemCountOfChannel(resolver);
		
		
		// An empty table means a first sync, so the UI is asked to show a loading dialog; the
		// fetch below runs either way.
		if(channel_count <= 0){
			
			Intent localIntent = new Intent(ACTION_SHOW_LOADING_DIALOG);
		    LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);

		}

		
		
		loadFromServer();
	
	}
	
	private void loadFromServer(){
		String sync_url = ServerSettings.ALL_CHANNELS_API + ServerSettings.JSON_SUFFIX;
		
		ChakLog.d(TAG,DEBUG,"update() - URL: "+sync_url);
		RainbowConnector connector = new RainbowConnector(context,sync_url);
		connector.setDoInput(true);
		connector.setRequestMethod("GET");
		connector.setDebug(false);
		
		JSONObject response = connector.execute("");
		handleUpdateResponse(response,TABLE_FOR_UPDATE);
	}
	
	/**
	 * Missing item fields become 0 or an empty string through optInt and optString. A missing
	 * ChannelServices array or a non-object entry throws, and the exception is caught and printed;
	 * items written before it stay written. A null response is only logged.
	 */
	private void handleUpdateResponse(JSONObject jsonObj, int type){
		ChakLog.d(TAG, DEBUG,"handleUpdateResponse");
		if(jsonObj != null){
			try {
				JSONArray items = jsonObj.getJSONArray("ChannelServices");
				// Holds the first item's service id, which is the only id later passed to
				// notifyChange.
				int serviceId = -1;
				boolean updateOp = false;
				for (int i = 0; i < items.length(); i++) {
					JSONObject insideObj = items.getJSONObject(i);
					int service_id = insideObj.optInt("service_id");
					if(serviceId == -1){	serviceId = service_id;}
					
					int service_key = insideObj.optInt("service_key");
					int channel_number = insideObj.optInt("channel_number");
					
					int display_flag = insideObj.optInt("display_flag");
					String title = insideObj.optString("title");
					String channel_category = insideObj.optString("channel_category");
					String njoi_category = insideObj.optString("njoi_category");
					// The stored logo is derived from channel_number, not read from the server
					// item.
					String logo = ChannelLogoManager.createUrl(channel_number);
					
					// Example: for items 101 (not stored) and 205 (stored), 101 is added and 205
					// is updated. updateOp turns true, and the change notice goes to the URI for
					// 101.
					int count = resolverIf.getItemCountOfChannelGivenServiceId(resolver,service_id);
					if(count <= 0){
						add(service_id,service_key,title,channel_number,display_flag,channel_category, njoi_category, logo);
					}else{
						update(service_id,service_key,title,channel_number,display_flag,channel_category, njoi_category, logo);
						updateOp = true;
					}					
				}
				
				// Sent once, and only if some existing row was updated; a sync that only inserts
				// sends no notice here.
				if(updateOp){
					resolver.notifyChange(ResolverInterface.getUriOfChannelServiceId(serviceId),null);
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			ChakLog.d(TAG, DEBUG,"No response from server.");
		}

	}	
	
	

}
