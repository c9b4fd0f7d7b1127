/*
 * Observers are only stored and never sent lifecycle events, unlike AndroidX.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's process lifecycle owner (lifecycle-process, served only as an AAR): get()
 * is the process's owner, and its lifecycle keeps the observers added to it.
 */
public final class ProcessLifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final Registry lifecycle = new Registry();

    public static ProcessLifecycleOwner get() {
        return INSTANCE;
    }

    public Registry getLifecycle() {
        return lifecycle;
    }

    public static final class Registry {
        public final List<LifecycleObserver> observers = new ArrayList<>();

        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
        }
    }
}
