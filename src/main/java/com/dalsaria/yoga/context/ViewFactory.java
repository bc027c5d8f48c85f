/*
 * Dagger Factory that asks ViewReference for the MvpView on every get call. Unlike ContextFactory,
 * it refuses null: once the weakly held view is gone, get throws.
 */
package com.dalsaria.yoga.context;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<MvpView> {
  private final ViewReference viewReference;

  public ViewFactory(ViewReference viewReference) {
    assert viewReference != null;
    this.viewReference = viewReference;
  }

  @Override
  public MvpView get() {
    return provideView();
  }

  public MvpView provideView() {
    // checkNotNull throws NullPointerException with this message when the view has been collected.
    return Preconditions.checkNotNull(this.viewReference.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MvpView> create(ViewReference viewReference) {
    return new ViewFactory(viewReference);
  }
}
