/*
 * Background worker started by ProgramController.sync. For the service id in its intent, it
 * refreshes the schedule from the server when the device is online, then looks up the program now
 * on air from local data and reports the outcome in a local broadcast. IntentService runs each
 * intent in turn on its worker thread, so the network and database work stay off the main thread.
 */
package com.obrolix.malaysia.program;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.belronix.connectivity.Connectivity;
import com.belronix.generic.ChakLog;

public class ProgramService extends IntentService
{
    public static final boolean DEBUG = false;
    
    public static final String BROADCAST_ACTION = "com.obrolix.malaysia.program.ProgramService.BROADCAST_ACTION";
    public static final String SYNCED_ITEM_COUNT = "com.obrolix.malaysia.program.ProgramService.SYNCED_ITEM_COUNT";
    public static final String SERVICE_RESULT = "com.obrolix.malaysia.program.ProgramService.SERVICE_RESULT";
    public static final String NOW_SHOWING = "com.obrolix.malaysia.program.ProgramService.NOW_SHOWING";
    public static final String NOW_SHOWING_ID = "com.obrolix.malaysia.program.ProgramService.NOW_SHOWING__ID";
    
    public static final String TAG = ProgramService.class.getSimpleName();
    
    public static final int RESULT_MEH = 0;
    public static final int RESULT_NOT_CONNECTED = 10;
    public static final int RESULT_SYNC_COMPLETE = 20;
    
    /**
     * Required by the super.
     */
    public ProgramService()
    {
        super(TAG);
    }
    
    /**
     * Required by the super.
     */
    public ProgramService(String name)
    {
        super(name);
    }
    
    @Override
    protected void onHandleIntent(Intent intent)
    {
        ChakLog.d(TAG, "onHandleIntent()");
        
        // When the extra is missing, -1 is used and is passed on unchanged to the server request
        // and the lookups.
        int serviceId = intent.getIntExtra("service_id", -1);
        
        Context context = getApplicationContext();
        // It stays -1 when offline, which separates a skipped sync from a sync that returned 0.
        int syncedCount = -1;
        ProgramController pc = new ProgramController(context);
        int result;
        if (Connectivity.isConnected(context))
        {
            syncedCount = pc.loadFromServer(serviceId);
            result = RESULT_SYNC_COMPLETE;
        } else
        {
            result = RESULT_NOT_CONNECTED;
        }
        
        
        
        // This lookup runs even when offline, so receivers still get the show on air from rows
        // stored by an earlier sync.
        int currentShowId = pc.getNowShowing_id(serviceId);
        String currentShow = pc.getCurrentShowNameById(currentShowId);
        
        
        
        ChakLog.d(TAG, "onHandleIntent() -- Result: " + result);
        
        /*
         * Local broadcast
         */
        Intent localIntent = new Intent(ProgramService.BROADCAST_ACTION)
                .putExtra(SERVICE_RESULT, result)
                .putExtra(SYNCED_ITEM_COUNT, syncedCount)
                .putExtra(NOW_SHOWING, currentShow)
                .putExtra(NOW_SHOWING_ID, currentShowId);
                
        // LocalBroadcastManager delivers only within this app's process. Receivers register for
        // BROADCAST_ACTION and read the result, the count and the show's name and _id from the
        // extras.
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }
}
