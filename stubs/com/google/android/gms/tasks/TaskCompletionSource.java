package com.google.android.gms.tasks;

import tasks.TaskImpl;

/**
 * Stand-in for Google Play services' task completion source: it holds the task it completes.
 */
public final class TaskCompletionSource {
    private final TaskImpl task = new TaskImpl();

    public TaskImpl getTask() {
        return task;
    }
}
