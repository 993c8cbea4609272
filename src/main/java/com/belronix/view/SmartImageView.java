package com.belronix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * An ImageView that fetches its image from a URL off the main thread.
 */
public class SmartImageView extends ImageView {
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Future<?> task;
	/**
	 * The load whose result may still be shown; a result of any other load is dropped.
	 */
	private Object currentLoad;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Clears the image, then fetches url in the background and shows it unless another load or
	 * cancelTask() came first.
	 */
	public void load(final String url) {
		cancelTask();
		setImageDrawable(null);
		final Object load = new Object();
		currentLoad = load;
		task = EXECUTOR.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = fetch(url);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					public void run() {
						if (currentLoad == load) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * Cancels the pending load, so its image is never shown here.
	 */
	public void cancelTask() {
		currentLoad = null;
		if (task != null) {
			task.cancel(true);
			task = null;
		}
	}

	private static Bitmap fetch(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
