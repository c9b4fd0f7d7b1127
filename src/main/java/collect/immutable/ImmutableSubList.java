/*
 * Presents the range from offset to offset + length of another zzah list without copying anything.
 * get and subList check their arguments against length with zzr and then shift positions by offset
 * into the parent. The backing array is shared with the parent, and j and k give the range's start
 * and end in that array.
 */
package collect.immutable;

import com.google.android.gms.internal.common.zzah;
import com.google.android.gms.internal.common.zzr;

public final class ImmutableSubList extends zzah {

    public final zzah list;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(zzah l, int offset, int size) {
        this.list = l;
        this.offset = offset;
        this.length = size;
    }

    @Override
    public final Object[] g() {
        return list.g();
    }

    @Override
    public final int j() {
        // For a parent starting at array position 2 and an offset of 3, j gives 5 and k gives 5 +
        // length.
        return list.j() + offset;
    }

    @Override
    public final int k() {
        return list.j() + offset + length;
    }

    @Override
    public final boolean m() {
        return true;
    }

    @Override
    public final zzah subList(int start, int end) {
        zzr.b(start, end, length);
        // A sublist of this view is taken directly from the parent with the combined offset, so
        // views do not nest.
        return list.subList(offset + start, offset + end);
    }

    @Override
    public final Object get(int position) {
        // The position is checked against length, not the parent's size, so reads past the range
        // fail even when the parent has more elements.
        zzr.a(position, length);
        return list.get(position + offset);
    }

    @Override
    public final int size() {
        return length;
    }
}
