/*
 * Turns the int constants of four API classes (error codes, optional ids, push events, task
 * priorities) into readable names for logging. loadEnumNames reads a class by reflection and fills
 * a SparseArray from the TDEnumConfig annotation on its static fields. Each table has an
 * AtomicBoolean flag. The get*Name methods check that flag, call the matching init* method on
 * first use, and then look the value up with a fixed fallback string. No call order is required,
 * because every getter loads its own table lazily.
 */
package com.tencent.qqlive.offlinedownloader.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.annotation.TDEnumConfig;
import com.tencent.qqlive.offlinedownloader.api.TDErrorCode;
import com.tencent.qqlive.offlinedownloader.api.TDOptionalEnum;
import com.tencent.qqlive.offlinedownloader.api.TDPushEventEnum;
import com.tencent.qqlive.offlinedownloader.api.TDTaskPriorityEnum;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicBoolean;

public class TDKeyMapUtil {
    /**
     * Each name table is paired with the flag declared below it. The flag is set only after its
     * table has been filled, so a true flag means the table is complete.
     */
    public static SparseArray<String> taskPriorityNames;
    public static AtomicBoolean taskPriorityLoaded;

    public static SparseArray<String> optionalNames;
    public static AtomicBoolean optionalLoaded;

    public static SparseArray<String> pushEventNames;
    public static AtomicBoolean pushEventLoaded;

    public static SparseArray<String> errorCodeNames;
    public static AtomicBoolean errorCodeLoaded;

    static {
        // When PatchRedirectCenter returns a redirector for this id, the call is handed to it and
        // the else branch is skipped. Every method below follows the same pattern.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38216, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        } else {
            taskPriorityNames = new SparseArray<>();
            taskPriorityLoaded = new AtomicBoolean(false);
            optionalNames = new SparseArray<>();
            optionalLoaded = new AtomicBoolean(false);
            pushEventNames = new SparseArray<>();
            pushEventLoaded = new AtomicBoolean(false);
            errorCodeNames = new SparseArray<>();
            errorCodeLoaded = new AtomicBoolean(false);
        }
    }

    // Maps the int value of each static field annotated with TDEnumConfig to the annotation's name.
    public static void loadEnumNames(Class<?> clazz, SparseArray<String> outputMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38216, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, clazz, outputMap);
        } else if (clazz != null && outputMap != null) {
            // getDeclaredFields returns only the fields declared in clazz itself, so constants
            // inherited from a superclass or interface are not mapped.
            Field[] allFields = clazz.getDeclaredFields();
            try {
                for (Field field : allFields) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        TDEnumConfig annotation = field.getAnnotation(TDEnumConfig.class);
                        // Fields without the annotation, or with an empty annotation value, are
                        // skipped and later resolve to the getter's fallback string.
                        if (annotation != null && !TextUtils.isEmpty(annotation.value())) {
                            // The argument to getInt is ignored for static fields. If two fields
                            // share one int value, put replaces the earlier entry, so the stored
                            // name depends on the order in which getDeclaredFields returns them.
                            outputMap.put(field.getInt(clazz), annotation.value());
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                // The catch sits outside the loop, so one inaccessible field ends the scan and
                // only fields read before it stay mapped. The method still returns normally, and
                // the caller then marks the table as loaded.
                TDLogger.logException("TDKeyMapUtil", e);
            }
        }
    }

    public static void initErrorCodes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38216, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
        } else {
            // Filling happens under the table's lock and before the flag is set, so concurrent
            // first callers run the load one at a time and later ones skip it.
            synchronized (errorCodeNames) {
                if (!errorCodeLoaded.get()) {
                    loadEnumNames(TDErrorCode.class, errorCodeNames);
                    errorCodeLoaded.set(true);
                }
            }
        }
    }

    public static void initOptionalIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38216, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        } else {
            // Follows the same lock-then-check pattern as initErrorCodes, applied to the optional
            // id table.
            synchronized (optionalNames) {
                if (!optionalLoaded.get()) {
                    loadEnumNames(TDOptionalEnum.class, optionalNames);
                    optionalLoaded.set(true);
                }
            }
        }
    }

    public static void initPushEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38216, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            synchronized (pushEventNames) {
                if (!pushEventLoaded.get()) {
                    loadEnumNames(TDPushEventEnum.class, pushEventNames);
                    pushEventLoaded.set(true);
                }
            }
        }
    }

    public static void initTaskPriorities() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38216, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            synchronized (taskPriorityNames) {
                if (!taskPriorityLoaded.get()) {
                    loadEnumNames(TDTaskPriorityEnum.class, taskPriorityNames);
                    taskPriorityLoaded.set(true);
                }
            }
        }
    }

    public static String getErrorCodeName(int errorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38216, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, errorCode);
        } else {
            // The flag is read without the lock, so once the table is loaded a lookup takes no
            // synchronization. Only early calls go through initErrorCodes.
            if (!errorCodeLoaded.get()) {
                initErrorCodes();
            }
            // A value with no annotated TDErrorCode field returns the fallback. For example, an
            // int matching no annotated constant yields "unknown_error_code".
            return errorCodeNames.get(errorCode, "unknown_error_code");
        }
    }

    public static String getOptionalName(int optionId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38216, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, optionId);
        } else {
            if (!optionalLoaded.get()) {
                initOptionalIds();
            }
            return optionalNames.get(optionId, "unknown_optional_id");
        }
    }

    public static String getPushEventName(int event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38216, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, event);
        } else {
            if (!pushEventLoaded.get()) {
                initPushEvents();
            }
            // Uses the same lazy load as getErrorCodeName. Unmapped event values return
            // "unknown_push_event".
            return pushEventNames.get(event, "unknown_push_event");
        }
    }

    public static String getTaskPriorityName(int priority) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38216, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, priority);
        } else {
            if (!taskPriorityLoaded.get()) {
                initTaskPriorities();
            }
            return taskPriorityNames.get(priority, "unknown_task_priority");
        }
    }

}
