/*
 * Turns ISO 8601 timestamps from the schedule data into Calendars pinned to the GMT+8 zone, or
 * into short clock strings such as "9:07AM", and gives the current time in that zone. Both parsers
 * first strip a fractional-seconds-and-Z suffix, then parse the remaining fields as GMT+8 wall
 * time. When parsing fails, the readable form becomes "x_x" and the Calendar form becomes null.
 */
package com.obrolix.malaysia.datetime;

import com.belronix.datetime.DateTimeKeeper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DatetimeHelper
{
    /**
     * @return Localized current time in Malaysia timezone.
     */
    public static Calendar getMalaysiaTimeNow()
    {
        // Gives the current instant, with its fields such as HOUR_OF_DAY read in GMT+8 whatever
        // the device zone is.
        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        Calendar c = Calendar.getInstance(tz);
        return c;
    }
    
    /**
     * Converts ISO8601 date string to readable string.
     */
    public static String getReadableTime(String isoString)
    {
        String s;
        Calendar cal = null;
        try
        {
            // Removes a suffix such as ".500Z", so the string ends at the seconds field and
            // matches the pattern below; with the Z gone, the zone comes only from the formatter.
            String s1 = isoString.replaceAll("\\.\\d*Z", "");
            Calendar calendar = GregorianCalendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            // The string is parsed as Malaysian time (GMT+8) on any device, and its fields are
            // read out in the same zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(calendar.getTimeZone());
            Date date = format.parse(s1);
            calendar.setTime(date);
            cal = calendar;
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        
        if (cal != null)
        {
            StringBuilder builder = new StringBuilder();
            
            // HOUR runs from 0 to 11, so 12:05 in the afternoon gives hour 0. When the marker
            // string equals "PM", the branch below shows that hour as "12", giving "12:05PM".
            int hour = cal.get(Calendar.HOUR);
            String amPm = DateTimeKeeper.getAmPmString(cal.get(Calendar.AM_PM));
            
            if (amPm.equals("PM") && hour == 0)
                builder.append("12");
            else
                builder.append(hour);
            
            int min = cal.get(Calendar.MINUTE);
            builder.append(":");
            // Minutes are always shown with two digits.
            if (min > 9)
                builder.append(min);
            else
                builder.append("0").append(min);
            // The marker follows the minutes with no space, as in "9:07AM".
            builder.append(amPm);
            
            s = builder.toString();
        } else
        {
            s = "x_x";
        }
        
        return s;
    }
        
    /**
     * Same parse as getReadableTime, but returns the GMT+8 Calendar itself, or null when the
     * string does not match the pattern; getProgramStatus relies on that null.
     */
    public static Calendar getCalendar(String isoString)
    {
        Calendar cal = null;
        try
        {
            String s1 = isoString.replaceAll("\\.\\d*Z", "");
            Calendar calendar = GregorianCalendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(calendar.getTimeZone());
            Date date = format.parse(s1);
            calendar.setTime(date);
            cal = calendar;
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return cal;
    }
}
