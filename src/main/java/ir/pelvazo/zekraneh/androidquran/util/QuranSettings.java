/*
 * Keeps the reader's last page in the default shared preferences under one key, defaulting to page
 * 1. The write uses commit, so the value is stored before setLastPage returns.
 */
package ir.pelvazo.zekraneh.androidquran.util;

import android.content.Context;
import android.preference.PreferenceManager;

/** The reader's saved state: the last page read. */
public class QuranSettings {

    private static final String LAST_PAGE = "lastPage";

    public static int getLastPage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(LAST_PAGE, 1);
    }

    public static void setLastPage(Context context, int page) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(LAST_PAGE, page).commit();
    }
}
