package viewcompat;

import java.util.WeakHashMap;

/**
 * Stand-in for AndroidX ViewCompat: only the static map that the screens read.
 */
public final class ViewCompat {
    public static final WeakHashMap a = new WeakHashMap();

    private ViewCompat() {
    }
}
