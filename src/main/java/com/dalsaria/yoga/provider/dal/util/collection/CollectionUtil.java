/*
 * Linear search helper; the matcher gets the item first and each element second.
 */
package com.dalsaria.yoga.provider.dal.util.collection;

import java.util.List;
import java.util.function.BiPredicate;

public class CollectionUtil {

    /**
     * The first element of the list that matches the item, or null.
     */
    public static <T, U> U find(T item, List<U> list, BiPredicate<T, U> matcher) {
        // A null list gives null, the same result as no match. When several elements match, the
        // first one wins.
        if (list != null) {
            for (U u : list) {
                if (matcher.test(item, u)) {
                    return u;
                }
            }
        }
        return null;
    }
}
