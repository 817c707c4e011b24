/*
 * Shows the Quran as a ViewPager of page images with item index 604 - page, so swiping moves
 * through the pages right to left, under a header with the sura name, page and juz. Every page
 * change goes through showPage, which saves the page as the last one read and sets the bookmark
 * icon from the database. The buttons open the page, juz and sura pickers, toggle a bookmark row,
 * write a note for the page, or start QuranDownloadService. The service's broadcasts drive a
 * progress dialog and rebuild the pager when the download ends.
 */
package ir.pelvazo.zekraneh.androidquran.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import ir.pelvazo.zekraneh.R;
import ir.pelvazo.zekraneh.androidquran.data.QuranInfo;
import ir.pelvazo.zekraneh.androidquran.service.QuranDownloadService;
import ir.pelvazo.zekraneh.androidquran.util.QuranSettings;
import ir.pelvazo.zekraneh.dialogWindow.HorizentolProgressDialogBar;
import ir.pelvazo.zekraneh.dialogWindow.JuzAndHezbSelectionDialogWin;
import ir.pelvazo.zekraneh.dialogWindow.NoteDialogWin;
import ir.pelvazo.zekraneh.dialogWindow.PageNumberSelectionDialogWin;
import ir.pelvazo.zekraneh.dialogWindow.SuraNameListDialogWin;
import ir.pelvazo.zekraneh.greenDao.DaoMaster;
import ir.pelvazo.zekraneh.greenDao.Note;
import ir.pelvazo.zekraneh.greenDao.QuranFavoritePages;
import ir.pelvazo.zekraneh.greenDao.QuranFavoritePagesDao;
import ir.pelvazo.zekraneh.listViewObject.SuraNameListViewObject;
import ir.pelvazo.zekraneh.main.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * The Quran reader: 604 page images, item = 604 - page so the pages run right to left. Opens at
 * the int extra "page" and keeps QuranSettings' last page current; bookmarks pages, writes Quran
 * notes and downloads the page images through QuranDownloadService.
 */
public class PagerActivity extends Activity implements View.OnClickListener {

    /**
     * The pager is public and static, so it refers to the pager of the reader created most
     * recently.
     */
    public static ViewPager mViewPager;
    private TextView pageTitle;
    private ImageButton bookmarkButton;
    private HorizentolProgressDialogBar progressDialog;

    /**
     * Converts the service's page count to a percentage; for example, 302 of 604 gives 50. max
     * defaults to 1 so the division cannot be by zero. On done, the adapter rebuilds so that newly
     * downloaded pages show their images.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean showing = progressDialog != null && progressDialog.isShowing();
            if (showing)
                progressDialog.setProgress(intent.getIntExtra("progress", 0) * 100 / intent.getIntExtra("max", 1));
            if (intent.getBooleanExtra("done", false)) {
                if (showing) progressDialog.dismiss();
                mViewPager.getAdapter().notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.quran_pager_activity);

        pageTitle = (TextView) findViewById(R.id.quran_page_title);
        bookmarkButton = (ImageButton) findViewById(R.id.quran_bookmark);
        int[] buttons = {R.id.quran_page_select, R.id.quran_juz_select, R.id.quran_sura_select, R.id.quran_bookmark, R.id.quran_note, R.id.quran_download};
        for (int id : buttons)
            findViewById(id).setOnClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.quran_pager);
        mViewPager.setAdapter(new QuranPageAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage();
            }
        });
        // Without the extra, the reader resumes at the saved last page (default 1); page 1 maps to
        // item 603.
        int page = getIntent().getIntExtra("page", QuranSettings.getLastPage(this));
        mViewPager.setCurrentItem(604 - page);
        showPage();
        // The receiver stays registered until onDestroy, so progress still reaches the dialog
        // while the activity is in the background.
        registerReceiver(downloadReceiver, new IntentFilter(QuranDownloadService.ACTION_PROGRESS));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    private int currentPage() {
        // This is the inverse of the item mapping: item 0 is page 604 and item 603 is page 1.
        return 604 - mViewPager.getCurrentItem();
    }

    /** Title, last page and bookmark icon for the page on screen. */
    private void showPage() {
        int page = currentPage();
        QuranSettings.setLastPage(this, page);
        // getPageStart gives the sura number first, counted from 1, hence the -1 when indexing
        // SURA_NAMES.
        int sura = QuranInfo.getPageStart(page)[0];
        pageTitle.setText(QuranInfo.SURA_NAMES[sura - 1] + " - " + getString(R.string.page) + " " + page
                + " - " + getString(R.string.juz) + " " + QuranInfo.getJuzFromPage(page));
        bookmarkButton.setImageResource(findBookmark(page) == null ? R.drawable.bookmark_off : R.drawable.bookmark_on);
    }

    private QuranFavoritePagesDao favoritePagesDao(SQLiteDatabase db) {
        return new DaoMaster(db).newSession().getQuranFavoritePagesDao();
    }

