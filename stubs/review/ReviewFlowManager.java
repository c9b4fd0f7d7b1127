/*
 * Always answers at once with a no-op; Play's request may fail.
 */
package review;

import android.os.Handler;
import android.os.Looper;

import tasks.TaskImpl;

/**
 * Stand-in for Play in-app review's manager. There is no Play Store here, so a request for the
 * review flow answers with a no-op review info.
 */
public final class ReviewFlowManager {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TaskImpl requestReviewFlow() {
        TaskImpl task = new TaskImpl();
        task.setResult(new ReviewInfoData(null, true));
        return task;
    }
}
