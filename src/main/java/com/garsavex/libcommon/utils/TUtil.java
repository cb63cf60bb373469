package com.garsavex.libcommon.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TUtil {
    /**
     * Creates an instance of the i-th type argument that o's class (or its nearest generic
     * superclass) gives its parent, e.g. UserRepository for a UserVM extends
     * BaseVM&lt;UserRepository&gt;. Null when no such argument exists or it cannot be built.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getNewInstance(Object o, int i) {
        if (o == null) {
            return null;
        }
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (i < args.length && args[i] instanceof Class) {
                    try {
                        Constructor<T> ctor = ((Class<T>) args[i]).getDeclaredConstructor();
                        ctor.setAccessible(true);
                        return ctor.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }
        return null;
    }
}
