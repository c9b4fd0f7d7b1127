/*
 * Listeners run inside the completing call, and a task may be completed twice; Play services posts
 * listeners to the main thread and throws on a second completion.
 */
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' task: completes once, with a result or as failed, and runs
 * each listener once it is complete.
 */
public final class TaskImpl extends Task {
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;
    private Object result;

    public void setResult(Object value) {
        result = value;
        complete(true);
    }

    public void fail() {
        complete(false);
    }

    public void addListener(OnCompleteListener listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
    }

    private void complete(boolean success) {
        complete = true;
        successful = success;
        for (OnCompleteListener listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }

    @Override
    public boolean isSuccessful() {
        return successful;
    }

    @Override
    public Object getResult() {
        return result;
    }
}
