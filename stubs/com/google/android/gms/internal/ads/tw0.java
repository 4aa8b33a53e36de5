// Stand-in for the Google Mobile Ads SDK (not served by any registry): the rewarded load callback.
package com.google.android.gms.internal.ads;

public interface tw0 {
    default void onAdLoaded(Object ad) {
    }

    void onAdFailedToLoad(int code, String message);
}
