package com.belronix.app;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The maker's dialog, built through its Builder: an AlertDialog and its builder.
 */
public class RainbowDialog {
	public static class Builder extends AlertDialog.Builder {
		public Builder(Context context){
			super(context);
		}
	}
}
