package com.google.android.gms.internal.common;

import collect.immutable.ImmutableListIterator;
import collect.immutable.ImmutableSubList;
import collect.immutable.ReversedImmutableList;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Stand-in for Google Play services' immutable random-access list. A list backed by an array
 * gives it as g(), with its elements from j() to k(); m() tells a partial view of another list.
 */
public abstract class zzah extends AbstractList implements RandomAccess {
    public Object[] g() {
        return null;
    }

    public int j() {
        throw new UnsupportedOperationException();
    }

    public int k() {
        throw new UnsupportedOperationException();
    }

    public boolean m() {
        return false;
    }

    /** The list in reverse order. */
    public zzah o() {
        return new ReversedImmutableList(this);
    }

    @Override
    public zzah subList(int start, int end) {
        zzr.b(start, end, size());
        return new ImmutableSubList(this, start, end - start);
    }

    @Override
    public final zzal listIterator() {
        return listIterator(0);
    }

    @Override
    public final zzal listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }
}
