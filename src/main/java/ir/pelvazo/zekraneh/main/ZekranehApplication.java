/*
 * Configures Parse once per process from two string resources, the application id and the server
 * address, before any activity runs.
 */
package ir.pelvazo.zekraneh.main;

import android.app.Application;

import com.parse.Parse;

import ir.pelvazo.zekraneh.R;

/** Starts Parse, which ParseAnalytics.trackEvent needs on every screen. */
public class ZekranehApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .server(getString(R.string.parse_server))
                .build());
    }
}
