/*
 * Wraps a ContentResolver with typed helpers for two tables, channel and program, served by this
 * package's DatabaseContentProvider authority. Each helper first builds a content URI whose path
 * is the table name, optionally followed by a column name and a value, then passes it to query,
 * delete, update or insert, leaving the provider to decide which rows that URI selects.
 * Single-value getters read one column from the first returned row, close the cursor and fall back
 * to -1 or an empty string. The getItemBy and getAllItems methods return their cursor still open.
 * Nothing is kept between calls, so the static URI builders and instance helpers can be called in
 * any order.
 */
package com.obrolix.malaysia.database;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Extends Application, but no helper reads instance fields; each result depends only on the
 * arguments and the static URI builders, so any instance behaves the same.
 */
public class ResolverInterface extends Application {
	private static final String TAG = "ResolverInterface";
	/**
	 * Shared instance handed out by getInstance; it stays null until the first call to
	 * getInstance.
	 */
	private static ResolverInterface resolverInterface;
		
	/**
	 * Queries the bare channel URI with no selection, sort or arguments, so every channel row
	 * comes back in CHANNEL_PROJECTION column order. The caller owns the returned cursor and must
	 * close it.
	 */
	public Cursor getAllItemsInChannel(ContentResolver contentResolver) {
		Uri uriOfChannel = getUriOfChannel();
		Cursor cursor = contentResolver.query(uriOfChannel, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Counts all channel rows. The projection is a single count(*) expression aliased as count, so
	 * this relies on the provider passing the projection through to SQL, and the number sits at
	 * column 0.
	 */
	public int getItemCountOfChannel(ContentResolver contentResolver) {
		Uri uriOfChannel = getUriOfChannel();
		Cursor cursor = contentResolver.query(uriOfChannel, new String[]{"count(*) AS count"}, null, null, null);
		// -1 is returned only when the cursor holds no row, which a genuine count can never
		// produce, so callers can tell the two apart.
		int count = -1;
		if (cursor.moveToFirst())
			count = cursor.getInt( 0 );
		// Closed here because only the int leaves the method; nothing else holds a reference to
		// this cursor.
		cursor.close();
        return count;
	}
	
	/**
	 * Deletes through channel/_id/<n>; for example _id 7 gives the path channel/_id/7. The
	 * returned number is whatever deleted-row count the provider reports.
	 */
	public int deleteChannelItemById(ContentResolver contentResolver, int _id) {
		Uri uriOfChannelId = getUriOfChannelId(_id);
		int rowsDeleted = contentResolver.delete(uriOfChannelId, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns an open cursor over the rows the provider matches to channel/_id/<n>, in
	 * CHANNEL_PROJECTION order; the caller must close it.
	 */
	public Cursor getItemByChannelId(ContentResolver contentResolver, int _id) {
		Uri uriOfChannelId = getUriOfChannelId(_id);
		Cursor cursor = contentResolver.query(uriOfChannelId, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		return cursor;
	}

	
	/**
	 * Maps a service_id to the channel _id. Only the first returned row is read, so when several
	 * channels share the service_id the rest are ignored; -1 means no row came back.
	 */
	public int getChannelIdByServiceId(ContentResolver contentResolver, int service_id) {
		Uri uriOfChannelTitle = getUriOfChannelServiceId(service_id);
		Cursor cursor = contentResolver.query(uriOfChannelTitle, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		int result = -1;
		// On a freshly returned cursor moveToNext lands on the first row, exactly as moveToFirst
		// would, so this reads the first match.
		if (cursor.moveToNext()) {
			// CHANNEL__ID_INDEX is used as a position within CHANNEL_PROJECTION, the projection
			// asked for above, so it has to stay in step with that array's order.
			result = cursor.getInt(LocalDatabase.CHANNEL__ID_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * The URI names a column value, not a single row, so every row the provider matches to this
	 * service_id is removed. Returns the provider's deleted-row count.
	 */
	public int deleteChannelItemByServiceId(ContentResolver contentResolver, int service_id) {
		Uri uriOfChannelServiceId = getUriOfChannelServiceId(service_id);
		int rowsDeleted = contentResolver.delete(uriOfChannelServiceId, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Reads service_id from the row with this _id. A missing row yields -1, which cannot be told
	 * apart from a stored service_id of -1.
	 */
	public int getChannelServiceId(ContentResolver contentResolver, int _id) {
		Uri uriOfChannelId = getUriOfChannelId(_id);
		Cursor cursor = contentResolver.query(uriOfChannelId, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.CHANNEL_SERVICE_ID_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor over channel rows matched to channel/service_id/<n>; for service_id 12 the path
	 * is channel/service_id/12. The caller closes it.
	 */
	public Cursor getItemByChannelServiceId(ContentResolver contentResolver, int service_id) {
		Uri uriOfChannelServiceId = getUriOfChannelServiceId(service_id);
		Cursor cursor = contentResolver.query(uriOfChannelServiceId, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only the service_id column of the row addressed by _id; other columns keep their
	 * values. The key must equal the column name the provider writes to.
	 */
	public int setChannelServiceId(ContentResolver contentResolver, int _id, int service_id) {
		ContentValues values = new ContentValues();
		values.put("service_id", service_id);

		Uri uriOfChannelId = getUriOfChannelId(_id);
		int rowsUpdated = contentResolver.update(uriOfChannelId, values, null, null);
        return rowsUpdated;
	}
	
	/**
	 * Same count(*) technique as getItemCountOfChannel, but scoped by service_id; a result of 0
	 * means no channel carries that id, while -1 means no result row at all.
	 */
	public int getItemCountOfChannelGivenServiceId(ContentResolver contentResolver, int service_id) {
		Uri uriOfChannelServiceId = getUriOfChannelServiceId(service_id);
		Cursor cursor = contentResolver.query(uriOfChannelServiceId, new String[]{"count(*) AS count"}, null, null, null);
		int count = -1;
		if (cursor.moveToFirst())
			count = cursor.getInt( 0 );
		cursor.close();
        return count;
	}
	
	
	/**
	 * Removes every channel row the provider matches to channel/service_key/<n>, so duplicates of
	 * the key all go together.
	 */
	public int deleteChannelItemByServiceKey(ContentResolver contentResolver, int service_key) {
		Uri uriOfChannelServiceKey = getUriOfChannelServiceKey(service_key);
		int rowsDeleted = contentResolver.delete(uriOfChannelServiceKey, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns service_key of the row with this _id, read at CHANNEL_SERVICE_KEY_INDEX, or -1 when
	 * no row is returned.
	 */
	public int getChannelServiceKey(ContentResolver contentResolver, int _id) {
		Uri uriOfChannelId = getUriOfChannelId(_id);
		Cursor cursor = contentResolver.query(uriOfChannelId, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.CHANNEL_SERVICE_KEY_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for channel/service_key/<n>; the caller must close it.
	 */
	public Cursor getItemByChannelServiceKey(ContentResolver contentResolver, int service_key) {
		Uri uriOfChannelServiceKey = getUriOfChannelServiceKey(service_key);
		Cursor cursor = contentResolver.query(uriOfChannelServiceKey, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Single-column update of service_key for the row addressed by _id; returns the provider's
	 * updated-row count.
	 */
	public int setChannelServiceKey(ContentResolver contentResolver, int _id, int service_key) {
		ContentValues values = new ContentValues();
		values.put("service_key", service_key);

		Uri uriOfChannelId = getUriOfChannelId(_id);
		int rowsUpdated = contentResolver.update(uriOfChannelId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * The title becomes one path segment. Uri.Builder.appendPath percent-encodes it, so a title
	 * such as A/B is sent as A%2FB and stays one segment instead of adding a level.
	 */
	public int deleteChannelItemByTitle(ContentResolver contentResolver, String title) {
		Uri uriOfChannelTitle = getUriOfChannelTitle(title);
		int rowsDeleted = contentResolver.delete(uriOfChannelTitle, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns the title of the row with this _id, or an empty string when no row comes back.
	 * Because an existing empty title also yields an empty string, the two cases look the same to
	 * the caller.
	 */
	public String getChannelTitle(ContentResolver contentResolver, int _id) {
		Uri uriOfChannelId = getUriOfChannelId(_id);
		Cursor cursor = contentResolver.query(uriOfChannelId, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.CHANNEL_TITLE_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor over channel rows whose title the provider matches to the encoded segment; the
	 * caller must close it.
	 */
	public Cursor getItemByChannelTitle(ContentResolver contentResolver, String title) {
		Uri uriOfChannelTitle = getUriOfChannelTitle(title);
		Cursor cursor = contentResolver.query(uriOfChannelTitle, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Updates only the title column; the String is stored as given through ContentValues.
	 */
	public int setChannelTitle(ContentResolver contentResolver, int _id, String title) {
		ContentValues values = new ContentValues();
		values.put("title", title);

		Uri uriOfChannelId = getUriOfChannelId(_id);
		int rowsUpdated = contentResolver.update(uriOfChannelId, values, null, null);
        return rowsUpdated;
	}
	
	/**
	 * Joins the service_id lookup and the title read in one query: channel/service_id/<n> is
	 * queried and the first row's title is returned, or an empty string when nothing matches.
	 */
	public String getChannelTitleByServiceId(ContentResolver contentResolver, int service_id) {
		Uri uriOfChannelServiceId = getUriOfChannelServiceId(service_id);
		Cursor cursor = contentResolver.query(uriOfChannelServiceId, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.CHANNEL_TITLE_INDEX);
		}
		cursor.close();
		return result;
	}
	
	
	/**
	 * Deletes by channel_number; every row the provider matches to that number is removed, not
	 * just the first.
	 */
	public int deleteChannelItemByChannelNumber(ContentResolver contentResolver, int channel_number) {
		Uri uriOfChannelChannelNumber = getUriOfChannelChannelNumber(channel_number);
		int rowsDeleted = contentResolver.delete(uriOfChannelChannelNumber, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Reads channel_number at CHANNEL_CHANNEL_NUMBER_INDEX from the row with this _id; -1 when the
	 * cursor is empty.
	 */
	public int getChannelChannelNumber(ContentResolver contentResolver, int _id) {
		Uri uriOfChannelId = getUriOfChannelId(_id);
		Cursor cursor = contentResolver.query(uriOfChannelId, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.CHANNEL_CHANNEL_NUMBER_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for channel/channel_number/<n>; for channel number 101 the path is
	 * channel/channel_number/101.
	 */
	public Cursor getItemByChannelChannelNumber(ContentResolver contentResolver, int channel_number) {
		Uri uriOfChannelChannelNumber = getUriOfChannelChannelNumber(channel_number);
		Cursor cursor = contentResolver.query(uriOfChannelChannelNumber, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes channel_number alone for the row addressed by _id.
	 */
	public int setChannelChannelNumber(ContentResolver contentResolver, int _id, int channel_number) {
		ContentValues values = new ContentValues();
		values.put("channel_number", channel_number);

		Uri uriOfChannelId = getUriOfChannelId(_id);
		int rowsUpdated = contentResolver.update(uriOfChannelId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * display_flag usually repeats across rows, so this can delete many channels at once; for
	 * example every row the provider matches to flag 0 is removed.
	 */
	public int deleteChannelItemByDisplayFlag(ContentResolver contentResolver, int display_flag) {
		Uri uriOfChannelDisplayFlag = getUriOfChannelDisplayFlag(display_flag);
		int rowsDeleted = contentResolver.delete(uriOfChannelDisplayFlag, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns display_flag of the row with this _id, or -1 when no row comes back.
	 */
	public int getChannelDisplayFlag(ContentResolver contentResolver, int _id) {
		Uri uriOfChannelId = getUriOfChannelId(_id);
		Cursor cursor = contentResolver.query(uriOfChannelId, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.CHANNEL_DISPLAY_FLAG_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor over all channel rows matched to the given display_flag; the caller must close
	 * it.
	 */
	public Cursor getItemByChannelDisplayFlag(ContentResolver contentResolver, int display_flag) {
		Uri uriOfChannelDisplayFlag = getUriOfChannelDisplayFlag(display_flag);
		Cursor cursor = contentResolver.query(uriOfChannelDisplayFlag, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only display_flag for the row addressed by _id.
	 */
	public int setChannelDisplayFlag(ContentResolver contentResolver, int _id, int display_flag) {
		ContentValues values = new ContentValues();
		values.put("display_flag", display_flag);

		Uri uriOfChannelId = getUriOfChannelId(_id);
		int rowsUpdated = contentResolver.update(uriOfChannelId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Returns channel_category of the row with this _id, or an empty string when no row is
	 * returned.
	 */
	public String getChannelChannelCategory(ContentResolver contentResolver, int _id) {
		Uri uriOfChannelId = getUriOfChannelId(_id);
		Cursor cursor = contentResolver.query(uriOfChannelId, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.CHANNEL_CHANNEL_CATEGORY_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * The category string is percent-encoded as a single path segment of
	 * channel/channel_category/<value>; the returned cursor is the caller's to close.
	 */
	public Cursor getItemByChannelChannelCategory(ContentResolver contentResolver, String channel_category) {
		Uri uriOfChannelChannelCategory = getUriOfChannelChannelCategory(channel_category);
		Cursor cursor = contentResolver.query(uriOfChannelChannelCategory, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only channel_category for the row addressed by _id.
	 */
	public int setChannelChannelCategory(ContentResolver contentResolver, int _id, String channel_category) {
		ContentValues values = new ContentValues();
		values.put("channel_category", channel_category);

		Uri uriOfChannelId = getUriOfChannelId(_id);
		int rowsUpdated = contentResolver.update(uriOfChannelId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Removes every channel row the provider matches to this njoi_category value, so one call can
	 * clear a whole category.
	 */
	public int deleteChannelItemByNjoiCategory(ContentResolver contentResolver, String njoi_category) {
		Uri uriOfChannelNjoiCategory = getUriOfChannelNjoiCategory(njoi_category);
		int rowsDeleted = contentResolver.delete(uriOfChannelNjoiCategory, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns njoi_category of the row with this _id, read at CHANNEL_NJOI_CATEGORY_INDEX, or an
	 * empty string.
	 */
	public String getChannelNjoiCategory(ContentResolver contentResolver, int _id) {
		Uri uriOfChannelId = getUriOfChannelId(_id);
		Cursor cursor = contentResolver.query(uriOfChannelId, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.CHANNEL_NJOI_CATEGORY_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for channel/njoi_category/<encoded value>; the caller must close it.
	 */
	public Cursor getItemByChannelNjoiCategory(ContentResolver contentResolver, String njoi_category) {
		Uri uriOfChannelNjoiCategory = getUriOfChannelNjoiCategory(njoi_category);
		Cursor cursor = contentResolver.query(uriOfChannelNjoiCategory, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only njoi_category for the row addressed by _id.
	 */
	public int setChannelNjoiCategory(ContentResolver contentResolver, int _id, String njoi_category) {
		ContentValues values = new ContentValues();
		values.put("njoi_category", njoi_category);

		Uri uriOfChannelId = getUriOfChannelId(_id);
		int rowsUpdated = contentResolver.update(uriOfChannelId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Deletes by logo value; a logo shared by several rows removes all of them.
	 */
	public int deleteChannelItemByLogo(ContentResolver contentResolver, String logo) {
		Uri uriOfChannelLogo = getUriOfChannelLogo(logo);
		int rowsDeleted = contentResolver.delete(uriOfChannelLogo, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns the logo column of the row with this _id, or an empty string when nothing matches.
	 */
	public String getChannelLogo(ContentResolver contentResolver, int _id) {
		Uri uriOfChannelId = getUriOfChannelId(_id);
		Cursor cursor = contentResolver.query(uriOfChannelId, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.CHANNEL_LOGO_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor over channel rows matched to the encoded logo segment.
	 */
	public Cursor getItemByChannelLogo(ContentResolver contentResolver, String logo) {
		Uri uriOfChannelLogo = getUriOfChannelLogo(logo);
		Cursor cursor = contentResolver.query(uriOfChannelLogo, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only the logo column for the row addressed by _id.
	 */
	public int setChannelLogo(ContentResolver contentResolver, int _id, String logo) {
		ContentValues values = new ContentValues();
		values.put("logo", logo);

		Uri uriOfChannelId = getUriOfChannelId(_id);
		int rowsUpdated = contentResolver.update(uriOfChannelId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Inserts one channel row from its eight column values. _id is not put, so its value is
	 * decided on the provider side; the returned URI is whatever the provider's insert gives back
	 * for the new row.
	 */
	public Uri addToChannel(ContentResolver contentResolver, int service_id, int service_key, String title, int channel_number, int display_flag, String channel_category, String njoi_category, String logo) {
		Uri uriOfChannel = getUriOfChannel();
		ContentValues values = new ContentValues();
		values.put("service_id", service_id);
		values.put("service_key", service_key);
		values.put("title", title);
		values.put("channel_number", channel_number);
		values.put("display_flag", display_flag);
		values.put("channel_category", channel_category);
		values.put("njoi_category", njoi_category);
		values.put("logo", logo);

        // Posted to the bare channel URI, since a new row has no _id-based path yet.
        Uri uri = contentResolver.insert(uriOfChannel, values);
        return uri;
	}
	
	/**
	 * Writes every channel column, _id included, to the row with that _id. Returns the provider's
	 * updated-row count.
	 */
	public int updateChannel(ContentResolver contentResolver, int _id, int service_id, int service_key, String title, int channel_number, int display_flag, String channel_category, String njoi_category, String logo) {
		// The row is chosen by the channel/_id/<n> URI; putting the same _id below writes the key
		// back unchanged, so the row keeps its identity.
		Uri uriOfChannel = getUriOfChannelId(_id);
		ContentValues values = new ContentValues();
		values.put("_id", _id);
		values.put("service_id", service_id);
		values.put("service_key", service_key);
		values.put("title", title);
		values.put("channel_number", channel_number);
		values.put("display_flag", display_flag);
		values.put("channel_category", channel_category);
		values.put("njoi_category", njoi_category);
		values.put("logo", logo);

		// Returns the provider's updated-row count; every column is replaced, so any column passed
		// as null or default overwrites the stored value.
		int rowsUpdated = contentResolver.update(uriOfChannel, values, null, null);
        return rowsUpdated;
	}
	
	
	
	/**
	 * Queries the bare program URI with no selection, returning every program row in
	 * PROGRAM_PROJECTION order; the caller closes the cursor.
	 */
	public Cursor getAllItemsInProgram(ContentResolver contentResolver) {
		Uri uriOfProgram = getUriOfProgram();
		Cursor cursor = contentResolver.query(uriOfProgram, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Counts all program rows with the count(*) projection read at column 0; -1 only when no
	 * result row comes back.
	 */
	public int getItemCountOfProgram(ContentResolver contentResolver) {
		Uri uriOfProgram = getUriOfProgram();
		Cursor cursor = contentResolver.query(uriOfProgram, new String[]{"count(*) AS count"}, null, null, null);
		int count = -1;
		if (cursor.moveToFirst())
			count = cursor.getInt( 0 );
		cursor.close();
        return count;
	}
	
	/**
	 * Deletes through program/_id/<n>; for example _id 42 gives program/_id/42.
	 */
	public int deleteProgramItemById(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsDeleted = contentResolver.delete(uriOfProgramId, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Open cursor over the program row addressed by _id; the caller must close it.
	 */
	public Cursor getItemByProgramId(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}

	
	/**
	 * Maps an event_id to the program _id using program/event_id/<n>; only the first returned row
	 * is read and -1 means no match.
	 */
	public int getProgramIdByEventId(ContentResolver contentResolver, int event_id) {
		Uri uriOfProgramTitle = getUriOfProgramEventId(event_id);
		Cursor cursor = contentResolver.query(uriOfProgramTitle, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.PROGRAM__ID_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Removes every program row the provider matches to this event_id.
	 */
	public int deleteProgramItemByEventId(ContentResolver contentResolver, int event_id) {
		Uri uriOfProgramEventId = getUriOfProgramEventId(event_id);
		int rowsDeleted = contentResolver.delete(uriOfProgramEventId, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns event_id of the row with this _id, read at PROGRAM_EVENT_ID_INDEX, or -1 when no row
	 * is returned.
	 */
	public int getProgramEventId(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.PROGRAM_EVENT_ID_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for program/event_id/<n>; the caller closes it.
	 */
	public Cursor getItemByProgramEventId(ContentResolver contentResolver, int event_id) {
		Uri uriOfProgramEventId = getUriOfProgramEventId(event_id);
		Cursor cursor = contentResolver.query(uriOfProgramEventId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only event_id for the program row addressed by _id.
	 */
	public int setProgramEventId(ContentResolver contentResolver, int _id, int event_id) {
		ContentValues values = new ContentValues();
		values.put("event_id", event_id);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	/**
	 * Counts program rows with this event_id using count(*); 0 means none carry it and -1 means
	 * the cursor had no row.
	 */
	public int getItemCountOfProgramGivenEventId(ContentResolver contentResolver, int event_id) {
		Uri uriOfProgramEventId = getUriOfProgramEventId(event_id);
		Cursor cursor = contentResolver.query(uriOfProgramEventId, new String[]{"count(*) AS count"}, null, null, null);
		int count = -1;
		if (cursor.moveToFirst())
			count = cursor.getInt( 0 );
		cursor.close();
        return count;
	}
	
	
	/**
	 * Deletes every program row the provider matches to program/program_id/<n>.
	 */
	public int deleteProgramItemByProgramId(ContentResolver contentResolver, int program_id) {
		Uri uriOfProgramProgramId = getUriOfProgramProgramId(program_id);
		int rowsDeleted = contentResolver.delete(uriOfProgramProgramId, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns program_id of the row with this _id, or -1 when nothing comes back.
	 */
	public int getProgramProgramId(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.PROGRAM_PROGRAM_ID_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for program/program_id/<n>; for program_id 5 the path is program/program_id/5.
	 */
	public Cursor getItemByProgramProgramId(ContentResolver contentResolver, int program_id) {
		Uri uriOfProgramProgramId = getUriOfProgramProgramId(program_id);
		Cursor cursor = contentResolver.query(uriOfProgramProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only program_id for the row addressed by _id.
	 */
	public int setProgramProgramId(ContentResolver contentResolver, int _id, int program_id) {
		ContentValues values = new ContentValues();
		values.put("program_id", program_id);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	/**
	 * Counts program rows sharing this program_id, read from column 0 of the count(*) result; -1
	 * when no row is returned.
	 */
	public int getItemCountOfProgramGivenProgramId(ContentResolver contentResolver, int program_id) {
		Uri uriOfProgramProgramId = getUriOfProgramProgramId(program_id);
		Cursor cursor = contentResolver.query(uriOfProgramProgramId, new String[]{"count(*) AS count"}, null, null, null);
		int count = -1;
		if (cursor.moveToFirst())
			count = cursor.getInt( 0 );
		cursor.close();
        return count;
	}
	
	
	/**
	 * The name is percent-encoded as one segment of program/name/<value>, and every matching row
	 * is deleted.
	 */
	public int deleteProgramItemByName(ContentResolver contentResolver, String name) {
		Uri uriOfProgramName = getUriOfProgramName(name);
		int rowsDeleted = contentResolver.delete(uriOfProgramName, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns name of the row with this _id, or an empty string when no row is returned.
	 */
	public String getProgramName(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.PROGRAM_NAME_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor over program rows matched to the encoded name; the caller must close it.
	 */
	public Cursor getItemByProgramName(ContentResolver contentResolver, String name) {
		Uri uriOfProgramName = getUriOfProgramName(name);
		Cursor cursor = contentResolver.query(uriOfProgramName, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only the name column for the row addressed by _id.
	 */
	public int setProgramName(ContentResolver contentResolver, int _id, String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Deletes every program row the provider matches to this desc value; long text is still sent
	 * as a single encoded segment.
	 */
	public int deleteProgramItemByDesc(ContentResolver contentResolver, String desc) {
		Uri uriOfProgramDesc = getUriOfProgramDesc(desc);
		int rowsDeleted = contentResolver.delete(uriOfProgramDesc, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns desc of the row with this _id, read at PROGRAM_DESC_INDEX, or an empty string.
	 */
	public String getProgramDesc(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.PROGRAM_DESC_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for program/desc/<encoded value>.
	 */
	public Cursor getItemByProgramDesc(ContentResolver contentResolver, String desc) {
		Uri uriOfProgramDesc = getUriOfProgramDesc(desc);
		Cursor cursor = contentResolver.query(uriOfProgramDesc, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only the desc column; the key is the bare column name desc.
	 */
	public int setProgramDesc(ContentResolver contentResolver, int _id, String desc) {
		ContentValues values = new ContentValues();
		values.put("desc", desc);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Deletes every program row matched to this extended_desc value.
	 */
	public int deleteProgramItemByExtendedDesc(ContentResolver contentResolver, String extended_desc) {
		Uri uriOfProgramExtendedDesc = getUriOfProgramExtendedDesc(extended_desc);
		int rowsDeleted = contentResolver.delete(uriOfProgramExtendedDesc, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns extended_desc of the row with this _id, or an empty string when nothing matches.
	 */
	public String getProgramExtendedDesc(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.PROGRAM_EXTENDED_DESC_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor over rows matched to the encoded extended_desc segment; the caller closes it.
	 */
	public Cursor getItemByProgramExtendedDesc(ContentResolver contentResolver, String extended_desc) {
		Uri uriOfProgramExtendedDesc = getUriOfProgramExtendedDesc(extended_desc);
		Cursor cursor = contentResolver.query(uriOfProgramExtendedDesc, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only extended_desc for the row addressed by _id.
	 */
	public int setProgramExtendedDesc(ContentResolver contentResolver, int _id, String extended_desc) {
		ContentValues values = new ContentValues();
		values.put("extended_desc", extended_desc);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Start times are strings here, so matching is textual: the value must be spelled exactly as
	 * stored, and characters such as spaces or colons are percent-encoded by appendPath.
	 */
	public int deleteProgramItemByDisplay_datetimeStart(ContentResolver contentResolver, String display_datetime_start) {
		Uri uriOfProgramDisplay_datetimeStart = getUriOfProgramDisplay_datetimeStart(display_datetime_start);
		int rowsDeleted = contentResolver.delete(uriOfProgramDisplay_datetimeStart, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns display_datetime_start as stored text for the row with this _id, or an empty string.
	 */
	public String getProgramDisplay_datetimeStart(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.PROGRAM_DISPLAY_DATETIME_START_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor over programs whose display_datetime_start the provider matches to this exact
	 * string.
	 */
	public Cursor getItemByProgramDisplay_datetimeStart(ContentResolver contentResolver, String display_datetime_start) {
		Uri uriOfProgramDisplay_datetimeStart = getUriOfProgramDisplay_datetimeStart(display_datetime_start);
		Cursor cursor = contentResolver.query(uriOfProgramDisplay_datetimeStart, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only display_datetime_start; no format is checked before the value is stored.
	 */
	public int setProgramDisplay_datetimeStart(ContentResolver contentResolver, int _id, String display_datetime_start) {
		ContentValues values = new ContentValues();
		values.put("display_datetime_start", display_datetime_start);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Deletes every program row matched textually to this display_datetime_end string.
	 */
	public int deleteProgramItemByDisplay_datetimeEnd(ContentResolver contentResolver, String display_datetime_end) {
		Uri uriOfProgramDisplay_datetimeEnd = getUriOfProgramDisplay_datetimeEnd(display_datetime_end);
		int rowsDeleted = contentResolver.delete(uriOfProgramDisplay_datetimeEnd, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns display_datetime_end of the row with this _id, or an empty string when no row is
	 * returned.
	 */
	public String getProgramDisplay_datetimeEnd(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.PROGRAM_DISPLAY_DATETIME_END_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for program/display_datetime_end/<encoded value>; the caller must close it.
	 */
	public Cursor getItemByProgramDisplay_datetimeEnd(ContentResolver contentResolver, String display_datetime_end) {
		Uri uriOfProgramDisplay_datetimeEnd = getUriOfProgramDisplay_datetimeEnd(display_datetime_end);
		Cursor cursor = contentResolver.query(uriOfProgramDisplay_datetimeEnd, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only display_datetime_end for the row addressed by _id.
	 */
	public int setProgramDisplay_datetimeEnd(ContentResolver contentResolver, int _id, String display_datetime_end) {
		ContentValues values = new ContentValues();
		values.put("display_datetime_end", display_datetime_end);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Returns service_id of the program row with this _id, read at PROGRAM_SERVICE_ID_INDEX, or
	 * -1.
	 */
	public int getProgramServiceId(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.PROGRAM_SERVICE_ID_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor over the program rows carrying this service_id, built from
	 * program/service_id/<n>.
	 */
	public Cursor getItemByProgramServiceId(ContentResolver contentResolver, int service_id) {
		Uri uriOfProgramServiceId = getUriOfProgramServiceId(service_id);
		Cursor cursor = contentResolver.query(uriOfProgramServiceId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only the program's service_id for the row addressed by _id.
	 */
	public int setProgramServiceId(ContentResolver contentResolver, int _id, int service_id) {
		ContentValues values = new ContentValues();
		values.put("service_id", service_id);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Deletes every program row the provider matches to this parental_rating_id.
	 */
	public int deleteProgramItemByParental_ratingId(ContentResolver contentResolver, int parental_rating_id) {
		Uri uriOfProgramParental_ratingId = getUriOfProgramParental_ratingId(parental_rating_id);
		int rowsDeleted = contentResolver.delete(uriOfProgramParental_ratingId, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns parental_rating_id of the row with this _id, or -1 when no row comes back.
	 */
	public int getProgramParental_ratingId(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.PROGRAM_PARENTAL_RATING_ID_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for program/parental_rating_id/<n>; the caller must close it.
	 */
	public Cursor getItemByProgramParental_ratingId(ContentResolver contentResolver, int parental_rating_id) {
		Uri uriOfProgramParental_ratingId = getUriOfProgramParental_ratingId(parental_rating_id);
		Cursor cursor = contentResolver.query(uriOfProgramParental_ratingId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only parental_rating_id for the row addressed by _id.
	 */
	public int setProgramParental_ratingId(ContentResolver contentResolver, int _id, int parental_rating_id) {
		ContentValues values = new ContentValues();
		values.put("parental_rating_id", parental_rating_id);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Deletes every program row matched to this genre_id, which can be many rows.
	 */
	public int deleteProgramItemByGenreId(ContentResolver contentResolver, int genre_id) {
		Uri uriOfProgramGenreId = getUriOfProgramGenreId(genre_id);
		int rowsDeleted = contentResolver.delete(uriOfProgramGenreId, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns genre_id of the row with this _id, or -1 when nothing matches.
	 */
	public int getProgramGenreId(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.PROGRAM_GENRE_ID_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for program/genre_id/<n>.
	 */
	public Cursor getItemByProgramGenreId(ContentResolver contentResolver, int genre_id) {
		Uri uriOfProgramGenreId = getUriOfProgramGenreId(genre_id);
		Cursor cursor = contentResolver.query(uriOfProgramGenreId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only genre_id for the row addressed by _id.
	 */
	public int setProgramGenreId(ContentResolver contentResolver, int _id, int genre_id) {
		ContentValues values = new ContentValues();
		values.put("genre_id", genre_id);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Deletes every program row matched to this genre_key.
	 */
	public int deleteProgramItemByGenreKey(ContentResolver contentResolver, int genre_key) {
		Uri uriOfProgramGenreKey = getUriOfProgramGenreKey(genre_key);
		int rowsDeleted = contentResolver.delete(uriOfProgramGenreKey, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns genre_key of the row with this _id, read at PROGRAM_GENRE_KEY_INDEX, or -1.
	 */
	public int getProgramGenreKey(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.PROGRAM_GENRE_KEY_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for program/genre_key/<n>; the caller closes it.
	 */
	public Cursor getItemByProgramGenreKey(ContentResolver contentResolver, int genre_key) {
		Uri uriOfProgramGenreKey = getUriOfProgramGenreKey(genre_key);
		Cursor cursor = contentResolver.query(uriOfProgramGenreKey, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only genre_key for the row addressed by _id.
	 */
	public int setProgramGenreKey(ContentResolver contentResolver, int _id, int genre_key) {
		ContentValues values = new ContentValues();
		values.put("genre_key", genre_key);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Deletes every program row whose genre_title the provider matches to this encoded string.
	 */
	public int deleteProgramItemByGenreTitle(ContentResolver contentResolver, String genre_title) {
		Uri uriOfProgramGenreTitle = getUriOfProgramGenreTitle(genre_title);
		int rowsDeleted = contentResolver.delete(uriOfProgramGenreTitle, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns genre_title of the row with this _id, or an empty string.
	 */
	public String getProgramGenreTitle(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.PROGRAM_GENRE_TITLE_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor over program rows matched to this genre_title.
	 */
	public Cursor getItemByProgramGenreTitle(ContentResolver contentResolver, String genre_title) {
		Uri uriOfProgramGenreTitle = getUriOfProgramGenreTitle(genre_title);
		Cursor cursor = contentResolver.query(uriOfProgramGenreTitle, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only genre_title for the row addressed by _id.
	 */
	public int setProgramGenreTitle(ContentResolver contentResolver, int _id, String genre_title) {
		ContentValues values = new ContentValues();
		values.put("genre_title", genre_title);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Deletes every program row matched to this subgenre_key.
	 */
	public int deleteProgramItemBySubgenreKey(ContentResolver contentResolver, int subgenre_key) {
		Uri uriOfProgramSubgenreKey = getUriOfProgramSubgenreKey(subgenre_key);
		int rowsDeleted = contentResolver.delete(uriOfProgramSubgenreKey, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns subgenre_key of the row with this _id, or -1 when the cursor is empty.
	 */
	public int getProgramSubgenreKey(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.PROGRAM_SUBGENRE_KEY_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for program/subgenre_key/<n>.
	 */
	public Cursor getItemByProgramSubgenreKey(ContentResolver contentResolver, int subgenre_key) {
		Uri uriOfProgramSubgenreKey = getUriOfProgramSubgenreKey(subgenre_key);
		Cursor cursor = contentResolver.query(uriOfProgramSubgenreKey, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only subgenre_key for the row addressed by _id.
	 */
	public int setProgramSubgenreKey(ContentResolver contentResolver, int _id, int subgenre_key) {
		ContentValues values = new ContentValues();
		values.put("subgenre_key", subgenre_key);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Deletes every program row matched to this subgenre_id.
	 */
	public int deleteProgramItemBySubgenreId(ContentResolver contentResolver, int subgenre_id) {
		Uri uriOfProgramSubgenreId = getUriOfProgramSubgenreId(subgenre_id);
		int rowsDeleted = contentResolver.delete(uriOfProgramSubgenreId, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns subgenre_id of the row with this _id, read at PROGRAM_SUBGENRE_ID_INDEX, or -1.
	 */
	public int getProgramSubgenreId(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		int result = -1;
		if (cursor.moveToNext()) {
			result = cursor.getInt(LocalDatabase.PROGRAM_SUBGENRE_ID_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for program/subgenre_id/<n>; the caller must close it.
	 */
	public Cursor getItemByProgramSubgenreId(ContentResolver contentResolver, int subgenre_id) {
		Uri uriOfProgramSubgenreId = getUriOfProgramSubgenreId(subgenre_id);
		Cursor cursor = contentResolver.query(uriOfProgramSubgenreId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only subgenre_id for the row addressed by _id.
	 */
	public int setProgramSubgenreId(ContentResolver contentResolver, int _id, int subgenre_id) {
		ContentValues values = new ContentValues();
		values.put("subgenre_id", subgenre_id);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Deletes every program row matched to this encoded subgenre_title.
	 */
	public int deleteProgramItemBySubgenreTitle(ContentResolver contentResolver, String subgenre_title) {
		Uri uriOfProgramSubgenreTitle = getUriOfProgramSubgenreTitle(subgenre_title);
		int rowsDeleted = contentResolver.delete(uriOfProgramSubgenreTitle, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns subgenre_title of the row with this _id, or an empty string.
	 */
	public String getProgramSubgenreTitle(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.PROGRAM_SUBGENRE_TITLE_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor over program rows matched to this subgenre_title.
	 */
	public Cursor getItemByProgramSubgenreTitle(ContentResolver contentResolver, String subgenre_title) {
		Uri uriOfProgramSubgenreTitle = getUriOfProgramSubgenreTitle(subgenre_title);
		Cursor cursor = contentResolver.query(uriOfProgramSubgenreTitle, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only subgenre_title for the row addressed by _id.
	 */
	public int setProgramSubgenreTitle(ContentResolver contentResolver, int _id, String subgenre_title) {
		ContentValues values = new ContentValues();
		values.put("subgenre_title", subgenre_title);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Deletes every program row matched to this reference string.
	 */
	public int deleteProgramItemByReference(ContentResolver contentResolver, String reference) {
		Uri uriOfProgramReference = getUriOfProgramReference(reference);
		int rowsDeleted = contentResolver.delete(uriOfProgramReference, null, null);
		return rowsDeleted;
	}
	
	/**
	 * Returns the reference column of the row with this _id, or an empty string when no row is
	 * returned.
	 */
	public String getProgramReference(ContentResolver contentResolver, int _id) {
		Uri uriOfProgramId = getUriOfProgramId(_id);
		Cursor cursor = contentResolver.query(uriOfProgramId, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		String result = "";
		if (cursor.moveToNext()) {
			result = cursor.getString(LocalDatabase.PROGRAM_REFERENCE_INDEX);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Open cursor for program/reference/<encoded value>; the caller closes it.
	 */
	public Cursor getItemByProgramReference(ContentResolver contentResolver, String reference) {
		Uri uriOfProgramReference = getUriOfProgramReference(reference);
		Cursor cursor = contentResolver.query(uriOfProgramReference, LocalDatabase.PROGRAM_PROJECTION, null, null, null);
		return cursor;
	}
	
	/**
	 * Writes only reference for the row addressed by _id.
	 */
	public int setProgramReference(ContentResolver contentResolver, int _id, String reference) {
		ContentValues values = new ContentValues();
		values.put("reference", reference);

		Uri uriOfProgramId = getUriOfProgramId(_id);
		int rowsUpdated = contentResolver.update(uriOfProgramId, values, null, null);
        return rowsUpdated;
	}
	
	
	/**
	 * Inserts one program row from its sixteen column values; _id is left out, so the provider
	 * side determines it. Returns the URI from ContentResolver.insert for the new row.
	 */
	public Uri addToProgram(ContentResolver contentResolver, int event_id, int program_id, String name, String desc, String extended_desc, String display_datetime_start, String display_datetime_end, int service_id, int parental_rating_id, int genre_id, int genre_key, String genre_title, int subgenre_key, int subgenre_id, String subgenre_title, String reference) {
		Uri uriOfProgram = getUriOfProgram();
		ContentValues values = new ContentValues();
		values.put("event_id", event_id);
		values.put("program_id", program_id);
		values.put("name", name);
		values.put("desc", desc);
		values.put("extended_desc", extended_desc);
		values.put("display_datetime_start", display_datetime_start);
		values.put("display_datetime_end", display_datetime_end);
		values.put("service_id", service_id);
		values.put("parental_rating_id", parental_rating_id);
		values.put("genre_id", genre_id);
		values.put("genre_key", genre_key);
		values.put("genre_title", genre_title);
		values.put("subgenre_key", subgenre_key);
		values.put("subgenre_id", subgenre_id);
		values.put("subgenre_title", subgenre_title);
		values.put("reference", reference);

        Uri uri = contentResolver.insert(uriOfProgram, values);
        return uri;
	}
	
	/**
	 * Writes every program column, _id included, to the row with that _id. Returns the provider's
	 * updated-row count.
	 */
	public int updateProgram(ContentResolver contentResolver, int _id, int event_id, int program_id, String name, String desc, String extended_desc, String display_datetime_start, String display_datetime_end, int service_id, int parental_rating_id, int genre_id, int genre_key, String genre_title, int subgenre_key, int subgenre_id, String subgenre_title, String reference) {
		// The row is picked by program/_id/<n>, and the _id put below repeats that same key, so
		// the update leaves the row's key unchanged.
		Uri uriOfProgram = getUriOfProgramId(_id);
		ContentValues values = new ContentValues();
		values.put("_id", _id);
		values.put("event_id", event_id);
		values.put("program_id", program_id);
		values.put("name", name);
		values.put("desc", desc);
		values.put("extended_desc", extended_desc);
		values.put("display_datetime_start", display_datetime_start);
		values.put("display_datetime_end", display_datetime_end);
		values.put("service_id", service_id);
		values.put("parental_rating_id", parental_rating_id);
		values.put("genre_id", genre_id);
		values.put("genre_key", genre_key);
		values.put("genre_title", genre_title);
		values.put("subgenre_key", subgenre_key);
		values.put("subgenre_id", subgenre_id);
		values.put("subgenre_title", subgenre_title);
		values.put("reference", reference);

		// Every one of the seventeen columns is overwritten, so a partial change needs the current
		// values read first, or one of the single-column setters.
		int rowsUpdated = contentResolver.update(uriOfProgram, values, null, null);
        return rowsUpdated;
	}
	
	
	
	
	public static Uri getUriOfChannel() {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("channel");
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Appends channel, _id and the decimal text of number; for example 7 gives channel/_id/7 and
	 * -1 gives channel/_id/-1.
	 */
	public static Uri getUriOfChannelId(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("channel");
		builder.appendPath("_id");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds channel/service_id/<number>, the URI behind the service_id lookups, deletes and
	 * counts.
	 */
	public static Uri getUriOfChannelServiceId(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("channel");
		builder.appendPath("service_id");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds channel/service_key/<number>, with the int written by Integer.toString.
	 */
	public static Uri getUriOfChannelServiceKey(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("channel");
		builder.appendPath("service_key");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * The string is the last segment; appendPath percent-encodes it, so characters like slash or
	 * space do not split or break the path.
	 */
	public static Uri getUriOfChannelTitle(String name) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("channel");
		builder.appendPath("title");
		builder.appendPath(name);
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds channel/channel_number/<number>; for 101 the last segment is 101.
	 */
	public static Uri getUriOfChannelChannelNumber(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("channel");
		builder.appendPath("channel_number");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds channel/display_flag/<number>, which the display_flag query and delete use.
	 */
	public static Uri getUriOfChannelDisplayFlag(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("channel");
		builder.appendPath("display_flag");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds channel/channel_category/<encoded name>; the whole category string stays one segment.
	 */
	public static Uri getUriOfChannelChannelCategory(String name) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("channel");
		builder.appendPath("channel_category");
		builder.appendPath(name);
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds channel/njoi_category/<encoded name>.
	 */
	public static Uri getUriOfChannelNjoiCategory(String name) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("channel");
		builder.appendPath("njoi_category");
		builder.appendPath(name);
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds channel/logo/<encoded name>; a logo value containing slashes is encoded rather than
	 * adding path levels.
	 */
	public static Uri getUriOfChannelLogo(String name) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("channel");
		builder.appendPath("logo");
		builder.appendPath(name);
		Uri uri = builder.build();
        return uri;
	}
	
	public static Uri getUriOfProgram() {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/_id/<number>, the address used by every program getter and setter that takes
	 * an _id.
	 */
	public static Uri getUriOfProgramId(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("_id");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/event_id/<number>; for 300 the path is program/event_id/300.
	 */
	public static Uri getUriOfProgramEventId(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("event_id");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/program_id/<number>.
	 */
	public static Uri getUriOfProgramProgramId(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("program_id");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/name/<encoded name>; the parameter holds the program name here.
	 */
	public static Uri getUriOfProgramName(String name) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("name");
		builder.appendPath(name);
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/desc/<encoded text>; the parameter holds a description even though it is
	 * named name.
	 */
	public static Uri getUriOfProgramDesc(String name) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("desc");
		builder.appendPath(name);
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/extended_desc/<encoded text>.
	 */
	public static Uri getUriOfProgramExtendedDesc(String name) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("extended_desc");
		builder.appendPath(name);
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/display_datetime_start/<encoded text>; the time is passed as text, not
	 * parsed.
	 */
	public static Uri getUriOfProgramDisplay_datetimeStart(String name) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("display_datetime_start");
		builder.appendPath(name);
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/display_datetime_end/<encoded text>.
	 */
	public static Uri getUriOfProgramDisplay_datetimeEnd(String name) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("display_datetime_end");
		builder.appendPath(name);
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/service_id/<number>, the same column name as in the channel table but under
	 * the program path.
	 */
	public static Uri getUriOfProgramServiceId(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("service_id");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/parental_rating_id/<number>.
	 */
	public static Uri getUriOfProgramParental_ratingId(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("parental_rating_id");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/genre_id/<number>.
	 */
	public static Uri getUriOfProgramGenreId(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("genre_id");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/genre_key/<number>.
	 */
	public static Uri getUriOfProgramGenreKey(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("genre_key");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/genre_title/<encoded name>.
	 */
	public static Uri getUriOfProgramGenreTitle(String name) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("genre_title");
		builder.appendPath(name);
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/subgenre_key/<number>.
	 */
	public static Uri getUriOfProgramSubgenreKey(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("subgenre_key");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/subgenre_id/<number>.
	 */
	public static Uri getUriOfProgramSubgenreId(int number) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("subgenre_id");
		builder.appendPath(Integer.toString(number));
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/subgenre_title/<encoded name>.
	 */
	public static Uri getUriOfProgramSubgenreTitle(String name) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("subgenre_title");
		builder.appendPath(name);
		Uri uri = builder.build();
        return uri;
	}
	
	/**
	 * Builds program/reference/<encoded name>, the last of the column-scoped program URIs.
	 */
	public static Uri getUriOfProgramReference(String name) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme("content");
		builder.authority("com.obrolix.malaysia.database.DatabaseContentProvider");
		builder.appendPath("program");
		builder.appendPath("reference");
		builder.appendPath(name);
		Uri uri = builder.build();
        return uri;
	}
	
	
    /**
     * Public no-argument constructor, which the platform needs to create an Application subclass
     * and which getInstance also calls.
     */
    public ResolverInterface() {
		super();
	}
    
    /**
     * Creates the instance on the first call and returns that same object afterwards. It is made
     * with new, so it is a separate object from any Application instance the platform creates;
     * since no helper reads instance state, both give the same results.
     */
    public static ResolverInterface getInstance() {
    	if(resolverInterface == null)
    		resolverInterface = new ResolverInterface();
    	return resolverInterface;
    }
    
	/**
	 * Adds nothing to Application.onCreate, since the helpers need no setup before use.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
