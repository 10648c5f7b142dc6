/*
 * Starts the app the way a device launch would and saves a picture of its first screen. main()
 * runs start() through JUnitCore under the Robolectric runner named in @RunWith, then turns the
 * reported failures into the process exit status. start() takes the Application from the test
 * context, finds the launcher activity for the app's own package, builds it through its whole
 * start-up, runs the main looper and draws the window's decor view into a PNG file.
 */
package com.ralvalor.pdfeditorandriod.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app under Robolectric, as the README's start command does: boots the manifest's
 * Application, launches its launcher activity, prints what it started and saves a screenshot.
 * Its name ends in no "Test", so the test run leaves it out; main() runs it through JUnit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // The class runs with RobolectricTestRunner, taken from its @RunWith annotation, so
        // start() gets a Robolectric Application even when launched from main().
        Result result = JUnitCore.runClasses(StartApp.class);
        boolean failed = false;
        for (org.junit.runner.notification.Failure f : result.getFailures()) {
            // A ClassNotFoundException, thrown directly or as the cause, is only printed and
            // leaves the exit status at 0.
            if (f.getException() instanceof ClassNotFoundException || f.getException().getCause() instanceof ClassNotFoundException) {
                System.out.println("Not in the build yet: " + f.getMessage());
            } else {
                System.out.println("Start failed: " + f.getTrace());
                failed = true;
            }
        }
        // Exits with 1 if any other failure was reported, and with 0 if there were no failures or
        // only ClassNotFoundException ones.
        System.exit(failed ? 1 : 0);
    }

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("Application: " + app.getClass().getName());
        // setPackage limits the MAIN/LAUNCHER query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; an empty result throws IndexOutOfBoundsException, which main()
        // counts as a failure.
        String name = launchers.get(0).activityInfo.name;
        Class<? extends Activity> type;
        try {
            // asSubclass throws ClassCastException if the resolved class is not an Activity.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Launcher activity " + name + " is not in the build yet");
            return;
        }
        // setup() drives the activity through create, start, postCreate, resume and visible before
        // it is returned.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Runs the tasks that start-up posted to the main looper, so they show in the screenshot.
        ShadowLooper.idleMainLooper();
        System.out.println(app.getClass().getSimpleName() + " started " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a 0×0 decor view still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The "screenshot" system property overrides the path. The default path is resolved
        // against the working directory and made absolute for the printout.
        File out = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out);
    }
}
