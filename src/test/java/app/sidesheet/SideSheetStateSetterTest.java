/*
 * Exercises SideSheetStateSetter and the two settle runnables under Robolectric, in three cases.
 * With no sheet attached, the requested value lands in behavior.h at once. With an attached sheet
 * awaiting layout, the change is posted to the main looper. With a sheet already laid out,
 * behavior.h reads 2 first and takes the requested value only after the looper idles.
 */
package app.sidesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SideSheetStateSetterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SideSheetBehavior behavior = new SideSheetBehavior();
    private final View sheet = new View(activity);

    @Test
    public void setsStateDirectlyWithoutSheetAndRefusesDraggingAndSettling() {
        // perform returns true and no looper idle is needed here, while 1 and 2 are refused with
        // IllegalArgumentException.
        assertTrue(new SideSheetStateSetter(behavior, 3).perform(sheet, null));
        assertEquals(3, behavior.h);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new SideSheetStateSetter(behavior, 1).perform(sheet, null));
        assertEquals("STATE_DRAGGING should not be set externally.", e.getMessage());
        e = assertThrows(IllegalArgumentException.class,
                () -> new SideSheetStateSetter(behavior, 2).perform(sheet, null));
        assertEquals("STATE_SETTLING should not be set externally.", e.getMessage());
    }

    private void attachSheet() {
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        parent.addView(sheet);
        // behavior.n is set directly to a weak reference to the sheet, so the tests below see it
        // as attached.
        behavior.n = new WeakReference<>(sheet);
    }

    @Test
    public void settlesAfterPendingLayoutOfAttachedSheet() {
        attachSheet();
        // addView leaves the parent awaiting layout, which is the case in which the setter posts
        // its work instead of acting.
        assertTrue(sheet.getParent().isLayoutRequested());

        assertTrue(new SideSheetStateSetter(behavior, 3).perform(sheet, null));
        assertEquals(0, behavior.h); // posted, not yet run
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, behavior.h);
    }

    @Test
    public void settlesAtOnceWithoutPendingLayout() {
        attachSheet();
        shadowOf(Looper.getMainLooper()).idle(); // the layout pass runs
        assertTrue(new SideSheetStateSetter(behavior, 5).perform(sheet, null));
        // Without a pending layout, behavior.h reads 2 at once and reaches the requested 5 only
        // after the looper runs.
        assertEquals(2, behavior.h);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, behavior.h);
    }

    @Test
    public void runnablesSkipReleasedViewAndStatesOtherThanSettling() {
        // A weak reference to null makes SettleRunnable do nothing, so behavior.h keeps its
        // starting 0.
        behavior.n = new WeakReference<>(null);
        new SettleRunnable(behavior, 3).run();
        assertEquals(0, behavior.h);

        SideSheetBehavior.c_2 tracker = new SideSheetBehavior.c_2(behavior);
        tracker.a = 3;
        tracker.b = true;
        behavior.h = 4;
        // With behavior.h at 4, the runnable clears tracker.b and leaves behavior.h alone; at 2,
        // it sets behavior.h to tracker.a, here 3.
        new SettleCallbackRunnable(tracker).run();
        assertFalse(tracker.b);
        assertEquals(4, behavior.h);
        behavior.h = 2;
        new SettleCallbackRunnable(tracker).run();
        assertEquals(3, behavior.h);
    }
}
