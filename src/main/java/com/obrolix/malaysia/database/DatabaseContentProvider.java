/*
 * Exposes two SQLite tables, channel and program, to content resolvers under a single authority. A
 * static UriMatcher turns each incoming URI into an integer code. The bare table path works on the
 * whole table and honours the caller's selection, while each "table/column/value" path replaces
 * the selection with an equality test on that column, bound to the URI's last segment. insert,
 * query, update and delete each get a database from the helper built in onCreate, which the
 * framework calls before any of them. Writes notify observers of the request URI (insert only when
 * a row was created), and query registers its cursor on that same URI.
 */
package com.obrolix.malaysia.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * One instance serves every caller of the authority, and the framework may call its data methods
 * from several threads at once; no method here keeps per-call state in fields.
 */
public class DatabaseContentProvider extends ContentProvider {
	
	private static final String TAG = "DatabaseContentProvider";
	
	/**
	 * Built in onCreate and shared by all four data methods; each call asks it for a database
	 * instead of caching one in a field.
	 */
	private LocalDatabase dbHelper;
	
	/**
	 * URIs built on this string reach this provider only where the provider is registered under
	 * the same authority; it is also the authority given to every matcher pattern below.
	 */
	public static final String AUTHORITY = "com.obrolix.malaysia.database.DatabaseContentProvider";
	
	/**
	 * Base for every client URI; insert appends a relative path such as "channel/_id/42" to it to
	 * build its result.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	
	/**
	 * Root segment of every channel pattern; it spells the same name as the table that the data
	 * methods pass to SQLiteDatabase as a literal.
	 */
	public static final String CHANNEL_PATH = "channel";
	
	/**
	 * Match code for the bare "channel" path. Zero differs from UriMatcher.NO_MATCH (-1), so it is
	 * a valid code; the codes only need to be distinct from each other, and their values carry no
	 * other meaning in this class.
	 */
	public static final int CHANNEL = 0;
	/**
	 * Each column pattern has three segments: table, column, value. In UriMatcher '#' accepts only
	 * a segment of digits, so "channel/_id/7" matches while "channel/_id/x" and "channel/_id"
	 * match nothing and the data methods throw IllegalArgumentException.
	 */
	public static final String CHANNEL__ID_PATH = CHANNEL_PATH + "/_id/#";
	public static final String CHANNEL_SERVICE_ID_PATH = CHANNEL_PATH + "/service_id/#";
	public static final String CHANNEL_SERVICE_KEY_PATH = CHANNEL_PATH + "/service_key/#";
	/**
	 * title, channel_category, njoi_category and logo use '*', which accepts any single segment,
	 * so a value with spaces must be percent-encoded in the URI, e.g. "channel/title/News%20One".
	 */
	public static final String CHANNEL_TITLE_PATH = CHANNEL_PATH + "/title/*";
	/**
	 * channel_number and display_flag take '#', so a negative number such as "-1" is not matched,
	 * because the minus sign is not a digit.
	 */
	public static final String CHANNEL_CHANNEL_NUMBER_PATH = CHANNEL_PATH + "/channel_number/#";
	public static final String CHANNEL_DISPLAY_FLAG_PATH = CHANNEL_PATH + "/display_flag/#";
	public static final String CHANNEL_CHANNEL_CATEGORY_PATH = CHANNEL_PATH + "/channel_category/*";
	public static final String CHANNEL_NJOI_CATEGORY_PATH = CHANNEL_PATH + "/njoi_category/*";
	public static final String CHANNEL_LOGO_PATH = CHANNEL_PATH + "/logo/*";
	
	/**
	 * Codes the matcher returns for the channel column patterns, one per pattern; each data
	 * method's switch maps the code back to the column name used in its "column = ?" selection.
	 */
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
	 * Root segment of every program pattern; it spells the same name as the program table used in
	 * the data methods.
	 */
	public static final String PROGRAM_PATH = "program";
	
