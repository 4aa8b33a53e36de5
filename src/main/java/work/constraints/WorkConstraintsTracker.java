/*
 * Keeps seven constraint controllers in a fixed order and, under one lock, tells whether any of
 * them blocks a work spec id. replaceWorkSpecs gives every controller a new id collection, and
 * reset empties their a lists. Controller reports reach the callback in two ways: through
 * onConstraintMet, filtered by canRunWork, or through onConstraintNotMet, unfiltered.
 */
package work.constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.work.Logger;

import q1.e_2;
import q1.f_2;
import q1.g_2;
import q1.h_2;

/**
 * Holds a set of constraint controllers and tells whether a work spec is held back by any of them.
 */
public final class WorkConstraintsTracker implements q1.c_2.a_2 {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final WorkConstraintsCallback mCallback;
    /**
     * canRunWork checks the controllers in this order, so its log names the first one that blocks.
     */
    public final q1.c_2[] mConstraintControllers;
    public final Object mLock;

    public WorkConstraintsTracker(Context context,
            androidx.work.impl.utils.taskexecutor.TaskExecutor TaskExecutor,
            WorkConstraintsCallback workConstraintsCallback) {

        Context context2 = context.getApplicationContext();
        this.mCallback = workConstraintsCallback;
        this.mConstraintControllers=new q1.c_2[]{
                new q1.a_2(context2, TaskExecutor),
                new q1.b_2(context2, TaskExecutor),
                new h_2(context2, TaskExecutor),
                new q1.d_2(context2, TaskExecutor),
                new g_2(context2, TaskExecutor),
                new f_2(context2, TaskExecutor),
                new e_2(context2, TaskExecutor)
        };
        this.mLock=new Object();
    }


    public void replaceWorkSpecs(Collection<String> collection) {
        synchronized (this.mLock) {
            // Detach from every controller before handing it the new specs
            for (q1.c_2 controller : this.mConstraintControllers) {
                if (controller.d != null) {
                    controller.d = null;
                    controller.e(null, controller.b);
                }
            }
            
            // After the first pass every d is null, so d(collection) reaches each controller while
            // none of them holds this tracker.
            for (q1.c_2 controller : this.mConstraintControllers) {
            	controller.d(collection);
            }

            // Unless d(collection) set it, every d is null here, so each controller is reattached
            // with e(this, b).
            for (q1.c_2 controller : this.mConstraintControllers) {
                if (controller.d != this) {
                    controller.d = this;
                    controller.e(this, controller.b);
                }
            }
        }
    }

    public void reset() {
        synchronized (this.mLock) {
            q1.c_2[] controllers = this.mConstraintControllers;
            for (q1.c_2 controller : controllers) {
                // Controllers whose a list is already empty are skipped and stay in their
                // tracker's d collection.
                ArrayList list = controller.a;
                if (!list.isEmpty()) {
                    list.clear();
                    // Unregister the controller from its tracker and stop the tracker when nobody listens
                    r1.d_2 tracker = controller.c;
                    synchronized (tracker.c) {
                        // tracker.d() runs only when this removal left the collection empty, for
                        // example for the last of two controllers that share one tracker.
                        if (tracker.d.remove(controller) && tracker.d.isEmpty()) {
                            tracker.d();
                        }
                    }
                }
            }
        }
    }

    public boolean canRunWork(String workSpecId) {
        synchronized (this.mLock) {
	    	q1.c_2[] controllers = this.mConstraintControllers;
	        int length = controllers.length;
	        int i = 0;
	        while (true) {
	        	// An id is blocked only when b is non-null, c(b) is true and the a list holds the
	        	// id; c is not called when b is null.
	        	boolean contains = true;
	            if (i >= length) {
	                return true;
	            }
	            q1.c_2 controller = controllers[i];
	            Object obj = controller.b;
	            if (obj != null && controller.c(obj) && controller.a.contains(workSpecId)) 
	            {
	            	
	            } else {
	                contains = false;
	            }
	            if (contains) {
	                Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
	                return false;
	            }
	            i++;
	        }
        }
    }

    @Override
    public void onConstraintMet(List<String> workSpecIds) {
        synchronized (this.mLock) {
            ArrayList<String> list = new ArrayList<>();
            for (String id : workSpecIds) {
                // canRunWork takes mLock again on the same thread, which Java monitors allow. Ids
                // blocked by any controller are dropped.
                if (canRunWork(id)) {
                    list.add(id);
                }
            }
            // The callback runs while mLock is held and may receive an empty list.
            this.mCallback.onAllConstraintsMet(list);
        }
    }

    @Override
    public void onConstraintNotMet(List<String> workSpecIds) {
        synchronized (this.mLock) {
            // Ids are passed on without the canRunWork filter.
            this.mCallback.onAllConstraintsNotMet(workSpecIds);
        }
    }

}
