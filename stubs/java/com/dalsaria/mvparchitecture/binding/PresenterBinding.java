// Stands in for com.dalsaria.mvparchitecture.binding.PresenterBinding (maker's MVP library, not served). Marker type.
package com.dalsaria.mvparchitecture.binding;

/**
 * What a viewer (fragment or layout) binds: a presenter that lives as long as the viewer.
 */
public interface PresenterBinding {
}
