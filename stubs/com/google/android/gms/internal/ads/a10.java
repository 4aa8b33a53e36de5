// Stand-in for the Google Mobile Ads SDK (not served by any registry): passes the ad service's answer to the rewarded load callback.
package com.google.android.gms.internal.ads;

public final class a10 {
    public final tw0 callback;
    public final z00 loader;

    public a10(tw0 callback, z00 loader) {
        this.callback = callback;
        this.loader = loader;
    }

    public void failed(int code) {
        callback.onAdFailedToLoad(code, "No fill.");
    }
}
