/*
 * Holds values only; the material helper also applies offsets.
 */
package offsethelper;

import android.view.View;

/**
 * Stand-in for the material library's view offset helper: a view and its laid-out top and left.
 */
public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }
}
