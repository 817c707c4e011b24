package ir.pelvazo.zekraneh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.Socket;
import java.util.concurrent.Callable;

import stubserver.ZekranehServer;

/** Test helpers: the stand-in server on this machine, and waiting for the app's requests. */
public class TestServer {

    private static ZekranehServer server;

    /** A fresh server seeded from stubs/server/seed.json, replacing one a test started before. */
    public static ZekranehServer restart() throws Exception {
        if (server != null) server.stop();
        server = new ZekranehServer("stubs/server/seed.json").start(ZekranehServer.PORT);
        return server;
    }

    /** Starts the server unless one already listens on its port. */
    public static void ensureRunning() throws Exception {
        try (Socket ignored = new Socket("127.0.0.1", ZekranehServer.PORT)) {
            return;
        } catch (Exception notRunning) {
            restart();
        }
    }

    /** Runs the main looper until the condition holds (requests finish on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        assertTrue("condition not reached", condition.call());
    }
}
