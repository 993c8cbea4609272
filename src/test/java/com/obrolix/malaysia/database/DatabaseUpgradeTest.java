/*
 * Calls LocalDatabase.onUpgrade directly on an in-memory SQLite database to check how it brings
 * existing tables in line with the expected column lists. One case starts from an outdated channel
 * table with no program table. The other starts from the tables onCreate makes, plus an extra
 * column.
 */
package com.obrolix.malaysia.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {
    private LocalDatabase localDatabase;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        localDatabase = new LocalDatabase(RuntimeEnvironment.getApplication());
        // create(null) opens an in-memory database, so each test starts empty and no database file
        // is touched.
        db = SQLiteDatabase.create(null);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void upgradeRebuildsChannelTableKeepingDataAndCreatesMissingProgramTable() {
        // An older layout that has a column the current projection lacks.
        db.execSQL("CREATE TABLE channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, service_id INTEGER, title TEXT, old_column TEXT)");
        db.execSQL("INSERT INTO channel (service_id, title, old_column) VALUES (?, ?, ?)", new Object[] {402, "NTV7", "gone"});

        localDatabase.onUpgrade(db, 1, 2);

        // assertArrayEquals checks order too, so the channel columns must equal the projection
        // exactly, with old_column gone; the program table is built from nothing.
        assertArrayEquals(LocalDatabase.CHANNEL_PROJECTION, localDatabase.getExistingColumns(db, "channel"));
        assertArrayEquals(LocalDatabase.PROGRAM_PROJECTION, localDatabase.getExistingColumns(db, "program"));
        Cursor c = db.query("channel", LocalDatabase.CHANNEL_PROJECTION, null, null, null, null, null);
        c.moveToFirst();
        // The one row survives the rebuild with its service id and title.
        assertEquals(1, c.getCount());
        assertEquals(402, c.getInt(LocalDatabase.CHANNEL_SERVICE_ID_INDEX));
        assertEquals("NTV7", c.getString(LocalDatabase.CHANNEL_TITLE_INDEX));
        c.close();
        // No columns for channel_TEMP means the working table of the rebuild was dropped.
        assertEquals(0, localDatabase.getExistingColumns(db, "channel_TEMP").length);
    }

    @Test
    public void upgradeWithNothingMissingChangesNothing() {
        localDatabase.onCreate(db);
        // A column outside the projection; since no expected column is missing, the upgrade must
        // leave it in place.
        db.execSQL("ALTER TABLE channel ADD COLUMN extra TEXT");
        db.execSQL("INSERT INTO channel (service_id, title, extra) VALUES (?, ?, ?)", new Object[] {401, "TV3", "kept"});

        localDatabase.onUpgrade(db, 1, 2);

        Cursor c = db.query("channel", new String[] {"_id", "title", "extra"}, null, null, null, null, null);
        c.moveToFirst();
        assertEquals(1, c.getCount());
        // _id 1 and the kept extra value show that the row and the added column came through
        // untouched.
        assertEquals(1, c.getInt(0));
        assertEquals("kept", c.getString(2));
        c.close();
        assertArrayEquals(LocalDatabase.PROGRAM_PROJECTION, localDatabase.getExistingColumns(db, "program"));
    }
}
