package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' asynchronous task: k() tells whether it succeeded, h() gives
 * its result.
 */
public abstract class Task {
    public abstract boolean k();

    public abstract Object h();
}
