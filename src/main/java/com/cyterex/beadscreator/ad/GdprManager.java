package com.cyterex.beadscreator.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds consent state in statics shared by every caller. checkGdpr must run before
 * isShowPrivacyOptionsForm, which reads consentInformation and would hit null otherwise.
 */
public class GdprManager {
    private static final String TAG = "GdprManager";
    // Use an atomic boolean to initialize the Google Mobile Ads SDK and load ads once.
    private static final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    private static ConsentInformation consentInformation;

    private static boolean isShowConsentForm = false;

    private static final String TEST_DEVICE_HASHED_ID = "";

    // 実機でEEA地域からのアクセスをテストしたい場合
    private static final boolean isForceEEAForTest = false;

    public static void checkGdpr(Activity activity, Context context) {
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
        ConsentRequestParameters params = builder.build();

        consentInformation = UserMessagingPlatform.getConsentInformation(context);
        // Stays true from the start of the request until either the error callback or the end of
        // the form flow clears it.
        isShowConsentForm = true;
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    consentInformation.getConsentStatus();

                    // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            activity,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(TAG, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                initializeMobileAdsSdk();
                                // Cleared on both the success and the error path of the form, so
                                // it never stays stuck at true once the form flow ends.
                                isShowConsentForm = false;
                            });
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                    isShowConsentForm = false;
                });

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        initializeMobileAdsSdk();
    }

    private static void initializeMobileAdsSdk() {
        // Returns without setting the flag, so a later call (after consent arrives) can still pass
        // the gate.
        if (!consentInformation.canRequestAds()) {
            return;
        }

        if (isMobileAdsInitializeCalled.get()) {
            return;
        }
        // This only records that the gate was passed. AdMob's checkAd and getAdRequest read this
        // flag before building any request.
        isMobileAdsInitializeCalled.set(true);
    }

    public static void showPrivacyOptionsForm(Activity activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                formError -> {
                }
        );
    }

    public static boolean isShowConsentForm() {
        return isShowConsentForm;
    }

    public static boolean isMobileAdsInitializeCalled() {
        return isMobileAdsInitializeCalled.get();
    }

    /**
     * False until the ad gate has been passed. After that, true only when the consent status is
     * OBTAINED.
     */
    public static boolean isShowPrivacyOptionsForm() {
        if (!isMobileAdsInitializeCalled()) {
            return false;
        }

        return consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED;

    }
}
