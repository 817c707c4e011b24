/*
 * Runs an HTTP GET in the background for the URL given to the constructor and hands the response
 * to a ServiceCallback on the UI thread. start chooses the executor, and doInBackground returns
 * the body with its lines joined. A 401 reply or any other non-200 status returns a string
 * starting with "-", and an exception returns null.
 */
package ir.pelvazo.zekraneh.services;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetService extends AsyncTask<String, String, String> {

    private final HttpClient Client = new DefaultHttpClient();
    private String Content;
    private String url;
    private String Error;
    private String mRestUrl;
    private ProgressDialog barProgressDialog;


    private ServiceCallback mCallback;
    /**
     * The URL is fixed here; the string passed to start or execute is never read by
     * doInBackground.
     */
    public GetService(String restUrl, ServiceCallback callback) {
        this.mRestUrl = restUrl;
        this.mCallback = callback;
        this.url = restUrl;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();


    }

    /**
     * From Honeycomb on, plain execute runs tasks one after another, so the thread pool executor
     * is used to let this request run alongside other tasks.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB )
    public void start(String parametrs){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parametrs);
        else
            execute(parametrs);
    }


    @Override
    protected String doInBackground(String... params) {

        // Reset so a thrown exception leaves the result null.
        Content = null;
        BufferedReader r = null;

        try {
            StringBuilder total = new StringBuilder();
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);

            HttpResponse response = httpClient.execute(httpGet);
            int resStatusCode = response.getStatusLine().getStatusCode();
            switch (resStatusCode) {
                case 200:
                    HttpEntity entity = response.getEntity();
                    InputStream inputStream = entity.getContent();
                    r = new BufferedReader(new InputStreamReader(inputStream));

                    String line;
                    // readLine drops line breaks, so a body of "a\nb" comes back as "ab".
                    while ((line = r.readLine()) != null) {
                        total.append(line);
                    }

                    Content = total.toString();

                    break;
                case 401:
                    // not authorized
                    return "-Auth Failed Error Code 400";
                // For example, a 500 reply yields "-Error Code: 500".
                default:
                    // other problem like server is down
                    return "-Error Code: " + resStatusCode;
            }
        } catch (Exception e) {
            // The message is kept in a field, and the caller receives null.
            Error = e.getMessage();
        } finally {
            // Close BufferedReader and InputStream
            try {
                r.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Content;
    }

    @Override
    protected void onPostExecute(String s) {
        try {
            // onPostExecute runs only after doInBackground has returned, so this get finds the
            // result already there and does not wait.
            this.get(20000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }

        // The callback receives null, the joined body, or one of the "-" error strings.
        mCallback.onTaskComplete(s);
        super.onPostExecute(s);
    }
}
