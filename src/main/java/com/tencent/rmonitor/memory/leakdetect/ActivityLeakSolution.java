package com.tencent.rmonitor.memory.leakdetect;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.rmonitor.common.logger.Logger;

import java.lang.reflect.Field;

/**
 * Clears the references that platform services are known to keep to a destroyed activity, so
 * that they do not keep it alive.
 */
public class ActivityLeakSolution {

    private static final String TAG = "RMonitor_ActivityLeakSolution";

    private static final String[] IMM_VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    /**
     * The input method manager keeps the last focused views; those of this activity are dropped.
     */
    public static void fixInputMethodManagerLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : IMM_VIEW_FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                Logger.INSTANCE.d(TAG, "skip imm field " + name + ": " + t);
            }
        }
    }

    /**
     * An audio manager made from the activity keeps it as its context; it is pointed at the
     * application instead.
     */
    public static void fixAudioManagerLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            Object audioManager = activity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return;
            }
            Field field = audioManager.getClass().getDeclaredField("mContext");
            field.setAccessible(true);
            if (field.get(audioManager) == activity) {
                field.set(audioManager, activity.getApplicationContext());
            }
        } catch (Throwable t) {
            Logger.INSTANCE.d(TAG, "skip audio manager: " + t);
        }
    }
}
