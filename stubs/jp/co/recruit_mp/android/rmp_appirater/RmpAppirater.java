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

public class RmpAppirater {
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_VERSION_LAUNCH_COUNT = "version_launch_count";
    private static final String KEY_FIRST_LAUNCH_DATE = "first_launch_date";
    private static final String KEY_RATE_CLICK_DATE = "rate_click_date";
    private static final String KEY_REMINDER_CLICK_DATE = "reminder_click_date";
    private static final String KEY_DECLINED_VERSION_CODE = "declined_version_code";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_PREVIOUS_VERSION_CODE = "previous_version_code";

    public interface ShowRateDialogCondition {
        /**
         * Dates are null when not yet set. firstLaunchDate is in milliseconds since the epoch.
         * doNotShowAgain is true when the user declined for the current version.
         */
        boolean isShowRateDialog(long appLaunchCount, long appThisVersionCodeLaunchCount,
                                 long firstLaunchDate, int appVersionCode,
                                 int previousAppVersionCode, Date rateClickDate,
                                 Date reminderClickDate, boolean doNotShowAgain);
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
        SharedPreferences.Editor editor = prefs.edit();

        int storedVersionCode = prefs.getInt(KEY_VERSION_CODE, versionCode);
        long versionLaunchCount = prefs.getLong(KEY_VERSION_LAUNCH_COUNT, 0);
        if (storedVersionCode != versionCode) {
            editor.putInt(KEY_PREVIOUS_VERSION_CODE, storedVersionCode);
            versionLaunchCount = 0;
        }
        editor.putInt(KEY_VERSION_CODE, versionCode);

        long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        versionLaunchCount++;
        editor.putLong(KEY_LAUNCH_COUNT, launchCount);
        editor.putLong(KEY_VERSION_LAUNCH_COUNT, versionLaunchCount);

        long firstLaunchDate = prefs.getLong(KEY_FIRST_LAUNCH_DATE, 0);
        if (firstLaunchDate == 0) {
            firstLaunchDate = System.currentTimeMillis();
            editor.putLong(KEY_FIRST_LAUNCH_DATE, firstLaunchDate);
        }
        editor.apply();

        int previousVersionCode = prefs.getInt(KEY_PREVIOUS_VERSION_CODE, 0);
        Date rateClickDate = getDate(prefs, KEY_RATE_CLICK_DATE);
        Date reminderClickDate = getDate(prefs, KEY_REMINDER_CLICK_DATE);
        boolean doNotShowAgain = prefs.getInt(KEY_DECLINED_VERSION_CODE, -1) == versionCode;

        if (condition.isShowRateDialog(launchCount, versionLaunchCount, firstLaunchDate,
                versionCode, previousVersionCode, rateClickDate, reminderClickDate,
                doNotShowAgain)) {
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
                                .putLong(KEY_RATE_CLICK_DATE, System.currentTimeMillis())
                                .apply();
                        openMarket(context);
                    }
                })
                .setNeutralButton(options.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit()
                                .putLong(KEY_REMINDER_CLICK_DATE, System.currentTimeMillis())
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
