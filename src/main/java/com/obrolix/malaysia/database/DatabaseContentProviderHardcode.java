/*
 * Provider subclass that opens a LocalDatabase helper in onCreate, matches no URIs, and returns
 * null from getType for every URI.
 */
package com.obrolix.malaysia.database;

import android.content.UriMatcher;
import android.net.Uri;

public class DatabaseContentProviderHardcode extends DatabaseContentProvider {
	private static final UriMatcher uriMatcher;

	private LocalDatabase dbHelper;
	
	/**
	 * Matcher with no registered URIs.
	 */
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	}	



    @Override
    public boolean onCreate() {
        dbHelper = new LocalDatabase(getContext());

        return false;
    }

	@Override
	public String getType(Uri uri) {
		return null;
	}


	
}
