package viewcompat;

import android.view.View;

/**
 * Stand-in for AndroidX ViewCompat's window insets listener registration.
 */
public final class ViewCompatListeners {
    private ViewCompatListeners() {
    }

    /**
     * This stub takes the platform listener and sets it on the view directly, unlike AndroidX
     * ViewCompat, which takes its own listener type that receives WindowInsetsCompat.
     */
    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
