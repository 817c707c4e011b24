/*
 * Runs one background thread that fetches any missing page images, for page numbers 1 to PAGES,
 * into a quran folder under the app's files directory. Pages already on disk are skipped. Each
 * page handled sends a package-local PROGRESS broadcast. The loop ends after the last page, at the
 * first failed download, or when a cancel start sets the shared volatile flag; then a final
 * done=true broadcast goes out and the service stops itself.
 */
package ir.pelvazo.zekraneh.androidquran.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import ir.pelvazo.zekraneh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Downloads the page images the reader has not got yet into the app's files, reporting each page
 * by a PROGRESS broadcast (extras "progress", "max" and, at the end, "done"). The
 * CANCEL_DOWNLOADS action stops it after the page in hand.
 */
public class QuranDownloadService extends Service {

    public static final String ACTION_CANCEL = "com.quran.labs.androidquran.CANCEL_DOWNLOADS";
    public static final String ACTION_PROGRESS = "ir.pelvazo.zekraneh.QURAN_DOWNLOAD_PROGRESS";
    public static final int PAGES = 604;

    /**
     * The main thread writes this flag on cancel and the worker reads it between pages, hence
     * volatile.
     */
    private volatile boolean cancelled;
    private Thread worker;

    public static File getPageFile(Context context, int page) {
        // Page 7 maps to quran/page007.png, and downloadPages appends this same file name to the
        // base URL to fetch it.
        return new File(new File(context.getFilesDir(), "quran"), String.format(Locale.US, "page%03d.png", page));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            cancelled = true;
            stopSelf();
        } else if (worker == null) {
            cancelled = false;
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadPages();
                }
            });
            worker.start();
        }
        return START_NOT_STICKY;
    }

    private void downloadPages() {
        String baseUrl = getString(R.string.quran_pages_url);
        int page = 1;
        for (; page <= PAGES && !cancelled; page++) {
            File file = getPageFile(this, page);
            if (!file.exists() && !download(baseUrl + file.getName(), file)) break;
            sendProgress(page, false);
        }
        // page - 1 is the number of pages handled: 604 after a full run, or k - 1 if page k
        // failed.
        sendProgress(page - 1, true);
        worker = null;
        stopSelf();
    }

    private boolean download(String url, File file) {
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            // Bytes go to a .part file and are renamed only after the copy completes, so a page
            // file appears only once its copy has finished. Any exception returns false, which
            // stops the loop.
            File part = new File(file.getPath() + ".part");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            out.close();
            in.close();
            return part.renameTo(file);
        } catch (Exception e) {
            return false;
        }
    }

    private void sendProgress(int progress, boolean done) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.setPackage(getPackageName());
        intent.putExtra("progress", progress);
        intent.putExtra("max", PAGES);
        intent.putExtra("done", done);
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
