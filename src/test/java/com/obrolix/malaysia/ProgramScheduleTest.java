/*
 * End-to-end tests of choosing a channel. setUp starts the local EPG server, launches
 * MainActivity, runs the services it started, and waits until six channel rows are listed. Tapping
 * the first channel must close the sliding pane, set the subtitle, and fill the program list with
 * what ResolverInterface stores for service 399. programList waits until the list matches the
 * stored rows. assertTv1Schedule then checks each row's name and time, and that exactly one row,
 * the now-showing one, is marked. Other tests cover a second tap, a tap while offline, and
 * activity recreation.
 */
package com.obrolix.malaysia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrolix.malaysia.database.ResolverInterface;
import com.obrolix.malaysia.program.ProgramController;

import epgstub.EpgServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ProgramScheduleTest {
    /** TV 1's schedule in the stand-in's data: 120, 60 and 60 minutes, six times from midnight. */
    private static final String[] TV1_NAMES = {"Selamat Pagi Malaysia", "Berita RTM", "Dokumentari Alam"};
    /**
     * Start hour of each program within one four-hour block; assertTv1Schedule adds the block's
     * own offset.
     */
    private static final int[] TV1_START_HOURS = {0, 2, 3};

    private TimeZone defaultZone;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // A device outside Malaysia: the guide's times are still Malaysian.
        defaultZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        // start() does nothing if a server is already running, so every test after the first
        // reuses the same one.
        EpgServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the services MainActivity started on creation, then polls until the channel list
        // shows six rows.
        AppHost.runStartedServices();
        final ListView channels = (ListView) controller.get().findViewById(R.id.channel_list);
        AppHost.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return channels.getChildCount() == 6;
            }
        });
    }

    @After
    public void tearDown() {
        // Ends the activity's lifecycle so the next test builds a fresh MainActivity.
        controller.pause().stop().destroy();
        TimeZone.setDefault(defaultZone);
    }

    private void tapChannel(int position) throws Exception {
        ListView channels = (ListView) controller.get().findViewById(R.id.channel_list);
        // Passes the row view, position and id that a real tap would give the list's listener,
        // then runs any services the click started.
        channels.performItemClick(channels.getChildAt(position), position, channels.getItemIdAtPosition(position));
        AppHost.runStartedServices();
    }

    /** The fragment's list, once it shows what is stored for TV 1's service. */
    private ListView programList() throws Exception {
        final ListView programs = (ListView) controller.get().findViewById(R.id.program_list_frag);
        AppHost.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Cursor stored = ResolverInterface.getInstance().getItemByProgramServiceId(RuntimeEnvironment.getApplication().getContentResolver(), 399);
                // The list passes only when it has as many rows as are stored for service 399 and
                // its first id equals column 0 of the first stored row. A list of the same size
                // but holding other rows therefore does not pass.
                boolean shown = stored.moveToFirst() && programs.getCount() == stored.getCount() && programs.getItemIdAtPosition(0) == stored.getLong(0);
                // Closed on every poll, so repeated checks don't leave cursors open.
                stored.close();
                return shown;
            }
        });
        return programs;
    }

    private void assertTv1Schedule(ListView programs) {
        // Six four-hour blocks of three programs give 18 rows for the day.
        assertEquals(18, programs.getCount());
        int marked = 0;
        for (int i = 0; i < programs.getCount(); i++) {
            View row = programs.getAdapter().getView(i, null, programs);
            // Row i is in block i / 3 at slot i % 3; e.g. i = 7 gives 2 * 4 + 2 = 10, which is
            // Berita RTM at 10:00AM.
            int hour = i / 3 * 4 + TV1_START_HOURS[i % 3];
            // The 12-hour form the list shows: hour 0 gives 0:00AM, 12 gives 12:00PM, 14 gives
            // 2:00PM.
            String time = (hour == 12 ? 12 : hour % 12) + ":00" + (hour < 12 ? "AM" : "PM");
            assertEquals(TV1_NAMES[i % 3], ((TextView) row.findViewById(R.id.txt_program_name)).getText().toString());
            assertEquals(time, ((TextView) row.findViewById(R.id.txt_program_time)).getText().toString());
            // A ColorDrawable background marks the row on now, and its id must equal
            // ProgramController's now-showing id for service 399.
            if (row.getBackground() instanceof ColorDrawable) {
                marked++;
                assertEquals(new ProgramController(RuntimeEnvironment.getApplication()).getNowShowing_id(399), programs.getItemIdAtPosition(i));
            }
        }
        // Exactly one row may be marked; the day's schedule has no gaps, so one program is always
        // on.
        assertEquals(1, marked);
    }

    @Test
    public void tapClosesPaneSetsSubtitleAndListsScheduleWithNowMarked() throws Exception {
        tapChannel(0);
        final SlidingPaneLayout pane = (SlidingPaneLayout) controller.get().findViewById(R.id.sliding_pane);
        // A device's frames settle the slide; here each wait step stands for one.
        AppHost.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                pane.computeScroll();
                return !pane.isOpen();
            }
        });

        // The subtitle must name the tapped channel.
        assertEquals("TV 1", controller.get().getSupportActionBar().getSubtitle().toString());
        assertTv1Schedule(programList());
    }

    @Test
    public void resyncReplacesProgramsAndOfflineKeepsStoredSchedule() throws Exception {
        tapChannel(0);
        // The first tap's schedule must be shown before the second tap, which must still leave
        // exactly the same 18 rows and not add to them.
        programList();
        tapChannel(0);
        assertTv1Schedule(programList());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap must only show the toast and keep the stored schedule
        // listed.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapChannel(0);

        assertEquals("Programs not updated: no internet connection", ShadowToast.getTextOfLatestToast());
        assertTv1Schedule(programList());
    }

    @Test
    public void chosenScheduleShowsAgainAfterRecreation() throws Exception {
        tapChannel(0);
        programList();

        // recreate() destroys the activity and rebuilds it from saved state; the new one must list
        // the chosen schedule again without another tap.
        controller.recreate();
        AppHost.runStartedServices();

        // The list is looked up again on the recreated activity, since the old views went with the
        // old one.
        assertTrue(controller.get().findViewById(R.id.program_list_frag) instanceof ListView);
        assertTv1Schedule(programList());
    }
}