	/**
	 * Program codes run from 18 to 35 and do not overlap the channel codes 0 to 9, which is all
	 * the matcher needs.
	 */
	public static final int PROGRAM = 18;
	public static final String PROGRAM__ID_PATH = PROGRAM_PATH + "/_id/#";
	public static final String PROGRAM_EVENT_ID_PATH = PROGRAM_PATH + "/event_id/#";
	public static final String PROGRAM_PROGRAM_ID_PATH = PROGRAM_PATH + "/program_id/#";
	public static final String PROGRAM_NAME_PATH = PROGRAM_PATH + "/name/*";
	public static final String PROGRAM_DESC_PATH = PROGRAM_PATH + "/desc/*";
	public static final String PROGRAM_EXTENDED_DESC_PATH = PROGRAM_PATH + "/extended_desc/*";
	/**
	 * Start and end times are taken as one raw text segment and compared with "=" in SQL, so a
	 * lookup only hits rows whose stored value equals that text exactly; no range search is
	 * offered through these paths.
	 */
	public static final String PROGRAM_DISPLAY_DATETIME_START_PATH = PROGRAM_PATH + "/display_datetime_start/*";
	public static final String PROGRAM_DISPLAY_DATETIME_END_PATH = PROGRAM_PATH + "/display_datetime_end/*";
	/**
	 * program also has a service_id path, so "program/service_id/105" filters programs by the same
	 * column name that "channel/service_id/105" uses in the channel table.
	 */
	public static final String PROGRAM_SERVICE_ID_PATH = PROGRAM_PATH + "/service_id/#";
	public static final String PROGRAM_PARENTAL_RATING_ID_PATH = PROGRAM_PATH + "/parental_rating_id/#";
	public static final String PROGRAM_GENRE_ID_PATH = PROGRAM_PATH + "/genre_id/#";
	/**
	 * Genre and subgenre each have an id path and a key path, both '#', and a title path that
	 * takes any text.
	 */
	public static final String PROGRAM_GENRE_KEY_PATH = PROGRAM_PATH + "/genre_key/#";
	public static final String PROGRAM_GENRE_TITLE_PATH = PROGRAM_PATH + "/genre_title/*";
	public static final String PROGRAM_SUBGENRE_KEY_PATH = PROGRAM_PATH + "/subgenre_key/#";
	public static final String PROGRAM_SUBGENRE_ID_PATH = PROGRAM_PATH + "/subgenre_id/#";
	public static final String PROGRAM_SUBGENRE_TITLE_PATH = PROGRAM_PATH + "/subgenre_title/*";
	public static final String PROGRAM_REFERENCE_PATH = PROGRAM_PATH + "/reference/*";
	
