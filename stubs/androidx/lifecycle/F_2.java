package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's process lifecycle owner: s is the process's owner and p its lifecycle,
 * which keeps the observers added to it.
 */
public final class F_2 {
    public static final F_2 s = new F_2();

    public final Registry p = new Registry();

    public static final class Registry {
        public final List<LifecycleObserver> observers = new ArrayList<>();

        public void a(LifecycleObserver observer) {
            observers.add(observer);
        }
    }
}
