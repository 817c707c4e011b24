package com.parse;

/** Robolectric makes a new Application for every test in one process; Parse allows one start. */
public class ParseTestReset {
    public static void reset() {
        try {
            Parse.destroy();
        } catch (RuntimeException queueNeverStarted) {
            ParseCorePlugins.getInstance().reset();
            ParsePlugins.reset();
        }
    }
}
