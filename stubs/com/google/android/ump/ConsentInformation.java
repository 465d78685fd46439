// Stand-in for the Google User Messaging Platform (consent) SDK: consent state of a user who has
// consented.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public interface ConsentStatus {
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation() {
    }

    /**
     * Unlike the UMP SDK, which queries the consent server and answers later through one of the
     * two listeners, this stub calls the success listener at once and ignores the parameters and
     * the failure listener.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        successListener.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        // A fixed OBTAINED, whatever happened before.
        return ConsentStatus.OBTAINED;
    }

    public boolean canRequestAds() {
        // Always true here, while the SDK allows ads only once consent is obtained or not
        // required.
        return true;
    }
}
