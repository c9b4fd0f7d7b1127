package com.google.android.gms.internal.common;

/**
 * Stand-in for Google Play services' bound checks of its immutable lists.
 */
public final class zzr {
    private zzr() {
    }

    /** Checks that index names an element of a list of that size. */
    public static void a(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(c("index", index, size));
        }
    }

    /** Checks that start and end bound a range within a list of that size. */
    public static void b(int start, int end, int size) {
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException(c("start index", start, size));
        }
        if (end < start || end > size) {
            throw new IndexOutOfBoundsException(c("end index", end, size));
        }
    }

    public static String c(String desc, int index, int size) {
        return desc + " (" + index + ") is out of range for size " + size;
    }
}
