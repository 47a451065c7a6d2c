/*
 * Holds one stored value for a patched field, identified by a string key built from the class
 * name, the field name and, for instance fields, the object's identity hash. The owning object is
 * held only weakly, so a stored value does not keep it alive, and matches() confirms a lookup hit
 * by object identity.
 */
package com.tencent.mobileqq.qfix.redirect.field;

import java.lang.ref.WeakReference;

public class PatchField {

    public final boolean isStatic;
    public final WeakReference<Object> instanceRef;

    private final String key;

    public Object value;

    public PatchField(boolean isStatic, String klass, Object instance, String name, Object value) {
        WeakReference<Object> instanceRef = null;
        // Static fields have no owner, so instanceRef stays null for them.
        if (!isStatic) {
            if (instance == null) {
                throw new RuntimeException("instance must not be null.");
            }
            instanceRef = new WeakReference<>(instance);
        }
        this.isStatic = isStatic;
        this.instanceRef = instanceRef;
        this.key = makeKey(isStatic, klass, instance, name);
        this.value = value;
    }

    public static String makeKey(boolean isStatic, String klass, Object instance, String name) {
        if (isStatic) {
            return klass + "#" + name;
        } else {
            // The key uses the identity hash code, so distinct instances with equal identity hashes
            // share a key; matches() separates them.
            return klass + "@" + System.identityHashCode(instance) + "#" + name;
        }
    }

    public final boolean matches(Object instance) {
        // Also false once the owner has been collected, since get() then returns null.
        return !isStatic && instance != null && instanceRef.get() == instance;
    }

    @Override
    public String toString() {
        return "PatchField{" +
                "key=" + key +
                ", value=" + value +
                '}';
    }
}
