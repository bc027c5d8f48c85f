// Stands in for com.dalsaria.mvparchitecture.attach.ViewSource (maker's MVP library, not served). Marker type.
package com.dalsaria.mvparchitecture.attach;

/**
 * What a screen (activity or dialog) attaches: a presenter that lives as long as the screen.
 */
public interface ViewSource {
}
