package ir.pelvazo.zekraneh.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.parse.ParseTestReset;

/**
 * Robolectric's test twin of ZekranehApplication. It plays the device's part: the permissions
 * the manifest asks for are granted, as installing an app targeting SDK 22 grants them; and it
 * clears the previous test's Parse, since Robolectric makes a new Application for every test.
 */
public class TestZekranehApplication extends ZekranehApplication {
    @Override
    public void onCreate() {
        try {
            shadowOf(this).grantPermissions(getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ParseTestReset.reset();
        super.onCreate();
    }
}
