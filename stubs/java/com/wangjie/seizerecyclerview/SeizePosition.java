// Stand-in for the SeizeRecyclerView library (no registry serves it), from the app's calls.
package com.wangjie.seizerecyclerview;

/**
 * Where a bound holder sits: its position among all section items (headers not counted) and its
 * position inside its own section's data.
 */
public class SeizePosition {
    private final int sourcePosition;
    private final int subSourcePosition;

    public SeizePosition(int sourcePosition, int subSourcePosition) {
        this.sourcePosition = sourcePosition;
        this.subSourcePosition = subSourcePosition;
    }

    public int getSourcePosition() {
        return sourcePosition;
    }

    public int getSubSourcePosition() {
        return subSourcePosition;
    }
}
