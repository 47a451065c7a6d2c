/*
 * Builds a bottom-anchored, full-screen dialog around a given view, with a transparent, undimmed
 * background and hidden system bars. createFullScreenDialog sets up the window once and registers
 * a system UI visibility listener that calls applyImmersiveFlags. That way the bars are hidden
 * again whenever the system changes their visibility. Both methods hand the call to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.ilive.effectcomponent.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

public class DialogUtils {
    public static Dialog createFullScreenDialog(@NonNull Context context, @NonNull View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33987, (short) 2);
        if (redirector != null) {
            return (Dialog) redirector.redirect((short) 2, context, view);
        }
        // The title feature must be requested before setContentView, because Android throws if a
        // feature is requested after content is added.
        Dialog dialog = new ReportDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Without a window or its attributes, the dialog is returned with only its content, the
        // no-title feature and cancel-on-outside-touch set, so it shows at default size.
        if (window == null) {
            return dialog;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return dialog;
        }
        params.gravity = Gravity.BOTTOM;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim of zero leaves the content behind the dialog undarkened.
        params.dimAmount = 0f;
        window.getDecorView().setPadding(0, 0, 0, 0);
        // On API 21 and above, the status bar color only applies with the translucent flag cleared
        // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, which this order ensures.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 隐藏虚拟按键，系统栏变化时再设置全屏
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            applyImmersiveFlags(window, visibility);
        });
        // The changes made to params take effect only once they are written back here.
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Sets the decor view's system UI flags to a full-screen layout with navigation and status
     * bars hidden, replacing any flags set before.
     */
    public static void applyImmersiveFlags(Window window, int closeDialogVisibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33987, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, window, closeDialogVisibility);
            return;
        }
        int systemUiVisibility;
        // From KitKat on, sticky immersive mode lets the bars reappear briefly on a swipe and hide
        // again; older versions fall back to low-profile dimming.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // 隐藏状态栏
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; // 这个标志要求同时使用SYSTEM_UI_FLAG_HIDE_NAVIGATION和SYSTEM_UI_FLAG_FULLSCREEN。
        } else {
            systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // 隐藏状态栏
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }
}
