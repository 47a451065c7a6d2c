/*
 * Process-wide store of patched field values, with instance fields kept in lists under
 * identity-based keys and static fields kept one per key; each map is guarded by locking itself.
 * It is also the GCMonitor listener: whenever a watched object is collected, onReferenceCleared
 * sweeps every instance entry and drops fields whose owner is gone, plus any keys left empty.
 * Static entries are never removed here.
 */
package com.tencent.mobileqq.qfix.redirect.field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatchFieldPool implements GCMonitor.GCMonitorListener {

    private static PatchFieldPool instance;

    public static PatchFieldPool getInstance() {
        if (instance == null) {
            synchronized (PatchFieldPool.class) {
                if (instance == null) {
                    instance = new PatchFieldPool();
                }
            }
        }
        return instance;
    }

    /**
     * Each key maps to a list because different instances can share an identity hash code and so
     * a key; guarded by locking this map.
     */
    public final Map<String, List<PatchField>> instanceFields;
    /**
     * One PatchField per key, since a static key has no identity part; guarded by locking this
     * map.
     */
    public final Map<String, PatchField> staticFields;
    public final GCMonitor gcMonitor;

    private PatchFieldPool() {
        this.instanceFields = new HashMap<>();
        this.staticFields = new HashMap<>();
        this.gcMonitor = new GCMonitor(this);
    }

    /**
     * Callers hold the instanceFields lock; returns the first field in the key's list whose owner
     * is exactly this instance, or null.
     */
    public final PatchField findField(String key, Object instance) {
        final List<PatchField> fields = instanceFields.get(key);
        if (fields != null && !fields.isEmpty()) {
            for (PatchField field : fields) {
                if (field.matches(instance)) {
                    return field;
                }
            }
        }
        return null;
    }

    public final Object getInstanceValue(String klass, Object instance, String name) {
        final String key = PatchField.makeKey(false, klass, instance, name);
        synchronized (instanceFields) {
            final PatchField patchField = findField(key, instance);
            // A missing entry and a stored null both give null.
            return patchField == null ? null : patchField.value;
        }
    }

    public final Object getStaticValue(String klass, String name) {
        final String key = PatchField.makeKey(true, klass, null, name);
        synchronized (staticFields) {
            final PatchField patchField = staticFields.get(key);
            return patchField == null ? null : patchField.value;
        }
    }

    @Override
    public final void onReferenceCleared() {
        synchronized (instanceFields) {
            final List<String> keysToRemove = new ArrayList<>();
            // Keys are collected and removed after the loop, because removing from a HashMap while
            // iterating its key set throws ConcurrentModificationException.
            for (String key : instanceFields.keySet()) {
                final List<PatchField> fieldsToRemove = new ArrayList<>();
                final List<PatchField> fields = instanceFields.get(key);
                if (fields != null && !fields.isEmpty()) {
                    for (PatchField field : fields) {
                        // The sweep checks every key, not just the cleared object's, because the
                        // queued reference carries no key.
                        if (!field.isStatic && field.instanceRef.get() == null) {
                            fieldsToRemove.add(field);
                            LogUtils.debug();
                        }
                    }
                }
                if (!fieldsToRemove.isEmpty()) {
                    fields.removeAll(fieldsToRemove);
                }
                if (fields == null || fields.isEmpty()) {
                    keysToRemove.add(key);
                }
            }
            for (String key : keysToRemove) {
                instanceFields.remove(key);
            }
        }
    }
}