	/**
	 * Codes the matcher returns for the program column patterns, again one per pattern and used
	 * only as switch labels in the data methods.
	 */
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
	 * Built once when the class loads and only read afterwards. Every pattern has a distinct
	 * literal column segment or a different length, so no URI can match two patterns and
	 * registration order does not matter.
	 */
	private static final UriMatcher uriMatcher;
    static {
    	uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The bare table paths are registered first; only these two codes are accepted by insert.
        uriMatcher.addURI(AUTHORITY, CHANNEL_PATH, CHANNEL);
        uriMatcher.addURI(AUTHORITY, CHANNEL__ID_PATH, CHANNEL_SPECIFY__ID);
        uriMatcher.addURI(AUTHORITY, CHANNEL_SERVICE_ID_PATH, CHANNEL_SPECIFY_SERVICE_ID);
        uriMatcher.addURI(AUTHORITY, CHANNEL_SERVICE_KEY_PATH, CHANNEL_SPECIFY_SERVICE_KEY);
        uriMatcher.addURI(AUTHORITY, CHANNEL_TITLE_PATH, CHANNEL_SPECIFY_TITLE);
        uriMatcher.addURI(AUTHORITY, CHANNEL_CHANNEL_NUMBER_PATH, CHANNEL_SPECIFY_CHANNEL_NUMBER);
        uriMatcher.addURI(AUTHORITY, CHANNEL_DISPLAY_FLAG_PATH, CHANNEL_SPECIFY_DISPLAY_FLAG);
        uriMatcher.addURI(AUTHORITY, CHANNEL_CHANNEL_CATEGORY_PATH, CHANNEL_SPECIFY_CHANNEL_CATEGORY);
        uriMatcher.addURI(AUTHORITY, CHANNEL_NJOI_CATEGORY_PATH, CHANNEL_SPECIFY_NJOI_CATEGORY);
        uriMatcher.addURI(AUTHORITY, CHANNEL_LOGO_PATH, CHANNEL_SPECIFY_LOGO);
        // The program block repeats the channel layout: the bare path, then one pattern per
        // filterable column.
        uriMatcher.addURI(AUTHORITY, PROGRAM_PATH, PROGRAM);
        uriMatcher.addURI(AUTHORITY, PROGRAM__ID_PATH, PROGRAM_SPECIFY__ID);
        uriMatcher.addURI(AUTHORITY, PROGRAM_EVENT_ID_PATH, PROGRAM_SPECIFY_EVENT_ID);
        uriMatcher.addURI(AUTHORITY, PROGRAM_PROGRAM_ID_PATH, PROGRAM_SPECIFY_PROGRAM_ID);
        uriMatcher.addURI(AUTHORITY, PROGRAM_NAME_PATH, PROGRAM_SPECIFY_NAME);
        uriMatcher.addURI(AUTHORITY, PROGRAM_DESC_PATH, PROGRAM_SPECIFY_DESC);
        uriMatcher.addURI(AUTHORITY, PROGRAM_EXTENDED_DESC_PATH, PROGRAM_SPECIFY_EXTENDED_DESC);
        uriMatcher.addURI(AUTHORITY, PROGRAM_DISPLAY_DATETIME_START_PATH, PROGRAM_SPECIFY_DISPLAY_DATETIME_START);
        uriMatcher.addURI(AUTHORITY, PROGRAM_DISPLAY_DATETIME_END_PATH, PROGRAM_SPECIFY_DISPLAY_DATETIME_END);
        uriMatcher.addURI(AUTHORITY, PROGRAM_SERVICE_ID_PATH, PROGRAM_SPECIFY_SERVICE_ID);
        uriMatcher.addURI(AUTHORITY, PROGRAM_PARENTAL_RATING_ID_PATH, PROGRAM_SPECIFY_PARENTAL_RATING_ID);
        uriMatcher.addURI(AUTHORITY, PROGRAM_GENRE_ID_PATH, PROGRAM_SPECIFY_GENRE_ID);
        uriMatcher.addURI(AUTHORITY, PROGRAM_GENRE_KEY_PATH, PROGRAM_SPECIFY_GENRE_KEY);
        uriMatcher.addURI(AUTHORITY, PROGRAM_GENRE_TITLE_PATH, PROGRAM_SPECIFY_GENRE_TITLE);
        uriMatcher.addURI(AUTHORITY, PROGRAM_SUBGENRE_KEY_PATH, PROGRAM_SPECIFY_SUBGENRE_KEY);
        uriMatcher.addURI(AUTHORITY, PROGRAM_SUBGENRE_ID_PATH, PROGRAM_SPECIFY_SUBGENRE_ID);
        uriMatcher.addURI(AUTHORITY, PROGRAM_SUBGENRE_TITLE_PATH, PROGRAM_SPECIFY_SUBGENRE_TITLE);
        uriMatcher.addURI(AUTHORITY, PROGRAM_REFERENCE_PATH, PROGRAM_SPECIFY_REFERENCE);
    }
    
    /**
     * Only constructs the helper; no database is opened here, because each data method requests a
     * readable or writable database on every call.
     */
    @Override
	public boolean onCreate() {
		dbHelper = new LocalDatabase(getContext());
		return false;
	}
    
