// Stand-in for the gonzalez screen-scaling library (no registry serves it), from the app's calls.
package com.dalsaria.gonzalez;

/**
 * A view whose size, padding and margins are given in design pixels (see {@link ScreenFitter})
 * and applied scaled. Orientation arguments are LinearLayout.HORIZONTAL (width; left and right)
 * or LinearLayout.VERTICAL (height; top and bottom).
 */
public interface GonView {
    /** Sets the design width (horizontal) or height (vertical). */
    void setGonSize(int orientation, int size);

    int getGonWidth();

    void setGonWidth(int gonWidth);

    int getGonHeight();

    void setGonHeight(int gonHeight);

    void setGonPadding(int padding);

    /** Sets the padding of the sides of one orientation, and of the sides of a second one. */
    void setGonPadding(int orientation, int gonPadding, int otherOrientation, int otherGonPadding);

    int getGonPaddingLeft();

    void setGonPaddingLeft(int gonPaddingLeft);

    int getGonPaddingTop();

    void setGonPaddingTop(int gonPaddingTop);

    int getGonPaddingRight();

    void setGonPaddingRight(int gonPaddingRight);

    int getGonPaddingBottom();

    void setGonPaddingBottom(int gonPaddingBottom);

    void setGonMargin(int margin);

    /** Sets the margins of the sides of one orientation, and of the sides of a second one. */
    void setGonMargin(int orientation, int gonMargin, int otherOrientation, int otherGonMargin);

    int getGonMarginLeft();

    void setGonMarginLeft(int gonMarginLeft);

    int getGonMarginTop();

    void setGonMarginTop(int gonMarginTop);

    int getGonMarginRight();

    void setGonMarginRight(int gonMarginRight);

    int getGonMarginBottom();

    void setGonMarginBottom(int gonMarginBottom);
}
