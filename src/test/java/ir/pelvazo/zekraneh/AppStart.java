/*
 * Renders one activity under Robolectric with native graphics and writes its whole window to a PNG
 * file. The activity comes from the "activity" system property, resolved under the app package.
 * The test server must be up first, because the screen loads data from it while starting.
 */
package ir.pelvazo.zekraneh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches MainActivity (or -Dactivity=main.NotesActivity, say) as the launcher does,
 * with the stand-in server running, and saves a PNG of the window to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestServer.ensureRunning();
        // The value is appended to "ir.pelvazo.zekraneh.", so it needs its subpackage, as in
        // main.NotesActivity; asSubclass throws if the class is not an Activity.
        String name = System.getProperty("activity", "main.MainActivity");
        Class<? extends Activity> activityClass = Class.forName("ir.pelvazo.zekraneh." + name).asSubclass(Activity.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Runs work posted during setup so that the views are filled and laid out before drawing.
        ShadowLooper.idleMainLooper();

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File screen = new File("target/screens/" + activityClass.getSimpleName() + ".png");
        // Creates target/screens if it is missing; the file is named after the activity class, so
        // a rerun overwrites it.
        screen.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(screen)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + screen);
    }
}
