/*
 * Presents another zzah list in reverse order without copying it: position i maps to size - 1 - i
 * in the backing list. indexOf and lastIndexOf swap roles, because the first match in reverse
 * order is the last match in the backing list. o returns the backing list, so reversing twice
 * gives the original rather than a double wrapper.
 */
package collect.immutable;

import com.google.android.gms.internal.common.zzah;
import com.google.android.gms.internal.common.zzr;

public final class ReversedImmutableList extends zzah {

    public final transient zzah list;

    public ReversedImmutableList(zzah l) {
        this.list = l;
    }

    @Override
    public final boolean contains(Object o) {
        return list.contains(o);
    }

    @Override
    public final boolean m() {
        return list.m();
    }

    @Override
    public final zzah o() {
        return list;
    }

    @Override
    public final Object get(int i) {
        zzr.a(i, list.size());
        // With size 4, position 0 reads backing element 3 and position 3 reads backing element 0.
        return list.get((list.size() - 1) - i);
    }

    @Override
    public final int indexOf(Object o) {
        // The backing list's last occurrence becomes this list's first occurrence; in a list of
        // size 5 with a last match at 4, the result is 0.
        int j = list.lastIndexOf(o);
        if (j >= 0) {
            return (list.size() - 1) - j;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        // The backing list's first occurrence becomes this list's last occurrence.
        int j = list.indexOf(o);
        if (j >= 0) {
            return (list.size() - 1) - j;
        }
        return -1;
    }

    @Override
    public final zzah subList(int start, int end) {
        // For size 5, start 1 and end 3, the backing range is 2 to 4, and reversing it gives
        // backing elements 3 and 2, which are this list's positions 1 and 2.
        zzr.b(start, end, list.size());
        // Mirror the bounds onto the backing list, then reverse the result
        return list.subList(list.size() - end, list.size() - start).o();
    }

    @Override
    public final int size() {
        return list.size();
    }
}
