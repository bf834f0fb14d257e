/*
 * Tests DateHelper's date creation, date arithmetic, minute difference and month helpers. The
 * class setup swaps the JVM default zone and locale for Berlin time and English, and the teardown
 * restores the saved ones. This keeps formatted times and month names independent of the machine.
 * Results are compared as text through a local yyyy-MM-dd HH:mm:ss format in that same default
 * zone.
 */
package de.torderio.arioncoretsviewer.Helper;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DateHelperTest {

    /**
     * These hold the JVM defaults saved before the class runs; restore puts them back so later
     * test classes see the original settings.
     */
    private static TimeZone zone;
    private static Locale locale;

    @BeforeClass
    public static void berlin() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        Locale.setDefault(Locale.ENGLISH);
    }

    @AfterClass
    public static void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    @Test
    public void minutesBetweenCountsWholeMinutesBetweenTheTimes() {
        Date start = DateHelper.createDate(2026, Calendar.MARCH, 10, 23, 58, 30);
        // Only whole minutes count: 179,999 ms is 2 min 59.999 s and gives 2, while 180,000 ms
        // gives 3. The start lies just before midnight, so adding 1441 minutes crosses into the
        // next day. An end time before the start gives 0, not a negative number.
        assertEquals(2, DateHelper.minutesBetween(start, new Date(start.getTime() + 179_999)));
        assertEquals(3, DateHelper.minutesBetween(start, new Date(start.getTime() + 180_000)));
        assertEquals(1441, DateHelper.minutesBetween(start, DateHelper.addToDate(Calendar.MINUTE, 1441, start)));
        assertEquals(0, DateHelper.minutesBetween(start, start));
        assertEquals(0, DateHelper.minutesBetween(start, new Date(start.getTime() - 600_000)));
    }

    @Test
    public void datePartCreateAndAdd() {
        Date date = DateHelper.createDate(2026, Calendar.FEBRUARY, 28, 17, 45, 12);
        assertEquals("2026-02-28 17:45:12", format(date));
        Calendar midnight = DateHelper.getDatePart(date);
        assertEquals("2026-02-28 00:00:00", format(midnight.getTime()));
        assertEquals(0, midnight.get(Calendar.MILLISECOND));
        // 28 February 2026 plus one day rolls over to 1 March, since 2026 is not a leap year.
        // Minus two months goes back across the year boundary to December 2025.
        assertEquals("2026-03-01 17:45:12", format(DateHelper.addToDate(Calendar.DAY_OF_MONTH, 1, date)));
        assertEquals("2025-12-28 17:45:12", format(DateHelper.addToDate(Calendar.MONTH, -2, date)));

        // Only the first ten characters are compared, so the time of day of the three-argument
        // form is left unchecked.
        assertEquals("2026-07-04", format(DateHelper.createDate(2026, Calendar.JULY, 4)).substring(0, 10));
        Calendar inMonth = Calendar.getInstance();
        // The one-argument form is checked only for the month it sets.
        inMonth.setTime(DateHelper.createDate(Calendar.AUGUST));
        assertEquals(Calendar.AUGUST, inMonth.get(Calendar.MONTH));
    }

    @Test
    public void currentMonthAndMonthName() {
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), DateHelper.getCurrentMonth());
        assertEquals("January", DateHelper.getMonthName(Calendar.JANUARY));
        assertEquals("December", DateHelper.getMonthName(Calendar.DECEMBER));
    }
}
