package com.cyterex.beadscreator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (see README): launches the app twice from the manifest's
 * launcher activity, follows each screen it opens, and saves a screenshot of each under
 * target/screens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() {
        AppDriver.resetStatics();
        for (int run = 1; run <= 2; run++) {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = AppDriver.start(intent);
            AppDriver.screenshot(activity, run + "-1-" + activity.getClass().getSimpleName());
            int step = 2;
            while (shadowOf(activity).peekNextStartedActivity() != null || activity instanceof LogoActivity) {
                activity = AppDriver.next(activity);
                AppDriver.screenshot(activity, run + "-" + step++ + "-" + activity.getClass().getSimpleName());
                System.out.println("start " + run + ": " + activity.getClass().getSimpleName());
            }
        }
    }
}
