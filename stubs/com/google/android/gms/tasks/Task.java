package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' asynchronous task: whether it succeeded, and its result.
 */
public abstract class Task {
    public abstract boolean isSuccessful();

    public abstract Object getResult();
}
