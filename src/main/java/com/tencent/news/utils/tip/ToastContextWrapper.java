/*
 * Wraps the context given to a Toast, so that code asking this wrapper's application context for
 * the window service gets a window manager that catches add failures. getApplicationContext
 * returns a new ToastContext on each call. That context's getSystemService hands out a new
 * SafeWindowManager for WINDOW_SERVICE and the normal service for any other name.
 * SafeWindowManager passes each call to the real manager, except that addView turns a
 * BadTokenException into a call to badTokenHandler with the wrapped toast and drops any other
 * Throwable.
 */
package com.tencent.news.utils.tip;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ToastContextWrapper extends ContextWrapper {

    /**
     * Optional callback for a bad-token failure in addView; while it is null such failures are
     * dropped with no notice.
     */
    @Nullable
    public ToastCallback badTokenHandler;

    /**
     * The toast handed to badTokenHandler; the constructor assigns it unless a redirector takes
     * over.
     */
    @NonNull
    public Toast toast;

    public ToastContextWrapper(@NonNull Context base, @NonNull Toast toast) {
        super(base);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37115, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, base, toast);
            return;
        }
        this.toast = toast;
    }

    @Override
    public Context getApplicationContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37115, (short) 2);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 2, this);
        }
        // A new object is built on every call, and it wraps the base's application context, not
        // this wrapper.
        return new ToastContext(getBaseContext().getApplicationContext());
    }

    /**
     * Application-level context that differs from its base only in the window service it returns.
     */
    public final class ToastContext extends ContextWrapper {

        public ToastContext(@NonNull Context base) {
            super(base);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37113, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ToastContextWrapper.this, base);
            }
        }

        @Override
        public Object getSystemService(@NonNull String name) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37113, (short) 2);
            if (redirector != null) {
                return redirector.redirect((short) 2, this, name);
            }
            // getBaseContext() is the real application context here, so the cast receives its real
            // WindowManager to delegate to.
            if (Context.WINDOW_SERVICE.equals(name)) {
                return new SafeWindowManager((WindowManager) getBaseContext().getSystemService(name));
            }

            return super.getSystemService(name);
        }
    }

    /**
     * Forwards every call to delegate; addView is the one method that changes behavior.
     */
    public final class SafeWindowManager implements WindowManager {
        @NonNull
        public WindowManager delegate;

        public SafeWindowManager(@NonNull WindowManager delegate) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37114, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ToastContextWrapper.this, delegate);
                return;
            }
            this.delegate = delegate;
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37114, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, view, params);
                return;
            }
            try {
                delegate.addView(view, params);
            } catch (BadTokenException e) {
                if (badTokenHandler != null) {
                    badTokenHandler.onToastCreated(toast);
                }
            } catch (Throwable t) {
                // any other failure while adding the toast window is swallowed
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public Display getDefaultDisplay() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37114, (short) 2);
            if (redirector != null) {
                return (Display) redirector.redirect((short) 2, this);
            }
            return delegate.getDefaultDisplay();
        }

        @Override
        public void removeViewImmediate(View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37114, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, view);
                return;
            }
            delegate.removeViewImmediate(view);
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37114, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, view, layoutParams);
                return;
            }
            delegate.updateViewLayout(view, layoutParams);
        }

        /**
         * This method and getCurrentImeTouchRegion forward without a redirector check, unlike the
         * other overrides.
         */
        @Override
        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            delegate.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        @Override
        public android.graphics.Region getCurrentImeTouchRegion() {
            return delegate.getCurrentImeTouchRegion();
        }

        @Override
        public void removeView(View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37114, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, view);
                return;
            }
            delegate.removeView(view);
        }
    }
}
