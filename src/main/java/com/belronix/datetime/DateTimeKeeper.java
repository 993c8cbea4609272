package com.belronix.datetime;

import java.util.Calendar;

public class DateTimeKeeper {
	/**
	 * "AM" for Calendar.AM, "PM" for Calendar.PM, as read from Calendar.AM_PM.
	 */
	public static String getAmPmString(int amPm){
		return amPm == Calendar.AM ? "AM" : "PM";
	}
}
