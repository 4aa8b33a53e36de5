// Stand-in for the Google Mobile Ads SDK (not served by any registry): the banner view used in layouts.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import y1.h_2;

public final class AdView extends h_2 {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
