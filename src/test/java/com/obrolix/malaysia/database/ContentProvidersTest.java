/*
 * Exercises DatabaseContentProvider and SecondaryProvider through the ContentResolver on one URI
 * scheme. That scheme has table paths (channel, program) and column paths of the form
 * table/column/value, which act on rows whose column equals the value. Most tests loop over both
 * authorities and first clear the channel table, so row counts start from zero. One test uses
 * ResolverInterface's helpers against the primary provider only. Every assertion message carries
 * the authority, which shows which provider failed.
 */
package com.obrolix.malaysia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentProvidersTest {
    /**
     * Both providers must behave alike, so each looping test runs once per authority.
     */
    private static final String[] AUTHORITIES = {DatabaseContentProvider.AUTHORITY, SecondaryProvider.AUTHORITY};

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static Uri uri(String authority, String path) {
        // The path is appended as given, so callers percent-encode values themselves, as in
        // TV%202.
        return Uri.parse("content://" + authority + "/" + path);
    }

    private static ContentValues channel(int serviceId, String title) {
        ContentValues values = new ContentValues();
        values.put(LocalDatabase.CHANNEL_SERVICE_ID, serviceId);
        values.put(LocalDatabase.CHANNEL_TITLE, title);
        values.put(LocalDatabase.CHANNEL_DISPLAY_FLAG, 1);
        return values;
    }

    private int count(String authority, String path, String selection, String... args) {
        // No arguments becomes a null selectionArgs rather than an empty array.
        Cursor c = resolver.query(uri(authority, path), LocalDatabase.CHANNEL_PROJECTION, selection, args.length == 0 ? null : args, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void bothProvidersInsertQueryUpdateAndDeleteOnTableAndColumnPaths() {
        for (String authority : AUTHORITIES) {
            // Clearing first makes the counts below exact for this pass.
            resolver.delete(uri(authority, "channel"), null, null);
            Uri inserted = resolver.insert(uri(authority, "channel"), channel(399, "TV 1"));
            // The returned URI names the new row, with its id as last segment, and querying it
            // must return that row alone.
            Cursor row = resolver.query(inserted, LocalDatabase.CHANNEL_PROJECTION, null, null, null);
            assertEquals(authority, 1, row.getCount());
            row.close();
            ContentValues sameId = channel(0, "Duplicate");
            sameId.put(LocalDatabase.CHANNEL__ID, Long.parseLong(inserted.getLastPathSegment()));
            // An insert that reuses the first row's id must return null rather than throw.
            assertNull(authority, resolver.insert(uri(authority, "channel"), sameId));
            resolver.insert(uri(authority, "channel"), channel(400, "TV 2"));
            ContentValues program = new ContentValues();
            program.put(LocalDatabase.PROGRAM_SERVICE_ID, 399);
            program.put(LocalDatabase.PROGRAM_NAME, "Berita RTM");
            resolver.insert(uri(authority, "program"), program);

            // A table path with the caller's selection, then column paths on service_id and title;
            // %20 in the URI stands for the space in TV 2.
            assertEquals(authority, 1, count(authority, "channel", "title = ?", "TV 2"));
            assertEquals(authority, 1, count(authority, "channel/service_id/399", null));
            assertEquals(authority, 1, count(authority, "channel/title/TV%202", null));
            Cursor programs = resolver.query(uri(authority, "program/service_id/399"), LocalDatabase.PROGRAM_PROJECTION, null, null, null);
            programs.moveToFirst();
            assertEquals(authority, "Berita RTM", programs.getString(LocalDatabase.PROGRAM_NAME_INDEX));
            programs.close();

            ContentValues renamed = new ContentValues();
            renamed.put(LocalDatabase.CHANNEL_TITLE, "TV Satu");
            final boolean[] notified = {false};
            // Registered on the table URI with descendants enabled, so a change reported on the
            // table or on any path under it sets the flag.
            resolver.registerContentObserver(uri(authority, "channel"), true, new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    notified[0] = true;
                }
            });
            // An update through a column path must report one row changed and notify observers of
            // the table.
            assertEquals(authority, 1, resolver.update(uri(authority, "channel/service_id/399"), renamed, null, null));
            assertTrue(authority, notified[0]);
            assertEquals(authority, 1, count(authority, "channel/title/TV%20Satu", null));
            // Deleting by the new title must remove one row, leaving TV 2 as the only channel.
            assertEquals(authority, 1, resolver.delete(uri(authority, "channel/title/TV%20Satu"), null, null));
            assertEquals(authority, 1, count(authority, "channel", null));
        }
    }

    @Test
    public void columnPathsIgnoreTheCallersSelection() {
        for (String authority : AUTHORITIES) {
            resolver.delete(uri(authority, "channel"), null, null);
            resolver.insert(uri(authority, "channel"), channel(401, "TV3"));
            resolver.insert(uri(authority, "channel"), channel(402, "NTV7"));

            // The path's value decides the row. Service 401 is TV3, so applying the NTV7 selection
            // would give zero rows, yet one comes back.
            assertEquals(authority, 1, count(authority, "channel/service_id/401", "title = ?", "NTV7"));
            ContentValues values = new ContentValues();
            values.put(LocalDatabase.CHANNEL_DISPLAY_FLAG, 0);
            // Update and delete act on the path's row despite selections naming the other channel.
            // TV3 gets display_flag 0, service 402 (NTV7) is deleted, and TV3 is then the one
            // flag-0 row.
            assertEquals(authority, 1, resolver.update(uri(authority, "channel/title/TV3"), values, "title = ?", new String[] {"NTV7"}));
            assertEquals(authority, 1, resolver.delete(uri(authority, "channel/service_id/402"), "title = ?", new String[] {"TV3"}));
            assertEquals(authority, 1, count(authority, "channel/display_flag/0", "title = ?", "NTV7"));
        }
    }

    @Test
    public void updateChannelAndUpdateProgramChangeOnlyTheRowOfTheirId() {
        // Adds two channels and two programs, then changes only the second of each; the first of
        // each must keep its name.
        ResolverInterface resolverIf = ResolverInterface.getInstance();
        resolverIf.addToChannel(resolver, 401, 1, "TV3", 103, 1, "", "", "");
        // The last segment of the returned URI is the new row's id, which the updates below
        // target.
        int id = Integer.parseInt(resolverIf.addToChannel(resolver, 402, 2, "NTV7", 107, 1, "", "", "").getLastPathSegment());
        resolverIf.addToProgram(resolver, 1, 1, "Buletin", "", "", "", "", 401, 0, 0, 0, "", 0, 0, "", "");
        int programId = Integer.parseInt(resolverIf.addToProgram(resolver, 2, 2, "Nona", "", "", "", "", 402, 0, 0, 0, "", 0, 0, "", "").getLastPathSegment());

        // Each update must report one row, so the id selects only the row it names.
        assertEquals(1, resolverIf.updateChannel(resolver, id, 402, 2, "NTV 7", 107, 1, "", "", ""));
        assertEquals(1, resolverIf.updateProgram(resolver, programId, 2, 2, "Nona Lagi", "", "", "", "", 402, 0, 0, 0, "", 0, 0, "", ""));
        assertEquals(1, count(DatabaseContentProvider.AUTHORITY, "channel/title/TV3", null));
        assertEquals(1, count(DatabaseContentProvider.AUTHORITY, "channel/title/NTV%207", null));
        // The untouched program must still be found by its name, Buletin.
        Cursor programs = resolver.query(uri(DatabaseContentProvider.AUTHORITY, "program/name/Buletin"), LocalDatabase.PROGRAM_PROJECTION, null, null, null);
        assertEquals(1, programs.getCount());
        programs.close();
    }

    @Test
    public void insertOnColumnPathAndUnknownUrisThrow() {
        for (String authority : AUTHORITIES) {
            for (String path : new String[] {"channel/_id/1", "program/name/x"}) {
                try {
                    resolver.insert(uri(authority, path), channel(1, "x"));
                    fail(authority + "/" + path);
                } catch (IllegalArgumentException expected) {
                }
            }
            try {
                resolver.query(uri(authority, "schedule"), null, null, null, null);
                fail(authority + "/schedule");
            } catch (IllegalArgumentException expected) {
            }
            try {
                resolver.delete(uri(authority, "channel/_id/abc"), null, null);
                fail(authority + "/channel/_id/abc");
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
