// Stand-in for the Google Mobile Ads SDK (not served by any registry): the flag loader and two more flags.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class pk {
    public static final am F8 = new am(), G8 = new am();

    public static void b(Context context) {
    }
}
