/*
 * Implements a lock-screen toggle button. onCreate inflates a ViewStub into an ImageView and
 * forwards its clicks to the registered listener. setScreenLocked swaps the icon and, when
 * locking, shows a toast. Every method first asks PatchRedirectCenter for a redirector keyed by
 * class id 33476 and its own method index; when one is returned, the call goes to it and the local
 * body is skipped. Without redirection, the ImageView is assigned only in onCreate and the
 * listener only in setListener, so onCreate must run before setScreenLocked and the listener must
 * be set before any click.
 */
package com.tencent.ilive.lockscreencomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.ilive.lockscreencomponent_interface.LockScreenComponent;
import com.tencent.ilive.lockscreencomponent_interface.LockScreenListener;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class LockScreenComponentImpl extends UIBaseComponent implements LockScreenComponent {
    /**
     * Taken from the stub in onCreate; showToast does nothing while this is still null.
     */
    public Context context;
    public ImageView imageView;
    public LockScreenListener listener;
    /**
     * Last toast shown, kept so the next showToast can cancel it before creating another.
     */
    public Toast toast;

    public LockScreenComponentImpl() {
        // Index 1 belongs to the constructor; a non-null redirector is told about construction,
        // and there is no local body to skip.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33476, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static accessor the click handler uses to read listener; it can also be redirected under
     * index 8.
     */
    public static LockScreenListener getListener(LockScreenComponentImpl impl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33476, (short) 8);
        if (redirector != null) {
            return (LockScreenListener) redirector.redirect((short) 8, impl);
        }
        return impl.listener;
    }

    @Override
    public UIView getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33476, (short) 2);
        if (redirector != null) {
            return (UIView) redirector.redirect((short) 2, this);
        }
        // Without a redirector this component supplies neither a UIView nor a view model; both
        // getters return null.
        return null;
    }

    @Override
    public UIViewModel getViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33476, (short) 3);
        if (redirector != null) {
            return (UIViewModel) redirector.redirect((short) 3, this);
        }
        return null;
    }

    @Override
    public void onCreate(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33476, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }
        super.onCreate(view);
        this.context = view.getContext();
        // The passed view must be a ViewStub, otherwise this cast throws ClassCastException.
        ViewStub viewStub = (ViewStub) view;
        // The layout must be set before inflate, and its root must be an ImageView for the cast on
        // the next line to succeed.
        viewStub.setLayoutResource(LockScreenLayouts.stubLayoutRes);
        ImageView imageView = (ImageView) viewStub.inflate();
        this.imageView = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            {
                // The anonymous listener uses its own class id 33475, with index 1 for
                // construction and index 2 for onClick.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33475, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LockScreenComponentImpl.this);
                }
            }

            @Override
            public void onClick(View view2) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(33475, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this, view2);
                    return;
                }
                // Click reporting brackets the listener call; if no listener was set, the call
                // throws NullPointerException and onViewClicked is never reached.
                EventCollector.getInstance().onViewClickedBefore(view2);
                LockScreenComponentImpl.getListener(LockScreenComponentImpl.this).onLockClicked();
                EventCollector.getInstance().onViewClicked(view2);
            }
        });
    }

    @Override
    public void setListener(LockScreenListener lockScreenListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33476, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, lockScreenListener);
            return;
        }
        this.listener = lockScreenListener;
    }

    @Override
    public void setScreenLocked(Boolean bool) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33476, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, bool);
            return;
        }
        // Unboxing means a null argument throws; true sets the locked icon and shows the toast,
        // false only sets the unlocked icon.
        if (bool.booleanValue()) {
            this.imageView.setImageResource(LockScreenDrawables.lockedImageRes);
            showToast();
            return;
        }
        this.imageView.setImageResource(LockScreenDrawables.unlockedImageRes);
    }

    public final void showToast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33476, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (this.context != null) {
            Toast toast = this.toast;
            if (toast != null) {
                // Cancelling the previous toast keeps repeated locks from stacking several toasts.
                toast.cancel();
            }
            // A new Toast is built on every call and given a view inflated from toastLayoutRes.
            this.toast = new Toast(this.context);
            View inflate = View.inflate(this.context, LockScreenLayouts.toastLayoutRes, null);
            this.toast.setGravity(17, 0, 0);
            this.toast.setDuration(0);
            this.toast.setView(inflate);
            this.toast.show();
        }
    }
}
