// Stands in for com.dalsaria.mvparchitecture.binding.ViewerBinding (maker's MVP library, not served). Marker type.
package com.dalsaria.mvparchitecture.binding;

/**
 * What a viewer binds as a view-side helper (no members used by the app).
 */
public interface ViewerBinding {
}
