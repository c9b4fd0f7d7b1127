package coordinator;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Stand-in for AndroidX's coordinator layout behavior: false leaves the child's layout to the
 * CoordinatorLayout.
 */
public abstract class CoordinatorBehavior {
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }
}
