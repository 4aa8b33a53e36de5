// Stand-in for the Google Mobile Ads SDK (not served by any registry): the same initialization task, for the other executor.
package f2;

import android.content.Context;

public final class t2_2 extends s2_2 {
    public t2_2(v2_2 manager, Context context) {
        super(manager, context);
    }
}
