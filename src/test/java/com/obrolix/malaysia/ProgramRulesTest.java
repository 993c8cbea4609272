/*
 * Tests ProgramController's status and now-showing rules and DatetimeHelper's readable time, with
 * the JVM default zone moved to GMT. Each program time is built relative to the current clock in
 * GMT+8, so every case keeps the same meaning whenever the suite runs.
 */
package com.obrolix.malaysia;

import static org.junit.Assert.assertEquals;

import com.obrolix.malaysia.datetime.DatetimeHelper;
import com.obrolix.malaysia.program.ProgramController;
import com.obrolix.malaysia.program.ProgramStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ProgramRulesTest {
    /**
     * One hour in milliseconds, as a long so that offsets multiply in long arithmetic.
     */
    private static final long HOUR = 3600 * 1000L;

    private TimeZone defaultZone;
    private ProgramController pc;

    @Before
    public void setUp() {
        // A device outside Malaysia: the guide's times are still Malaysian.
        defaultZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        pc = new ProgramController(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Restores the saved zone so later tests in the same JVM don't inherit GMT.
        TimeZone.setDefault(defaultZone);
    }

    /**
     * Formats now plus the given hours as Malaysian wall-clock time with no zone suffix; e.g.
     * hoursFromNow(-2) at 10:00 in GMT+8 gives that day's T08:00:00.
     */
    private static String hoursFromNow(long hours) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(System.currentTimeMillis() + hours * HOUR));
    }

    @Test
    public void programStatusIsShownShowingOrNotYet() {
        // The three pairs place now differently: after both ends, between start and end, and
        // before both ends.
        assertEquals(ProgramStatus.PROGRAM_STATUS_SHOWN, pc.getProgramStatus(hoursFromNow(-2), hoursFromNow(-1)));
        assertEquals(ProgramStatus.PROGRAM_STATUS_SHOWING, pc.getProgramStatus(hoursFromNow(-1), hoursFromNow(1)));
        assertEquals(ProgramStatus.PROGRAM_STATUS_NOT_YET, pc.getProgramStatus(hoursFromNow(1), hoursFromNow(2)));
    }

    @Test
    public void nowShowingIdIsMinusOneWhenNothingIsOn() {
        // Only service 777 is asked about. Its rows ended earlier, have empty times or start
        // later, and the one program that is on belongs to 778, so no row matches and the result
        // is -1.
        pc.add(1, 1, "Earlier", "", hoursFromNow(-3), hoursFromNow(-2), 777, 0, 0, 0, "", 0, 0, "", "");
        pc.add(4, 4, "No times", "", "", "", 777, 0, 0, 0, "", 0, 0, "", "");
        pc.add(2, 2, "Later", "", hoursFromNow(2), hoursFromNow(3), 777, 0, 0, 0, "", 0, 0, "", "");
        pc.add(3, 3, "Other service", "", hoursFromNow(-1), hoursFromNow(1), 778, 0, 0, 0, "", 0, 0, "", "");

        assertEquals(-1, pc.getNowShowing_id(777));
    }

    @Test
    public void readableTimeOfMorningNoonAndUnparsable() {
        // The hour loses its leading zero and the clock is 12-hour: 09:05 gives 9:05AM, and 12:00
        // counts as PM.
        assertEquals("9:05AM", DatetimeHelper.getReadableTime("2026-12-16T09:05:00"));
        // A trailing .000Z suffix still gives a readable time.
        assertEquals("12:00PM", DatetimeHelper.getReadableTime("2026-12-16T12:00:00.000Z"));
        // Text that can't be parsed returns the fixed marker x_x instead of throwing.
        assertEquals("x_x", DatetimeHelper.getReadableTime("tomorrow"));
    }
}
