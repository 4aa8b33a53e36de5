/*
 * Checks that WorkConstraintsTracker hands work ids to each of its constraint controllers and
 * reports, through a callback that records into met and notMet, whether all their constraints
 * hold. Tests set each controller's value through field b, which c_2.e reads: null or false means
 * not met, and true means met.
 */
package work.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WorkConstraintsTrackerTest {
    private final List<String> met = new ArrayList<>();
    private final List<String> notMet = new ArrayList<>();
    /**
     * The callback appends every id it is given, so the tests use containsAll or subList rather
     * than whole-list equality.
     */
    private final WorkConstraintsTracker tracker = new WorkConstraintsTracker(
            RuntimeEnvironment.getApplication(), null, new WorkConstraintsCallback() {
                public void onAllConstraintsMet(List<String> ids) {
                    met.addAll(ids);
                }

                public void onAllConstraintsNotMet(List<String> ids) {
                    notMet.addAll(ids);
                }
            });

    private void allValues(Boolean value) {
        for (q1.c_2 controller : tracker.mConstraintControllers) {
            controller.b = value;
        }
    }

    @Test
    public void tracksSpecsAndReportsThemNotMetThenMet() {
        // Every value starts null, so each controller reports its ids as not met.
        tracker.replaceWorkSpecs(Arrays.asList("w1", "w2"));
        for (q1.c_2 controller : tracker.mConstraintControllers) {
            assertEquals(Arrays.asList("w1", "w2"), controller.a);
        }
        assertTrue(notMet.containsAll(Arrays.asList("w1", "w2")));
        assertTrue(met.isEmpty());

        allValues(true);
        // Replacing the same ids makes every controller report again. c(true) is !true, which is
        // false, so each controller reports its ids as met.
        tracker.replaceWorkSpecs(Arrays.asList("w1", "w2"));
        assertEquals(Arrays.asList("w1", "w2"), met.subList(0, 2));
        assertTrue(tracker.canRunWork("w1"));
    }

    @Test
    public void constrainingControllerHoldsWorkBackAndIsNamed() {
        tracker.replaceWorkSpecs(Arrays.asList("w1", "w2"));
        allValues(true);
        // c(false) is true, so this one controller constrains every id it holds while the others
        // allow them.
        tracker.mConstraintControllers[2].b = false;
        assertFalse(tracker.canRunWork("w1"));
        // The log is expected to name the class of controller 2, so this test relies on the order
        // of mConstraintControllers.
        assertEquals("Work w1 constrained by h_2",
                ShadowLog.getLogsForTag(WorkConstraintsTracker.TAG).get(0).msg);
        // No controller's list holds this id, so nothing constrains it.
        assertTrue(tracker.canRunWork("unknown"));

        // A controller reporting met passes on only the ids that no other controller holds back.
        met.clear();
        tracker.onConstraintMet(Arrays.asList("w1", "unknown"));
        assertEquals(Arrays.asList("unknown"), met);
    }

    @Test
    public void resetEmptiesControllersAndStopsTrackers() {
        tracker.replaceWorkSpecs(Arrays.asList("w1"));
        tracker.reset();
        // Each controller owns a separate d_2. Once it is removed with an empty id list, that set
        // is empty and tracking is off.
        for (q1.c_2 controller : tracker.mConstraintControllers) {
            assertTrue(controller.a.isEmpty());
            assertTrue(controller.c.d.isEmpty());
            assertFalse(controller.c.tracking);
        }
    }
}
