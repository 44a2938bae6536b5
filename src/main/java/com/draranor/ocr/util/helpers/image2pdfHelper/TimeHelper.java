/*
 * Formats epoch-millisecond times as English text, using the device's default Calendar and the
 * month, weekday and AM/PM name tables below. Both methods use Calendar fields directly as indexes
 * into those arrays, so the tables must keep their order and lengths.
 */
package com.draranor.ocr.util.helpers.image2pdfHelper;

import com.draranor.ocr.task.utilityTasks.UtilityTask;

import java.util.Calendar;

public class TimeHelper {
    public static String[] FULL_MONTHS = new String[]{
            "January", "February",
            "March", "April",
            "May", "June",
            "July", "August",
            "September", "October",
            "November", "December"
    };

    public static String[] TRIMMED_MONTHS = new String[]{
            "Jan", "Feb",
            "Mar", "Apr",
            "May", "Jun",
            "Jul", "Aug",
            "Sep", "Oct",
            "Nov", "Dec"
    };

    public static String[] DAYS_OF_WEEK = new String[]{
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
    };

    public static String[] TRIMMED_DAYS_OF_WEEK = new String[]{
            "Sun", "Mon", "Tue", "Wed", "Thr", "Fri", "Sat"
    };

    /**
     * Indexed by Calendar.AM_PM, which is 0 for AM and 1 for PM.
     */
    public static String[] AM_PM = new String[]{
            "AM", "PM"
    };

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes DAYS_OF_WEEK, while MONTH is
     * already 0-based. Calendar.HOUR runs 0 to 11 and 0 is shown as 12, so 00:30 gives hour 12
     * with AM and 13:05 gives hour 1 with PM. isFull picks full or trimmed names, for example
     * "Monday , ..." versus "Mon , ...".
     */
    public static String getHumanReadableTime(long timeInMillis, boolean isFull) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int hour = calendar.get(Calendar.HOUR);
        hour = (hour == 0) ? 12 : hour;
        int min = calendar.get(Calendar.MINUTE);
        calendar.get(Calendar.SECOND);
        int tod = calendar.get(Calendar.AM_PM);

        String response;
        if (isFull) {
            response = DAYS_OF_WEEK[dayOfWeek] + " , " +
                    UtilityTask.addLeadingZero(day) + " " + FULL_MONTHS[month] + " " + year + " " +
                    UtilityTask.addLeadingZero(hour) + ":" + UtilityTask.addLeadingZero(min) + " " + AM_PM[tod];
        } else {
            response = TRIMMED_DAYS_OF_WEEK[dayOfWeek] + " , " +
                    UtilityTask.addLeadingZero(day) + " " + TRIMMED_MONTHS[month] + " " + year + " " +
                    UtilityTask.addLeadingZero(hour) + ":" + UtilityTask.addLeadingZero(min) + " " + AM_PM[tod];
        }
        return response;
    }

    /**
     * Produces the numeric form day/month/year | hour:minute AM/PM. Month is Calendar.MONTH plus 1
     * and, unlike the other fields, skips addLeadingZero, so March prints as 3.
     */
    public static String getHumanReadableTime(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR);
        int min = calendar.get(Calendar.MINUTE);
        calendar.get(Calendar.SECOND);
        int tod = calendar.get(Calendar.AM_PM);
        hour = (hour == 0) ? 12 : hour;

        String response;
        response = UtilityTask.addLeadingZero(day) + "/" + (month + 1) + "/" + year + " | " +
                UtilityTask.addLeadingZero(hour) + ":" + UtilityTask.addLeadingZero(min) + " " + AM_PM[tod];
        return response;
    }
}
