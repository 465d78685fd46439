package com.cyterex.beadscreator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cyterex.beadscreator.data.ApplicationData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Test and start helper: plays the host's part under Robolectric. It starts the launcher activity
 * named in the manifest, runs the main looper while the app works, and starts each activity that
 * an activity asks for, pausing and stopping the one it leaves, as Android would.
 */
public final class AppDriver {
    private static final Map<Activity, ActivityController<? extends Activity>> sControllers = new HashMap<>();

    private AppDriver() {
    }

    /** Resets the app's statics that Robolectric keeps from one test to the next. */
    public static void resetStatics() {
        sControllers.clear();
        ApplicationData.mIsFirstLaunch = false;
        ApplicationData.mIsAdFree = false;
        ApplicationData.mPreAdFree = false;
        ApplicationData.mIsStartTutorial = false;
        ApplicationData.mStartTutorialPageNo = 0;
        ApplicationData.mProductKind = 0;
        ApplicationData.mThemeKind = 0;
        ApplicationData.mScreenWidth = 0;
    }

    /** Starts the app from the manifest's launcher intent and returns the screen the logo opens. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity logo = start(intent);
        return next(logo, 20000);
    }

    /** Starts the activity that the intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            sControllers.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the activity asks for another one, leaves it, and starts the new one. */
    public static Activity next(Activity from) {
        return next(from, 10000);
    }

    private static Activity next(Activity from, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
            }
            idle();
            sleep(20);
        }
        leave(from);
        return start(intent);
    }

    /** Pauses and stops an activity, and destroys it when it has finished. */
    public static void leave(Activity activity) {
        ActivityController<? extends Activity> controller = sControllers.get(activity);
        if (controller == null) {
            return;
        }
        controller.pause().stop();
        if (activity.isFinishing()) {
            controller.destroy();
            sControllers.remove(activity);
        }
        idle();
    }

    /** Brings a left activity back to the front, as on a return to the app. */
    public static void resume(Activity activity) {
        sControllers.get(activity).restart().resume();
        idle();
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Draws the activity's window into a PNG file under target/screens and returns the bitmap. */
    public static Bitmap screenshot(Activity activity, String name) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return bitmap;
    }
}
