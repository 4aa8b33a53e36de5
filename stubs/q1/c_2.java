// Stand-in for WorkManager's constraint controller base (not served under this name).
package q1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import r1.d_2;

public abstract class c_2 {
    public final ArrayList<String> a = new ArrayList<>();
    public Object b;
    public final d_2 c = new d_2();
    public a_2 d;

    /** The value says whether the condition holds; false constrains. */
    public boolean c(Object value) {
        return !(Boolean) value;
    }

    /**
     * Keeps every id it is given, whereas WorkManager's controller keeps only the work specs that
     * carry its constraint. Starting tracking also reads no initial value here.
     */
    public void d(Collection<String> ids) {
        a.clear();
        a.addAll(ids);
        synchronized (c.c) {
            if (a.isEmpty()) {
                if (c.d.remove(this) && c.d.isEmpty()) {
                    c.d();
                }
            } else if (c.d.add(this) && c.d.size() == 1) {
                c.tracking = true;
            }
        }
        e(d, b);
    }

    public void e(a_2 callback, Object value) {
        if (a.isEmpty() || callback == null) {
            return;
        }
        if (value == null || c(value)) {
            callback.onConstraintNotMet(new ArrayList<>(a));
        } else {
            callback.onConstraintMet(new ArrayList<>(a));
        }
    }

    public interface a_2 {
        void onConstraintMet(List<String> ids);

        void onConstraintNotMet(List<String> ids);
    }
}
