package compat;

import android.content.Context;

/**
 * Stand-in for AndroidX ContextCompat's colour lookup.
 */
public final class ColorCompat {
    private ColorCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
