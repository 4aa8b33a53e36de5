// Stand-in for the Google Mobile Ads SDK (not served by any registry): the process-wide initialization manager.
package f2;

import android.content.Context;

import com.google.android.gms.internal.ads.q00;

import d2.b_2;

import java.util.ArrayList;

public final class v2_2 {
    static final v2_2 manager = new v2_2();
    public final Object a = new Object();
    public final ArrayList<b_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public q00 f;
    public final Object g = new Object();

    public static v2_2 b() {
        return manager;
    }

    public void a() {
    }

    public void e(Context context) {
        if (f == null) {
            f = q00.service;
        }
    }

    public void d(Context context) {
        e(context);
        f.initialize();
    }
}
