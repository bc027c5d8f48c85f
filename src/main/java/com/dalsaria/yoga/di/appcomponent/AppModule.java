/*
 * Dagger module that keeps the YogaApplication passed to its constructor.
 */
package com.dalsaria.yoga.di.appcomponent;

import com.dalsaria.yoga.application.YogaApplication;

import dagger.Module;

@Module
public class AppModule {

    private YogaApplication application;

    public AppModule(YogaApplication application) {
        this.application = application;
    }

}
