// Stand-in for the Google Mobile Ads SDK (not served by any registry): a feature flag, false unless a test sets value.
package com.google.android.gms.internal.ads;

public final class am {
    public static final am a = new am(), b = new am(), k = new am();
    public Boolean value = false;

    public Boolean d() {
        return value;
    }
}
