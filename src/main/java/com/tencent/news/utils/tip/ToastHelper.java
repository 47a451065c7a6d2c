/*
 * Shows toasts on the main thread, either as the platform text toast or as a skinned custom view,
 * and keeps the latest toast so that a new one cancels it. showToast posts to a main-looper
 * Handler. There it uses Toast.makeText above API 29 when TipsToastBase.isEnabled() is false, and
 * otherwise inflates the tip layout and passes it through showViewOn to showView. showView builds
 * a centred Toast around the view and, on API 25, swaps the view's context by reflection. Errors
 * while building or showing toasts are swallowed.
 */
package com.tencent.news.utils.tip;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.baseUtils.BaseUtilsResValues;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Toast帮助类
 */
public class ToastHelper {
    /**
     * Main-thread handler, assigned in the static initializer when no redirector is returned
     * there.
     */
    public static Handler mainHandler;
    /**
     * Weak handle on the most recent toast, so cancelToast can dismiss it without keeping it
     * alive; null until the first toast is shown.
     */
    public WeakReference<Toast> toastRef;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37106, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10);
        } else {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public ToastHelper() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37106, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Toast展示器的单例（即 ToastHelper2 的单例）
     */
    public static ToastHelper2 getInstance() {
        return ToastHelper2.getInstance();
    }

    /**
     * Android 7.1上通过反射替换视图的Context
     */
    public static void bindContext(@NonNull View view, @NonNull Context toastContext) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37106, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, view, toastContext);
        } else if (Build.VERSION.SDK_INT == 25) {
            try {
                Field declaredField = View.class.getDeclaredField("mContext");
                declaredField.setAccessible(true);
                declaredField.set(view, toastContext);
            } catch (Throwable unused) {
            }
        }
    }

    public void cancelToast() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37106, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
            return;
        }
        Toast toast = null;
        WeakReference<Toast> weakReference = this.toastRef;
        if (weakReference != null) {
            toast = weakReference.get();
        }
        // Does nothing if no toast has been shown yet or the toast has already been
        // garbage-collected.
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void showViewOn(ToastHelper toastHelper, Context context, View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37106, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, new Object[]{toastHelper, context, view, Integer.valueOf(i)});
        } else {
            // Forwards to the instance method, so toastHelper must not be null.
            toastHelper.showView(context, view, i);
        }
    }

    public final void showView(Context context, View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37106, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, new Object[]{this, context, view, Integer.valueOf(i)});
            return;
        }
        try {
            // The previous toast is cancelled before the new one is created, so only the latest
            // stays visible; the weak reference is then replaced.
            cancelToast();
            Toast toast = new Toast(context);
            this.toastRef = new WeakReference<>(toast);
            toast.setView(view);
            // getView returns the view just set; on API 25 bindContext gives it a
            // ToastContextWrapper that wraps both the context and this toast.
            bindContext(toast.getView(), new ToastContextWrapper(context, toast));
            // Gravity 17 is CENTER with no offset; i goes straight to setDuration, e.g. 0 for
            // LENGTH_SHORT.
            toast.setGravity(17, 0, 0);
            toast.setDuration(i);
            toast.show();
        } catch (Throwable unused) {
        }
    }

    public void showToast(final Context context, final CharSequence charSequence, final int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37106, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, new Object[]{this, context, charSequence, Integer.valueOf(i)});
        } else if (!TextUtils.isEmpty(charSequence)) {
            // Posting lets callers on any thread request a toast while the toast itself is created
            // on the main thread.
            mainHandler.post(new Runnable() {

                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37104, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, ToastHelper.this, context, charSequence, Integer.valueOf(i));
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37104, (short) 2);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 2, this);
                        return;
                    }
                    try {
                        // Above API 29 the platform text toast is used unless
                        // TipsToastBase.isEnabled() returns true; at 29 and below the skinned
                        // layout is always used.
                        if (Build.VERSION.SDK_INT > 29 && !TipsToastBase.isEnabled()) {
                            ToastHelper.this.cancelToast();
                            Toast toast = Toast.makeText(context, charSequence, i);
                            ToastHelper.this.toastRef = new WeakReference<>(toast);
                            toast.show();
                        } else {
                            // With a null root, the attachToRoot flag is ignored and the layout's
                            // own root view is returned.
                            View inflate = LayoutInflater.from(context).inflate(BaseUtilsResValues.toastLayout, null, true);
                            TextView textView = (TextView) inflate.findViewById(ResIds.toastText);
                            SkinHelper.setViewBackgroundRes(inflate, ResDrawables.tipBackground);
                            SkinHelper.setTextColorRes(textView, ResColors.tipText);
                            textView.setText(charSequence);
                            // Goes through showViewOn and showView, which cancels the previous
                            // toast before showing this one.
                            ToastHelper.showViewOn(ToastHelper.this, context, inflate, i);
                        }
                    } catch (Throwable unused) {
                    }
                }
            });
        }
    }

    public void showShortToast(Context context, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37106, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, context, str);
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            showToast(context, str, 0);
        }
    }
}
