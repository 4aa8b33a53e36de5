// Stand-in for the Google Mobile Ads SDK (not served by any registry): the callback that ends initialization and calls the queued listeners.
package f2;

import d2.b_2;

import java.util.ArrayList;

public final class u2_2 {
    final v2_2 manager;

    public u2_2(v2_2 manager) {
        this.manager = manager;
    }

    public void done() {
        ArrayList<b_2> listeners;
        synchronized (manager.a) {
            manager.c = false;
            manager.d = true;
            listeners = new ArrayList<>(manager.b);
            manager.b.clear();
        }
        for (b_2 listener : listeners) {
            listener.a();
        }
    }
}
