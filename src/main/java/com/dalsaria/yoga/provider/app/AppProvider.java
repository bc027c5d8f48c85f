/*
 * Holds one process-wide object that builds the app's dependency graph and answers user queries
 * from it. init stores the Application and builds the provider component, then initDataComponent
 * builds the data component on top of it. getUser and isLoggedIn read through the data component's
 * user manager, so the calls must come in that order. A debug flag set by the host changes file
 * keys through withDebugSuffix.
 */
package com.dalsaria.yoga.provider.app;

import android.annotation.SuppressLint;
import android.app.Application;

import com.dalsaria.yoga.provider.component.DaggerProviderComponent;
import com.dalsaria.yoga.provider.component.ProviderComponent;
import com.dalsaria.yoga.provider.core.di.data.DaggerDataComponent;
import com.dalsaria.yoga.provider.core.di.data.DataComponent;
import com.dalsaria.yoga.provider.di.prefs.GlobalPrefsModule;
import com.dalsaria.yoga.provider.dal.db.model.User;

public class AppProvider {

    public ProviderComponent providerComponent;
    public DataComponent dataComponent;
    private Application application;
    private boolean debug;

    private AppProvider() {

    }

    public static AppProvider getInstance() {
        return Holder.INSTANCE;
    }

    public void initDataComponent() {
        // The data component takes providerComponent as its dependency, so init must have run
        // first or a null component is passed in.
        dataComponent = DaggerDataComponent.builder().providerComponent(providerComponent).build();
    }

    public Application getApplication() {
        return application;
    }

    public AppProvider init(Application application) {
        this.application = application;
        // The builder gets a fresh GlobalPrefsModule through its networkModule setter. Returning
        // this allows chaining such as getInstance().init(app).setDebug(true).
        providerComponent = DaggerProviderComponent.builder()
                .networkModule(new GlobalPrefsModule())
                .build();
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public AppProvider setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public User getUser() {
        // Throws NullPointerException if initDataComponent has not been called yet, because
        // dataComponent is still null.
        return dataComponent.userManager().getUser();
    }

    public boolean isLoggedIn() {
        return dataComponent.userManager().isLoggedIn();
    }

    public String withDebugSuffix(String fileKey) {
        if (isDebug()) {
            // The suffix is appended with no separator, so in debug mode "config" becomes
            // "configdebug"; otherwise the key is returned unchanged.
            fileKey += "debug";
        }
        return fileKey;
    }

    private static class Holder {
        /**
         * The JVM loads Holder on the first getInstance call, so INSTANCE is created lazily and
         * exactly once. The lint suppression is there because the instance keeps a reference to
         * the Application.
         */
        @SuppressLint("StaticFieldLeak")
        private static AppProvider INSTANCE = new AppProvider();
    }
}
