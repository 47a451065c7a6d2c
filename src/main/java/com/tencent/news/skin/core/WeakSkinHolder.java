/*
 * Abstract base for Skinnable objects that must not keep their target alive. The target sits
 * behind a WeakReference, and get() returns it, or null once the target is collected or if no
 * reference was created.
 */
package com.tencent.news.skin.core;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.WeakReference;

public abstract class WeakSkinHolder<T> implements Skinnable {

    /**
     * Created in the constructor; it stays null only when a redirector took over construction.
     */
    public WeakReference<T> ref;

    @Nullable
    public T get() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37254, (short) 2);
        if (redirector != null) {
            return (T) redirector.redirect((short) 2, this);
        }
        return ref != null ? ref.get() : null;
    }

    public WeakSkinHolder(T value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37254, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, value);
            return;
        }
        ref = new WeakReference<T>(value);
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }
}
