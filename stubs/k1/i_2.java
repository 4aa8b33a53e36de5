// Stand-in for WorkManager's internal logger (not served under this name).
package k1;

import android.util.Log;

public class i_2 {
    private static final i_2 INSTANCE = new i_2();

    public static String e(String tag) {
        return tag;
    }

    public static i_2 c() {
        return INSTANCE;
    }

    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
