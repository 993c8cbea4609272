/*
 * Adds alert, a short toast helper, to the support action-bar activity.
 */
package com.obrolix.malaysia;

import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

public class BaseActivity extends ActionBarActivity {
	public void alert(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}


}
