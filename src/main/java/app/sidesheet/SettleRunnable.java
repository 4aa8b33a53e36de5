/*
 * Passes the stored state and the view held in reference n to t; when n no longer yields a view,
 * nothing happens. SideSheetStateSetter runs it inline or posts it to that view.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;

    public SettleRunnable(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    public final void run() {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        View view = (View) sideSheetBehavior.n.get();
        if (view != null) {
            sideSheetBehavior.t(this.state, view, false);
        }
    }
}
