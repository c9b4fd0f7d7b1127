/*
 * Tests the inherited list views of zzah through ArrayBacked, the smallest subclass over an Object
 * array. The views covered are a sublist window, the view returned by o() and the list iterators.
 * Ranges are half-open, from inclusive and to exclusive. Any index outside a view's own size
 * throws IndexOutOfBoundsException even when the backing array has that slot.
 */
package collect.immutable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.common.zzah;

import org.junit.Test;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/** The views of an immutable list, over an array-backed list such as a caller hands in. */
public class ImmutableViewsTest {

    /**
     * Overrides g, j and k to return the array, 0 and its length. get indexes the array with no
     * range check of its own, so the bounds failures seen in the tests come from the inherited
     * views.
     */
    static final class ArrayBacked extends zzah {
        final Object[] items;

        ArrayBacked(Object... items) {
            this.items = items;
        }

        @Override
        public Object[] g() {
            return items;
        }

        @Override
        public int j() {
            return 0;
        }

        @Override
        public int k() {
            return items.length;
        }

        @Override
        public Object get(int index) {
            return items[index];
        }

        @Override
        public int size() {
            return items.length;
        }
    }

    @Test
    public void aSubListIsABoundedWindowAndItsSubListsAreCutFromTheBackingList() {
        ArrayBacked backing = new ArrayBacked("a", "b", "c", "d", "e", "f");
        // subList(1, 5) covers backing indexes 1 to 4, "b" to "e". The asserts expect j and k to
        // report 1 and 5, the bounds the window was cut at.
        zzah window = backing.subList(1, 5);
        assertEquals(List.of("b", "c", "d", "e"), window);
        assertTrue(window.m());
        assertEquals(1, window.j());
        assertEquals(5, window.k());
        // The window has size 4, so index 4 is just past its end. subList(3, 5) overruns the
        // window although backing index 5 exists, and subList(2, 1) has from after to.
        assertThrows(IndexOutOfBoundsException.class, () -> window.get(4));
        assertThrows(IndexOutOfBoundsException.class, () -> window.get(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> window.subList(3, 5));
        assertThrows(IndexOutOfBoundsException.class, () -> window.subList(2, 1));

        // Cutting 1 to 3 from a window that starts at 1 gives offset 1+1=2 into the backing list
        // itself. The result is not a view nested on the window.
        ImmutableSubList inner = (ImmutableSubList) window.subList(1, 3);
        assertSame(backing, inner.list);
        assertEquals(2, inner.offset);
        assertEquals(List.of("c", "d"), inner);
    }

    @Test
    public void aReversedViewReadsTheBackingListMirrored() {
        ArrayBacked backing = new ArrayBacked("a", "b", "c", "b", "e");
        // The expected contents are the backing elements from last to first. "b" sits at backing 1
        // and 3, so mirrored it is found first at 4-3=1 and last at 4-1=3.
        zzah reversed = backing.o();
        assertEquals(List.of("e", "b", "c", "b", "a"), reversed);
        assertEquals(1, reversed.indexOf("b"));
        assertEquals(3, reversed.lastIndexOf("b"));
        assertEquals(-1, reversed.indexOf("z"));
        assertEquals(-1, reversed.lastIndexOf("z"));
        assertTrue(reversed.contains("c"));
        assertFalse(reversed.contains("z"));
        assertEquals(List.of("b", "c", "b"), reversed.subList(1, 4));
        assertThrows(IndexOutOfBoundsException.class, () -> reversed.get(5));
        // Applying o() to the returned view is expected to hand back the original backing
        // instance, not wrap it again.
        assertSame(backing, reversed.o());
    }

    @Test
    public void theListIteratorWalksBothWaysAndChangesNothing() {
        ArrayBacked backing = new ArrayBacked("a", "b", "c");
        // Starting at 3 in a three-element list puts the cursor at the end: there is no next
        // element, previous gives "c", and after next again previousIndex is 2.
        ListIterator iterator = backing.listIterator(3);
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::next);
        assertEquals("c", iterator.previous());
        assertEquals("c", iterator.next());
        assertEquals(2, iterator.previousIndex());
        ListIterator start = backing.listIterator();
        assertFalse(start.hasPrevious());
        assertEquals(-1, start.previousIndex());
        assertThrows(NoSuchElementException.class, start::previous);
        assertEquals("a", start.next());

        // A start position must lie in 0 to size inclusive, so 4 and -1 are rejected. Every
        // mutating call throws regardless of position.
        assertThrows(IndexOutOfBoundsException.class, () -> backing.listIterator(4));
        assertThrows(IndexOutOfBoundsException.class, () -> backing.listIterator(-1));
        assertThrows(UnsupportedOperationException.class, () -> start.add("x"));
        assertThrows(UnsupportedOperationException.class, () -> start.set("x"));
        assertThrows(UnsupportedOperationException.class, start::remove);
    }
}
