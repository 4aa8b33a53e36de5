// Stand-in for WorkManager's constraint tracker (not served under this name).
package r1;

import java.util.LinkedHashSet;
import java.util.Set;

public class d_2 {
    public final Object c = new Object();
    public final Set<q1.c_2> d = new LinkedHashSet<>();
    /**
     * This is only a flag. WorkManager's trackers register for device state and hold its current
     * value.
     */
    public boolean tracking;

    public void d() {
        tracking = false;
    }
}
