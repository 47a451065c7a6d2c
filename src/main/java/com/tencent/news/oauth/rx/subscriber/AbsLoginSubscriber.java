/*
 * Turns a stream of LoginEvent objects into callbacks. onNext(Object) casts each item and passes
 * it to onNext(LoginEvent), which stores the event's extras, picks the hook that matches
 * eventType, and then decides whether to unsubscribe. Subclasses must implement onLoginSuccess and
 * may override the other hooks, which do nothing here unless a redirector is present. Every method
 * first asks PatchRedirectCenter for a redirector under key 34624 and its own index, and when one
 * is returned, that redirector handles the call in place of the body below. isUnsubscribeAtOnce
 * decides whether completion, errors and most events end the subscription; when it returns false,
 * destroy() is what ends it.
 */
package com.tencent.news.oauth.rx.subscriber;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.rx.event.LoginEvent;

import rx.Subscriber;

/**
 * 登录Event事件通知
 */
public abstract class AbsLoginSubscriber extends Subscriber {
    public static final String TAG = "AbsLoginSubscriber";

    /**
     * Extras of the most recent event passed to onNext(LoginEvent). Each non-null event overwrites
     * it, even with null, and it is read by getExtraParam and by the bind and logout-order checks.
     */
    private Bundle mRetParam;

    /**
     * 是否登录后，需要立即反注册
     *
     * @return 返回true，表示登录后，则立即反注册，否则，返回false，则会一直保持注册，直到使用destroy()进行反注册
     */
    public boolean isUnsubscribeAtOnce() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 11);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 11, (Object) this)).booleanValue();
        }
        return true;
    }

    /**
     * Unsubscribes only while still subscribed, so calling it twice, or after an automatic
     * unsubscribe, does nothing more. Subscribers that return false from isUnsubscribeAtOnce rely
     * on this to end the subscription.
     */
    public void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this);
        } else if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    /**
     * Returns the extras of the last handled event, or null before any event and when that event
     * carried none.
     */
    public final Bundle getExtraParam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 16);
        return redirector != null ? (Bundle) redirector.redirect((short) 16, (Object) this) : this.mRetParam;
    }

    @Override // rx.Observer
    public void onCompleted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) this);
        } else if (isUnsubscribeAtOnce()) {
            unsubscribe();
        }
    }

    @Override // rx.Observer
    public void onError(Throwable e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, e);
        } else if (isUnsubscribeAtOnce()) {
            unsubscribe();
        }
    }

    @Override // rx.Observer
    public void onNext(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, o);
        } else {
            // Items that are not LoginEvent instances fail this cast with a ClassCastException.
            onNext((LoginEvent) o);
        }
    }

    public void onNext(LoginEvent loginEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, loginEvent);
        } else if (loginEvent != null) {
            boolean z = false;
            // i stays 1 only for event type 6. Every other type, including unhandled ones such as
            // 5, sets it to 0, and 0 is what allows the unsubscribe below.
            int i = 1;
            this.mRetParam = loginEvent.extras;
            int i2 = loginEvent.eventType;
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 == 3) {
                            onLoginCancelWithoutLogin();
                            i = 0;
                        } else if (i2 != 4) {
                            // type 6 keeps the subscription alive until binding finishes
                            if (i2 == 6) {
                                onLoginSuccessBeforeBind(loginEvent.account);
                            } else {
                                i = 0;
                            }
                        } else {
                            // Logout (type 4): the bind-specific hook runs only when extras exist
                            // and is chosen by isBindingLogin; onLoginOut runs afterwards in
                            // either case.
                            Bundle bundle = this.mRetParam;
                            if (bundle != null) {
                                if (bundle.getBoolean("isBindingLogin", false)) {
                                    onLoginOutWithBind(loginEvent.account);
                                } else {
                                    onLoginOutWithNoBind(loginEvent.account);
                                }
                            }
                            onLoginOut(loginEvent.account);
                            i = 0;
                        }
                    } else {
                        onLoginCancel();
                        i = 0;
                    }
                } else {
                    onLoginFailure(loginEvent.account);
                    i = 0;
                }
            } else {
                // Success (type 0): with extras {isBindingLogin=true} the order is
                // onLoginSuccessWithBind, then onLoginSuccess; with no extras only onLoginSuccess
                // runs.
                Bundle bundle2 = this.mRetParam;
                if (bundle2 != null) {
                    if (bundle2.getBoolean("isBindingLogin", false)) {
                        onLoginSuccessWithBind(loginEvent.account);
                    } else {
                        onLoginSuccessWithNoBind(loginEvent.account);
                    }
                }
                onLoginSuccess(loginEvent.account);
                i = 0;
            }
            Bundle bundle3 = this.mRetParam;
            if (bundle3 != null) {
                z = bundle3.getBoolean("logout_main_account_before_login_in", false);
            }
            if (isUnsubscribeAtOnce()) {
                // A type 4 event whose extras set logout_main_account_before_login_in keeps the
                // subscription, so the subscriber still receives later events. Any other event
                // with i == 0 unsubscribes here.
                if (i == 0 && (loginEvent.eventType != 4 || !z)) {
                    unsubscribe();
                }
            }
        }
    }

    /**
     * Called for type 2. Like the other non-abstract hooks, it does nothing by default; subclasses
     * override only the ones they need.
     */
    public void onLoginCancel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this);
        }
    }

    /**
     * Called for type 3, in place of onLoginCancel, which handles type 2.
     */
    public void onLoginCancelWithoutLogin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
        }
    }

    /**
     * Receives the event's account field for a type 1 event.
     */
    public void onLoginFailure(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str);
        }
    }

    public void onLoginOut(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
        }
    }

    /**
     * Runs before onLoginOut when the logout extras set isBindingLogin to true.
     */
    public void onLoginOutWithBind(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, str);
        }
    }

    public void onLoginOutWithNoBind(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
        }
    }

    /**
     * The one required hook, called for every non-null type 0 event, after the bind variant when
     * extras are present.
     */
    public abstract void onLoginSuccess(String str);

    /**
     * Type 6 hook. The extras are stored before any hook runs, so getExtraParam already returns
     * this event's extras here.
     */
    public void onLoginSuccessBeforeBind(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str);
        }
    }

    public void onLoginSuccessWithBind(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str);
        }
    }

    public void onLoginSuccessWithNoBind(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
        }
    }

    /**
     * The redirector, if present, runs only after the Subscriber superclass constructor has
     * finished.
     */
    public AbsLoginSubscriber() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34624, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
