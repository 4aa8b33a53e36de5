package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.lang.ref.Reference;

/**
 * Applies one fixed state to the sheet when invoked, and always reports the action as handled.
 */
public final class SideSheetStateSetter implements AccessibilityViewCommand {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateSetter(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        sideSheetBehavior.getClass();
        int i = this.state;
        // Dragging (1) and settling (2) may only be reached through user interaction
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(
                    "STATE_" + (i == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        }
        Reference reference = sideSheetBehavior.n;
        // With no view held, or one already cleared, s is called directly and nothing is posted.
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.s(i);
        } else {
            View view2 = (View) sideSheetBehavior.n.get();
            SettleRunnable settleRunnable = new SettleRunnable(sideSheetBehavior, i);
            ViewParent parent = view2.getParent();
            // Defer settling until the pending layout pass has run
            if (parent != null && parent.isLayoutRequested()) {
                // The runnable is posted only when the view is attached to a window; otherwise it
                // runs inline below.
                if (ViewCompat.isAttachedToWindow(view2)) {
                    view2.post(settleRunnable);
                    return true;
                }
            }
            settleRunnable.run();
        }
        // True on every path, whether the state was set, posted or settled inline.
        return true;
    }
}
