/*
 * Wraps one mutable text string. Nothing checks it, so null is stored and returned as given.
 */
package com.dalsaria.yoga.provider.logic.event;

import java.io.Serializable;

public class TextHolder implements Serializable {

    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
