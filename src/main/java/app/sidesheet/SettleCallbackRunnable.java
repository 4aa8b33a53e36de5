package app.sidesheet;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleCallbackRunnable implements Runnable {
    public final SideSheetBehavior.c_2 tracker;

    public SettleCallbackRunnable(SideSheetBehavior.c_2 sideSheetCallBack) {
        this.tracker = sideSheetCallBack;
    }

    /**
     * Clears b first on every path. Without a drag helper, or when continueSettling(true) is
     * false, state a is applied only while still settling.
     */
    public final void run() {
        SideSheetBehavior.c_2 sideSheetCallBack = this.tracker;
        sideSheetCallBack.b = false;
        SideSheetBehavior sideSheetBehavior = sideSheetCallBack.this$0;
        ViewDragHelper dragHelper = sideSheetBehavior.i;
        if (dragHelper == null || !dragHelper.continueSettling(true)) {
            // 2: still settling
            if (sideSheetBehavior.h == 2) {
                sideSheetBehavior.s(sideSheetCallBack.a);
            }
            return;
        }
        sideSheetCallBack.a(sideSheetCallBack.a);
    }
}
