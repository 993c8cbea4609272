package com.obrolix.malaysia;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belronix.app.RainbowDialog;
import com.belronix.generic.ChakLog;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * An activity that provides the Facebook sharing feature 
 *
 */
public class FbActivity extends BaseActivity implements Session.StatusCallback{
/**
 * Flow: share() opens a session if needed, shareInternal() asks for publish_actions if it is
 * missing, and call() resumes the share once the session opens.
 */
public final static String TAG = FbActivity.class.getSimpleName();
	
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
	

	private static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
	/**
	 * True while a login or permission request was started to share. It is kept across recreation
	 * under PENDING_PUBLISH_KEY.
	 */
	private boolean pendingPublishReauthorization = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChakLog.d(TAG, "onCreate");
        
        // savedInstanceState is null on a first launch. The exception is caught and the flag stays
        // false.
        try{
            pendingPublishReauthorization = 
                savedInstanceState.getBoolean(PENDING_PUBLISH_KEY, false);
        }
        catch(Exception e){}
        

    }

	
    
    /**
     * Return false as soon as it finds a permission in 'subset' that
     * is missing in 'superset'
     * @param subset of permissions needed
     * @param superset currently owned permissions
     */
    private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
        // An empty subset returns true.
        for (String string : subset) {
            if (!superset.contains(string)) {
                return false;
            }
        }
        return true;
    }
    
	
	public void showShareDialog(){
		//show a personalized dialog to user to allow him to choose what he wants to share
		//In this case we provide the view. Optionally we could have provide the dialog 
		//itself here
		View view = getLayoutInflater().inflate(R.layout.share_preview, null);
	    TextView tName = (TextView)view.findViewById(R.id.title);
	    TextView tCap = (TextView)view.findViewById(R.id.caption);
	    TextView tDesc = (TextView)view.findViewById(R.id.desc);
	    
	    final String name = getResources().getString(R.string.share_title);
	    final String desc = getResources().getString(R.string.share_content);
		tName.setText(name);
		tCap.setText("");
		tDesc.setText(desc);
		
        final RainbowDialog.Builder builder = new RainbowDialog.Builder(this);
        
        builder.setTitle("Share to Facebook");
        builder.setView(view);
        
        builder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int which) {
        		//simply proceed with sharing
        		share(name, "", desc);
        		
        	}
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
        	public void onClick(DialogInterface dialog, int id) {

        		//user pressed cancel. do nothing
        	}
        	
        });
        builder.show();
	}
	
	/**
	 * Share the current sharable content.
	 * 
	 * @param session is usually Session.getActiveSession()
	 */
	public void share(Session session){
		String name = getResources().getString(R.string.share_title);
        String desc = getResources().getString(R.string.share_content);
		share(session, name, "", desc);
	}

	
	/**
	 * 
	 * @param name is the product name
	 * @param cap is the caption, often a website name, YouTube, developer.android.com, etc
	 * @param desc is the description of the product
	 */
	public void share(String name, String cap, String desc){
		final Session session = Session.getActiveSession();
		share(session, name, cap, desc);
	}

	
        /**
         * 
         * @param session is a FB session
         * @param name is the product name
         * @param cap is the caption, often a website name, YouTube, developer.android.com, etc
         * @param desc is the description of the product
         */
	public void share(Session session, String name, String cap, String desc){
		
		
	    // If neither the given nor the active session is open, a login starts with this activity
	    // as callback. The post then happens in onSessionStateChange.
	    if (!(session != null && session.isOpened())) {
	        Session activeSession = Session.getActiveSession();
	        if (!(activeSession != null && activeSession.isOpened())) {
	            // If the session is not opened, open a session
	            // This will prompt the user to login
	            pendingPublishReauthorization = true;
	            Session.openActiveSession(this, true, this);
	        }	    	
	    }
	    
	    // A null session posts nothing here; the post waits for the state callback.
	    if(session != null)
	    	shareInternal(session, name, cap, desc); 
	}
	
	/**
	 * @param session is FB session
	 * @return true if permission request is needed, false otherwise
	 */
	private boolean requestPermission(Session session){
        // Asks only when publish_actions is missing. The flag is set so the callback after the
        // request resumes the share.
        List<String> permissions = session.getPermissions();
        if (!isSubsetOf(PERMISSIONS, permissions)) {
            pendingPublishReauthorization = true;
            Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(this, PERMISSIONS);
            newPermissionsRequest.setCallback(this);
            session.requestNewPublishPermissions(newPermissionsRequest);

            ChakLog.d(TAG, "shareInternal(): lack of permission. Requesting permission now");
            return true;
        }
        return false;		
	}
	
	private void shareInternal(Session session, String name, String cap, String desc){
		
		ChakLog.d(TAG, "shareInternal()");
        // Posts only when the permission is already held. Otherwise a permission request was just
        // started and this call ends.
        if (session != null && !requestPermission(session)){
            // Cleared before posting so a later opened-state callback does not post again.
            pendingPublishReauthorization = false;
            Bundle postParams = new Bundle();
            postParams.putString("name", name);
            postParams.putString("caption", cap);
            postParams.putString("description", desc);
            postParams.putString("link", "https://play.google.com/store/apps/details?id=com.obrolix.malaysia");
            postParams.putString("picture", "http://www.sample-studio.example/products/malaysiatvguide/malaysia_tv_guide_icon.jpg");

            Request.Callback callback= new Request.Callback() {
                public void onCompleted(Response response) {
                    // Reading "id" only checks the response shape. A missing graph object or id is
                    // logged, and the toast below still depends only on getError().
                    try {
                        JSONObject graphResponse = response
                                                   .getGraphObject()
                                                   .getInnerJSONObject();
                        graphResponse.getString("id");
                    } catch (Exception e) {
                        Log.i(TAG,
                            "JSON error "+ e.getMessage());
                    }
                    FacebookRequestError error = response.getError();
                    if (error != null) {
                        Toast.makeText(getApplicationContext(),
                             error.getErrorMessage(),
                             Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), 
                                "Successfully shared to your Facebook",
                                Toast.LENGTH_LONG).show();
                    }
                }
            };

            // POST to the Graph API "me/feed" edge, which publishes to the user's own feed.
            Request request = new Request(session, "me/feed", postParams, 
                                  HttpMethod.POST, callback);

            // The request runs in the background; execute() returns at once.
            RequestAsyncTask task = new RequestAsyncTask(request);
            task.execute();
        }

	}
	
    @Override
    protected void onPause() {
        super.onPause();
        ChakLog.d(TAG, "onPause");

    }

    @Override
    public void onStop() {
        ChakLog.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChakLog.d(TAG, "onDestroy");
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChakLog.d(TAG, "onResume");
    }
    
    private void onSessionStateChange(Session session, SessionState state, Exception exception) {
        ChakLog.d(TAG, "onSessionStateChange() state: " + state.toString());

        // Opening with the flag set resumes the share with the new session. Opening without a
        // pending share only shows a toast.
        if (state.isOpened()) {
            if (pendingPublishReauthorization) {
            	share(session);
            }
            else{
            	alert("Not sharing at this time");
            }
        } else if (state.isClosed()) {
            //do nothing
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        ChakLog.d(TAG, "onSaveInstanceState -- pending publish key: " + Boolean.toString(pendingPublishReauthorization));
        // Saved so a share interrupted by the login activity continues after the activity is
        // recreated.
        outState.putBoolean(PENDING_PUBLISH_KEY, pendingPublishReauthorization);
    }    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
      

        ChakLog.d(TAG, "onActivityResult() " + requestCode);
        Session session = Session.getActiveSession();
        if(session != null){
        	// Passes the login or permission result to the session so it can finish and fire
        	// call().
        	session.onActivityResult(this, requestCode, resultCode, data);
        }
 	    
    }
    
	@Override
	public void call(Session session, SessionState state, Exception exception) {

		// Receives state changes from both openActiveSession and the publish permission request.
		onSessionStateChange(session, state, exception);
		
	}

}
