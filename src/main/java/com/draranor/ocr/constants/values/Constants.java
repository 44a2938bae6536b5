package com.draranor.ocr.constants.values;

/**
 * Day and month names for human-readable dates. The day arrays follow Calendar.DAY_OF_WEEK - 1
 * (Sunday first), the month arrays Calendar.MONTH (January first) and AM_PM Calendar.AM_PM.
 */
public class Constants {
    public static final String[] DAYS_OF_WEEK = {
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
    };
    public static final String[] TRIMMED_DAYS_OF_WEEK = {
            "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"
    };
    public static final String[] FULL_MONTHS = {
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    };
    public static final String[] TRIMMED_MONTHS = {
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };
    public static final String[] AM_PM = {"AM", "PM"};
}
