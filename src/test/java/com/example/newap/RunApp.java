/*
 * Resolves the launcher activity through the package manager rather than by name, then builds it
 * through its full start-up lifecycle. It draws the decor view into an ARGB bitmap and saves it as
 * a PNG. It then prints the adapter's song count and the text of each row laid out on screen.
 */
package com.example.newap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

// The start: launches the app as the launcher would, writes target/screen.png and prints the list.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launch component is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher).setup();
        // Idling lets posted layout and callbacks finish before drawing, so the image shows the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; if either side were zero, createBitmap
        // would throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ListView listView = activity.findViewById(R.id.listView);
        // getCount is the adapter's full count, while the loop below visits only the rows laid out
        // on screen, so it may print fewer names.
        System.out.println("Songs: " + listView.getCount());
        for (int i = 0; i < listView.getChildCount(); i++) {
            System.out.println(((TextView) listView.getChildAt(i).findViewById(R.id.name)).getText());
        }
        // Taking the activity through pause, stop and destroy runs its teardown code before the
        // test ends.
        controller.pause().stop().destroy();
    }
}
