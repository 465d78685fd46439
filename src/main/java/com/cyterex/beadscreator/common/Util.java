/*
 * Static helpers convert between dp and px by display density, size a banner ad from the screen
 * height, show a rate-limited offline alert, and set up edge-to-edge drawing. The alert check
 * keeps its timing in one static field shared by every caller.
 */
package com.cyterex.beadscreator.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.cyterex.beadscreator.R;

public class Util {
    /**
     * Time in milliseconds of the last shown alert; starting at 0 lets the first check pass.
     */
    private static long mNonNetworkAlertShow = 0;

    public static float convertDp2Px(float dp, Context ctx){
        return dp * ctx.getResources().getDisplayMetrics().density;
    }

    public static float convertPx2Dp(int px, Context ctx){
        return px / ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * バナー広告の高さ(px)を取得
     * @param realHeight 画面の高さ(px)
     */
    public static int getSmartAdHeight(int realHeight, Context ctx){
        // The cast truncates, so 1920 px at density 2.625 gives 731 dp, above 720, so the 90 dp
        // size is chosen.
        int dpHeight = (int)convertPx2Dp(realHeight, ctx);
        int dpAdHeight = 50;
        if(dpHeight>720) {
            // 画面の高さが 720dp を超えるデバイス
            dpAdHeight = 90;
        }
        else if(dpHeight<=400) {
            // 画面の高さが 400dp 以下のデバイス
            dpAdHeight = 32;
        }
        // Back to px, also truncated: 90 dp at density 2.625 is 236.25, giving 236.
        return (int)convertDp2Px(dpAdHeight, ctx);
    }

    /**
     * ネットワークに接続されていない場合に15分毎に1回アラート表示
     * @param ctx
     */
    public static void checkNonNetworkAlert(Context ctx){
        // Any exception ends the check silently and leaves the timestamp unchanged.
        try {
            // 15 * 60 * 1000 is 900000 ms, or 15 minutes.
            if ((System.currentTimeMillis() - mNonNetworkAlertShow) >= 15 * 60 * 1000) {
                ConnectivityManager cmgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkCapabilities nc = cmgr.getNetworkCapabilities(cmgr.getActiveNetwork());
                // No active network, or one with neither Wi-Fi nor cellular transport, counts as
                // offline.
                if ((nc == null) ||
                        ((!nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) && (!nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)))) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
                    alert.setTitle(R.string.network_err_title);
                    alert.setMessage(R.string.network_err_message);
                    alert.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    alert.setCancelable(true);
                    alert.create().show();
                    // Set only when the alert shows, so online calls keep rechecking on every
                    // call.
                    mNonNetworkAlertShow = System.currentTimeMillis();
                }
            }
        }
        catch(Exception ex){

        }
    }

    public static void EdgeToEdge(Window win, View v){
        // The window draws behind the system bars, and the listener pads v by the bar insets to
        // keep its content clear of them.
        WindowCompat.setDecorFitsSystemWindows(win, false);
        ViewCompat.setOnApplyWindowInsetsListener(v, (view, windowInsets) -> {
            Insets sys_bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(sys_bars.left, sys_bars.top, sys_bars.right, sys_bars.bottom);
            return windowInsets;
        });
    }
}