	/**
	 * Accepts only the two bare table paths; a column URI such as "channel/_id/7" falls to the
	 * default branch and throws. values are handed to SQLiteDatabase.insert as is, so its keys
	 * must be column names of the target table.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		
		int uriValue = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Boxed, so the -1 check below unboxes it. The 0 only satisfies definite assignment, since
		// every path that reaches the check has replaced it or thrown.
		Long id = 0L;
		String returnUriStr = null;
		
		switch(uriValue) {
		case CHANNEL:
			// SQLiteDatabase.insert reports failure, such as a constraint violation or an unknown
			// column key, as -1 instead of throwing.
			id = db.insert("channel", null, values);
			// The returned Uri is the new row's "_id" path under CONTENT_URI, so a new row 42 gives
			// "content://AUTHORITY/channel/_id/42". A failed insert returns null.
			returnUriStr = CHANNEL_PATH + "/_id/" + id;
			break;
			
		case PROGRAM:
			id = db.insert("program", null, values);
			returnUriStr = PROGRAM_PATH + "/_id/" + id;
			break;
			
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		
		// A failed insert skips the notification below, so observers only hear of rows that exist.
		if (id == -1) {
			return null;
		}
		
		// Notifies on the request URI, e.g. ".../channel", not on the new row's URI.
		getContext().getContentResolver().notifyChange(uri, null);
		
		// The result matches CHANNEL_SPECIFY__ID or PROGRAM_SPECIFY__ID, so it can be handed back
		// to query, update or delete to reach just the new row.
		return Uri.withAppendedPath(CONTENT_URI, returnUriStr);
	}

	/**
	 * For the bare table codes, projection, selection, selectionArgs and sortOrder pass through
	 * unchanged, and a null selection returns every row. For the column codes the caller's
	 * selection and selectionArgs are discarded; only projection and sortOrder are kept.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		
		int uriValue = uriMatcher.match(uri);
		// Reads use a readable database; writes in the other methods ask the same helper for a
		// writable one.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor;
		
		switch(uriValue) {
		case CHANNEL:
			cursor = db.query("channel", projection, selection, selectionArgs, null, null, sortOrder, null);
			break;
			
        case CHANNEL_SPECIFY__ID:
            selection = "_id = ?";
            // getLastPathSegment returns the decoded value, which is bound through "?" and not
            // joined into the SQL text, so "channel/_id/7" runs "_id = ?" with the argument "7"
            // and needs no quoting.
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("channel", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case CHANNEL_SPECIFY_SERVICE_ID:
            // service_id is not necessarily unique, so this and the other non-_id filters can
            // return any number of rows, including none.
            selection = "service_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("channel", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case CHANNEL_SPECIFY_SERVICE_KEY:
            selection = "service_key = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("channel", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case CHANNEL_SPECIFY_TITLE:
            selection = "title = ?";
            // With title "News%20One" in the URI, the bound argument is "News One" and the match
            // is exact, with no pattern matching or trimming.
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("channel", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case CHANNEL_SPECIFY_CHANNEL_NUMBER:
            // The digits from the URI are bound as a string; how they compare with the stored
            // column depends on the column's type in the table definition.
            selection = "channel_number = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("channel", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case CHANNEL_SPECIFY_DISPLAY_FLAG:
            selection = "display_flag = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("channel", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case CHANNEL_SPECIFY_CHANNEL_CATEGORY:
            // A category value may contain any characters the URI can encode, as the pattern uses
            // '*'.
            selection = "channel_category = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("channel", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case CHANNEL_SPECIFY_NJOI_CATEGORY:
            selection = "njoi_category = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("channel", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case CHANNEL_SPECIFY_LOGO:
            selection = "logo = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("channel", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
		case PROGRAM:
			// Same pass-through as the bare channel case, on the program table.
			cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
			break;
			
        case PROGRAM_SPECIFY__ID:
            selection = "_id = ?";
            // A program URI returned by insert, e.g. "program/_id/42", lands here and selects
            // exactly that row.
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_EVENT_ID:
            // Event and program ids are filtered the same way as the other columns: one bound
            // value and an equality test.
            selection = "event_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_PROGRAM_ID:
            selection = "program_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_NAME:
            selection = "name = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_DESC:
            selection = "desc = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_EXTENDED_DESC:
            selection = "extended_desc = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_DISPLAY_DATETIME_START:
            // The time text is compared as given; "program/display_datetime_start/X" only finds
            // rows whose stored start equals X.
            selection = "display_datetime_start = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_DISPLAY_DATETIME_END:
            selection = "display_datetime_end = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_SERVICE_ID:
            // This selects all programs stored under one service_id, the same column name used by
            // the channel table's service_id path.
            selection = "service_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_PARENTAL_RATING_ID:
            selection = "parental_rating_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_GENRE_ID:
            selection = "genre_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_GENRE_KEY:
            selection = "genre_key = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_GENRE_TITLE:
            // Genre and subgenre titles come from '*' segments, so any encoded text can be
            // searched, each time as an exact match.
            selection = "genre_title = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_SUBGENRE_KEY:
            selection = "subgenre_key = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_SUBGENRE_ID:
            selection = "subgenre_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_SUBGENRE_TITLE:
            selection = "subgenre_title = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
        case PROGRAM_SPECIFY_REFERENCE:
            // reference is the last program column with a path; any later program column needs a
            // pattern, a code, and a case in all three switch-based methods.
            selection = "reference = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            cursor = db.query("program", projection, selection, selectionArgs, null, null, sortOrder, null);
            break;
            
		default:
			// Reached for unmatched URIs, including a column path with a non-digit value where '#'
			// is required.
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		
		// Registers the cursor on the exact request URI, the same URI that insert, update and
		// delete notify after a write through it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		
		return cursor;
	}

	/**
	 * Routing matches query: bare paths use the caller's selection, and column paths replace it
	 * with "column = value". With a bare path and a null selection, every row of the table gets
	 * values. Returns the number of rows changed.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		
		int uriValue = uriMatcher.match(uri);
		// Column paths ignore any selection the caller passes, so the filter cannot be narrowed
		// further through this URI.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int numberOfRowsAffected;
		
		switch(uriValue) {
		case CHANNEL:
			numberOfRowsAffected = db.update("channel", values, selection, selectionArgs);
			break;
			
        case CHANNEL_SPECIFY__ID:
            selection = "_id = ?";
            // A value that matches no row leaves the table unchanged and returns 0, and the
            // notification still fires.
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("channel", values, selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_SERVICE_ID:
            selection = "service_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("channel", values, selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_SERVICE_KEY:
            selection = "service_key = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("channel", values, selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_TITLE:
            selection = "title = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("channel", values, selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_CHANNEL_NUMBER:
            selection = "channel_number = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("channel", values, selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_DISPLAY_FLAG:
            selection = "display_flag = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("channel", values, selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_CHANNEL_CATEGORY:
            // Updating by channel_category changes every channel in that category in one
            // statement.
            selection = "channel_category = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("channel", values, selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_NJOI_CATEGORY:
            selection = "njoi_category = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("channel", values, selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_LOGO:
            selection = "logo = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("channel", values, selection, selectionArgs);
            break;
            
		case PROGRAM:
			// Same pass-through as the bare channel case, on the program table.
			numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
			break;
			
        case PROGRAM_SPECIFY__ID:
            selection = "_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_EVENT_ID:
            selection = "event_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_PROGRAM_ID:
            selection = "program_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_NAME:
            selection = "name = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_DESC:
            selection = "desc = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_EXTENDED_DESC:
            selection = "extended_desc = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_DISPLAY_DATETIME_START:
            selection = "display_datetime_start = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_DISPLAY_DATETIME_END:
            selection = "display_datetime_end = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_SERVICE_ID:
            // Updating by service_id changes every program row that holds that value.
            selection = "service_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_PARENTAL_RATING_ID:
            selection = "parental_rating_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_GENRE_ID:
            selection = "genre_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_GENRE_KEY:
            selection = "genre_key = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_GENRE_TITLE:
            selection = "genre_title = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_SUBGENRE_KEY:
            selection = "subgenre_key = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_SUBGENRE_ID:
            selection = "subgenre_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_SUBGENRE_TITLE:
            selection = "subgenre_title = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_REFERENCE:
            selection = "reference = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.update("program", values, selection, selectionArgs);
            break;
            
		default:
			// An unmatched URI throws before any write, so nothing is changed or notified.
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		
		// Observers of the request URI, and cursors on any of its parents, are told of the change.
		getContext().getContentResolver().notifyChange(uri, null);
		
		return numberOfRowsAffected;
	}

	/**
	 * Routing matches update. Deleting by a non-unique column such as channel_category removes
	 * every matching row at once. With a bare path and a null selection the whole table is
	 * cleared, and SQLiteDatabase.delete then returns 0, not the count; a selection of "1" clears
	 * it and returns the count.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		
		int uriValue = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int numberOfRowsAffected;
		
		switch(uriValue) {
		case CHANNEL:
			numberOfRowsAffected = db.delete("channel", selection, selectionArgs);
			break;
			
        case CHANNEL_SPECIFY__ID:
            selection = "_id = ?";
            // "channel/_id/7" removes at most one row, as _id identifies a single row.
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("channel", selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_SERVICE_ID:
            selection = "service_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("channel", selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_SERVICE_KEY:
            selection = "service_key = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("channel", selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_TITLE:
            selection = "title = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("channel", selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_CHANNEL_NUMBER:
            selection = "channel_number = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("channel", selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_DISPLAY_FLAG:
            selection = "display_flag = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("channel", selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_CHANNEL_CATEGORY:
            selection = "channel_category = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("channel", selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_NJOI_CATEGORY:
            selection = "njoi_category = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("channel", selection, selectionArgs);
            break;
            
        case CHANNEL_SPECIFY_LOGO:
            selection = "logo = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("channel", selection, selectionArgs);
            break;
            
		case PROGRAM:
			// Same pass-through as the bare channel case, on the program table.
			numberOfRowsAffected = db.delete("program", selection, selectionArgs);
			break;
			
        case PROGRAM_SPECIFY__ID:
            selection = "_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_EVENT_ID:
            selection = "event_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_PROGRAM_ID:
            selection = "program_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_NAME:
            selection = "name = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_DESC:
            selection = "desc = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_EXTENDED_DESC:
            selection = "extended_desc = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_DISPLAY_DATETIME_START:
            selection = "display_datetime_start = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_DISPLAY_DATETIME_END:
            selection = "display_datetime_end = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_SERVICE_ID:
            // Removes all programs stored under that service_id; channel rows with the same
            // service_id are not touched.
            selection = "service_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_PARENTAL_RATING_ID:
            selection = "parental_rating_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_GENRE_ID:
            selection = "genre_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_GENRE_KEY:
            selection = "genre_key = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_GENRE_TITLE:
            selection = "genre_title = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_SUBGENRE_KEY:
            selection = "subgenre_key = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_SUBGENRE_ID:
            selection = "subgenre_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_SUBGENRE_TITLE:
            selection = "subgenre_title = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
        case PROGRAM_SPECIFY_REFERENCE:
            selection = "reference = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
            numberOfRowsAffected = db.delete("program", selection, selectionArgs);
            break;
            
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		
		// Fires even when no row was removed, so observers may re-query and find nothing changed.
		getContext().getContentResolver().notifyChange(uri, null);
		
		return numberOfRowsAffected;
	}

	/**
	 * Reports no MIME type for any URI, including the ones this provider matches.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}
}
