/*
 * Exposes two SQLite tables, channel and program, through a content provider whose URIs either
 * address a whole table or select rows by one column value carried in the last path segment. A
 * static UriMatcher maps each path pattern to an integer code. Query, update and delete switch on
 * that code to build a one-column equality selection, while insert accepts only the two
 * whole-table URIs. Every operation gets its database from dbHelper, which onCreate sets, so that
 * setup must come before any data call. Writes notify observers of the URI they were given, and
 * query cursors watch that same URI.
 */
package com.obrolix.malaysia.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SecondaryProvider extends ContentProvider{
	/**
	 * CONTENT_URI and every matcher pattern are built from this string, so an incoming URI with a
	 * different authority matches no pattern and ends in the default IllegalArgumentException.
	 */
	public static final String AUTHORITY = "com.obrolix.malaysia.database.SecondaryProvider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	/**
	 * Set once in onCreate and shared by all four data methods; each call asks it for a database
	 * instead of holding one in a field.
	 */
	private LocalDatabase dbHelper;
	/**
	 * Match codes for the channel table: 0 is the whole table and 1 to 9 each filter on one
	 * column. Codes must stay distinct from each other and from UriMatcher.NO_MATCH (-1), which
	 * every switch sends to its default case.
	 */
	public static final int CHANNEL = 0;
	public static final int CHANNEL_SPECIFY__ID = 1;
	public static final int CHANNEL_SPECIFY_SERVICE_ID = 2;
	public static final int CHANNEL_SPECIFY_SERVICE_KEY = 3;
	public static final int CHANNEL_SPECIFY_TITLE = 4;
	public static final int CHANNEL_SPECIFY_CHANNEL_NUMBER = 5;
	public static final int CHANNEL_SPECIFY_DISPLAY_FLAG = 6;
	public static final int CHANNEL_SPECIFY_CHANNEL_CATEGORY = 7;
	public static final int CHANNEL_SPECIFY_NJOI_CATEGORY = 8;
	public static final int CHANNEL_SPECIFY_LOGO = 9;
	/**
	 * Match codes for the program table, 18 to 35; 18 addresses the whole table and each later
	 * code one filter column. The switches depend only on these values, not on their order.
	 */
	public static final int PROGRAM = 18;
	public static final int PROGRAM_SPECIFY__ID = 19;
	public static final int PROGRAM_SPECIFY_EVENT_ID = 20;
	public static final int PROGRAM_SPECIFY_PROGRAM_ID = 21;
	public static final int PROGRAM_SPECIFY_NAME = 22;
	public static final int PROGRAM_SPECIFY_DESC = 23;
	public static final int PROGRAM_SPECIFY_EXTENDED_DESC = 24;
	public static final int PROGRAM_SPECIFY_DISPLAY_DATETIME_START = 25;
	public static final int PROGRAM_SPECIFY_DISPLAY_DATETIME_END = 26;
	public static final int PROGRAM_SPECIFY_SERVICE_ID = 27;
	public static final int PROGRAM_SPECIFY_PARENTAL_RATING_ID = 28;
	public static final int PROGRAM_SPECIFY_GENRE_ID = 29;
	public static final int PROGRAM_SPECIFY_GENRE_KEY = 30;
	public static final int PROGRAM_SPECIFY_GENRE_TITLE = 31;
	public static final int PROGRAM_SPECIFY_SUBGENRE_KEY = 32;
	public static final int PROGRAM_SPECIFY_SUBGENRE_ID = 33;
	public static final int PROGRAM_SPECIFY_SUBGENRE_TITLE = 34;
	public static final int PROGRAM_SPECIFY_REFERENCE = 35;
	/**
	 * Built with NO_MATCH as the root code, so a URI that fits no added pattern matches to -1 and
	 * each data method throws IllegalArgumentException for it. Filled once by the static block
	 * below.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static final String TAG = "SecondaryProvider";
	//** CHANNEL URI PATHS **//
	public static final String CHANNEL_PATH = "channel";
	/**
	 * '#' in a pattern accepts only a segment of digits, so channel/_id/12 matches while
	 * channel/_id/abc matches nothing and is rejected.
	 */
	public static final String CHANNEL__ID_PATH = "channel/_id/#";
	public static final String CHANNEL_SERVICE_ID_PATH = "channel/service_id/#";
	public static final String CHANNEL_SERVICE_KEY_PATH = "channel/service_key/#";
	/**
	 * '*' accepts any text within one segment; a value containing a slash adds a segment and fails
	 * to match. The value reaches the selection as the decoded last segment, e.g.
	 * channel/title/News gives "News".
	 */
	public static final String CHANNEL_TITLE_PATH = "channel/title/*";
	public static final String CHANNEL_CHANNEL_NUMBER_PATH = "channel/channel_number/#";
	public static final String CHANNEL_DISPLAY_FLAG_PATH = "channel/display_flag/#";
	public static final String CHANNEL_CHANNEL_CATEGORY_PATH = "channel/channel_category/*";
	public static final String CHANNEL_NJOI_CATEGORY_PATH = "channel/njoi_category/*";
	public static final String CHANNEL_LOGO_PATH = "channel/logo/*";
	//** PROGRAM URI PATHS **//
	public static final String PROGRAM_PATH = "program";
	/**
	 * Each program pattern is table name, then column name, then value. The middle segment is
	 * fixed text that the methods never read; each switch case hard-codes its own column.
	 */
	public static final String PROGRAM__ID_PATH = "program/_id/#";
	public static final String PROGRAM_EVENT_ID_PATH = "program/event_id/#";
	public static final String PROGRAM_PROGRAM_ID_PATH = "program/program_id/#";
	public static final String PROGRAM_NAME_PATH = "program/name/*";
	public static final String PROGRAM_DESC_PATH = "program/desc/*";
	public static final String PROGRAM_EXTENDED_DESC_PATH = "program/extended_desc/*";
	/**
	 * The date-time columns use '*', so the value is compared as the text that appears in the
	 * segment, with no parsing.
	 */
	public static final String PROGRAM_DISPLAY_DATETIME_START_PATH = "program/display_datetime_start/*";
	public static final String PROGRAM_DISPLAY_DATETIME_END_PATH = "program/display_datetime_end/*";
	public static final String PROGRAM_SERVICE_ID_PATH = "program/service_id/#";
	public static final String PROGRAM_PARENTAL_RATING_ID_PATH = "program/parental_rating_id/#";
	public static final String PROGRAM_GENRE_ID_PATH = "program/genre_id/#";
	public static final String PROGRAM_GENRE_KEY_PATH = "program/genre_key/#";
	public static final String PROGRAM_GENRE_TITLE_PATH = "program/genre_title/*";
	public static final String PROGRAM_SUBGENRE_KEY_PATH = "program/subgenre_key/#";
	public static final String PROGRAM_SUBGENRE_ID_PATH = "program/subgenre_id/#";
	public static final String PROGRAM_SUBGENRE_TITLE_PATH = "program/subgenre_title/*";
	public static final String PROGRAM_REFERENCE_PATH = "program/reference/*";
	
	
	static{
		//** CHANNEL URIs **//
		uriMatcher.addURI(AUTHORITY, CHANNEL_PATH,CHANNEL);
		// The code registered here, not the path text, decides which column the switches filter
		// on, so a new pattern needs matching cases in query, update and delete.
		uriMatcher.addURI(AUTHORITY, CHANNEL__ID_PATH,CHANNEL_SPECIFY__ID);
		uriMatcher.addURI(AUTHORITY, CHANNEL_SERVICE_ID_PATH,CHANNEL_SPECIFY_SERVICE_ID);
		uriMatcher.addURI(AUTHORITY, CHANNEL_SERVICE_KEY_PATH,CHANNEL_SPECIFY_SERVICE_KEY);
		uriMatcher.addURI(AUTHORITY, CHANNEL_TITLE_PATH,CHANNEL_SPECIFY_TITLE);
		uriMatcher.addURI(AUTHORITY, CHANNEL_CHANNEL_NUMBER_PATH,CHANNEL_SPECIFY_CHANNEL_NUMBER);
		uriMatcher.addURI(AUTHORITY, CHANNEL_DISPLAY_FLAG_PATH,CHANNEL_SPECIFY_DISPLAY_FLAG);
		uriMatcher.addURI(AUTHORITY, CHANNEL_CHANNEL_CATEGORY_PATH,CHANNEL_SPECIFY_CHANNEL_CATEGORY);
		uriMatcher.addURI(AUTHORITY, CHANNEL_NJOI_CATEGORY_PATH,CHANNEL_SPECIFY_NJOI_CATEGORY);
		uriMatcher.addURI(AUTHORITY, CHANNEL_LOGO_PATH,CHANNEL_SPECIFY_LOGO);
		//** PROGRAM URIs **//
		uriMatcher.addURI(AUTHORITY, PROGRAM_PATH,PROGRAM);
		// Every pattern begins with a distinct table segment followed by a distinct literal column
		// segment, so any URI can match at most one pattern and the order of registration does not
		// change the result.
		uriMatcher.addURI(AUTHORITY, PROGRAM__ID_PATH,PROGRAM_SPECIFY__ID);
		uriMatcher.addURI(AUTHORITY, PROGRAM_EVENT_ID_PATH,PROGRAM_SPECIFY_EVENT_ID);
		uriMatcher.addURI(AUTHORITY, PROGRAM_PROGRAM_ID_PATH,PROGRAM_SPECIFY_PROGRAM_ID);
		uriMatcher.addURI(AUTHORITY, PROGRAM_NAME_PATH,PROGRAM_SPECIFY_NAME);
		uriMatcher.addURI(AUTHORITY, PROGRAM_DESC_PATH,PROGRAM_SPECIFY_DESC);
		uriMatcher.addURI(AUTHORITY, PROGRAM_EXTENDED_DESC_PATH,PROGRAM_SPECIFY_EXTENDED_DESC);
		uriMatcher.addURI(AUTHORITY, PROGRAM_DISPLAY_DATETIME_START_PATH,PROGRAM_SPECIFY_DISPLAY_DATETIME_START);
		uriMatcher.addURI(AUTHORITY, PROGRAM_DISPLAY_DATETIME_END_PATH,PROGRAM_SPECIFY_DISPLAY_DATETIME_END);
		uriMatcher.addURI(AUTHORITY, PROGRAM_SERVICE_ID_PATH,PROGRAM_SPECIFY_SERVICE_ID);
		uriMatcher.addURI(AUTHORITY, PROGRAM_PARENTAL_RATING_ID_PATH,PROGRAM_SPECIFY_PARENTAL_RATING_ID);
		uriMatcher.addURI(AUTHORITY, PROGRAM_GENRE_ID_PATH,PROGRAM_SPECIFY_GENRE_ID);
		uriMatcher.addURI(AUTHORITY, PROGRAM_GENRE_KEY_PATH,PROGRAM_SPECIFY_GENRE_KEY);
		uriMatcher.addURI(AUTHORITY, PROGRAM_GENRE_TITLE_PATH,PROGRAM_SPECIFY_GENRE_TITLE);
		uriMatcher.addURI(AUTHORITY, PROGRAM_SUBGENRE_KEY_PATH,PROGRAM_SPECIFY_SUBGENRE_KEY);
		uriMatcher.addURI(AUTHORITY, PROGRAM_SUBGENRE_ID_PATH,PROGRAM_SPECIFY_SUBGENRE_ID);
		uriMatcher.addURI(AUTHORITY, PROGRAM_SUBGENRE_TITLE_PATH,PROGRAM_SPECIFY_SUBGENRE_TITLE);
		uriMatcher.addURI(AUTHORITY, PROGRAM_REFERENCE_PATH,PROGRAM_SPECIFY_REFERENCE);
	}
	
	/**
	 * Deletes rows and returns how many were removed. Whole-table URIs pass the caller's selection
	 * through; any filter URI discards the caller's whereClause and whereArgs and deletes rows
	 * whose named column equals the last path segment. Example: program/event_id/42 deletes from
	 * program with "event_id = ?" and ["42"].
	 */
	@Override
	public int delete(Uri uri, String whereClause, String[] whereArgs) {
		// Held as a long and cast back to int on return; SQLiteDatabase.delete already yields an
		// int count, so the cast loses nothing.
		long flag = 0;
		int uriValue = uriMatcher.match(uri);
		// Opened before the URI is checked, so even an unknown URI gets a writable database before
		// the default case throws.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String insetString = null;
		switch(uriValue){
		case CHANNEL:
			// With a null whereClause SQLite removes every channel row, and the count returned
			// covers them all.
			flag = db.delete("channel", whereClause, whereArgs);
			break;
		case CHANNEL_SPECIFY__ID:
			insetString = "_id = ?";
			// The segment is bound as a '?' argument, not spliced into the SQL, so whatever text
			// it holds is compared as a literal value.
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("channel", insetString, whereArgs);
			break;
		case CHANNEL_SPECIFY_SERVICE_ID:
			insetString = "service_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("channel", insetString, whereArgs);
			break;
		case CHANNEL_SPECIFY_SERVICE_KEY:
			insetString = "service_key = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("channel", insetString, whereArgs);
			break;
		case CHANNEL_SPECIFY_TITLE:
			insetString = "title = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("channel", insetString, whereArgs);
			break;
		case CHANNEL_SPECIFY_CHANNEL_NUMBER:
			insetString = "channel_number = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("channel", insetString, whereArgs);
			break;
		case CHANNEL_SPECIFY_DISPLAY_FLAG:
			insetString = "display_flag = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("channel", insetString, whereArgs);
			break;
		case CHANNEL_SPECIFY_CHANNEL_CATEGORY:
			insetString = "channel_category = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("channel", insetString, whereArgs);
			break;
		case CHANNEL_SPECIFY_NJOI_CATEGORY:
			insetString = "njoi_category = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("channel", insetString, whereArgs);
			break;
		case CHANNEL_SPECIFY_LOGO:
			insetString = "logo = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("channel", insetString, whereArgs);
			break;
		// Same pass-through as CHANNEL; a null whereClause empties the program table.
		case PROGRAM:
			flag = db.delete("program", whereClause, whereArgs);
			break;
		case PROGRAM_SPECIFY__ID:
			insetString = "_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_EVENT_ID:
			insetString = "event_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_PROGRAM_ID:
			insetString = "program_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_NAME:
			insetString = "name = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_DESC:
			insetString = "desc = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_EXTENDED_DESC:
			insetString = "extended_desc = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_DISPLAY_DATETIME_START:
			insetString = "display_datetime_start = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_DISPLAY_DATETIME_END:
			insetString = "display_datetime_end = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_SERVICE_ID:
			insetString = "service_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_PARENTAL_RATING_ID:
			insetString = "parental_rating_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_GENRE_ID:
			insetString = "genre_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_GENRE_KEY:
			insetString = "genre_key = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_GENRE_TITLE:
			insetString = "genre_title = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_SUBGENRE_KEY:
			insetString = "subgenre_key = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_SUBGENRE_ID:
			insetString = "subgenre_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_SUBGENRE_TITLE:
			insetString = "subgenre_title = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
		case PROGRAM_SPECIFY_REFERENCE:
			insetString = "reference = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.delete("program", insetString, whereArgs);
			break;
			// Reached for NO_MATCH and for any code without a case here; the throw skips the
			// notification below, so nothing is deleted and no observer is told.
			default:
					throw new IllegalArgumentException("Unknown URI: " +uri);
		}
		// Observers of the request URI hear of a change even when zero rows were deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return (int) flag;
	}

	/**
	 * No MIME type is reported for any URI, matched or not.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Inserts one row into channel or program and returns a URI that names it by _id. Only the two
	 * whole-table URIs are accepted; a filter URI such as channel/title/News throws. The id comes
	 * from SQLiteDatabase.insert, which returns -1 when the row could not be added.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		
		// Only CHANNEL and PROGRAM have cases below, so every filter code falls to the default
		// throw.
		int uriValue = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Boxed Long; the comparison with -1 below unboxes it, so the check works by value.
		Long id = 0l;
		String insetString = null;
		switch(uriValue){
		case CHANNEL:
			id = db.insert("channel", null, values);
			// The result is the new row's "_id" path under CONTENT_URI, for example
			// "content://AUTHORITY/channel/_id/12". A failed insert yields null.
			insetString = CHANNEL_PATH + "/_id/" + id;
			break;
		case PROGRAM:
			id = db.insert("program", null, values);
			insetString = PROGRAM_PATH + "/_id/" + id;
			break;
		default:
				throw new IllegalArgumentException("Unknown URI: " +uri);
		}
		// Returning here skips notifyChange, so observers hear of a change only when a row was
		// actually added.
		if(id == -1){
			return null;
		}
		// The notification names the table URI that was passed in, not the new row's URI built on
		// the next line.
		getContext().getContentResolver().notifyChange(uri, null);
		return Uri.withAppendedPath(CONTENT_URI, insetString);
	}

	/**
	 * The framework calls this before routing any query, insert, update or delete, so dbHelper is
	 * set by the time those use it. Only the helper object is built here; no database call is
	 * made.
	 */
	@Override
	public boolean onCreate() {
		dbHelper = new LocalDatabase(getContext());
		return false;
	}

	/**
	 * Reads rows from channel or program. Whole-table URIs use the caller's selection and
	 * arguments; filter URIs replace both with one equality on the path's column, while projection
	 * and sortOrder are used for every URI. Example: channel/channel_number/101 queries channel
	 * with "channel_number = ?" and ["101"].
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String whereClause,
			String[] whereArgs, String sortOrder) {
		int uriValue = uriMatcher.match(uri);
		// A readable database is enough because this method only reads.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		String selectString = null;
		switch(uriValue){
		// Filter cases come before CHANNEL here, unlike in delete and update; the order has no
		// effect because each code matches exactly one case.
		case CHANNEL_SPECIFY__ID:
			selectString = "_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			// The trailing null is the row limit, so every match is returned; a null projection
			// selects all columns and a null sortOrder leaves the order to SQLite.
			cursor = db.query("channel", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case CHANNEL_SPECIFY_SERVICE_ID:
			selectString = "service_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("channel", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case CHANNEL_SPECIFY_SERVICE_KEY:
			selectString = "service_key = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("channel", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case CHANNEL_SPECIFY_TITLE:
			selectString = "title = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("channel", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case CHANNEL_SPECIFY_CHANNEL_NUMBER:
			selectString = "channel_number = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("channel", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case CHANNEL_SPECIFY_DISPLAY_FLAG:
			selectString = "display_flag = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("channel", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case CHANNEL_SPECIFY_CHANNEL_CATEGORY:
			selectString = "channel_category = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("channel", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case CHANNEL_SPECIFY_NJOI_CATEGORY:
			selectString = "njoi_category = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("channel", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case CHANNEL_SPECIFY_LOGO:
			selectString = "logo = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("channel", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		// The caller's whereClause and whereArgs are used only here and in the PROGRAM case; every
		// other case overwrites whereArgs and ignores whereClause.
		case CHANNEL:
			cursor = db.query("channel", projection, whereClause, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY__ID:
			selectString = "_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_EVENT_ID:
			selectString = "event_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_PROGRAM_ID:
			selectString = "program_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_NAME:
			selectString = "name = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_DESC:
			selectString = "desc = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_EXTENDED_DESC:
			selectString = "extended_desc = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_DISPLAY_DATETIME_START:
			selectString = "display_datetime_start = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_DISPLAY_DATETIME_END:
			selectString = "display_datetime_end = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_SERVICE_ID:
			selectString = "service_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_PARENTAL_RATING_ID:
			selectString = "parental_rating_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_GENRE_ID:
			selectString = "genre_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_GENRE_KEY:
			selectString = "genre_key = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_GENRE_TITLE:
			selectString = "genre_title = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_SUBGENRE_KEY:
			selectString = "subgenre_key = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_SUBGENRE_ID:
			selectString = "subgenre_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_SUBGENRE_TITLE:
			selectString = "subgenre_title = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM_SPECIFY_REFERENCE:
			selectString = "reference = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			cursor = db.query("program", projection, selectString, whereArgs, null, null, sortOrder, null);
			break;
		case PROGRAM:
			cursor = db.query("program", projection, whereClause, whereArgs, null, null, sortOrder, null);
			break;
		// An unknown URI throws before any cursor exists, so the initial null is never reached by
		// the line after the switch.
		default:
				throw new IllegalArgumentException("Unknown URI: " +uri);
		}
		// Registers the cursor against the request URI so that a notifyChange on that URI, or on a
		// URI related to it, from delete, insert or update can prompt holders of the cursor to
		// reload.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	/**
	 * Applies values to matching rows and returns the count. Whole-table URIs pass the caller's
	 * selection through; filter URIs ignore it and match the path's column against the last
	 * segment, e.g. program/genre_id/3 updates rows where genre_id equals "3".
	 * SQLiteDatabase.update throws IllegalArgumentException when values is null or empty.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String whereClause,
			String[] whereArgs) {
		int uriValue = uriMatcher.match(uri);
		// Opened before the match is checked, as in delete, so an unknown URI still opens the
		// database before the throw.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int flag = 0;
		String selectString = null;
		switch(uriValue){
		case CHANNEL:
			// A null whereClause applies values to every channel row.
			flag = db.update("channel", values, whereClause, whereArgs);
			break;
		case CHANNEL_SPECIFY__ID:
			selectString = "_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			// If values changes the column used to pick rows, the rows are still chosen by the old
			// value given in the URI, and the same URI then no longer finds them.
			flag = db.update("channel", values, selectString, whereArgs);
			break;
		case CHANNEL_SPECIFY_SERVICE_ID:
			selectString = "service_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("channel", values, selectString, whereArgs);
			break;
		case CHANNEL_SPECIFY_SERVICE_KEY:
			selectString = "service_key = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("channel", values, selectString, whereArgs);
			break;
		case CHANNEL_SPECIFY_TITLE:
			selectString = "title = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("channel", values, selectString, whereArgs);
			break;
		case CHANNEL_SPECIFY_CHANNEL_NUMBER:
			selectString = "channel_number = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("channel", values, selectString, whereArgs);
			break;
		case CHANNEL_SPECIFY_DISPLAY_FLAG:
			selectString = "display_flag = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("channel", values, selectString, whereArgs);
			break;
		case CHANNEL_SPECIFY_CHANNEL_CATEGORY:
			selectString = "channel_category = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("channel", values, selectString, whereArgs);
			break;
		case CHANNEL_SPECIFY_NJOI_CATEGORY:
			selectString = "njoi_category = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("channel", values, selectString, whereArgs);
			break;
		case CHANNEL_SPECIFY_LOGO:
			selectString = "logo = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("channel", values, selectString, whereArgs);
			break;
		// Same pass-through as CHANNEL; a null whereClause applies values to every program row.
		case PROGRAM:
			flag = db.update("program", values, whereClause, whereArgs);
			break;
		case PROGRAM_SPECIFY__ID:
			selectString = "_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_EVENT_ID:
			selectString = "event_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_PROGRAM_ID:
			selectString = "program_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_NAME:
			selectString = "name = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_DESC:
			selectString = "desc = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_EXTENDED_DESC:
			selectString = "extended_desc = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_DISPLAY_DATETIME_START:
			selectString = "display_datetime_start = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_DISPLAY_DATETIME_END:
			selectString = "display_datetime_end = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_SERVICE_ID:
			selectString = "service_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_PARENTAL_RATING_ID:
			selectString = "parental_rating_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_GENRE_ID:
			selectString = "genre_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_GENRE_KEY:
			selectString = "genre_key = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_GENRE_TITLE:
			selectString = "genre_title = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_SUBGENRE_KEY:
			selectString = "subgenre_key = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_SUBGENRE_ID:
			selectString = "subgenre_id = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_SUBGENRE_TITLE:
			selectString = "subgenre_title = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		case PROGRAM_SPECIFY_REFERENCE:
			selectString = "reference = ?";
			whereArgs = new String[]{uri.getLastPathSegment()};
			flag = db.update("program", values, selectString, whereArgs);
			break;
		// Unknown URIs throw before any row changes or any notification is sent.
		default:
				throw new IllegalArgumentException("Unknown URI: " +uri);
		}
		// Sent even when no row matched, so observers may reload when nothing changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return flag;
	}

}
