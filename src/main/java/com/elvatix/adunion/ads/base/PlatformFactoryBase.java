/*
 * Creates adapter objects by reflection: the class name is loaded, its declared no-argument
 * constructor is invoked and the result is cast to the factory's type. key serves only the debug
 * log.
 */
package com.elvatix.adunion.ads.base;

import com.elvatix.library.util.LogUtils;

/**
 * Builds platform adapters by class name.
 */
public abstract class PlatformFactoryBase<T> {
    private static final String TAG = "PlatformFactoryBase";

    /**
     * A new instance of className each call. Throws when className is null, can not be built or
     * is not a T.
     */
    protected T createInstance(String key, String className, Class<T> type) throws Exception {
        LogUtils.debug(TAG, "create " + className + " for " + key);
        return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
    }
}
