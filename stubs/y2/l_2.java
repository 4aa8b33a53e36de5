// Stand-in for the Google Mobile Ads SDK (not served by any registry): the main thread check.
package y2;

import android.os.Looper;

public final class l_2 {
    public static void b(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
