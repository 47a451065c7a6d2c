package com.tencent.far.highorder.internal;

import java.util.Map;

/**
 * Pairs a registered value with its attribute map; both fields are public and mutable.
 */
public final class RegistryEntry<T> {
    public T value;
    public Map<String,Object> attributes;
    public RegistryEntry(T value,Map<String, Object> attributes) {
        this.value = value;
        this.attributes = attributes;
    }

    /**
     * The value of one attribute of the registration, as the caller's type.
     */
    @SuppressWarnings("unchecked")
    public <A> A getAttr(String name) {
        return (A) attributes.get(name);
    }
}
