/*
 * Play services completion listener that never reads the task's result or its success flag. A
 * completed review flow and a failed one therefore both end in the same call on the exit activity.
 */
package callbacks;

import com.example.agilidadmental.OtrasApps;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Runs when the in-app review flow ends, however it went, and leaves the app.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final OtrasApps activity;
    public final int index;

    public ReviewFlowListener(OtrasApps activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onComplete(Task task) {
        // finishAffinity closes this activity and every activity below it in the same task, which
        // leaves the app rather than returning to the previous screen.
        activity.finishAffinity();
    }
}
