package com.parse;

/** Clears Parse between tests: it allows one start in a process, and tests share one. */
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
