package com.tencent.falco.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard and tells whether it is up. The keyboard counts as shown when
 * it covers more than a quarter of the window's root view (the part of the root view below the
 * window's visible frame is the keyboard).
 */
public final class InputMethodUtils {

    private InputMethodUtils() {
    }

    private static InputMethodManager manager(Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = manager(context);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager imm = manager(context);
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        if (view != null) {
            hideSoftInput(context, view.getWindowToken());
        }
    }

    /** Hides the keyboard of the context's activity window (focused view, else the decor view). */
    public static void hideSoftInput(Context context) {
        Activity activity = findActivity(context);
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hideSoftInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideInputMethod(Activity activity) {
        hideSoftInput(activity);
    }

    /** The height the keyboard covers of the activity's root view; 0 when it is hidden. */
    public static int getKeyboardHeight(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        View root = activity.getWindow().getDecorView().getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int covered = root.getHeight() - visible.bottom;
        return covered > root.getHeight() / 4 ? covered : 0;
    }

    public static boolean isKeyboardShown(Activity activity) {
        return getKeyboardHeight(activity) > 0;
    }

    public static boolean isSoftKeyboardShown(Activity activity) {
        return isKeyboardShown(activity);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
