/*
 * Dagger Factory that asks ViewReference for a Context on every get call. It returns null once the
 * weakly held view has been collected.
 */
package com.dalsaria.yoga.context;

import android.content.Context;
import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
    private final ViewReference viewReference;

    public ContextFactory(ViewReference viewReference) {
        // Precondition: a non-null reference. The assert is checked only when assertions are
        // enabled, so otherwise a null passes and fails later in provideContext.
        assert viewReference != null;

        this.viewReference = viewReference;
    }

    @Override
    @Nullable
    public Context get() {
        return provideContext();
    }

    @Nullable
    public Context provideContext() {
        return this.viewReference.getContext();
    }

    public static Factory<Context> create(ViewReference viewReference) {
        return new ContextFactory(viewReference);
    }
}
