// Stand-in for the Google Mobile Ads SDK (not served by any registry): the task that initializes the manager on a background thread.
package f2;

import android.content.Context;

public class s2_2 implements Runnable {
    final v2_2 manager;
    final Context context;

    public s2_2(v2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.d(context);
    }
}
