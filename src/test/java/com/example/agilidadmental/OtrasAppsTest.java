/*
 * Checks how the exit screen leaves the app under Robolectric. Setup alone leaves the screen
 * finishing. Given a review info that has a dialog, it starts the Play Core dialog activity and
 * finishes only after that dialog's result comes back. Given a failed task, it finishes. The last
 * two tests first reset the finishing flag from setup and then hand a completed task straight to a
 * TaskDispatcher's onComplete, so each check sees only the dispatch under test.
 */
package com.example.agilidadmental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import app.listeners.TaskDispatcher;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import review.ReviewFlowManager;
import review.ReviewInfoData;
import tasks.TaskImpl;

@RunWith(RobolectricTestRunner.class)
public class OtrasAppsTest {

    /** The exit screen after its own review flow, made ready for another one. */
    private static OtrasApps openAgain() {
        OtrasApps otrasApps = Robolectric.buildActivity(OtrasApps.class).setup().get();
        // Setup already left the activity finishing; without this reset the later assertFalse
        // would fail and assertTrue would prove nothing about the dispatch.
        shadowOf(otrasApps).resetIsFinishing();
        return otrasApps;
    }

    @Test
    public void withNothingToReviewTheExitScreenLeavesTheApp() {
        OtrasApps otrasApps = Robolectric.buildActivity(OtrasApps.class).setup().get();
        // The banner stub keeps whatever request it was asked to load, so a non-null value shows
        // that setup asked for an ad.
        assertNotNull(otrasApps.adView.request);
        assertTrue(otrasApps.isFinishing());
    }

    @Test
    public void aReviewDialogIsShownAndItsResultLeavesTheApp() {
        OtrasApps otrasApps = openAgain();
        // Recent API levels need FLAG_IMMUTABLE or FLAG_MUTABLE to create a PendingIntent; the
        // empty intent only has to be the same object that the dialog intent carries back.
        PendingIntent review = PendingIntent.getActivity(otrasApps, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        TaskImpl request = new TaskImpl();
        // isNoOp false marks this as a dialog to show, a case the stub ReviewFlowManager never
        // produces, since it always answers with a no-op.
        request.setResult(new ReviewInfoData(review, false));
        // The task is already complete when onComplete is called, so the checks below expect the
        // dispatcher's reaction to have happened by the time it returns.
        new TaskDispatcher(0, otrasApps, new ReviewFlowManager()).onComplete(request);

        // The dialog intent must target the wrapper activity, carry the same PendingIntent under
        // confirmation_intent and set window_flags, and the screen must stay open while the dialog
        // runs.
        Intent dialog = shadowOf(otrasApps).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(review, dialog.getParcelableExtra("confirmation_intent"));
        assertTrue(dialog.hasExtra("window_flags"));
        assertFalse(otrasApps.isFinishing());

        // Building the wrapper runs the stub's onCreate, which sends RESULT_OK to the intent's
        // result_receiver without a null check and finishes, so this step depends on the
        // dispatcher having put a receiver there.
        Activity wrapper = Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, dialog).setup().get();
        assertTrue(wrapper.isFinishing());
        // The receiver's reply runs as posted work on the main looper, so the exit screen is only
        // expected to finish after idle().
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(otrasApps.isFinishing());
    }

    @Test
    public void aFailedRequestLeavesTheApp() {
        OtrasApps otrasApps = openAgain();
        TaskImpl request = new TaskImpl();
        // fail() completes the task as unsuccessful with a null result, the path where there is no
        // review dialog to show.
        request.fail();
        new TaskDispatcher(0, otrasApps, new ReviewFlowManager()).onComplete(request);
        assertTrue(otrasApps.isFinishing());
    }
}
