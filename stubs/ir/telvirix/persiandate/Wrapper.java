// Stand-in for the B4A library ir.telvirix.persiandate (Gregorian to Persian, Solar Hijri, dates),
// written from its callers in this project. The arithmetic is the 33-year leap cycle, which
// matches the official calendar for the years this app shows.
package ir.telvirix.persiandate;

import anywheresoftware.b4a.BA;

@BA.ShortName("PersianDate")
public class Wrapper {
    /** Julian day number of 1 Farvardin of year 1, counted back with the 33-year cycle. */
    private static final long EPOCH = 1948320;

    /**
     * Date is year, month and day in that order with one separator (as DateTime.Date gives it for
     * "yyyy/MM/dd"); the result is the Persian date in the same form, e.g. 2024/03/20 -> 1403/01/01.
     */
    public String GregorianToPersian(String Date) {
        String[] parts = Date.trim().split("\\D+");
        String separator = Date.trim().replaceAll("^\\d+(\\D+).*$", "$1");
        int y = Integer.parseInt(parts[0]), m = Integer.parseInt(parts[1]), d = Integer.parseInt(parts[2]);
        int a = (14 - m) / 12, yy = y + 4800 - a, mm = m + 12 * a - 3;
        long jdn = d + (153 * mm + 2) / 5 + 365L * yy + yy / 4 - yy / 100 + yy / 400 - 32045;
        long days = jdn - EPOCH;
        int year = (int) (days / 365.2422) + 1;
        while (daysBefore(year + 1) <= days) year++;
        while (daysBefore(year) > days) year--;
        int dayOfYear = (int) (days - daysBefore(year));
        int month = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        int day = dayOfYear < 186 ? dayOfYear % 31 + 1 : (dayOfYear - 186) % 30 + 1;
        return String.format(java.util.Locale.US, "%04d%s%02d%s%02d", year, separator, month, separator, day);
    }

    /** Days from 1 Farvardin 1 to 1 Farvardin of year; a year is leap when (8y+29) mod 33 < 8. */
    private static long daysBefore(int year) {
        return 365L * (year - 1) + Math.floorDiv(8L * (year - 1) + 29, 33);
    }
}
