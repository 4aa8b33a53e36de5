// Stand-in for the Google Mobile Ads SDK (not served by any registry): the background executors.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class i30 {
    public static final Executor a = executor(), b = executor();

    static Executor executor() {
        return Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "ads");
            thread.setDaemon(true);
            return thread;
        });
    }
}
