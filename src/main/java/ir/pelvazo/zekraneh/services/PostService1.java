/*
 * Posts a JSON string in the background with the same body, headers and reply handling as
 * PostService, but shows no progress dialog. The reply is the joined response lines on status 200,
 * a "-" error string for other statuses, or an empty string if anything throws. The result goes to
 * a ServiceCallback on the UI thread.
 */
package ir.pelvazo.zekraneh.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import ir.pelvazo.zekraneh.main.General;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class PostService1 extends AsyncTask<String, String, String> {

    private String mRestUrl;
    private JSONObject object;

    private ProgressDialog Dialog;

    private ServiceCallback mCallback;

    private Context context;
    public PostService1(Context context,String restUrl, JSONObject object, ServiceCallback callback) {
        this.mRestUrl = restUrl;
        this.object=object;
        this.mCallback = callback;
        this.context=context;
    }

    /**
     * Left empty, so callers get no progress indication while the request runs.
     */
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... strings) {
        String json="";
        try {
            StringBuilder total = new StringBuilder();
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(mRestUrl);

            // The body is the string stored in the supplied JSONObject, sent as UTF-8.
            StringEntity se = new StringEntity(object.getString(""),"UTF-8");

            httpPost.setEntity(se);

            httpPost.setHeader("content-type", "application/json");
            // General.sessionId is read when the request is built on the background thread, so a
            // login that finishes earlier is picked up.
            httpPost.setHeader("session-id", General.sessionId);
            HttpResponse response = httpClient.execute(httpPost);
            int resStatusCode = response.getStatusLine().getStatusCode();
            switch (resStatusCode) {
                case 200:
                    HttpEntity entity = response.getEntity();
                    InputStream inputStream = entity.getContent();
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));

                    String line;
                    // Response lines are joined without their line breaks.
                    while ((line = in.readLine()) != null) {
                        total.append(line);

                    }

                    json = total.toString();

                    break;
                case 401:
                    // not authorized
                    return "-Auth Failed Error Code 400";
                // Any status other than 200 or 401 yields "-Error Code: " followed by the status
                // number.
                default:
                    // other problem like server is down
                    return "-Error Code: " + resStatusCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns an empty string when the request throws.
        return json;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the UI thread once doInBackground has returned.
        mCallback.onTaskComplete(s);

        try {
            // Returns at once, because the result is already available when onPostExecute runs.
            this.get(10000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }

    }
}
