package de.torderio.arioncoretsviewer.Helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {
    /**
     * Returns a calendar in the default time zone set to midnight of the given date's day.
     */
    public static Calendar getDatePart(Date date){
        Calendar cal = Calendar.getInstance();       // get calendar instance
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
        cal.set(Calendar.MINUTE, 0);                 // set minute in hour
        cal.set(Calendar.SECOND, 0);                 // set second in minute
        cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second

        return cal;
    }

    /**
     * The whole minutes from dateOne to dateTwo, rounded down: 2 minutes 59 seconds give 2. The
     * result is 0 when dateOne is not before dateTwo.
     */
    public static long minutesBetween(Date dateOne, Date dateTwo) {
        return Math.max(0, (dateTwo.getTime() - dateOne.getTime()) / 60000);
    }

    public static Date addToDate(int calendarField, int amount, Date target){
        Calendar c = Calendar.getInstance();
        c.setTime(target);
        c.add(calendarField, amount);
        return c.getTime();
    }

    /**
     * The month is zero-based as in Calendar. Milliseconds are not cleared and keep the current
     * time's value.
     */
    public static Date createDate(int year, int month, int dayOfMonth, int hourOfDay, int minute, int second){
        Calendar c = Calendar.getInstance();
        c.set(year, month, dayOfMonth, hourOfDay, minute, second);
        return c.getTime();
    }

    /**
     * The time of day is taken from the current time.
     */
    public static Date createDate(int year, int month, int dayOfMonth){
        Calendar c = Calendar.getInstance();
        c.set(year, month, dayOfMonth);
        return c.getTime();
    }

    /**
     * Keeps today's year, day and time and replaces only the zero-based month. A day that the month
     * lacks becomes its last day.
     */
    public static Date createDate(int month){
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.MONTH, month - c.get(Calendar.MONTH));
        return c.getTime();
    }

    public static int getCurrentMonth(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.MONTH);
    }
    /**
     * The month is zero-based. The full name comes from the "MMMM" pattern in the default locale.
     */
    public static String getMonthName(int month){
        return new SimpleDateFormat("MMMM").format(createDate(month));
    }
}
