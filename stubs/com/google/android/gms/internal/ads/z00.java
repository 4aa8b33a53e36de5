// Stand-in for the Google Mobile Ads SDK (not served by any registry): the rewarded ad loader.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class z00 {
    public final q00 a = q00.service;
    public final Context b;
    public final String adUnitId;

    public z00(Context context, String adUnitId) {
        b = context;
        this.adUnitId = adUnitId;
    }
}
