/*
 * Decides whether a music accompaniment operation is allowed in a given state, using @Permit
 * annotations on this class's int fields. isPermitted scans the declared fields by reflection for
 * an int whose value equals paramType. It returns true only if that field's annotation lists the
 * state. The two state-object wrappers just pass state.getValue() to isPermitted.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect;

import com.tencent.rtcengine.core.utils.Logger2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

public class RTCMusicAccompanyStateStrategy {

    /**
     * Source-retention parameter markers; they are discarded at compile time and do not affect
     * isPermitted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface API {
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface Callback {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Permit {
        // With no values given, a field is permitted only in state 0.
        int[] values() default {0};
    }

    public static boolean isPermittedForState(int paramType, RTCMusicAccompanyState state) {
        // state is dereferenced outside isPermitted's try block, so a null state throws
        // NullPointerException instead of returning false.
        return isPermitted(paramType, state.getValue());
    }

    public static boolean isPermittedForStateCheck(int paramType, RTCMusicAccompanyState state) {
        return isPermitted(paramType, state.getValue());
    }

    // Looks up the int field whose value equals paramType and checks its @Permit states.
    public static boolean isPermitted(int paramType, int state) {
        try {
            Class<?> self = Class.forName(RTCMusicAccompanyStateStrategy.class.getName());
            Field[] declaredFields = self.getDeclaredFields();
            for (Field declaredField : declaredFields) {
                String type = declaredField.getType().toString();
                // Fields of any type other than primitive int, including Integer, are skipped.
                if (type.equals("int")) {
                    declaredField.setAccessible(true);
                    // Passing the Class object as the instance works for static fields only; for
                    // an instance int field, getInt throws, and the catch below turns that into
                    // false.
                    int value = declaredField.getInt(self);
                    if (paramType == value) {
                        Permit annotation = declaredField.getAnnotation(Permit.class);
                        // A matching int field without @Permit ends the search at once with false.
                        // A matching field whose @Permit lacks the state does not end it, and
                        // later fields with the same value are still checked. For example, a field
                        // equal to 3 with @Permit(values = {1, 2}) gives true for (3, 2) and false
                        // for (3, 0).
                        if (annotation == null) {
                            return false;
                        }
                        int[] states = annotation.values();
                        for (int target : states) {
                            if (state == target) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure is logged and the method falls through to false, so an
            // operation is refused when the lookup fails.
            Logger2.logException(
                "RTCMusicAccompanyStateStrategy", e);
        }
        return false;
    }
}
