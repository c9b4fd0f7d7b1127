package viewoffset;

import coordinator.CoordinatorBehavior;

import offsethelper.ViewOffsetHelper;

import viewcompat.ViewCompat;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

/**
 * Keeps a child at the position found by its last layout pass.
 */
public abstract class ViewOffsetBehavior extends CoordinatorBehavior {
    public ViewOffsetHelper viewOffsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        // Layout must run first; the baseline read below depends on it.
        layoutChild(coordinatorLayout, view, i);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(view);
        }
        ViewOffsetHelper viewOffsetHelper = this.viewOffsetHelper;
        View view2 = (View) viewOffsetHelper.view;
        viewOffsetHelper.layoutTop = view2.getTop();
        viewOffsetHelper.layoutLeft = view2.getLeft();
        ViewOffsetHelper viewOffsetHelper2 = this.viewOffsetHelper;
        View view3 = (View) viewOffsetHelper2.view;
        // Target offset is zero, so the child stays at its laid-out top and left.
        view3.offsetTopAndBottom(0 - (view3.getTop() - viewOffsetHelper2.layoutTop));
        View view4 = (View) viewOffsetHelper2.view;

        WeakHashMap weakHashMap = ViewCompat.a;
        view4.offsetLeftAndRight(0 - (view4.getLeft() - viewOffsetHelper2.layoutLeft));
        // True tells CoordinatorLayout the child is already laid out.
        return true;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.onLayoutChild(view, i);
    }
}
