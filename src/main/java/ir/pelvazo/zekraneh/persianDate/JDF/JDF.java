/*
 * Converts a Gregorian date into stored Iranian year, month and day fields. getIranianDate formats
 * whatever was stored last, so setGregorianDate must run first; otherwise the output is
 * "0000/00/00".
 */
package ir.pelvazo.zekraneh.persianDate.JDF;

/**
 * Converts a Gregorian date to the Iranian (Jalali) calendar. getIranianDate gives "yyyy/mm/dd",
 * the one text form used everywhere dates are shown or matched.
 */
public class JDF {

    private static final int[] GREGORIAN_DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private static final int[] IRANIAN_DAYS_IN_MONTH = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

    private int irYear;
    private int irMonth;
    private int irDay;

    /** month is 1-based: 1 is January. */
    public void setGregorianDate(int year, int month, int day) {
        int gy = year - 1600;
        int gm = month - 1;
        int gd = day - 1;
        // Counts days from 1600-01-01 to the start of the year, adding leap days by the 4/100/400
        // rule; gy=1 gives 365+1-1+1 = 366, since 1600 was a leap year.
        int gDayNo = 365 * gy + (gy + 3) / 4 - (gy + 99) / 100 + (gy + 399) / 400;
        for (int i = 0; i < gm; i++)
            gDayNo += GREGORIAN_DAYS_IN_MONTH[i];
        if (gm > 1 && ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0))
            gDayNo++;
        gDayNo += gd;

        // Shifts the count so that the Iranian new year is day 0. The code then splits it into
        // 33-year blocks of 12053 = 33·365+8 days and 4-year blocks of 1461 = 4·365+1 days.
        int jDayNo = gDayNo - 79;
        int jNp = jDayNo / 12053;
        jDayNo %= 12053;
        int jy = 979 + 33 * jNp + 4 * (jDayNo / 1461);
        jDayNo %= 1461;
        // The first year of a 4-year block has 366 days; a remainder of 366 becomes one more year,
        // day 0.
        if (jDayNo >= 366) {
            jy += (jDayNo - 1) / 365;
            jDayNo = (jDayNo - 1) % 365;
        }
        int i;
        // The loop stops at month 11, so the last month takes whatever days remain.
        for (i = 0; i < 11 && jDayNo >= IRANIAN_DAYS_IN_MONTH[i]; i++)
            jDayNo -= IRANIAN_DAYS_IN_MONTH[i];
        irYear = jy;
        irMonth = i + 1;
        irDay = jDayNo + 1;
    }

    public String getIranianDate() {
        return String.format(java.util.Locale.US, "%04d/%02d/%02d", irYear, irMonth, irDay);
    }
}
