/*
 * Runs a channel sync on the IntentService worker thread and reports the outcome by local
 * broadcast. If the device is connected, it runs ChannelController.startSyncSequence() and reports
 * RESULT_SYNC_COMPLETE; otherwise it reports RESULT_NOT_CONNECTED. The result travels as the
 * SERVICE_RESULT int extra of a BROADCAST_ACTION intent.
 */
package com.obrolix.malaysia.channel;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.belronix.connectivity.Connectivity;
import com.belronix.generic.ChakLog;

public class ChannelService extends IntentService {
	public static final String TAG = ChannelService.class.getSimpleName();
	public static final boolean DEBUG = false;
	public static final String BROADCAST_ACTION = "com.obrolix.malaysia.channel.ChannelService.BROADCAST_ACTION";
	public static final String SERVICE_RESULT = "com.obrolix.malaysia.channel.ChannelService.SERVICE_RESULT";

	public static final int RESULT_MEH = 0;
	public static final int RESULT_NOT_CONNECTED = 10;
	public static final int RESULT_SYNC_COMPLETE = 20;
	

	
	/**
	 * No-argument constructor that Android uses to instantiate the service.
	 */
	public ChannelService() {
		super(TAG);
	}
	
	public ChannelService(String name) {
		super(name);

	}	
	
	@Override
	protected void onHandleIntent(Intent intent) {
		ChakLog.d(TAG,"onHandleIntent()");
		Context context = getApplicationContext();
		int channelServiceResult = RESULT_MEH;
		if(Connectivity.isConnected(context)){ 
			ChannelController cc = new ChannelController(context); 
			cc.startSyncSequence();
			// Set once startSyncSequence returns, even if the server gave no response, since that
			// case is only logged inside the controller.
			channelServiceResult = RESULT_SYNC_COMPLETE;
		}else{
			channelServiceResult = RESULT_NOT_CONNECTED;
		}
		
		ChakLog.d(TAG,"onHandleIntent() -- Result: "+ channelServiceResult);
		
		Intent localIntent = new Intent(BROADCAST_ACTION).putExtra(SERVICE_RESULT, channelServiceResult);
		LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
		
	}

}
