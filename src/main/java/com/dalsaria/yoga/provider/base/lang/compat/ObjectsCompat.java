package com.dalsaria.yoga.provider.base.lang.compat;

/**
 * java.util.Objects for platforms without it.
 */
public class ObjectsCompat {

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static boolean equals(Object a, Object b) {
        // a == b handles two nulls and the same object; otherwise a non-null a decides with
        // equals.
        return a == b || (a != null && a.equals(b));
    }

    public static int hashCode(Object o) {
        // Null hashes to 0.
        return o == null ? 0 : o.hashCode();
    }
}
