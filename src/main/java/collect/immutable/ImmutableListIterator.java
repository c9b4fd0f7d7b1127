/*
 * Walks a zzah list in both directions with a cursor that sits between elements. next reads the
 * element at the cursor and then advances it, and previous moves the cursor back and then reads.
 * The size is taken once at construction, so later changes to the list's length are not seen. For
 * example, with size 3 and a start index of 3, hasNext is false and previous returns the element
 * at 2.
 */
package collect.immutable;

import com.google.android.gms.internal.common.zzah;
import com.google.android.gms.internal.common.zzal;
import com.google.android.gms.internal.common.zzr;

import java.util.NoSuchElementException;

public final class ImmutableListIterator extends zzal {
    public final int size;
    public int index;
    public final zzah list;

    public ImmutableListIterator(zzah l, int index) {
        super();

        int listSize = l.size();
        // The start index may equal the size, which places the cursor after the last element;
        // anything outside 0 to size throws IndexOutOfBoundsException.
        if (index >= 0 && index <= listSize) {
            this.size = listSize;
            this.index = index;
            this.list = l;
        } else {
            throw new IndexOutOfBoundsException(zzr.c("index", index, listSize));
        }
    }

    public final Object elementAt(int index) {
        return list.get(index);
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return elementAt(index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return elementAt(--index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start, as the ListIterator contract requires.
        return index - 1;
    }
}
