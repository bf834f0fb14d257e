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
     * Both dates are cut to midnight first, so only whole days count: any two times on consecutive
     * days give 1440. The result is 0 when dateOne's day is on or after dateTwo's day. The loop
     * steps one minute at a time, so its cost grows with the span.
     */
    public static long minutesBetween(Date dateOne, Date dateTwo) {
        Calendar day1= getDatePart(dateOne);
        Calendar day2= getDatePart(dateTwo);
        long elapsedMinutes = 0;

        while (day1.before(day2)){
            day1.add(Calendar.MINUTE, 1);
            elapsedMinutes++;
        }
        return elapsedMinutes;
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
     * Keeps today's year, day and time and replaces only the zero-based month.
     */
    public static Date createDate(int month){
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.set(Calendar.MONTH, month);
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
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, month);
        return new SimpleDateFormat("MMMM").format(calendar.getTime());
    }
}
