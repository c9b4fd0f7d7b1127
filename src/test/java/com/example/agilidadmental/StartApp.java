/*
 * Prints, as plain text, the screen the app reaches after its splash. The splash is built and
 * resumed, and advancing the main looper releases its delayed step. The intent it started is then
 * built into a real activity, and that activity's buttons are listed in view-tree order.
 */
package com.example.agilidadmental;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start: Robolectric stands in for the device. It creates the App, launches the manifest's
 * launcher, lets the splash's delay pass, opens the screen that the splash started and prints it.
 * The README's start command runs it; the plain test run does not.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ActivityController<SplashScreens> splash = Robolectric.buildActivity(SplashScreens.class).setup();
        // Three seconds must cover the splash's delay; if it is shorter, next is null and
        // getComponent() below throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The splash goes through pause, stop and destroy so that it does not stay resumed beside
        // the screen built next.
        splash.pause().stop().destroy();
        // The class comes from the intent's component name, so whichever screen the splash chose
        // can be built; asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing next hands its extras to the new screen, as a real launch would.
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printButtons(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first: a Button is printed and not searched further, other ViewGroups
     * are searched child by child, and other views are skipped, so two buttons in one layout print
     * as two indented lines in child order.
     */
    private static void printButtons(View view) {
        if (view instanceof Button button) {
            System.out.println("  [" + button.getText() + "]");
        } else if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                printButtons(group.getChildAt(i));
            }
        }
    }
}
