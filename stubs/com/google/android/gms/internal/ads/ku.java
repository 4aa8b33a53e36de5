// Stand-in for the Google Mobile Ads SDK (not served by any registry): the adapter creator.
package com.google.android.gms.internal.ads;

public final class ku {
}
