// Stand-in for the closed keep-alive SDK (com.sdk.plus): it records the classes registered with it
// and the application it was started with; it keeps nothing alive.
package com.sdk.plus;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class WusManager {
    private static final WusManager INSTANCE = new WusManager();

    public final List<Class<?>> registered = new ArrayList<>();
    public Application application;

    public static WusManager getInstance() {
        return INSTANCE;
    }

    public void registerUserActivity(Class<?> activity) {
        registered.add(activity);
    }

    public void registerUserService(Class<?> service) {
        registered.add(service);
    }

    public void registerProvider(Class<?> provider) {
        registered.add(provider);
    }

    public void init(Application application) {
        this.application = application;
    }
}
