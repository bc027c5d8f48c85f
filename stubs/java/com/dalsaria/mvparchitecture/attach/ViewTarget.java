// Stands in for com.dalsaria.mvparchitecture.attach.ViewTarget (maker's MVP library, not served). Marker type.
package com.dalsaria.mvparchitecture.attach;

/**
 * What a screen attaches as a target of its output (no members used by the app).
 */
public interface ViewTarget {
}
