/*
 * Shows a channel list in the sliding side pane and the selected channel's programs in
 * ProgramListFragment. setupViews starts a CursorLoader whose cursor, filtered by six titles and
 * display_flag 1, is swapped into ChannelListAdapter. A tap stores the row id in currentChannel_id
 * and passes it to the fragment. It also closes the pane and puts the channel name in the action
 * bar subtitle. Two local receivers report channel and program sync results as toasts, and one
 * channel action raises a loading screen. currentChannel_id survives recreation through the
 * saved-state bundle.
 */
package com.obrolix.malaysia;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belronix.generic.ChakLog;
import com.belronix.generic.SQLHelper;
import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.obrolix.malaysia.channel.ChannelController;
import com.obrolix.malaysia.channel.ChannelService;
import com.obrolix.malaysia.database.LocalDatabase;
import com.obrolix.malaysia.database.ResolverInterface;
import com.obrolix.malaysia.program.ProgramService;

public class MainActivity extends TVGuideBaseActivity 
                          implements LoaderManager.LoaderCallbacks<Cursor>,  AdapterView.OnItemClickListener, Session.StatusCallback{
    public final static String TAG = MainActivity.class.getSimpleName();
	public final static int CHANNELS_LOADER_ID = 88233;
	
	private static final String BUNDLE_CURRENT_CHANNEL__ID = "BUNDLE_CURRENT_CHANNEL__ID";
	
	/**
	 * Row _id of the channel whose programs are shown. -1 means none has been chosen, and onCreate
	 * restores only values above zero.
	 */
	int currentChannel_id = -1;
	ChannelReceiver channelReceiver = new ChannelReceiver();
	ProgramReceiver programReceiver = new ProgramReceiver();

	private ChannelController cc;
	
	private ListView channelList;
	private ChannelListAdapter channelAdapter;
	
	private ProgramListFragment programListFragment;
	
	Typeface tfRobotoLight;
	Typeface tfRobotoCondensed;
	Typeface tfRobotoRegular;
	Typeface tfRobotoThin;
	
	Dialog loadingDialog;
	
	private ActionBar actionBar;
	private SlidingPaneLayout slidingPane;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// setupViews must run before the restore below because it assigns programListFragment. The
		// pane must be set up before any tap, because onItemClick closes it.
		setupSlidingPane();
		
		setupViews();
		
		
		setupChannels();
		setupProgram();	
		// onItemClick sets the subtitle through this field, so it is assigned here during
		// onCreate, before any tap can arrive.
		actionBar = getSupportActionBar();
		
		tfRobotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		tfRobotoCondensed = Typeface.createFromAsset(getAssets(), "fonts/Roboto-BoldCondensed.ttf");
		tfRobotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		tfRobotoThin = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
		

	    
	    if(savedInstanceState != null)
	    {
	        try{
	        	currentChannel_id = savedInstanceState.getInt(BUNDLE_CURRENT_CHANNEL__ID);	            
	        }
	        catch(Exception e){}
	        
	        // For example, channel id 12 saved before a rotation is read back here and shown
	        // again. The default -1 is skipped, and so is 0, which getInt returns when the key is
	        // absent.
	        if(currentChannel_id > 0){
	        	programListFragment.show(currentChannel_id);
	        }
	    }
	
	}

	
   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * Registers channelReceiver for both the sync-result action and the loading-dialog action
	 * before calling cc.sync(). LocalBroadcastManager delivers only to receivers already
	 * registered, so any broadcast the sync triggers reaches the receiver.
	 */
	public void setupChannels(){
		cc = new ChannelController(this);
		
		LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(this);
		IntentFilter filter = new IntentFilter();
				
		filter.addAction("com.obrolix.malaysia.channel.ChannelService.BROADCAST_ACTION");
		filter.addAction("com.obrolix.singapore.controller.ACTION_SHOW_LOADING_DIALOG");
		mgr.registerReceiver(channelReceiver, filter);	
		
		
		cc.sync();	
	}	
	
	/**
	 * The program receiver stays registered until onDestroy removes it.
	 */
	public void setupProgram(){
		IntentFilter programIntentFilter = new IntentFilter("com.obrolix.malaysia.program.ProgramService.BROADCAST_ACTION");
		LocalBroadcastManager.getInstance(this).registerReceiver(programReceiver, programIntentFilter);
	}
	
	/**
	 * The pane opens at start so the channel list is seen first; onItemClick closes it once a
	 * channel is picked.
	 */
	public void setupSlidingPane(){
		// Lookup your SlidingPaneLayout
		slidingPane = (SlidingPaneLayout) findViewById(R.id.sliding_pane);

		// For smaller scrim opacity
		slidingPane.setSliderFadeColor(0xbb666666);
		
		// For smaller shadow
		slidingPane.setShadowResource(R.drawable.slidingpane_shadow);
		slidingPane.setParallaxDistance(200);

		slidingPane.openPane();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
			// Only the share item has a case, and every selection, handled or not, returns true.
			case R.id.action_share:
					showShareDialog();
					
	
				break;
	
		}
		return true;
	}

	/**
	 * activityStart here is paired with activityStop in onStop.
	 */
	@Override
	public void onStart() {

		super.onStart();

		//Get an Analytics tracker to report app starts and uncaught exceptions etc.
		EasyTracker.getInstance().activityStart(this);
	}
	

	
	@Override
	public void onStop() {
		
		super.onStop();
		
		//Stop the analytics tracking
		EasyTracker.getInstance().activityStop(this);
		
	}

	
	/**
	 * Saves the chosen channel id that onCreate reads back after the activity is recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle bundle){
		super.onSaveInstanceState(bundle);
		
        bundle.putInt(BUNDLE_CURRENT_CHANNEL__ID, currentChannel_id);
	}
	
	@Override
	protected void onResume() {
		super.onResume();	
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	
	/**
	 * Removes both receivers registered in setupChannels and setupProgram; any exception from
	 * unregistering is ignored.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		try{
			LocalBroadcastManager.getInstance(this).unregisterReceiver(programReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(channelReceiver);
		}
		catch(Exception e){}
	}

	
	/**
	 * The loading-dialog action only raises the loading screen. Any other action is handled as a
	 * channel sync result.
	 */
	private class ChannelReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	if(intent.getAction().equals("com.obrolix.singapore.controller.ACTION_SHOW_LOADING_DIALOG")){
	    		showLoadingScreen("Initializing..."); 
	    	}
	    	else {    	    
		    	// An intent without the result extra yields 0.
		    	int result = intent.getIntExtra("com.obrolix.malaysia.channel.ChannelService.SERVICE_RESULT", 0);
		    	
		    	ChakLog.d(TAG, "onReceive() -- result: " + result);
		    	
		    	// Any result other than RESULT_SYNC_COMPLETE shows a toast, with a suffix for
		    	// RESULT_NOT_CONNECTED, for example "Channel list not updated: no internet
		    	// connection". The loading screen is hidden in every case.
		    	if(result != ChannelService.RESULT_SYNC_COMPLETE){
		    		String toastStr = "Channel list not updated";
		    		if(result == ChannelService.RESULT_NOT_CONNECTED){
		    			toastStr += ": no internet connection";
		    		}
		    		Toast t = Toast.makeText(context, toastStr, Toast.LENGTH_SHORT);
		    		t.show();
		    	}
		    	
		    	hideLoadingScreen();
	    	}
	    }
	}
	
	/**
	 * Handles program sync results the same way as ChannelReceiver, but never touches the loading
	 * screen.
	 */
	private class ProgramReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	int result = intent.getIntExtra("com.obrolix.malaysia.program.ProgramService.SERVICE_RESULT", 0);
	    	if(result != ProgramService.RESULT_SYNC_COMPLETE){
	    		String toastStr = "Programs not updated";
	    		if(result == ProgramService.RESULT_NOT_CONNECTED){
	    			toastStr += ": no internet connection";
	    		}
	    		Toast t = Toast.makeText(context, toastStr, Toast.LENGTH_SHORT);
	    		t.show();
	    	}

	    }
	}	
	
	
    public void setupViews(){
	    programListFragment = (ProgramListFragment)getSupportFragmentManager().findFragmentById(R.id.program_list_frag);
    	channelList = (ListView)findViewById(R.id.channel_list);
    	
    	// Starts with no cursor and autoRequery true; the loader's cursor arrives later through
    	// onLoadFinished.
    	channelAdapter = new ChannelListAdapter(null, this, true);
    	
    	channelList.setAdapter(channelAdapter);
    	
    	channelList.setOnItemClickListener(this);
    	
    	// initLoader calls onCreateLoader for CHANNELS_LOADER_ID, or reuses the existing loader
    	// with that id after recreation.
    	getSupportLoaderManager().initLoader(CHANNELS_LOADER_ID, null, this);
    	
    }
    
 	@Override
 	public void onItemClick(AdapterView<?> listView, View view, int pos, long id){

 		// The adapter is cursor-backed, so id is the row's _id value narrowed to int. This is the
 		// value saved and restored through the bundle.
 		currentChannel_id = (int) id;
 		programListFragment.show((int) id);
 		
 		slidingPane.closePane();
 		
 		view.getFocusables(pos);
 		
 		
 		view.setSelected(true);
 		
 		TextView tv = (TextView) view.findViewById(R.id.txt_channel_name);
 		
 		// The subtitle reuses the text that bindView placed in the row's name view.
 		actionBar.setSubtitle(tv.getText().toString());
 		
 	}

	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
		Loader<Cursor> loader = null;
		// Any other loader id gets a null loader back.
		if (loaderId == CHANNELS_LOADER_ID) {

			String whereClause;
			
			// The seven arguments bind in order: six title values, then "1" for display_flag.
			whereClause = SQLHelper.buildSelection(6, "title", " OR ")
					+ " AND " + "display_flag" + " = ?";
			
			String[] whereArgs = { 
					"TV 1", 
					"TV 2",
					"TV3",
					"NTV7",
					"8TV",
					"TV 9",
					Integer.toString(1)
			};

			// Uses LocalDatabase.CHANNEL_PROJECTION, so the fixed column indexes in
			// ChannelListAdapter match. Rows are sorted by channel_number.
			loader = new CursorLoader(
					this,   
					ResolverInterface.getUriOfChannel(), 
					LocalDatabase.CHANNEL_PROJECTION,    
					whereClause,                    
					whereArgs,                       
					"channel_number ASC"
			);

		}

		return loader;
	}
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// swapCursor does not close the old cursor; the loader owns and closes it.
		channelAdapter.swapCursor(cursor);
	}
	
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's cursor before the loader closes it, so the list never reads a closed
		// cursor.
		channelAdapter.swapCursor(null);
	}

	/**
	 * Dismisses only when the dialog exists and is showing; otherwise it does nothing.
	 */
	private void dismissLoadingDialog(){
    	if (loadingDialog != null) {
    		if (loadingDialog.isShowing()){
    			loadingDialog.dismiss();
    		}
    	}
    }
}
