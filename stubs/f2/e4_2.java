// Stand-in for the Google Mobile Ads SDK (not served by any registry): the request parcel handed to the ad service.
package f2;

import android.content.Context;

public final class e4_2 {
    public final m2_2 data;

    e4_2(m2_2 data) {
        this.data = data;
    }

    public static e4_2 a(Context context, m2_2 data) {
        return new e4_2(data);
    }
}
