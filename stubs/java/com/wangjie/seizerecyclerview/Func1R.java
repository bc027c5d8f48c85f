// Stand-in for the SeizeRecyclerView library (no registry serves it), from the app's calls.
package com.wangjie.seizerecyclerview;

/** A function from T to R; used to give an item's view type. */
public interface Func1R<T, R> {
    R call(T t);
}
