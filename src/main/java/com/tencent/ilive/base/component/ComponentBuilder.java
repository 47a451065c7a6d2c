/*
 * Contract for a factory that is given a service bundle, then builds a component object.
 */
package com.tencent.ilive.base.component;

public interface ComponentBuilder {
    Object build();

    void setServices(ServiceBundle services);
}
