package com.tencent.news.qnrouter.service;

import java.lang.reflect.Constructor;

/**
 * service map 中，API 类与 Impl 类映射关系的实体对象。
 * <p>
 * 未设置 creator 时使用默认 creator，通过反射以声明的无参构造器创建实例。
 */
public final class APIMeta {

    /**
     * Used when no creator is set. It calls the declared no-argument constructor. The lookup
     * throws if the class declares no such constructor (interfaces, for example).
     */
    public static final APICreator DEFAULT_CREATOR = new APICreator() {
        @Override
        public <T> T create(Class<T> targetClz) throws Exception {
            Constructor<T> constructor = targetClz.getDeclaredConstructor();
            // Lets a private constructor be called.
            constructor.setAccessible(true);
            return constructor.newInstance();
        }
    };

    public final String name;
    public final Class<?> implClazz;
    public final boolean singleton;
    /**
     * Can stay null; getCreator then falls back to DEFAULT_CREATOR.
     */
    public APICreator creator;

    /**
     * Volatile, so an instance stored by one thread is seen by the others. Transient, so it is
     * left out of serialization.
     */
    public transient volatile Object instance;

    /**
     * The name is taken from the interface class, not from the implementation class.
     */
    public APIMeta(Class<?> interfaceClz, Class<?> implClz, boolean singleton) {
        this.name = interfaceClz.getName();
        this.implClazz = implClz;
        this.singleton = singleton;
    }

    public APICreator getCreator() {
        return creator == null ? DEFAULT_CREATOR : creator;
    }

    public Class<?> getImplClazz() {
        return implClazz;
    }

    public String getName() {
        return name;
    }

    public boolean isSingleton() {
        return singleton;
    }

    public <T> void setInstance(T instance) {
        this.instance = instance;
    }

    public <T> T getInstance() {
        return (T) instance;
    }
}
