package com.tencent.dcl.component.base;

import java.util.List;

/**
 * Ties one component together: its id, config type, initializer and the services it offers
 * (implementations listed in the same order as their interfaces).
 */
public abstract class BaseComponentBinder {

    public abstract Class<?> getConfigClass();

    public abstract AbsComponentInitializer<?> getInitializer();

    public abstract List<Object> getServiceImplementation();

    public abstract List<Class<?>> getServiceInterface();

    public abstract String getId();
}
