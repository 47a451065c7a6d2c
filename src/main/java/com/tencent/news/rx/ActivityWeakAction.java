/*
 * An RxJava Action1 that forwards each value to the subclass's onValue only while the Activity
 * given at construction is still reachable and not destroyed. It holds that Activity through a
 * WeakReference, so this action alone does not keep it reachable. The constructor, call and
 * isActivityInvalid each first ask the patch redirector for their index and, if one is returned,
 * hand the call over instead.
 */
package com.tencent.news.rx;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

public abstract class ActivityWeakAction<T> implements Action1<T> {

    public WeakReference<Activity> activityRef;

    public ActivityWeakAction(Activity cx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32816, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, cx);
            return;
        }
        // A null activity leaves activityRef null, which isActivityInvalid treats as invalid, so
        // onValue is never called.
        if (cx != null) {
            activityRef = new WeakReference<>(cx);
        }
    }

    @Override
    public void call(T t) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32816, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, t);
            return;
        }
        // Skip delivery once the activity is gone or destroyed
        if (isActivityInvalid()) {
            return;
        }
        onValue(t);
    }

    public abstract void onValue(T t);

    public final boolean isActivityInvalid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32816, (short) 3);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 3, this);
        }
        if (activityRef == null) {
            return true;
        }
        Activity activity = activityRef.get();
        return activity == null || activity.isDestroyed();
    }

}
