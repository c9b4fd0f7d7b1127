package com.google.android.gms.tasks;

import tasks.TaskImpl;

/**
 * Stand-in for Google Play services' task completion source: a holds the task it completes.
 */
public final class TaskCompletionSource {
    public final TaskImpl a = new TaskImpl();
}
