/*
 * A layout view whose Gon sizing, padding and margin calls are all forwarded to one GonViewHelper
 * created in the constructor, so the helper holds every Gon value that the getters return. The
 * constructor hands the helper the XML attributes, and setLayoutParams gives the helper the params
 * before the superclass receives them.
 */
package com.dalsaria.yoga.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class FitRoundCropRelativeLayout extends com.gcssloop.a.b_2 implements com.dalsaria.gonzalez.GonView {
    /**
     * Bound to this view for its whole life; every Gon method here goes through it.
     */
    private com.dalsaria.gonzalez.helper.GonViewHelper helper;

    public FitRoundCropRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field is null until this assignment, so it stays null while super() runs;
        // readAttributes needs it already set.
        helper = new com.dalsaria.gonzalez.helper.GonViewHelper(this);
        helper.readAttributes(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper sees the params before the superclass stores them, so whatever the helper
        // does with them comes first.
        helper.applyToLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public void setGonSize(int orientation, int size) {
        // Orientation and size pass through unchanged; how orientation selects width or height is
        // left to the helper.
        helper.setGonSize(orientation, size);
    }

    @Override
    public int getGonWidth() {
        return helper.getGonWidth();
    }

    @Override
    public void setGonWidth(int gonWidth) {
        helper.setGonWidth(gonWidth);
    }

    @Override
    public int getGonHeight() {
        return helper.getGonHeight();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        helper.setGonHeight(gonHeight);
    }

    @Override
    public void setGonPadding(int value) {
        helper.setGonPadding(value);
    }

    @Override
    public void setGonPadding(int orientation, int gonPadding, int flippedOrientation, int oppositeGonPadding) {
        helper.setGonPadding(orientation, gonPadding, flippedOrientation, oppositeGonPadding);
    }

    @Override
    public int getGonPaddingLeft() {
        return helper.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        helper.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public int getGonPaddingTop() {
        return helper.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        helper.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public int getGonPaddingRight() {
        return helper.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        helper.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return helper.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        helper.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public void setGonMargin(int value) {
        helper.setGonMargin(value);
    }

    @Override
    public void setGonMargin(int orientation, int gonMargin, int flippedOrientation, int oppositeGonMargin) {
        helper.setGonMargin(orientation, gonMargin, flippedOrientation, oppositeGonMargin);
    }

    @Override
    public int getGonMarginLeft() {
        return helper.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        helper.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return helper.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        helper.setGonMarginTop(gonMarginTop);
    }

    @Override
    public int getGonMarginRight() {
        return helper.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        helper.setGonMarginRight(gonMarginRight);
    }

    @Override
    public int getGonMarginBottom() {
        return helper.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        helper.setGonMarginBottom(gonMarginBottom);
    }
}
