package com.lanvenex.remotedevicehelp.sdk.utils;

import java.lang.ref.Reference;

/**
 * Helpers for objects handed over from native callers.
 */
public class DisplayUtils {

    /**
     * Returns the object a reference holds (null once it is cleared), or the object itself when it
     * is not a reference.
     */
    public static Object unwrap(Object object) {
        if (object instanceof Reference) {
            return ((Reference<?>) object).get();
        }
        return object;
    }
}
