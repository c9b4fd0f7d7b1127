/*
 * Lays out a child in a CoordinatorLayout through the parent's own layout pass, then records the
 * child's resulting top and left in a ViewOffsetHelper. The helper is created lazily on the first
 * layout and reused afterwards.
 */
package viewoffset;

import coordinator.CoordinatorBehavior;

import offsethelper.ViewOffsetHelper;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorBehavior {
    /**
     * Bound to the view from the first onLayoutChild call.
     */
    public ViewOffsetHelper viewOffsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        layoutChild(coordinatorLayout, view, i);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(view);
        }
        View offsetView = viewOffsetHelper.view;
        viewOffsetHelper.layoutTop = offsetView.getTop();
        viewOffsetHelper.layoutLeft = offsetView.getLeft();
        offsetView.offsetTopAndBottom(0 - (offsetView.getTop() - viewOffsetHelper.layoutTop));
        offsetView.offsetLeftAndRight(0 - (offsetView.getLeft() - viewOffsetHelper.layoutLeft));
        return true;
    }

    /**
     * Delegates to the parent's default child layout. Subclasses can override this to place the
     * child differently before its position is recorded.
     */
    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.onLayoutChild(view, i);
    }
}
