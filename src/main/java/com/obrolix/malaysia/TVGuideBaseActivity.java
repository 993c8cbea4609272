package com.obrolix.malaysia;

import android.app.Dialog;
import android.view.Window;

import com.belronix.view.ProgressView;

/**
 * Adds the loading screen, a dialog holding a ProgressView, to the Facebook-sharing activity.
 */
public class TVGuideBaseActivity extends FbActivity {
	private Dialog loadingScreen;
	private ProgressView progressView;

	/**
	 * Shows the loading screen with msg as its text. It stays until hideLoadingScreen().
	 */
	public void showLoadingScreen(String msg){
		if(loadingScreen == null){
			progressView = new ProgressView(this);
			loadingScreen = new Dialog(this);
			loadingScreen.requestWindowFeature(Window.FEATURE_NO_TITLE);
			loadingScreen.setContentView(progressView);
			loadingScreen.setCancelable(false);
		}
		progressView.setText(msg);
		loadingScreen.show();
	}

	public void hideLoadingScreen(){
		if(loadingScreen != null && loadingScreen.isShowing()){
			loadingScreen.dismiss();
		}
	}
}
