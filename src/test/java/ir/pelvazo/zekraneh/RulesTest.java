package ir.pelvazo.zekraneh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import ir.pelvazo.zekraneh.amr.arabic.ArabicUtilities;
import ir.pelvazo.zekraneh.androidquran.data.QuranInfo;
import ir.pelvazo.zekraneh.persianDate.JDF.JDF;

import org.junit.Test;

/** The calendar, shaping and mushaf rules the screens rest on. */
public class RulesTest {

    private static String iranian(int y, int m, int d) {
        JDF jdf = new JDF();
        jdf.setGregorianDate(y, m, d);
        return jdf.getIranianDate();
    }

    @Test
    public void jdfConvertsAcrossYearAndMonthBoundaries() {
        assertEquals("1394/01/01", iranian(2015, 3, 21));
        assertEquals("1393/12/29", iranian(2015, 3, 20));
        assertEquals("1394/06/31", iranian(2015, 9, 22));
        assertEquals("1394/07/01", iranian(2015, 9, 23));
        // 1394 follows a Gregorian leap day, 1395 is itself a leap year with a 30th of Esfand
        assertEquals("1395/01/01", iranian(2016, 3, 20));
        assertEquals("1395/12/30", iranian(2017, 3, 20));
        assertEquals("1396/01/01", iranian(2017, 3, 21));
        assertEquals("1399/10/11", iranian(2020, 12, 31));
    }

    @Test
    public void reshapeJoinsLettersByTheirNeighbours() {
        // isolated, then initial + medial + final
        assertEquals("\uFE8F", ArabicUtilities.reshape("\u0628"));
        assertEquals("\uFE91\uFEB4\uFEE2", ArabicUtilities.reshape("\u0628\u0633\u0645"));
        // dal never joins the letter after it
        assertEquals("\uFEA9\uFE8F", ArabicUtilities.reshape("\u062F\u0628"));
        assertEquals("\uFE91\uFEAA", ArabicUtilities.reshape("\u0628\u062F"));
        // harakat do not break the joining; lam before alef becomes one ligature
        assertEquals("\uFE91\u064E\uFE90", ArabicUtilities.reshape("\u0628\u064E\u0628"));
        assertEquals("\uFEFB", ArabicUtilities.reshape("\u0644\u0627"));
        assertEquals("\uFE91\uFEFC", ArabicUtilities.reshape("\u0628\u0644\u0627"));
        assertEquals("\uFEFB\u064E", ArabicUtilities.reshape("\u0644\u064E\u0627"));
        // hamza joins neither side
        assertEquals("\uFE8F\uFE80", ArabicUtilities.reshape("\u0628\u0621"));
        // Persian letters, spaces and digits
        assertEquals("\uFB58\uFBFF\uFB93 1", ArabicUtilities.reshape("\u067E\u06CC\u06AF 1"));
    }

    @Test
    public void quranInfoKnowsTheMadaniMushaf() {
        assertEquals(240, QuranInfo.QUARTERS.length);
        assertArrayEquals(new int[]{2, 142}, QuranInfo.QUARTERS[8]);
        assertEquals(1, QuranInfo.getPageFromSuraAyah(1, 7));
        assertEquals(2, QuranInfo.getPageFromSuraAyah(2, 1));
        assertEquals(22, QuranInfo.getPageFromSuraAyah(2, 142));
        assertEquals(293, QuranInfo.getPageFromSuraAyah(18, 1));
        assertEquals(604, QuranInfo.getPageFromSuraAyah(114, 6));
        assertEquals(1, QuranInfo.getJuzFromPage(21));
        assertEquals(2, QuranInfo.getJuzFromPage(22));
        assertEquals(30, QuranInfo.getJuzFromPage(604));
    }
}
