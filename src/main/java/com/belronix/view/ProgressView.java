/*
 * Compound view that inflates the progress_view layout into itself. Callers can show or hide the
 * whole view, its progress bar or its text on their own, and can set the text. Every constructor
 * calls construct, so tv and progressBar are assigned before any other method can run.
 */
package com.belronix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrolix.malaysia.R;

public class ProgressView extends RelativeLayout {
	public static final String TAG = ProgressView.class.getSimpleName();
	public static final boolean DEBUG = false;
	
	private TextView tv;
	private ProgressBar progressBar;
	

	
	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		construct(context);
	}
	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		construct(context);
	}
	public ProgressView(Context context) {
		super(context);
		construct(context);
	}
	
	/**
	 * Inflates with this view as the root, so the layout's children are attached here and
	 * findViewById can find them by id.
	 */
	public void construct(Context context){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.progress_view, this);
		tv = (TextView) findViewById(R.id.text);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
	}
	
	/**
	 * GONE hides the view and also removes it from layout, so it takes no space while hidden.
	 */
	public void hide(){
		setVisibility(View.GONE);
	}
	
	public void hideProgressBar(){
		progressBar.setVisibility(View.GONE);
	}
	
	public void hideText(){
		tv.setVisibility(View.GONE);
	}
	
	public void show(){
		setVisibility(View.VISIBLE);
	}

	public void showProgressBar(){
		progressBar.setVisibility(View.VISIBLE);
	}
	
	public void showText(){
		tv.setVisibility(View.VISIBLE);
	}
	
	public void setText(String text){
		tv.setText(text);
	}

}
