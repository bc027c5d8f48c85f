/*
 * Declares the user-scoped dependency graph. Five modules supply the bindings, and
 * ProviderComponent is a component dependency whose exposed methods fill the rest, such as the
 * global prefs store. Callers either pull the four shared objects through the accessors or pass an
 * API or request object to an inject overload to have its fields filled.
 */
package com.dalsaria.yoga.provider.core.di.data;

import dagger.Component;

import com.dalsaria.yoga.provider.api2.BootApi;
import com.dalsaria.yoga.provider.api2.PayApi;
import com.dalsaria.yoga.provider.api2.PlanApi;
import com.dalsaria.yoga.provider.api2.PlanRequest;
import com.dalsaria.yoga.provider.api2.SeriesApi;
import com.dalsaria.yoga.provider.api2.ShortcutRequest;
import com.dalsaria.yoga.provider.api2.TabListRequest;
import com.dalsaria.yoga.provider.api2.UserApi;
import com.dalsaria.yoga.provider.api2.ViewCountApi;
import com.dalsaria.yoga.provider.user.UserManager;
import com.dalsaria.yoga.provider.component.ProviderComponent;
import com.dalsaria.yoga.provider.core.di.dal.DalModule;
import com.dalsaria.yoga.provider.core.di.dao.DaoModule;
import com.dalsaria.yoga.provider.core.di.manager.UserManagerModule;
import com.dalsaria.yoga.provider.di.prefs.UserPrefsModule;
import com.dalsaria.yoga.provider.di.request.RequestModule;
import com.dalsaria.yoga.provider.di.scope.UserScope;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserDao;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserPreferenceDao;
import com.dalsaria.yoga.provider.dal.token.TokenCache;

@Component(modules = {
        RequestModule.class,
        DaoModule.class,
        DalModule.class,
        UserPrefsModule.class,
        UserManagerModule.class,
}, dependencies = ProviderComponent.class)
@UserScope
public interface DataComponent {
    // These four accessors return the scoped instances; repeated calls on one component yield the
    // same object.
    UserDao userDao();

    UserPreferenceDao userPreferenceDao();

    UserManager userManager();

    TokenCache tokenCache();

    // The overload is chosen by the argument's static type, and the target's fields are filled for
    // that declared type.
    void inject(SeriesApi targetType);

    void inject(PlanApi targetType);

    void inject(UserApi targetType);

    void inject(BootApi targetType);

    void inject(PayApi targetType);

    void inject(ViewCountApi targetType);

    void inject(TabListRequest targetType);

    void inject(ShortcutRequest targetType);

    void inject(PlanRequest targetType);
}
