/*
 * Connects an activation web page to this SDK. The constructor builds a JsApiBridge, and the
 * bridge's string callback passes each non-empty string to two places: the registered Callback
 * through loadUrl, and the registered Handler.Callback as a Message whose obj is the string. JS
 * confirm dialogs go to the bridge's handleJsMessage, downloads go to ApkDownloader, and the page
 * URL comes from KingCardUrlHelper. setCallback and setShellCallback fill the two fields that the
 * bridge callback reads later, clearCallback empties both, and onDestory stops the bridge's work
 * thread. Every method first asks PatchRedirectCenter for a redirector; if one is returned, the
 * call goes to it and the rest of the body is skipped.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.IKcActivationInterface;

public final class ActivationInterfaceImpl implements IKcActivationInterface {
    /**
     * Created only on the constructor's normal path, so it stays null when the constructor is
     * redirected; onDestory and onJsConfirm both check for null.
     */
    public JsApiBridge activator;
    /**
     * Read each time the bridge delivers a string, not captured at construction, so a callback set
     * after construction still gets later strings.
     */
    public Callback callback;
    /**
     * Gets the same strings as callback, wrapped in a Message; it is also read at delivery time.
     */
    public Handler.Callback shellCallback;

    public ActivationInterfaceImpl(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38789, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        } else {
            // The anonymous callback reads both fields through callbackOf and shellCallbackOf on
            // every call, so those accessors' redirectors apply to delivery as well.
            this.activator = new JsApiBridge(context, new StringCallback() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38788, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, ActivationInterfaceImpl.this);
                    }
                }

                @Override // talvarix.internal.StringCallback
                public final void onString(String str) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38788, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, str);
                        return;
                    }
                    try {
                        // A null or empty string is dropped, and so is any string when neither
                        // callback is set. When both are set, each gets the same string and the
                        // Callback gets it first.
                        if (!TextUtils.isEmpty(str) && (ActivationInterfaceImpl.callbackOf(ActivationInterfaceImpl.this) != null || ActivationInterfaceImpl.shellCallbackOf(ActivationInterfaceImpl.this) != null)) {
                            if (ActivationInterfaceImpl.callbackOf(ActivationInterfaceImpl.this) != null) {
                                ActivationInterfaceImpl.callbackOf(ActivationInterfaceImpl.this).loadUrl(str);
                            }
                            if (ActivationInterfaceImpl.shellCallbackOf(ActivationInterfaceImpl.this) != null) {
                                // A fresh Message is built on each delivery and only obj is
                                // filled, so what and the arg fields stay at their default zero.
                                Message message = new Message();
                                message.obj = str;
                                ActivationInterfaceImpl.shellCallbackOf(ActivationInterfaceImpl.this).handleMessage(message);
                            }
                        }
                    } catch (Throwable th) {
                        // Any Throwable from either callback ends this delivery and is answered
                        // only by a flush. For example, if loadUrl throws, the shell callback
                        // never sees that string.
                        AppLog.flush();
                    }
                }
            });
        }
    }

    /**
     * Static accessor used by the inner callback; returns the current field, which may be null.
     */
    public static Callback callbackOf(ActivationInterfaceImpl activationInterfaceImpl) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38789, (short) 9);
        if (iPatchRedirector != null) {
            return (Callback) iPatchRedirector.redirect((short) 9, activationInterfaceImpl);
        }
        return activationInterfaceImpl.callback;
    }

    /**
     * Same as callbackOf, for the Handler.Callback field.
     */
    public static Handler.Callback shellCallbackOf(ActivationInterfaceImpl activationInterfaceImpl) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38789, (short) 10);
        if (iPatchRedirector != null) {
            return (Handler.Callback) iPatchRedirector.redirect((short) 10, activationInterfaceImpl);
        }
        return activationInterfaceImpl.shellCallback;
    }

    @Override // dualsim.common.IKcActivationInterface
    public final void clearCallback() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38789, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this);
            return;
        }
        // After this, strings from the bridge are dropped by the emptiness check in the callback,
        // but the bridge keeps running until onDestory.
        this.callback = null;
        this.shellCallback = null;
    }

    @Override // dualsim.common.IKcActivationInterface
    public final String getActivationUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38789, (short) 2);
        // The URL is built anew on each call; nothing is cached here.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, this) : KingCardUrlHelper.buildCurrentUrl(false);
    }

    @Override // dualsim.common.IKcActivationInterface
    public final void onDestory() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38789, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this);
        } else if (this.activator != null) {
            this.activator.stopWorkThread();
        }
    }

    @Override // dualsim.common.IKcActivationInterface
    public final boolean onDownloadStart(String str, String str2, String str3, String str4, long j) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38789, (short) 4);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 4, this, str, str2, str3, str4, Long.valueOf(j))).booleanValue();
        }
        ApkDownloader.getInstance();
        // Only the first and third arguments are passed on; the other two strings and the length
        // are not used. True is returned whether or not the download starts.
        ApkDownloader.getInstance().startWebDownload(str, str3);
        return true;
    }

    @Override // dualsim.common.IKcActivationInterface
    public final boolean onJsConfirm(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38789, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, this, str, str2)).booleanValue();
        }
        if (this.activator != null) {
            // The bridge decides whether the confirm is handled; with no bridge the result is
            // false.
            return this.activator.handleJsMessage(str, str2);
        }
        return false;
    }

    @Override // dualsim.common.IKcActivationInterface
    public final void setCallback(Callback callback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38789, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, callback);
        } else {
            // Replaces any earlier callback. Passing null stops loadUrl delivery and leaves the
            // shell callback as it is.
            this.callback = callback;
        }
    }

    @Override // dualsim.common.IKcActivationInterface
    public final void setShellCallback(Handler.Callback callback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38789, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, callback);
        } else {
            // Replaces any earlier shell callback. Passing null stops Message delivery and leaves
            // the other callback as it is.
            this.shellCallback = callback;
        }
    }
}
