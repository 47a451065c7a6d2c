/*
 * Entry points that read and write patched field values in PatchFieldPool instead of real fields.
 * Lookups can split a "class#name" descriptor and return null when nothing is stored. The first
 * write for an object creates an entry and registers that object once with the pool's GCMonitor,
 * which later sweeps entries for collected objects. The first registration also starts the
 * monitor's daemon thread, and later writes only replace the value.
 */
package com.tencent.mobileqq.qfix.redirect.field;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

public class PatchFieldRedirect {

    @Keep
    public static Object getField(Object instance, String desc) {
        // A desc without '#' leaves split[1] out of range and throws
        // ArrayIndexOutOfBoundsException.
        final String[] split = desc.split("#");
        return getField(instance, split[0], split[1]);
    }

    @Keep
    public static Object getField(Object instance, String klass, String name) {
        final PatchFieldPool pool = PatchFieldPool.getInstance();
        return pool.getInstanceValue(klass, instance, name);
    }

    @Keep
    public static Object getStaticField(String desc) {
        final String[] split = desc.split("#");
        return getStaticField(split[0], split[1]);
    }

    @Keep
    public static Object getStaticField(String klass, String name) {
        final PatchFieldPool pool = PatchFieldPool.getInstance();
        return pool.getStaticValue(klass, name);
    }

    @Keep
    public static void setField(Object instance, Object value, String klass, String name) {
        final PatchFieldPool pool = PatchFieldPool.getInstance();
        final String key = PatchField.makeKey(false, klass, instance, name);
        // The pool lock spans both lookup and insert, so two writers for the same instance cannot
        // both add an entry; the monitor lock is nested inside it.
        synchronized (pool.instanceFields) {
            PatchField field = pool.findField(key, instance);
            if (field == null) {
                List<PatchField> fields = pool.instanceFields.get(key);
                if (fields == null) {
                    fields = new ArrayList<>();
                    pool.instanceFields.put(key, fields);
                }
                field = new PatchField(false, klass, instance, name, value);
                fields.add(field);
                field.toString();
                LogUtils.debug();
                final GCMonitor monitor = pool.gcMonitor;
                synchronized (monitor) {
                    // A probe without a queue that equals any registered reference to the same
                    // object, so each live object is registered and queued at most once even when
                    // it has several patched fields.
                    GCMonitor.GCReference reference = new GCMonitor.GCReference(instance);
                    if (!monitor.references.contains(reference)) {
                        reference = new GCMonitor.GCReference(instance, monitor.referenceQueue);
                        monitor.references.add(reference);
                        if (!monitor.monitorStarted) {
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    GCMonitor.waitAndCheckReference(monitor);
                                }
                            }, "gc-monitor-thread");
                            // A daemon thread, so the endless waiting loop does not keep the
                            // process alive.
                            thread.setDaemon(true);
                            thread.start();
                            // The flag is checked and set under the monitor lock, so only one
                            // thread is ever started.
                            monitor.monitorStarted = true;
                            LogUtils.debug();
                        }
                    }
                }
            } else {
                field.value = value;
                field.toString();
                LogUtils.debug();
            }
        }
    }

    @Keep
    public static void setStaticField(Object value, String klass, String name) {
        final PatchFieldPool pool = PatchFieldPool.getInstance();
        final String key = PatchField.makeKey(true, klass, null, name);
        synchronized (pool.staticFields) {
            PatchField field = pool.staticFields.get(key);
            if (field == null) {
                field = new PatchField(true, klass, null, name, value);
                pool.staticFields.put(key, field);
                field.toString();
            } else {
                field.value = value;
                field.toString();
            }
            LogUtils.debug();
        }
    }
}
