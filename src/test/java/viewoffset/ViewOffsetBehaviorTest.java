/*
 * Checks that ViewOffsetBehavior lets the stub CoordinatorLayout place a child, records the placed
 * top and left in its viewOffsetHelper, and puts the child back there after the child has been
 * moved. onLayoutChild is called by hand, so there is no real layout pass. The child is measured
 * first because the stub lays it out at its measured size.
 */
package viewoffset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewOffsetBehaviorTest {

    /**
     * Adds nothing, so the test covers only what ViewOffsetBehavior itself does.
     */
    static final class Behavior extends ViewOffsetBehavior {
    }

    @Test
    public void aMovedChildIsLaidOutByTheCoordinatorAndKeptThere() {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout parent = new CoordinatorLayout(context);
        // The stub places each child at its left and top padding, so (10, 20) is where the child
        // is expected to land.
        parent.setPadding(10, 20, 0, 0);
        View child = new View(context);
        parent.addView(child);
        // Measured at 50 by 30 and placed at (100, 200), away from the padding corner, so that the
        // move is visible and the width of 50 can be checked afterwards.
        child.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        child.layout(100, 200, 150, 230);

        Behavior behavior = new Behavior();
        // true means the behavior handled the layout; the child then sits at (10, 20), and the
        // helper has recorded top 20 and left 10.
        assertTrue(behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR));
        assertEquals(10, child.getLeft());
        assertEquals(20, child.getTop());
        assertEquals(50, child.getWidth());
        assertEquals(20, behavior.viewOffsetHelper.layoutTop);
        assertEquals(10, behavior.viewOffsetHelper.layoutLeft);

        // Moving by +15 and -5 gives top 35 and left 5; the next layout must bring the child back
        // to 20 and 10.
        child.offsetTopAndBottom(15);
        child.offsetLeftAndRight(-5);
        behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR);
        assertEquals(20, child.getTop());
        assertEquals(10, child.getLeft());
    }
}
