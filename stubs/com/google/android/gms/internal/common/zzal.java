package com.google.android.gms.internal.common;

import java.util.ListIterator;

/**
 * Stand-in for Google Play services' list iterator of its immutable lists: it refuses to change
 * the list.
 */
public abstract class zzal implements ListIterator {
    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
