// Stand-in for the Google User Messaging Platform (consent) SDK: behaves as for a user who has
// already consented, so no form is ever shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        OnConsentFormDismissedListener listener) {
        // Consent is already given, so no form is needed.
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity,
                                              OnConsentFormDismissedListener listener) {
        // There is no form to show; it closes at once.
        listener.onConsentFormDismissed(null);
    }
}
