// Stand-in for the RmpAppirater library: counts app launches in SharedPreferences and, when the
// caller's condition agrees, asks the user to rate the app in an AlertDialog.
package jp.co.recruit_mp.android.rmp_appirater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Date;

/**
 * Each launch adds one to the stored launch count and records the first-use time only on the first
 * call, then hands every stored counter and date to the caller's condition. When the condition
 * returns true, the attempt count is raised before the dialog shows, and each of the three buttons
 * stores what was chosen so that later launches see it.
 */
public class RmpAppirater {
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_EVENT_COUNT = "event_count";
    private static final String KEY_FIRST_USE_DATE = "first_use_date";
    private static final String KEY_RATE_ATTEMPTS = "rate_attempts";
    private static final String KEY_RATING_COUNT = "rating_count";
    private static final String KEY_RATED_DATE = "rated_date";
    private static final String KEY_REMINDER_DATE = "reminder_date";
    private static final String KEY_DECLINED_VERSION_CODE = "declined_version_code";

    public interface ShowRateDialogCondition {
        /**
         * rateAttempts counts the dialogs shown, ratingCount the taps on "rate"; dates are null
         * when not yet set. declinedThisVersion is true when the user declined for this version.
         */
        boolean isShowRateDialog(long launchCount, long eventCount, long daysUsed, int rateAttempts,
                                 int ratingCount, Date ratedDate, Date reminderDate,
                                 boolean declinedThisVersion);
    }

    public static class Options {
        final String title;
        final String message;
        final String rate;
        final String later;
        final String cancel;

        public Options(String title, String message, String rate, String later, String cancel) {
            this.title = title;
            this.message = message;
            this.rate = rate;
            this.later = later;
            this.cancel = cancel;
        }
    }

    private RmpAppirater() {
    }

    public static void appLaunched(Context context, ShowRateDialogCondition condition,
                                   Options options) {
        SharedPreferences prefs = getPrefs(context);
        int versionCode = getVersionCode(context);
        long now = System.currentTimeMillis();

        long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        long firstUseDate = prefs.getLong(KEY_FIRST_USE_DATE, now);
        prefs.edit()
                .putLong(KEY_LAUNCH_COUNT, launchCount)
                .putLong(KEY_FIRST_USE_DATE, firstUseDate)
                .apply();

        if (condition.isShowRateDialog(launchCount, prefs.getLong(KEY_EVENT_COUNT, 0),
                (now - firstUseDate) / (24L * 60 * 60 * 1000), prefs.getInt(KEY_RATE_ATTEMPTS, 0),
                prefs.getInt(KEY_RATING_COUNT, 0), getDate(prefs, KEY_RATED_DATE),
                getDate(prefs, KEY_REMINDER_DATE),
                prefs.getInt(KEY_DECLINED_VERSION_CODE, -1) == versionCode)) {
            prefs.edit().putInt(KEY_RATE_ATTEMPTS, prefs.getInt(KEY_RATE_ATTEMPTS, 0) + 1).apply();
            showRateDialog(context, options, versionCode);
        }
    }

    private static void showRateDialog(final Context context, Options options,
                                       final int versionCode) {
        final SharedPreferences prefs = getPrefs(context);
        new AlertDialog.Builder(context)
                .setTitle(options.title)
                .setMessage(options.message)
                .setPositiveButton(options.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit()
                                .putLong(KEY_RATED_DATE, System.currentTimeMillis())
                                .putInt(KEY_RATING_COUNT, prefs.getInt(KEY_RATING_COUNT, 0) + 1)
                                .apply();
                        openMarket(context);
                    }
                })
                .setNeutralButton(options.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit()
                                .putLong(KEY_REMINDER_DATE, System.currentTimeMillis())
                                .apply();
                    }
                })
                .setNegativeButton(options.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putInt(KEY_DECLINED_VERSION_CODE, versionCode).apply();
                    }
                })
                .show();
    }

    private static void openMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app on this device; nothing to open.
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_rmp_appirater",
                Context.MODE_PRIVATE);
    }

    private static Date getDate(SharedPreferences prefs, String key) {
        long time = prefs.getLong(key, 0);
        return time == 0 ? null : new Date(time);
    }

    @SuppressWarnings("deprecation")
    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
