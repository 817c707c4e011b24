package ir.pelvazo.zekraneh.main;

import com.parse.ParseTestReset;

/** Robolectric's test twin of ZekranehApplication: clears the previous test's Parse first. */
public class TestZekranehApplication extends ZekranehApplication {
    @Override
    public void onCreate() {
        ParseTestReset.reset();
        super.onCreate();
    }
}
