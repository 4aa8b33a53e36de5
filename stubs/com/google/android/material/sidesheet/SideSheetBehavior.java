// Stand-in for Material's SideSheetBehavior members that the served library keeps private.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import app.sidesheet.SettleCallbackRunnable;

import java.lang.ref.Reference;

public class SideSheetBehavior {
    /** The sheet view; a caller may hold one with {@code n = new WeakReference<>(view)}. */
    public Reference<View> n;
    public int h;
    public ViewDragHelper i;
    private final c_2 tracker = new c_2(this);

    public void s(int state) {
        h = state;
    }

    /**
     * Always sets state 2 and ignores view and animate. Material settles only when its
     * ViewDragHelper starts moving the view, and otherwise sets the target state directly.
     */
    public void t(int state, View view, boolean animate) {
        s(2);
        tracker.a(state);
    }

    /** Carries settling on toward target a; b tells whether a runnable is posted. */
    public static class c_2 {
        public int a;
        public boolean b;
        public final SideSheetBehavior this$0;

        public c_2(SideSheetBehavior behavior) {
            this$0 = behavior;
        }

        public void a(int state) {
            a = state;
            View view = this$0.n == null ? null : this$0.n.get();
            if (view != null && !b) {
                b = true;
                view.post(new SettleCallbackRunnable(this));
            }
        }
    }
}
