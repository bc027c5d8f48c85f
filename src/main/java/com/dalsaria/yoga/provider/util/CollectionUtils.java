/*
 * Static helpers that read, iterate and prune collections. A null collection is treated as empty,
 * so callers can skip their own null checks. Index lookups check isValidIndex before touching the
 * list. The iteration helpers pass each element, or each element of a given class, to a callback.
 */
package com.dalsaria.yoga.provider.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.xfunc.func.Action1;
import com.dalsaria.xfunc.func.Action2;
import com.dalsaria.xfunc.func.Func1;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 集合处理工具.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(@Nullable Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isValidIndex(@Nullable Collection collection, int index) {
        // Accepts indexes 0 through size-1. For a three-element list, 0, 1 and 2 pass while -1 and
        // 3 fail; any index on a null collection fails.
        return collection != null && !(index < 0 || index >= collection.size());
    }

    public static <T> T getOrDefault(@Nullable List<T> list, int index, @Nullable T defaultValue) {
        // An out-of-range index or a null list returns defaultValue instead of throwing. A null
        // element stored at a valid index is returned as null.
        return isValidIndex(list, index) ? list.get(index) : defaultValue;
    }

    public static <T> T get(@Nullable List<T> list, int index) {
        return getOrDefault(list, index, null);
    }


    public static <T> void forEach(@Nullable Collection<T> collection, @NonNull Action1<T> action) {
        if (collection != null) {
            for (T item : collection) {
                action.call(item);
            }
        }
    }

    public static <T, TS> void forEachOfType(@Nullable Collection<T> collection, Class<TS> clazz, @NonNull Action1<TS> action) {
        if (collection != null) {
            for (T item : collection) {
                // Null items are skipped. isAssignableFrom also accepts subclasses of clazz, not
                // only exact matches.
                if (item != null && clazz.isAssignableFrom(item.getClass())) {
                    action.call(clazz.cast(item));
                }
            }
        }
    }

    public static <T> void forEachIndexed(@Nullable Collection<T> collection, @NonNull Action2<Integer, T> indexedAction) {
        if (collection != null) {
            int index = 0;
            for (T item : collection) {
                indexedAction.call(index, item);
                index++;
            }
        }
    }

    public static <T, TS> void forEachIndexedOfType(@Nullable Collection<T> collection, Class<TS> clazz, @NonNull Action2<Integer, TS> indexedAction) {
        if (collection != null) {
            int index = 0;
            for (T item : collection) {
                if (item != null && clazz.isAssignableFrom(item.getClass())) {
                    indexedAction.call(index, clazz.cast(item));
                }
                // The index advances for every item, including skipped ones, so each match keeps
                // its position in the whole collection. For ["a", 1, "b"] filtered to String, the
                // callback gets 0 and 2.
                index++;
            }
        }
    }

    public static <T> void removeIf(@Nullable Collection<T> collection, @NonNull Func1<T, Boolean> matchAction) {
        if (collection != null) {
            Iterator<T> iterable = collection.iterator();
            while (iterable.hasNext()) {
                // Removal goes through the iterator, so the collection is not changed behind it.
                // The Boolean result is unboxed, so the callback must not return null.
                if (matchAction.call(iterable.next())) {
                    iterable.remove();
                }
            }
        }
    }

    public static <T> void removeFirstIf(@Nullable Collection<T> collection, @NonNull Func1<T, Boolean> matchAction) {
        if (collection != null) {
            Iterator<T> iterable = collection.iterator();
            while (iterable.hasNext()) {
                if (matchAction.call(iterable.next())) {
                    iterable.remove();
                    // Stops after the first match, so any later matching elements stay in the
                    // collection.
                    break;
                }
            }
        }
    }


}
