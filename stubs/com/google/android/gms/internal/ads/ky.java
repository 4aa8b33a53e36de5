// Stand-in for the Google Mobile Ads SDK (not served by any registry): the exception reporter.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ky {
    public static ky a(Context context) {
        return new ky();
    }

    public void b(String where, Throwable error) {
        q30.i(where, error);
    }
}
