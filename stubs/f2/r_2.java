// Stand-in for the Google Mobile Ads SDK (not served by any registry): the flag reader.
package f2;

import com.google.android.gms.internal.ads.am;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final r_2 c = this;

    public Object a(am flag) {
        return flag.d();
    }
}
