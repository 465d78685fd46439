/*
 * Places banner ads and two separately counted interstitial ads, and gates every load on the
 * consent flag that GdprManager sets once consent information lets ads be requested. initBanner
 * sizes the host FrameLayout and, unless the app is ad-free or the flag is unset, adds an AdView
 * and loads it. Each interstitial slot keeps its own static ad, counter and callback:
 * initInterstitial loads an ad into the slot, and showInterstitial shows it on every third call
 * and otherwise calls the caller's callInterstitialClosed at once. All state is static, so every
 * activity that uses the class shares it.
 */
package com.cyterex.beadscreator.ad.admob;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.cyterex.beadscreator.ad.GdprManager;
import com.cyterex.beadscreator.common.Util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdMob {
    /**
     * Chooses between the test unit IDs below and the production IDs in the three ternaries that
     * follow; as a constant it fixes that choice at build time.
     */
    private static final boolean TEST_MODE = false;

    private static final String AD_UNIT_TEST_ID_BANNER = "ca-app-pub-3940256099942544/6300978111";
    private static final String AD_UNIT_TEST_ID_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    private static final String AD_UNIT_TEST_ID_INTERSTITIAL2 = "ca-app-pub-3940256099942544/1033173712";

    private static final String AD_UNIT_ID_BANNER = TEST_MODE ? // テスト用のID
            AD_UNIT_TEST_ID_BANNER : "ca-app-pub-0000000000000000/0000000001";
    private static final String AD_UNIT_ID_INTERSTITIAL = TEST_MODE ? // テスト用のID
            AD_UNIT_TEST_ID_INTERSTITIAL : "ca-app-pub-0000000000000000/0000000002";
    private static final String AD_UNIT_ID_INTERSTITIAL2 = TEST_MODE ? // テスト用のID
            AD_UNIT_TEST_ID_INTERSTITIAL2 : "ca-app-pub-0000000000000000/0000000003";


    /**
     * Lets the caller go on with its own flow after an interstitial step, whether or not an ad was
     * actually shown.
     */
    public interface Callbacks {
        void callInterstitialClosed(); // インタースティシャル広告閉じた時の処理
    }

    /**
     * Starts the Mobile Ads SDK with an empty completion listener, so nothing here waits for
     * initialization to finish or reacts to it.
     */
    public static void initialize(Activity activity) {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Sets the container height to 0 when ad-free so the banner area collapses, and to adHeight
     * otherwise, then delegates to the private overload that adds the AdView; the layout params
     * must be MarginLayoutParams or the cast throws ClassCastException.
     */
    public static void initBanner(Activity activity, FrameLayout layout, int adHeight, boolean adfree) {
        // FrameLayoutの縦幅変更
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        layoutParams.height = adfree ? 0 : adHeight;
        layout.setLayoutParams(layoutParams);

        initBanner(activity, layout, adfree);
    }


    /**
     * Returns without adding a view when ad-free or when checkAd fails, so in those cases the
     * container stays empty but keeps the height the caller set.
     */
    private static void initBanner(Activity activity, FrameLayout layout, boolean adfree) {
        if (adfree) {
            return;
        }
        // ネットワーク状態の確認
        Util.checkNonNetworkAlert(activity);
        // 広告設定確認
        if (!checkAd()) {
            return;
        }

        // AdViewのインスタンスを生成
        AdView adview = new AdView(activity);
        // 広告ユニットIDを設定
        adview.setAdUnitId(AD_UNIT_ID_BANNER);
        // Uses a smart banner size; the view below is added at full width, wrapped in height and
        // aligned to the bottom of the container.
        adview.setAdSize(AdSize.SMART_BANNER);
        // FrameLayoutにAdViewを追加
        layout.addView(adview, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        // AdRequestの作成
        AdRequest request = getAdRequest();
        // AdViewの読み込み開始
        adview.loadAd(request);
    }

    //---------------//
    // インタースティシャル広告 //
    // -------------------------------------------------------------------------------------
    private static InterstitialAd mInterstitial = null;
    /**
     * Call counter for the first slot, cycling through 0, 1 and 2; a show is tried only when it is
     * 0.
     */
    private static int mInterstitialCount = 0;
    /**
     * Holds the callback from the latest showInterstitial call; the dismissal listener reads it
     * later.
     */
    private static Callbacks mCallback = null;
    // -------------------------------------------------------------------------------------
    public static void initInterstitial(Activity activity, boolean adfree) {
        // インタースティシャルインスタンスリセット
        mInterstitial = null;
        // 広告表示しない場合は終了
        if (adfree) {
            return;
        }
        // The slot was cleared above, so when ads are off or consent is not yet settled
        // showInterstitial finds nothing to show and just calls back.
        if (!checkAd()) {
            return;
        }

        // AdRequestの作成
        AdRequest adRequest = new AdRequest.Builder().build();
        // load処理
        InterstitialAd.load(activity, AD_UNIT_ID_INTERSTITIAL, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The load is asynchronous; until this runs, showInterstitial finds null
                        // and skips the ad but still advances its counter.
                        mInterstitial = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitial = null;
                    }
                });
    }

    public static void showInterstitial(Activity activity, Callbacks callback) {
        mCallback = callback;

        // 広告を表示するタイミング判定
        boolean flg = (0 == mInterstitialCount);
        // Worked example: calls 1 to 4 see counts 0, 1, 2 and 0, so only calls 1 and 4 may show an
        // ad; the count also advances when no ad is loaded, so that turn passes without an ad.
        mInterstitialCount = (mInterstitialCount + 1) % 3; // 3回に1回、カウントが0の時に表示する

        // 表示する状況の場合
        if ((null != mInterstitial) && flg) {
            // 広告を閉じた時のコールバック
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                // Clears the slot so a used ad is not shown again; initInterstitial must run again
                // before the next show.
                @Override
                public void onAdDismissedFullScreenContent() {
                    // A shown ad is spent and can't be shown again
                    mInterstitial = null;
                    // 広告閉じた後の処理
                    mCallback.callInterstitialClosed();
                }
            });
            // In this branch the closing callback fires only from onAdDismissedFullScreenContent,
            // not right away.
            mInterstitial.show(activity);
        } else {
            // 広告表示しない場合は、スルーして判定後の処理をする
            callback.callInterstitialClosed();
        }
    }

    //---------------//
    // インタースティシャル広告 //
    // -------------------------------------------------------------------------------------
    private static InterstitialAd mInterstitial2 = null;
    /**
     * The second slot has its own ad, counter and callback, so its every-third-call cycle runs
     * apart from the first slot's.
     */
    private static int mInterstitial2Count = 0;
    private static Callbacks mCallback2 = null;
    // -------------------------------------------------------------------------------------
    public static void initInterstitial2(Activity activity, boolean adfree) {
        // インタースティシャルインスタンスリセット
        mInterstitial2 = null;
        // 広告表示しない場合は終了
        if (adfree) {
            return;
        }
        if (!checkAd()) {
            return;
        }

        // AdRequestの作成
        AdRequest adRequest = new AdRequest.Builder().build();
        // load処理
        InterstitialAd.load(activity, AD_UNIT_ID_INTERSTITIAL2, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitial2 = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitial2 = null;
                    }
                });
    }

    public static void showInterstitial2(Activity activity, Callbacks callback) {
        mCallback2 = callback;

        // 広告を表示するタイミング判定
        boolean flg = (0 == mInterstitial2Count);
        // Same cycle as the first slot: an ad is shown on calls 1, 4, 7 and so on, provided one is
        // loaded.
        mInterstitial2Count = (mInterstitial2Count + 1) % 3; // 3回に1回、カウントが0の時に表示する

        // 表示する状況の場合
        if ((null != mInterstitial2) && flg) {
            // 広告を閉じた時のコールバック
            mInterstitial2.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // A shown ad is spent and can't be shown again
                    mInterstitial2 = null;
                    // 広告閉じた後の処理
                    mCallback2.callInterstitialClosed();
                }
            });
            mInterstitial2.show(activity);
        } else {
            // 広告表示しない場合は、スルーして判定後の処理をする
            callback.callInterstitialClosed();
        }
    }

    // -------------------------------------------------------------------------------------
    public static String getDeviceID(Context context) {
        // Hashes the device's ANDROID_ID with MD5 and formats the 16-byte digest as 32 uppercase
        // hex digits; the signum 1 keeps the BigInteger positive and %032X pads it with leading
        // zeros.
        String result = null;
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(android_id.getBytes(), 0, android_id.length());
            byte[] digest = md.digest();
            result = String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the result is the first 32 characters of the raw ID rather
            // than a hash.
            result = android_id.substring(0, 32);
        }

        return result;
    }


    /**
     * Ads may be requested only after GdprManager has set its flag, which it does once consent
     * information allows ad requests; the shown code never resets that flag.
     */
    private static boolean checkAd() {
        // 同意フォーム表示中および MobileAds.initialize呼び出し完了前の場合は false
        if (!GdprManager.isMobileAdsInitializeCalled()) {
            return false;
        }

        return true;
    }

    /**
     * Returns null while the consent flag is unset; initBanner calls this only after checkAd has
     * passed, so there the request is always built.
     */
    private static AdRequest getAdRequest() {
        AdRequest request = null;
        if (GdprManager.isMobileAdsInitializeCalled()) {
            // AdRequestの作成
            request = new AdRequest.Builder().build();
        }

        return request;
    }
}