    private QuranFavoritePages findBookmark(int page) {
        // Each lookup opens and closes its own helper on the database named DB. unique() gives
        // null when no row has this page number.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "DB", null);
        SQLiteDatabase db = helper.getReadableDatabase();
        QuranFavoritePages found = favoritePagesDao(db).queryBuilder()
                .where(QuranFavoritePagesDao.Properties.PageNumber.eq(page)).unique();
        db.close();
        helper.close();
        return found;
    }

    /** Bookmarks the page on screen, or removes its bookmark. */
    private void toggleBookmark() {
        int page = currentPage();
        QuranFavoritePages bookmark = findBookmark(page);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "DB", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (bookmark != null) {
            favoritePagesDao(db).delete(bookmark);
            // MainActivity's static like_number follows the bookmark rows: it goes down on delete
            // and up on insert.
            MainActivity.like_number--;
        } else {
            MainActivity.like_number++;
            int[] start = QuranInfo.getPageStart(page);
            // The row stores the page, the name of the sura the page starts in, the first ayah on
            // the page and the current time. A null id lets greenDAO assign one.
            favoritePagesDao(db).insert(new QuranFavoritePages(null, page, QuranInfo.SURA_NAMES[start[0] - 1], start[1], new Date()));
        }
        db.close();
        helper.close();
        bookmarkButton.setImageResource(bookmark == null ? R.drawable.bookmark_on : R.drawable.bookmark_off);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quran_page_select:
                new PageNumberSelectionDialogWin(this).show();
                break;
            case R.id.quran_juz_select:
                new JuzAndHezbSelectionDialogWin(this).show();
                break;
            case R.id.quran_sura_select:
                ArrayList<SuraNameListViewObject> suras = new ArrayList<SuraNameListViewObject>();
                // Builds rows for all 114 suras, each with its Makki or Madani label, its ayah
                // count and the page holding its ayah 1.
                for (int i = 0; i < 114; i++) {
                    String meta = (QuranInfo.SURA_IS_MAKKI[i] ? "مکی" : "مدنی") + " - " + QuranInfo.SURA_NUM_AYAHS[i] + " آیه";
                    suras.add(new SuraNameListViewObject(QuranInfo.SURA_NAMES[i], meta, QuranInfo.getPageFromSuraAyah(i + 1, 1)));
                }
                new SuraNameListDialogWin(this, suras).show();
                break;
            case R.id.quran_bookmark:
                toggleBookmark();
                break;
            case R.id.quran_note:
                new QuranNoteDialogWin(this, currentPage()).show();
                break;
            case R.id.quran_download:
                // Each tap creates a new dialog. While a download runs, the service ignores the
                // new start, so the new dialog only attaches to the running progress.
                progressDialog = new HorizentolProgressDialogBar(this);
                progressDialog.setCancelable(true);
                progressDialog.show();
                progressDialog.setTitle(getString(R.string.downloading));
                progressDialog.setMessage(getString(R.string.download));
                progressDialog.setMax(100);
                startService(new Intent(this, QuranDownloadService.class));
                break;
        }
    }

    /** NoteDialogWin for the page on screen: a Quran note from its first ayah to its last. */
    private static class QuranNoteDialogWin extends NoteDialogWin {
        private final int page;

        QuranNoteDialogWin(Context context, int page) {
            super(context, -1);
            this.page = page;
        }

        @Override
        protected Note createNote(String text) {
            int[] start = QuranInfo.getPageStart(page);
            int[] end = QuranInfo.getPageEnd(page);
            // If the page ends in a later sura, the note stops at the start sura's last ayah. For
            // example, a page starting at sura 2 ayah 280 and ending in sura 3 gets sura 2's ayah
            // count as its end ayah.
            int endAyah = end[0] == start[0] ? end[1] : QuranInfo.SURA_NUM_AYAHS[start[0] - 1];
            return new Note(null, new Date(), "", false, true, QuranInfo.SURA_NAMES[start[0] - 1], start[1], endAyah, text, 0);
        }

        @Override
        protected void showNote(Note note) {
        }
    }

    private class QuranPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 604;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int page = 604 - position;
            View view = LayoutInflater.from(PagerActivity.this).inflate(R.layout.quran_page, container, false);
            File file = QuranDownloadService.getPageFile(PagerActivity.this, page);
            TextView text = (TextView) view.findViewById(R.id.quran_page_text);
            // If the page image is missing, the text view stays visible with the not-downloaded
            // message instead.
            if (file.exists()) {
                ((ImageView) view.findViewById(R.id.quran_page_image)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                text.setVisibility(View.GONE);
            } else {
                text.setText(getString(R.string.page) + " " + page + "\n" + getString(R.string.page_not_downloaded));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, which is
            // how the receiver brings in newly downloaded images.
            return POSITION_NONE;
        }
    }
}
